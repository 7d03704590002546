// Stand-in for the simulation framework (the host), not the framework itself: a directed link to a node.
package sinalgo.nodes.edges;

import sinalgo.nodes.Node;

public class Edge {

	public final Node endNode;

	public Edge(Node endNode) {
		this.endNode = endNode;
	}
}
