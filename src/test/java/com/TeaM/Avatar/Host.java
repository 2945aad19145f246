package com.TeaM.Avatar;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.MotionEvent;

import org.robolectric.Robolectric;

/** The host's part in the tests: starts the game, draws its frames, touches it */
public class Host {

	public static Bitmap screen;

	public static CanvasAvatar start() {
		Robolectric.buildActivity(GameMidlet.class).setup();
		// The logical screen plus the bottom bar, times scaleFactor: 320 x (445 + 25) = 320 x 470
		// at factor 1.
		screen = Bitmap.createBitmap(CanvasAvatar.screenWidth * CanvasAvatar.scaleFactor,
				(CanvasAvatar.screenHeight + CanvasAvatar.bottomBarHeight) * CanvasAvatar.scaleFactor,
				Bitmap.Config.ARGB_8888);
		return CanvasAvatar.instance;
	}

	public static void frames(int count) {
		for (int i = 0; i < count; i++) {
			CanvasAvatar.instance.onDraw(new Canvas(screen));
		}
	}

	public static void touch(int action, int x, int y) {
		// Coordinates are raw device pixels; the canvas divides them by scaleFactor.
		CanvasAvatar.instance.onTouchEvent(MotionEvent.obtain(0, 0, action, x, y, 0));
	}

	/** A tap in screen pixels, then a frame */
	public static void tap(int x, int y) {
		touch(MotionEvent.ACTION_DOWN, x, y);
		touch(MotionEvent.ACTION_UP, x, y);
		frames(1);
	}
}
