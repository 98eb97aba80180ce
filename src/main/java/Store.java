/**
 * A small seeded pseudo-random sequence (a linear congruential generator) for enemy drops.
 */
public class Store {
	private static int seed = 1;

	public static void setSeed(int s) {
		seed = s;
	}

	public static int nextSeed() {
		// Overflow wraps in int arithmetic; bits 16 to 30 give a value from 0 to 32767.
		seed = seed * 1103515245 + 12345;
		return (seed >>> 16) & 0x7fff;
	}
}
