// Stand-in for the simulation framework (the host), not the framework itself: a project's global hooks.
package sinalgo.runtime;

public abstract class AbstractCustomGlobal {

	public abstract boolean hasTerminated();

	public void preRun() {
	}

	public void preRound() {
	}

	public void postRound() {
	}

	public void checkProjectRequirements() {
	}

	public void onExit() {
	}
}
