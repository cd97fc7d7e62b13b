/*
 * End-to-end tests of the career: a level played through to its result, stars scored against the
 * recipe thresholds and kept on reload, broken and unwritable records, and saved choices changing
 * ovens and order times. Each test points the dormerix.records setting at a fresh temporary
 * folder, so CareerState saves and loads go there.
 */
package dormerix.cooking;

import static org.junit.jupiter.api.Assertions.*;

import dormerix.screens.LevelInfo;
import dormerix.screens.ResultScreen;
import dormerix.ui.Panel;
import java.io.ByteArrayOutputStream;
import java.io.PrintStream;
import java.nio.file.Files;
import java.nio.file.Path;
import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

class CareerTest {
	@TempDir
	Path records;
	private String previous;

	@BeforeEach
	void useTemporaryRecords() {
		// setProperty returns the earlier value, kept so restoreRecords can put it back.
		previous = System.setProperty("dormerix.records", records.toString());
	}

	@AfterEach
	void restoreRecords() {
		System.setProperty("dormerix.records", previous);
	}

	@Test
	void aLevelPlayedThroughEndsOnTheResultScreenAndItsStarsAreSaved() {
		Play.start(1);
		for (int order = 0; order < 5; order++) Play.serve();
		assertEquals(0, GameBoard.getRemainingCount());
		// One second after the last serve the result screen is not yet up; by 2.5 seconds it is.
		Play.run(1000);
		assertFalse(Panel.getCurrent() instanceof ResultScreen);
		Play.run(1500);
		assertTrue(Panel.getCurrent() instanceof ResultScreen);
		assertEquals(65, GameBoard.score);
		assertEquals(3, CareerState.progress[0].stars);
		// Zeroing the stars in memory and then loading proves the 3 came back from the saved file.
		CareerState.progress[0].stars = 0;
		CareerState.load();
		assertEquals(3, CareerState.progress[0].stars);
	}

	@Test
	void theMenuBarCountsTheShownScoreUpAndTheOrdersDownAndShowsTheTip() {
		Play.start(2);
		assertEquals(7, GameBoard.getRemainingCount());
		assertEquals(0xF2C879, Play.pixel(240, 790), "the menu bar");
		Play.serve();
		assertEquals(6, GameBoard.getRemainingCount());
		assertEquals(10, GameBoard.score);
		assertTrue(LevelInfo.targetScore < 10);
		assertEquals(0x98FB98, Play.pixel(240, 400), "the 5$ tip popup");
		Play.run(2100);
		assertEquals(10, LevelInfo.targetScore);
		assertNotEquals(0x98FB98, Play.pixel(240, 400));
	}

	@Test
	void starsAreWonAgainstTheRecipesScoresAndTheBestIsKept() {
		Play.start(1);
		int[] scores = CareerState.recipes[0].scores;
		// 40 × 0.95 = 38; 38 × 0.81 / 0.68 ≈ 45.3 and 38 / 0.68 ≈ 55.9, cut to whole numbers 45
		// and 55.
		assertArrayEquals(new int[] { 38, 45, 55 }, scores, "95% of the 40$ the orders are worth, then /0.68 and 0.81/0.68 of it");
		// Each row is a score and the best stars expected after it; the last scores only the
		// 2-star threshold after 3 were won, so the best stays 3.
		int[][] scoreAndBest = { { scores[0] - 1, 0 }, { scores[0], 1 }, { scores[2], 3 }, { scores[1], 3 } };
		for (int[] row : scoreAndBest) {
			GameBoard.score = row[0];
			new ResultScreen();
			assertEquals(row[1], CareerState.progress[0].stars, "score " + row[0]);
		}
	}

	@Test
	void aBrokenRecordStartsAFreshCareer() throws Exception {
		// Bytes that are not a career record; load must fall back to a fresh career, with no stars
		// and choices {0, -1}.
		Files.write(records.resolve("UserCareer.rec"), "junk junk junk".getBytes());
		CareerState.load();
		assertEquals(0, CareerState.progress[0].stars);
		assertArrayEquals(new int[] { 0, -1 }, CareerState.choices);
	}

	@Test
	void aFailedSaveIsReported() throws Exception {
		// A path under a regular file cannot be made into a folder, so the save fails and its
		// error must show up on standard error, caught here.
		System.setProperty("dormerix.records", Files.createFile(records.resolve("a file")).resolve("records").toString());
		PrintStream err = System.err;
		ByteArrayOutputStream report = new ByteArrayOutputStream();
		System.setErr(new PrintStream(report));
		try {
			CareerState.save();
		} finally {
			// Standard error is restored even if save throws.
			System.setErr(err);
		}
		assertTrue(report.toString().contains("Career saving error"), report.toString());
	}

	@Test
	void theSavedOvenChoicesDecideTheOvensAndTheirSpeed() {
		CareerState.load();
		CareerState.choices[0] = 3;
		CareerState.choices[1] = 1;
		CareerState.save();
		// The test expects choices[1] = 1 to enable the second oven and choices[0] = 3 to bake in
		// Oven.timeLimits[3].
		Oven oven = PlayTest.ovenWithFirstOrder();
		assertTrue(GameBoard.ovens[1].enabled);
		Play.run(Oven.timeLimits[3]);
		assertEquals(2, oven.state);
	}

	@Test
	void theCareerLevelAddsItsWeightToEachOrdersTime() {
		CareerState.load();
		CareerState.currentLevel = 2;
		CareerState.save();
		Play.start(2);
		Play.waitForOrder();
		// After 17 seconds the order is still open and after 21 it has timed out, matching the
		// longer time expected from career level 2.
		Play.run(17000);
		assertTrue(CustomerScreen.orderActive);
		Play.run(4000);
		assertFalse(CustomerScreen.orderActive);
	}
}
