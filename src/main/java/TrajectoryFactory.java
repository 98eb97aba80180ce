/**
 * Builds movement paths as arrays of straight Segments between Points, wrapped in a Path. The
 * static levelTrajectory returns a fixed shape for each wave type, shifted by an x offset and a
 * depth. The static player-shot builders run from near the ship's centre straight up to y 0, and
 * the enemy builders start at an enemy's position. Only the two instance aim methods use the
 * stored GameScreen, reading game.hero's position when they are called.
 */
public class TrajectoryFactory {

	/**
	 * Only aimAtTarget and aimAtTargetOffset read this; the static builders never touch it.
	 */
	private GameScreen game;

	public TrajectoryFactory(GameScreen game) {
		this.game = game;
	}

	/**
	 * waveType picks the shape; offSet mostly moves x and depth mostly moves y. Any type outside 0
	 * to 17 falls to the default, a vertical line at offSet from 0 to 208.
	 */
	public static Path levelTrajectory(int waveType, int offSet, int depth) {
		Segment[] segments;
		switch (waveType) {
		case 0:
			// Case 0 with offSet 50 and depth 30 runs (50,0) to (50,178).
			segments = new Segment[1];
			segments[0] = new Segment(new Point(offSet, 0), new Point(offSet,
					208 - depth));
			return new Path(segments);
		case 1:
			// With offSet 40 this runs (40,0) to the mirrored x (168,52), then on to the right
			// edge at (208,104).
			segments = new Segment[2];
			segments[0] = new Segment(new Point(offSet, 0), new Point(
					Assets.screenWidth - offSet, 52));
			segments[1] = new Segment(new Point(Assets.screenWidth - offSet, 52),
					new Point(Assets.screenWidth, 104));
			return new Path(segments);
		case 2:
			segments = new Segment[1];
			// A horizontal sweep from the left edge to the right at height depth.
			segments[0] = new Segment(new Point(0, depth), new Point(
					Assets.screenWidth, depth));
			return new Path(segments);
		case 3:
			segments = new Segment[3];
			// Starts top-centre, swings to offSet at 52, crosses to the mirrored x at 156, and
			// ends back at centre x 104 at 208.
			segments[0] = new Segment(new Point(Assets.screenWidth / 2, 0),
					new Point(offSet, 52));
			segments[1] = new Segment(new Point(offSet, 52), new Point(
					Assets.screenWidth - offSet, 156));
			segments[2] = new Segment(new Point(Assets.screenWidth - offSet, 156),
					new Point(Assets.screenWidth / 2, 208));
			return new Path(segments);
		case 4:
			segments = new Segment[3];
			// After the diagonal entry this bobs at x 104, up to 20 and back to 52, and ignores
			// offSet and depth.
			segments[0] = new Segment(new Point(0, 0), new Point(
					Assets.screenWidth / 2, 52));
			segments[1] = new Segment(new Point(Assets.screenWidth / 2, 52),
					new Point(Assets.screenWidth / 2, 20));
			segments[2] = new Segment(new Point(Assets.screenWidth / 2, 20),
					new Point(Assets.screenWidth / 2, 52));
			return new Path(segments);
		case 5:
			segments = new Segment[5];
			// Ignores offSet and depth; the fixed x values are 5 * 208 / 6 = 173, 208 / 6 = 34 and
			// 104.
			segments[0] = new Segment(new Point(5 * Assets.screenWidth / 6, 20), new Point(
					Assets.screenWidth / 6, 52));
			segments[1] = new Segment(new Point(Assets.screenWidth / 6, 52), new Point(
					Assets.screenWidth / 2, 104));
			segments[2] = new Segment(new Point(Assets.screenWidth / 2, 104), new Point(
					Assets.screenWidth / 6, 20));
			segments[3] = new Segment(new Point(Assets.screenWidth / 6, 20), new Point(
					Assets.screenWidth / 2, 104));
			segments[4] = new Segment(new Point(Assets.screenWidth / 2, 104), new Point(
					Assets.screenWidth / 2, 52));
			return new Path(segments);
		case 6:
			segments = new Segment[1];
			// Crosses from the right edge to the left at depth and ends 5 higher.
			segments[0] = new Segment(new Point(Assets.screenWidth, depth), new Point(0,
					depth - 5));
			return new Path(segments);
		case 7:
			// Moves only vertically at x 104, bobbing between 20, 30 and 52.
			segments = new Segment[5];
			segments[0] = new Segment(new Point(Assets.screenWidth / 2, 20), new Point(
					Assets.screenWidth / 2, 52));
			segments[1] = new Segment(new Point(Assets.screenWidth / 2, 52), new Point(
					Assets.screenWidth / 2, 30));
			segments[2] = new Segment(new Point(Assets.screenWidth / 2, 30), new Point(
					Assets.screenWidth / 2, 52));
			segments[3] = new Segment(new Point(Assets.screenWidth / 2, 52), new Point(
					Assets.screenWidth / 2, 20));
			segments[4] = new Segment(new Point(Assets.screenWidth / 2, 20), new Point(
					Assets.screenWidth / 2, 52));
			return new Path(segments);
		case 8:
			segments = new Segment[1];
			segments[0] = new Segment(new Point(offSet, 10), new Point(offSet,
					208));
			return new Path(segments);
		case 9:
			// Case 16 below builds the same seven segments.
			segments = new Segment[7];
			segments[0] = new Segment(new Point(Assets.screenWidth / 2, 0), new Point(
					Assets.screenWidth / 2, 52));
			segments[1] = new Segment(new Point(Assets.screenWidth / 2, 52), new Point(
					40, 40));
			segments[2] = new Segment(new Point(40, 40), new Point(
					Assets.screenWidth / 2, 52));
			segments[3] = new Segment(new Point(Assets.screenWidth / 2, 52), new Point(
					Assets.screenWidth, 20));
			segments[4] = new Segment(new Point(Assets.screenWidth, 20), new Point(
					Assets.screenWidth / 2, 52));
			segments[5] = new Segment(new Point(Assets.screenWidth / 2, 52), new Point(
					Assets.screenWidth / 2, 104));
			segments[6] = new Segment(new Point(Assets.screenWidth / 2, 104), new Point(
					Assets.screenWidth / 2, 52));
			return new Path(segments);
		case 10:
			segments = new Segment[2];
			// Runs from the middle (104,104) out to the mirrored x at 52, then to top-centre.
			segments[0] = new Segment(new Point(Assets.screenWidth / 2, 104),
					new Point(Assets.screenWidth - offSet, 52));
			segments[1] = new Segment(new Point(Assets.screenWidth - offSet, 52),
					new Point(Assets.screenWidth / 2, 0));
			return new Path(segments);
		case 11:
			segments = new Segment[3];
			// Falls from top-centre to (offSet, 208), rises to 104, then crosses to the mirrored
			// x.
			segments[0] = new Segment(new Point(Assets.screenWidth / 2, 0), new Point(
					offSet, 208));
			segments[1] = new Segment(new Point(offSet, 208), new Point(offSet, 104));
			segments[2] = new Segment(new Point(offSet, 104), new Point(Assets.screenWidth
					- offSet, 104));
			return new Path(segments);
		case 12:
			segments = new Segment[1];
			// Enters from the left edge and stops offSet pixels in; case 13 does the same from the
			// right edge at 52.
			segments[0] = new Segment(new Point(0, 104),
					new Point(offSet, 104));
			return new Path(segments);
		case 13:
			segments = new Segment[1];
			segments[0] = new Segment(new Point(Assets.screenWidth, 52), new Point(
					Assets.screenWidth - offSet, 52));
			return new Path(segments);
		case 14:
			segments = new Segment[2];
			// With depth 40 this runs (0,104) to (104,40) to (208,168); case 15 is its left-right
			// mirror.
			segments[0] = new Segment(new Point(0, 104),
					new Point(Assets.screenWidth / 2, depth));
			segments[1] = new Segment(new Point(Assets.screenWidth / 2, depth),
					new Point(Assets.screenWidth, 208 - depth));
			return new Path(segments);
		case 15:
			segments = new Segment[2];
			segments[0] = new Segment(new Point(Assets.screenWidth, 104), new Point(
					Assets.screenWidth / 2, depth));
			segments[1] = new Segment(new Point(Assets.screenWidth / 2, depth),
					new Point(0, 208 - depth));
			return new Path(segments);
		case 16:
			segments = new Segment[7];
			segments[0] = new Segment(new Point(Assets.screenWidth / 2, 0), new Point(
					Assets.screenWidth / 2, 52));
			segments[1] = new Segment(new Point(Assets.screenWidth / 2, 52), new Point(
					40, 40));
			segments[2] = new Segment(new Point(40, 40), new Point(
					Assets.screenWidth / 2, 52));
			segments[3] = new Segment(new Point(Assets.screenWidth / 2, 52), new Point(
					Assets.screenWidth, 20));
			segments[4] = new Segment(new Point(Assets.screenWidth, 20), new Point(
					Assets.screenWidth / 2, 52));
			segments[5] = new Segment(new Point(Assets.screenWidth / 2, 52), new Point(
					Assets.screenWidth / 2, 104));
			segments[6] = new Segment(new Point(Assets.screenWidth / 2, 104), new Point(
					Assets.screenWidth / 2, 52));
			return new Path(segments);
		case 17:
			segments = new Segment[3];
			// 208 / 5 = 41, so the first segment has the same start and end, (41 + offSet, 34),
			// before the drop to 104 and the diagonal to (104,208).
			segments[0] = new Segment(new Point(Assets.screenWidth / 5 + offSet, 34), new Point(
					Assets.screenWidth / 5 + offSet, 34));
			segments[1] = new Segment(new Point(Assets.screenWidth / 5 + offSet, 34),
					new Point(Assets.screenWidth / 5 + offSet, 104));
			segments[2] = new Segment(new Point(Assets.screenWidth / 5 + offSet, 104),
					new Point(Assets.screenWidth / 2, 208));
			return new Path(segments);
		default:
			segments = new Segment[1];
			segments[0] = new Segment(new Point(offSet, 0), new Point(offSet, 208));
			return new Path(segments);
		}
	}

