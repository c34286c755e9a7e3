/*
 * Checks the help screen (scene 12). Its page number, kept in MainAniValue, stays between 1 and 6
 * under left and right. Only back or a tap on the back box at 270,440 leaves the screen. Opened
 * from the pause menu, recorded in menu_ago_scene, it returns to pause (scene 9).
 */
package com.brivino.contents.puppy_full;

import static org.junit.Assert.assertEquals;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class HelpTest {
	@Test
	public void pagesStayInsideOneToSixAndBackReturnsToTheMenu() throws Exception {
		// Up from Start wraps to the last entry, Help.
		Phone p = Phone.start().play("ok; ok; up; ok");
		MView v = p.view;
		assertEquals(12, v.SCENE);
		assertEquals("page", 1, v.MainAniValue);
		p.play("left");
		assertEquals(1, v.MainAniValue);
		// Five rights from page 1 reach 6; one more stays at 6.
		p.play("right; right; right; right; right");
		assertEquals(6, v.MainAniValue);
		p.play("right");
		assertEquals(6, v.MainAniValue);
		p.play("left");
		assertEquals(5, v.MainAniValue);
		p.play("back");
		assertEquals(3, v.SCENE);
		assertEquals("the menu is ready for keys again", 1, v.MainAniValue);
		p.close();
	}

	@Test
	public void onlyATapOnTheBackBoxLeaves() throws Exception {
		// Right turns to page 2; ok and a mid-screen tap then change neither scene nor page.
		Phone p = Phone.start().play("ok; ok; up; ok; right; ok; tap 160 200");
		MView v = p.view;
		assertEquals("ok and taps elsewhere do nothing", 12, v.SCENE);
		assertEquals(2, v.MainAniValue);
		p.play("tap 270 440");
		assertEquals(3, v.SCENE);
		p.close();
	}

	@Test
	public void helpOpenedFromPauseReturnsToPause() throws Exception {
		// a new game without the tutorial, paused with back, then the pause menu's second entry
		Phone p = Phone.start().play("ok; ok; ok; ok; wait 2; right; wait 1; right; ok; back; down; ok");
		MView v = p.view;
		assertEquals(12, v.SCENE);
		// Help remembers that it came from the pause scene so that back can return there.
		assertEquals(9, v.menu_ago_scene);
		p.play("right; back");
		assertEquals(9, v.SCENE);
		p.play("ok; tap 270 440");
		assertEquals("a tap on the back box as well", 9, v.SCENE);
		p.close();
	}
}
