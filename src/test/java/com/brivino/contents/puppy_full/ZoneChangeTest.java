/*
 * Checks the zone change in the middle of a turn. The test waits for the start countdown in
 * category 1, then sets zone_change_tick to its last tick so that the change comes within a few
 * hops. A coin placed in the blank stretch must scroll with the map, and scene 6 must run toward
 * map 2. Back in scene 5, the test checks that category 2 images are loaded and the old ones
 * released, and that coin_guage is banked into acc_coin_guage. A fresh Phone then finds the banked
 * coins and zone 2 restored.
 */
package com.brivino.contents.puppy_full;

import static com.brivino.contents.puppy_full.PlayTest.until;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class ZoneChangeTest {

	@Test
	public void turnTicksRunningOutChangeZoneAndPlayGoesOnInTheNextCategory() throws Exception {
		Phone p = PlayTest.play(false);
		MView v = p.view;
		until(p, 80, "the countdown ends", () -> v.start_step == 0);
		assertEquals(1, v.map_category);
		// A turn lasts 600 map columns, minutes of play; its tick count is set to the last one.
		v.zone_change_tick = 599;
		// The loop hops until the blank stretch has begun and at least one column has scrolled. It
		// is capped at 60 hops, so if the change never comes, the asserts below fail instead of
		// the loop running forever.
		for (int i = 0; i < 60 && v.SCENE == 5 && !(v.changezone_blank == 1 && v.pattern_array > 0); i++) PlayTest.hop(p);
		// In the blank stretch before the change, a coin put ahead scrolls on with the map.
		v.map[5][13] = 4;
		int at = v.pattern_array;
		until(p, 30, "two columns on", () -> v.pattern_array == at + 2);
		// After two columns of scrolling, the coin placed at column 13 sits at column 11.
		assertEquals(4, v.map[5][11]);
		for (int i = 0; i < 60 && v.SCENE == 5; i++) PlayTest.hop(p);
		assertEquals("zone change scene", 6, v.SCENE);
		assertEquals(1, v.turn_step);
		assertEquals(2, v.changezone_destinyMap);
		// The coin count is taken before the change so it can be compared with the banked total
		// afterwards.
		int coins = v.coin_guage;
		assertTrue(coins > 0);
		// The loop is capped at 250 hops, which is the time scene 6 has to hand play back to scene
		// 5.
		for (int i = 0; i < 250 && v.SCENE != 5; i++) PlayTest.hop(p);
		assertEquals(5, v.SCENE);

		assertEquals("next category", 2, v.map_category);
		assertNotNull("its background", v.img_bg_hog.Img);
		assertNotNull("its blocks", v.img_tong[0].Img);
		assertNull("the last zone's blocks are gone", v.img_fruit[0].Img);
		assertEquals("coins banked", coins, v.acc_coin_guage);
		assertEquals(0, v.coin_guage);
		assertEquals(1, v.g_GameDB[17]);
		int score = v.cm_score;
		// Ten more hops must stay in scene 5 and category 2 and raise the score.
		for (int i = 0; i < 10; i++) PlayTest.hop(p);
		assertEquals(5, v.SCENE);
		assertEquals(2, v.map_category);
		assertTrue("play goes on", v.cm_score > score);
		assertEquals(3, v.heart_no);
		p.close();

		Phone q = Phone.start();
		assertEquals("banked coins are saved", coins, q.view.acc_coin_guage);
		assertEquals("and the zone", 2, q.view.g_GameDB[10]);
		q.close();
	}
}
