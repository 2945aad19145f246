package unnamed;

/** The sizes of the layout */
public class Layout {

	public static int barUnit;
	public static int padding;
	/**
	 * These are bytes, so the heights stay within -128 to 127.
	 */
	public static byte tinyHeight;
	public static byte smallHeight;
	public static byte normalHeight;
	public static byte bigHeight;
}
