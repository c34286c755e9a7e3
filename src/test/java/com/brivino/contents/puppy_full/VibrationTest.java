package com.brivino.contents.puppy_full;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.os.Vibrator;
import java.lang.reflect.Field;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class VibrationTest {
	/**
	 * getDeclaredField finds only fields declared on the object's own class, not inherited ones.
	 */
	static Field field(Object o, String name) throws Exception {
		Field f = o.getClass().getDeclaredField(name);
		f.setAccessible(true);
		return f;
	}

	/**
	 * Runs the frame in which the puppy, standing, meets an enemy. An enemy reaches the puppy only
	 * after the map brings one, at random, so enemy slot 0 is set walking (3 px a frame) from 3 px
	 * right of the puppy just before that frame; the game's own frame moves it and tests the hit.
	 */
	static void hit(Phone p) throws Exception {
		Object puppy = field(p.view, "puppy").get(p.view);
		Object enemy = ((Object[]) field(p.view, "enemy").get(p.view))[0];
		assertEquals("standing", 0, field(puppy, "down_state").getInt(puppy));
		// All of these are zeroed so the slot starts from the same state, whatever the map last
		// left in it.
		for (String name : new String[] {"no", "category", "frame", "jump", "down_state", "state"})
			field(enemy, name).setInt(enemy, 0);
		field(enemy, "x").setInt(enemy, field(puppy, "pos_x").getInt(puppy) + 3);
		field(enemy, "y").setInt(enemy, field(puppy, "pos_y").getInt(puppy));
		p.frames(1);
		// The push-back proves the hit happened, so a zero vibration in the off test comes from
		// the setting and not from a miss.
		assertEquals("pushed back by the hit", -70, field(puppy, "pos_x").getInt(puppy));
	}

	static long vibrated(Phone p) {
		// Robolectric's shadow records the length of the last vibration, and 0 when there has been
		// none.
		return shadowOf((Vibrator) p.activity.getSystemService(Context.VIBRATOR_SERVICE)).getMilliseconds();
	}

	@Test
	public void aHitVibratesWithVibrationOn() throws Exception {
		Phone p = Phone.start().play(PauseTest.PLAY);
		// The setting starts on. Turning Vibration off in Settings sets it to 0.
		assertEquals(1, p.view.ConfigData[2]);
		assertEquals(0, vibrated(p));
		hit(p);
		assertEquals(300, vibrated(p));
		p.close();
	}

	@Test
	public void aHitDoesNotVibrateWithVibrationOff() throws Exception {
		Phone p = Phone.start().play(PauseTest.PLAY);
		// pause, Settings, close its tip, down to Vibration, turn it off, back to pause, resume
		p.play("back; wait 1; down; down; ok; back; down; down; ok; back; wait 1; back; wait 1");
		// Scene 5 shows the key sequence ended back in play, so hit() runs in a live frame.
		assertEquals(5, p.view.SCENE);
		assertEquals(0, p.view.ConfigData[2]);
		hit(p);
		assertEquals(0, vibrated(p));
		p.close();
	}
}
