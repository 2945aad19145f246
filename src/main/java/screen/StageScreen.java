/*
 * A screen reached through getInstance, holding the chosen stage, counted from 1, and the world,
 * starting at 0; resetLayout does nothing.
 */
package screen;

public class StageScreen extends GameSettings {

	public static StageScreen instance;

	/** The selected stage, from 1 */
	public int selectedStage = 1;
	public int selectedWorld;

	public StageScreen() {
		instance = this;
	}

	public static StageScreen getInstance() {
		return instance == null ? new StageScreen() : instance;
	}

	public void resetLayout() {
	}
}
