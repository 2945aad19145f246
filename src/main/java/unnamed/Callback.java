/*
 * An action with no arguments or result, run through perform.
 */
package unnamed;

public interface Callback {

	void perform();
}
