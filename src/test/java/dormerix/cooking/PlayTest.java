/*
 * Tests one order's course through Play: toppings ticked or crossed, three misses, the customer's
 * face and clock, baking, burning, tips, no free oven, and the level 1 tutorial. The face and the
 * oven frame are checked by pixel colour in Play's off-screen image.
 */
package dormerix.cooking;

import static org.junit.jupiter.api.Assertions.*;

import org.junit.jupiter.api.Test;

class PlayTest {
	/**
	 * Colours read at the face pixel (90, 76) and on the ovens' frame when no oven is free.
	 */
	static final int HAPPY = 0x7CC576, NEUTRAL = 0xF2B134, ANGRY = 0xE05A47, RED_FRAME = 0xE0201E;

	static int face() {
		return Play.pixel(90, 76);
	}

	static void miss() {
		// Picks the tile after the wanted topping, wrapping past 11 to 0, so the pick is always a
		// wrong one among 12 tiles.
		Play.click(Play.tile((CustomerScreen.currentTopping() + 1) % 12));
	}

	static void pickAll() {
		while (!CustomerScreen.isOrderDone()) Play.click(Play.tile(CustomerScreen.currentTopping()));
	}

	/** Level 2: its first order (one topping, 6) picked and put in the oven. */
	static Oven ovenWithFirstOrder() {
		Play.start(2);
		Play.waitForOrder();
		// Ingredient 6 is the single topping of level 2's first order, as StartTest also checks.
		Play.click(Play.tile(6));
		Play.click(Play.tray());
		return GameBoard.ovens[0];
	}

	@Test
	void aRightToppingIsTickedAndAWrongOneCrossedCostingItsValue() {
		Play.start(5);
		Play.waitForOrder();
		int value = CustomerScreen.score;
		Play.click(Play.tile(CustomerScreen.currentTopping()));
		assertEquals(1, CustomerScreen.slotStates[0]);
		assertEquals(HAPPY, face());
		miss();
		assertEquals(2, CustomerScreen.slotStates[1]);
		// The miss takes 5 off the order's value.
		assertEquals(value - 5, CustomerScreen.score);
		assertEquals(NEUTRAL, face());
	}

	@Test
	void threeMissesOrEverySlotMissedSendTheCustomerAwayAndTheNextComes() {
		Play.start(5);
		Play.waitForOrder();
		miss();
		miss();
		// Two misses leave the customer; the third sends them away and the next piece is due.
		assertTrue(CustomerScreen.orderActive);
		miss();
		assertFalse(CustomerScreen.orderActive);
		assertEquals(1, GameBoard.pieceIndex);
		Play.waitForOrder();
		assertEquals(2, CustomerScreen.slotCount);

		// Level 4's first order ends after two misses, every slot missed, and scores nothing.
		Play.start(4);
		Play.waitForOrder();
		miss();
		miss();
		assertEquals(0, CustomerScreen.score);
		assertFalse(CustomerScreen.orderActive);
		assertEquals(1, GameBoard.pieceIndex);
	}

	@Test
	void theFaceWorsensWithTimeAndATimeOutBringsTheNextOrder() {
		Play.start(2);
		Play.waitForOrder();
		// The threshold is in seconds; limit is in milliseconds.
		int limit = ((Combination) CareerState.recipes[1].entries.elementAt(0)).threshold * 1000;
		Play.run(limit / 2);
		// At half the time the face is neutral, at 80% angry, and at the full limit the order
		// times out.
		assertEquals(NEUTRAL, face());
		Play.run(limit * 3 / 10);
		assertEquals(ANGRY, face());
		Play.run(limit / 5);
		assertFalse(CustomerScreen.orderActive);
		assertEquals(1, GameBoard.pieceIndex);
		Play.waitForOrder();
		assertEquals(4, CustomerScreen.currentTopping());
	}

