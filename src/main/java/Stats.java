/**
 * failed is 1 once a lost run has been recorded, 0 while a run is going on.
 */
public class Stats {
	/**
	 * Set to 1 by MainCanvas.showScreen(2).
	 */
	public static int failed = 0;
}
