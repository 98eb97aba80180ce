import javax.microedition.lcdui.Image;
import javax.microedition.lcdui.game.Sprite;

/**
 * An animated effect: explosions, hit marks and the exhaust attached to enemies.
 */
public class Particle extends Sprite {

	public Particle(Image image, int frameWidth, int frameHeight) {
		super(image, frameWidth, frameHeight);
	}

	/**
	 * Copies the given sprite, so the copy animates apart from it.
	 */
	public Particle(Particle p) {
		super(p);
	}

	/**
	 * nextFrame wraps to the first frame, but Effects drops a particle on its last frame.
	 */
	public void tick() {
		nextFrame();
	}
}
