/*
 * A button image that a press inside its bounds marks as pressed and any release clears; Panel
 * draws it and routes touches to it.
 */
package dormerix.ui;

import dormerix.core.TouchEvent;
import dormerix.graphics.Painter;
import dormerix.graphics.SpriteImage;

/** A button drawn from its top left corner, pressed while a touch on it is held. */
public class Arrow {
	public final int id;
	public boolean visible = true, enabled = true, pressed;
	private final int x, y;
	private final SpriteImage image, pressedImage;

	public Arrow(int x, int y, SpriteImage image, SpriteImage pressedImage, int id) {
		this.x = x;
		this.y = y;
		this.image = image;
		this.pressedImage = pressedImage;
		this.id = id;
	}

	public final void setVisible(boolean visible) {
		this.visible = visible;
	}

	public final void setPressed(boolean pressed) {
		this.pressed = pressed;
	}

	final void draw() {
		if (visible) {
			// Anchor 20 is left plus top, so (x, y) is the top left corner.
			Painter.draw(pressed ? pressedImage : image, x, y, 20);
		}
	}

	final void touch(TouchEvent ev) {
		// A release clears pressed even while the button is hidden or disabled.
		if (ev.type == 2) {
			pressed = false;
		} else if (visible && enabled && ev.x >= x && ev.x < x + image.getWidth() && ev.y >= y && ev.y < y + image.getHeight()) {
			pressed = true;
		}
	}
}
