/*
 * Plays the tutorial with the PlayTest helpers. Clearing every step pays 500 coins once and saves
 * them; a 320 px tall screen keeps its height; failing brings the retry question, scene 18, where
 * Yes starts the tutorial again and No switches to normal play.
 */
package com.brivino.contents.puppy_full;

import static com.brivino.contents.puppy_full.PlayTest.until;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class TutorialTest {

	@Test
	public void yesRunsTheTutorialStepByStepAndClearingPays500CoinsOnce() throws Exception {
		Phone p = PlayTest.play(true);
		MView v = p.view;
		assertEquals(1, v.is_tutorial);
		int step = 0;
		// Each frame the step may stay or move on by one, pattern 33 must stay in force, and hop
		// jumps blocks so the puppy lives; the loop stops after 450 frames or when the tutorial
		// ends.
		for (int i = 0; i < 450 && v.is_tutorial == 1; i++) {
			assertEquals(33, v.pattern_change);
			assertEquals(5, v.SCENE);
			assertTrue("step " + step + " to " + v.tutorial_step,
					v.tutorial_step == step || v.tutorial_step == step + 1);
			step = v.tutorial_step;
			PlayTest.hop(p);
		}
		// step holds the last value seen while the tutorial was on.
		assertEquals("cleared after step", 12, step);
		assertEquals(0, v.is_tutorial);
		assertEquals(500, v.acc_coin_guage);
		p.close();

		Phone q = Phone.start();
		MView w = q.view;
		// The fastest speed is set again on the new view to keep this second run short.
		w.ConfigData[3] = 5;
		assertEquals("saved", 500, w.acc_coin_guage);
		// Start (Continue is offered first now), New, yes to starting over, opening skipped
		q.play("ok; ok; ok; up; ok; ok; wait 3; ok; wait 3; right; wait 5");
		assertEquals(17, w.SCENE);
		q.play("left; ok");
		// Waiting for step 1 shows the tutorial really started before it is jumped to its end.
		until(q, 5, "tutorial runs", () -> w.tutorial_step == 1);
		// Clearing takes about twenty seconds; the tutorial is moved on to its last step.
		w.tutorial_step = 12;
		until(q, 30, "cleared again", () -> w.is_tutorial == 0);
		// The balance is still 500, so the second clear paid nothing.
		assertEquals("paid once", 500, w.acc_coin_guage);
		q.close();
	}

	@Test
	@Config(qualifiers = "h320dp")
	public void onA320PxTallScreenTheTutorialHintsLeaveTheScreenHeightAsItWas() throws Exception {
		Phone p = PlayTest.play(true);
		MView v = p.view;
		until(p, 5, "tutorial runs", () -> v.tutorial_step == 1);
		p.frames(3);
		// The hints have been drawn for a few frames, and swHeight must still be the screen's 320.
		assertEquals(320, v.swHeight);
		p.close();
	}

	@Test
	public void failedTutorialAsksToRetryAndYesRetriesAndNoPlays() throws Exception {
		Phone p = PlayTest.play(true);
		MView v = p.view;
		// With no input the puppy fails the tutorial within 120 frames.
		until(p, 120, "retry question", () -> v.SCENE == 18);
		assertEquals(1, v.is_tutorial);

		// Yes sits 40 px left of the screen centre.
		p.command("tap " + (v.halfX - 40) + " " + v.halfY);
		assertEquals("Yes", 5, v.SCENE);
		assertEquals(1, v.is_tutorial);
		assertEquals(3, v.heart_no);
		assertEquals(0, v.cm_score);
		until(p, 5, "from the first step", () -> v.tutorial_step == 1);
		// A pattern_array under 5 shows the patterns started over.
		assertTrue(v.pattern_array < 5);
		assertEquals(33, v.pattern_change);
		until(p, 120, "retry question again", () -> v.SCENE == 18);

		p.play("right; ok");
		assertEquals("No", 5, v.SCENE);
		assertEquals(0, v.is_tutorial);
		assertEquals(3, v.heart_no);
		// No turns the tutorial off and clears pattern_change, and start_step then rises as normal
		// play counts down.
		assertEquals(0, v.pattern_change);
		until(p, 3, "the countdown of normal play", () -> v.start_step > 0);
		int score = v.cm_score;
		p.frames(5);
		assertEquals(5, v.SCENE);
		assertTrue(v.cm_score > score);
		p.close();
	}
}
