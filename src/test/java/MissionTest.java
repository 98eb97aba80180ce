/*
 * Tests play inside a mission: the first briefing, hero movement and leaning, the hero's fire per
 * weapon level, stage timing and enemy entry, enemy fire modes, payouts, damage and respawn,
 * power-up drops, boss routes, route continuity and enemies leaving. Most tests set
 * Assets.frameCount one below a frame of interest and run one frame, so spawning and firing are
 * checked on that exact frame.
 */
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import org.junit.Test;

public class MissionTest {

	@Test
	public void startShowsTheFirstBriefingThatBacksOutOrStartsTheMission() {
		Game.choose(0);
		// Start opens the briefing of mission 1, and the right soft key backs out to the menu.
		assertEquals(7, GameMenu.screenState);
		assertEquals(1, Assets.difficulty);
		Game.frames(1);
		Game.press(Game.RIGHT_SOFT);
		assertEquals(0, GameMenu.screenState);
		Game.choose(0);
		Game.press(Game.FIRE);
		// FIRE starts the mission with timer 1, and the first frame counts frameCount to 1.
		assertEquals(1, Game.screen.state.timer);
		Game.frames(1);
		assertEquals(1, Assets.frameCount);
	}

	@Test
	public void heroMovesWithArrowsAndDigitsLeansAndStaysOnScreen() {
		Player hero = Game.play().hero;
		int x = hero.getX();
		// keyPressed without a release keeps LEFT held across frames.
		Game.canvas.keyPressed(Game.LEFT);
		Game.frames(1);
		assertEquals(x - hero.speed, hero.getX());
		// One frame of left moves the hero by speed and shows frame 1; after 100 frames the lean
		// has reached frame 0.
		assertEquals(1, hero.getFrame());
		Game.frames(100);
		Game.canvas.keyReleased(Game.LEFT);
		assertEquals(0, hero.getFrame());
		Game.frames(1);
		// The hero is held at the left edge, at most one step past it.
		assertTrue(hero.getX() <= 0 && hero.getX() > -hero.speed);
		Game.canvas.keyPressed(Game.canvas.KEY_NUM2);
		// Keys 2 and 6 act as up and right; held together for 100 frames, they bring the hero to
		// the top right corner, leaning on frame 4.
		Game.canvas.keyPressed(Game.canvas.KEY_NUM6);
		Game.frames(100);
		assertTrue(hero.getY() <= 0 && hero.getY() > -hero.speed);
		int right = hero.getX() + hero.getWidth();
		assertTrue(right >= Assets.screenWidth && right < Assets.screenWidth + hero.speed);
		assertEquals(4, hero.getFrame());
		Game.canvas.keyReleased(Game.canvas.KEY_NUM2);
		Game.canvas.keyReleased(Game.canvas.KEY_NUM6);
		Game.frames(1);
		// With no sideways key held, the next frame sets frame 2.
		assertEquals(2, hero.getFrame());
	}

	private int shotsFiredOnFrame(int frame) {
		// Clears the hero's bombs, runs exactly the given frame and counts the new bombs.
		Game.screen.bombs.removeAllElements();
		Assets.frameCount = frame - 1;
		Game.frames(1);
		return Game.screen.bombs.size();
	}

	@Test
	public void heroFiresByMainWeaponLevelPlusTheSubWeapon() {
		Game.play();
		// Frame 96 fires nothing, frame 95 fires one bomb more than the main weapon level, and
		// frame 100 with both weapons at level 1 fires 3.
		assertEquals(0, shotsFiredOnFrame(96));
		for (int level = 1; level <= 3; level++) {
			Player.weaponLevels[0] = level;
			assertEquals(level + 1, shotsFiredOnFrame(95));
		}
		Player.weaponLevels[0] = 1;
		Player.weaponLevels[1] = 1;
		assertEquals(3, shotsFiredOnFrame(100));
	}

