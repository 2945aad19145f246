/*
 * Holds one lazily made shared record of a map and goal; start stores both and marks it loaded.
 */
package unnamed;

/** The level being played */
public class Session {

	private static Session instance;

	public boolean loaded;
	public int map;
	public int goal;

	public static Session getInstance() {
		if (instance == null) {
			instance = new Session();
		}
		return instance;
	}

	public void start(int map, int goal) {
		this.map = map;
		this.goal = goal;
		loaded = true;
	}
}
