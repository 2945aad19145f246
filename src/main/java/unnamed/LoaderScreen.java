/*
 * Paints a dark square, two rows on each side and centred on the screen, with the loading
 * animation in it, stepping through its 8 frames one per update. getInstance makes one instance
 * and positions it on first use. reposition must be called again after the screen size or row
 * height changes.
 */
package unnamed;

import com.TeaM.Avatar.CanvasAvatar;

import screen.DialogPanel;
import screen.GameSettings;

/** A small box with the loading animation */
public class LoaderScreen extends PopupPanel {

	public static LoaderScreen instance;

	public int frame;
	private int x, y, size;

	public static LoaderScreen getInstance() {
		if (instance == null) {
			instance = new LoaderScreen();
			instance.reposition();
		}
		return instance;
	}

	public void reposition() {
		size = GameSettings.rowHeight * 2;
		x = CanvasAvatar.centerX - size / 2;
		y = CanvasAvatar.centerY - size / 2;
	}

	public void paint(GraphicsContext g) {
		CanvasAvatar.resetView(g);
		g.setColor(0x202838);
		g.fillRect(x, y, size, size);
		DialogPanel.loadingAnimation.drawFrame(frame, CanvasAvatar.centerX, CanvasAvatar.centerY, 0, 3, g);
	}

	public void update() {
		frame = (frame + 1) % 8;
	}
}
