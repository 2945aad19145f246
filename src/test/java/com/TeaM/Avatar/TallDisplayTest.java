/*
 * On a 480 by 800 dp display the game keeps scale 1 but doubles each pixel, so its width is 240
 * and its play area 400 less 25. Clearing the row height and resizing recomputes it as a twelfth
 * of 400 without changing the width. The last frame checks that a transition's black bars reach
 * near the bottom of the doubled bitmap.
 */
package com.TeaM.Avatar;

import static org.junit.Assert.*;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

import screen.GameSettings;
import screen.MainScreen;

@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w480dp-h800dp")
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class TallDisplayTest {

	@Test
	public void tallDisplayIsHalvedAndDrawnAtTwice() {
		Host.start();
		assertEquals(1, GameSettings.scale);
		assertEquals(2, CanvasAvatar.scaleFactor);
		assertEquals(240, CanvasAvatar.screenWidth);
		assertEquals(400 - 25, CanvasAvatar.screenHeight);

		GameSettings.rowHeight = 0;
		CanvasAvatar.instance.resize();
		assertEquals(400 / 12, GameSettings.rowHeight);
		assertEquals(240, CanvasAvatar.screenWidth);

		// The black bars are drawn after a clip, still at the scale of 2
		CanvasAvatar.currentScreen = MainScreen.getInstance();
		CanvasAvatar.transitionState = 1;
		Host.frames(1);
		assertEquals(0xFF000000, Host.screen.getPixel(20, Host.screen.getHeight() - 70));
	}
}
