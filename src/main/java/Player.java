/*
 * Represents the player's ship: a five-frame sprite actor that spawns its own shots each time it
 * paints and moves in fixed speed steps kept inside the screen. Lives, health, weapon levels and
 * bombs are static fields, so the rest of the game shares them, and reset overwrites them; the
 * constructor calls reset too. Horizontal moves step the animation frame outward from the middle
 * frame 2.
 */
import javax.microedition.lcdui.Graphics;

public class Player extends Actor {
	public static int lane;
	public static int lives;
	public static int health;
	/**
	 * Index 0 is the main weapon and 1 the sub weapon; fireWeapons clamps both to at most 3.
	 */
	public static int[] weaponLevels = { 0, 0 };
	public static int energyBombs;
	public static int shieldTimer = 0;
	public static int killScore;
	private int halfWidth;
	private int halfHeight;

	public GameScreen game;
	public static boolean shielded;
	private boolean firing;

	public Player(int lane, GameScreen g) {
		// Frame width is the sheet width / 5, so the sheet holds five frames side by side. The
		// half sizes below are cached for the edge checks in the move methods.
		super(g.state.playerSprite, g.state.playerSprite.getWidth() / 5,
				g.state.playerSprite.getHeight());
		game = g;
		halfWidth = getWidth() / 2;
		halfHeight = getHeight() / 2;
		this.setOrigin(halfWidth, halfHeight);
		this.setBounds(12, 9, 9, 15);
		Player.lane = lane;

		this.setPosition(Assets.screenWidth / 2, 208
				- g.state.playerSprite.getHeight());
		this.speed = 4;
		this.setFrame(2);
		// reset also sets Assets.score to 0, so creating a Player clears the score.
		reset();
	}

	public void reset() {
		this.setActive(true);
		this.setVisible(true);
		Player.lives = 3;
		Player.health = 83;
		Player.energyBombs = 3;
		Player.shieldTimer = 0;
		weaponLevels[0] = 1;
		weaponLevels[1] = 0;
		Player.killScore = 0;
		Assets.score = 0;
		firing = true;
	}

	public boolean isFiring() {
		return firing;
	}

	public void setFiring(boolean firing) {
		this.firing = firing;
	}

	public void paint(Graphics g) {
		// Shots spawn before drawing, once per paint call, so paint calls drive the firing.
		fireWeapons();
		drawActor(g);
	}

	public boolean isFullyCharged() {
		if (weaponLevels[0] == 3 && weaponLevels[1] == 3)
			return true;
		else
			return false;
	}

	public void setFullyCharged() {
		weaponLevels[0] = 3;
		weaponLevels[1] = 3;
	}

	public void fireWeapons() {
		if (active) {
			for (int i = 0; i < 2; i++) {
				if (weaponLevels[i] >= 3)
					weaponLevels[i] = 3;
			}
			// main weapons
			if (weaponLevels[0] != 0) {
				switch (weaponLevels[0]) {
				case 1:
					// Main shots spawn on every 5th frame. Level 1 fires 2 shots 208 / 24 = 8 px
					// apart, level 2 fires 3 at that spacing, and level 3 fires 4 only 208 / 35 =
					// 5 px apart.
					if (Assets.frameCount % 5 == 0) {
						for (int i = 0; i < 2; i++) {
							Bomb b = new Bomb(0, game);
							b.route = TrajectoryFactory.dropShotOffset(this, i
									* Assets.screenWidth / 24, 0);
							b.speed = 10;
							game.addBomb(b);
						}
					}
					break;
				case 2:
					if (Assets.frameCount % 5 == 0) {
						for (int i = 0; i < 3; i++) {
							Bomb b = new Bomb(0, game);
							b.route = TrajectoryFactory.dropShotAlt(this, i
									* Assets.screenWidth / 24, 0);
							b.speed = 10;
							game.addBomb(b);
						}
					}
					break;
				case 3:
					if (Assets.frameCount % 5 == 0) {
						for (int i = 0; i < 4; i++) {
							Bomb b = new Bomb(0, game);
							b.route = TrajectoryFactory.dropShot(this, i
									* Assets.screenWidth / 35, 0);
							b.speed = 10;
							game.addBomb(b);
						}
					}
					break;
				}
			}
			// sub weapons
			if (weaponLevels[1] != 0) {
				// The interval is 25, 20 or 15 frames for levels 1 to 3. The clamp above keeps the
				// divisor above zero, since level 6 would give 30 - 30 = 0.
				if (Assets.frameCount % (30 - 5 * weaponLevels[1]) == 0) {
					Bomb b = new Bomb(1, game);
					b.speed = 6;
					b.route = TrajectoryFactory.dropBelowShip(this);
					game.addBomb(b);
				}
			}

		}
	}

	public void fireSpecial() {
		Bomb b = new Bomb(2, game);
		// The path starts from game.hero's position, not this instance's.
		b.route = TrajectoryFactory.dropShot(game.hero, 0, 0);
		b.speed = 8;
		game.addMissile(b);
	}

	public void moveUp() {
		// The bound is tested before the step, so the centre can pass it by less than one speed
		// step; the same holds for the other three moves.
		if (this.getCenterY() > halfHeight)
			this.move(0, -this.speed);
	}

	public void moveDown() {
		if (this.getCenterY() < 208 - halfHeight)
			this.move(0, this.speed);
	}

	public void moveLeft() {
		// Frame 2 steps to 1, then 0; frames 0, 3 and 4 are left unchanged.
		switch (this.getFrame()) {
		case 1:
			this.setFrame(0);
			break;
		case 2:
			this.setFrame(1);
			break;
		default:
			break;
		}
		if (this.getCenterX() > halfWidth)
			this.move(-this.speed, 0);
	}

	public void moveRight() {
		switch (this.getFrame()) {
		case 2:
			this.setFrame(3);
			break;
		case 3:
			this.setFrame(4);
			break;
		default:
			break;
		}
		if (this.getCenterX() < Assets.screenWidth - halfWidth)
			this.move(this.speed, 0);
	}
}
