package projects.randcolor;

import projects.randcolor.nodes.nodeImplementations.RandColorNode;

import sinalgo.configuration.Configuration;
import sinalgo.configuration.CorruptConfigurationEntryException;
import sinalgo.nodes.Node;
import sinalgo.nodes.edges.Edge;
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
	/**
	 * Same exit rules as local broadcast, but batch mode stops when postRound has found no
	 * conflict.
	 */
	@Override
	public boolean hasTerminated() {
		// if specified exit after fixed number of rounds
		if(exitAfterFixedRounds){
			if(exitAfterNumRounds <= Global.currentTime){
				return true;
			}else{
				return false;
			}
		}else if(Tools.isSimulationInGuiMode()){
			return false; // never finish in GUI mode w/o specified num rounds
		}else{
			if((noConflict && Global.currentTime > 1) || Global.currentTime > 100000){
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
		for (Node v: Tools.getNodeList()){
			maxDelta = (v.outgoingConnections.size() > maxDelta ? v.outgoingConnections.size() : maxDelta);
		}
		return maxDelta;
	}


	private boolean noConflict;
	
	/**
	 * This method is called by Sinalgo after all nodes have been positioned in the deployment area, 
	 * before the simulation starts.
	 */
	@Override
	public void preRun() {
		// Cleared before the first round, so hasTerminated cannot end the run until postRound has
		// checked the nodes.
		this.noConflict= false;
	}


	@Override
	public void preRound() {}


	/**
	 * This method is called by Sinalgo after every round of the simulation.
	 */
	@Override
	public void postRound() {

		noConflict= true;
		// Every node must be a RandColorNode, or the cast throws. A conflict is a node whose color
		// number equals that of a node at the end of one of its outgoing edges.
		for(Node v: Tools.getNodeList()){
			for(Edge e: v.outgoingConnections){
				if(((RandColorNode)v).getCurrentColor() == ((RandColorNode)e.endNode).getCurrentColor()){
					noConflict = false;
				}
			}
		}
		// Never stops at time 1 or earlier, even when there is no conflict.
		if(noConflict && Global.currentTime > 1){
			log.logln("Round "+(int)Global.currentTime+" finished!");
			Tools.appendToOutput("Round "+(int)Global.currentTime+" finished!\n");
			System.out.println("### " + (int)Global.currentTime + "\n");
			Tools.stopSimulation();
		}
	}
	
	
	
	@Override
	public void checkProjectRequirements() {
	}

	
	
	@Override
	public void onExit() {
	}
	
}
