package dormerix.ui;

import dormerix.core.TouchEvent;

import java.util.Vector;

/** A screen or a control on one: its bounds, the part of it in view, and its arrow buttons. */
public class Panel {
	public static final int BUTTON_UP = 1, BUTTON_DOWN = 2;
	private static Panel current, next;
	protected int x, y, width, height;
	protected int viewX, viewY, viewWidth, viewHeight;
	protected Panel parent;
	protected boolean selectable, handled;
	private final Vector children = new Vector();

	public static void setCurrent(Panel panel) {
		current = panel;
	}

	/** The panel to show from the next frame on; null cancels it. */
	public static void setNext(Panel panel) {
		next = panel;
	}

	/** The panel on screen, switched to the next one first if one is set. */
	public static Panel getCurrent() {
		if (next != null) {
			current = next;
			next = null;
		}
		return current;
	}

	public final void setSelectable(boolean selectable) {
		this.selectable = selectable;
	}

	public final void addChild(Arrow child) {
		children.addElement(child);
	}

	public final void removeChild(int id) {
		children.removeElement(getChild(id));
	}

	public final Arrow getChild(int id) {
		for (int i = 0; i < children.size(); i++) {
			Arrow child = (Arrow) children.elementAt(i);
			if (child.id == id) {
				return child;
			}
		}
		return null;
	}

	public void update(float deltaSec) {
	}

	public void draw() {
	}

	/** Draws the panel, then its arrows over it. */
	public final void paint() {
		draw();
		for (int i = 0; i < children.size(); i++) {
			((Arrow) children.elementAt(i)).draw();
		}
	}

	public void touch(TouchEvent ev) {
		for (int i = 0; i < children.size(); i++) {
			((Arrow) children.elementAt(i)).touch(ev);
		}
	}

	public void resetState() {
		for (int i = 0; i < children.size(); i++) {
			((Arrow) children.elementAt(i)).setPressed(false);
		}
	}
}
