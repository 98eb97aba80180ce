/*
 * Test harness shared by the JUnit classes. start launches the Engine MIDlet once on a 208 by 208
 * headless emulated device, then stops the canvas loop so that no second thread draws frames;
 * tests call frame and the key callbacks directly. menu, choose and play build the common starting
 * points, each on top of the one before.
 */
import javax.microedition.rms.RecordStore;

import org.microemu.MIDletBridge;
import org.microemu.app.Headless;

/**
 * Starts the Engine MIDlet once per test JVM on MicroEmulator's headless device, then stops its
 * loop so that each test steps the frames itself.
 */
class Game {
	/**
	 * Raw key codes given to keyPressed; -6 and -7 match the soft keys in MainCanvas, and the
	 * others go through getGameAction.
	 */
	static final int UP = -1;
	static final int DOWN = -2;
	static final int LEFT = -3;
	static final int RIGHT = -4;
	static final int FIRE = -5;
	static final int LEFT_SOFT = -6;
	static final int RIGHT_SOFT = -7;

	static MainCanvas canvas;
	static GameScreen screen;

	static MainCanvas start() {
		if (canvas == null) {
			System.setProperty("java.awt.headless", "true");
			Headless.main(new String[] { "--appclassloader", "system", "--resizableDevice", "208", "208", "Engine" });
			canvas = ((Engine) MIDletBridge.getCurrentMIDlet()).canvas;
			// stop joins the loop thread, so it returns only after the frame in progress ends.
			canvas.stop();
			screen = canvas.screen;
		}
		return canvas;
	}

	static void frames(int n) {
		for (int i = 0; i < n; i++)
			canvas.frame();
	}

	static void press(int keyCode) {
		canvas.keyPressed(keyCode);
		// Releasing at once keeps movement bits from staying held.
		canvas.keyReleased(keyCode);
	}

	/**
	 * The main menu with the cursor on its first entry; the first time through the loading bar,
	 * the logo and the prompt.
	 */
	static void menu() {
		start();
		while (canvas.loader.loading || GameMenu.splashTimer > 0)
			canvas.frame();
		GameMenu.screenState = 0;
		// Forcing the state here lets every test start from the same menu, whatever an earlier
		// test left.
		GameMenu.selectedIndex = 0;
		screen.state.timer = 0;
	}

	/**
	 * Chooses the menu entry at index and confirms it.
	 */
	static void choose(int index) {
		menu();
		for (int i = 0; i < index; i++)
			press(DOWN);
		press(FIRE);
	}

	/**
	 * A new game: Start, then confirm the briefing of mission 1.
	 */
	static GameScreen play() {
		choose(0);
		press(FIRE);
		// Confirming the briefing made a new Loader, which must finish before the mission runs.
		while (canvas.loader.loading)
			canvas.frame();
		return screen;
	}

	/**
	 * An enemy put on its route as the spawner does it.
	 */
	static Enemy enemy(int index, int health, Path route) {
		Enemy e = new Enemy(index, screen);
		e.health = health;
		e.route = route;
		screen.addEnemy(e);
		return e;
	}

	static int savedRuns() throws Exception {
		// Opening with create set to true gives 0 when no store exists yet.
		RecordStore store = RecordStore.openRecordStore("rankings", true);
		int n = store.getNumRecords();
		store.closeRecordStore();
		return n;
	}
}
