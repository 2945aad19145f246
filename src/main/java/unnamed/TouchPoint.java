/*
 * A position with a kind, which stays 0 when the two-argument constructor is used.
 */
package unnamed;

public class TouchPoint {

	public int x;
	public int y;
	public int kind;

	public TouchPoint(int x, int y) {
		this.x = x;
		this.y = y;
	}

	public TouchPoint(int x, int y, int kind) {
		this(x, y);
		this.kind = kind;
	}
}
