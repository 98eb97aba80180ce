/*
 * Owns the game loop and input. A thread calls frame about every 60 ms, and each frame applies
 * held movement keys to the hero, counts down the shield, then lets GameScreen draw. Key callbacks
 * arrive on the display thread and are synchronized with the frame's update; they either record
 * movement bits in held or act at once. Keys go to the start screen's handler while
 * screen.state.timer is 0, which marks every screen outside a running mission.
 */
import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.game.GameCanvas;

/**
 * Runs the game loop and turns key presses into menu actions or in-game controls.
 */
public class MainCanvas extends GameCanvas implements Runnable {
	private static final int FRAME_MILLIS = 60;
	/**
	 * Frames the shield lasts; at 60 ms a frame, that is at least six seconds.
	 */
	private static final int SHIELD_FRAMES = 100;
	private static final int LEFT_SOFT = -6;
	private static final int RIGHT_SOFT = -7;
	/**
	 * Only these bits are kept in held, so fire and the soft keys act once per press and never
	 * repeat.
	 */
	private static final int MOVES = UP_PRESSED | LEFT_PRESSED | RIGHT_PRESSED | DOWN_PRESSED;

	public Engine engine;
	public Loader loader;
	public GameScreen screen;
	private Thread loop;
	/**
	 * volatile so that the loop thread sees the write made by stop.
	 */
	private volatile boolean running;
	private int held;

	public MainCanvas(Engine engine) {
		super(false);
		setFullScreenMode(true);
		this.engine = engine;
		this.loader = new Loader();
		this.screen = new GameScreen(this);
	}

	public void start() {
		if (!running) {
			running = true;
			loop = new Thread(this);
			loop.start();
		}
	}

	public void stop() {
		running = false;
		try {
			// Joining from the loop thread itself would wait forever.
			if (loop != null && loop != Thread.currentThread())
				loop.join();
		} catch (InterruptedException e) {
		}
	}

	public void run() {
		while (running) {
			long begin = System.currentTimeMillis();
			frame();
			// Sleeps only what is left of the 60 ms budget: a frame that takes 45 ms sleeps 15,
			// and one that takes over 60 ms goes straight to the next frame.
			long rest = FRAME_MILLIS - (System.currentTimeMillis() - begin);
			try {
				if (rest > 0)
					Thread.sleep(rest);
			} catch (InterruptedException e) {
			}
		}
	}

	/**
	 * One frame: the held keys steer the hero, the shield runs down, then the screen is drawn. The
	 * lock keeps key handling out of the update; the flush runs outside it, since it waits for the
	 * display thread that delivers the keys.
	 */
	public void frame() {
		Graphics g = getGraphics();
		synchronized (this) {
			step(g);
		}
		flushGraphics();
	}

	private void step(Graphics g) {
		if (inPlay()) {
			Player hero = screen.hero;
			if ((held & UP_PRESSED) != 0)
				hero.moveUp();
			if ((held & DOWN_PRESSED) != 0)
				hero.moveDown();
			if ((held & LEFT_PRESSED) != 0)
				hero.moveLeft();
			if ((held & RIGHT_PRESSED) != 0)
				hero.moveRight();
			// With no sideways key held, the hero is set to frame 2.
			if ((held & (LEFT_PRESSED | RIGHT_PRESSED)) == 0)
				hero.setFrame(2);
			// The charge is zeroed when the shield ends, so it must refill to 83 before key 3
			// works again.
			if (Player.shielded && --Player.shieldTimer <= 0) {
				Player.shielded = false;
				Assets.shieldCharge = 0;
			}
		}
		screen.paint(g, this);
	}

	private boolean inPlay() {
		return !loader.loading && screen.state.timer != 0;
	}

	/**
	 * The GameCanvas key-state bit for a key: soft keys 8192 and 16384, 2/4/6/8 and 5 as the
	 * arrows and FIRE.
	 */
	private int bitsFor(int keyCode) {
		// Digit keys are checked before getGameAction, so they steer the same way on every device.
		switch (keyCode) {
		case LEFT_SOFT:
			return 8192;
		case RIGHT_SOFT:
			return 16384;
		case KEY_NUM2:
			return UP_PRESSED;
		case KEY_NUM4:
			return LEFT_PRESSED;
		case KEY_NUM6:
			return RIGHT_PRESSED;
		case KEY_NUM8:
			return DOWN_PRESSED;
		case KEY_NUM5:
			return FIRE_PRESSED;
		}
		switch (getGameAction(keyCode)) {
		case UP:
			return UP_PRESSED;
		case LEFT:
			return LEFT_PRESSED;
		case RIGHT:
			return RIGHT_PRESSED;
		case DOWN:
			return DOWN_PRESSED;
		case FIRE:
			return FIRE_PRESSED;
		}
		return 0;
	}

	protected synchronized void keyPressed(int keyCode) {
		int bits = bitsFor(keyCode);
		// Movement bits are recorded before the loading check, so a key held down during loading
		// still steers once play starts.
		held |= bits & MOVES;
		if (loader.loading)
			return;
		if (screen.state.timer == 0) {
			screen.startScreen.handleKey(keyCode, bits);
			return;
		}
		// bits must equal FIRE_PRESSED exactly; with no bombs left, FIRE does nothing here.
		if (bits == FIRE_PRESSED && Player.energyBombs > 0) {
			--Player.energyBombs;
			screen.hero.fireSpecial();
			screen.clearEnemies(false);
		} else if (bits == 8192) {
			openPauseMenu();
		} else if (keyCode == KEY_NUM3 && Assets.shieldCharge >= 83 && !Player.shielded) {
			Player.shielded = true;
			Player.shieldTimer = SHIELD_FRAMES;
		} else if (keyCode == KEY_STAR) {
			screen.hero.setFullyCharged();
		} else if (keyCode == KEY_POUND) {
			Player.health = 83;
		}
	}

	protected synchronized void keyReleased(int keyCode) {
		held &= ~bitsFor(keyCode);
	}

	/**
	 * Shows the pause menu over a running mission.
	 */
	public void openPauseMenu() {
		if (inPlay()) {
			GameMenu.screenState = 11;
			// A timer of 0 makes inPlay false, so keys now go to the start screen handler.
			screen.state.timer = 0;
		}
	}

	public void startLevel(int level) {
		Assets.currentLevel = level;
		// A fresh loader makes the bar run again before the level.
		loader = new Loader();
		screen.resetGame();
	}

	public void resume() {
		GameMenu.screenState = 0;
	}

	/**
	 * Screen 2 is the lost run: it is recorded once, and GameScreen then shows its end screen.
	 */
	public void showScreen(int n) {
		if (n == 2) {
			engine.saveProgress();
			Stats.failed = 1;
		}
	}
}
