/*
 * Checks the dress room (scene 19). It covers wearing and taking off an owned item by key or tap,
 * the abilities and gauge bonus the item gives, that the choice survives a restart, and the notice
 * shown when nothing is owned. dressRoomWithItem11 starts from ShopTest.shop, sets the coin total
 * directly and buys item 11, so inv_item[0] holds it before the dress room opens.
 */
package com.brivino.contents.puppy_full;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class DressRoomTest {
	/** Buys High Jump 2 (item 11, 2500 coins) in the shop and goes on to the dress room. */
	static Phone dressRoomWithItem11() throws Exception {
		Phone p = ShopTest.shop();
		// coins as runs would have saved them; playing for 2500 coins takes too many frames
		p.view.acc_coin_guage = 2500;
		// Eleven downs from the shop's first item reach item 11. The ok presses buy it, and back
		// returns to the main menu with the cursor still on Shop.
		p.play("down; down; down; down; down; down; down; down; down; down; down; ok; ok; ok; ok; wait 1; back");
		assertEquals(11, p.view.inv_item[0]);
		p.play("down; ok");
		assertEquals(19, p.view.SCENE);
		return p;
	}

	@Test
	public void choosingAnItemWearsItAndTheNextStartStillWearsIt() throws Exception {
		Phone p = dressRoomWithItem11();
		MView v = p.view;
		p.play("ok");
		assertEquals(11, v.inv_selected_item);
		// inv_ablity holds the item's five values; the last, 15, also shows up as meat_guage[0].
		assertArrayEquals("item_info[11]", new int[] {1, 0, 0, 0, 15}, v.inv_ablity);
		assertEquals("its gauge bonus", 15, v.meat_guage[0]);
		p.close();

		// A fresh start puts the main menu cursor back on Start, so two downs reach the dress
		// room, already wearing item 11.
		Phone q = Phone.start().play("ok; ok; down; down; ok");
		v = q.view;
		assertEquals(11, v.inv_selected_item);
		q.play("ok");
		assertEquals("choosing it again takes it off", -1, v.inv_selected_item);
		assertArrayEquals(new int[5], v.inv_ablity);
		q.play("back");
		assertEquals(3, v.SCENE);
		q.close();
		Phone r = Phone.start();
		assertEquals("saved taken off", -1, r.view.inv_selected_item);
		r.close();
	}

	@Test
	public void tapsAndLeftFollowInvenKey() throws Exception {
		Phone p = dressRoomWithItem11();
		MView v = p.view;
		p.play("left");
		assertEquals("skills", 3, v.MainAniValue);
		// While the skills box is up, neither a tap on the first owned row at y 103 nor one beside
		// OK closes it.
		p.play("tap 160 103");
		assertEquals("taps beside OK leave the skills up", 3, v.MainAniValue);
		// Y 318 closes the skills box; y 200 lies below the only owned row, so nothing is worn.
		p.play("tap 160 318; tap 160 200");
		assertEquals("a tap below the owned rows", -1, v.inv_selected_item);
		p.play("tap 160 103");
		assertEquals("a tap on the row wears it", 11, v.inv_selected_item);
		p.play("tap 160 103");
		assertEquals(-1, v.inv_selected_item);
		assertEquals(0, v.meat_guage[0]);
		p.play("tap 270 440");
		assertEquals(3, v.SCENE);
		p.close();
	}

	@Test
	public void withNothingOwnedItSaysSoAndAnyConfirmLeaves() throws Exception {
		Phone p = Phone.start().play("ok; ok; down; down; ok");
		MView v = p.view;
		assertEquals("Do not have any clothes.", 2, v.MainAniValue);
		// Left and a mid-screen tap keep the notice up; only the tap on its OK at y 318 leaves.
		p.play("left; tap 160 200");
		assertEquals(19, v.SCENE);
		p.play("tap 160 318");
		assertEquals(3, v.SCENE);
		p.close();
	}
}