	/**
	 * A vertical line from (centreX - 15 + xOffset, centreY + yOffset) up to y 0; dropShotAlt
	 * gives the same line.
	 */
	public static Path dropShot(Player gameObject, int xOffset, int yOffset) {
		Segment[] segments = new Segment[1];
		segments[0] = new Segment(new Point(gameObject.getCenterX() - 15
				+ xOffset, gameObject.getCenterY() + yOffset), new Point(gameObject
				.getCenterX()
				- 15 + xOffset, 0));
		return new Path(segments);
	}

	/**
	 * The same as dropShot but 12 px left of centre instead of 15, e.g. centre 104 gives x 92 for
	 * xOffset 0.
	 */
	public static Path dropShotOffset(Player gameObject, int xOffset, int yOffset) {
		Segment[] segments = new Segment[1];
		segments[0] = new Segment(new Point(gameObject.getCenterX() - 12
				+ xOffset, gameObject.getCenterY() + yOffset), new Point(gameObject
				.getCenterX()
				- 12 + xOffset, 0));
		return new Path(segments);
	}

	public static Path dropShotAlt(Player gameObject, int xOffset, int yOffset) {
		Segment[] segments = new Segment[1];
		segments[0] = new Segment(new Point(gameObject.getCenterX() - 15
				+ xOffset, gameObject.getCenterY() + yOffset), new Point(gameObject
				.getCenterX()
				- 15 + xOffset, 0));
		return new Path(segments);
	}

