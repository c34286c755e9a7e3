/*
 * Checks the main menu (scene 3). Up and down wrap over its five entries. Ok or a tap on an entry
 * opens the Start submenu, shop (15), dress room (19), settings (13) or help (12). Back opens an
 * exit question (MainAniValue 800) that starts on NO. Taps on entries are 60 px apart, Start at y
 * 130 through Help at y 370, and y 60 lies above them all. Confirming YES would call System.exit
 * and end the run, so it is never done.
 */
package com.brivino.contents.puppy_full;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class MainMenuTest {
	@Test
	public void upDownWrapOkOpensEachEntryAndBackAsksToExit() throws Exception {
		Phone p = Phone.start().play("ok; ok");
		MView v = p.view;
		assertEquals(3, v.SCENE);
		p.play("up");
		assertEquals("up from Start wraps to Help", 4, v.mainmenu_cur);
		p.play("down");
		assertEquals("down from Help wraps to Start", 0, v.mainmenu_cur);

		p.play("ok");
		assertEquals("start submenu", 2, v.MainAniValue);
		// Back from each entry leaves the cursor where it was, so one down reaches the next entry.
		p.play("back; down; ok");
		assertEquals("shop", 15, v.SCENE);
		p.play("back; down; ok");
		assertEquals("dress room", 19, v.SCENE);
		p.play("ok; down; ok"); // ok closes the empty dress room's notice
		assertEquals("config", 13, v.SCENE);
		p.play("back; back; down; ok"); // the first back closes the config tip
		assertEquals("help", 12, v.SCENE);
		p.play("back");
		assertEquals(3, v.SCENE);
		// Returning from help leaves the cursor on Help.
		assertEquals(4, v.mainmenu_cur);

		p.play("back");
		assertEquals("exit question", 800, v.MainAniValue);
		p.play("right; ok");
		assertEquals("NO returns to the menu", 1, v.MainAniValue);
		assertEquals(3, v.SCENE);
		p.close();
	}

	@Test
	public void aTapOpensTheEntryUnderItAndMissesDoNothing() throws Exception {
		Phone p = Phone.start().play("ok; ok");
		MView v = p.view;
		p.play("tap 160 60");
		assertEquals("above the entries", 1, v.MainAniValue);
		assertEquals(0, v.mainmenu_cur);
		p.play("tap 160 130");
		assertEquals("Start", 2, v.MainAniValue);
		p.play("back; tap 160 190");
		assertEquals("Shop", 15, v.SCENE);
		p.play("back; tap 160 250");
		assertEquals("Dress room", 19, v.SCENE);
		p.play("ok; tap 160 310");
		assertEquals("Config", 13, v.SCENE);
		p.play("back; back; tap 160 370");
		assertEquals("Help", 12, v.SCENE);
		assertEquals(4, v.mainmenu_cur);
		p.close();
	}

	@Test
	@Config(qualifiers = "h270dp")
	public void underA280PxScreenHeightATapOnContinueInTheStartSubmenuChoosesIt() throws Exception {
		Phone p = Phone.start().play("ok; ok; ok");
		MView v = p.view;
		assertEquals(2, v.MainAniValue);
		// The submenu is drawn 32 px lower on this screen; Continue's image starts at y 118.
		p.play("tap 160 128");
		assertEquals("Continue, and no game is saved", 100, v.MainAniValue);
		p.close();
	}

	@Test
	public void exitQuestionStartsOnNoAndOnlyYesWithOkWouldExit() throws Exception {
		Phone p = Phone.start().play("ok; ok; back");
		MView v = p.view;
		assertEquals(800, v.MainAniValue);
		// pIndex false marks NO; left sets it true for YES.
		assertFalse("NO is chosen first", v.pIndex);
		p.play("ok");
		assertEquals("ok on the first choice stays in the game", 1, v.MainAniValue);

		p.play("back; tap 160 200");
		assertEquals("a tap beside the buttons", 800, v.MainAniValue);
		// 205,318 is NO's button; the tap at 160,200 beside the buttons left the question up.
		p.play("tap 205 318");
		assertEquals("a tap on NO", 1, v.MainAniValue);

		// left chooses YES; ok would then call System.exit, so only back is pressed here
		p.play("back; left");
		assertTrue(v.pIndex);
		p.play("back");
		assertEquals("back leaves the question even on YES", 1, v.MainAniValue);
		assertEquals(3, v.SCENE);
		p.close();
	}
}
