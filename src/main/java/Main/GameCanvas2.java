/*
 * Connects the device canvas to the static state in GameEngine: keyPressed only stores the key,
 * and the other methods read or set the shared fields. The first update installs the graphics,
 * screen size and engine that render relies on. It returns only after the engine constructor's
 * wait ends, which needs keyPressed or shutdown to run on another thread.
 */
package Main;

import javay.microedition.lcdui.game.GameCanvas;

import unnamed.GameEngine;
import unnamed.Painter;
import unnamed.Placeholder;
import unnamed.TextRenderer;

public class GameCanvas2 extends GameCanvas {
    private GOF2MIDlet midlet;

    public GameCanvas2(GOF2MIDlet midlet) {
        this.midlet = midlet;
    }

    protected void keyPressed(int keyCode) {
        // Overwrites any key not yet consumed; -1 is what the rest of the code treats as no key.
        GameEngine.pendingKey = keyCode;
    }

    // The first call runs on the game thread once the canvas is current and full screen, and
    // boots the engine there.
    public void update() {
        if (GameEngine.engine == null) {
            GameEngine.graphics = getGraphics();
            GameEngine.screenWidth = getWidth();
            GameEngine.screenHeight = getHeight();
            GameEngine.engine = new GameEngine(this);
        }
    }

    // The current screen is a Placeholder, drawn as its label in the middle of the screen.
    public void render() {
        String label = Placeholder.labelFor(GameEngine.screenManager.current);
        Painter.clearScreen();
        TextRenderer.drawString(label, (GameEngine.screenWidth - TextRenderer.stringWidth(label, 0)) / 2,
                (GameEngine.screenHeight - TextRenderer.getFontHeight()) / 2, 0);
        flushGraphics();
    }

    public void onPause() {
        GameEngine.inputEnabled = false;
    }

    // A key pressed while paused is taken and resumes the game.
    public void pauseLoop() {
        if (GameEngine.pendingKey != -1) {
            GameEngine.pendingKey = -1;
            midlet.resume();
        }
    }

    public void shutdown() {
        GameEngine.stopRequested = true;
    }
}