	/**
	 * Starts 13 px left of and 5 px above the ship's centre, then rises straight to y 0.
	 */
	public static Path dropBelowShip(Player gameObject) {
		Segment[] segments = new Segment[1];
		segments[0] = new Segment(new Point(gameObject.getCenterX() - 13, gameObject
				.getCenterY() - 5), new Point(gameObject.getCenterX() - 13, 0));
		return new Path(segments);
	}

	/**
	 * The target is fixed at game.hero's centre when this is called, so the shot does not follow
	 * later moves.
	 */
	public Path aimAtTarget(Enemy enemy) {
		Segment[] segments = new Segment[1];
		segments[0] = new Segment(new Point(enemy.getCenterX(), enemy.getCenterY()),
				new Point(game.hero.getCenterX(), game.hero.getCenterY()));
		return new Path(segments);
	}

	/**
	 * Starts at the enemy's left edge (centre minus half width) plus xOffset and shifts the end by
	 * the same xOffset, so offset calls give parallel lines.
	 */
	public Path aimAtTargetOffset(Enemy enemy, int xOffset) {
		Segment[] segments = new Segment[1];
		segments[0] = new Segment(new Point(enemy.getCenterX() - enemy.getWidth() / 2
				+ xOffset, enemy.getCenterY()), new Point(game.hero.getCenterX()
				+ xOffset, game.hero.getCenterY()));
		return new Path(segments);
	}

