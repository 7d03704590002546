/*
 * Simulates randomized local broadcast. In every round each node broadcasts its own ID with
 * probability 1/(constant*(neighbors+1)). Receivers collect the distinct sender IDs. When a node
 * has heard from as many distinct senders as it has outgoing connections, it reports its ID once
 * to the project's CustomGlobal. That object ends the run after every node has reported.
 */
package projects.localbroadcast.nodes.nodeImplementations;

import java.awt.Color;
import java.awt.Graphics;
import java.util.HashSet;

import projects.defaultProject.nodes.messages.DefaultMessage;
import projects.localbroadcast.CustomGlobal;

import sinalgo.configuration.WrongConfigurationException;
import sinalgo.gui.transformation.PositionTransformation;
import sinalgo.nodes.Node;
import sinalgo.nodes.messages.Inbox;
import sinalgo.nodes.messages.Message;
import sinalgo.tools.Tools;

/**
 * Implementation of LocalBroadcastNode.
 */
public class LocalBroadcastNode extends Node{
	
	private int round;

	/**
	 * Duplicate receptions from the same sender do not grow this set.
	 */
	protected HashSet<Integer> neighborsThatReachedMe;
	
	private boolean reachedByAllNeighbors;
	/**
	 * Set in neighborhoodChange() and compared with the size of neighborsThatReachedMe.
	 */
	private int numNeighbors;
	private double txProbability;
	
	
	public class LBPayload{
		public final int fromID;
		
		private LBPayload(int id){
			this.fromID = id;
		}
	}
	
	
	@Override
	public void handleMessages(Inbox inbox) {
		
		while(inbox.hasNext()){
			Message msg = inbox.next();
			// Messages of any other type, or with any other payload, are ignored.
			if(msg instanceof DefaultMessage && ((DefaultMessage)msg).getLoad() instanceof LBPayload){
				neighborsThatReachedMe.add(((LBPayload)((DefaultMessage)msg).getLoad()).fromID);
			}
		}
		// The flag makes the global notification happen at most once per node.
		if(!reachedByAllNeighbors && neighborsThatReachedMe.size() == numNeighbors){
			reachedByAllNeighbors = true;
			((CustomGlobal) Tools.getCustomGlobal()).notifyReachedByAllNeighbors(ID);
		}
	}

	
	private boolean trueWithProbability(double prob){
		// nextDouble() lies in [0,1), so a probability of 1 or more always succeeds and one of 0
		// or less never does.
		if(Tools.getRandomNumberGenerator().nextDouble() < prob){
			return true;
		}else{
			return false;
		}
	}
	
	
	@Override
	public void preStep() {
	}

	
	

	@Override
	public void postStep() {
		round++;
		
		// The probability is fixed in the first round, so later neighborhood changes do not update
		// it. Example: constant 2 and 4 neighbors give 1/(2*5) = 0.1.
		if(round == 1){
			double txConstant = Tools.getConfigurationDouble("SINRTransmission/constant",
	        "The configuration entry SINRTransmission/constant is not a valid double");
			this.txProbability = 1.0/(txConstant*(numNeighbors + 1));
		}
		if(trueWithProbability(txProbability)){
			broadcast(new DefaultMessage<LBPayload>(new LBPayload(ID)));
		}
	}

	

	@Override
	public void init() {
		this.round = 0;
		this.reachedByAllNeighbors = false;
		this.neighborsThatReachedMe = new HashSet<Integer>();
	}

	

	@Override
	public void neighborhoodChange() {
		this.numNeighbors = this.outgoingConnections.size();
	}

	

	
	/**
	 * Draws the node labeled with its ID. The node is colored GREEN once it has been
	 * reached by all neighbors, otherwise LIGHT_GRAY.
	 */
	@Override
	public void draw(Graphics g, PositionTransformation pt, boolean highlight){
		setColor(Color.LIGHT_GRAY);
		// The node turns GREEN permanently once reached, because the flag is never reset after
		// init().
		if(this.reachedByAllNeighbors){
			setColor(Color.GREEN);
		}
		
		String text = Integer.toString(ID);
		super.drawNodeAsDiskWithText(g, pt, highlight, text, 10, Color.YELLOW);
	}

	
	


	@Override
	public String toString() {
		return "numNeighbors: "+this.numNeighbors;
	}



	@Override
	public void checkRequirements() throws WrongConfigurationException {
	}

}
