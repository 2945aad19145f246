/*
 * A screen that records its newest instance and holds two static open flags.
 */
package unnamed;

import screen.GameSettings;

public class ChatScreen extends GameSettings {

	public static ChatScreen instance;
	public static boolean inputOpen;
	public static boolean historyOpen;

	public ChatScreen() {
		instance = this;
	}
}
