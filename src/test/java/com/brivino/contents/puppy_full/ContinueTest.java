/*
 * Checks the Start submenu's Continue and New entries, with and without a saved best score.
 * restartWithRecord plays a short run and leaves it so max_cm_score is saved, then starts a new
 * phone at the main menu. The tests read submenu_cur, MainAniValue and SCENE to see which box or
 * scene each key or tap reaches.
 */
package com.brivino.contents.puppy_full;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class ContinueTest {
	/** Plays a new game for a few frames and leaves it with back, which saves the best score; then restarts. */
	static Phone restartWithRecord() throws Exception {
		Phone p = Phone.start().play("ok; ok; ok; ok; wait 2; right; wait 1; right; ok; wait 3; back");
		assertTrue(p.view.max_cm_score > 0);
		p.close();
		return Phone.start().play("ok; ok");
	}

	@Test
	public void continueOverARecordStartsPlayWithThreeHearts() throws Exception {
		Phone p = restartWithRecord();
		MView v = p.view;
		p.play("ok");
		// With a record, the submenu opens on Continue (1); without one it opens on New (0).
		assertEquals("the cursor starts on Continue", 1, v.submenu_cur);
		p.play("ok; wait 1");
		assertEquals(5, v.SCENE);
		assertEquals(3, v.heart_no);
		assertEquals(1, v.continue_mode);
		p.close();
	}

	@Test
	public void continueWithoutARecordSaysNoSavedData() throws Exception {
		Phone p = Phone.start().play("ok; ok; ok");
		MView v = p.view;
		assertEquals("the cursor starts on New", 0, v.submenu_cur);
		p.play("down; ok");
		assertEquals("No saved data", 100, v.MainAniValue);
		p.play("ok");
		assertEquals("back to the submenu", 2, v.MainAniValue);
		// Ok on Continue brings the notice up again, and back closes it just as ok did.
		p.play("ok; back");
		assertEquals(2, v.MainAniValue);
		p.play("ok; tap 160 200");
		assertEquals("a tap beside OK", 100, v.MainAniValue);
		// Y 318 hits the notice's OK, while y 200 beside it left the notice up.
		p.play("tap 160 318");
		assertEquals(2, v.MainAniValue);
		assertEquals(3, v.SCENE);
		p.close();
	}

	@Test
	public void newOverARecordAsksFirstNoKeepsTheDataYesStartsOver() throws Exception {
		Phone p = restartWithRecord();
		MView v = p.view;
		int best = v.max_cm_score;
		// Up from Continue reaches New; with a record, ok asks before starting over.
		p.play("ok; up; ok");
		assertEquals("asks first", 200, v.MainAniValue);
		// Right moves to NO and ok answers it, returning to the submenu.
		p.play("right; ok");
		assertEquals(2, v.MainAniValue);
		p.play("ok; tap 205 318");
		assertEquals("a tap on NO", 2, v.MainAniValue);
		assertEquals("no new game", 3, v.SCENE);
		assertEquals(best, v.max_cm_score);

		// The first ok opens the question again and the second takes its first choice, YES, which
		// starts the opening (scene 2).
		p.play("ok; ok");
		assertEquals("YES is chosen first", 2, v.SCENE);
		// Right skips the opening; right then ok answers No at the tutorial question.
		p.play("right; wait 1; right; ok");
		assertEquals(5, v.SCENE);
		assertEquals("a new run, not a continued one", 0, v.continue_mode);
		p.close();
	}
}
