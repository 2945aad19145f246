/*
 * Builds five fonts and three images at the current GameSettings.scale, once when the class is
 * first used and again from loadLarge. Each image is decoded from a drawable resource through
 * CanvasAvatar.resources and then enlarged by the scale without filtering.
 */
package screen;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import com.TeaM.Avatar.CanvasAvatar;

/** The fonts and the image set, at the current scale */
public class ImageLoader {

	public static GameFont tinyFont;
	public static GameFont smallFont;
	public static GameFont normalFont;
	public static GameFont bigFont;
	public static GameFont outlineFont;

	static {
		load();
	}

	/** Loads the set at scale 2 */
	public static void loadLarge() {
		// The scale is set before load so that font sizes (9, 11, 13, 16 and 11 times scale) and
		// images all use 2.
		GameSettings.scale = 2;
		load();
	}

	private static void load() {
		int scale = GameSettings.scale;
		tinyFont = new GameFont(9 * scale, 0xFFFFFF, false);
		smallFont = new GameFont(11 * scale, 0xFFFFFF, false);
		normalFont = new GameFont(13 * scale, 0xFFFFFF, false);
		bigFont = new GameFont(16 * scale, 0xFFFFFF, false);
		outlineFont = new GameFont(11 * scale, 0xFFFFFF, true);
		CanvasAvatar.bannerImage = loadImage("banner", scale);
		GameSettings.menuIcon = loadImage("menu", scale);
		DialogPanel.loadingAnimation = new FrameImage(loadImage("loading", scale), 8);
	}

	private static Bitmap loadImage(String name, int scale) {
		BitmapFactory.Options options = new BitmapFactory.Options();
		// inScaled false keeps the bitmap at its stored pixel size, so only the scale factor sizes
		// it.
		options.inScaled = false;
		Bitmap image = BitmapFactory.decodeResource(CanvasAvatar.resources,
				CanvasAvatar.getDrawableId(name), options);
		return Bitmap.createScaledBitmap(image, image.getWidth() * scale, image.getHeight() * scale, false);
	}
}
