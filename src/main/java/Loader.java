/*
 * Draws a growing bar over a black screen. loading turns false after the paint that first shows
 * the bar full, which is the 21st paint, since progress runs from 0 to 20.
 */
import javax.microedition.lcdui.Graphics;

/**
 * The loading bar shown at start-up and before a level; it fills over FRAMES paints.
 */
public class Loader {
	private static final int FRAMES = 20;
	public boolean loading = true;
	private int progress = 0;

	public void paint(Graphics g) {
		g.setColor(0, 0, 0);
		g.fillRect(0, 0, Assets.screenWidth, 208);
		g.setColor(255, 255, 255);
		g.drawRect(24, 100, Assets.screenWidth - 48, 8);
		// Multiplying before dividing keeps precision: a bar 160 wide at progress 10 fills 80.
		g.fillRect(24, 100, (Assets.screenWidth - 48) * progress / FRAMES, 8);
		if (++progress > FRAMES)
			loading = false;
	}
}
