package com.TeaM.Avatar;

import screen.GameSettings;
import unnamed.GraphicsContext;
import unnamed.Layout;

/** The on-screen direction pad of the play states */
public class TouchPad {

	/** The keys of the arms: up, left, right and down */
	private static final int[] KEYS = { 2, 4, 6, 8 };
	/** The arms' columns and rows in the pad's 3 x 3 grid */
	private static final int[] ARM_X = { 1, 0, 2, 1 };
	private static final int[] ARM_Y = { 0, 1, 1, 2 };

	public static boolean active;
	public static boolean held;
	/** The key of the held arm, 0 for none */
	public static int direction;

	public boolean visible;

	/**
	 * Draws the pad at the bottom left and turns the held arm into key state. With rowHeight 20,
	 * padding 4 and height 320, the grid's top is 320 - 60 - 4 = 256.
	 */
	public void paint(GraphicsContext g) {
		int size = GameSettings.rowHeight;
		int left = Layout.padding;
		int top = CanvasAvatar.screenHeight - size * 3 - Layout.padding;
		int key = 0;
		for (int i = 0; i < 4; i++) {
			int x = left + ARM_X[i] * size;
			int y = top + ARM_Y[i] * size;
			// Arms are 1 pixel smaller than their cell, so a touch on the gap between them hits
			// none.
			if (CanvasAvatar.touchHeld && CanvasAvatar.isTouchInRect(x, y, size - 1, size - 1)) {
				key = KEYS[i];
			}
			// This highlights last frame's direction; a new key shows from the next frame.
			g.setColor(direction == KEYS[i] ? 0xE0E0E0 : 0x606060);
			g.fillRect(x, y, size - 1, size - 1);
		}
		// A released or changed arm clears its old key, else that key would stay held.
		if (direction != 0 && direction != key) {
			CanvasAvatar.keyHeld[direction] = false;
		}
		direction = key;
		active = held = key != 0;
		if (key != 0) {
			// keyPressed is set again on every frame the arm stays held.
			CanvasAvatar.keyHeld[key] = true;
			CanvasAvatar.keyPressed[key] = true;
		}
	}
}
