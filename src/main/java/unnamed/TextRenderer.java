/*
 * Draws and measures white text on GameEngine.graphics, choosing one of two fonts by index, so a
 * font index other than 0 or 1 throws ArrayIndexOutOfBoundsException. getFontHeight always
 * measures font 0, and drawTextLines spaces lines a fixed 10 pixels apart, not by font height.
 * wrapText measures in font 1.
 */
package unnamed;

import java.util.Vector;

import javax.microedition.lcdui.Font;
import javax.microedition.lcdui.Graphics;

/**
 * Text on the MIDP system fonts: font 0 for messages, font 1 for the smaller panel text.
 */
public final class TextRenderer {
	private static final Font[] FONTS = {
			Font.getFont(Font.FACE_SYSTEM, Font.STYLE_BOLD, Font.SIZE_MEDIUM),
			Font.getFont(Font.FACE_SYSTEM, Font.STYLE_PLAIN, Font.SIZE_SMALL) };
	private static final int LINE_SPACING = 10;

	public static void drawString(String s, int x, int y, int font) {
		Graphics g = GameEngine.graphics;
		g.setFont(FONTS[font]);
		g.setColor(0xFFFFFF);
		g.drawString(s, x, y, Graphics.TOP | Graphics.LEFT);
	}

	public static int stringWidth(String s, int font) {
		return FONTS[font].stringWidth(s);
	}

	public static int getFontHeight() {
		return FONTS[0].getHeight();
	}

	public static void drawTextLines(String[] lines, int x, int y, int font) {
		for (int i = 0; i < lines.length; i++) {
			drawString(lines[i], x, y + i * LINE_SPACING, font);
		}
	}

	/**
	 * Wraps words greedily in font 1 so that no line is wider than width; a word wider than
	 * width stands alone on its line.
	 */
	public static String[] wrapText(String text, int width) {
		Vector<String> lines = new Vector<String>();
		String line = "";
		int start = 0;
		while (start < text.length()) {
			int end = text.indexOf(' ', start);
			if (end < 0) {
				end = text.length();
			}
			String word = text.substring(start, end);
			start = end + 1;
			// Runs of spaces and a leading space produce empty words, which are skipped.
			if (word.length() == 0) {
				continue;
			}
			if (line.length() == 0) {
				line = word;
			} else if (stringWidth(line + " " + word, 1) > width) {
				lines.addElement(line);
				line = word;
			} else {
				line = line + " " + word;
			}
		}
		if (line.length() > 0) {
			lines.addElement(line);
		}
		String[] result = new String[lines.size()];
		lines.copyInto(result);
		return result;
	}
}
