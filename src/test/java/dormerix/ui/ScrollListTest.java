/*
 * Tests a text list that scrolls by held arrow keys, the mouse wheel and its touched arrows, and
 * whose up and down arrows show only while there is more text that way. Other tests cover a list
 * built without scrolling, centring of short text, and splitting and wrapping of text on plus
 * signs.
 */
package dormerix.ui;

import static org.junit.jupiter.api.Assertions.*;

import dormerix.core.Application;
import dormerix.engine.ScrollInput;
import dormerix.engine.TextRenderer;
import dormerix.graphics.Painter;
import java.awt.event.KeyEvent;
import java.awt.image.BufferedImage;
import java.util.Vector;
import org.junit.jupiter.api.Test;

class ScrollListTest {
	static final int ARROW_UP = 100, ARROW_DOWN = 101; // ScrollList's own arrow ids
	static final String LONG = "one+two+three+four+five+six+seven+eight+nine+ten+eleven+twelve+thirteen+fourteen";

	/**
	 * Each simulated second is ten updates of 0.1, so holding for 20 seconds runs 200 updates
	 * before the key is released.
	 */
	static void hold(int code, ScrollList list, int seconds) {
		Application.key(code, true);
		for (int i = 0; i < seconds * 10; i++) list.update(0.1F);
		Application.key(code, false);
	}

	@Test
	void heldKeysWheelAndArrowScrollTheListAndItStopsAtBothEnds() {
		ScrollList list = new ScrollList(40, 120, 400, 200, true);
		list.setItems(LONG);
		Arrow up = list.getChild(ARROW_UP), down = list.getChild(ARROW_DOWN);
		// One update is needed before checking visibility, so the arrows reflect the list resting
		// at its top.
		list.update(0.1F);
		assertFalse(up.visible);
		assertTrue(down.visible);
		hold(KeyEvent.VK_DOWN, list, 1);
		list.update(0.1F);
		assertTrue(up.visible, "it moved down");
		hold(KeyEvent.VK_DOWN, list, 20);
		assertFalse(down.visible, "it stopped at the end");
		hold(KeyEvent.VK_UP, list, 20);
		assertFalse(up.visible, "it stopped at the top");

		ScrollInput.wheel(1);
		list.update(0.1F);
		list.update(0.1F);
		assertTrue(up.visible, "the wheel scrolls");
		ScrollInput.update(1000);

		Panel.setCurrent(list);
		// The point 240,330 is the list's horizontal middle (40 + 400/2) and 10 pixels below its
		// bottom edge (120 + 200); the test expects the down arrow there.
		Application.touch(1, 240, 330);
		assertTrue(down.pressed);
		// The cap of 200 updates stops the loop if the arrow never hides.
		for (int i = 0; i < 200 && down.visible; i++) list.update(0.1F);
		assertFalse(down.visible, "the held arrow scrolls to the end");
		Application.touch(2, 240, 330);
		assertFalse(down.pressed);
	}

	@Test
	void aListBuiltWithoutScrollingGetsItsArrowsWithALongText() {
		ScrollList list = new ScrollList(40, 120, 400, 200, false);
		list.setItems(LONG);
		hold(KeyEvent.VK_UP, list, 1);
		assertTrue(list.getChild(ARROW_DOWN).visible);
		hold(KeyEvent.VK_DOWN, list, 20);
		assertFalse(list.getChild(ARROW_DOWN).visible, "it stopped at the end");
	}

	@Test
	void aShortTextIsCentredWithNoArrows() {
		ScrollList list = new ScrollList(40, 120, 400, 200, true);
		list.setItems("a short+text");
		list.update(0.1F);
		assertFalse(list.getChild(ARROW_UP).visible || list.getChild(ARROW_DOWN).visible);
		BufferedImage image = new BufferedImage(480, 800, BufferedImage.TYPE_INT_RGB);
		Painter.graphics = image.createGraphics();
		list.draw();
		int top = 800, bottom = 0;
		for (int y = 0; y < 800; y++) {
			for (int x = 0; x < 480; x++) {
				if (image.getRGB(x, y) != 0xFF000000) {
					top = Math.min(top, y);
					bottom = y;
				}
			}
		}
		// The gap above the text (top - 120) and the gap below it (320 - bottom) must agree within
		// 12 pixels; top 200 and bottom 240 give 80 each.
		assertEquals(top - 120, 320 - bottom, 12, "as far from the top as from the bottom");
	}

	@Test
	void setItemsSplitsOnPlusAndWrapsEachPartToTheWidth() {
		String line = "a line far too long to stand in one row of a narrow list, so it wraps at its spaces";
		Vector lines = TextRenderer.splitText("first+" + line, "+", 200);
		assertEquals("first", lines.elementAt(0));
		assertTrue(lines.size() > 3);
		// Joining the wrapped rows with spaces rebuilds the line, so wrapping breaks only at
		// spaces and drops them.
		assertEquals(line, String.join(" ", lines.subList(1, lines.size())));
		BufferedImage image = new BufferedImage(480, 60, BufferedImage.TYPE_INT_RGB);
		for (Object each : lines) {
			Painter.graphics = image.createGraphics();
			// Clearing before each row keeps the previous row's pixels from failing the check.
			Painter.clear(0);
			TextRenderer.drawText((String) each, 0, 0, 20);
			for (int x = 200; x < 480; x++) {
				for (int y = 0; y < 60; y++) assertEquals(0xFF000000, image.getRGB(x, y), each + " is wider than 200");
			}
		}
	}
}
