/**
 * A power-up left by a destroyed enemy. It falls from where the enemy was and raises the main
 * weapon, then the sub weapon, by one level when the hero catches it.
 */
public class Drop extends Actor {

	public Drop(Enemy from, GameScreen game) {
		super(game.state.bootySprite, game.state.getSpriteWidth(0, 2),
				game.state.getSpriteHeight(0, 2));
		// The drop starts at the first point of a route to the floor built from the enemy.
		route = TrajectoryFactory.dropToFloor(from);
		speed = 2;
		setPosition(route.nodes[0].outbound.x, route.nodes[0].outbound.y);
	}

	public void act(Player hero) {
		sprite.nextFrame();
		if (active && hero.active && touches(hero)) {
			// The main weapon rises first, then the sub weapon, each capped at 3; once both are at
			// 3 the drop is still used up with no effect.
			if (Player.weaponLevels[0] < 3)
				Player.weaponLevels[0]++;
			else if (Player.weaponLevels[1] < 3)
				Player.weaponLevels[1]++;
			active = false;
		}
	}
}
