/*
 * Checks that starting level 2 readies the loop, fits the 480 x 800 screen at full scale, shows
 * the game screen with its table drawn, and brings a one-topping order for ingredient 6 with a
 * happy customer.
 */
package dormerix.cooking;

import static org.junit.jupiter.api.Assertions.*;

import dormerix.screens.GameScreen;
import dormerix.ui.Panel;
import org.junit.jupiter.api.Test;

class StartTest {
	@Test
	void theStartLoadsTheLevelAndACustomerComesWithAnOrder() {
		Play.start(2);
		assertTrue(GameLoop.ready);
		assertEquals(0.0F, Viewport.offsetX, "the zoom is worked out from the 480 x 800 screen: full scale, no margin");
		assertTrue(Panel.getCurrent() instanceof GameScreen);
		assertEquals(0x8B5A2B, Play.pixel(240, 500), "the table is drawn");
		Play.waitForOrder();
		assertEquals(1, CustomerScreen.slotCount);
		assertEquals(6, CustomerScreen.currentTopping());
		assertEquals(0x7CC576, Play.pixel(90, 76), "the happy customer is drawn at the counter");
	}
}
