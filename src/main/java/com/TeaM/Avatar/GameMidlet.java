package com.TeaM.Avatar;

import android.app.Activity;
import android.os.Build;
import android.os.Bundle;

import screen.IntroScreen;

/** The start: the launcher activity that shows the game canvas. */
public class GameMidlet extends Activity {

	public static GameMidlet instance;
	public static String deviceModel;
	public static boolean largeScreen = false;
	public static int screenMode;

	/** Map of each level, by mode, world and stage */
	public static int[][][] levelMaps = { { { 1, 2, 3 }, { 4, 5, 6 } },
			{ { 7, 8, 9 }, { 10, 11, 12 } } };
	/** Goal of each level, by mode, world and stage */
	public static int[][][] levelGoals = { { { 100, 200, 300 }, { 400, 500, 600 } },
			{ { 150, 250, 350 }, { 450, 550, 650 } } };

	/**
	 * Runs on each creation of the activity, so the static fields always point at the newest one.
	 */
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Stored first, so code that runs while the canvas below is built can already reach it.
		instance = this;
		deviceModel = Build.MODEL;
		setContentView(new CanvasAvatar(this));
		CanvasAvatar.currentScreen = new IntroScreen();
	}
}
