// Stand-in for the simulation framework (the host), not the framework itself: the simulation clock.
package sinalgo.runtime;

public class Global {

	/**
	 * The number of the current round.
	 */
	public static double currentTime = 0;
}
