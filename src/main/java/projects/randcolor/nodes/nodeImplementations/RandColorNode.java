/*
 * Simulates randomized graph coloring with colors drawn from 0 to the current maximum degree. Each
 * node broadcasts its color every round with probability 1/(constant*neighbors). A node that hears
 * its own color marks a conflict. Phases last lengthOfPhase rounds: at each phase start, a node
 * recolors only in round 1 or if it heard a conflict during the previous phase. The project's
 * CustomGlobal checks the edges after each round and stops the run once no edge joins equal
 * colors.
 */
package projects.randcolor.nodes.nodeImplementations;

import java.awt.Color;
import java.awt.Graphics;

import projects.defaultProject.nodes.messages.DefaultMessage;
import projects.randcolor.CustomGlobal;

import sinalgo.configuration.WrongConfigurationException;
import sinalgo.gui.transformation.PositionTransformation;
import sinalgo.nodes.Node;
import sinalgo.nodes.edges.Edge;
import sinalgo.nodes.messages.Inbox;
import sinalgo.nodes.messages.Message;
import sinalgo.tools.Tools;

/**
 * Implementation of RandColorNode.
 */
public class RandColorNode extends Node{
	
	/**
	 * nextActiveRound holds the first round of the next phase.
	 */
	private int round, lengthOfPhase, nextActiveRound, numNeighbors, color; 
	private double txProbability;
	private boolean conflictDetected;

	public int getCurrentColor(){
		return this.color;
	}
	
	
	public class RCPayload{
		public final int color;
		
		private RCPayload(int c){
			this.color = c;
		}
	}
	
	@Override
	public void handleMessages(Inbox inbox) {
		
		while(inbox.hasNext()){
			Message msg = inbox.next();
			if(msg instanceof DefaultMessage){
				// Any matching color sets the conflict, whoever the sender is.
				if(((DefaultMessage)msg).getLoad() instanceof RCPayload && ((RCPayload)((DefaultMessage)msg).getLoad()).color == this.color){
					conflictDetected = true;
				}
			}
		}
	}


	
	private boolean trueWithProbability(double prob){
		if(Tools.getRandomNumberGenerator().nextDouble() < prob){
			return true;
		}else{
			return false;
		}
	}
	
	
	@Override
	public void preStep() {
	}

	
	/**
	 * The palette is recomputed from the whole network on every call. Example: a maximum degree of
	 * 3 gives nextInt(4), so colors 0..3.
	 */
	private void selectNewRandomColor(){
		// uniformly from the Delta+1 palette 0..Delta
		this.color = Tools.getRandomNumberGenerator().nextInt(((CustomGlobal) Tools.getCustomGlobal()).getMaxDelta() + 1);
	}
	
	@Override
	public void postStep() {
		round++;
		
		if(round == 1){
			double txConstant = Tools.getConfigurationDouble("SINRTransmission/constant",
	        "The configuration entry SINRTransmission/constant is not a valid double");
			// Unlike the local broadcast node, there is no +1 here. With 0 neighbors the quotient
			// is infinite, so the node transmits every round. Example: constant 2 and 4 neighbors
			// give 1/8.
			this.txProbability = 1.0/(txConstant*numNeighbors);
		}
		// At the start of each phase, a node picks a new color in round 1 or after a conflict.
		if(round == nextActiveRound){
			// Example with lengthOfPhase 5: the active rounds are 1, 6, 11. Clearing the flag
			// starts a fresh conflict record for the new phase.
			if(round == 1 || conflictDetected){
				selectNewRandomColor();
			}
			conflictDetected = false;
			nextActiveRound = round + lengthOfPhase;
		}
		// The broadcast comes after any recoloring, so the new color is sent in the same round.
		if(trueWithProbability(txProbability)){
			broadcast(new DefaultMessage<RCPayload>(new RCPayload(color)));
		}
	}

	

	@Override
	public void init() {
		this.round = 0;
		// length of a phase
		this.lengthOfPhase = Tools.getConfigurationInteger("RandColor/lengthOfPhase",
        "The configuration entry RandColor/lengthOfPhase is not a valid integer");
		// round is incremented before the comparison, so the first postStep sees round 1.
		this.nextActiveRound = 1; // all nodes start active in the first round
	}

	

	@Override
	public void neighborhoodChange() {
		this.numNeighbors = this.outgoingConnections.size();
	}

	

	
	/**
	 * Draws the node labeled with its ID. The node is colored RED if a neighbor has
	 * the same color, otherwise LIGHT_GRAY.
	 */
	@Override
	public void draw(Graphics g, PositionTransformation pt, boolean highlight){
		setColor(Color.LIGHT_GRAY);
		// The cast requires every neighbor to be a RandColorNode.
		for(Edge e: outgoingConnections){
			if(((RandColorNode)e.endNode).getCurrentColor() == this.color){
				setColor(Color.RED);
			}
		}
		
		String text = Integer.toString(ID);
		super.drawNodeAsDiskWithText(g, pt, highlight, text, 10, Color.YELLOW);
	}

	
	


	@Override
	public String toString() {
		return "color: "+this.color;
	}



	@Override
	public void checkRequirements() throws WrongConfigurationException {
	}

}
