package unnamed;

import screen.GameSettings;

public class GameController extends GameSettings {

	public static GameController instance;

	/** The player's options; options[4] is the level mode */
	public int[] options = new int[5];

	public GameController() {
		instance = this;
	}

	public static GameController getInstance() {
		// The constructor stores itself, so the first call makes the shared instance.
		return instance == null ? new GameController() : instance;
	}

	public void resetLayout() {
	}
}
