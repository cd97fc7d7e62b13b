/*
 * Wraps a loaded image for drawing; only the graphics package can create one or reach the image
 * itself.
 */
package dormerix.graphics;

import java.awt.image.BufferedImage;

public final class SpriteImage {
	final BufferedImage image;

	SpriteImage(BufferedImage image) {
		this.image = image;
	}

	public int getWidth() {
		return image.getWidth();
	}

	public int getHeight() {
		return image.getHeight();
	}
}
