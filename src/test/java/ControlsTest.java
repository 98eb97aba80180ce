/*
 * Tests how the canvas reacts to keys during a mission: pausing and leaving through the pause
 * menu, spending energy bombs, turning on the shield, and the star and pound keys. Each test
 * starts a mission through Game.play and then calls the key callbacks and frame directly, so each
 * result can be checked right after its step.
 */
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import org.junit.Test;

public class ControlsTest {

	@Test
	public void leftSoftKeyPausesAndThePauseMenuResumesOrLeaves() {
		Game.play();
		Game.frames(5);
		Game.press(Game.LEFT_SOFT);
		assertEquals(11, GameMenu.screenState);
		// While paused, frames leave frameCount at 5, so the mission stands still; FIRE resumes
		// and the next frame counts to 6.
		Game.frames(3);
		assertEquals(5, Assets.frameCount);
		Game.press(Game.FIRE);
		Game.frames(1);
		assertEquals(6, Assets.frameCount);
		Game.press(Game.LEFT_SOFT);
		// DOWN then FIRE picks the second pause entry, which returns to the main menu.
		Game.press(Game.DOWN);
		Game.press(Game.FIRE);
		assertEquals(0, GameMenu.screenState);
		assertEquals(0, Game.screen.state.timer);
	}

	@Test
	public void fireSpendsAnEnergyBombThatHitsEveryEnemyAndDoesNothingWithNoneLeft() {
		GameScreen screen = Game.play();
		Assets.difficulty = 2;
		Enemy a = Game.enemy(0, 1000, TrajectoryFactory.levelTrajectory(0, 20, 0));
		Enemy b = Game.enemy(0, 1000, TrajectoryFactory.levelTrajectory(0, 150, 0));
		// One bomb is spent and one missile launched, and both enemies lose 140 wherever they are.
		Game.press(Game.FIRE);
		assertEquals(2, Player.energyBombs);
		assertEquals(1, screen.missiles.size());
		assertEquals(1000 - 140, a.health);
		assertEquals(1000 - 140, b.health);
		Player.energyBombs = 0;
		// KEY_NUM5 maps to FIRE_PRESSED, yet with no bombs left nothing changes.
		Game.press(Game.canvas.KEY_NUM5);
		assertEquals(0, Player.energyBombs);
		assertEquals(1, screen.missiles.size());
		assertEquals(1000 - 140, a.health);
	}

	@Test
	public void threeTurnsTheShieldOnOnlyWithAFullBarAndItBlocksDamageUntilItRunsOut() {
		GameScreen screen = Game.play();
		Assets.shieldCharge = 82;
		Game.press(Game.canvas.KEY_NUM3);
		assertFalse(Player.shielded);
		Assets.shieldCharge = 83;
		Game.press(Game.canvas.KEY_NUM3);
		assertTrue(Player.shielded);
		Shot shot = new Shot(0, 0, screen);
		shot.route = TrajectoryFactory.dropShot(screen.hero, 15, 0);
		screen.addShot(shot);
		Game.frames(1);
		assertEquals(83, Player.health);
		// 101 frames after switching on exceed SHIELD_FRAMES, so the shield has run out and its
		// charge is gone.
		Game.frames(100);
		assertFalse(Player.shielded);
		assertTrue(Assets.shieldCharge < 83);
	}

	@Test
	public void starRaisesBothWeaponsToTheTopAndPoundRepairs() {
		Game.play();
		Game.press(Game.canvas.KEY_STAR);
		assertTrue(Game.screen.hero.isFullyCharged());
		Player.health = 20;
		Game.press(Game.canvas.KEY_POUND);
		assertEquals(83, Player.health);
	}
}
