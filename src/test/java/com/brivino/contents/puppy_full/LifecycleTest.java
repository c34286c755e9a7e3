/*
 * Checks how the view's drawing thread and its sounds follow window focus and the surface's
 * lifetime. menu() registers a listener after start that records each MediaPlayer created, so
 * music() returns the newest one. The tests drive the phone's frame gate directly, because the
 * view's thread blocks in lockCanvas until a frame is granted.
 */
package com.brivino.contents.puppy_full;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;
import static org.robolectric.shadows.ShadowMediaPlayer.State.END;
import static org.robolectric.shadows.ShadowMediaPlayer.State.STARTED;
import static org.robolectric.shadows.ShadowMediaPlayer.State.STOPPED;

import android.media.MediaPlayer;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowMediaPlayer;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class LifecycleTest {
	/**
	 * A CopyOnWriteArrayList lets the listener add players while the test iterates the list.
	 */
	final List<MediaPlayer> players = new CopyOnWriteArrayList<>();

	Phone menu() throws Exception {
		Phone p = Phone.start();
		ShadowMediaPlayer.setCreateListener((player, shadow) -> players.add(player));
		return p.play(SoundTest.MENU);
	}

	MediaPlayer music() {
		return players.get(players.size() - 1);
	}

	@Test
	public void losingFocusStopsFramesAndSoundAndRegainingItRunsThemAgain() throws Exception {
		Phone p = menu();
		MediaPlayer music = music();
		assertEquals(STARTED, shadowOf(music).getState());
		Thread loop = p.view.getThread();
		// SubAniValue advances once per frame modulo 4. An unchanged value shows that no frame
		// ran, and one frame later it is (step + 1) % 4.
		int step = p.view.SubAniValue;
		Thread.sleep(300); // the thread ends its sleep and waits in lockCanvas for the next frame

		p.focus(false);
		// The phone's frame gate holds the view's thread in lockCanvas; one more frame lets it
		// see the pause and end, as it would on its own on a phone.
		p.screen.frames.release(1);
		loop.join(5000);
		// Permits the ended thread did not take are dropped, so the next frames(1) grants exactly
		// one frame to the new thread.
		p.screen.frames.drainPermits();
		assertFalse(loop.isAlive());
		assertEquals("no frame ran", step, p.view.SubAniValue);
		assertEquals(STOPPED, shadowOf(music).getState());

		p.focus(true);
		// Regaining focus gives the view a live thread again.
		assertTrue(p.view.getThread().isAlive());
		p.frames(1);
		assertEquals((step + 1) % 4, p.view.SubAniValue);
		p.frames(3);
		// music() is read again because a new player may have been created for the menu.
		assertEquals("the menu music again", STARTED, shadowOf(music()).getState());
		p.close();
	}

	@Test
	public void aDestroyedSurfaceWaitsForTheThreadAndClosingReleasesImagesAndSounds() throws Exception {
		Phone p = menu();
		Thread loop = p.view.getThread();
		assertTrue(loop.isAlive());
		// endSurface opens the gate with a million permits before calling surfaceDestroyed, so a
		// thread blocked in lockCanvas can finish. The next line shows the callback returned only
		// after the thread ended.
		p.endSurface();
		assertFalse("surfaceDestroyed waited for it", loop.isAlive());
		assertTrue(p.view.img_menu[0] != null);
		p.close();
		// After close, the sound object and bitmaps are null and every recorded player is in END.
		assertNull(p.view.snd);
		assertNull(p.view.img_menu[0]);
		assertNull(p.view.img_puppy[0]);
		assertFalse(players.isEmpty());
		for (MediaPlayer m : players) assertEquals(END, shadowOf(m).getState());
	}
}
