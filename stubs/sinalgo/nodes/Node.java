// Stand-in for the simulation framework (the host), not the framework itself: the node that projects extend.
package sinalgo.nodes;

import java.awt.Color;
import java.awt.Graphics;
import java.util.ArrayList;
import java.util.List;

import sinalgo.configuration.WrongConfigurationException;
import sinalgo.gui.transformation.PositionTransformation;
import sinalgo.nodes.edges.Edge;
import sinalgo.nodes.messages.Inbox;
import sinalgo.nodes.messages.Message;

public abstract class Node {

	public int ID;

	public List<Edge> outgoingConnections = new ArrayList<Edge>();

	private Position position;
	private Color color = Color.BLACK;
	private List<Message> arriving = new ArrayList<Message>();

	public abstract void handleMessages(Inbox inbox);

	public abstract void preStep();

	public abstract void postStep();

	public abstract void init();

	public abstract void neighborhoodChange();

	public abstract void checkRequirements() throws WrongConfigurationException;

	public abstract void draw(Graphics g, PositionTransformation pt, boolean highlight);

	public Position getPosition() {
		return position;
	}

	public void setPosition(Position position) {
		this.position = position;
	}

	/**
	 * The stand-in sets no power per node, so every node sends at intensity 1.
	 */
	public double getRadioIntensity() {
		return 1;
	}

	public Color getColor() {
		return color;
	}

	public void setColor(Color color) {
		this.color = color;
	}

	/**
	 * Each node at the end of an outgoing edge gets its own copy in the next round.
	 */
	public void broadcast(Message m) {
		for (Edge e : outgoingConnections) {
			e.endNode.arriving.add(m.clone());
		}
	}

	/**
	 * Hands over what has been sent to this node so far and starts collecting anew.
	 */
	public Inbox takeInbox() {
		Inbox inbox = new Inbox(arriving);
		arriving = new ArrayList<Message>();
		return inbox;
	}

	protected void drawNodeAsDiskWithText(Graphics g, PositionTransformation pt, boolean highlight, String text, int fontSize, Color textColor) {
		int x = (int) position.x, y = (int) position.y;
		g.setColor(color);
		g.fillOval(x - fontSize, y - fontSize, 2 * fontSize, 2 * fontSize);
		g.setColor(textColor);
		g.setFont(g.getFont().deriveFont((float) fontSize));
		g.drawString(text, x - g.getFontMetrics().stringWidth(text) / 2, y + fontSize / 2);
	}
}
