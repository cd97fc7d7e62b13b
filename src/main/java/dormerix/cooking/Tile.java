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

	public Tile(int _x, int _y, int _recipeIndex) {
		posX = _x;
		posY = _y;
		posY -= GameBoard.menuBar.getHeight();
		ingredientIndex = _recipeIndex;

		if (_recipeIndex >= 0
				&& Ingredient.types[_recipeIndex].unlockLevel > GameLoop.level) {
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

	public final void propagateSelection(int _fromSide) {
		if (connected) {
			if (selected != this) {
				// 位置变更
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
			// 取消 选择
			if (selected != null) {
				selected.setChosen(false);
			}

			setChosen(true);
			selected = this;
		} else {
			// 继续寻找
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

	// 绘制 板块
	public void draw() {
		// 已经开启 才绘制
		if (enabled && ingredientIndex >= 0) {
			// 选中 绘制 选中边框
			if (chosen) {
				Painter.draw(GameBoard.selFrame, posX, posY, 3);
			}

			SpriteImage img;

			if ((img = Ingredient.types[ingredientIndex].tableImage) != null) {
				boolean postIcon = active;
				Painter.draw(img, posX, posY, 3);
			}
		} else {
			// 绘制 未开启 或者 预设置
			Painter.draw(GameBoard.lockImage, posX, posY, 3);
		}
	}

	public final boolean hitTest(int _x, int _y) {
		return !enabled || !active ? false
				: _x >= posX - width / 2 && _x <= posX + width / 2
						&& _y >= posY - height / 2 && _y <= posY + height / 2;
	}
}
