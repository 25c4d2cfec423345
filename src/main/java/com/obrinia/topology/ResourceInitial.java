/*
 * Keeps an XML store of subnets and their device texts as static state shared by every caller,
 * plus GEF resource setup and alarm-properties loading. parseXML() or clear() builds the static
 * doc and root. saveOrUpdateXML(), deleteXML() and find() edit root in memory, and update() writes
 * the whole document back to the default tree file. Calling the editing methods with a non-empty
 * id before either loader runs dereferences a null root.
 */
package com.obrinia.topology;

import cn.com.cysavo.netmgr.local.SnmpManager;

import com.obrinia.topology.view.FigDeviceInputNode;
import com.obrinia.topology.view.FigDeviceNode;
import com.obrinia.topology.view.FigDeviceOutputNode;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Properties;

import javax.xml.parsers.DocumentBuilder;
import javax.xml.parsers.DocumentBuilderFactory;
import javax.xml.parsers.ParserConfigurationException;
import javax.xml.transform.Transformer;
import javax.xml.transform.TransformerConfigurationException;
import javax.xml.transform.TransformerException;
import javax.xml.transform.TransformerFactory;
import javax.xml.transform.dom.DOMSource;
import javax.xml.transform.stream.StreamResult;

import org.tigris.gef.util.Localizer;
import org.tigris.gef.util.ResourceLoader;
import org.w3c.dom.Attr;
import org.w3c.dom.DOMImplementation;
import org.w3c.dom.Document;
import org.w3c.dom.DocumentType;
import org.w3c.dom.Element;
import org.w3c.dom.NodeList;
import org.xml.sax.SAXException;

public class ResourceInitial {
	
	public static String filename = "";
	/**
	 * Set true by saveOrUpdateXML() after a successful write, and false again by clear().
	 */
	public static boolean isSave = false;
	
	private static Document doc;
	private static Element root;
	private static DocumentBuilderFactory factory;
	private static DocumentBuilder builder;
	
	public static final String APP_CONTEXT_PATH = SnmpManager.CONTEXT_PATH;
	
	public static final String ALARM_PROPERTY = APP_CONTEXT_PATH + "xml/alarm.properties";
	public static final String DEFAULT_DEVICE_TREE_FILE = APP_CONTEXT_PATH + "xml/default.xml";
	public static final String DEFAULT_DEVICE_TREE_EXPLAIN_FILE = APP_CONTEXT_PATH + "xml/default.dtd";
	
	/**
	 * Registers GEF's base and presentation bundles under the JVM default locale and lets the
	 * resource loader find .gif files in the topology images package.
	 */
	public static final void init() {
		Localizer.addResource("GefBase", "org.tigris.gef.base.BaseResourceBundle");
		Localizer.addResource("GefPres", "org.tigris.gef.presentation.PresentationResourceBundle");
		Localizer.addLocale(Locale.getDefault());
		Localizer.switchCurrentLocale(Locale.getDefault());
		ResourceLoader.addResourceExtension("gif");
		ResourceLoader.addResourceLocation("/com/obrinia/topology/images");
	}
	
	public static Properties parseAlarm() {
		Properties p = new Properties();
		// A missing or unreadable file is only printed, and whatever was loaded, possibly nothing,
		// is returned.
		try {
			p.load(new FileInputStream(ALARM_PROPERTY));
		} catch (FileNotFoundException e) {
			e.printStackTrace();
		} catch (IOException e) {
			e.printStackTrace();
		}
		return p;
	}
	
