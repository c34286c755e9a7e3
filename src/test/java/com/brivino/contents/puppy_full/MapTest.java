/*
 * Checks that play loads the map into its pattern tables and scrolls new columns in from them. The
 * nine groups of pattern starts must follow one another without gaps, each pattern taking p_size
 * times 7 entries, and together they must cover all of puppy_map.data. Each category that play
 * visits must hold at least one meat tile.
 */
package com.brivino.contents.puppy_full;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class MapTest {
	@Test
	public void playReadsMapDatAndScrollsItsPatterns() throws Exception {
		// logo and splash (a press and its release), intro, Start, New, skip the opening
		Phone p = Phone.start().play("ok; ok; ok; ok; wait 3; right; wait 5");
		MView v = p.view;
		assertEquals(17, v.SCENE);
		p.play("right; ok");
		assertEquals(5, v.SCENE);
		assertEquals(0, v.is_tutorial);

		assertArrayEquals(new byte[] {48, 27, 24, 24, 29, 3, 3, 24, 1}, v.pattern_no);
		assertArrayEquals(new int[] {0, 48, 75, 99, 123, 152, 155, 158, 182}, v.p_size_pos);
		int offset = 0;
		int[][] groups = {v.dog_p, v.hog_p, v.don_p, v.cat_p, v.oct_p, v.gho_p, v.coin_p, v.meat_p, v.hell_p};
		// n counts patterns across all groups, so each start must equal the running sum of the
		// earlier patterns' p_size * 7.
		for (int g = 0, n = 0; g < groups.length; g++) {
			for (int start : groups[g]) {
				assertEquals(offset, start);
				offset += v.p_size[n++] * 7;
			}
		}
		assertEquals(offset, v.puppy_map.data.length);
		// meat items (5, 6), as each category reads its values, in every group that play visits
		for (int c : new int[] {1, 2, 3, 4, 5, 8}) {
			int meat = 0, block = v.map_block_no[c];
			for (int i = groups[c - 1][0]; i < groups[c][0]; i++) {
				int tile = v.puppy_map.data[i];
				// Categories 2 to 5 store tiles offset by their map_block_no. Values above the
				// block map to tile - block + 1, and the rest fold to at most 1. With a block of
				// 10, tile 14 reads as 5 and tile 3 as 1.
				if (c > 1 && c < 6) tile = tile > block ? tile - block + 1 : Math.min(tile, 1);
				if (tile == 5 || tile == 6) meat++;
			}
			assertTrue("meat in category " + c, meat > 0);
		}

		int columns = 0;
		for (int i = 0; i < 30; i++) {
			p.frames(10);
			// A nonzero tile in map column 14 after ten frames means a column from the patterns
			// has come in.
			for (int[] row : v.map) if (row[14] != 0) columns++;
			p.command("ok");
		}
		assertTrue("new columns from the patterns", columns > 0);
		assertTrue("score " + v.cm_score, v.cm_score > 100);
		assertTrue("coins " + v.coin_guage, v.coin_guage > 0);
		p.close();
	}
}
