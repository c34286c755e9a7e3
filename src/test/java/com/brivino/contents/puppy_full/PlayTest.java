package com.brivino.contents.puppy_full;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.lang.reflect.Field;
import java.util.Random;
import java.util.function.BooleanSupplier;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class PlayTest {

	/** Start, New game, opening skipped, then Yes or No at the tutorial question. */
	static Phone play(boolean tutorial) throws Exception {
		Phone p = Phone.start();
		// The fastest Speed the Settings offer (5: 65 ms a frame, not 95) keeps the run short.
		p.view.ConfigData[3] = 5;
		p.play("ok; ok; ok; ok; wait 3; ok; wait 3; right; wait 5");
		assertEquals(17, p.view.SCENE);
		p.play(tutorial ? "left; ok" : "right; ok");
		assertEquals(5, p.view.SCENE);
		return p;
	}

	/** A field of the puppy (its class is private to MView). */
	static int puppy(MView v, String field) {
		try {
			Object pup = v.puppy;
			// getDeclaredField finds only fields declared on the puppy's own class, not on a
			// superclass.
			Field f = pup.getClass().getDeclaredField(field);
			f.setAccessible(true);
			return f.getInt(pup);
		} catch (ReflectiveOperationException e) {
			// The reflective failure is rethrown unchecked so that BooleanSupplier lambdas passed
			// to until can call this.
			throw new AssertionError(e);
		}
	}

	static void setPuppy(MView v, String field, int value) throws Exception {
		Object pup = v.puppy;
		Field f = pup.getClass().getDeclaredField(field);
		f.setAccessible(true);
		f.setInt(pup, value);
	}

	static int y(MView v) {
		return puppy(v, "pos_y");
	}

	static int x(MView v) {
		return puppy(v, "pos_x");
	}

	/** Runs frames until the condition holds; fails after max frames. Returns the frames run. */
	static int until(Phone p, int max, String what, BooleanSupplier done) throws Exception {
		// The condition is checked before each frame, so this returns 0 when it already holds.
		for (int i = 0; i < max; i++) {
			if (done.getAsBoolean()) return i;
			p.frames(1);
		}
		// One last check after the final frame, so a condition met on frame max still passes.
		assertTrue(what, done.getAsBoolean());
		return max;
	}

	static boolean solid(int tile) {
		// Only tiles 1 to 3 count as something to jump over.
		return tile > 0 && tile < 4;
	}

	/** Presses ok (one frame) when a block or spring is just ahead of the standing puppy, twice
	 *  for a two-high wall; otherwise runs one frame. */
	static void hop(Phone p) throws Exception {
		MView v = p.view;
		// Map column one tile (24 px) ahead of the puppy, counting the scroll offset: x 64 and
		// _tempx 10 give (64 + 24 + 10) / 24 = 4.
		int c = (x(v) + 24 + v._tempx) / 24;
		// c stays below 14 because c + 1 is read too. y 239 is the standing height, and key_ok 0
		// means no jump is under way.
		if (c >= 0 && c < 14 && y(v) == 239 && v.key_ok == 0
				&& (solid(v.map[9][c]) || solid(v.map[9][c + 1]))) {
			// A solid tile on row 8 above the block means a two-high wall, which needs a second
			// press in the air.
			boolean twice = solid(v.map[8][c]) || solid(v.map[8][c + 1]);
			p.command("ok");
			if (twice) {
				p.frames(1);
				p.command("ok");
			}
		} else {
			p.frames(1);
		}
	}

	/** Row and column of the first cell holding tile, or null. */
	static int[] find(MView v, int tile) {
		for (int c = 0; c < 15; c++)
			for (int r = 0; r < 10; r++)
				if (v.map[r][c] == tile) return new int[] {r, c};
		return null;
	}

	/** Double-jumps so that the top of the jump meets the tile on map row 6; returns once the
	 *  tile is off the map. */
	static void catchTile(Phone p, int tile) throws Exception {
		MView v = p.view;
		int pressed = -1;
		for (int i = 0; i < 60; i++) {
			int[] at = find(v, tile);
			if (at == null) return;
			assertEquals("row of tile " + tile, 6, at[0]);
			// the top frames come 5 to 7 frames after the first press
			boolean press = pressed < 0 && y(v) == 239 && v.key_ok == 0
					&& at[1] * 24 - v._tempx - 142 <= 12 * v.getScrollSpeed();
			if (press) pressed = i;
			// The second press, three frames after the first, makes it a double jump.
			if (press || (pressed >= 0 && i == pressed + 3)) p.command("ok");
			else p.frames(1);
		}
		throw new AssertionError("tile " + tile + " still on the map");
	}

	/** The game's dice, with the RandRatio roll inside one check method loaded. */
	static class Dice extends Random {
		String check;
		int roll;

		Dice(MView v, String check, int roll) {
			this.check = check;
			this.roll = roll;
			// Built dice replace the view's random source at once.
			v.ran = this;
		}

		@Override
		public int nextInt() {
			// Only nextInt() made while the named method is on the call stack returns the loaded
			// roll. nextInt(bound) and the other draws are left alone.
			if (check != null && StackWalker.getInstance().walk(
					s -> s.anyMatch(f -> f.getMethodName().equals(check)))) return roll;
			return super.nextInt();
		}
	}

	@Test
	public void noPlaysScrollsJumpsTakesCoinsAndABlockPushesOffTheEdge() throws Exception {
		Phone p = play(false);
		MView v = p.view;
		assertEquals(0, v.is_tutorial);
		// The patterns after the first-run one are drawn from four; marking the spring and the
		// coin-only ones as just used makes block pattern 34 the next pick.
		v.spent_map_no[0] = 0;
		v.spent_map_no[1] = 2;
		v.spent_map_no[2] = 3;
		p.frames(2);
		int score = v.cm_score;

		p.command("ok");
		assertEquals(1, v.key_ok);
		assertTrue("rises " + y(v), y(v) < 239);
		p.frames(2);
		int top = y(v);
		// A tap counts as a jump key just like ok.
		p.command("tap 160 200");
		assertEquals("second jump in the air", 2, v.key_ok);
		p.frames(2);
		assertTrue("higher than one jump " + y(v), y(v) < top);
		p.command("ok");
		assertEquals("no third jump", 2, v.key_ok);
		until(p, 15, "lands", () -> y(v) == 239 && puppy(v, "down_state") == 0);
		assertTrue("the map scrolls a column a metre", v.cm_score > score);

		until(p, 80, "a coin is taken", () -> v.coin_guage > 0);
		until(p, 150, "a block pushes back", () -> x(v) < 140);
		assertEquals(3, v.heart_no);
		until(p, 60, "pushed off the left edge", () -> v.heart_no < 3);
		assertEquals(2, v.heart_no);
		assertTrue(v.continue_mode > 0);
		// carried back in: no jump while the puppy is still left of x 60
		p.command("ok");
		assertEquals(0, v.key_ok);
		score = v.cm_score;
		int back = x(v);
		p.frames(8);
		assertEquals(5, v.SCENE);
		assertTrue("score goes on", v.cm_score > score);
		assertTrue("carried right", x(v) > back);
		p.close();
	}
}