	@Test
	public void stagesChangeEvery500FramesAndEnemiesEnterFromEitherEdge() {
		GameScreen screen = Game.play();
		// Frame 500 moves gameState to 1; frame 100 then brings an enemy at y 104.
		Assets.frameCount = 499;
		Game.frames(2);
		assertEquals(1, Assets.gameState);
		Assets.frameCount = 99;
		Game.frames(1);
		Enemy bomber = (Enemy) screen.enemies.lastElement();
		assertEquals(104, bomber.getY());
		// Frame 300 brings an enemy from the right that is still on screen 105 frames later, at y
		// 52.
		Assets.frameCount = 299;
		Game.frames(1);
		Enemy fromRight = (Enemy) screen.enemies.lastElement();
		assertTrue(fromRight != bomber);
		Game.frames(105);
		assertTrue(screen.enemies.contains(fromRight));
		assertTrue(fromRight.getX() < Assets.screenWidth);
		assertEquals(52, fromRight.getY());
	}

	@Test
	public void enemiesFireAtTheHeroInTheirFireMode() {
		GameScreen screen = Game.play();
		Enemy single = Game.enemy(0, 100, TrajectoryFactory.levelTrajectory(0, 20, 0));
		// Frame 49 fires nothing and frame 50 fires one shot; in fire mode 1, frame 60 fires a
		// volley of five.
		Assets.frameCount = 48;
		Game.frames(1);
		assertEquals(0, screen.shots.size());
		Game.frames(1);
		assertEquals(1, screen.shots.size());
		single.fireMode = 1;
		screen.shots.removeAllElements();
		Assets.frameCount = 59;
		Game.frames(1);
		assertEquals(5, screen.shots.size());
	}

	@Test
	public void destroyedEnemyIsRemovedAndPaysDifficultyTimesValuePlusKindTimes50() {
		GameScreen screen = Game.play();
		Assets.difficulty = 2;
		// The enemy is added with 30 health, which becomes its value, so lowering health to 5
		// later does not change the payout.
		Enemy enemy = Game.enemy(0, 30, TrajectoryFactory.levelTrajectory(0, 20, 0));
		enemy.kind = 1;
		Game.frames(1);
		enemy.health = 5;
		Bomb bomb = new Bomb(0, screen);
		bomb.route = TrajectoryFactory.dropToFloor(enemy);
		screen.addBomb(bomb);
		int score = Assets.score;
		Game.frames(1);
		assertTrue(enemy.health <= 0);
		Game.frames(2);
		assertFalse(screen.enemies.contains(enemy));
		// Difficulty 2 times value 30, plus kind 1 times 50, gives 110.
		assertEquals(score + 2 * 30 + 50, Assets.score);
		assertEquals(Assets.score, Player.killScore);
	}

	@Test
	public void enemyFireShortensHealthAndADeathCostsOneLifeThenTheHeroRespawns() {
		GameScreen screen = Game.play();
		Shot shot = new Shot(0, 0, screen);
		shot.route = TrajectoryFactory.dropShot(screen.hero, 15, 0);
		screen.addShot(shot);
		Game.frames(1);
		// A shot costs 10: 83 becomes 73.
		assertEquals(73, Player.health);
		Player.weaponLevels[0] = 3;
		Player.energyBombs = 0;
		Player.health = 0;
		Game.frames(1);
		// Waits up to five more frames for the respawn.
		for (int i = 0; i < 5 && !screen.hero.active; i++)
			Game.frames(1);
		assertTrue(screen.hero.active);
		assertEquals(2, Player.lives);
		assertEquals(83, Player.health);
		// Respawn restores health to 83 and three energy bombs, sets the main weapon back to 1 and
		// centres the hero; no further life is lost in the next ten frames.
		assertEquals(1, Player.weaponLevels[0]);
		assertEquals(3, Player.energyBombs);
		assertEquals(Assets.screenWidth / 2 - 15, screen.hero.getX());
		Game.frames(10);
		assertEquals(2, Player.lives);
	}

