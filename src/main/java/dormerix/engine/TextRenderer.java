package dormerix.engine;

import dormerix.graphics.Painter;

import java.awt.Color;
import java.awt.Font;
import java.awt.FontMetrics;
import java.awt.Graphics2D;
import java.awt.image.BufferedImage;
import java.util.Vector;
import java.util.regex.Pattern;

/** A font style, and the drawing and wrapping of text in it. */
public final class TextRenderer {
	private static final Color TEXT_COLOR = new Color(0x3A2410);
	private final Font font;
	private final FontMetrics metrics;
	private final int spacing;

	public TextRenderer(Font font, int spacing) {
		this.font = font;
		this.spacing = spacing;
		metrics = new BufferedImage(1, 1, BufferedImage.TYPE_INT_RGB).createGraphics().getFontMetrics(font);
	}

	/** The height of a line, the spacing below it included. */
	public int getLineHeight() {
		return metrics.getHeight() + spacing;
	}

	public int getSpacing() {
		return spacing;
	}

	public static void drawText(String text, int x, int y, int anchor) {
		drawText(text, x, y, anchor, 0);
	}

	public static void drawText(String text, int x, int y, int anchor, int fontIndex) {
		TextRenderer style = Device.getFont(fontIndex);
		Graphics2D g = Painter.graphics;
		g.setFont(style.font);
		g.setColor(TEXT_COLOR);
		int left = Painter.alignX(x, style.metrics.stringWidth(text), anchor);
		int top = Painter.alignY(y, style.metrics.getHeight(), anchor);
		g.drawString(text, left, top + style.metrics.getAscent());
	}

	/** Splits text on delim, then wraps each part at spaces into lines no wider than width. */
	public static Vector splitText(String text, String delim, int width) {
		FontMetrics metrics = Device.getFont(0).metrics;
		Vector lines = new Vector();
		String[] parts = text.split(Pattern.quote(delim));
		for (int i = 0; i < parts.length; i++) {
			String[] words = parts[i].split(" ");
			String line = words[0];
			for (int j = 1; j < words.length; j++) {
				if (metrics.stringWidth(line + " " + words[j]) > width) {
					lines.addElement(line);
					line = words[j];
				} else {
					line += " " + words[j];
				}
			}
			lines.addElement(line);
		}
		return lines;
	}
}
