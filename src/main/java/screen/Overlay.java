package screen;

import com.TeaM.Avatar.CanvasAvatar;

import unnamed.GraphicsContext;
import unnamed.Layout;

/** The in-game menu that the menu icon opens */
public class Overlay {

	public static boolean visible;
	public static Overlay instance;

	/** The screen under the menu */
	public Screen screen;
	private int x, y, width, height;

	public static Overlay getInstance() {
		if (instance == null) {
			instance = new Overlay();
			// Placed only when first created; after a screen size change, reposition must be
			// called again.
			instance.reposition();
		}
		return instance;
	}

	public void open(Screen screen) {
		this.screen = screen;
	}

	/** A panel below the menu icon */
	public void reposition() {
		// Half the screen each way, at the right edge and below the menu icon. On 480 x 320 with a
		// 24-pixel icon and padding 4, that gives x 236 and y 32.
		width = CanvasAvatar.screenWidth / 2;
		height = CanvasAvatar.screenHeight / 2;
		x = CanvasAvatar.screenWidth - width - Layout.padding;
		y = GameSettings.menuIcon.getHeight() + Layout.padding * 2;
	}

	public void paint(GraphicsContext g) {
		DialogPanel.paintBox(g, x, y, width, height, 0x305070);
	}

	/** A tap outside the panel closes it */
	public void update() {
		if (CanvasAvatar.tapped && !CanvasAvatar.isTouchInRect(x, y, width, height)) {
			visible = false;
		}
	}
}
