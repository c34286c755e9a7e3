/*
 * Checks the launch sequence: scene 1 at start, scene 0 after 41 frames, ok to scene 3, and the
 * version string.
 */
package com.brivino.contents.puppy_full;

import static org.junit.Assert.assertEquals;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class StartTest {
	@Test
	public void startShowsLogoThenIntroThenMainMenuOnOk() throws Exception {
		Phone p = Phone.start();
		assertEquals(1, p.view.SCENE);
		p.frames(41);
		assertEquals(0, p.view.SCENE);
		// The version is a constant, checked without any frames.
		assertEquals("Ver 7.7.7", MView.GAME_VER);
		p.command("ok");
		assertEquals(3, p.view.SCENE);
		p.close();
	}
}
