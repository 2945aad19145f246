/*
 * A screen reached through getInstance, which constructs one only when none exists.
 */
package screen;

public class HelpScreen extends GameSettings {

	public static HelpScreen instance;

	public HelpScreen() {
		instance = this;
	}

	public static HelpScreen getInstance() {
		return instance == null ? new HelpScreen() : instance;
	}

	public void refreshLayout() {
	}
}
