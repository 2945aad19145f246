/*
 * Integer absolute value; Integer.MIN_VALUE stays negative, because negating it overflows.
 */
package unnamed;

public class MathUtil {

	public static int abs(int value) {
		return value < 0 ? -value : value;
	}
}
