/*
 * Drives the Shop, reached from the main menu: buying with enough coins, refusing on too few coins
 * or a locked item, and moving the cursor with wrap-around and scrolling. MainAniValue tells which
 * dialog is showing. Balance and inventory are checked again after a restart, so a purchase must
 * be saved.
 */
package com.brivino.contents.puppy_full;

import static org.junit.Assert.assertEquals;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class ShopTest {
	/** Menu, then Shop. */
	static Phone shop() throws Exception {
		// Every shop test starts here, on scene 15.
		Phone p = Phone.start().play("ok; ok; down; ok");
		assertEquals(15, p.view.SCENE);
		return p;
	}

	@Test
	public void buyingTakesThePriceAndARestartShowsTheItemOwned() throws Exception {
		Phone p = shop();
		MView v = p.view;
		// coins as a few runs would have saved them; playing for 600 coins takes too many frames
		v.acc_coin_guage = 600;
		p.play("ok");
		assertEquals("Purchase 500 Coins", 3, v.MainAniValue);
		p.play("ok");
		assertEquals("Are you sure?", 5, v.MainAniValue);
		p.play("ok");
		assertEquals("Purchased!!", 7, v.MainAniValue);
		// 600 - 500 leaves 100, and item 0 fills the first inventory slot.
		assertEquals(100, v.acc_coin_guage);
		assertEquals(1, v.MaxInvItem);
		assertEquals(0, v.inv_item[0]);
		// ok closes Purchased!!, then ok on the same row gives the already-purchased dialog and
		// takes no coins.
		p.play("ok; wait 1; ok");
		assertEquals("already purchased", 2, v.MainAniValue);
		assertEquals(100, v.acc_coin_guage);
		assertEquals(1, v.MaxInvItem);
		p.close();

		// After a fresh start the balance and the owned item come back from saved data.
		Phone q = shop();
		assertEquals(100, q.view.acc_coin_guage);
		assertEquals(1, q.view.MaxInvItem);
		assertEquals(0, q.view.inv_item[0]);
		q.play("ok");
		assertEquals(2, q.view.MainAniValue);
		q.close();
	}

	@Test
	public void theListScrollsAndWrapsAndLeftShowsSkills() throws Exception {
		Phone p = shop();
		MView v = p.view;
		p.play("up");
		// 21 + 8 = 29, the last item, with the cursor on the ninth row.
		assertEquals("up from the first item wraps to the last, item 29", 29, v.shop_view_index + v.shop_cursor);
		assertEquals(8, v.shop_cursor);
		p.play("left");
		assertEquals("a locked item tells how to unlock it", 15, v.MainAniValue);
		// ok closes the hint, then down from item 29 goes back to item 0.
		p.play("ok; wait 1; down");
		assertEquals("down from the last wraps to the first", 0, v.shop_view_index + v.shop_cursor);
		// Ten downs from item 0: the cursor stops at row 8 and the last two scroll the window, so
		// 2 + 8 = item 10.
		p.play("down; down; down; down; down; down; down; down; down; down");
		assertEquals("the window scrolls once the cursor reaches the ninth row", 2, v.shop_view_index);
		assertEquals(8, v.shop_cursor);
		p.play("left");
		assertEquals("skills of High Jump 1", 4, v.MainAniValue);
		// The first back closes the skills dialog and the second leaves the shop.
		p.play("back; wait 1; back");
		assertEquals(3, v.SCENE);
		p.close();
	}

	@Test
	public void tooFewCoinsOrALockedItemTakesNothing() throws Exception {
		Phone p = shop();
		MView v = p.view;
		// coins as a few runs would have saved them, 40 short of item 2
		v.acc_coin_guage = 560;
		p.play("tap 160 182");
		assertEquals("a tap on the third row selects it and asks", 8, v.MainAniValue);
		assertEquals(2, v.shop_cursor);
		// The keys and taps end on the confirmation, where a tap at 205, 318 answers NO and gives
		// dialog 1.
		p.play("tap 160 318; wait 1; up; ok; ok; tap 205 318");
		assertEquals("NO on the confirmation", 1, v.MainAniValue);
		// Two ups from item 2 wrap past item 0 to item 29.
		p.play("up; up; ok");
		assertEquals(29, v.shop_view_index + v.shop_cursor);
		assertEquals("- Item locked -", 14, v.MainAniValue);
		// Neither refusal changes the balance or the inventory.
		assertEquals(560, v.acc_coin_guage);
		assertEquals(0, v.MaxInvItem);
		p.play("ok; wait 1; tap 270 440");
		assertEquals(3, v.SCENE);
		p.close();
	}
}
