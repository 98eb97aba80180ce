/**
 * An enemy bullet. It ends on the first touch with the hero.
 */
public class Shot extends Actor {

	public Shot(int look, int pattern, GameScreen game) {
		super(game.state.enemyWalkSprites[look % 6], game.state.getSpriteWidth(look % 6, 1),
				game.state.getSpriteHeight(look % 6, 1));
	}

	public void act(Player hero) {
		// Ten health per hit and none while shielded; the shot is spent on its first hit, so 83
		// drops to 73.
		if (active && hero.active && !Player.shielded && touches(hero)) {
			Player.health -= 10;
			active = false;
		}
	}
}
