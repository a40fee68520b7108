/*
 * Fills and outlines on GameEngine.graphics in three fixed colors, setting the color before each
 * shape because the shared Graphics keeps the last one set.
 */
package unnamed;

import javax.microedition.lcdui.Graphics;

public final class Painter {
	private static final int BACKGROUND = 0x000000;
	private static final int PANEL = 0x1C2A3A;
	private static final int BORDER = 0x8FA8C0;

	public static void clearScreen() {
		GameEngine.graphics.setColor(BACKGROUND);
		GameEngine.graphics.fillRect(0, 0, GameEngine.screenWidth, GameEngine.screenHeight);
	}

	public static void fillBox(int x, int y, int w, int h) {
		GameEngine.graphics.setColor(PANEL);
		GameEngine.graphics.fillRect(x, y, w, h);
	}

	/**
	 * A border with its title in the top left; filled also fills the inside first.
	 */
	public static void drawFrame(String title, int x, int y, int w, int h, boolean filled) {
		if (filled) {
			fillBox(x, y, w, h);
		}
		Graphics g = GameEngine.graphics;
		g.setColor(BORDER);
		// MIDP drawRect covers w+1 by h+1 pixels, so a 100 by 40 frame outlines exactly the 100 by
		// 40 box filled above.
		g.drawRect(x, y, w - 1, h - 1);
		TextRenderer.drawString(title, x + 5, y + 2, 1);
	}
}
