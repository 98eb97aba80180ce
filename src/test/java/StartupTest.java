/*
 * Steps through startup with Game's key and frame calls, checking the loading flag and GameMenu
 * state at each stage.
 */
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import org.junit.Test;

public class StartupTest {

	@Test
	public void loadingBarThenLogoThenPromptThenMenu() {
		MainCanvas canvas = Game.start();
		assertTrue(canvas.loader.loading);
		Game.press(Game.FIRE);
		while (canvas.loader.loading)
			Game.frames(1);
		assertEquals(-1, GameMenu.screenState);
		Game.frames(24);
		Game.press(Game.FIRE);
		Game.press(Game.LEFT_SOFT);
		assertEquals("no key reacts before the prompt", -1, GameMenu.screenState);
		// One frame after the ignored presses, splashTimer is 0 and the left soft key moves
		// screenState to 0.
		Game.frames(1);
		assertEquals(0, GameMenu.splashTimer);
		Game.press(Game.LEFT_SOFT);
		assertEquals(0, GameMenu.screenState);
	}
}
