/*
 * Checks the default display's layout and the two transitions by starting the game, drawing frames
 * into Host's bitmap and reading pixels and static fields. A transition is started by setting
 * CanvasAvatar.transitionState directly before drawing.
 */
package com.TeaM.Avatar;

import static org.junit.Assert.*;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

import android.graphics.Bitmap;

import screen.GameSettings;
import screen.ImageLoader;
import screen.ResourcePack;
import unnamed.FloatingText;
import unnamed.Layout;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class LayoutTest {

	@Test
	public void smallDisplayLayout() {
		Host.start();
		// The default display: 320 x 470
		assertEquals(1, GameSettings.scale);
		assertEquals(1, CanvasAvatar.scaleFactor);
		assertEquals(470 / 12, GameSettings.rowHeight);
		assertEquals(470 - 25, CanvasAvatar.screenHeight);
		assertEquals(25, CanvasAvatar.bottomBarHeight);
		// Three buttons share the width less 15 pixels of gaps: (320 - 15) / 3 = 101, the width
		// used in both x checks below.
		assertEquals((320 - 15) / 3, GameSettings.buttonWidth);
		assertEquals(440, CanvasAvatar.buttons[0].y);
		// The middle button is centred on 160 (160 - 50 = 110), and the right one ends 2 pixels
		// from the edge (320 - 101 - 2 = 217).
		assertEquals(160 - 101 / 2, CanvasAvatar.buttons[1].x);
		assertEquals(320 - 101 - 2, CanvasAvatar.buttons[2].x);
		assertEquals(ImageLoader.smallFont.getHeight(), Layout.smallHeight);
		assertEquals(ImageLoader.bigFont.getHeight(), Layout.bigHeight);
		assertTrue(Layout.smallHeight < Layout.bigHeight);

		Bitmap pack = GameSettings.packImage;
		assertNotNull(pack);
		// A resize keeps the same pack bitmap object instead of loading a new one.
		CanvasAvatar.instance.resize();
		assertSame(pack, GameSettings.packImage);
		assertNull(ResourcePack.data);
	}

	@Test
	public void transitionOpensFrameByFrameAndEnds() {
		Host.start();
		CanvasAvatar.transitionState = 1;
		Host.frames(1);
		// On the first frame the centre is covered in opaque black.
		assertEquals(0xFF000000, Host.screen.getPixel(CanvasAvatar.centerX, CanvasAvatar.centerY));
		// The offset grows by 15 a frame up to 445 / 4 * 3
		Host.frames(21);
		// 445 / 4 * 3 is 333, which steps of 15 pass on the 23rd frame: after 22 frames the state
		// is still 1, the 23rd sets it to -1, and the next frame shows the pack image at the
		// centre.
		assertEquals(1, CanvasAvatar.transitionState);
		Host.frames(1);
		assertEquals(-1, CanvasAvatar.transitionState);
		Host.frames(1);
		assertEquals(GameSettings.packImage.getPixel(0, 0),
				Host.screen.getPixel(CanvasAvatar.centerX, CanvasAvatar.centerY));
	}

	@Test
	public void loadingTransitionAnimatesAndFreezes() {
		Host.start();
		CanvasAvatar.addFloatingText(5, 10, 0, 0, 100);
		// State 0 holds the loading screen. After 30 frames it is still 0, and the floating text
		// added above keeps its y of 100.
		CanvasAvatar.transitionState = 0;
		Host.frames(30);
		assertEquals(0, CanvasAvatar.transitionState);
		assertEquals(100, ((FloatingText) CanvasAvatar.floatingTexts.elementAt(0)).y);
		// The loading animation shows in the centre of the black screen
		boolean loading = false;
		// Scans a 16 by 16 square around the centre of the whole bitmap, which includes the bottom
		// bar, hence the half-bar offset; any pixel that is not black counts as the animation.
		for (int x = -8; x < 8; x++) {
			for (int y = -8; y < 8; y++) {
				int pixel = Host.screen.getPixel(CanvasAvatar.centerX + x,
						CanvasAvatar.centerY + CanvasAvatar.bottomBarHeight / 2 + y);
				loading |= pixel != 0xFF000000;
			}
		}
		assertTrue(loading);
	}
}
