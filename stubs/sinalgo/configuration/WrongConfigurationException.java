// Stand-in for the simulation framework (the host), not the framework itself: a node's requirements are not met.
package sinalgo.configuration;

public class WrongConfigurationException extends Exception {
}
