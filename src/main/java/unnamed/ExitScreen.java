/*
 * A screen kept through getInstance, which builds one when none exists; its static resetLayout
 * does nothing.
 */
package unnamed;

import screen.GameSettings;

public class ExitScreen extends GameSettings {

	public static ExitScreen instance;

	public ExitScreen() {
		instance = this;
	}

	public static ExitScreen getInstance() {
		return instance == null ? new ExitScreen() : instance;
	}

	public static void resetLayout() {
	}
}
