/*
 * Drives the board's selection with keyboard codes through Application.key, checking moves,
 * wrap-around in rows and columns, the tray reached from the edges, a disabled oven passed by, and
 * Enter or Space acting on the selected tile.
 */
package dormerix.cooking;

import static java.awt.event.KeyEvent.*;
import static org.junit.jupiter.api.Assertions.*;

import dormerix.core.Application;
import org.junit.jupiter.api.Test;

class KeyTest {
	/**
	 * Press then release, so the key does not stay held in Device.held, then one 50 ms frame is
	 * run before reading the selection.
	 */
	static Tile press(int code) {
		Application.key(code, true);
		Application.key(code, false);
		Play.run(50);
		return Tile.selected;
	}

	@Test
	void theArrowKeysMoveTheSelectionAndEnterOrSpaceActsOnIt() {
		Play.start(2);
		Play.waitForOrder();
		assertSame(Play.tile(4), Tile.selected);
		assertSame(Play.tile(0), press(VK_LEFT));
		assertSame(Play.tray(), press(VK_LEFT), "the row wraps around to the tray");
		assertSame(Play.tile(8), press(VK_DOWN));
		assertSame(Play.tile(9), press(VK_RIGHT));
		assertSame(Play.tile(2), press(VK_RIGHT), "the row wraps around");
		press(VK_RIGHT);
		press(VK_RIGHT);
		assertSame(Play.tile(10), press(VK_DOWN));
		assertSame(Play.tray(), press(VK_DOWN), "the disabled second oven is passed by");
		press(VK_UP);
		press(VK_UP);
		assertSame(Play.tile(6), press(VK_LEFT));
		press(VK_ENTER);
		assertEquals(1, CustomerScreen.slotStates[0]);
		press(VK_UP);
		assertSame(Play.tray(), press(VK_RIGHT));
		press(VK_SPACE);
		assertEquals(1, GameBoard.ovens[0].state);
	}
}
