package dormerix.cooking;

import dormerix.core.Application;

import java.awt.Graphics2D;
import java.awt.image.BufferedImage;
import java.lang.reflect.Field;

/** Plays the game as the start joins it, headless, into an off-screen image. */
final class Play {
	/**
	 * The same 480 x 800 size as the window.
	 */
	static final BufferedImage screen = new BufferedImage(480, 800, BufferedImage.TYPE_INT_RGB);

	static void start(int level) {
		Application.startGame(level);
		run(50);
	}

	/**
	 * Runs whole 50 ms frames, rounding up: run(120) plays 3 frames, 150 ms.
	 */
	static void run(int ms) {
		for (int t = 0; t < ms; t += 50) {
			Graphics2D g = screen.createGraphics();
			Application.frame(g, 50);
			g.dispose();
		}
	}

	static void click(Tile tile) {
		// Press and release at the tile's position, then one frame so the result is drawn.
		Application.touch(1, tile.posX, tile.posY);
		Application.touch(2, tile.posX, tile.posY);
		run(50);
	}

	/** Runs until the next customer stands at the counter. */
	static void waitForOrder() {
		for (int t = 0; !CustomerScreen.orderActive; t += 50) {
			// Gives up after about 60 seconds of game time.
			if (t > 60000) throw new AssertionError("no order came");
			run(50);
		}
	}

	static Tile tile(int ingredient) {
		for (Tile tile : (Tile[]) board("tiles")) {
			if (tile.ingredientIndex == ingredient) return tile;
		}
		throw new AssertionError("no tile for " + ingredient);
	}

	static Tile tray() {
		return (Tile) board("tray");
	}

	/** Picks every topping of the order, puts the tray in the oven, waits for it and serves it. */
	static void serve() {
		waitForOrder();
		while (!CustomerScreen.isOrderDone()) click(tile(CustomerScreen.currentTopping()));
		click(tray());
		run(Oven.timeLimits[0]);
		click(GameBoard.ovens[0]);
	}

	static int pixel(int x, int y) {
		// Drops the alpha byte so pixels compare with plain 0xRRGGBB colours.
		return screen.getRGB(x, y) & 0xFFFFFF;
	}

	/**
	 * Reads a private static field of GameBoard by name; a renamed field fails as an
	 * AssertionError.
	 */
	private static Object board(String name) {
		try {
			Field field = GameBoard.class.getDeclaredField(name);
			field.setAccessible(true);
			return field.get(null);
		} catch (ReflectiveOperationException e) {
			throw new AssertionError(e);
		}
	}
}
