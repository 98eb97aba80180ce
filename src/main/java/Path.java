/**
 * A route of straight segments, followed in order through an actor's nodeIndex.
 */
public class Path {
	public Segment[] nodes;
	public int nodeCount;

	public Path(Segment[] nodes) {
		this.nodes = nodes;
		// nodeCount is fixed here and does not follow later changes to nodes.
		this.nodeCount = nodes.length;
	}
}
