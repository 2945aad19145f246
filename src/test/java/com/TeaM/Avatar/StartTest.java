/*
 * Checks start-up. The game view becomes the activity's content, the intro is the first screen,
 * and creating the surface starts a RenderThread that stops once the surface is destroyed. It also
 * checks that drawables are found by name. The render thread is found by scanning all live
 * threads, because the test holds no reference to it.
 */
package com.TeaM.Avatar;

import static org.junit.Assert.*;

import android.view.SurfaceHolder;
import android.view.ViewGroup;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.Shadows;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowSurfaceView;

import screen.GameSettings;
import screen.IntroScreen;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class StartTest {

	/**
	 * Returns null when no RenderThread is alive.
	 */
	private static RenderThread renderThread() {
		for (Thread thread : Thread.getAllStackTraces().keySet()) {
			if (thread instanceof RenderThread) {
				return (RenderThread) thread;
			}
		}
		return null;
	}

	@Test
	public void startsOnTheIntroRendersAndStops() throws Exception {
		CanvasAvatar view = Host.start();
		ViewGroup content = GameMidlet.instance.findViewById(android.R.id.content);
		assertSame(view, content.getChildAt(0));
		assertSame(IntroScreen.instance, CanvasAvatar.currentScreen);
		// A frame drawn before any screen is assigned draws no touch controls and does not throw
		CanvasAvatar.currentScreen = null;
		Host.frames(1);
		CanvasAvatar.currentScreen = IntroScreen.instance;

		ShadowSurfaceView.FakeSurfaceHolder holder = Shadows.shadowOf(view).getFakeSurfaceHolder();
		SurfaceHolder.Callback callback = holder.getCallbacks().iterator().next();
		callback.surfaceCreated(holder);
		RenderThread thread = renderThread();
		assertTrue(thread.isAlive());
		callback.surfaceDestroyed(holder);
		// Waits up to two seconds for the thread to end after the surface is gone.
		thread.join(2000);
		assertFalse(thread.isAlive());

		Host.frames(3);
		// The intro shows the pack image in the centre
		assertEquals(GameSettings.packImage.getPixel(0, 0), Host.screen.getPixel(CanvasAvatar.centerX, CanvasAvatar.centerY));
	}

	@Test
	public void findsDrawablesByName() {
		Host.start();
		assertEquals(R.drawable.icon, CanvasAvatar.getDrawableId("icon"));
		// An unknown name gives 0 rather than an exception.
		assertEquals(0, CanvasAvatar.getDrawableId("missing"));
	}

	@Test
	public void resetHidesTheHudAndResetsTheScreen() {
		Host.start();
		CanvasAvatar.hud.visible = true;
		CanvasAvatar.currentScreen.hoverEnabled = true;
		// closeItem is cleared first, so the check shows that reset sets it again with
		// CloseCallback's shared instance.
		CanvasAvatar.closeItem = null;
		CanvasAvatar.reset();
		assertFalse(CanvasAvatar.hud.visible);
		assertSame(CloseCallback.instance, CanvasAvatar.closeItem.callback);
		assertFalse(CanvasAvatar.currentScreen.hoverEnabled);
	}
}
