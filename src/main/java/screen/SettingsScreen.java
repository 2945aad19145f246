/*
 * A screen kept through getInstance, which constructs one when none is recorded; resetLayout does
 * nothing.
 */
package screen;

public class SettingsScreen extends GameSettings {

	public static SettingsScreen instance;

	public SettingsScreen() {
		instance = this;
	}

	public static SettingsScreen getInstance() {
		return instance == null ? new SettingsScreen() : instance;
	}

	public void resetLayout() {
	}
}
