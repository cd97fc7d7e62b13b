package dormerix.engine;

import dormerix.core.MathUtil;

/** The mouse wheel: each notch scrolls for a while, down for a positive rotation. */
public final class ScrollInput {
	private static final int NOTCH_TIME = 250;
	private static int scrollTime; // milliseconds of scrolling left, negative while scrolling up

	public static void wheel(int rotation) {
		scrollTime += rotation * NOTCH_TIME;
	}

	public static void update(int ms) {
		scrollTime = (int) MathUtil.approach(scrollTime, 0, ms);
	}

	public static boolean isScrollingUp() {
		return scrollTime < 0;
	}

	public static boolean isScrollingDown() {
		return scrollTime > 0;
	}
}
