/*
 * Checks the motion advanced by each drawn frame: floating texts rising and expiring, the info
 * banner scrolling, the drag-and-fling scroller and the trim of the particle cache. Each test
 * starts on the main screen with the intro flag cleared. It then drives frames and touches through
 * Host and reads the shared static fields.
 */
package com.TeaM.Avatar;

import static org.junit.Assert.*;

import android.view.MotionEvent;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

import screen.IntroScreen;
import screen.MainScreen;
import screen.ParticleEffects;
import unnamed.Camera;
import unnamed.FloatingText;
import unnamed.ScrollText;
import unnamed.Scroller;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class MotionTest {

	@Before
	public void start() {
		Host.start();
		CanvasAvatar.currentScreen = MainScreen.getInstance();
		IntroScreen.showing = false;
	}

	@Test
	public void floatingTextsRiseInTheWorldAndGo() {
		Camera.getInstance().x = 50;
		Camera.getInstance().y = 20;
		// Floating items use world coordinates. With the camera at (50, 20) they are drawn shifted
		// by that amount, and each frame lifts them by one, so 200 becomes 199.
		CanvasAvatar.addFloatingImage(7, 100, 0, 0, CanvasAvatar.bannerImage, 200);
		CanvasAvatar.addFloatingText(8, 100, 0, 0, 100);
		CanvasAvatar.addFloatingMessage("Hi", 100, 0, 0, 0xFF0000, 300);
		Host.frames(1);
		FloatingText image = (FloatingText) CanvasAvatar.floatingTexts.elementAt(0);
		assertEquals(199, image.y);
		// The image is drawn at 100 - 50, 199 - 20
		assertEquals(CanvasAvatar.bannerImage.getPixel(0, 0), Host.screen.getPixel(50 + 15, 179 + 15));
		// All three items share one lifetime: they are still present after LIFE - 1 frames and
		// gone after LIFE + 1.
		Host.frames(FloatingText.LIFE - 2);
		assertEquals(3, CanvasAvatar.floatingTexts.size());
		Host.frames(2);
		assertEquals(0, CanvasAvatar.floatingTexts.size());
	}

	@Test
	public void infoBannerScrollsItsMessageThrough() {
		// Neither the empty message nor one sent while the intro shows is queued.
		CanvasAvatar.instance.setInfoSV("");
		IntroScreen.showing = true;
		CanvasAvatar.instance.setInfoSV("Hi");
		assertEquals(0, CanvasAvatar.infoMessages.size());

		IntroScreen.showing = false;
		CanvasAvatar.instance.setInfoSV("Hi");
		ScrollText message = (ScrollText) CanvasAvatar.infoMessages.elementAt(0);
		// A message starts 10 pixels past the right edge and moves left 3 pixels a frame, so after
		// 20 frames it is 60 further left. The banner scroll reaches 15 in the same time.
		assertEquals(CanvasAvatar.screenWidth + 10, message.x);
		Host.frames(20);
		assertEquals(15, CanvasAvatar.infoScroll);
		assertEquals(CanvasAvatar.screenWidth + 10 - 20 * 3, message.x);
		assertEquals(CanvasAvatar.bannerImage.getPixel(0, 0), Host.screen.getPixel(2, 2));
		// Counts frames until the message leaves the queue, which happens on the first frame its x
		// drops below endX. This gives frames = (start - endX) / 3 + 1.
		int frames = 20;
		while (CanvasAvatar.infoMessages.size() > 0) {
			Host.frames(1);
			frames++;
		}
		assertTrue(message.x < message.endX && message.x + 3 >= message.endX);
		assertEquals((CanvasAvatar.screenWidth + 10 - message.endX) / 3 + 1, frames);
		// Once the queue is empty, 15 more frames bring the banner scroll back to 0.
		Host.frames(15);
		assertEquals(0, CanvasAvatar.infoScroll);
	}

	@Test
	public void scrollerFollowsADragThenFlingsAndEasesBack() {
		Scroller scroller = CanvasAvatar.scroller;
		scroller.enabled = true;
		scroller.maxX = 100;
		// A drag from (100, 100) to (60, 110) sets the scroll to start minus finger: x 40, y -10.
		Host.touch(MotionEvent.ACTION_DOWN, 100, 100);
		Host.frames(1);
		Host.touch(MotionEvent.ACTION_MOVE, 80, 110);
		Host.frames(1);
		Host.touch(MotionEvent.ACTION_MOVE, 60, 110);
		Host.frames(1);
		assertEquals(40, Scroller.scrollX);
		assertEquals(-10, Scroller.scrollY);
		Host.touch(MotionEvent.ACTION_UP, 60, 110);
		Host.frames(1);
		// Releasing starts a fling at 300. The next frame moves the scroll by 20 and slows the
		// fling to 95%, from 300 to 285.
		assertEquals(300, scroller.velocityX);
		Host.frames(1);
		assertEquals(60, Scroller.scrollX);
		assertEquals(285, scroller.velocityX);
		// Past the end the fling is damped, then the scroll eases back to the end
		Host.frames(10);
		assertTrue(Scroller.scrollX > 100);
		Host.frames(100);
		// The fling stops and the scroll settles exactly at maxX, with y back at 0.
		assertEquals(0, scroller.velocityX);
		assertEquals(100, Scroller.scrollX);
		assertEquals(0, Scroller.scrollY);
	}

	@Test
	public void particleCacheIsTrimmedEveryTwentyFrames() {
		for (int i = 0; i < CanvasAvatar.cacheLimit + 5; i++) {
			ParticleEffects.cache.addElement(Integer.valueOf(i));
		}
		// After the frame count is reset, the first trim comes on the 10th frame and the next one
		// 20 frames later.
		CanvasAvatar.frameCount = 0;
		Host.frames(9);
		assertEquals(CanvasAvatar.cacheLimit + 5, ParticleEffects.cache.size());
		Host.frames(1);
		assertEquals(CanvasAvatar.cacheLimit, ParticleEffects.cache.size());
		// The oldest entries go first: 0 to 4 are dropped, so 5 leads.
		assertEquals(Integer.valueOf(5), ParticleEffects.cache.firstElement());
		ParticleEffects.cache.addElement(Integer.valueOf(-1));
		Host.frames(19);
		assertEquals(CanvasAvatar.cacheLimit + 1, ParticleEffects.cache.size());
		Host.frames(1);
		assertEquals(CanvasAvatar.cacheLimit, ParticleEffects.cache.size());
	}
}
