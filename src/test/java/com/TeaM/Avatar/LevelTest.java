/*
 * Checks that loading a level copies its map and goal from GameMidlet's tables into the session
 * and the Uploader. A session that is already loaded is kept until its loaded flag is cleared.
 */
package com.TeaM.Avatar;

import static org.junit.Assert.*;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import screen.MainScreen;
import screen.StageScreen;
import unnamed.GameController;
import unnamed.Session;
import unnamed.Uploader;

@RunWith(RobolectricTestRunner.class)
public class LevelTest {

	private Session session = Session.getInstance();

	@Before
	public void start() {
		Host.start();
		// The session outlives the canvas: each test starts with none
		session.loaded = false;
	}

	@Test
	public void loadsTheChosenLevelOnce() {
		// With option 4 and the world both set to 1, stage 3 reads entry [1][1][2] of both tables,
		// one below the stage number.
		GameController.getInstance().options[4] = 1;
		StageScreen.getInstance().selectedWorld = 1;
		StageScreen.getInstance().selectedStage = 3;
		CanvasAvatar.loadCurrentLevel();
		assertTrue(session.loaded);
		assertEquals(GameMidlet.levelMaps[1][1][2], session.map);
		assertEquals(GameMidlet.levelGoals[1][1][2], session.goal);
		assertEquals(GameMidlet.levelMaps[1][1][2], Uploader.getInstance().map);
		// Loading also readies the uploader and sets its state to 1, the playing state.
		assertEquals(1, Uploader.getInstance().state);

		StageScreen.getInstance().selectedStage = 2;
		// The session is already loaded, so the new stage choice is ignored and the map stays the
		// same.
		CanvasAvatar.loadCurrentLevel();
		assertEquals(GameMidlet.levelMaps[1][1][2], session.map);

		// A stage of 0 or below is the first
		session.loaded = false;
		StageScreen.getInstance().selectedStage = 0;
		CanvasAvatar.loadCurrentLevel();
		assertEquals(GameMidlet.levelMaps[1][1][0], session.map);
		assertEquals(GameMidlet.levelGoals[1][1][0], session.goal);
	}

	@Test
	public void panelOpensOnlyOnceTheLevelIsLoaded() {
		// On the main screen the panel opens only after the session is loaded.
		CanvasAvatar.currentScreen = MainScreen.getInstance();
		assertFalse(CanvasAvatar.canOpenPanel());
		CanvasAvatar.loadCurrentLevel();
		assertTrue(CanvasAvatar.canOpenPanel());
	}
}
