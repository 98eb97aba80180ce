/**
 * One leg of a route: an actor starts at outbound and steers toward inbound.
 */
public class Segment {
	public Point outbound;
	public Point inbound;
	public int armed = 0;
	public int wait = 0;

	/**
	 * Routes give a leg's inbound the same coordinates as the next leg's outbound, which
	 * MissionTest checks.
	 */
	public Segment(Point outbound, Point inbound) {
		this.outbound = outbound;
		this.inbound = inbound;
	}
}
