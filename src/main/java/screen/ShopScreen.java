/*
 * A screen that records each new instance; getInstance makes one if none exists.
 */
package screen;

public class ShopScreen extends GameSettings {

	public static ShopScreen instance;

	public ShopScreen() {
		instance = this;
	}

	public static ShopScreen getInstance() {
		return instance == null ? new ShopScreen() : instance;
	}
}
