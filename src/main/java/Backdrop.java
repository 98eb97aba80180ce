/*
 * Picks a ground image by mission and scrolls it down one pixel per paint; drawSky scrolls the
 * cloud layer three pixels per call. init must run before the first paint so that an image is set.
 */
import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;

/**
 * The scrolling ground of the mission, and the clouds drawn over the world in mission 1.
 */
public class Backdrop {
	private GameScreen game;
	private Image ground;
	private int groundOffset;
	private int skyOffset;

	public Backdrop(GameScreen game) {
		this.game = game;
	}

	public void init() {
		// Missions 2 to 4 have their own ground; mission 1 and any other value get gravel.
		switch (Assets.difficulty) {
		case 2:
			ground = game.state.seaBackground;
			break;
		case 3:
			ground = game.state.sandBackground;
			break;
		case 4:
			ground = game.state.ironBackground;
			break;
		default:
			ground = game.state.gravelBackground;
			break;
		}
		groundOffset = 0;
		skyOffset = 0;
	}

	public void paint(Graphics g) {
		groundOffset = drawScrolled(g, ground, groundOffset + 1);
	}

	public void drawSky(Graphics g) {
		skyOffset = drawScrolled(g, game.state.cloudBackground, skyOffset + 3);
	}

	/**
	 * Tiles the image down the 208-high area, shifted down by offset; returns the offset wrapped
	 * to the image's height.
	 */
	private int drawScrolled(Graphics g, Image image, int offset) {
		int h = image.getHeight();
		// Wrapping keeps the offset below the height, and an image of height 0 would throw here.
		// Example: height 100 and offset 250 become 50, so tiles land at -50, 50 and 150.
		offset %= h;
		for (int y = offset - h; y < 208; y += h)
			g.drawImage(image, 0, y, Graphics.TOP | Graphics.LEFT);
		return offset;
	}
}
