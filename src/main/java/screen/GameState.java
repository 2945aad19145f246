package screen;

/**
 * Camera.adjust resets the view when it is given stateId -1.
 */
public class GameState {

	/** The play state, -1 when not playing */
	public static int stateId = -1;
}
