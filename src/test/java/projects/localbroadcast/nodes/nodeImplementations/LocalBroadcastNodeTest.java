/*
 * Runs localbroadcast in batch mode with 50 nodes and no round limit. The run must end on its own
 * before round 100000, and each node's neighborsThatReachedMe must equal exactly the IDs at the
 * ends of its outgoing edges, with no extras.
 */
package projects.localbroadcast.nodes.nodeImplementations;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.util.HashSet;

import org.junit.Test;

import sinalgo.Run;
import sinalgo.nodes.Node;
import sinalgo.nodes.edges.Edge;
import sinalgo.runtime.Global;
import sinalgo.tools.Tools;

public class LocalBroadcastNodeTest {

	@Test
	public void batchRunEndsOnceEveryNodeHasHeardAllItsNeighbors() throws Exception {
		Run.main(new String[] { "-project", "localbroadcast", "-gen", "50", "-batch" });
		assertTrue(Global.currentTime < 100000);
		for (Node n : Tools.getNodeList()) {
			HashSet<Integer> neighbors = new HashSet<Integer>();
			for (Edge e : n.outgoingConnections) {
				neighbors.add(e.endNode.ID);
			}
			assertEquals(neighbors, ((LocalBroadcastNode) n).neighborsThatReachedMe);
		}
	}
}