	private void catchDrop(Player hero) {
		Enemy from = new Enemy(0, Game.screen);
		// The source enemy sits on the hero, so the drop starts over it and is caught on the next
		// frame.
		from.setPosition(hero.getX(), hero.getY());
		Game.screen.drops.addElement(new Drop(from, Game.screen));
		Game.frames(1);
	}

	@Test
	public void destroyedEnemiesSometimesDropPowerUpsThatRaiseMainThenSubLevelUpToThree() {
		GameScreen screen = Game.play();
		// Twenty enemies with no health all die on the first frame; with about one in four leaving
		// a drop, the count lies strictly between 0 and 20.
		for (int i = 0; i < 20; i++)
			Game.enemy(0, 0, TrajectoryFactory.levelTrajectory(0, 20, 0));
		Game.frames(1);
		assertTrue(screen.drops.size() > 0 && screen.drops.size() < 20);
		Player.weaponLevels[0] = 2;
		Player.weaponLevels[1] = 2;
		// The first catch raises the main weapon to 3, the next raises the sub weapon to 3, and
		// the third changes nothing.
		catchDrop(screen.hero);
		assertEquals(3, Player.weaponLevels[0]);
		assertEquals(2, Player.weaponLevels[1]);
		catchDrop(screen.hero);
		catchDrop(screen.hero);
		assertEquals(3, Player.weaponLevels[0]);
		assertEquals(3, Player.weaponLevels[1]);
	}

	@Test
	public void aBossArrivesOnEachLegAndKeepsRetracingItsLastOnScreen() {
		GameScreen screen = Game.play();
		Enemy boss = new Enemy(5, screen);
		boss.kind = 2;
		boss.speed = 1;
		boss.route = TrajectoryFactory.levelTrajectory(7, 0, 0);
		boss.setPosition(boss.route.nodes[0].outbound.x, boss.route.nodes[0].outbound.y);
		// actEnemy is called directly 2000 times with a rising frameCount, and y must stay from 17
		// to 55 throughout.
		for (int i = 0; i < 2000; i++) {
			Assets.frameCount = i;
			screen.actEnemy(boss);
			assertTrue(boss.getY() >= 17 && boss.getY() <= 55);
		}
		// The boss ends on leg 4, the leg it keeps retracing.
		assertEquals(4, boss.nodeIndex);
	}

	@Test
	public void everyRouteLegStartsWhereTheLegBeforeItEnds() {
		for (int type = 0; type <= 17; type++) {
			Segment[] legs = TrajectoryFactory.levelTrajectory(type, 20, 40).nodes;
			for (int k = 1; k < legs.length; k++) {
				// For route types 0 to 17, each leg must start at the coordinates where the leg
				// before it ends.
				assertEquals("route " + type + " leg " + k, legs[k - 1].inbound.x, legs[k].outbound.x);
				assertEquals("route " + type + " leg " + k, legs[k - 1].inbound.y, legs[k].outbound.y);
			}
		}
	}

	@Test
	public void anEnemyLeavesAfterItsLastLegWithoutPayingOut() {
		GameScreen screen = Game.play();
		Enemy enemy = Game.enemy(0, 100, TrajectoryFactory.levelTrajectory(0, 20, 0));
		enemy.speed = 5;
		// A delay of 3 on the first point holds the enemy at y 0 for three frames.
		enemy.route.nodes[0].outbound.delay = 3;
		Game.frames(3);
		assertEquals(0, enemy.getY());
		for (int i = 0; i < 60 && screen.enemies.contains(enemy); i++)
			Game.frames(1);
		assertFalse(screen.enemies.contains(enemy));
		// Mode 2 marks the enemy that left, and leaving pays nothing.
		assertEquals(2, enemy.mode);
		assertEquals(0, Assets.score);
	}
}
