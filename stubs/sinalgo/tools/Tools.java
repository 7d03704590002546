// Stand-in for the simulation framework (the host), not the framework itself: the services projects call.
package sinalgo.tools;

import java.util.ArrayList;
import java.util.List;
import java.util.Random;

import sinalgo.configuration.Configuration;
import sinalgo.configuration.CorruptConfigurationEntryException;
import sinalgo.nodes.Node;
import sinalgo.runtime.AbstractCustomGlobal;
import sinalgo.runtime.Global;

public class Tools {

	private static final Random random = new Random();
	private static final List<Node> nodes = new ArrayList<Node>();
	private static AbstractCustomGlobal customGlobal;
	private static boolean guiMode, stopped;

	/**
	 * Clears the nodes, the time and the stop flag before a run.
	 */
	public static void reset(boolean gui) {
		nodes.clear();
		Global.currentTime = 0;
		guiMode = gui;
		stopped = false;
	}

	/**
	 * Throws, so the caller never goes on.
	 */
	public static void fatalError(String message) {
		throw new IllegalStateException(message);
	}

	public static boolean isSimulationInGuiMode() {
		return guiMode;
	}

	public static List<Node> getNodeList() {
		return nodes;
	}

	public static AbstractCustomGlobal getCustomGlobal() {
		return customGlobal;
	}

	public static void setCustomGlobal(AbstractCustomGlobal global) {
		customGlobal = global;
	}

	public static Random getRandomNumberGenerator() {
		return random;
	}

	public static void appendToOutput(String text) {
		System.out.print(text);
	}

	/**
	 * The run ends after the current round.
	 */
	public static void stopSimulation() {
		stopped = true;
	}

	public static boolean isStopped() {
		return stopped;
	}

	public static double getConfigurationDouble(String key, String errorMessage) {
		try {
			return Configuration.getDoubleParameter(key);
		} catch (CorruptConfigurationEntryException e) {
			fatalError(errorMessage);
			return 0;
		}
	}

	public static int getConfigurationInteger(String key, String errorMessage) {
		try {
			return Configuration.getIntegerParameter(key);
		} catch (CorruptConfigurationEntryException e) {
			fatalError(errorMessage);
			return 0;
		}
	}
}
