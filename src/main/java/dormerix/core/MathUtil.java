package dormerix.core;

public final class MathUtil {
	/** Moves current toward target by step, landing exactly on target. */
	public static float approach(float current, float target, float step) {
		if (current < target) {
			return Math.min(current + step, target);
		}
		return Math.max(current - step, target);
	}
}
