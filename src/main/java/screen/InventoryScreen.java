/*
 * A screen reached through getInstance, which makes one only when no instance exists yet.
 */
package screen;

public class InventoryScreen extends GameSettings {

	public static InventoryScreen instance;

	public InventoryScreen() {
		instance = this;
	}

	public static InventoryScreen getInstance() {
		return instance == null ? new InventoryScreen() : instance;
	}

	public void resetLayout() {
	}
}