	/**
	 * Straight down from the enemy's centre to y 208.
	 */
	public static Path dropToFloor(Enemy enemy) {
		Segment[] segments = new Segment[1];
		segments[0] = new Segment(new Point(enemy.getCenterX(), enemy.getCenterY()),
				new Point(enemy.getCenterX(), 208));
		return new Path(segments);
	}

	/**
	 * One straight segment from the enemy's vertical middle (top + height / 2) to (208 - xOffset,
	 * 208 - yOffset), e.g. offsets 8 and 8 end at (200,200).
	 */
	public static Path arcToCorner(Enemy enemy, int xOffset, int yOffset) {
		Segment[] segments = new Segment[1];
		segments[0] = new Segment(new Point(enemy.getCenterX(), enemy.getTop()
				+ enemy.getHeight() / 2), new Point(Assets.screenWidth - xOffset,
				208 - yOffset));
		return new Path(segments);
	}

	/**
	 * Like arcToCorner but the start is moved 10 px right and 5 px up.
	 */
	public static Path arcToCornerNudged(Enemy enemy, int xOffset, int yOffset) {
		Segment[] segments = new Segment[1];
		segments[0] = new Segment(new Point(enemy.getCenterX() + 10, enemy.getTop()
				+ enemy.getHeight() / 2 - 5), new Point(Assets.screenWidth
				- xOffset, 208 - yOffset));
		return new Path(segments);
	}

	/**
	 * Here xOffset is measured from the left edge, so 20 ends at (20, 208 - yOffset).
	 */
	public static Path arcFromTarget(Enemy enemy, int xOffset, int yOffset) {
		Segment[] segments = new Segment[1];
		segments[0] = new Segment(new Point(enemy.getCenterX(), enemy.getTop()
				+ enemy.getHeight() / 2), new Point(xOffset, 208 - yOffset));
		return new Path(segments);
	}

	/**
	 * Falls straight to 208 from the enemy's left edge plus xOffset, starting at its vertical
	 * middle.
	 */
	public static Path dropFromTargetCenter(Enemy enemy, int xOffset) {
		Segment[] segments = new Segment[1];
		segments[0] = new Segment(new Point(enemy.getCenterX()
				- enemy.getWidth() / 2 + xOffset, enemy.getTop() + enemy.getHeight()
				/ 2), new Point(enemy.getCenterX() - enemy.getWidth() / 2 + xOffset,
				208));
		return new Path(segments);
	}

}
