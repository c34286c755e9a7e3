/*
 * Checks the item-unlock popup. Each test sets the score or the banked coins one short of a
 * milestone and plays until scene 21 opens. It then checks which item's lock entry fell to 0,
 * closes the popup and checks that play resumes in scene 5. The score test also starts a fresh
 * Phone to show that the unlock survives a restart and that the shop then offers item 17.
 */
package com.brivino.contents.puppy_full;

import static com.brivino.contents.puppy_full.PlayTest.until;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class UnlockPopupTest {

	@Test
	public void scoreMilestoneShowsThePopupAndTheShopOffersTheItemAfterARestart() throws Exception {
		Phone p = PlayTest.play(false);
		MView v = p.view;
		// A lock value of 2 means locked; unlocking sets it to 0.
		assertEquals("Payback Continue 1 starts locked", 2, v.item_lock[17]);
		p.frames(2);
		// The 10000 m milestone is hours of play; the score is set one metre short of it.
		v.cm_score = 9999;
		until(p, 10, "popup", () -> v.SCENE == 21);
		assertEquals(17, v.unlocked_item_idx);
		assertEquals(0, v.item_lock[17]);
		p.frames(1);
		assertEquals("Payback Continue 1 is possible to buy", v.tempStr);
		p.command("ok");
		assertEquals(5, v.SCENE);
		int score = v.cm_score;
		// Four frames past the milestone must leave scene 5 in place while the score still rises,
		// so the popup fires only once.
		p.frames(4);
		assertEquals("passing the milestone again shows nothing", 5, v.SCENE);
		assertTrue(v.cm_score > score);
		p.close();

		Phone q = Phone.start();
		MView w = q.view;
		assertEquals(0, w.item_lock[17]);
		// Item 18 is still locked (3) because only the score milestone was passed.
		assertEquals(3, w.item_lock[18]);
		// main menu, Shop, down to item 17, buy
		q.play("ok; ok; down; ok; wait 2");
		assertEquals(15, w.SCENE);
		// Seventeen presses of down from the top row reach item 17; the view index plus the cursor
		// gives the absolute row.
		for (int i = 0; i < 17; i++) q.command("down");
		assertEquals(17, w.shop_view_index + w.shop_cursor);
		q.command("ok");
		assertEquals("offered: not enough coins, not locked", 8, w.MainAniValue);
		q.close();
	}

	@Test
	public void coinMilestoneShowsItsPopupAndOnlyATapOnOkCloses() throws Exception {
		Phone p = PlayTest.play(false);
		MView v = p.view;
		// 10000 coins gathered over many runs; the next coin taken passes the milestone.
		v.acc_coin_guage = 9999;
		until(p, 120, "popup", () -> v.SCENE == 21);
		assertEquals(18, v.unlocked_item_idx);
		assertEquals(0, v.item_lock[18]);
		assertEquals(2, v.item_lock[17]);
		// A tap away from the button leaves scene 21 open; only the tap at halfX, halfY + 80
		// closes it.
		p.command("tap 160 100");
		assertEquals(21, v.SCENE);
		p.command("tap " + v.halfX + " " + (v.halfY + 80));
		assertEquals(5, v.SCENE);
		p.close();
	}
}
