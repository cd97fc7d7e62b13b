/*
 * Prints a message to standard error, prefixed by its level in brackets.
 */
package dormerix.engine;

public final class Log {
	public static void write(int level, String message) {
		System.err.println("[" + level + "] " + message);
	}
}
