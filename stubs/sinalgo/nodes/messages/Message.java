// Stand-in for the simulation framework (the host), not the framework itself: what nodes send.
package sinalgo.nodes.messages;

public abstract class Message {

	/**
	 * Every receiver gets its own copy, made with this method.
	 */
	@Override
	public abstract Message clone();
}
