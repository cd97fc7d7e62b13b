/*
 * Draws the bottom menu bar with a score that counts toward the board's score, the orders left,
 * and a centred tip popup while a bonus is active. update moves the shared LevelInfo.targetScore
 * toward GameBoard.score, the constructor zeroes it, and draw shows it.
 */
package dormerix.screens;

import dormerix.core.Application;
import dormerix.core.MathUtil;
import dormerix.cooking.GameBoard;
import dormerix.engine.Device;
import dormerix.engine.TextRenderer;
import dormerix.graphics.Painter;
import dormerix.ui.Panel;

/** The HUD over the board: the menu bar with the shown score and the orders left, and the tip popup. */
public final class GameScreen extends Panel {
	private static final float SCORE_PER_SECOND = 100.0F;

	public GameScreen() {
		LevelInfo.targetScore = 0.0F;
	}

	public void update(float deltaSec) {
		// The step is deltaSec * 100, so a half-second frame moves the shown score by 50.
		LevelInfo.targetScore = MathUtil.approach(LevelInfo.targetScore, GameBoard.score, deltaSec * SCORE_PER_SECOND);
	}

	public void draw() {
		int barY = Device.screenHeight - GameBoard.menuBar.getHeight() / 2;
		// Anchor 36 is left plus bottom, so the bar's bottom left corner sits at the screen's
		// bottom left.
		Painter.draw(GameBoard.menuBar, 0, Device.screenHeight, 36);
		// Anchor 6 is left plus vertical centre, so the text is centred on the bar's middle line.
		TextRenderer.drawText(Application.textConverter.convert("Score: " + (int) LevelInfo.targetScore + "$"), 16, barY, 6);
		// Anchor 10 is right plus vertical centre, so the text ends 16 pixels from the right edge.
		TextRenderer.drawText(Application.textConverter.convert("Orders: " + GameBoard.getRemainingCount()), Device.screenWidth - 16, barY, 10);
		if (GameBoard.bonusActive) {
			// Anchor 3 centres both ways; the tip image is drawn after the bonus image, so it is
			// drawn on top of it.
			Painter.draw(GameBoard.bonusImage, Device.screenWidth / 2, Device.screenHeight / 2, 3);
			Painter.draw(GameBoard.tipImages[GameBoard.bonusType], Device.screenWidth / 2, Device.screenHeight / 2, 3);
		}
	}
}
