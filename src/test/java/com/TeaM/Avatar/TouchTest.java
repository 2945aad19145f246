/*
 * Checks how raw touches become game input and which screens may open the menu, the panel and the
 * overlay. Touches reach onTouchEvent through Host and are divided by scaleFactor. Their results
 * land in static flags such as touchHeld, tapCandidate, dragged and tapped, and in the key arrays,
 * which the tests read and clear. Each test starts on the main screen with the intro flag off and
 * GameState.stateId at 5.
 */
package com.TeaM.Avatar;

import static org.junit.Assert.*;

import android.view.MotionEvent;

import java.lang.reflect.Field;
import java.util.Vector;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

import screen.GameSettings;
import screen.GameState;
import screen.IntroScreen;
import screen.MainScreen;
import screen.MenuScreen;
import screen.Overlay;
import screen.RankScreen;
import screen.WorldScreen;
import unnamed.ChatScreen;
import unnamed.Drawable;
import unnamed.ExitScreen;
import unnamed.GameController;
import unnamed.GraphicsContext;
import unnamed.LevelScreen;
import unnamed.LoaderScreen;
import unnamed.Session;
import unnamed.Tutorial;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class TouchTest {

	@Before
	public void start() {
		Host.start();
		CanvasAvatar.currentScreen = MainScreen.getInstance();
		IntroScreen.showing = false;
		GameState.stateId = 5;
	}

	@Test
	public void touchesBecomeTapsDragsAndHolds() throws Exception {
		// With a scale of 2, the touch at (100, 100) maps to logical (50, 50).
		CanvasAvatar.scaleFactor = 2;
		Host.touch(MotionEvent.ACTION_DOWN, 100, 100);
		assertTrue(CanvasAvatar.touchHeld && CanvasAvatar.tapCandidate && !CanvasAvatar.dragged);
		assertEquals(50, CanvasAvatar.curX);
		Host.touch(MotionEvent.ACTION_MOVE, 120, 100);
		Host.touch(MotionEvent.ACTION_MOVE, 140, 100);
		// 10 scaled pixels from the start makes a drag, but still a tap candidate
		assertTrue(CanvasAvatar.dragged && CanvasAvatar.tapCandidate);
		Field history = CanvasAvatar.class.getDeclaredField("touchHistory");
		history.setAccessible(true);
		// The private touch history, read by reflection, holds one entry for each of the two
		// moves.
		assertEquals(2, ((Vector) history.get(null)).size());
		// At logical x 80, 30 from the start, the touch stops being a tap candidate. dragDeltaX is
		// start minus current, 50 - 80 = -30, and the box from (75, 45) of size 5 still holds the
		// point (80, 50).
		Host.touch(MotionEvent.ACTION_MOVE, 160, 100);
		assertFalse(CanvasAvatar.tapCandidate);
		assertEquals(-30, CanvasAvatar.dragDeltaX());
		assertTrue(CanvasAvatar.isTouchInside(75, 45, 5, 5));
		// Release marks a tap even after a drag and clears held and dragged. Clearing tapped makes
		// the same box miss, so the inside test depends on that flag here.
		Host.touch(MotionEvent.ACTION_UP, 160, 100);
		assertTrue(CanvasAvatar.tapped && !CanvasAvatar.touchHeld && !CanvasAvatar.dragged);
		assertTrue(CanvasAvatar.isTouchInside(75, 45, 5, 5));
		CanvasAvatar.tapped = false;
		assertFalse(CanvasAvatar.isTouchInside(75, 45, 5, 5));

		// With clicks disabled the first release is not marked as a tap, but the next release is.
		CanvasAvatar.clickEnabled = false;
		Host.touch(MotionEvent.ACTION_UP, 160, 100);
		assertFalse(CanvasAvatar.tapped);
		Host.touch(MotionEvent.ACTION_UP, 160, 100);
		assertTrue(CanvasAvatar.tapped);

		// Touches one pixel inside the third button, scaled up by 2 to device pixels, which makes
		// it the pressed button.
		Host.touch(MotionEvent.ACTION_DOWN, (CanvasAvatar.buttons[2].x + 1) * 2, (CanvasAvatar.buttons[2].y + 1) * 2);
		// A new touch starts a new history
		assertEquals(0, ((Vector) history.get(null)).size());
		assertEquals(2, CanvasAvatar.pressedButtonIndex());
		// Restores the scale of 1 that start set.
		CanvasAvatar.scaleFactor = 1;
	}

	@Test
	public void menuIconTogglesTheMenu() {
		// Taps the menu icon at the pixel where it was drawn with screenMode 9. This opens the
		// overlay for the main screen and ends the held touch.
		GameMidlet.screenMode = 9;
		Host.frames(1);
		int iconX = GameSettings.menuIconPos.x, iconY = GameSettings.menuIconPos.y;
		assertEquals(GameSettings.menuIcon.getPixel(12, 12), Host.screen.getPixel(iconX, iconY));
		Host.tap(iconX, iconY);
		assertTrue(Overlay.visible && !CanvasAvatar.touchHeld);
		assertSame(MainScreen.getInstance(), Overlay.instance.screen);
		assertEquals(0xFF305070, Host.screen.getPixel(CanvasAvatar.screenWidth - 20, CanvasAvatar.centerY));
		// A tap on the overlay at the right side keeps it open; a tap at (20, 20) closes it.
		Host.tap(CanvasAvatar.screenWidth - 20, CanvasAvatar.centerY);
		assertTrue(Overlay.visible);
		Host.tap(20, 20);
		assertFalse(Overlay.visible);

		// With screenMode 11 and stateId 21, the icon tap opens nothing.
		GameMidlet.screenMode = 11;
		GameState.stateId = 21;
		Host.tap(iconX, iconY);
		assertFalse(Overlay.visible);
	}

	@Test
	public void touchPadShowsInPlayStatesAndSetsItsKey() {
		Host.frames(1);
		assertTrue(CanvasAvatar.currentScreen.touchControls.visible);
		// Hold the up arm: the middle cell of the pad's top row
		int size = GameSettings.rowHeight;
		// The pad is 5 pixels in from the left and its top row starts 5 plus three rows above the
		// play area's bottom, with cells one row high; the touch lands 2 pixels inside that cell.
		Host.touch(MotionEvent.ACTION_DOWN, 5 + size + 2, CanvasAvatar.screenHeight - 5 - size * 3 + 2);
		Host.frames(1);
		// Holding sets direction 2 and marks key 2 as both held and pressed.
		assertEquals(2, TouchPad.direction);
		assertTrue(TouchPad.active && CanvasAvatar.keyHeld[2] && CanvasAvatar.keyPressed[2]);

		// On the exit screen the pad hides and lets go: it is neither active nor held, its
		// direction is 0 and key 2 is no longer pressed.
		CanvasAvatar.currentScreen = ExitScreen.getInstance();
		Host.frames(1);
		assertFalse(CanvasAvatar.currentScreen.touchControls.visible);
		assertFalse(TouchPad.active || TouchPad.held || CanvasAvatar.keyPressed[2]);
		assertEquals(0, TouchPad.direction);

		// The level screen shows the pad only while playing; the rank screen shows it with stateId
		// 53.
		CanvasAvatar.currentScreen = LevelScreen.getInstance();
		Host.frames(1);
		assertFalse(CanvasAvatar.currentScreen.touchControls.visible);
		LevelScreen.playing = true;
		Host.frames(1);
		assertTrue(CanvasAvatar.currentScreen.touchControls.visible);
		CanvasAvatar.currentScreen = RankScreen.getInstance();
		GameState.stateId = 53;
		Host.frames(1);
		assertTrue(CanvasAvatar.currentScreen.touchControls.visible);
	}

	@Test
	public void screensAllowMenuPanelOverlayAndHover() {
		assertTrue(CanvasAvatar.canOpenMenu());
		// Any popup blocks the menu.
		CanvasAvatar.popup = LoaderScreen.getInstance();
		assertFalse(CanvasAvatar.canOpenMenu());
		CanvasAvatar.popup = null;

		// The panel needs a loaded session and a closed chat input.
		Session.getInstance().loaded = true;
		assertTrue(CanvasAvatar.canOpenPanel());
		ChatScreen.inputOpen = true;
		assertFalse(CanvasAvatar.canOpenPanel());
		ChatScreen.inputOpen = false;

		// The main screen refuses the overlay. A chat screen allows it unless its history is open,
		// which also blocks the panel, and a world screen allows it.
		assertFalse(CanvasAvatar.isOverlayAllowed());
		CanvasAvatar.currentScreen = new ChatScreen();
		assertTrue(CanvasAvatar.isOverlayAllowed());
		ChatScreen.historyOpen = true;
		assertFalse(CanvasAvatar.isOverlayAllowed());
		assertFalse(CanvasAvatar.canOpenPanel());
		CanvasAvatar.currentScreen = new WorldScreen();
		assertTrue(CanvasAvatar.isOverlayAllowed());

		// Hover follows dialogs. A frame with no dialog enables it, a shown message turns it off
		// on the next frame, and after hideDialog the next frame turns it on again.
		Host.frames(1);
		assertTrue(CanvasAvatar.currentScreen.hoverEnabled);
		CanvasAvatar.showMessage("Hi");
		Host.frames(1);
		assertFalse(CanvasAvatar.currentScreen.hoverEnabled);
		CanvasAvatar.currentScreen = GameController.getInstance();
		CanvasAvatar.hideDialog();
		// The controller screen refuses the panel even though the session is loaded.
		assertFalse(CanvasAvatar.canOpenPanel());
		Host.frames(1);
		assertTrue(CanvasAvatar.currentScreen.hoverEnabled);
		CanvasAvatar.currentScreen = MenuScreen.getInstance();
		// The menu screen cannot open the menu over itself.
		assertFalse(CanvasAvatar.canOpenMenu());
	}

	@Test
	public void keysAreConsumedAndCleared() {
		CanvasAvatar.keyPressed[3] = CanvasAvatar.keyReleased[3] = true;
		// consumeKey returns true once for a pressed key and clears its release flag; a second
		// call returns false.
		assertTrue(CanvasAvatar.consumeKey(3));
		assertFalse(CanvasAvatar.keyReleased[3] || CanvasAvatar.consumeKey(3));

		CanvasAvatar.keyPressed[1] = CanvasAvatar.keyPressed[2] = true;
		// clearKeysExcept keeps the given key's press and clears the others.
		CanvasAvatar.clearKeysExcept(2, true);
		assertFalse(CanvasAvatar.keyPressed[1]);
		assertTrue(CanvasAvatar.keyPressed[2]);

		CanvasAvatar.keyReleased[1] = CanvasAvatar.keyReleased[2] = true;
		CanvasAvatar.touchHeld = true;
		// clearHeldKeysExcept clears the other keys' releases; its boolean decides whether
		// touchHeld stays (true) or is cleared (false).
		CanvasAvatar.clearHeldKeysExcept(2, true);
		assertTrue(CanvasAvatar.touchHeld && CanvasAvatar.keyReleased[2]);
		assertFalse(CanvasAvatar.keyReleased[1]);
		CanvasAvatar.clearHeldKeysExcept(2, false);
		assertFalse(CanvasAvatar.touchHeld);

		CanvasAvatar.keyHeld[4] = true;
		CanvasAvatar.clearHeldKeys();
		assertFalse(CanvasAvatar.keyHeld[4]);
	}

	@Test
	public void panelsArePaintedAndUpdatedInTheirOrder() {
		final StringBuilder calls = new StringBuilder();
		// Within one frame a drawable in the shared list is updated before it is painted.
		CanvasAvatar.drawables.addElement(new Drawable() {
			public void paint(GraphicsContext g) {
				calls.append("paint ");
			}

			public void update() {
				calls.append("update ");
			}
		});
		// A popup, a tutorial and the HUD are shown together to check which one gets updates.
		LoaderScreen loader = LoaderScreen.getInstance();
		CanvasAvatar.popup = loader;
		CanvasAvatar.tutorial = new Tutorial();
		CanvasAvatar.hud.visible = true;
		Host.frames(1);
		assertEquals("update paint ", calls.toString());
		// While the tutorial shows, it takes the updates, not the popup
		assertEquals(0, loader.frame);
		assertEquals(1, Tutorial.time);
		assertEquals(0xFF202838, Host.screen.getPixel(CanvasAvatar.centerX + GameSettings.rowHeight - 2,
				CanvasAvatar.centerY));
		assertEquals(0xFFF0D040, Host.screen.getPixel(CanvasAvatar.centerX, CanvasAvatar.screenHeight - 2));

		// A tap removes the tutorial, so the same tap's frame updates the popup again. The HUD
		// does not animate while a popup is open.
		Host.tap(CanvasAvatar.centerX, 20);
		assertNull(CanvasAvatar.tutorial);
		assertEquals(1, loader.frame);
		assertFalse(CanvasAvatar.hud.animating);

		// With the popup gone, the HUD starts animating on the next frame and stops within four
		// more. A tap at the right edge then hides it within four frames.
		CanvasAvatar.popup = null;
		Host.frames(1);
		assertTrue(CanvasAvatar.hud.animating);
		Host.frames(4);
		assertFalse(CanvasAvatar.hud.animating);
		assertEquals(0xFF284060, Host.screen.getPixel(2, CanvasAvatar.centerY));
		Host.tap(CanvasAvatar.screenWidth - 5, CanvasAvatar.centerY);
		Host.frames(4);
		assertFalse(CanvasAvatar.hud.visible);
	}
}
