/*
 * Checks the settings screen (scene 13). It covers how keys and taps change the six ConfigData
 * values, and that the volume level reaches the music player. It also checks that the speed level
 * changes the frame period at once, and that leaving with back or the back box saves the values
 * for the next Phone.start. The players list is filled by a ShadowMediaPlayer create listener that
 * must be registered before the menu plays, so volume() reads the player created last.
 */
package com.brivino.contents.puppy_full;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;

import java.util.ArrayList;
import java.util.List;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowMediaPlayer;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class ConfigTest {
	/**
	 * Shadows of each MediaPlayer created after the listener is set, in creation order.
	 */
	final List<ShadowMediaPlayer> players = new ArrayList<>();

	/** Menu, Config, and ok closes the sound tip. */
	Phone config() throws Exception {
		ShadowMediaPlayer.setCreateListener((player, shadow) -> players.add(shadow));
		Phone p = Phone.start().play("ok; ok; down; down; down; ok");
		assertEquals(13, p.view.SCENE);
		p.play("ok");
		return p;
	}

	/**
	 * Throws if no player was created yet. The tests expect level n to play at n fifths, so level
	 * 4 gives 0.8.
	 */
	float volume() {
		return players.get(players.size() - 1).getLeftVolume();
	}

	/** The frame period runUI worked out for the last frame (a frame that overran it sleeps 20 ms instead). */
	static long period(Phone p) throws Exception {
		// An interval of exactly 20 marks a frame that overran, so up to five more frames are run
		// looking for one that did not. The sum is then the period; for example, speed 4 gives 140
		// - 60 = 80.
		for (int i = 0; i < 5 && p.view.interval == 20; i++) p.frames(1);
		return p.view.interval + p.view.nT;
	}

	@Test
	public void backSavesTheSixSettingsAndARestartedGameUsesThem() throws Exception {
		Phone p = config();
		assertArrayEquals("first start", new int[] {0, 3, 1, 3, 1, 1}, p.view.ConfigData);
		// Right changes the row under the cursor and down moves to the next row. Toggles flip 0
		// and 1 and the levels go from 3 to 4; back then leaves for the main menu.
		p.play("right; down; right; down; right; down; right; down; right; down; right; back");
		assertEquals(3, p.view.SCENE);
		p.close();

		// Cleared so volume() reads the restarted phone's player, not the first phone's.
		players.clear();
		Phone q = Phone.start().play("ok; ok; wait 4");
		MView v = q.view;
		assertArrayEquals(new int[] {1, 4, 0, 4, 0, 0}, v.ConfigData);
		assertEquals("volume level 4 of 5", 0.8f, volume(), 0.001f);
		assertEquals("speed 4: 140 - 4 * 15 ms a frame", 80, period(q));
		q.close();
	}

	@Test
	public void keysAndTapsChangeSettingsAsConfigKeySays() throws Exception {
		ShadowMediaPlayer.setCreateListener((player, shadow) -> players.add(shadow));
		Phone p = Phone.start().play("ok; ok; down; down; down; ok; down; left");
		MView v = p.view;
		assertEquals("the tip takes no other key", 0, v.config_cursor);
		assertArrayEquals(new int[] {0, 3, 1, 3, 1, 1}, v.ConfigData);
		p.play("tap 160 200");
		assertEquals("a tap beside the tip's OK", 255, v.MainAniValue);
		p.play("tap 160 305");
		assertEquals("a tap on OK", 2, v.MainAniValue);

		// Three flips starting from 0 end at 1.
		p.play("ok; left; tap 160 200");
		assertEquals("toggles flip with ok, left and a tap", 1, v.ConfigData[0]);
		p.play("down; right; right");
		assertEquals("levels go up to 5", 5, v.ConfigData[1]);
		assertEquals(1.0f, volume(), 0.001f);
		p.play("right");
		assertEquals("and wrap to 0", 0, v.ConfigData[1]);
		p.play("left");
		assertEquals("left wraps 0 to 5", 5, v.ConfigData[1]);
		// Four lefts from 5 leave level 1, a volume of 0.2.
		p.play("left; left; left; left");
		assertEquals("the volume reaches the player", 0.2f, volume(), 0.001f);

		// From row 1, two downs reach row 3, and a tap there raises its level from 3 to 4.
		p.play("down; down; tap 160 200");
		assertEquals(4, v.ConfigData[3]);
		assertEquals("the speed takes effect at once", 80, period(p));
		// Four ups from row 3 pass 2, 1 and 0, then wrap to 5.
		p.play("up; up; up; up");
		assertEquals("up from the first setting wraps to the last", 5, v.config_cursor);
		p.play("down");
		assertEquals(0, v.config_cursor);

		p.play("tap 270 440");
		assertEquals("a tap on the back box leaves", 3, v.SCENE);
		p.close();
		Phone q = Phone.start();
		// Volume stays at 1 from the lefts above, and speed at 4 from the tap.
		assertArrayEquals("and saves", new int[] {1, 1, 1, 4, 1, 1}, q.view.ConfigData);
		q.close();
	}
}