	public static Map<String, List<String>> parseXML() {
		Map<String,List<String>> map = null;
		Element subnet = null;
		String id = "";
		List<String> addresses = null;
		String ipaddress = "";
		try {
			factory = DocumentBuilderFactory.newInstance();
			builder = factory.newDocumentBuilder();
			doc = builder.parse(new File(DEFAULT_DEVICE_TREE_FILE));
			root = doc.getDocumentElement();
			NodeList list = root.getElementsByTagName("subnet");
			if(list != null) {
				map = new HashMap<String, List<String>>();
				for (int i = 0; i < list.getLength(); i++) {
					subnet = (Element) list.item(i);
					// Subnets without an id, or with an empty one, are left out; when an id
					// repeats, only the last subnet's list is kept.
					if(subnet.hasAttribute("id")) {
						id = subnet.getAttribute("id");
						if(id != null && !"".equals(id)) {
							NodeList nodeList = subnet.getElementsByTagName("device");
							addresses = new ArrayList<String>();
							for (int j = 0; j < nodeList.getLength(); j++) {
								// The raw element text is kept unsplit, in the form
								// createElement() writes it.
								ipaddress = nodeList.item(j).getTextContent();
								addresses.add(ipaddress);
							}
							map.put(id, addresses);
						}
					}
				}
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
		// Null when parsing fails before the map is created; otherwise it maps each subnet id to
		// its device texts.
		return map;
	}
	
	public static boolean saveOrUpdateXML(String id, List list) {
		// The old element is looked up before the new one is built, so an existing subnet is
		// replaced where it stands instead of being added twice.
		Element oldElement = find(id);
		Element newElement = createElement(id, list);
		if(newElement != null) {
			if(oldElement == null) {
				root.appendChild(newElement);
			} else {
				root.replaceChild(newElement, oldElement);
			}
			// The DOM change stays in memory even when the write fails.
			if(!update()) {
				return false;
			}
			isSave = true;
			return true;
		}
		return false;
	}
	
	public static boolean deleteXML(String id) {
		// Returns false when no subnet has this id; isSave is left unchanged.
		Element element = find(id);
		if(element != null) {
			root.removeChild(element);
			return update();
		}
		return false;
	}
	
	/**
	 * Writes the whole document over the default tree file; failures are printed and give
	 * false.
	 */
	private static boolean update() {
		// The entire in-memory document is serialized, so any other pending change is written too.
		TransformerFactory tranFac = TransformerFactory.newInstance();
		Transformer transform;
		try {
			transform = tranFac.newTransformer();
			DOMSource sourse = new DOMSource(doc);
			StreamResult result = new StreamResult(DEFAULT_DEVICE_TREE_FILE);
			transform.transform(sourse, result);
			return true;
		} catch (TransformerConfigurationException e) {
			e.printStackTrace();
		} catch (TransformerException e) {
			e.printStackTrace();
		}
		return false;
	}
	
	private static Element createElement(String id, List list) {
		// A null or empty id yields null, which makes saveOrUpdateXML() return false without
		// touching the document.
		if(id == null || "".equals(id)) {
			return null;
		}
		Element elem = null;
		Attr attr = null;
		FigDeviceNode addNode = null;
		Element subnet = doc.createElement("subnet");
		attr = doc.createAttribute("id");
		attr.setValue(id);
		subnet.setAttributeNode(attr);
		if(list == null || list.size() == 0) {
			return subnet;
		}
		Object node = null;
		String devname = "";
		String ipaddress = "";
		int status = 1;
		String devaddress = "";
		for (int i = 0; i < list.size(); i++) {
			node = list.get(i);
			if(node instanceof FigDeviceNode) {
				if(node instanceof FigDeviceInputNode || node instanceof FigDeviceOutputNode) {
					continue ;
				}
				addNode = (FigDeviceNode)node;
				elem = doc.createElement("device");
				devname = addNode.getDevname();
				ipaddress = addNode.getIpaddress();
				status = addNode.getStatus();
				devaddress = "";
				if(devname != null && !"".equals(devname)) {
					// device text: name:ip;subnet;status
					devaddress = devname;
				}
				if(ipaddress != null && !"".equals(ipaddress)) {
					devaddress += ":" + ipaddress;
				}
				devaddress +=  ";" + id;
				if(status == 1) {
					devaddress +=  ";" + true;
				} else if(status == 2) {
					devaddress +=  ";" + false;
				} else if(status == 3) {
					devaddress +=  ";" +"unknow";
				}
				if(devaddress != null && !"".equals(devaddress)) {
					elem.setTextContent(devaddress);
					subnet.appendChild(elem);
				}
			}
		}
		return subnet;
	}

	private static Element find(String id) {
		Element subnet = null;
		if(id == null || "".equals(id)) {
			return subnet;
		}
		// getElementsByTagName searches every descendant of root in document order, and the first
		// subnet with a matching id wins.
		NodeList list = root.getElementsByTagName("subnet");
		if(list == null) {
			return subnet;
		}
		for (int i = 0; i < list.getLength(); i++) {
			subnet = (Element) list.item(i);
			if(subnet.hasAttribute("id")) {
				if(subnet.getAttribute("id").equals(id)) {
					return subnet;
				}
			}
			subnet = null;
		}
		return subnet;
	}
		
	public static boolean clear() {
		File file = new File(DEFAULT_DEVICE_TREE_FILE);
		// Returns false, changing nothing, when the file is absent, is a directory or cannot be
		// deleted.
		if(file.exists() && file.isFile()) {
			if(file.delete()) {
				try {
					file.createNewFile();
					factory = DocumentBuilderFactory.newInstance();
					builder = factory.newDocumentBuilder();
					DOMImplementation dom = builder.getDOMImplementation();
					// A new document with root "topology" and the default DTD file as its system
					// id is written, then parsed back to set doc and root.
					DocumentType type = dom.createDocumentType("topology", null, DEFAULT_DEVICE_TREE_EXPLAIN_FILE);
					doc = dom.createDocument(null, "topology", type);
					update();
					doc = builder.parse(new File(DEFAULT_DEVICE_TREE_FILE));
					root = doc.getDocumentElement();
				} catch (ParserConfigurationException e) {
					e.printStackTrace();
				} catch (IOException e) {
					e.printStackTrace();
				} catch (SAXException e) {
					e.printStackTrace();
				}
				// Exceptions while rebuilding are only printed; the flags are still reset and true
				// is returned.
				filename = "";
				isSave = false;
				return true;
			}
		}
		return false;
	}
}
