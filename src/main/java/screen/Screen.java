package screen;

import com.TeaM.Avatar.TouchPad;

import unnamed.GraphicsContext;

/** The base of every screen */
public class Screen {

	/**
	 * Each screen owns its own pad, and its visible flag starts false.
	 */
	public TouchPad touchControls = new TouchPad();
	public boolean hoverEnabled;

	public void paint(GraphicsContext g) {
	}

	public void update() {
	}

	public void tick() {
	}

	/** Drops the hover and hides the touch pad */
	public void reset() {
		hoverEnabled = false;
		touchControls.visible = false;
	}
}
