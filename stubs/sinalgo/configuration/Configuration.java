// Stand-in for the simulation framework (the host), not the framework itself: the settings of a project's Config.xml.
package sinalgo.configuration;

import java.io.File;
import java.util.HashMap;
import java.util.Map;

import javax.xml.parsers.DocumentBuilderFactory;

import org.w3c.dom.Element;
import org.w3c.dom.NamedNodeMap;
import org.w3c.dom.NodeList;

public class Configuration {

	private static final Map<String, String> entries = new HashMap<String, String>();

	/**
	 * Replaces all entries with those of the Framework and Custom sections of the file. An element
	 * at path A/B gives the key A/B for its attribute value and A/B/x for any other attribute x.
	 */
	public static void load(String fileName) throws Exception {
		entries.clear();
		Element document = DocumentBuilderFactory.newInstance().newDocumentBuilder().parse(new File(fileName)).getDocumentElement();
		for (String section : new String[] { "Framework", "Custom" }) {
			NodeList found = document.getElementsByTagName(section);
			for (int i = 0; i < found.getLength(); i++) {
				addChildren((Element) found.item(i), "");
			}
		}
	}

	private static void addChildren(Element parent, String prefix) {
		NodeList children = parent.getChildNodes();
		for (int i = 0; i < children.getLength(); i++) {
			if (children.item(i) instanceof Element) {
				Element e = (Element) children.item(i);
				String path = prefix + e.getTagName();
				NamedNodeMap attributes = e.getAttributes();
				for (int j = 0; j < attributes.getLength(); j++) {
					String name = attributes.item(j).getNodeName();
					set(name.equals("value") ? path : path + "/" + name, attributes.item(j).getNodeValue());
				}
				addChildren(e, path + "/");
			}
		}
	}

	public static void set(String key, String value) {
		entries.put(key, value);
	}

	public static boolean hasParameter(String key) {
		return entries.containsKey(key);
	}

	public static String getStringParameter(String key) throws CorruptConfigurationEntryException {
		if (!entries.containsKey(key)) {
			throw new CorruptConfigurationEntryException("Missing configuration entry '" + key + "'.");
		}
		return entries.get(key);
	}

	public static double getDoubleParameter(String key) throws CorruptConfigurationEntryException {
		try {
			return Double.parseDouble(getStringParameter(key));
		} catch (NumberFormatException e) {
			throw new CorruptConfigurationEntryException("The entry '" + key + "' is not a valid double.");
		}
	}

	public static int getIntegerParameter(String key) throws CorruptConfigurationEntryException {
		try {
			return Integer.parseInt(getStringParameter(key));
		} catch (NumberFormatException e) {
			throw new CorruptConfigurationEntryException("The entry '" + key + "' is not a valid integer.");
		}
	}

	public static boolean getBooleanParameter(String key) throws CorruptConfigurationEntryException {
		String value = getStringParameter(key);
		if (!value.equals("true") && !value.equals("false")) {
			throw new CorruptConfigurationEntryException("The entry '" + key + "' is not a valid boolean.");
		}
		return value.equals("true");
	}
}
