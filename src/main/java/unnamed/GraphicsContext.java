package unnamed;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;

/** A pen over the android Canvas, with a translation and a clip */
public class GraphicsContext {

	/**
	 * All state is static, so every context shares one canvas, colour and translation.
	 */
	private static Canvas canvas;
	private static Paint paint = new Paint();
	private static int translateX, translateY;
	/** The save count to restore before the next clip, 0 for none */
	private static int clipSave;

	public static void setCanvas(Canvas c) {
		canvas = c;
		// A new canvas has its own save stack, so the old save count no longer applies.
		clipSave = 0;
	}

	public void translate(int dx, int dy) {
		// Applied to coordinates here, not to the canvas; a clip uses the translation current when
		// it is set.
		translateX += dx;
		translateY += dy;
	}

	public int getTranslateX() {
		return translateX;
	}

	public int getTranslateY() {
		return translateY;
	}

	/** Replaces the clip; the canvas scale stays */
	public static void setClip(int x, int y, int w, int h) {
		// Restores the earlier clip first, so clips replace each other instead of narrowing.
		if (clipSave > 0) {
			canvas.restoreToCount(clipSave);
		}
		clipSave = canvas.save();
		canvas.clipRect(translateX + x, translateY + y, translateX + x + w, translateY + y + h);
	}

	public void setColor(int rgb) {
		paint.setColor(0xFF000000 | rgb);
	}

	public void fillRect(int x, int y, int w, int h) {
		canvas.drawRect(translateX + x, translateY + y, translateX + x + w, translateY + y + h, paint);
	}

	/** Anchor 0 is top left; 1 centres it across, 2 down */
	public static void drawImage(Bitmap image, int x, int y, int anchor) {
		if ((anchor & 1) != 0) {
			x -= image.getWidth() / 2;
		}
		if ((anchor & 2) != 0) {
			y -= image.getHeight() / 2;
		}
		canvas.drawBitmap(image, translateX + x, translateY + y, null);
	}

	/** Text with its baseline at y */
	public void drawText(String text, int x, int y, Paint textPaint) {
		canvas.drawText(text, translateX + x, translateY + y, textPaint);
	}
}
