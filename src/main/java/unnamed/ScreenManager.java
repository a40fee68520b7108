/*
 * Maps the current screen to an entry of GameEngine.screens; callers assign current directly.
 */
package unnamed;

public final class ScreenManager {
	/** Index of the current screen in GameEngine.screens; -1 while none is current. */
	public int current = -1;

	public Placeholder getCurrent() {
		return current < 0 ? null : GameEngine.screens[current];
	}
}
