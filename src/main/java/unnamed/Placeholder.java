/*
 * A no-op int handler and a label lookup that always yields "?".
 */
package unnamed;

public final class Placeholder {

	public final void handle(int i) {
	}

	public static String labelFor(int i) {
		return "?";
	}
}
