/*
 * A screen that stores each new instance; updateSize does nothing.
 */
package unnamed;

import screen.GameSettings;

public class TitleScreen extends GameSettings {

	public static TitleScreen instance;

	public TitleScreen() {
		instance = this;
	}

	public void updateSize() {
	}
}
