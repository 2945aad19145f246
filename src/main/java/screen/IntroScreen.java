package screen;

import com.TeaM.Avatar.CanvasAvatar;

import unnamed.GraphicsContext;

/** The first screen: the pack image on black */
public class IntroScreen extends GameSettings {

	public static IntroScreen instance;
	/** True while the intro is the current screen */
	public static boolean showing;

	public IntroScreen() {
		instance = this;
		showing = true;
	}

	public void paint(GraphicsContext g) {
		g.setColor(0);
		g.fillRect(0, 0, CanvasAvatar.screenWidth, CanvasAvatar.screenHeight);
		// Anchor 3 centres the image both ways on the screen centre.
		GraphicsContext.drawImage(packImage, CanvasAvatar.centerX, CanvasAvatar.centerY, 3);
	}
}
