package com.brivino.contents.puppy_full;

import static org.junit.Assert.assertEquals;

import android.view.KeyEvent;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class PauseTest {
	/** From the main menu: Start, New, skip the opening, No at the tutorial question, three frames of play. */
	static final String NEW_GAME = "ok; wait 3; ok; wait 3; right; wait 5; right; ok; wait 3";
	/** Logo and splash skipped (one press skips both: its release counts too), intro, then NEW_GAME. */
	static final String PLAY = "ok; ok; " + NEW_GAME;

	@Test
	public void backOrThePauseBoxPausesAndResumeReturnsToTheSameSceneAndStep() throws Exception {
		Phone p = Phone.start().play(PLAY);
		MView v = p.view;
		assertEquals(5, v.SCENE);
		int step = v.MainAniValue, score = v.cm_score;
		// The frame lets the pause screen take keys.
		p.play("back; wait 1");
		assertEquals(9, v.SCENE);
		p.key(KeyEvent.KEYCODE_DPAD_CENTER); // Resume, read before a frame can redo the step
		assertEquals(5, v.SCENE);
		assertEquals(step, v.MainAniValue);
		assertEquals(score, v.cm_score);
		// The pause box is at 80 440; at 200 440 the tap is a jump instead.
		p.play("wait 2; tap 80 440");
		assertEquals(9, v.SCENE);
		// back on the pause screen resumes as well.
		p.play("wait 1; back");
		assertEquals(5, v.SCENE);
		p.close();
	}

	@Test
	public void helpSettingsShopAndDressRoomOpenFromPauseAndReturnAndQuitGoesToTheMainMenu() throws Exception {
		Phone p = Phone.start().play(PLAY + "; back; wait 1");
		MView v = p.view;
		// Entries at x 200: Resume at y 112 and Help at 163.
		p.play("tap 200 163"); // the Help entry
		assertEquals(12, v.SCENE);
		p.play("wait 1; back; wait 1");
		assertEquals(9, v.SCENE);
		// The cursor stays on the entry last opened, so each down reaches the next one: settings,
		// shop, dress room, then quit.
		p.play("down; ok");
		assertEquals(13, v.SCENE);
		p.play("back; back; wait 1"); // the first back closes the settings tip
		assertEquals(9, v.SCENE);
		p.play("down; ok");
		assertEquals(15, v.SCENE);
		p.play("back; wait 1");
		assertEquals(9, v.SCENE);
		p.play("down; ok");
		assertEquals(19, v.SCENE);
		p.play("back; wait 1");
		assertEquals(9, v.SCENE);
		p.play("down; ok");
		assertEquals(3, v.SCENE);
		p.close();
	}

	@Test
	public void pauseMenuWrapsAndOnlyTheBoxPausesPlay() throws Exception {
		Phone p = Phone.start().play(PLAY);
		MView v = p.view;
		p.play("tap 200 440"); // right of the pause box: a jump
		assertEquals(5, v.SCENE);
		assertEquals(1, v.key_ok);
		p.play("back; wait 1; up");
		// Up from Resume wraps to the sixth entry, 5.
		assertEquals(5, v.pause_cur);
		p.play("down");
		assertEquals(0, v.pause_cur);
		// A tap on no entry keeps the game paused.
		p.play("tap 20 20"); // on no entry
		assertEquals(9, v.SCENE);
		p.play("tap 200 112"); // the Resume entry
		assertEquals(5, v.SCENE);
		p.close();
	}
}
