/*
 * Checks how MPuppy turns Android key and touch events into the game codes left in the view's
 * swData. Arrow keys give -1 to -4, enter and center give -5, delete and back give -16, a tap
 * gives -6, an unmapped key gives 9999, and a key release gives 255. A drag counts as a swipe once
 * it passes 40 px. A release counts as a tap only within 40 px of its press and only when no swipe
 * came first. Volume keys step ConfigData[1] without the menu seeing them, and on map 7 a touch
 * acts as a held press.
 */
package com.brivino.contents.puppy_full;

import static android.view.MotionEvent.ACTION_DOWN;
import static android.view.MotionEvent.ACTION_MOVE;
import static android.view.MotionEvent.ACTION_UP;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.media.MediaPlayer;
import android.view.KeyEvent;
import java.util.concurrent.atomic.AtomicReference;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowMediaPlayer;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class InputTest {
	/** Presses a key and returns the code the scene got; the release always sends 255. */
	static int press(Phone p, int keyCode) {
		p.activity.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, keyCode));
		int code = p.view.swData;
		p.activity.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, keyCode));
		assertEquals(255, p.view.swData);
		return code;
	}

	@Test
	public void keysTapsAndSwipesReachTheSceneAsGameCodes() throws Exception {
		Phone p = Phone.start().play("ok; ok");
		MView v = p.view;
		assertEquals(3, v.SCENE);
		// Up moves the menu cursor at once, wrapping from Start to the last entry, 4.
		assertEquals(-1, press(p, KeyEvent.KEYCODE_DPAD_UP));
		assertEquals(4, v.mainmenu_cur);
		assertEquals(-2, press(p, KeyEvent.KEYCODE_DPAD_DOWN));
		assertEquals(0, v.mainmenu_cur);
		assertEquals(-3, press(p, KeyEvent.KEYCODE_DPAD_LEFT));
		assertEquals(-4, press(p, KeyEvent.KEYCODE_DPAD_RIGHT));
		assertEquals(-5, press(p, KeyEvent.KEYCODE_ENTER));
		assertEquals("Start opened", 2, v.MainAniValue);
		assertEquals(-16, press(p, KeyEvent.KEYCODE_DEL));
		assertEquals("Start closed", 0, v.MainAniValue);
		assertEquals(-5, press(p, KeyEvent.KEYCODE_DPAD_CENTER));
		assertEquals(-16, press(p, KeyEvent.KEYCODE_BACK));
		assertEquals(9999, press(p, KeyEvent.KEYCODE_A));

		// A 60 px drag down is one swipe, moving the cursor from Start to Shop; 60 px up moves it
		// back.
		p.play("wait 1; swipe 20 100 20 160");
		assertEquals(1, v.mainmenu_cur);
		p.play("swipe 20 160 20 100");
		assertEquals(0, v.mainmenu_cur);
		p.touch(ACTION_DOWN, 20, 160);
		p.touch(ACTION_MOVE, 20, 100);
		// Without lifting, 60 px up gives -1, and coming back down 60 px gives -2.
		assertEquals(-1, v.swData);
		p.touch(ACTION_MOVE, 20, 160);
		assertEquals(-2, v.swData);
		p.touch(ACTION_UP, 20, 160);
		p.touch(ACTION_DOWN, 20, 100);
		// Sideways drags of 60 px give right (-4) and left (-3) the same way.
		p.touch(ACTION_MOVE, 80, 100);
		assertEquals(-4, v.swData);
		p.touch(ACTION_UP, 80, 100);
		p.touch(ACTION_DOWN, 80, 100);
		p.touch(ACTION_MOVE, 20, 100);
		assertEquals(-3, v.swData);
		p.touch(ACTION_UP, 20, 100);
		p.tap(160, 370); // the Help entry
		assertEquals(-6, v.swData);
		assertEquals(12, v.SCENE);
		p.close();
	}

	@Test
	public void smallMovesGiveNothingAndOnlyAReleaseNearThePressIsATap() throws Exception {
		Phone p = Phone.start().play("ok; ok");
		MView v = p.view;
		p.touch(ACTION_DOWN, 100, 50); // above the menu's entries
		p.touch(ACTION_MOVE, 61, 11);
		p.touch(ACTION_MOVE, 139, 89);
		// Moves of 39 px on both axes stay under the threshold, so no code is set. The release 39
		// px away still counts as a tap.
		assertEquals("inside 40 px", 9999, v.swData);
		p.touch(ACTION_UP, 139, 89);
		assertEquals("tap", -6, v.swData);

		p.touch(ACTION_DOWN, 20, 100);
		p.touch(ACTION_MOVE, 70, 150);
		// A 50 by 50 px move ties the two axes and is read as down.
		assertEquals("as far across as down is down", -2, v.swData);
		p.touch(ACTION_MOVE, 70, 180);
		assertEquals(1, v.mainmenu_cur);
		p.touch(ACTION_MOVE, 70, 200);
		assertEquals("each 40 px of a drag is another swipe", 2, v.mainmenu_cur);
		p.touch(ACTION_MOVE, 30, 110);
		assertEquals(-1, v.swData);
		p.touch(ACTION_UP, 30, 110);
		assertEquals("a swipe's release near its press is no tap", 9999, v.swData);

		p.touch(ACTION_DOWN, 20, 100);
		p.touch(ACTION_UP, 20, 141);
		// The release is 41 px below the press, one past the limit, so it is no tap. The cursor
		// stays where the drag left it.
		assertEquals("released too far to be a tap", 9999, v.swData);
		assertEquals(3, v.SCENE);
		assertEquals(1, v.mainmenu_cur);
		p.close();
	}

	@Test
	public void volumeKeysStepTheVolumeBetween0And4() throws Exception {
		AtomicReference<MediaPlayer> music = new AtomicReference<>();
		Phone p = Phone.start();
		// Set after Phone.start, so music holds a player created while SoundTest.MENU plays.
		ShadowMediaPlayer.setCreateListener((player, shadow) -> music.set(player));
		p.play(SoundTest.MENU);
		MView v = p.view;
		assertEquals(3, v.ConfigData[1]);
		// Level 3 plays at 0.6, a fifth per level.
		assertEquals(0.6f, shadowOf(music.get()).getLeftVolume(), 1e-6f);
		p.key(KeyEvent.KEYCODE_VOLUME_UP);
		assertEquals(4, v.ConfigData[1]);
		assertEquals(0.8f, shadowOf(music.get()).getLeftVolume(), 1e-6f);
		// Up stops at 4 here, while the settings screen lets the level reach 5.
		p.key(KeyEvent.KEYCODE_VOLUME_UP);
		assertEquals(4, v.ConfigData[1]);
		// Five downs from 4 pass 0 and stay there, silencing the player.
		for (int i = 0; i < 5; i++) p.key(KeyEvent.KEYCODE_VOLUME_DOWN);
		assertEquals(0, v.ConfigData[1]);
		assertEquals(0f, shadowOf(music.get()).getLeftVolume(), 0f);
		p.key(KeyEvent.KEYCODE_VOLUME_UP);
		assertEquals(0.2f, shadowOf(music.get()).getLeftVolume(), 1e-6f);
		assertEquals("the menu saw none of them", 0, v.mainmenu_cur);
		p.close();
	}

	@Test
	public void onMap7APressAndReleaseGiveMinus6And255() throws Exception {
		Phone p = Phone.start().play(PauseTest.PLAY);
		MView v = p.view;
		// Map 7 comes only after several zone changes; the touch handlers read this field.
		v.map_category = 7;
		// On map 7, a press sets -6 and long_key at once instead of waiting for a release, and no
		// jump is flagged.
		p.touch(ACTION_DOWN, 160, 200);
		assertEquals(-6, v.swData);
		assertEquals("held", 1, v.long_key);
		assertEquals("no jump", 0, v.key_ok);
		p.touch(ACTION_MOVE, 160, 300);
		// A 100 px move keeps -6 where it would elsewhere be a swipe.
		assertEquals("no swipe", -6, v.swData);
		p.touch(ACTION_UP, 160, 300);
		assertEquals(255, v.swData);
		assertEquals("let go", 0, v.long_key);
		p.close();
	}
}
