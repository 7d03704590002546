// Stand-in for the simulation framework (the host), not the framework itself: the messages that reached a node this round.
package sinalgo.nodes.messages;

import java.util.Iterator;
import java.util.List;

public class Inbox {

	private final Iterator<Message> messages;

	public Inbox(List<Message> messages) {
		this.messages = messages.iterator();
	}

	public boolean hasNext() {
		return messages.hasNext();
	}

	public Message next() {
		return messages.next();
	}
}
