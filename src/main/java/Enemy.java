/**
 * An enemy craft, mid boss (kind 1), mission boss (kind 2) or a boss's gun. x is the shot pattern
 * that GameScreen.spawnWeapon switches on, fireMode the cadence that GameScreen.fireWeapon uses.
 */
public class Enemy extends Actor {
	public int kind;
	public int health;
	public int fireMode;
	public int x;
	public int slot;
	public int value;
	public int phase = 1;
	/**
	 * Up to three guns; empty slots stay null, which FlowTest allows for.
	 */
	public Enemy[] turrets = new Enemy[3];
	public Particle[] attachments = new Particle[2];
	private GameScreen game;

	public Enemy(int index, GameScreen game) {
		super(game.state.enemySprites[index], game.state.getSpriteWidth(index, 0),
				game.state.getSpriteHeight(index, 0));
		this.game = game;
	}

	/**
	 * The health an enemy starts with is what it pays out when destroyed.
	 */
	public void reset() {
		value = health;
		phase = 0;
	}

	public void tick() {
		sprite.nextFrame();
	}

	/**
	 * Fires one shot of e's pattern; slot runs 0 to 4 so a volley fans out.
	 */
	public void shoot(Enemy e) {
		game.spawnWeapon(e, e.kind, e.x);
		e.slot = (e.slot + 1) % 5;
	}

	public void act(Player hero) {
		// Death is noticed on the enemy's own act after its health runs out; a roughly one-in-four
		// draw from Store leaves a Drop.
		if (active && health <= 0) {
			active = false;
			if (Store.nextSeed() % 4 == 0)
				game.drops.addElement(new Drop(this, game));
		}
		// Contact costs one health on every call while touching, whereas a Shot costs 10 and is
		// spent.
		if (active && hero.active && !Player.shielded && touches(hero))
			Player.health -= 1;
	}
}
