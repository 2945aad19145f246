package unnamed;

/** A message of the info banner */
public class ScrollText {

	public String text;
	public int x;
	/** The message is dropped once x is below this */
	public int endX;

	/**
	 * x starts at 0.
	 */
	public ScrollText(String text, int endX) {
		this.text = text;
		this.endX = endX;
	}
}
