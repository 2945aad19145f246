/*
 * A screen that records each new instance; getInstance creates one when none exists.
 */
package screen;

public class MainScreen extends GameSettings {

	public static MainScreen instance;

	public MainScreen() {
		instance = this;
	}

	public static MainScreen getInstance() {
		return instance == null ? new MainScreen() : instance;
	}
}
