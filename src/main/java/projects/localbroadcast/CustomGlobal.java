package projects.localbroadcast;

import java.util.HashSet;

import sinalgo.configuration.Configuration;
import sinalgo.configuration.CorruptConfigurationEntryException;
import sinalgo.nodes.Node;
import sinalgo.runtime.AbstractCustomGlobal;
import sinalgo.runtime.Global;
import sinalgo.tools.Tools;
import sinalgo.tools.logging.Logging;

/*
 * This class holds customized global state and methods for the framework. 
 * The only mandatory method to overwrite is 
 * . hasTerminated()
 * optional methods to overwrite are 
 * . customPaint()
 * . checkProjectRequirements()
 * . onExit()
 * . preRun()
 * . preRound()
 * . postRound()
 * 
 * In addition, this class also provides the possibility to extend the framework with
 * custom methods that can be called either through the menu or via a button that is
 * added to the GUI.
 */
public class CustomGlobal extends AbstractCustomGlobal{
	
	
	private HashSet<Integer> finishedNodes;
	private boolean finishedLB;
	
	/**
	 * The round limit is read only when exitAfter is present and true. Otherwise
	 * exitAfterNumRounds stays 0 and is never consulted.
	 */
	public CustomGlobal(){
		if(Configuration.hasParameter("exitAfter")){
			try {
				exitAfterFixedRounds = Configuration.getBooleanParameter("exitAfter");
			} catch (CorruptConfigurationEntryException e1) {
				Tools.fatalError("The 'exitAfter' needs to be a valid boolean.");
			}
			
			if(exitAfterFixedRounds){
				try {		
					exitAfterNumRounds = Configuration.getIntegerParameter("exitAfter/rounds");
				} catch (CorruptConfigurationEntryException e) {
					Tools.fatalError("The 'exitAfter/rounds' parameter specifies the maximum time the simulation runs. "+
			     			 		 "It needs to be a valid integer."); 
				}
			}
		}else{
			exitAfterFixedRounds = false; // not configured to exit after numrounds
		}
		
	}
	
	Logging log = Logging.getLogger("u6_log.txt");
	

	boolean exitAfterFixedRounds = false;
	int exitAfterNumRounds;
	@Override
	public boolean hasTerminated() {
		// if specified exit after fixed number of rounds
		if(exitAfterFixedRounds){
			// Stops once the current time reaches the limit, so a limit of 50 ends the run at time
			// 50.
			if(exitAfterNumRounds <= Global.currentTime){
				return true;
			}else{
				return false;
			}
		}else if(Tools.isSimulationInGuiMode()){
			return false; // never finish in GUI mode w/o specified num rounds
		}else{
			// In batch mode without a round limit, the run ends when every node has reported, or
			// after time 100000 as a cap.
			if(finishedLB || Global.currentTime > 100000){
				return true;
			}else{
				return false;
			}
		}
	}

	
	/**
	 * Custom method to return the current max Delta in the deployed network.
	 * Note: this is not necessarily the network's overall Delta!
	 * 
	 * @return the max Delta in the network.
	 */
	public int getMaxDelta(){
		int maxDelta = 0;
		// The largest outgoing connection count among the current nodes, or 0 if there are none.
		for (Node v: Tools.getNodeList()){
			maxDelta = (v.outgoingConnections.size() > maxDelta ? v.outgoingConnections.size() : maxDelta);
		}
		return maxDelta;
	}


	
	/**
	 * This method is called by Sinalgo after all nodes have been positioned in the deployment area, 
	 * before the simulation starts.
	 */
	@Override
	public void preRun() {
		// postRound reads finishedNodes, so the set must exist before the first round.
		this.finishedNodes = new HashSet<Integer>();
		this.finishedLB = false;
	}


	@Override
	public void preRound() {}


	/**
	 * This method is called by Sinalgo after every round of the simulation.
	 */
	@Override
	public void postRound() {
		// The finishedLB guard lets the report and stop happen only once. Completion compares
		// sizes, so every node must report its own ID.
		if(!finishedLB && (finishedNodes.size() == Tools.getNodeList().size())){
        	finishedLB = true;
			log.logln("Round "+(int)Global.currentTime+" finished!");
			Tools.appendToOutput("Round "+(int)Global.currentTime+" finished!\n");
			System.out.println("### " + (int)Global.currentTime + "\n");
			Tools.stopSimulation();
		}
	}
	
	public void notifyReachedByAllNeighbors(int nodeID){
		// The set ignores repeated IDs, so a node that reports twice still counts once.
		this.finishedNodes.add(nodeID);
	}
	
	
	
	@Override
	public void checkProjectRequirements() {
	}

	
	
	@Override
	public void onExit() {
	}
	
}
