/*
 * A screen reached through getInstance, which constructs one only if none exists; refreshLayout
 * does nothing.
 */
package screen;

public class RankScreen extends GameSettings {

	public static RankScreen instance;

	public RankScreen() {
		instance = this;
	}

	public static RankScreen getInstance() {
		return instance == null ? new RankScreen() : instance;
	}

	public void refreshLayout() {
	}
}
