package screen;

import com.TeaM.Avatar.CanvasAvatar;

public class ExtraPanel {

	public int x;
	public int y;

	/** Places the panel at the bottom centre of the screen */
	public void reposition() {
		// x is the horizontal centre and y the screen's bottom edge, not a top-left corner.
		x = CanvasAvatar.centerX;
		y = CanvasAvatar.screenHeight;
	}
}
