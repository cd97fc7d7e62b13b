package dormerix.core;

/** A touch on the screen: type 1 = press, 2 = release. */
public final class TouchEvent {
	public final int type, x, y;

	public TouchEvent(int type, int x, int y) {
		this.type = type;
		this.x = x;
		this.y = y;
	}
}
