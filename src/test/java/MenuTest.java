/*
 * Tests the main menu: moving the cursor over its six entries; opening help, about and the
 * rankings and returning with the right soft key; and the two entries that only print a portal
 * message.
 */
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.io.ByteArrayOutputStream;
import java.io.PrintStream;

import org.junit.Test;

public class MenuTest {

	@Test
	public void cursorMovesOverTheSixEntriesAndStopsAtTheEnds() {
		Game.menu();
		Game.press(Game.UP);
		assertEquals(0, GameMenu.selectedIndex);
		// Seven presses would pass index 5, yet the cursor stops there.
		for (int i = 0; i < 7; i++)
			Game.press(Game.DOWN);
		assertEquals(5, GameMenu.selectedIndex);
		// Sideways keys leave the cursor alone; key 2 maps to UP and moves it to 4.
		Game.press(Game.LEFT);
		Game.press(Game.RIGHT);
		Game.press(Game.canvas.KEY_NUM2);
		assertEquals(4, GameMenu.selectedIndex);
	}

	@Test
	public void helpAndAboutShowAndTheRightSoftKeyReturns() {
		Game.choose(3);
		assertEquals(3, GameMenu.screenState);
		Game.press(Game.RIGHT_SOFT);
		assertEquals(0, GameMenu.screenState);
		Game.choose(4);
		assertEquals(4, GameMenu.screenState);
		Game.frames(1);
		Game.press(Game.RIGHT_SOFT);
		assertEquals(0, GameMenu.screenState);
	}

	@Test
	public void rankingsShowTheEmptyTableAndReturn() {
		Game.choose(2);
		assertEquals(2, GameMenu.screenState);
		// Expects the rankings store to hold no records at this point.
		assertEquals(0, Progression.getRankings().length);
		Game.frames(1);
		Game.press(Game.RIGHT_SOFT);
		assertEquals(0, GameMenu.screenState);
	}

	@Test
	public void exchangeAndExitOpenTheOperatorPortalAndTheMenuStays() {
		PrintStream out = System.out;
		ByteArrayOutputStream printed = new ByteArrayOutputStream();
		// Output is captured so that the printed portal messages can be counted; finally restores
		// System.out.
		System.setOut(new PrintStream(printed));
		try {
			Game.choose(1);
			assertEquals(0, GameMenu.screenState);
			Game.choose(5);
			assertEquals(0, GameMenu.screenState);
		} finally {
			System.setOut(out);
		}
		String text = printed.toString();
		int first = text.indexOf("portal would open");
		assertTrue(first >= 0 && text.indexOf("portal would open", first + 1) > first);
	}
}
