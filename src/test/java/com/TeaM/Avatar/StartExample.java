/*
 * Starts the game, tells its surface callbacks the surface exists, draws ten frames and saves
 * Host's bitmap as a PNG, then reports the surface destroyed. It asserts nothing.
 */
package com.TeaM.Avatar;

import android.view.SurfaceHolder;

import java.io.FileOutputStream;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.Shadows;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowSurfaceView;

/** Starts the game in its host and writes its screen to target/screen.png */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class StartExample {

	@Test
	public void start() throws Exception {
		CanvasAvatar view = Host.start();
		ShadowSurfaceView.FakeSurfaceHolder holder = Shadows.shadowOf(view).getFakeSurfaceHolder();
		for (SurfaceHolder.Callback callback : holder.getCallbacks()) {
			callback.surfaceCreated(holder);
		}
		Host.frames(10);
		// The target directory must exist, or the stream constructor throws.
		FileOutputStream out = new FileOutputStream("target/screen.png");
		Host.screen.compress(android.graphics.Bitmap.CompressFormat.PNG, 100, out);
		out.close();
		for (SurfaceHolder.Callback callback : holder.getCallbacks()) {
			callback.surfaceDestroyed(holder);
		}
	}
}
