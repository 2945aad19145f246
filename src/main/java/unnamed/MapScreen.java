/*
 * A screen kept through getInstance, which makes one if none is recorded.
 */
package unnamed;

import screen.GameSettings;

public class MapScreen extends GameSettings {

	public static MapScreen instance;

	public MapScreen() {
		instance = this;
	}

	public static MapScreen getInstance() {
		return instance == null ? new MapScreen() : instance;
	}
}
