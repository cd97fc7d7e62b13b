/*
 * Wraps one shared java.util.Random; init must run first, since setSeed and nextInt use it.
 */
package dormerix.core;

import java.util.Random;

public final class RandomUtil {
	private static Random random;

	public static void init() {
		random = new Random();
	}

	public static void setSeed(int seed) {
		random.setSeed(seed);
	}

	public static int nextInt(int bound) {
		return random.nextInt(bound);
	}
}
