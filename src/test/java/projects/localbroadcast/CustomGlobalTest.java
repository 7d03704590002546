/*
 * Runs localbroadcast in batch mode with settings overwritten on the command line. Setting
 * exitAfter with exitAfter/rounds=5 must stop the clock at round 5. A non-boolean exitAfter must
 * abort the run with an IllegalStateException carrying this exact message.
 */
package projects.localbroadcast;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertThrows;

import org.junit.Test;

import sinalgo.Run;
import sinalgo.runtime.Global;

public class CustomGlobalTest {

	@Test
	public void exitAfterEndsTheRunAtTheGivenTime() throws Exception {
		Run.main(new String[] { "-project", "localbroadcast", "-gen", "50", "-batch", "-overwrite", "exitAfter=true", "exitAfter/rounds=5" });
		assertEquals(5, Global.currentTime, 0);
	}

	@Test
	public void corruptExitAfterIsAFatalError() {
		Exception e = assertThrows(IllegalStateException.class,
				() -> Run.main(new String[] { "-project", "localbroadcast", "-gen", "5", "-batch", "-overwrite", "exitAfter=maybe" }));
		assertEquals("The 'exitAfter' needs to be a valid boolean.", e.getMessage());
	}
}
