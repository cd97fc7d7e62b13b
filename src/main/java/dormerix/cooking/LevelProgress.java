/*
 * Holds one mutable star count, starting at zero, that callers change directly.
 */
package dormerix.cooking;

public final class LevelProgress {
	public int stars = 0;
}
