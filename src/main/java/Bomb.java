/**
 * The hero's fire: type 0 main weapon, 1 sub weapon, 2 special missile.
 */
public class Bomb extends Actor {
	/**
	 * Indexed by type, so type must be 0 to 2, as the fireworkSprites lookup also requires.
	 */
	private static final int[] DAMAGE = { 10, 20, 50 };
	private int type;

	public Bomb(int type, GameScreen game) {
		super(game.state.fireworkSprites[type], game.state.fireworkSprites[type].getWidth(),
				game.state.fireworkSprites[type].getHeight());
		this.type = type;
	}

	public void hit(Enemy e) {
		// One hit spends the bomb, so it never damages two enemies; health may go below zero.
		if (active && e.active && touches(e)) {
			e.health -= DAMAGE[type];
			active = false;
		}
	}
}
