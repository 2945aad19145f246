package screen;

import android.graphics.Paint;

import unnamed.GraphicsContext;

/** A font drawn in the default typeface, in one colour */
public class GameFont {

	private Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
	private Paint outline;

	/** With outline, the light text gets a dark outline under it */
	public GameFont(int size, int color, boolean withOutline) {
		paint.setTextSize(size);
		// The top byte is forced to FF, so colours are given as 0xRRGGBB and always drawn opaque.
		paint.setColor(0xFF000000 | color);
		if (withOutline) {
			outline = new Paint(paint);
			outline.setColor(0xFF000000);
			outline.setStyle(Paint.Style.STROKE);
			// The stroke is a fifth of the size, 4.4 pixels for a 22-pixel font.
			outline.setStrokeWidth(size / 5f);
		}
	}

	public int getWidth(String text) {
		return (int) Math.ceil(paint.measureText(text));
	}

	public int getHeight() {
		Paint.FontMetrics metrics = paint.getFontMetrics();
		return (int) Math.ceil(metrics.descent - metrics.ascent);
	}

	/** Anchor 0 is top left; 1 centres it across, 2 down */
	public void drawString(GraphicsContext g, String text, int x, int y, int anchor) {
		if ((anchor & 1) != 0) {
			x -= getWidth(text) / 2;
		}
		if ((anchor & 2) != 0) {
			y -= getHeight() / 2;
		}
		// ascent is negative, so this moves y from the top of the text down to its baseline.
		y -= (int) paint.ascent();
		if (outline != null) {
			// The outline goes first so the fill is drawn over it.
			g.drawText(text, x, y, outline);
		}
		g.drawText(text, x, y, paint);
	}
}
