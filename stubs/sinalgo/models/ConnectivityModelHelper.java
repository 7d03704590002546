// Stand-in for the simulation framework (the host), not the framework itself: decides which nodes a node reaches.
package sinalgo.models;

import java.util.List;

import sinalgo.nodes.Node;
import sinalgo.nodes.edges.Edge;

public abstract class ConnectivityModelHelper {

	protected abstract boolean isConnected(Node from, Node to);

	/**
	 * Gives from an edge to every other node that it is connected to.
	 */
	public void connect(Node from, List<Node> nodes) {
		for (Node to : nodes) {
			if (to != from && isConnected(from, to)) {
				from.outgoingConnections.add(new Edge(to));
			}
		}
	}
}
