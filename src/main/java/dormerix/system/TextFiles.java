package dormerix.system;

/** The game's text tables. The game ships none yet, so a text id stands for its own text. */
public final class TextFiles {
	public static final int DEFAULT = 0;

	public String getText(int file, String id) {
		return id;
	}
}
