/*
 * Decides whether two nodes are connected under an SINR-style range rule, and converts between
 * transmit power and range. A node reaches another when their distance is below (power /
 * (beta*c*noise))^(1/alpha). The four SINR parameters are read from the configuration by the first
 * constructed instance and stored in static fields, so every later instance uses the same values.
 */
package projects.defaultProject.models.connectivityModels;

import sinalgo.configuration.Configuration;
import sinalgo.configuration.CorruptConfigurationEntryException;
import sinalgo.models.ConnectivityModelHelper;
import sinalgo.nodes.Node;
import sinalgo.tools.Tools;

public class SINRg extends ConnectivityModelHelper implements RangeConnectivityModel{
	
	@Override
	protected boolean isConnected(Node from, Node to) {
		// Uses the same formula as getRange(double), fed with the sender's radio intensity. The
		// comparison is strict, so a node exactly at range distance is not connected.
		double range = Math.pow(from.getRadioIntensity()/betatimescnoise, oneoveralpha);
		if(from.getPosition().distanceTo(to.getPosition()) < range){
			return true;
		}
		return false;
	}
	
	// SINR parameters, read once from the configuration and shared by all instances
	private static boolean initialized = false;
	private static double alpha;
	private static double oneoveralpha;
	private static double betatimescnoise;

	
	@Override
	public double getRange(Node n) {
		return getRange(n.getRadioIntensity());
	}
	
	
	/**
	 * Example: alpha 2, beta*c*noise 0.01 and power 1 give (1/0.01)^(1/2) = 10.
	 */
	public double getRange(double p) {
		return Math.pow(p/betatimescnoise, oneoveralpha);
	}
	
	
	/**
	 * Inverse of getRange(double): with alpha 2 and beta*c*noise 0.01, a range of 10 gives
	 * 10^2*0.01 = 1.
	 */
	public double getPower(double range) {
		return Math.pow(range, alpha)* betatimescnoise;
	}
	
    public SINRg() throws CorruptConfigurationEntryException{
        // The static fields only hold the configured values after the first instance has been
        // built; later constructors skip the reading.
        if (!initialized) {
        	alpha = 0;
        	double beta = 0;
        	double noise = 0;
        	double c = 0;
            try {
                alpha = Configuration.getDoubleParameter("SINR/alpha");
                beta = Configuration.getDoubleParameter("SINR/beta");
                noise = Configuration.getDoubleParameter("SINR/noise");
                c = Configuration.getDoubleParameter("SINR/c");
            } catch (CorruptConfigurationEntryException e) {
                Tools.fatalError("The configuration entry SINR/(alpha, beta, noise or c)" +
                            "is not a valid double:\n\n" + e.getMessage());
            }
            
            // Precomputed once so that each range query needs a single pow call.
            oneoveralpha = 1/alpha;
            betatimescnoise = beta*c*noise;
            
            initialized = true;
        }
    }
}
