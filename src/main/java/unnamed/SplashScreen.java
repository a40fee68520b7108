/*
 * A loading screen drawn on its own thread until stopped. start picks a status message and a
 * random tip, wraps the tip to the screen width and launches run. run repaints the message, hint,
 * logo and tip box about every 10 ms. Each frame adds its elapsed time to Stats.loadingTime. stop
 * ends the loop after the current frame. The logo is static, so every instance shares the image
 * loaded by the latest constructor.
 */
package unnamed;

import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;

import javay.microedition.lcdui.game.GameCanvas;

public final class SplashScreen implements Runnable {
	private boolean running = false;
	private GameCanvas canvas;
	private Thread thread;
	private static Image logoImage;
	private String[] lines;
	private String message;
	private static String hint = "";

	private long frameTime;
	private long lastTime;

	public SplashScreen() {
		logoImage = ResourceUtils.loadImage("/data/interface/logo.png", true);
	}

	public static Image getLogoImage() {
		return logoImage;
	}


	public final void setCanvas(GameCanvas canvas) {
		this.canvas = canvas;
	}

	public final void run() {
		while (running && !GameEngine.stopRequested) {

			Painter.clearScreen();

			TextRenderer.drawString(message, GameEngine.screenWidth / 2 - TextRenderer.stringWidth(message, 0) / 2, GameEngine.screenHeight / 2 - TextRenderer.getFontHeight() / 2 - 10, 0);
			TextRenderer.drawString(hint, GameEngine.screenWidth / 2 - TextRenderer.stringWidth(message, 0) / 2, GameEngine.screenHeight / 2 - TextRenderer.getFontHeight() * 2 - 10, 0);
			
			GameEngine.graphics.drawImage(logoImage, GameEngine.screenWidth>>1, 10, Graphics.HCENTER | Graphics.TOP);
			


			// The tip box is skipped when no screen is current or the current one is screens[3].
			if (GameEngine.screenManager == null || GameEngine.screenManager.getCurrent() == null
					|| GameEngine.screenManager.getCurrent() == GameEngine.screens[3])
				;
			else
				drawLines();

			// Time since the previous frame, or since start on the first one, is added to the
			// loading total.
			frameTime = System.currentTimeMillis();
			Stats.loadingTime += frameTime - lastTime;
			lastTime = frameTime;

			if (canvas != null)
				canvas.flushGraphics();

			try {
				Thread.sleep(10);
			} catch (Exception e) {
				running = false;
			}
		}
	}

	/**
	 * The box holds 10 pixels per line plus 20 padding and ends 12 pixels above the bottom; for 3
	 * lines it starts at screenHeight-62 with height 50. The frame around it reaches 2 pixels
	 * further up and down.
	 */
	public final void drawLines() {
		// Rectangle
		Painter.fillBox(10,
				GameEngine.screenHeight - 10 * lines.length - 32,
				GameEngine.screenWidth - 20, 10
						* lines.length + 20);

		/* BORDER */

		Painter.drawFrame(GameEngine.texts.getText(277), 10,
				GameEngine.screenHeight - 10  * lines.length - 34,
				GameEngine.screenWidth - 20, 10 * lines.length + 24, false);
		// Text starts 7 pixels inside the box, matching the width minus 34 used when wrapping.
		TextRenderer.drawTextLines(lines, 17,
				GameEngine.screenHeight - 10  * lines.length - 18, 1);

	}

	public final void stop() {
		running = false;
	}

	public final void start(boolean finished) {
		// Sets the baseline for the first frame's loading time.
		lastTime = System.currentTimeMillis();
		Stats.loadingCount++;

		// Key 214 is shown when finished is true, 215 otherwise.
		message = GameEngine.texts.getText(finished ? 214 : 215);

		int quoteNumber = GameEngine.random.nextInt(StringKeys.tips.length);

		String text = GameEngine.texts.getText(StringKeys.tips[quoteNumber]);

		lines = TextRenderer.wrapText(text,
				GameEngine.screenWidth - 34);


		running = true;
		// A new thread is made on every call.
		thread = new Thread(this);
		thread.start();
	}

}
