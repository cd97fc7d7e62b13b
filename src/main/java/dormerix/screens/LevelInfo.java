package dormerix.screens;

public final class LevelInfo {
	/** The score shown on the menu bar, counting toward GameBoard.score. */
	public static float targetScore = 0.0F;
}
