/*
 * When a level ends, the constructor counts the stars its score earns, raises the career's best
 * for that level and saves; draw only shows the stored values.
 */
package dormerix.screens;

import dormerix.core.Application;
import dormerix.cooking.CareerState;
import dormerix.cooking.GameBoard;
import dormerix.cooking.GameLoop;
import dormerix.cooking.LevelProgress;
import dormerix.engine.Device;
import dormerix.engine.TextRenderer;
import dormerix.graphics.Painter;
import dormerix.ui.Panel;

/** The end of a level: its score and the stars won, the best stars kept in the saved career. */
public final class ResultScreen extends Panel {
	/**
	 * Level and score are read once at construction, so later changes to GameLoop or GameBoard do
	 * not change this screen.
	 */
	private final int level = GameLoop.level, score = GameBoard.score, stars;

	public ResultScreen() {
		int[] scores = CareerState.recipes[level - 1].scores;
		int won = 0;
		// Counts thresholds met from the first on and stops at the first missed: with scores {38,
		// 45, 55}, a score of 50 wins 2 stars.
		while (won < scores.length && score >= scores[won]) {
			won++;
		}
		stars = won;
		LevelProgress progress = CareerState.progress[level - 1];
		// The best only ever rises, so a worse replay keeps the earlier stars.
		if (stars > progress.stars) {
			progress.stars = stars;
		}
		CareerState.save();
	}

	public void draw() {
		int x = Device.screenWidth / 2, y = Device.screenHeight / 2;
		Painter.clear(0xF4E4C4);
		TextRenderer.drawText(Application.textConverter.convert("Level " + level), x, y - 60, 3);
		TextRenderer.drawText(Application.textConverter.convert("Score: " + score + "$"), x, y, 3);
		TextRenderer.drawText(Application.textConverter.convert("Stars: " + stars + " of 3"), x, y + 60, 3);
	}
}
