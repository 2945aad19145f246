package screen;

import com.TeaM.Avatar.CanvasAvatar;

import unnamed.GraphicsContext;

/** The heads-up side panel, sliding in from the left */
public class HudPanel {

	public boolean visible;
	public boolean docked;
	public boolean animating;
	public int panelWidth;

	/** The panel's left edge: -panelWidth when out, 0 when in */
	private int left;
	private boolean closing;

	/** Hidden and still */
	public void reset() {
		// A third of the screen width, 160 pixels on a 480-wide screen.
		panelWidth = CanvasAvatar.screenWidth / 3;
		left = -panelWidth;
		visible = false;
		animating = false;
		closing = false;
	}

	public void paintPanel(GraphicsContext g) {
		CanvasAvatar.resetView(g);
		g.setColor(0x284060);
		g.fillRect(left, 0, panelWidth, CanvasAvatar.screenHeight);
	}

	/** A tap outside the panel closes it */
	public void updateInput() {
		if (CanvasAvatar.tapped && CanvasAvatar.curX > left + panelWidth) {
			closing = true;
		}
	}

	/** Slides the panel in, or out and hides it */
	public void updateState() {
		int target = closing ? -panelWidth : 0;
		// Moves a quarter of the width per frame, at least 1, so a 160-pixel panel slides in 4
		// frames.
		int step = Math.max(panelWidth / 4, 1);
		left = target > left ? Math.min(left + step, target) : Math.max(left - step, target);
		animating = left != target;
		// Once the panel is fully out, reset hides it and clears closing.
		if (closing && !animating) {
			reset();
		}
	}
}
