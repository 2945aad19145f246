/*
 * A screen reached through getInstance, which builds one if none exists, plus a static playing
 * flag.
 */
package unnamed;

import screen.GameSettings;

public class LevelScreen extends GameSettings {

	public static LevelScreen instance;
	public static boolean playing;

	public LevelScreen() {
		instance = this;
	}

	public static LevelScreen getInstance() {
		return instance == null ? new LevelScreen() : instance;
	}
}
