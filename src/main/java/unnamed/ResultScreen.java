/*
 * A screen whose constructor stores itself as instance; resetLayout does nothing.
 */
package unnamed;

import screen.GameSettings;

public class ResultScreen extends GameSettings {

	public static ResultScreen instance;

	public ResultScreen() {
		instance = this;
	}

	public void resetLayout() {
	}
}
