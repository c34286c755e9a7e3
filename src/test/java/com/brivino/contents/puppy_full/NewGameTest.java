/*
 * Checks the opening that plays after Start and New. Right skips to the tutorial question (scene
 * 17) and keeps ConfigData[5] at 1. Left sets ConfigData[5] to 0, which is saved, so the next new
 * game's opening begins at its end (MainAniValue 255) and reaches the question with the letterbox
 * closed.
 */
package com.brivino.contents.puppy_full;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class NewGameTest {
	@Test
	public void newRunsTheOpeningAndRightSkipsToTheTutorialQuestion() throws Exception {
		// menu, Start, New (no record yet)
		Phone p = Phone.start().play("ok; ok; ok; ok; wait 4");
		MView v = p.view;
		assertEquals("opening", 2, v.SCENE);
		// After four frames opening_rect_y has grown above 0.
		assertTrue("the letterbox opens", v.opening_rect_y > 0);
		p.play("right; wait 1");
		assertEquals("tutorial question", 17, v.SCENE);
		assertEquals("skipping keeps the opening on", 1, v.ConfigData[5]);
		// Right then ok answers No, so play starts without the tutorial.
		p.play("right; ok");
		assertEquals(5, v.SCENE);
		assertEquals(0, v.is_tutorial);
		p.close();
	}

	@Test
	public void leftTurnsTheOpeningOffSoTheNextNewGameGoesStraightToPlay() throws Exception {
		Phone p = Phone.start().play("ok; ok; ok; ok; wait 2; left; wait 1");
		assertEquals(17, p.view.SCENE);
		assertEquals(0, p.view.ConfigData[5]);
		p.close();

		Phone q = Phone.start();
		assertEquals("saved", 0, q.view.ConfigData[5]);
		q.play("ok; ok; ok; ok");
		assertEquals(2, q.view.SCENE);
		// With the opening off, the scene still passes through 2 for a moment before the question.
		assertEquals("the opening starts at its end", 255, q.view.MainAniValue);
		q.play("wait 2");
		assertEquals(17, q.view.SCENE);
		assertEquals(0, q.view.opening_rect_y);
		q.close();
	}
}
