/*
 * Entry point: the canvas is created only on the first startApp, so a resumed app keeps its game,
 * and each start shows the canvas and starts its loop. Pausing opens the in-game pause menu, and
 * destroying stops the loop.
 */
import javax.microedition.lcdui.Display;
import javax.microedition.midlet.MIDlet;

/**
 * The MIDlet the phone runs: it creates the canvas once and shows it.
 */
public class Engine extends MIDlet {
	public MainCanvas canvas;

	protected void startApp() {
		if (canvas == null) {
			canvas = new MainCanvas(this);
		}
		Display.getDisplay(this).setCurrent(canvas);
		canvas.start();
	}

	protected void pauseApp() {
		canvas.openPauseMenu();
	}

	protected void destroyApp(boolean unconditional) {
		canvas.stop();
	}

	/**
	 * Adds the current run to the rankings store.
	 */
	public void saveProgress() {
		Progression.advance();
	}
}
