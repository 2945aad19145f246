/*
 * Drives the game's dialog panel through the static CanvasAvatar calls and taps its buttons
 * through Host, so each tap goes through the real touch handling and one drawn frame. Each test
 * starts a fresh activity and reads the shared panel from CanvasAvatar.dialogPanel. An open dialog
 * shows as CanvasAvatar.overlay pointing at that panel, and a closed one as overlay being null.
 * Callbacks append their names to one string, so a test can check both which callbacks ran and in
 * what order.
 */
package com.TeaM.Avatar;

import static org.junit.Assert.*;

import java.util.Vector;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import screen.DialogPanel;
import unnamed.Callback;
import unnamed.MenuItem;
import unnamed.Texts;

@RunWith(RobolectricTestRunner.class)
public class DialogTest {

	private DialogPanel dialog;
	/**
	 * Grows by one name for each callback run, so a value such as "secondcancelxu" records three
	 * taps in the order they happened.
	 */
	private String ran = "";

	private Callback record(final String name) {
		return new Callback() {
			public void perform() {
				ran += name;
			}
		};
	}

	/**
	 * The panel keeps its buttons in a raw Vector, hence the cast.
	 */
	private MenuItem button(int i) {
		return (MenuItem) dialog.buttons.elementAt(i);
	}

	/**
	 * Taps one pixel inside the button's top-left corner as the panel itself lays it out, so the
	 * panel's hit test picks the button.
	 */
	private void tapButton(int i) {
		Host.tap(dialog.buttonLeft(i) + 1, dialog.buttonTop + 1);
	}

	@Before
	public void start() {
		Host.start();
		dialog = CanvasAvatar.dialogPanel;
	}

	@Test
	public void messageAndCautionHaveOneButtonThatCloses() {
		CanvasAvatar.showMessage("Hello");
		assertSame(dialog, CanvasAvatar.overlay);
		assertEquals(1, dialog.buttons.size());
		assertEquals(Texts.ok, button(0).text);
		tapButton(0);
		assertNull(CanvasAvatar.overlay);

		CanvasAvatar.showCaution("Careful");
		assertEquals(Texts.cautionButton, button(0).text);
		tapButton(0);
		assertNull(CanvasAvatar.overlay);
	}

	@Test
	public void yesAndOkRunTheCallbackAndTheCloseItemCloses() {
		CanvasAvatar.showMessageWithCallback("Go?", record("yes"));
		assertEquals(Texts.yes, button(0).text);
		// The second button is the shared close item itself, which assertSame checks by identity.
		assertSame(CanvasAvatar.closeItem, button(1));
		tapButton(0);
		assertEquals("yes", ran);
		// Running the yes callback leaves the dialog open; only the close item closes it.
		assertSame(dialog, CanvasAvatar.overlay);
		tapButton(1);
		assertNull(CanvasAvatar.overlay);

		CanvasAvatar.showMessageConfirmCallback("Sure?", record("ok"));
		assertEquals(1, dialog.buttons.size());
		tapButton(0);
		// The confirm dialog runs its callback too, so the record grows from "yes" to "yesok".
		assertEquals("yesok", ran);
	}

	@Test
	public void itemsWithAnIdCloseAndOptionsRunTheirOwn() {
		CanvasAvatar.showMessageWithButton("Buy?", 7);
		assertEquals(7, button(0).id);
		// An item built with an id closes the dialog when tapped, rather than running a callback.
		tapButton(0);
		assertNull(CanvasAvatar.overlay);

		CanvasAvatar.showMessageConfirm("Done", 8);
		assertEquals(Texts.ok, button(0).text);
		assertEquals(8, button(0).id);

		Vector options = new Vector();
		options.addElement(new MenuItem("A", record("A")));
		options.addElement(new MenuItem("B", 3));
		CanvasAvatar.showDialog("Pick", options);
		assertEquals(2, dialog.buttons.size());
		tapButton(0);
		assertEquals("A", ran);
		tapButton(1);
		assertNull(CanvasAvatar.overlay);
	}

	@Test
	public void confirmWithOneOrBothPrices() {
		// With the second price at 0, a single-price confirm appears: the amount with an "xu"
		// suffix in the text, then a yes button and the close item.
		CanvasAvatar.showConfirm(5, 0, record("xu"), record("second"), null);
		assertEquals(Texts.confirmSpend + " 5xu " + Texts.no + " ?", dialog.text);
		assertEquals(Texts.yes, button(0).text);
		assertSame(CanvasAvatar.closeItem, button(1));

		// With both prices set there are three buttons: one for each currency and a no button that
		// runs the cancel callback.
		CanvasAvatar.showConfirm(5, 3, record("xu"), record("second"), record("cancel"));
		assertTrue(dialog.text.startsWith(Texts.choosePayment));
		assertEquals(Texts.payXu, button(0).text);
		assertEquals(Texts.secondCurrency, button(1).text);
		assertEquals(Texts.no, button(2).text);
		// Taps the buttons out of their order; each tap appends its own name, so the string shows
		// each button ran its own callback.
		tapButton(1);
		tapButton(2);
		tapButton(0);
		assertEquals("secondcancelxu", ran);
	}

	@Test
	public void stickyMessageHasNoButtonUntilHidden() {
		CanvasAvatar.showWaitMessage();
		assertEquals(Texts.waitMessage, dialog.text);
		assertEquals(0, dialog.buttons.size());
		// A tap at the centre of a dialog with no buttons leaves it in place; only hideDialog
		// removes it.
		Host.tap(CanvasAvatar.centerX, CanvasAvatar.centerY);
		assertSame(dialog, CanvasAvatar.overlay);
		CanvasAvatar.hideDialog();
		assertNull(CanvasAvatar.overlay);
	}

	@Test
	public void formatsScoresAndAmounts() {
		// Groups thousands with dots from the right, so 1234567 becomes 1.234.567 and 1005 keeps
		// its inner zeros as 1.005; -5 has no group to split.
		assertEquals("1.234.567", CanvasAvatar.formatScore(1234567));
		assertEquals("1.005", CanvasAvatar.formatScore(1005));
		assertEquals("2.000", CanvasAvatar.formatScore(2000));
		assertEquals("-5", CanvasAvatar.formatScore(-5));
		// The boolean swaps Texts.xuUnit for a literal "Xu". Two non-zero amounts are joined with
		// " - ", and two zeros give an empty string.
		assertEquals("1.500" + Texts.xuUnit, CanvasAvatar.formatAmount(1500, 0, false));
		assertEquals("1.500Xu", CanvasAvatar.formatAmount(1500, 0, true));
		assertEquals("5" + Texts.xuUnit + " - 20" + Texts.secondCurrency, CanvasAvatar.formatAmount(5, 20, false));
		assertEquals("", CanvasAvatar.formatAmount(0, 0, false));
	}
}
