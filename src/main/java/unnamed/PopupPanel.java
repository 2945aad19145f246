package unnamed;

/** A panel over the screen that takes the input */
public abstract class PopupPanel {

	/**
	 * LoaderScreen draws its box and loading animation here.
	 */
	public abstract void paint(GraphicsContext g);

	public abstract void update();
}
