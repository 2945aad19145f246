package screen;

import java.util.Vector;

import com.TeaM.Avatar.CanvasAvatar;

public class ParticleEffects {

	/** The cached effects, oldest first */
	public static Vector cache = new Vector();

	/** Drops the oldest entries beyond the cache limit */
	public static void trimCache() {
		// A limit of 0 or less empties the cache.
		while (cache.size() > CanvasAvatar.cacheLimit) {
			cache.removeElementAt(0);
		}
	}
}
