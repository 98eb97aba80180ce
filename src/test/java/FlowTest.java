/*
 * Tests the course of a run: a stage held by a mid boss, each mission's boss and its guns, mission
 * completion and the next briefing, the end of mission 4, a lost run, and the rankings and
 * more-games screens. bossOfStage jumps straight to a stage and frame, and Game.savedRuns counts
 * records to show when a run is saved.
 */
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import javax.microedition.rms.RecordStore;

import org.junit.Test;

public class FlowTest {

	/**
	 * Sets frameCount one short so that the single frame run is exactly frame; returns the first
	 * enemy whose kind is not 0, or null.
	 */
	private Enemy bossOfStage(int stage, int frame) {
		Assets.gameState = stage;
		Assets.frameCount = frame - 1;
		Game.frames(1);
		for (int i = 0; i < Game.screen.enemies.size(); i++) {
			Enemy e = (Enemy) Game.screen.enemies.elementAt(i);
			if (e.kind != 0)
				return e;
		}
		return null;
	}

	@Test
	public void aMidBossHoldsTheStageUntilItIsDestroyed() {
		Game.play();
		Enemy boss = bossOfStage(8, 90);
		assertEquals(1, boss.kind);
		// Crossing frame 500 does not advance the stage while the mid boss lives; once it is gone,
		// the same crossing moves on to stage 9.
		Assets.frameCount = 499;
		Game.frames(2);
		assertEquals(8, Assets.gameState);
		boss.health = 0;
		Game.frames(2);
		assertFalse(Game.screen.enemies.contains(boss));
		Assets.frameCount = 499;
		Game.frames(2);
		assertEquals(9, Assets.gameState);
	}

	@Test
	public void eachMissionSendsItsBossWhoseGunsCanBeShotOff() {
		// Expected boss width and number of guns on the field for missions 1 to 4; the boss of
		// mission 2 has none.
		int[] widths = { 80, 120, 100, 140 };
		int[] guns = { 2, 0, 3, 3 };
		for (int mission = 1; mission <= 4; mission++) {
			Game.play();
			Assets.difficulty = mission;
			Enemy boss = bossOfStage(11, 100);
			assertEquals(2, boss.kind);
			assertEquals(widths[mission - 1], boss.getWidth());
			int count = 0;
			for (int i = 0; i < 3; i++)
				if (boss.turrets[i] != null && Game.screen.enemies.contains(boss.turrets[i]))
					count++;
			assertEquals(guns[mission - 1], count);
		}
		// The mission 4 boss is on the field, and the last enemy is one of its guns; destroying
		// the gun leaves the boss first in the list.
		Enemy gun = ((Enemy) Game.screen.enemies.elementAt(Game.screen.enemies.size() - 1));
		gun.health = 0;
		Game.frames(2);
		assertFalse(Game.screen.enemies.contains(gun));
		assertEquals(2, ((Enemy) Game.screen.enemies.firstElement()).kind);
	}

	@Test
	public void aDestroyedBossCompletesTheMissionThenTheNextBriefingKeepsTheScore() throws Exception {
		try {
			// Starts with no rankings store; the exception when there is none is ignored.
			RecordStore.deleteRecordStore("rankings");
		} catch (Exception none) {
		}
		Game.play();
		Enemy boss = bossOfStage(11, 100);
		boss.health = 0;
		Game.frames(4);
		assertTrue(GameScreen.missionDone);
		assertEquals(0, Game.screen.enemies.size());
		// After the kill the hero flies upward, and 4 + 100 + 47 frames after it the briefing of
		// mission 2 shows.
		int y = Game.screen.hero.getY();
		Game.frames(100);
		assertTrue(Game.screen.hero.getY() < y);
		Game.frames(47);
		assertEquals(7, GameMenu.screenState);
		assertEquals(0, Game.screen.state.timer);
		assertEquals(2, Assets.difficulty);
		int score = Assets.score;
		assertTrue(score > 0);
		// Confirming the briefing runs the loader and starts mission 2 with the score carried
		// over.
		Game.press(Game.FIRE);
		assertTrue(Game.canvas.loader.loading);
		while (Game.canvas.loader.loading)
			Game.frames(1);
		assertEquals(1, Game.screen.state.timer);
		assertEquals(score, Assets.score);
	}

	@Test
	public void missionFourEndsWithCongratulationsAndTheRunSaved() throws Exception {
		Game.play();
		Assets.difficulty = 4;
		int saved = Game.savedRuns();
		bossOfStage(11, 100).health = 0;
		// 152 frames after the mission 4 boss dies, the congratulations screen 9 shows and one
		// more record is saved.
		Game.frames(152);
		assertEquals(9, GameMenu.screenState);
		assertEquals(saved + 1, Game.savedRuns());
		Game.press(Game.FIRE);
		assertEquals(0, GameMenu.screenState);
	}

	@Test
	public void aLostRunIsSavedOnceAndANewGameStartsFresh() throws Exception {
		Game.play();
		Assets.score = 1234;
		int saved = Game.savedRuns();
		// Last life and no health: within ten frames the game-over screen 10 shows and the run is
		// saved once.
		Player.lives = 1;
		Player.health = 0;
		Game.frames(10);
		assertEquals(10, GameMenu.screenState);
		assertEquals(0, Game.screen.state.timer);
		assertEquals(saved + 1, Game.savedRuns());
		Game.press(Game.FIRE);
		assertEquals(0, GameMenu.screenState);
		Game.play();
		assertEquals(0, Assets.score);
		assertEquals(1, Assets.difficulty);
		assertEquals(3, Player.lives);
		// Ten frames of the new game add no second record.
		Game.frames(10);
		assertEquals(saved + 1, Game.savedRuns());
	}

	@Test
	public void rankingsListTheBestSixRunsBestFirst() {
		// Of eight runs only the best six, 900070 down to 900020, are expected, which holds while
		// no older record scores above 900020.
		int[] scores = { 900005, 900050, 900020, 900070, 900010, 900060, 900030, 900040 };
		for (int i = 0; i < scores.length; i++) {
			Assets.score = scores[i];
			Progression.advance();
		}
		Game.choose(2);
		assertEquals(2, GameMenu.screenState);
		Ranking[] rankings = Progression.getRankings();
		assertEquals(6, rankings.length);
		for (int i = 0; i < 6; i++)
			assertEquals(900070 - 10 * i, rankings[i].getScore());
	}

	@Test
	public void theMoreGamesScreenSavesTheRunOnConfirmOnly() throws Exception {
		// Ads.unlocked is static, so finally restores it for the other tests.
		Ads.unlocked = true;
		try {
			int saved = Game.savedRuns();
			Game.choose(5);
			assertEquals(13, GameMenu.screenState);
			// The right soft key backs out without saving; FIRE confirms and saves one run.
			Game.press(Game.RIGHT_SOFT);
			assertEquals(0, GameMenu.screenState);
			assertEquals(saved, Game.savedRuns());
			Game.choose(5);
			Game.press(Game.FIRE);
			assertEquals(0, GameMenu.screenState);
			assertEquals(saved + 1, Game.savedRuns());
		} finally {
			Ads.unlocked = false;
		}
	}
}
