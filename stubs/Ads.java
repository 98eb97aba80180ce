/**
 * Stand-in for the handset operator's portal and billing service, which cannot be had here. It
 * only prints that the portal would open, and it always answers locked: nothing in the program
 * unlocks it, only a test's own call can set the flag.
 */
public class Ads {
	static boolean unlocked = false;

	public static void open() {
		System.out.println("Ads: the operator portal would open here");
	}

	public static boolean isUnlocked() {
		return unlocked;
	}
}
