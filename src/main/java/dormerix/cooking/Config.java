/*
 * Calling the empty init method loads the class, running its static initializer.
 */
package dormerix.cooking;

public final class Config {
	static {
		int[] values = {1000, 2000, 3000};
	}

	public static void init() {
	}

}
