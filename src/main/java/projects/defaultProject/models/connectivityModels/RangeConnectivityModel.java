package projects.defaultProject.models.connectivityModels;

import sinalgo.nodes.Node;

/**
 * Connectivity models that can report a transmission range for each node.
 */
public interface RangeConnectivityModel {

	/**
	 * Returns the range that is defined by the connectivity model. 
	 * @param n The node whose range is to be determined
	 * @return The range of the specified node
	 */
	double getRange(Node n);
	
}
