/*
 * A screen reached through getInstance, which constructs one only when none exists; refreshLayout
 * does nothing.
 */
package unnamed;

import screen.GameSettings;

public class LoadingScreen extends GameSettings {

	public static LoadingScreen instance;

	public LoadingScreen() {
		instance = this;
	}

	public static LoadingScreen getInstance() {
		return instance == null ? new LoadingScreen() : instance;
	}

	public void refreshLayout() {
	}
}
