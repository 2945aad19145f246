package screen;

import android.graphics.Bitmap;

import unnamed.GraphicsContext;

/** An image strip of frames side by side */
public class FrameImage {

	private Bitmap[] frames;

	public FrameImage(Bitmap strip, int count) {
		frames = new Bitmap[count];
		// Integer division: a 100-pixel strip of 8 frames gives 12-pixel frames and leaves the
		// last 4 columns out.
		int width = strip.getWidth() / count;
		for (int i = 0; i < count; i++) {
			frames[i] = Bitmap.createBitmap(strip, i * width, 0, width, strip.getHeight());
		}
	}

	/** Transform 0 draws the frame as it is */
	public void drawFrame(int frame, int x, int y, int transform, int anchor, GraphicsContext g) {
		// frame must be from 0 to count - 1.
		GraphicsContext.drawImage(frames[frame], x, y, anchor);
	}
}
