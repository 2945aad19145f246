package unnamed;

/** Something drawn and updated over the screen each frame */
public interface Drawable {

	/**
	 * Every context shares one translation, so painting sees whatever offset is current.
	 */
	void paint(GraphicsContext g);

	void update();
}
