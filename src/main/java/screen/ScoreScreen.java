/*
 * A screen reached through getInstance, which builds one only when none exists; resetLayout does
 * nothing.
 */
package screen;

public class ScoreScreen extends GameSettings {

	public static ScoreScreen instance;

	public ScoreScreen() {
		instance = this;
	}

	public static ScoreScreen getInstance() {
		return instance == null ? new ScoreScreen() : instance;
	}

	public void resetLayout() {
	}
}
