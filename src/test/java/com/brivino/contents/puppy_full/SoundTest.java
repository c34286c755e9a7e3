/*
 * Checks sound through Robolectric's ShadowMediaPlayer: a create listener records each MediaPlayer
 * the game makes, in order, and last and playing find the newest player of a raw resource and
 * whether it is started. Tests cover looping menu music, music or jump effects as ConfigData[0]
 * says, the volume keys acting on ConfigData[1], and which players are reused or replaced.
 */
package com.brivino.contents.puppy_full;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;
import static org.robolectric.shadows.ShadowMediaPlayer.State.END;
import static org.robolectric.shadows.ShadowMediaPlayer.State.STARTED;
import static org.robolectric.shadows.ShadowMediaPlayer.State.STOPPED;

import android.media.MediaPlayer;
import android.view.KeyEvent;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowMediaPlayer;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class SoundTest {
	/** Every player the game creates, in order. */
	final List<MediaPlayer> players = new CopyOnWriteArrayList<>();

	/**
	 * The listener is set only after Phone.start returns, so players made during the start itself
	 * are not recorded.
	 */
	Phone start() {
		Phone p = Phone.start();
		ShadowMediaPlayer.setCreateListener((player, shadow) -> players.add(player));
		return p;
	}

	/** The newest player of res/raw/soundN, or null. */
	MediaPlayer last(int rawId) {
		MediaPlayer found = null;
		// The scan has no break, so the last match, the newest player of that sound, wins.
		for (MediaPlayer m : players) if (shadowOf(m).getSourceResId() == rawId) found = m;
		return found;
	}

	boolean playing(MediaPlayer m) {
		// A null player counts as not playing, so a sound never created reads as silent.
		return m != null && shadowOf(m).getState() == STARTED;
	}

	/** In play: pause, Settings, close its tip, Sound to Effect, back to pause, resume. */
	static final String EFFECTS = "back; wait 1; down; down; ok; back; ok; back; wait 1; back";

	/** Main menu; its music starts on the slow timer within four frames. */
	static final String MENU = "ok; ok; wait 4";

	@Test
	public void menuMusicLoopsAndPlayHasMusicOrEffectsAsTheSoundSettingSays() throws Exception {
		Phone p = start().play(MENU);
		MediaPlayer menu = last(R.raw.sound8);
		assertTrue(playing(menu));
		assertTrue(menu.isLooping());

		p.play(PauseTest.NEW_GAME + "; wait 4");
		assertEquals(5, p.view.SCENE);
		assertEquals(0, p.view.ConfigData[0]); // music
		assertTrue(playing(last(R.raw.sound16)) || playing(last(R.raw.sound17)));
		// With music on, a jump must not even create a sound9 player.
		p.play("ok; wait 15");
		assertNull("no jump effect", last(R.raw.sound9));

		p.play(EFFECTS + "; wait 4");
		assertEquals(5, p.view.SCENE);
		assertEquals(1, p.view.ConfigData[0]);
		// After EFFECTS the setting is 1 and both play tracks are stopped, so the jump now creates
		// sound9.
		assertTrue(!playing(last(R.raw.sound16)) && !playing(last(R.raw.sound17)));
		p.play("ok");
		assertTrue("jump effect", playing(last(R.raw.sound9)));
		p.close();
	}

	@Test
	public void aFreshPlayerStartsAtTheVolumeSetBeforeIt() throws Exception {
		Phone p = start().play(MENU);
		// The volume is changed before the player exists, so the new player must take it at
		// creation.
		p.key(KeyEvent.KEYCODE_VOLUME_DOWN);
		p.view.PlaySound(16);
		assertEquals("before its prepared event", 0.4f, shadowOf(last(R.raw.sound16)).getLeftVolume(), 1e-6f);
		p.close();
	}

	@Test
	public void volumeZeroPlaysNothing() throws Exception {
		Phone p = start().play(MENU);
		MediaPlayer menu = last(R.raw.sound8);
		for (int i = 0; i < 3; i++) p.key(KeyEvent.KEYCODE_VOLUME_DOWN);
		assertEquals(0, p.view.ConfigData[1]);
		assertEquals(0f, shadowOf(menu).getLeftVolume(), 0f);
		// At volume 0 the game must create no new player through a run and a pause.
		int made = players.size();
		p.play(PauseTest.NEW_GAME + "; ok; back; wait 4");
		assertEquals(9, p.view.SCENE);
		assertEquals(made, players.size());
		// Any player still started must be silent.
		for (MediaPlayer m : players) assertTrue(!playing(m) || shadowOf(m).getLeftVolume() == 0f);
		p.close();
	}

	@Test
	public void aStoppedEffectPlaysAgainOnItsPlayerAndMenuMusicGetsAFreshOne() throws Exception {
		Phone p = start().play(PauseTest.PLAY);
		// In the air, the second ok leaves the jump effect stopped and plays sound2 instead.
		p.play(EFFECTS + "; wait 1; ok; ok");
		MediaPlayer jump = last(R.raw.sound9);
		assertEquals(STOPPED, shadowOf(jump).getState());
		assertTrue("second jump", playing(last(R.raw.sound2)));
		p.play("wait 20; ok");
		// The same object proves the stopped player is reused, and it starts again once prepared.
		assertSame(jump, last(R.raw.sound9));
		assertTrue("played again once prepared", playing(jump));

		MediaPlayer menu = last(R.raw.sound8);
		// Going back to the menu releases the old menu player (END) and plays a new one.
		p.play("back; wait 4");
		assertNotSame(menu, last(R.raw.sound8));
		assertEquals(END, shadowOf(menu).getState());
		assertTrue(playing(last(R.raw.sound8)));
		p.close();
	}
}
