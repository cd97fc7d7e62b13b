package dormerix.ui;

public final class ScreenManager {
	/** Shows the panel from the next frame on. */
	public static void show(Panel panel) {
		Panel.setNext(panel);
	}
}
