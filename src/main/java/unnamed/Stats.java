/*
 * Static counters that any code updates directly, with no locking or reset.
 */
package unnamed;

public final class Stats {
	/** Milliseconds spent on loading screens. */
	public static long loadingTime;
	/** Loading screens shown. */
	public static int loadingCount;
}