	@Test
	void aPizzaBakesAndServingItScoresPriceAndTip() {
		Oven oven = ovenWithFirstOrder();
		assertEquals(1, oven.state);
		assertEquals(5, oven.price);
		assertEquals(3, oven.tipIndex, "a 5$ order earns the 5$ tip");
		assertEquals(CustomerScreen.currentCustomer, oven.customerIndex);
		// The pizza is still baking 100 ms before the limit and done exactly at it.
		Play.run(Oven.timeLimits[0] - 100);
		assertEquals(1, oven.state);
		Play.run(100);
		assertEquals(2, oven.state);
		Play.click(oven);
		// 10 is the 5$ price plus the 5$ tip.
		assertEquals(10, GameBoard.score);
		assertTrue(GameBoard.bonusActive);
		assertEquals(3, GameBoard.bonusType);
		assertEquals(0, oven.state);
	}

	@Test
	void aBakedPizzaBurnsAndAClickEmptiesTheOven() {
		Oven oven = ovenWithFirstOrder();
		// Eight seconds past done it has burnt (state 3); the click only empties the oven and
		// scores nothing.
		Play.run(Oven.timeLimits[0] + 8000);
		assertEquals(3, oven.state);
		Play.click(oven);
		assertEquals(0, oven.state);
		assertEquals(0, GameBoard.score);
	}

	@Test
	void withNoFreeOvenTheOvensBlinkRedAndTheCustomerWaits() {
		ovenWithFirstOrder();
		Play.waitForOrder();
		pickAll();
		assertNotEquals(RED_FRAME, Play.pixel(16, 316));
		Play.click(Play.tray());
		// On level 2 the second oven is disabled, so with the first one busy the tray has nowhere
		// to go.
		assertEquals(RED_FRAME, Play.pixel(16, 316));
		assertTrue(CustomerScreen.orderActive);
		assertEquals(1, GameBoard.pieceIndex);
	}

	@Test
	void noTipAfterAMissOrAfterHalfTheTime() {
		Play.start(5);
		Play.waitForOrder();
		Play.click(Play.tile(CustomerScreen.currentTopping()));
		miss();
		pickAll();
		Play.click(Play.tray());
		assertEquals(-1, GameBoard.ovens[0].tipIndex);

		Play.start(2);
		Play.waitForOrder();
		// 8.6 seconds in is past half the order's time, so the tip is lost and serving scores only
		// the 5$ price.
		Play.run(8600);
		pickAll();
		Play.click(Play.tray());
		assertEquals(-1, GameBoard.ovens[0].tipIndex);
		Play.run(Oven.timeLimits[0]);
		Play.click(GameBoard.ovens[0]);
		assertEquals(5, GameBoard.score);
		assertFalse(GameBoard.bonusActive);
	}

	@Test
	void theTutorialLeadsFromTheBellToTheTrayTheOvenAndTheBellAgain() {
		Play.start(1);
		Play.waitForOrder();
		// A red pixel at the bell tile marks the tutorial's arrow.
		assertEquals(RED_FRAME, Play.pixel(180, 419), "the arrow points at the bell tile");
		Play.click(Play.tile(0));
		assertEquals(0, CustomerScreen.slotStates[0], "other tiles do nothing");
		// In the tutorial 30 seconds pass without the face worsening or the order timing out.
		Play.run(30000);
		assertTrue(CustomerScreen.orderActive, "the clock stands still");
		assertEquals(HAPPY, face());
		Play.click(Play.tile(4));
		assertEquals(1, GameBoard.tutorialStep);
		Play.click(Play.tray());
		assertEquals(2, GameBoard.tutorialStep);
		// Well past the burn time the tutorial pizza stays done.
		Play.run(Oven.timeLimits[0] + 9000);
		assertEquals(2, GameBoard.ovens[0].state, "nothing burns");
		Play.click(GameBoard.ovens[0]);
		assertEquals(3, GameBoard.tutorialStep);
		Play.waitForOrder();
		Play.click(Play.tile(4));
		assertFalse(GameBoard.tutorial);
		assertEquals(1, CustomerScreen.slotStates[0]);
	}
}
