// Stand-in for the simulation framework (the host), not the framework itself: starts a project and runs its rounds.
package sinalgo;

import java.awt.Color;
import java.awt.Graphics;
import java.awt.image.BufferedImage;
import java.io.File;
import java.lang.reflect.InvocationTargetException;
import java.util.ArrayList;
import java.util.List;
import java.util.Random;

import javax.imageio.ImageIO;

import sinalgo.configuration.Configuration;
import sinalgo.gui.transformation.PositionTransformation;
import sinalgo.models.ConnectivityModelHelper;
import sinalgo.nodes.Node;
import sinalgo.nodes.Position;
import sinalgo.nodes.messages.Inbox;
import sinalgo.runtime.AbstractCustomGlobal;
import sinalgo.runtime.Global;
import sinalgo.tools.Tools;

/**
 * java -cp target/classes sinalgo.Run -project NAME -gen N [-batch] [-rounds MAX] [-overwrite key=value ...]
 */
public class Run {

	/**
	 * This stub runs the whole simulation inside the calling JVM and returns when it ends, unlike
	 * Sinalgo's Run, which starts the simulator in a separate Java process.
	 */
	public static void main(String[] args) throws Exception {
		String project = null;
		int gen = 0;
		long maxRounds = Long.MAX_VALUE;
		boolean batch = false;
		List<String> overwrites = new ArrayList<String>();
		for (int i = 0; i < args.length; i++) {
			if (args[i].equals("-project")) {
				project = args[++i];
			} else if (args[i].equals("-gen")) {
				gen = Integer.parseInt(args[++i]);
			} else if (args[i].equals("-batch")) {
				batch = true;
			} else if (args[i].equals("-rounds")) {
				maxRounds = Long.parseLong(args[++i]);
			} else if (args[i].equals("-overwrite")) {
				while (i + 1 < args.length && args[i + 1].contains("=")) {
					overwrites.add(args[++i]);
				}
			} else {
				throw new IllegalArgumentException("Unknown argument " + args[i]);
			}
		}
		if (project == null) {
			throw new IllegalArgumentException("Usage: sinalgo.Run -project NAME -gen N [-batch] [-rounds MAX] [-overwrite key=value ...]");
		}

		Configuration.load("src/main/java/projects/" + project + "/Config.xml");
		for (String entry : overwrites) {
			Configuration.set(entry.substring(0, entry.indexOf('=')), entry.substring(entry.indexOf('=') + 1));
		}
		Tools.reset(!batch);
		AbstractCustomGlobal global = (AbstractCustomGlobal) create("projects." + project + ".CustomGlobal");
		Tools.setCustomGlobal(global);
		global.checkProjectRequirements();

		int dimX = Configuration.getIntegerParameter("dimX"), dimY = Configuration.getIntegerParameter("dimY");
		List<Node> nodes = Tools.getNodeList();
		Random random = Tools.getRandomNumberGenerator();
		for (int id = 1; id <= gen; id++) {
			Node n = (Node) create(className(Configuration.getStringParameter("DefaultNodeImplementation"), "nodes.nodeImplementations"));
			n.ID = id;
			n.setPosition(new Position(random.nextDouble() * dimX, random.nextDouble() * dimY));
			nodes.add(n);
			n.init();
			n.checkRequirements();
		}
		for (Node n : nodes) {
			ConnectivityModelHelper model = (ConnectivityModelHelper) create(className(Configuration.getStringParameter("DefaultConnectivityModel"), "models.connectivityModels"));
			model.connect(n, nodes);
		}
		for (Node n : nodes) {
			n.neighborhoodChange();
		}

		// Where Sinalgo would open its GUI window, this stub only draws each round into an
		// off-screen image, which it saves as logs/<project>.png on exit.
		BufferedImage image = batch ? null : new BufferedImage(dimX, dimY, BufferedImage.TYPE_INT_RGB);
		global.preRun();
		for (long round = 0; round < maxRounds && !global.hasTerminated() && !Tools.isStopped(); round++) {
			Global.currentTime++;
			global.preRound();
			List<Inbox> inboxes = new ArrayList<Inbox>();
			for (Node n : nodes) {
				inboxes.add(n.takeInbox());
			}
			for (int i = 0; i < nodes.size(); i++) {
				nodes.get(i).preStep();
				nodes.get(i).handleMessages(inboxes.get(i));
				nodes.get(i).postStep();
			}
			global.postRound();
			if (image != null) {
				Graphics g = image.getGraphics();
				g.setColor(Color.WHITE);
				g.fillRect(0, 0, dimX, dimY);
				for (Node n : nodes) {
					n.draw(g, new PositionTransformation(), false);
				}
			}
		}
		global.onExit();
		if (image != null) {
			new File("logs").mkdirs();
			ImageIO.write(image, "png", new File("logs/" + project + ".png"));
		}
	}

	/**
	 * proj:Class names a class of project proj, a name without a prefix one of the default project.
	 */
	private static String className(String name, String folder) {
		int colon = name.indexOf(':');
		return colon < 0 ? "projects.defaultProject." + folder + "." + name
				: "projects." + name.substring(0, colon) + "." + folder + "." + name.substring(colon + 1);
	}

	/**
	 * Creates an instance; an error in its constructor, such as a fatalError, reaches the caller as it is.
	 */
	private static Object create(String className) throws Exception {
		try {
			return Class.forName(className).getConstructor().newInstance();
		} catch (InvocationTargetException e) {
			if (e.getCause() instanceof RuntimeException) {
				throw (RuntimeException) e.getCause();
			}
			throw e;
		}
	}
}
