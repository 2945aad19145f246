package unnamed;

import com.TeaM.Avatar.CanvasAvatar;

import screen.GameSettings;

/** A hint over the screen, until a tap */
public class Tutorial {

	/** Frames since the hint came */
	public static int time;

	public void paint(GraphicsContext g) {
		CanvasAvatar.resetView(g);
		// The hint blinks every 8 frames
		g.setColor(time / 8 % 2 == 0 ? 0xF0D040 : 0xA08020);
		// One row high, across the bottom of the screen.
		g.fillRect(0, CanvasAvatar.screenHeight - GameSettings.rowHeight, CanvasAvatar.screenWidth,
				GameSettings.rowHeight);
	}

	/** A tap ends the hint */
	public void update() {
		if (CanvasAvatar.tapped) {
			// Clearing the field removes the hint.
			CanvasAvatar.tutorial = null;
		}
	}

	public static void tick() {
		// Counts frames for the blink.
		time++;
	}
}
