package com.TeaM.Avatar;

import unnamed.Callback;

/** Closes the dialog */
public class CloseCallback implements Callback {

	/** The shared instance that the close items run */
	public static CloseCallback instance;

	/**
	 * Must run before any MenuItem is made with an id, since that item takes this instance.
	 */
	public static void init() {
		instance = new CloseCallback();
	}

	public void perform() {
		CanvasAvatar.hideDialog();
	}
}
