/*
 * A screen kept through getInstance, which constructs one if none is recorded.
 */
package screen;

public class MenuScreen extends GameSettings {

	public static MenuScreen instance;

	public MenuScreen() {
		instance = this;
	}

	public static MenuScreen getInstance() {
		return instance == null ? new MenuScreen() : instance;
	}
}
