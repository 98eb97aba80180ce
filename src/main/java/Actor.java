/*
 * Wraps a MIDP Sprite so that one object can be placed, moved, framed, drawn and tested for
 * contact, and carries the per-object state that the game loop reads: whether it is still in play,
 * its speed, its route and how far along that route it is. Positions go straight to the sprite and
 * count from its top-left corner. Contact uses the collision rectangle set through setBounds, not
 * the image pixels.
 */
import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;
import javax.microedition.lcdui.game.Sprite;

/**
 * A moving thing on the play field. Sprite.paint is final, so an Actor wraps a Sprite instead of
 * extending it. Positions are the sprite's top-left corner, which routes place and aim.
 */
public class Actor {
	/**
	 * Set to false when the actor is spent; nothing in this class removes it from any list.
	 */
	public boolean active = true;
	public int speed;
	public Path route;
	/**
	 * Index into route.nodes of the leg being followed.
	 */
	public int nodeIndex;
	public int mode;
	protected Sprite sprite;

	public Actor(Image image, int frameWidth, int frameHeight) {
		sprite = new Sprite(image, frameWidth, frameHeight);
	}

	public void setPosition(int x, int y) {
		sprite.setPosition(x, y);
	}

	public void move(int dx, int dy) {
		sprite.move(dx, dy);
	}

	public int getX() {
		return sprite.getX();
	}

	public int getY() {
		return sprite.getY();
	}

	public int getTop() {
		return sprite.getY();
	}

	public int getWidth() {
		return sprite.getWidth();
	}

	public int getHeight() {
		return sprite.getHeight();
	}

	/**
	 * Integer halving: a sprite 31 wide at x 10 gives a centre of 25.
	 */
	public int getCenterX() {
		return sprite.getX() + sprite.getWidth() / 2;
	}

	public int getCenterY() {
		return sprite.getY() + sprite.getHeight() / 2;
	}

	public void setFrame(int frame) {
		sprite.setFrame(frame);
	}

	public int getFrame() {
		return sprite.getFrame();
	}

	public void setVisible(boolean visible) {
		sprite.setVisible(visible);
	}

	/**
	 * The reference pixel does not change where setPosition puts the sprite, which is still its
	 * top-left corner.
	 */
	public void setOrigin(int x, int y) {
		sprite.defineReferencePixel(x, y);
	}

	public void setBounds(int x, int y, int width, int height) {
		sprite.defineCollisionRectangle(x, y, width, height);
	}

	public void setActive(boolean active) {
		this.active = active;
	}

	/**
	 * Answers active: callers keep an actor while this is true and retire it once it is false.
	 */
	public boolean isActive() {
		return active;
	}

	/**
	 * Pixel-free touch test on the two sprites' collision rectangles.
	 */
	public boolean touches(Actor other) {
		return sprite.collidesWith(other.sprite, false);
	}

	public void drawActor(Graphics g) {
		sprite.paint(g);
	}

	public void paint(Graphics g) {
		drawActor(g);
	}
}
