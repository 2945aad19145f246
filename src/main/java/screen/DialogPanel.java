/*
 * Lays out and draws a modal box of word-wrapped text above a row of equal-width buttons, and runs
 * the callback of a tapped button. show and setSticky set the content and then call relayout,
 * which rebuilds the lines and every geometry field that paint, buttonLeft and update read. So
 * relayout must run again after any change to text, buttons, stickiness or screen size. A sticky
 * box draws the loading animation in place of the buttons and ignores taps.
 */
package screen;

import java.util.Vector;

import com.TeaM.Avatar.CanvasAvatar;

import unnamed.GraphicsContext;
import unnamed.Layout;
import unnamed.MenuItem;

/** A box with a wrapped text and a row of buttons */
public class DialogPanel extends Overlay2 {

	/** The 8-frame loading image */
	public static FrameImage loadingAnimation;

	public String text = "";
	/** The MenuItems shown as buttons */
	public Vector buttons = new Vector();
	/**
	 * Wrapped lines of text, rebuilt from scratch by each relayout.
	 */
	private Vector lines = new Vector();
	private boolean sticky;
	private int x, y, width, height, buttonWidth;
	public int buttonTop;

	/** Shows text with item, unless null or of empty text, and options as buttons */
	public void show(String text, MenuItem item, Vector options) {
		this.text = text;
		sticky = false;
		buttons.removeAllElements();
		// An item with empty text adds no button; a kept item always comes first, before the
		// options.
		if (item != null && !item.text.equals("")) {
			buttons.addElement(item);
		}
		for (int i = 0; options != null && i < options.size(); i++) {
			buttons.addElement(options.elementAt(i));
		}
		relayout();
	}

	/** A sticky dialog has no button and shows the loading animation */
	public void setSticky(boolean sticky) {
		this.sticky = sticky;
		relayout();
	}

	/** Fits the box and its text to the screen size */
	public void relayout() {
		int padding = Layout.padding;
		width = Math.min(CanvasAvatar.screenWidth - padding * 2, 240 * GameSettings.scale);
		lines.removeAllElements();
		// Each newline starts a new paragraph, and every paragraph starts on a new line.
		String[] paragraphs = text.split("\n");
		for (int p = 0; p < paragraphs.length; p++) {
			String line = "";
			String[] words = paragraphs[p].trim().split(" ");
			for (int i = 0; i < words.length; i++) {
				String longer = line.length() == 0 ? words[i] : line + " " + words[i];
				// Words join greedily until the next one would pass the inner width (width minus
				// both paddings); the length test keeps a single over-wide word on its own line
				// instead of emitting an empty one.
				if (line.length() > 0 && ImageLoader.smallFont.getWidth(longer) > width - padding * 2) {
					lines.addElement(line);
					longer = words[i];
				}
				line = longer;
			}
			lines.addElement(line);
		}
		// Bottom space: one row for the animation when sticky, a row plus padding when there are
		// buttons, nothing otherwise.
		int bottom = sticky ? GameSettings.rowHeight : buttons.size() > 0 ? GameSettings.rowHeight + padding : 0;
		// Each text line takes the font height plus 2 pixels.
		height = padding * 2 + lines.size() * (ImageLoader.smallFont.getHeight() + 2) + bottom;
		x = CanvasAvatar.centerX - width / 2;
		y = CanvasAvatar.centerY - height / 2;
		buttonTop = y + height - padding - GameSettings.rowHeight;
		// Zero buttons gives width 0 and avoids dividing by zero; e.g. width 240, padding 4 and 2
		// buttons give (240 - 12) / 2 = 114, and integer division can leave a few pixels unused at
		// the right.
		buttonWidth = buttons.size() == 0 ? 0 : (width - padding * (buttons.size() + 1)) / buttons.size();
	}

	/**
	 * With padding 4 and button width 114, button 1 starts at x + 4 + 118 = x + 122.
	 */
	public int buttonLeft(int i) {
		return x + Layout.padding + i * (buttonWidth + Layout.padding);
	}

	/** A box with a light border, in screen coordinates */
	static void paintBox(GraphicsContext g, int x, int y, int width, int height, int color) {
		CanvasAvatar.resetView(g);
		g.setColor(0xD0D0D0);
		g.fillRect(x - 1, y - 1, width + 2, height + 2);
		g.setColor(color);
		g.fillRect(x, y, width, height);
	}

	public void paint(GraphicsContext g) {
		// Text lines are centred across at centerX (anchor 1), starting one padding below the box
		// top.
		paintBox(g, x, y, width, height, 0x202838);
		int lineHeight = ImageLoader.smallFont.getHeight() + 2;
		for (int i = 0; i < lines.size(); i++) {
			ImageLoader.smallFont.drawString(g, (String) lines.elementAt(i), CanvasAvatar.centerX,
					y + Layout.padding + i * lineHeight, 1);
		}
		if (sticky) {
			loadingAnimation.drawFrame(CanvasAvatar.frameCount % 8, CanvasAvatar.centerX,
					y + height - Layout.padding - GameSettings.rowHeight / 2, 0, 3, g);
			return;
		}
		for (int i = 0; i < buttons.size(); i++) {
			int left = buttonLeft(i);
			// Only highlights the button under the current touch; the tap itself is handled in
			// update.
			boolean down = CanvasAvatar.isTouchInside(left, buttonTop, buttonWidth, GameSettings.rowHeight);
			g.setColor(down ? 0xF0B030 : 0x3060A0);
			g.fillRect(left, buttonTop, buttonWidth, GameSettings.rowHeight);
			ImageLoader.smallFont.drawString(g, ((MenuItem) buttons.elementAt(i)).text, left + buttonWidth / 2,
					buttonTop + GameSettings.rowHeight / 2, 3);
		}
	}

	/** A tap on a button runs its callback */
	public void update() {
		if (sticky || !CanvasAvatar.tapped) {
			return;
		}
		for (int i = 0; i < buttons.size(); i++) {
			if (CanvasAvatar.isTouchInRect(buttonLeft(i), buttonTop, buttonWidth, GameSettings.rowHeight)) {
				((MenuItem) buttons.elementAt(i)).callback.perform();
				// Stops at the first button hit, so one tap runs at most one callback.
				return;
			}
		}
	}
}
