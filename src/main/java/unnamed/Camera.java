package unnamed;

/** The world offset of the view */
public class Camera {

	private static Camera instance;

	public int x;
	public int y;

	public static Camera getInstance() {
		if (instance == null) {
			instance = new Camera();
		}
		return instance;
	}

	/** Out of play (state -1) the view goes back to the origin */
	public void adjust(int stateId) {
		// Every other state keeps the current offset.
		if (stateId == -1) {
			x = 0;
			y = 0;
		}
	}
}
