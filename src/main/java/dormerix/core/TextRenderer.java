/*
 * Forwards text drawing, with its anchor and font index, to the engine's text renderer.
 */
package dormerix.core;

public final class TextRenderer {
	public static void drawString(String text, int x, int y, int anchor, int font) {
		dormerix.engine.TextRenderer.drawText(text, x, y, anchor, font);
	}
}
