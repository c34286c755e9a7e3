package com.brivino.contents.puppy_full;

import static com.brivino.contents.puppy_full.PlayTest.find;
import static com.brivino.contents.puppy_full.PlayTest.until;
import static com.brivino.contents.puppy_full.PlayTest.x;
import static com.brivino.contents.puppy_full.PlayTest.y;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.view.MotionEvent;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class SpecialItemTest {

	/** Plays (No at the question) until the countdown is over and the map fills. */
	static Phone running() throws Exception {
		Phone p = PlayTest.play(false);
		// start_step reaching 0 ends the countdown.
		until(p, 80, "the countdown ends", () -> p.view.start_step == 0);
		return p;
	}

	/** The tile's item appears on the map within max frames (the item's chance roll loaded). */
	static void appears(Phone p, int tile, int max) throws Exception {
		until(p, max, "tile " + tile, () -> find(p.view, tile) != null);
		((PlayTest.Dice) p.view.ran).check = null;
	}

	@Test
	public void heartIsTakenSpringThrowsHigherAndMeatTakenFillsTheGaugeForSuperMode() throws Exception {
		Phone p = running();
		MView v = p.view;
		// After the first-run pattern, marking the other three as just used makes the spring
		// pattern 35 the next pick.
		v.spent_map_no[0] = 0;
		v.spent_map_no[1] = 1;
		v.spent_map_no[2] = 3;
		// Two hearts, and the heart's waits (150 map columns since the last) are over.
		v.heart_no = 2;
		v.special_item_heart_tick = 151;
		v.special_item_tick = 31;
		new PlayTest.Dice(v, "check_sItem_heart_check", 5);
		appears(p, 10, 20);
		PlayTest.catchTile(p, 10);
		assertEquals("heart taken", 3, v.heart_no);

		until(p, 60, "spring", () -> find(v, 2) != null);
		int top = 239;
		boolean thrown = false;
		// The loop ends once the puppy has been thrown and has landed again.
		for (int i = 0; i < 60 && !(thrown && y(v) == 239); i++) {
			int[] at = find(v, 2);
			// the spring is under the puppy five frames after the press
			if (at != null && !thrown && y(v) == 239 && v.key_ok == 0
					&& at[1] * 24 - v._tempx - x(v) + 11 <= 10 * v.getScrollSpeed()) {
				p.command("ok");
			} else {
				p.frames(1);
			}
			thrown |= v.jump_spring == 1;
			top = Math.min(top, y(v));
		}
		assertTrue("landed on the spring", thrown);
		// A double jump does not get this high, so reaching above y 170 proves the spring throw.
		assertTrue("thrown higher than a double jump: " + top, top < 170);

		// A whole fill takes many patterns, and running the gauge down from 100 about 200 frames:
		// it is set a few meat items short of full here, the puppy takes the rest from the
		// patterns' path row, and it is set nearly empty once super mode has started.
		v.meat_guage[0] = 88;
		// hop keeps jumping blocks and springs, so the run survives while the meat items are
		// picked up.
		for (int i = 0; i < 400 && v.super_mode != 5; i++) PlayTest.hop(p);
		assertEquals("super mode from meat taken in play", 5, v.super_mode);
		assertEquals(1, v.bSuper);
		assertEquals(1, v.g_GameDB[19]);
		p.frames(2);
		assertTrue("gauge runs down", v.meat_guage[0] < 100);
		// During super mode the puppy is held at x 64.
		assertEquals(64, x(v));
		v.meat_guage[0] = 3;
		until(p, 8, "super mode ends", () -> v.super_mode == 0);
		assertEquals(0, v.bSuper);
		assertEquals(1, v.supermode_end);
		// When super mode ends, the gauge goes back to inv_ablity[4].
		assertEquals(v.inv_ablity[4], v.meat_guage[0]);
		p.close();
	}

	@Test
	public void bigSpringOnThePathThrowsThePuppyToTheTopAndPlayGoesOn() throws Exception {
		Phone p = running();
		MView v = p.view;
		// After the first-run pattern, marking the other three as just used makes pattern 36,
		// with a big spring on the path row, the next pick.
		v.spent_map_no[0] = 0;
		v.spent_map_no[1] = 1;
		v.spent_map_no[2] = 2;
		until(p, 200, "big spring", () -> find(v, 12) != null);
		until(p, 60, "taken", () -> v.special_item_kind == 12);
		int top = 239;
		for (int i = 0; i < 30 && v.special_item_ani != 0; i++) {
			p.frames(1);
			top = Math.min(top, y(v));
		}
		assertEquals("the animation ends", 0, v.special_item_ani);
		assertEquals("up to 42, then 5 px down a frame", 47, top);
		int score = v.cm_score;
		until(p, 40, "lands", () -> y(v) == 239);
		p.frames(10);
		assertEquals(5, v.SCENE);
		assertTrue("play goes on", v.cm_score > score);
		// pushed off the left edge (put just past it), the puppy loses a heart as before the ride
		PlayTest.setPuppy(v, "pos_x", -40);
		p.frames(1);
		assertEquals(2, v.heart_no);
		assertTrue(v.continue_mode > 0);
		p.close();
	}

	@Test
	public void ufoComesFromTheSecondTurnAndCarriesThePuppyAndCoinsAway() throws Exception {
		Phone p = running();
		MView v = p.view;
		// Past the 50-coin threshold, mid-turn, and the UFO's waits are over.
		v.coin_guage = 60;
		v.zone_change_tick = 100;
		v.special_item_ufo_ago_tick = 151;
		v.special_item_tick = 31;
		new PlayTest.Dice(v, "check_sItem_UFO_check", 3);
		// A small ago tick shows the check has run with the loaded roll. Even so, turn 0 must not
		// place a UFO.
		until(p, 10, "the roll is spent", () -> v.special_item_ufo_ago_tick < 5);
		assertNull("no UFO in the first turn", find(v, 9));

		v.turn_step = 1;
		v.special_item_ufo_ago_tick = 151;
		v.special_item_tick = 31;
		appears(p, 9, 30);
		PlayTest.catchTile(p, 9);
		assertEquals(9, v.special_item_kind);
		assertEquals(1, v.g_GameDB[18]);
		int coins = v.coin_guage;
		// Scroll speed 15 shows that the UFO is carrying the puppy.
		until(p, 30, "taxi speed", () -> v.getScrollSpeed() == 15);
		assertTrue("lifted " + y(v), y(v) < 200);
		assertTrue("coins taken", v.coin_guage < coins);
		p.close();
	}

	@Test
	public void balloonComesFromTheThirdTurnAndRidesTheCoinMap() throws Exception {
		Phone p = running();
		MView v = p.view;
		// Past the 30-coin threshold, mid-turn, the second turn, and the balloon's waits are over.
		v.coin_guage = 40;
		v.zone_change_tick = 100;
		v.turn_step = 1;
		v.special_item_balloon_ago_tick = 151;
		v.special_item_tick = 31;
		new PlayTest.Dice(v, "check_sItem_balloon_check", 7);
		until(p, 10, "the roll is spent", () -> v.special_item_balloon_ago_tick < 5);
		assertNull("no balloon in the second turn", find(v, 11));

		v.turn_step = 2;
		v.special_item_balloon_ago_tick = 151;
		v.special_item_tick = 31;
		appears(p, 11, 30);
		PlayTest.catchTile(p, 11);
		assertEquals(11, v.special_item_kind);
		assertEquals("coin map", 7, v.map_category);
		until(p, 30, "the ride starts", () -> v.special_item_ani == 100);
		int coins = v.coin_guage;
		int top = y(v);
		p.touch(MotionEvent.ACTION_DOWN, 160, 200);
		p.frames(6);
		// long_key stays 1 while a touch is held down.
		assertEquals(1, v.long_key);
		assertTrue("held: sinks", y(v) > top + 20);
		int low = y(v);
		p.touch(MotionEvent.ACTION_UP, 160, 200);
		p.frames(6);
		assertTrue("let go: rises", y(v) < low - 10);
		// sinking and rising through rows 5 to 7, above the spikes, meets a row of coins of every coin pattern
		for (int i = 0; i < 90 && v.coin_guage == coins; i++) {
			// Holding below y 150 and letting go above y 200 keeps the puppy swinging between the
			// coin rows.
			if (v.long_key == 0 && y(v) < 150) p.touch(MotionEvent.ACTION_DOWN, 160, 200);
			if (v.long_key == 1 && y(v) > 200) p.touch(MotionEvent.ACTION_UP, 160, 200);
			p.frames(1);
		}
		assertTrue("coins on the way", v.coin_guage > coins);
		// The touch is held until the puppy sinks onto the spikes.
		p.touch(MotionEvent.ACTION_DOWN, 160, 200);
		until(p, 30, "sinking onto the spikes ends the ride, back on the map it left",
				() -> v.map_category == 1 && v.special_item_ani == 0);
		p.touch(MotionEvent.ACTION_UP, 160, 200);
		p.close();
	}

	@Test
	public void saveItemComesOnceAndKeepsTheScoreForAContinue() throws Exception {
		Phone p = running();
		MView v = p.view;
		// The heart's waits are over and its roll is loaded, but with all three hearts it makes none.
		v.special_item_heart_tick = 151;
		v.special_item_tick = 31;
		new PlayTest.Dice(v, "check_sItem_heart_check", 5);
		until(p, 30, "save item", () -> find(v, 14) != null);
		PlayTest.catchTile(p, 14);
		int saved = v.cm_score_save;
		assertTrue(saved > 0);
		assertEquals(1, v.continue_flag);
		for (int i = 0; i < 40; i++) {
			PlayTest.hop(p);
			// Checked after every hop, so a second save item or a heart at any point fails.
			assertNull("one save item a zone", find(v, 14));
			assertNull("no heart at three", find(v, 10));
		}
		assertTrue(v.cm_score > saved);

		GameOverTest.gameOver(p);
		p.command("left");
		until(p, 5, "play again", () -> v.SCENE == 5);
		// The continue restarts from cm_score_save, not from the score at game over.
		assertEquals("from the save", saved, v.cm_score);
		p.close();
	}
}
