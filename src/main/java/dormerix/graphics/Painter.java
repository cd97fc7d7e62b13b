package dormerix.graphics;

import dormerix.engine.Device;

import java.awt.Color;
import java.awt.Graphics2D;

/**
 * Draws on the current frame. Anchors: 1 horizontal centre, 2 vertical centre, 4 left, 8 right,
 * 16 top, 32 bottom; left and top where none is given.
 */
public final class Painter {
	public static Graphics2D graphics;

	public static int alignX(int x, int width, int anchor) {
		if ((anchor & 1) != 0) {
			return x - width / 2;
		}
		return (anchor & 8) != 0 ? x - width : x;
	}

	public static int alignY(int y, int height, int anchor) {
		if ((anchor & 2) != 0) {
			return y - height / 2;
		}
		return (anchor & 32) != 0 ? y - height : y;
	}

	public static void draw(SpriteImage img, int x, int y, int anchor) {
		graphics.drawImage(img.image, alignX(x, img.getWidth(), anchor), alignY(y, img.getHeight(), anchor), null);
	}

	public static void drawImage(SpriteImage img, int x, int y, int anchor) {
		draw(img, x, y, anchor);
	}

	public static void clear(int color) {
		graphics.setColor(new Color(color));
		graphics.fillRect(0, 0, Device.screenWidth, Device.screenHeight);
	}

	public static void setClip(int x, int y, int width, int height) {
		graphics.setClip(x, y, width, height);
	}

	/**
	 * Draws the part of img from (srcX, srcY) that is widthPart of its width and heightPart of its height,
	 * at x, top, no lower than bottom.
	 */
	public static void drawClipped(SpriteImage img, int x, float top, int srcX, int srcY, float bottom, float widthPart, float heightPart) {
		int width = (int) (img.getWidth() * widthPart);
		int height = Math.min((int) (img.getHeight() * heightPart), (int) bottom - (int) top);
		graphics.drawImage(img.image, x, (int) top, x + width, (int) top + height, srcX, srcY, srcX + width, srcY + height, null);
	}
}
