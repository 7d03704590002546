/*
 * Checks SINRg's range arithmetic, then runs the localbroadcast project in batch mode for one
 * round with 40 random nodes. It then checks that each node's outgoing edges lead to exactly the
 * other nodes closer than 100.
 */
package projects.defaultProject.models.connectivityModels;

import static org.junit.Assert.assertEquals;

import java.util.HashSet;

import org.junit.Test;

import sinalgo.Run;
import sinalgo.nodes.Node;
import sinalgo.nodes.edges.Edge;
import sinalgo.tools.Tools;

public class SINRgTest {

	@Test
	public void nodesConnectToExactlyTheNodesStrictlyWithinRange() throws Exception {
		Run.main(new String[] { "-project", "localbroadcast", "-gen", "40", "-batch", "-rounds", "1" });
		SINRg model = new SINRg();
		assertEquals(100, model.getRange(1), 1e-9);
		// getRange must undo getPower: the power found for range 37.5 maps back to 37.5.
		assertEquals(37.5, model.getRange(model.getPower(37.5)), 1e-9);
		for (Node n : Tools.getNodeList()) {
			HashSet<Integer> inRange = new HashSet<Integer>(), connected = new HashSet<Integer>();
			for (Node m : Tools.getNodeList()) {
				// Strictly less than: a node at exactly distance 100 must not be among the
				// connections.
				if (m != n && n.getPosition().distanceTo(m.getPosition()) < 100) {
					inRange.add(m.ID);
				}
			}
			for (Edge e : n.outgoingConnections) {
				connected.add(e.endNode.ID);
			}
			assertEquals(inRange, connected);
		}
	}
}
