package dormerix.cooking;

/** An achievement waiting in AchievementPopup's queue. */
public final class AchievementEntry {
	public int id;
}
