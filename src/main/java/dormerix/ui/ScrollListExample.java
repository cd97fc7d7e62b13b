/*
 * Builds a long and a short ScrollList, shows them through an anonymous Panel set as current, then
 * opens the application window. Each frame the panel updates both lists and paints them over a
 * cleared background.
 */
package dormerix.ui;

import dormerix.core.Application;
import dormerix.core.TouchEvent;
import dormerix.graphics.Painter;

/** The ScrollList example: a long text that scrolls, and a short one, centred, with no arrows. */
public final class ScrollListExample {
	public static void main(String[] args) {
		final ScrollList longList = new ScrollList(40, 120, 400, 300, true);
		longList.setItems("How to play+Customers come in one at a time, each with an order of toppings."
				+ "+Click the toppings in the order they are shown.+A wrong topping costs its value, and three make the customer leave."
				+ "+When the last topping is on, click the tray to put the pizza in a free oven."
				+ "+Click the oven when the pizza is baked, before it burns.+A quick and faultless order earns a tip."
				+ "+Serve every order of the level to see the stars you won.+The arrow keys and Enter play it too."
				+ "+Hold an arrow button, the Up and Down keys, or turn the mouse wheel to scroll this text.+The end");
		final ScrollList shortList = new ScrollList(40, 560, 400, 120, false);
		shortList.setItems("A short text+stays centred");
		// Set directly as current rather than queued through setNext, so it is on screen before
		// the window opens.
		Panel.setCurrent(new Panel() {
			public void update(float deltaSec) {
				longList.update(deltaSec);
				shortList.update(deltaSec);
			}

			public void draw() {
				// Clearing the whole screen first removes what earlier frames drew.
				Painter.clear(0xE8D9B5);
				longList.paint();
				shortList.paint();
			}

			// Only the long list receives touches; the short one has no arrows to press.
			public void touch(TouchEvent ev) {
				longList.touch(ev);
			}
		});
		Application.open("ScrollList example");
	}
}
