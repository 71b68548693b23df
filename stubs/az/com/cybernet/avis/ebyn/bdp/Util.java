package az.com.cybernet.avis.ebyn.bdp;

import java.io.File;
import java.io.InputStream;

import java.util.Properties;

import javax.swing.ImageIcon;
import javax.xml.parsers.DocumentBuilderFactory;

import org.w3c.dom.Element;
import org.w3c.dom.NodeList;

/**
 * Stand-in for the helpers of another product (the tax declaration program) that the MDI frame
 * and the e-invoice program call: settings beside a class, icons, and a value from an XML file.
 */
public class Util {

	/**
	 * The properties file beside the class; empty when it cannot be read.
	 */
	public static Properties getProperties(Class c, String name) {
		Properties props = new Properties();
		try {
			InputStream is = c.getResourceAsStream(name);
			if (is != null) {
				props.load(is);
				is.close();
			}
		} catch (Exception ex) {
			ex.printStackTrace();
		}
		return props;
	}

	public static String getProperty(Class c, String file, String key) {
		return getProperties(c, file).getProperty(key);
	}

	public static ImageIcon getImageIcon(String path) {
		return new File(path).isFile() ? new ImageIcon(path) : null;
	}

	/**
	 * The attribute of the first element of that name in the file; null when there is none.
	 */
	public static String readFromXMLTagStr(String file, String tag, String attr) {
		try {
			NodeList nl = DocumentBuilderFactory.newInstance().newDocumentBuilder().parse(new File(file))
					.getElementsByTagName(tag);
			if (nl.getLength() == 0 || !((Element) nl.item(0)).hasAttribute(attr))
				return null;
			return ((Element) nl.item(0)).getAttribute(attr);
		} catch (Exception ex) {
			ex.printStackTrace();
			return null;
		}
	}
}
