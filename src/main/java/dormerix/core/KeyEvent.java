package dormerix.core;

/** A game key pressed or released; the arrow keys carry the direction values the board's neighbours use. */
public final class KeyEvent {
	public static final int LEFT = 1, RIGHT = 2, UP = 3, DOWN = 4, FIRE = 5;
	public final int key;
	public final boolean pressed;

	public KeyEvent(int key, boolean pressed) {
		this.key = key;
		this.pressed = pressed;
	}
}
