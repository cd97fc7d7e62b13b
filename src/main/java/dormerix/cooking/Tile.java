/*
 * Models one board cell holding an ingredient index, with a single static selected tile shared by
 * all cells. The constructor locks the cell when its ingredient's unlock level is above
 * GameLoop.level. draw shows either the ingredient, with a selection frame when chosen, or the
 * lock image. propagateSelection moves the selection along the neighbor links set by setNeighbors,
 * and hitTest tests whether a point falls inside the cell.
 */
package dormerix.cooking;

import dormerix.graphics.Painter;
import dormerix.graphics.SpriteImage;

public class Tile {
	public static int SIDE_LEFT = 1;

	public static int SIDE_UP = 2;

	public static int SIDE_RIGHT = 3;

	public static int SIDE_DOWN = 4;

	public static Tile selected;

	protected boolean chosen = false;

	private boolean active;

	protected boolean enabled;

	protected boolean connected;

	protected int ingredientIndex;

	protected int posX, posY, width, height;

	private Tile upTile, leftTile, downTile, rightTile;

	public Tile(int _x, int _y, int _ingredientIndex) {
		posX = _x;
		posY = _y;
		// Positions are kept relative to the area below the menu bar, so GameBoard.menuBar must
		// exist before any tile is built.
		posY -= GameBoard.menuBar.getHeight();
		ingredientIndex = _ingredientIndex;

		// A negative index means no ingredient; such a tile stays enabled, but draw shows the lock
		// for it.
		if (_ingredientIndex >= 0
				&& Ingredient.types[_ingredientIndex].unlockLevel > GameLoop.level) {
			enabled = false;
			active = false;
		} else {
			enabled = true;
			active = true;
		}

		width = Ingredient.tableWidth;
		height = Ingredient.tableHeight;
	}

	public final void setNeighbors(Tile _up, Tile _left, Tile _down, Tile _right) {
		upTile = _up;
		leftTile = _left;
		downTile = _down;
		rightTile = _right;
	}

	public final void setChosen(boolean _enabled) {
		chosen = _enabled;

		if (_enabled) {
			if (selected != null && selected != this) {
				selected.setChosen(false);
			}

			selected = this;
		}
	}

	/**
	 * Skips locked or already chosen tiles. Coming from the left it continues up, from above it
	 * continues left, from the right it continues down and from below it continues right. It stops
	 * at a null or chosen neighbor. A connected tile first replaces its link on the arriving side
	 * with the current selection.
	 */
	public final void propagateSelection(int _fromSide) {
		if (connected) {
			if (selected != this) {
				// Remember where the selection came from
				if (_fromSide == SIDE_LEFT) {
					leftTile = selected;
				} else if (_fromSide == SIDE_UP) {
					upTile = selected;
				} else if (_fromSide == SIDE_RIGHT) {
					rightTile = selected;
				} else if (_fromSide == SIDE_DOWN) {
					downTile = selected;
				}
			}
		}

		if (active && enabled && !chosen) {
			// Deselect the previous element
			if (selected != null) {
				selected.setChosen(false);
			}

			setChosen(true);
			selected = this;
		} else {
			// Keep looking further on
			if (_fromSide == SIDE_LEFT && upTile != null && !upTile.chosen) {
				upTile.propagateSelection(_fromSide);
			} else if (_fromSide == SIDE_UP && leftTile != null
					&& !leftTile.chosen) {
				leftTile.propagateSelection(_fromSide);
			} else if (_fromSide == SIDE_RIGHT && downTile != null
					&& !downTile.chosen) {
				downTile.propagateSelection(_fromSide);
			} else if (_fromSide == SIDE_DOWN && rightTile != null
					&& !rightTile.chosen) {
				rightTile.propagateSelection(_fromSide);
			}
		}
	}

	// Draw the tile
	public void draw() {
		// The ingredient only on an unlocked tile
		if (enabled && ingredientIndex >= 0) {
			// A selected tile gets the selection frame
			if (chosen) {
				Painter.draw(GameBoard.selFrame, posX, posY, 3);
			}

			SpriteImage img = Ingredient.types[ingredientIndex].tableImage;

			if (img != null) {
				Painter.draw(img, posX, posY, 3);
			}
		} else {
			// The lock on a locked tile or one with no ingredient
			Painter.draw(GameBoard.lockImage, posX, posY, 3);
		}
	}

	/**
	 * posX and posY are the centre and the bounds are inclusive: a width of 40 at x 100 accepts x
	 * from 80 to 120.
	 */
	public final boolean hitTest(int _x, int _y) {
		return !enabled || !active ? false
				: _x >= posX - width / 2 && _x <= posX + width / 2
						&& _y >= posY - height / 2 && _y <= posY + height / 2;
	}
}
