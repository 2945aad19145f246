/*
 * A screen whose constructor records the newest instance in the static field.
 */
package screen;

public class WorldScreen extends GameSettings {

	public static WorldScreen instance;

	public WorldScreen() {
		instance = this;
	}
}
