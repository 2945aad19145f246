/*
 * A screen whose constructor records the newest instance in the static field.
 */
package screen;

public class PauseScreen extends GameSettings {

	public static PauseScreen instance;

	public PauseScreen() {
		instance = this;
	}
}
