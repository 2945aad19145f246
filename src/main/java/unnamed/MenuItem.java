package unnamed;

import com.TeaM.Avatar.CloseCallback;

/** A dialog button and what it runs */
public class MenuItem {

	public String text;
	public Callback callback;
	/** -1 unless the item was made with an id */
	public int id = -1;

	public MenuItem(String text, Callback callback) {
		this.text = text;
		this.callback = callback;
	}

	/** An item with an id closes the dialog */
	public MenuItem(String text, int id) {
		// CloseCallback.init must have run first, or the callback stored here is null.
		this(text, CloseCallback.instance);
		this.id = id;
	}
}
