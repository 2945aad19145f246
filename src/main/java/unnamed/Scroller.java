package unnamed;

import com.TeaM.Avatar.CanvasAvatar;

/** Scrolls a screen by drags and flings */
public class Scroller {

	/**
	 * These are static, so every Scroller moves the same scroll position.
	 */
	public static int scrollX;
	public static int scrollY;
	public static int targetX;
	public static int targetY;

	public boolean enabled;
	public int velocityX;
	public int velocityY;
	public int maxX;
	public int maxY;
	public int stepX;
	public int stepY;
	public int remainderX;
	public int remainderY;

	private boolean holding;
	private int lastX, lastY, moveX, moveY;

	/** While held, the scroll follows the finger; on release the last move becomes the velocity */
	public void update() {
		if (CanvasAvatar.touchHeld) {
			if (holding) {
				// The last position minus the finger, so dragging left scrolls right.
				moveX = lastX - CanvasAvatar.curX;
				moveY = lastY - CanvasAvatar.curY;
				targetX = scrollX += moveX;
				targetY = scrollY += moveY;
			}
			// The first held frame only records the position.
			holding = true;
			velocityX = velocityY = 0;
			lastX = CanvasAvatar.curX;
			lastY = CanvasAvatar.curY;
		} else if (holding) {
			// A last move of 4 pixels gives velocity 60, which is 4 per frame again.
			holding = false;
			// runGame moves the scroll by velocity / 15 each frame
			velocityX = moveX * 15;
			velocityY = moveY * 15;
		}
	}
}
