// Stand-in for the simulation framework (the host), not the framework itself: a missing or malformed setting.
package sinalgo.configuration;

public class CorruptConfigurationEntryException extends Exception {

	public CorruptConfigurationEntryException(String message) {
		super(message);
	}
}
