/*
 * Checks the game's private save files: the first start writes six files with their defaults, and
 * a run's best score and unlock are read back after a restart. Deleting one file makes the next
 * start write it again with defaults, while the other files keep their values. The ints helper
 * reads each file back as big-endian ints, so tests compare whole files at once.
 */
package com.brivino.contents.puppy_full;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.io.DataInputStream;
import java.io.File;
import java.util.Arrays;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class SavedDataTest {
	/**
	 * Packs each four bytes, high byte first, into one int, the order DataOutputStream.writeInt
	 * uses; for example bytes 00 00 00 03 give 3, and a tail shorter than four bytes is dropped by
	 * the division.
	 */
	static int[] ints(Phone p, String name) throws Exception {
		try (DataInputStream in = new DataInputStream(p.activity.openFileInput(name))) {
			byte[] bytes = in.readAllBytes();
			int[] out = new int[bytes.length / 4];
			for (int i = 0; i < out.length; i++)
				out[i] = (bytes[4 * i] & 0xff) << 24 | (bytes[4 * i + 1] & 0xff) << 16 | (bytes[4 * i + 2] & 0xff) << 8 | (bytes[4 * i + 3] & 0xff);
			return out;
		}
	}

	/**
	 * Builds an array of n copies of one value, used for files whose every entry is the same, such
	 * as 32 slots of -1 for an empty inventory.
	 */
	static int[] filled(int n, int value) {
		int[] a = new int[n];
		Arrays.fill(a, value);
		return a;
	}

	@Test
	public void theFirstStartCreatesTheFilesAndALaterStartReadsThemBack() throws Exception {
		Phone p = Phone.start();
		MView v = p.view;
		for (String name : new String[] {"record", "config", "game", "inven", "lock", "charge"})
			assertTrue(name, new File(p.activity.getFilesDir(), name).exists());
		assertArrayEquals(new int[3], ints(p, "record"));
		assertArrayEquals(new int[] {0, 3, 1, 3, 1, 1}, ints(p, "config"));
		assertEquals(30, ints(p, "game").length);
		assertArrayEquals(filled(32, -1), ints(p, "inven"));
		// The lock file is compared with the view's own array, so the check holds whatever
		// defaults item_lock starts with.
		assertArrayEquals(v.item_lock, ints(p, "lock"));
		// Only the high byte of the first int is compared, so the rest of the charge file may hold
		// anything.
		assertEquals("charge keeps the empty marker", (byte) 0x9c, (byte) (ints(p, "charge")[0] >>> 24));

		// a new game without the tutorial; 9999 columns stand in for a run too long to play here
		p.play("ok; ok; ok; ok; wait 2; right; wait 1; right; ok");
		v.cm_score = 9999;
		p.play("wait 2");
		assertEquals("the 10000 m reward unlocks item 17", 21, v.SCENE);
		p.play("ok; back"); // back to the run, then back saves the record and pauses
		p.close();

		// A second start reads the files the first one wrote, so these values can only come from
		// storage.
		Phone q = Phone.start();
		assertTrue("best score " + q.view.max_cm_score, q.view.max_cm_score >= 10000);
		assertEquals(0, q.view.item_lock[17]);
		assertEquals("the others stay locked", 3, q.view.item_lock[18]);
		q.close();
	}

	@Test
	public void aLostFileComesBackWithItsDefaultsAndTheOthersAreKept() throws Exception {
		Phone p = Phone.start().play("ok; ok; down; down; down; ok; ok; right; back");
		assertEquals(1, p.view.ConfigData[0]);
		p.close();
		// delete returns true only if the file was there, so this also proves close left inven on
		// disk.
		assertTrue(new File(p.activity.getFilesDir(), "inven").delete());

		Phone q = Phone.start();
		assertEquals("config kept", 1, q.view.ConfigData[0]);
		assertEquals(0, q.view.MaxInvItem);
		assertEquals(-1, q.view.inv_selected_item);
		assertArrayEquals(filled(32, -1), ints(q, "inven"));
		q.close();
	}
}
