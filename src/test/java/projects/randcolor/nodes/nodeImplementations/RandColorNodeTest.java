/*
 * Runs the randcolor project and checks the coloring it ends with. In assertProperColoring, each
 * node's current color must lie in 0..maxDelta, a palette of maxDelta+1 colors, and must differ
 * from the color at the end of every outgoing edge. The GUI run must also leave every node light
 * gray.
 */
package projects.randcolor.nodes.nodeImplementations;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;

import java.awt.Color;

import org.junit.Test;

import projects.randcolor.CustomGlobal;
import sinalgo.Run;
import sinalgo.nodes.Node;
import sinalgo.nodes.edges.Edge;
import sinalgo.runtime.Global;
import sinalgo.tools.Tools;

public class RandColorNodeTest {

	private static void assertProperColoring() {
		int maxDelta = ((CustomGlobal) Tools.getCustomGlobal()).getMaxDelta();
		for (Node n : Tools.getNodeList()) {
			int color = ((RandColorNode) n).getCurrentColor();
			assertTrue(color >= 0 && color <= maxDelta);
			for (Edge e : n.outgoingConnections) {
				assertNotEquals(color, ((RandColorNode) e.endNode).getCurrentColor());
			}
		}
	}

	@Test
	public void guiRunStopsWithAProperColoringFromTheDeltaPlusOnePalette() throws Exception {
		Run.main(new String[] { "-project", "randcolor", "-gen", "50", "-rounds", "20000" });
		assertProperColoring();
		for (Node n : Tools.getNodeList()) {
			assertEquals(Color.LIGHT_GRAY, n.getColor());
		}
	}

	@Test
	public void batchRunStopsOnlyOnceNoNeighborsShareAColor() throws Exception {
		Run.main(new String[] { "-project", "randcolor", "-gen", "50", "-rounds", "20000", "-batch" });
		assertProperColoring();
	}

	@Test
	public void batchRunWithoutConflictDoesNotEndAtTimeOne() throws Exception {
		Run.main(new String[] { "-project", "randcolor", "-gen", "1", "-batch" });
		// One node has no neighbor to conflict with, yet the run must not stop after its first
		// round; the clock has to read 2.
		assertEquals(2, Global.currentTime, 0);
	}
}
