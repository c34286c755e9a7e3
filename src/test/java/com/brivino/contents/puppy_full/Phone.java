package com.brivino.contents.puppy_full;

import static org.robolectric.Shadows.shadowOf;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Rect;
import android.os.Looper;
import android.os.SystemClock;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.Surface;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
import android.view.ViewGroup;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Semaphore;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowSurfaceView;

/**
 * The phone's part, with Robolectric as the host: starts MPuppy, gives its SurfaceView a screen
 * (a bitmap that the view's own thread locks and posts one frame at a time), sends the surface
 * callbacks, delivers keys and taps, lets sounds play, and writes the screen to a PNG after each
 * command. Start: mvn -B -q test -Dtest=Phone -Dplay="wait 60; ok; tap 160 200"
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class Phone {

	/** SurfaceView's holder on this phone; registered in robolectric.properties. */
	@Implements(SurfaceView.class)
	public static class Screen extends ShadowSurfaceView implements SurfaceHolder {
		/**
		 * Holder callbacks the view registers. start and endSurface call a copy, so a callback may
		 * add or remove itself while they run.
		 */
		final List<Callback> callbacks = new ArrayList<>();
		/**
		 * No permits at first: the view's thread draws nothing until a frame is granted, one
		 * permit for each frame.
		 */
		final Semaphore frames = new Semaphore(0);
		/**
		 * Frames posted so far; read and written under this object's lock.
		 */
		int posted;
		/**
		 * Set by start before any callback, as lockCanvas and getSurfaceFrame read it.
		 */
		Bitmap bitmap;

		@Implementation
		protected SurfaceHolder getHolder() { return this; }
		public void addCallback(Callback callback) { callbacks.add(callback); }
		public void removeCallback(Callback callback) { callbacks.remove(callback); }
		/**
		 * Size and format come from the bitmap, so these calls do nothing.
		 */
		public boolean isCreating() { return false; }
		public void setType(int type) {}
		public void setFixedSize(int width, int height) {}
		public void setSizeFromLayout() {}
		public void setFormat(int format) {}
		public void setKeepScreenOn(boolean screenOn) {}
		public Canvas lockCanvas() { return lockCanvas(null); }

		/** Blocks until the phone grants the next frame. */
		public Canvas lockCanvas(Rect dirty) {
			// An interrupt does not end the wait; only a permit from run or endSurface lets the
			// thread go on.
			frames.acquireUninterruptibly();
			// A new Canvas over the same bitmap, so each frame draws over the last one.
			return new Canvas(bitmap);
		}

		/**
		 * Wakes run, which waits on this object for the count.
		 */
		public synchronized void unlockCanvasAndPost(Canvas canvas) {
			posted++;
			notifyAll();
		}

		public Rect getSurfaceFrame() { return new Rect(0, 0, bitmap.getWidth(), bitmap.getHeight()); }
		public Surface getSurface() { return null; }

		/** Lets n frames run and waits for them to be posted. */
		synchronized void run(int n) throws InterruptedException {
			// Counted from now, so frames posted earlier don't count towards n.
			int target = posted + n;
			frames.release(n);
			while (posted < target) wait(10_000);
		}
	}

	ActivityController<MPuppy> controller;
	MPuppy activity;
	MView view;
	Screen screen;
	File shots;
	int commands;

	/** Launches MPuppy as the launcher does and creates its surface. */
	static Phone start() {
		// Every sound gets 1000 ms of length, since ShadowMediaPlayer needs media info before a
		// player can be prepared.
		ShadowMediaPlayer.setMediaInfoProvider(source -> new ShadowMediaPlayer.MediaInfo(1000, 0));
		Phone p = new Phone();
		// setup takes the activity through create, start and resume, as a launch does.
		p.controller = Robolectric.buildActivity(MPuppy.class).setup();
		p.activity = p.controller.get();
		p.view = (MView) ((ViewGroup) p.activity.findViewById(android.R.id.content)).getChildAt(0);
		p.screen = Shadow.extract(p.view);
		// The view has its laid-out size by now, and the screen takes the same size.
		p.screen.bitmap = Bitmap.createBitmap(p.view.getWidth(), p.view.getHeight(), Bitmap.Config.ARGB_8888);
		for (SurfaceHolder.Callback c : new ArrayList<>(p.screen.callbacks)) {
			c.surfaceCreated(p.screen);
			c.surfaceChanged(p.screen, 0, p.view.getWidth(), p.view.getHeight());
		}
		return p;
	}

	void frames(int n) throws InterruptedException {
		screen.run(n);
		// Runs what the frames posted to the main thread.
		shadowOf(Looper.getMainLooper()).idle();
	}

	void key(int keyCode) {
		activity.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, keyCode));
		activity.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, keyCode));
	}

	void touch(int action, int x, int y) {
		long now = SystemClock.uptimeMillis();
		MotionEvent e = MotionEvent.obtain(now, now, action, x, y, 0);
		activity.dispatchTouchEvent(e);
		e.recycle();
	}

	void tap(int x, int y) {
		touch(MotionEvent.ACTION_DOWN, x, y);
		touch(MotionEvent.ACTION_UP, x, y);
	}

	void swipe(int x, int y, int x2, int y2) {
		touch(MotionEvent.ACTION_DOWN, x, y);
		touch(MotionEvent.ACTION_MOVE, x2, y2);
		touch(MotionEvent.ACTION_UP, x2, y2);
	}

	/** The window gains or loses focus, as the window manager tells it. */
	void focus(boolean hasFocus) {
		controller.windowFocusChanged(hasFocus);
	}

	/** Ends the surface; the frame gate opens so the view thread can finish. */
	void endSurface() {
		// A million permits, so lockCanvas never blocks the ending thread again; any left over
		// stay until drained.
		screen.frames.release(1_000_000);
		for (SurfaceHolder.Callback c : new ArrayList<>(screen.callbacks)) c.surfaceDestroyed(screen);
	}

	/** Ends the surface and the activity. */
	void close() {
		endSurface();
		// The surface ends first, so the view's thread has finished before the activity goes.
		controller.pause().stop().destroy();
	}

	void shot(String name) throws IOException {
		shots.mkdirs();
		try (FileOutputStream out = new FileOutputStream(new File(shots, name + ".png"))) {
			screen.bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
		}
	}

	/** up, down, left, right, ok, back; tap X Y; swipe X Y X2 Y2; wait N (frames). */
	void command(String line) throws Exception {
		// Words are split on any whitespace. Extra words are ignored, and missing numbers throw.
		String[] w = line.trim().split("\\s+");
		switch (w[0]) {
			case "up": key(KeyEvent.KEYCODE_DPAD_UP); break;
			case "down": key(KeyEvent.KEYCODE_DPAD_DOWN); break;
			case "left": key(KeyEvent.KEYCODE_DPAD_LEFT); break;
			case "right": key(KeyEvent.KEYCODE_DPAD_RIGHT); break;
			case "ok": key(KeyEvent.KEYCODE_DPAD_CENTER); break;
			case "back": key(KeyEvent.KEYCODE_BACK); break;
			case "tap": tap(Integer.parseInt(w[1]), Integer.parseInt(w[2])); break;
			case "swipe": swipe(Integer.parseInt(w[1]), Integer.parseInt(w[2]), Integer.parseInt(w[3]), Integer.parseInt(w[4])); break;
			case "wait": frames(Integer.parseInt(w[1])); break;
			default: throw new IllegalArgumentException("unknown command: " + line);
		}
		// Every command but wait gets one frame, so the scene has handled it before the next one.
		if (!w[0].equals("wait")) frames(1);
		// Shots and logging happen only when shots is set, as in the play test.
		if (shots == null) return;
		commands++;
		// Files are named like 003-tap_160_200.png; three digits keep them in order.
		shot(String.format("%03d-%s", commands, String.join("_", w)));
		System.out.println(commands + " " + line.trim() + ": scene " + view.SCENE);
	}

	/** Runs commands separated by ';' or new lines. */
	Phone play(String script) throws Exception {
		// Blank pieces are skipped, so a trailing ';' or a blank line is allowed.
		for (String line : script.split("[;\n]")) {
			if (!line.isBlank()) command(line);
		}
		return this;
	}

	@Test
	public void play() throws Exception {
		Phone p = start();
		p.shots = new File(System.getProperty("shots", "target/phone"));
		// With no play property, the phone starts and closes at once.
		p.play(System.getProperty("play", ""));
		p.close();
	}
}
