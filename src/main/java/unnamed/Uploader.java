package unnamed;

/** Keeps the record of the level being played; the game's server is not in this program, so nothing is sent. */
public class Uploader {

	private static Uploader instance;

	public int map;
	public int goal;
	/** 1 while playing */
	public byte state;

	/**
	 * Created lazily without synchronization, so the first call must come from a single thread.
	 */
	public static Uploader getInstance() {
		if (instance == null) {
			instance = new Uploader();
		}
		return instance;
	}

	/** Readies the record of the session's level */
	public void prepare() {
		map = Session.getInstance().map;
		goal = Session.getInstance().goal;
		// Starts at 0, not playing; LevelTest expects 1 once loadCurrentLevel has run.
		state = 0;
	}

	public void setState(byte state) {
		this.state = state;
	}
}
