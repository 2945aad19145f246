package screen;

import unnamed.GraphicsContext;

/** A modal layer over the screen */
public abstract class Overlay2 {

	/**
	 * DialogPanel supplies both, drawing its box and handling taps.
	 */
	public abstract void paint(GraphicsContext g);

	public abstract void update();
}
