/*
 * Text ids held as constants, resolved to strings through Texts.getText.
 */
package unnamed;

public final class StringKeys {
	/** Text ids of the tips a loading screen picks from. */
	public static final int[] tips = { 400, 401, 402 };
}
