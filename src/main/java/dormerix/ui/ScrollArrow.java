package dormerix.ui;

import dormerix.graphics.SpriteImage;

/** An arrow that scrolls its owner: direction 1 up, -1 down. */
public final class ScrollArrow extends Arrow {
	private Panel owner;
	private float direction;

	public ScrollArrow(int x, int y, SpriteImage image, SpriteImage pressedImage, int id) {
		super(x, y, image, pressedImage, id);
	}

	public void setOwner(Panel owner) {
		this.owner = owner;
	}

	public void setDirection(float direction) {
		this.direction = direction;
	}
}
