package screen;

import android.graphics.Bitmap;

import com.TeaM.Avatar.CanvasAvatar;

import unnamed.GraphicsContext;
import unnamed.Layout;
import unnamed.TouchPoint;

/** The screens of the game and the sizes they share */
public class GameSettings extends Screen {

	/** 1, or 2 once the large image set is loaded */
	public static int scale = 1;
	public static int rowHeight;
	public static int softKeyHeight;
	public static int buttonWidth;
	public static Bitmap menuIcon;
	/** The centre of the menu icon, top right */
	public static TouchPoint menuIconPos = new TouchPoint(0, 0);
	public static Bitmap packImage;

	/** Clears the screen and shows the menu icon where the menu can open */
	public void paint(GraphicsContext g) {
		g.setColor(0x183048);
		g.fillRect(0, 0, CanvasAvatar.screenWidth, CanvasAvatar.screenHeight);
		// Recomputed on every paint, so it follows screen size changes; menuIcon must be loaded by
		// then.
		menuIconPos.x = CanvasAvatar.screenWidth - Layout.padding - menuIcon.getWidth() / 2;
		menuIconPos.y = Layout.padding + menuIcon.getHeight() / 2;
		// The position is kept up to date even while the icon is hidden.
		if (CanvasAvatar.canOpenMenu()) {
			GraphicsContext.drawImage(menuIcon, menuIconPos.x, menuIconPos.y, 3);
		}
	}
}
