/*
 * One lazily made shared instance, with a static flag for the info banner; relayout does nothing.
 */
package unnamed;

public class TextRenderer {

	public static TextRenderer instance;
	/** Whether the info banner shows */
	public static boolean infoShown;

	public static TextRenderer getInstance() {
		if (instance == null) {
			instance = new TextRenderer();
		}
		return instance;
	}

	public void relayout() {
	}
}
