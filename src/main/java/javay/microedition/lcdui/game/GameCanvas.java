/*
 * Fixes the suppress flag to false, so subclasses such as GameCanvas2 call a no-argument
 * constructor.
 */
package javay.microedition.lcdui.game;

/**
 * The canvas the game draws on: key events are not suppressed, so keyPressed gets every key.
 */
public abstract class GameCanvas extends javax.microedition.lcdui.game.GameCanvas {
    protected GameCanvas() {
        super(false);
    }
}
