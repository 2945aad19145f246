package unnamed;

import android.graphics.Bitmap;

import com.TeaM.Avatar.CanvasAvatar;

import screen.GameFont;
import screen.GameSettings;
import screen.ImageLoader;

/** A value, image or text that rises from a world position and goes away */
public class FloatingText {

	/** Frames a floating text lives */
	public static final int LIFE = 20;

	public int x;
	public int y;
	public int type;
	private String text;
	private Bitmap image;
	/**
	 * The shared outline font, unless the colour constructor replaces it.
	 */
	private GameFont font = ImageLoader.outlineFont;
	private int age;

	public FloatingText(int x, int type, int value, int target, Bitmap image, int y) {
		this(x, type, String.valueOf(value), y);
		this.image = image;
	}

	public FloatingText(int x, int type, String text, int target, int color, int y) {
		this(x, type, text, y);
		// Each such text gets its own outlined font in the given colour, at the small size.
		font = new GameFont(11 * GameSettings.scale, color, true);
	}

	private FloatingText(int x, int type, String text, int y) {
		this.x = x;
		this.type = type;
		this.text = text;
		this.y = y;
	}

	/** Rises, and removes itself at the end of its life */
	public void update() {
		// Rises scale pixels per frame, so over 20 frames it rises 40 pixels at scale 2.
		y -= GameSettings.scale;
		if (++age >= LIFE) {
			// Removes itself from floatingTexts, so whoever loops over that list must allow
			// removal during update.
			CanvasAvatar.floatingTexts.removeElement(this);
		}
	}

	public void paint(GraphicsContext g) {
		int textX = x;
		if (image != null) {
			GraphicsContext.drawImage(image, x, y, 0);
			// The text starts 2 pixels right of the image.
			textX += image.getWidth() + 2;
		}
		font.drawString(g, text, textX, y, 0);
	}
}
