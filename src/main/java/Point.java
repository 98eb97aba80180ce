/**
 * One end of a route segment. delay and timer are countdowns that GameScreen.actEnemy runs down
 * while an actor waits at this point; state marks a point swapped by a returning boss.
 */
public class Point {
	public int x;
	public int y;
	/**
	 * Both countdowns start at 0; MissionTest sets delay to 3 to hold an enemy at its start for
	 * three frames.
	 */
	public int delay = 0;
	public int timer = 0;
	public int state = 0;

	public Point(int x, int y) {
		this.x = x;
		this.y = y;
	}
}
