/*
 * Starts the game on an 800 by 480 dp display and checks it picks the large settings. These are
 * scale 2, no pixel doubling, a play area 50 pixels shorter than the display, rows a ninth of the
 * height and a menu icon twice 24 pixels wide. A second resize must keep the animation already
 * loaded.
 */
package com.TeaM.Avatar;

import static org.junit.Assert.*;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import screen.DialogPanel;
import screen.FrameImage;
import screen.GameSettings;

@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w800dp-h480dp")
public class LargeDisplayTest {

	@Test
	public void largeDisplayLoadsTheLargeSetOnce() {
		Host.start();
		assertEquals(2, GameSettings.scale);
		assertEquals(1, CanvasAvatar.scaleFactor);
		assertEquals(800, CanvasAvatar.screenWidth);
		assertEquals(480 - 50, CanvasAvatar.screenHeight);
		assertEquals(480 / 9, GameSettings.rowHeight);
		assertEquals(250, GameSettings.buttonWidth);
		assertEquals(24 * 2, GameSettings.menuIcon.getWidth());

		FrameImage loading = DialogPanel.loadingAnimation;
		CanvasAvatar.instance.resize();
		assertSame(loading, DialogPanel.loadingAnimation);
	}
}
