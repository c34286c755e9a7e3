package com.brivino.contents.puppy_full;

import static com.brivino.contents.puppy_full.PlayTest.until;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class GameOverTest {

	/** Plays until the game-over screen takes keys; returns the score the run ended with. */
	static int gameOver(Phone p) throws Exception {
		MView v = p.view;
		// Lets play run a few frames before its fields are changed.
		p.frames(5);
		// The last heart, and 120 coins banked in earlier zones; being pushed off the left edge
		// takes about twenty seconds of play (PlayTest), so the puppy is put just past it.
		v.heart_no = 1;
		v.acc_coin_guage = 120;
		PlayTest.setPuppy(v, "pos_x", -40);
		// One frame takes the last heart; gameover_mode is 1 while the scene is still 5.
		p.frames(1);
		assertEquals(1, v.gameover_mode);
		assertEquals(5, v.SCENE);
		until(p, 40, "game-over screen", () -> v.SCENE == 10);
		// Read before any key, so it is the score the run ended with.
		int score = v.cm_score;
		// An ok sent before MainAniValue reaches 7 is ignored.
		p.command("ok");
		assertEquals("keys wait for the screen", 10, v.SCENE);
		until(p, 80, "game-over screen takes keys", () -> v.MainAniValue == 7);
		return score;
	}

	@Test
	public void lastHeartGivesGameOverWhichSavesAndOkGoesToTheMainMenu() throws Exception {
		Phone p = PlayTest.play(false);
		int score = gameOver(p);
		assertTrue(score > 0);
		p.command("ok");
		assertEquals(3, p.view.SCENE);
		p.close();

		Phone q = Phone.start();
		assertEquals("best score", score, q.view.max_cm_score);
		// The 120 banked coins are saved with the score at game over.
		assertEquals("coins", 120, q.view.acc_coin_guage);
		q.close();
	}

	@Test
	public void leftOnGameOverContinuesPlay() throws Exception {
		Phone p = PlayTest.play(false);
		MView v = p.view;
		gameOver(p);
		// left passes through scene 4 and returns to play with three hearts.
		p.command("left");
		assertEquals(4, v.SCENE);
		until(p, 5, "play again", () -> v.SCENE == 5);
		assertEquals(3, v.heart_no);
		assertEquals(0, v.gameover_mode);
		assertTrue(v.continue_mode > 0);
		int score = v.cm_score;
		// The score grows from where it stopped, so a continue keeps it.
		p.frames(5);
		assertEquals(5, v.SCENE);
		assertTrue(v.cm_score > score);
		p.close();
	}
}
