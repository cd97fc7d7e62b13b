package dormerix.engine;

import dormerix.core.KeyEvent;
import dormerix.system.TextFiles;

import java.awt.Font;

/** The screen, clock, fonts, texts and held keys the game runs on. */
public final class Device {
	public static final int screenWidth = 480, screenHeight = 800;
	public static final TextFiles strings = new TextFiles();
	/** Game keys held down, indexed by KeyEvent key. */
	public static final boolean[] held = new boolean[KeyEvent.FIRE + 1];
	public static boolean loaded;
	private static final TextRenderer[] fonts = { new TextRenderer(new Font(Font.SANS_SERIF, Font.BOLD, 20), 4) };

	public static long getTime() {
		return System.currentTimeMillis();
	}

	public static TextRenderer getFont(int index) {
		return fonts[index];
	}

	public static boolean isUpHeld() {
		return held[KeyEvent.UP];
	}

	public static boolean isDownHeld() {
		return held[KeyEvent.DOWN];
	}

	public static void collectGarbage() {
		System.gc();
	}

	public static void finishLoading() {
		loaded = true;
	}
}
