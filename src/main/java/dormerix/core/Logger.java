/*
 * Passes a log message and its level straight to the engine's Log.
 */
package dormerix.core;

import dormerix.engine.Log;

public final class Logger {
	public static void log(int level, String message) {
		Log.write(level, message);
	}
}
