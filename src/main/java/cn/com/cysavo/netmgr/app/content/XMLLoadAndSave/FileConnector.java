/*
 * Reads an XML file into a DOM tree and echoes it to standard output, and writes a DOM tree back
 * to a file as indented UTF-8 text. Reading goes from parseFile to createBuilder, while writing
 * goes from WriteToFile to WriteXMLFile to getDocumentNode, which recurses over element and text
 * nodes. The helpers createProgramListElement and parseProgramAttrs turn a ProgramListBean into
 * one element's attributes and back again. They pack its PID mapping lists into colon-separated
 * strings that the splite methods unpack. No instance state is kept; the constants only shape the
 * written markup.
 */
package cn.com.cysavo.netmgr.app.content.XMLLoadAndSave;

import com.obrinia.tsdump.program.ECMPIDMapping;
import com.obrinia.tsdump.program.EMMPIDMapping;
import com.obrinia.tsdump.program.ElementaryPidMapping;
import com.obrinia.tsdump.program.ProgramListBean;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.UnsupportedEncodingException;
import java.nio.ByteBuffer;
import java.nio.channels.FileChannel;
import java.util.StringTokenizer;
import java.util.Vector;

import javax.swing.JOptionPane;
import javax.xml.parsers.DocumentBuilder;
import javax.xml.parsers.DocumentBuilderFactory;
import javax.xml.parsers.ParserConfigurationException;

import org.w3c.dom.Attr;
import org.w3c.dom.DOMException;
import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.NamedNodeMap;
import org.w3c.dom.Node;
import org.w3c.dom.NodeList;
import org.w3c.dom.Text;
import org.xml.sax.SAXException;

public class FileConnector implements FileConnectorInterface {

	/**
	 * Markup pieces used by getDocumentNode; a QUOTE inside a value is replaced by QUETE_ENTITY so
	 * it cannot close the surrounding attribute quotes.
	 */
	final static char QUOTE = '"';
	final static char NEWLINE = '\n';
	final static char TAG_START = '<';
	final static char TAG_END = '>';
	final static String END_TAG_START = "</";
	final static String QUETE_ENTITY = "&quot;";

	public FileConnector() {

	}

	/**
	 * Returns quietly when parsing failed, because parseFile reports errors only by printing a
	 * stack trace and returning null.
	 */
	public void openFile(File file) {

		Document xmlDoc = parseFile(file);
		if (xmlDoc == null)
			return;
		Node rootNode = xmlDoc.getDocumentElement();
		listNodes(rootNode);
	}

	/**
	 * set up a builder parser and parse it
	 */

	protected Document parseFile(File file) {
		//  Create the document builder
		DocumentBuilder builder = createBuilder();

		//  Parse the document using the builder
		Document xmlDoc = null;
		// A malformed document (SAXException) or an unreadable file (IOException) leaves xmlDoc
		// null, and callers must check for that.
		try {
			xmlDoc = builder.parse(file);
		} catch (SAXException e) {
			e.printStackTrace();
		} catch (IOException e) {
			e.printStackTrace();
		}

		return xmlDoc;
	}

	protected DocumentBuilder createBuilder() {
		//  Create an instance of the builder factory
		DocumentBuilderFactory builderFactory = DocumentBuilderFactory.newInstance();

		//  Reject DOCTYPE declarations so that no external entities are resolved
		try {
			builderFactory.setFeature("http://apache.org/xml/features/disallow-doctype-decl", true);
		} catch (ParserConfigurationException e) {
			// If the factory does not support that feature, entity references are left unexpanded
			// instead, and the exception itself is dropped.
			builderFactory.setExpandEntityReferences(false);
		}

		//  Create the document builder for the configured factory
		DocumentBuilder builder = null;
		try {
			builder = builderFactory.newDocumentBuilder();
		} catch (ParserConfigurationException e) {
			e.printStackTrace();
			// Ends the whole JVM when no builder can be configured, so every caller of
			// createBuilder may assume it gets a non-null builder.
			System.exit(1);
		}

		return builder;
	}

	protected Document createDocument() {
		DocumentBuilder builder = createBuilder();
		Document doc = null;
		try {
			doc = builder.newDocument();
		} catch (DOMException e) {
			e.printStackTrace();
			// Returns null on DOMException; otherwise the new document is empty, with no root
			// element yet.
			return null;
		}

		return doc;
	}

	public void saveFile(File file) {
		Document doc = createDocument();
		WriteToFile(doc, file);
	}

	protected void WriteToFile(Document doc, File file) {
		FileOutputStream outputFile = null;
		// FileOutputStream truncates an existing file. Close runs only after WriteXMLFile returns,
		// and WriteXMLFile handles its own write errors, so these catches cover opening and
		// closing the file.
		try {
			// Open the document file for writing, replacing any existing content
			outputFile = new FileOutputStream(file);
			// Get a channel for the output file
			FileChannel outChannel = outputFile.getChannel();
			WriteXMLFile(doc, outChannel);
			outputFile.close();
		} catch (FileNotFoundException e) {
			e.printStackTrace(System.err);
			JOptionPane.showMessageDialog(null, "Save failed");
		} catch (IOException e) {
			e.printStackTrace();
			JOptionPane.showMessageDialog(null, "Save failed");
		}

	}
	/**
	 * Prints the subtree to standard output in document order by recursing into every child. Text
	 * nodes print nothing of their own, and a closing tag line follows the children only when the
	 * node has any.
	 */
	public void listNodes(Node node) {
		String nodeName = node.getNodeName();
		if (!isTextNode(node)) {
			System.out.print("<" + nodeName);
			if (node.hasAttributes()) {
				NamedNodeMap attrs = node.getAttributes();
				for (int i = 0; i < attrs.getLength(); i++) {
					Attr attribute = (Attr) attrs.item(i);
					System.out.print(" "
					                 + attribute.getName()
					                 + "=\""
					                 + attribute.getValue()
					                 + "\"");

				}
				System.out.println("></" + nodeName + ">");
			} else {
				System.out.println(">");
			}

		}

		NodeList list = node.getChildNodes();

		if (list.getLength() > 0) {
			for (int i = 0; i < list.getLength(); i++) {
				listNodes(list.item(i));
			}
			System.out.println("</" + nodeName + ">");
		}
	}

	/**
	 * Only TEXT_NODE counts, so CDATA sections and comments return false and listNodes prints them
	 * the way it prints elements.
	 */
	protected boolean isTextNode(Node node) {
		short type = node.getNodeType();
		if (type == Node.TEXT_NODE)
			return true;
		return false;
	}

	// Convert the node type to a readable name

	private String nodeType(short nodeType) {
		// Maps a DOM node type constant to a display label and falls back to Unidentified for any
		// other value.
		switch (nodeType) {
			case Node.ELEMENT_NODE:
				return "Element";
			case Node.ATTRIBUTE_NODE:
				return "Attribute";
			case Node.TEXT_NODE:
				return "Text";
			case Node.CDATA_SECTION_NODE:
				return "CDATA Section";
			case Node.ENTITY_REFERENCE_NODE:
				return "Entity reference";
			case Node.ENTITY_NODE:
				return "Entity";
			case Node.PROCESSING_INSTRUCTION_NODE:
				return "Attribute";
			case Node.COMMENT_NODE:
				return "Comment";
			case Node.DOCUMENT_TYPE_NODE:
				return "Document type";
			case Node.NOTATION_NODE:
				return "Notation";
			default:
				return "Unidentified";
		}
	}

	protected void WriteXMLFile(Document doc, FileChannel channel) {
		// The declaration names UTF-8, matching the getBytes encoding below, and the root element
		// starts with a one-space indent.
		StringBuffer xmlDoc = new StringBuffer("<?xml version=\"1.0\" encoding=\"UTF-8\"?>");
		xmlDoc.append(NEWLINE);
		xmlDoc.append(getDocumentNode(doc.getDocumentElement(), " "));
		try {
			// The whole document is built in memory first and handed to the channel as a single
			// buffer.
			channel.write(ByteBuffer.wrap(xmlDoc.toString().getBytes("UTF-8")));
		} catch (UnsupportedEncodingException e) {
			System.out.println(e.getMessage());
		} catch (IOException e) {
			e.printStackTrace(System.err);
			JOptionPane.showMessageDialog(null, "Save failed");
		}
	}

	/**
	 * Serializes one node and its subtree; each element starts its line with the given indent, and
	 * its children get one more space. For example, a root a holding an empty element b, called
	 * with indent " ", yields " <a>\n  <b></b>\n </a>\n".
	 */
	protected String getDocumentNode(Node node, String indent) {
		StringBuffer nodeStr = new StringBuffer().append(indent);

		String nodeName = node.getNodeName();
		switch (node.getNodeType()) {
			case Node.ELEMENT_NODE:
				nodeStr.append(TAG_START);
				nodeStr.append(nodeName);
				if (node.hasAttributes()) {
					NamedNodeMap attrs = node.getAttributes();
					for (int i = 0; i < attrs.getLength(); i++) {
						Attr attribute = (Attr) attrs.item(i);

						nodeStr.append(" ").append(attribute.getName())
							.append('=').append(QUOTE).append(replaceQuates(attribute.getValue()))
							.append(QUOTE);

					}
				}

				// An element without children is written as an open and close tag pair on one
				// line, never as a self-closing tag.
				if (!node.hasChildNodes()) {
					nodeStr.append(TAG_END).append(END_TAG_START).append(nodeName).append(TAG_END)
						.append(NEWLINE);
					break;
				}

				//node has child
				nodeStr.append(TAG_END).append(NEWLINE);
				NodeList list = node.getChildNodes();
				assert (list.getLength() > 0);
				for (int i = 0; i < list.getLength(); i++) {
					nodeStr.append(getDocumentNode(list.item(i), indent + " "));
				}
				nodeStr.append(indent).append(END_TAG_START).append(nodeName).append(TAG_END)
					.append(NEWLINE);

				break;

			// Text is written after the indent with no newline of its own, so whitespace text
			// nodes from a parsed file are written out as well.
			case Node.TEXT_NODE:
				nodeStr.append(replaceQuates(((Text) node).getData()));
				break;

			// Other node types, such as comments or CDATA, contribute only the indent; with
			// assertions enabled they raise an AssertionError instead.
			default:
				assert false;
				break;
		}

		return nodeStr.toString();
	}

	/**
	 * Replaces each double quote with the &quot; entity and copies every other character
	 * unchanged, so a"b becomes a&quot;b; an empty string gives an empty result.
	 */
	protected String replaceQuates(String str) {
		StringBuffer buf = new StringBuffer();
		for (int i = 0; i < str.length(); i++) {
			if (str.charAt(i) == QUOTE) {
				buf.append(FileConnector.QUETE_ENTITY);
			} else {
				buf.append(str.charAt(i));
			}
		}

		return buf.toString();
	}

	/**
	 * Appends to root one new element that carries a single attribute.
	 */
	protected static void createElement(String elementName, String attributeName, String value, Document doc,
					    Element root) {
		Element itemsElement = doc.createElement(elementName);
		itemsElement.setAttribute(attributeName, value);
		root.appendChild(itemsElement);
	}

	/**
	 * Flattens one bean into a single element: the int fields become decimal attributes and each
	 * PID list becomes a string of entries joined by colons. Elementary entries are
	 * streamType*oldPid*newPid, so the mappings (2,100,200) and (4,101,201) give
	 * 2*100*200:4*101*201; ECM and EMM entries are old*new.
	 */
	protected void createProgramListElement(String elementName, ProgramListBean programListBean, Document doc,
						Element root) {
		Element itemsElement = doc.createElement(elementName);

		int channel = programListBean.getChannel();
		int oldPn = programListBean.getOld_programNumber();
		int newPn = programListBean.getNew_programNumber();
		int oldPmtPid = programListBean.getOld_pmt_pid();
		int newPmtPid = programListBean.getNew_pmt_pid();
		int oldPcrPid = programListBean.getOld_pcr_pid();
		int newPcrPid = programListBean.getNew_pcr_pid();
		int serviceType = programListBean.getService_type();
		int tag = programListBean.getTag();
		String serviceName = programListBean.getService_name();
		String serviceProvider = programListBean.getService_provider_name();

		StringBuffer sb = new StringBuffer();
		// A null list leaves the attribute as an empty string, which parseProgramAttrs reads back
		// as an empty list rather than null.
		if (programListBean.getElementaryPids() != null)

			for (int j = 0; j < programListBean.getElementaryPids().size(); j++) {
				ElementaryPidMapping mapping =
					programListBean.getElementaryPids().get(j);
				int oldPid = mapping.getOldElementaryPid();
				int streamType = mapping.getStreamType();
				int newPid = mapping.getNewElementaryPid();
				sb.append(streamType).append("*").append(oldPid).append("*").append(newPid);
				// The colon goes only between entries, never after the last one.
				if (j != programListBean.getElementaryPids().size() - 1)
					sb.append(":");
			}

		String elementaryPids = sb.toString();

		sb = new StringBuffer();
		if (programListBean.getEcmPIDs() != null)
			for (int j = 0; j < programListBean.getEcmPIDs().size(); j++) {
				ECMPIDMapping mapping = programListBean.getEcmPIDs().get(j);
				sb.append(mapping.getOld_ecm_pid()).append("*").append(mapping.getNew_ecm_pid());
				if (j != programListBean.getEcmPIDs().size() - 1)
					sb.append(":");
			}

		String ecmPids = sb.toString();

		sb = new StringBuffer();
		if (programListBean.getEmmPIDs() != null)
			for (int j = 0; j < programListBean.getEmmPIDs().size(); j++) {
				EMMPIDMapping mapping = programListBean.getEmmPIDs().get(j);
				sb.append(mapping.getOld_emm_pid()).append("*").append(mapping.getNew_emm_pid());
				if (j != programListBean.getEmmPIDs().size() - 1)
					sb.append(":");
			}

		String emmPids = sb.toString();

		itemsElement.setAttribute("channel", new Integer(channel).toString());
		itemsElement.setAttribute("oldPn", new Integer(oldPn).toString());
		itemsElement.setAttribute("newPn", new Integer(newPn).toString());
		itemsElement.setAttribute("oldPmtPid", new Integer(oldPmtPid).toString());
		itemsElement.setAttribute("newPmtPid", new Integer(newPmtPid).toString());
		itemsElement.setAttribute("oldPcrPid", new Integer(oldPcrPid).toString());
		itemsElement.setAttribute("newPcrPid", new Integer(newPcrPid).toString());
		itemsElement
			.setAttribute("serviceType", new Integer(serviceType).toString());
		itemsElement.setAttribute("tag", new Integer(tag).toString());
		// String fields are stored as given; parseProgramAttrs trims them when reading them back.
		itemsElement.setAttribute("serviceProvider", serviceProvider);
		itemsElement.setAttribute("serviceName", serviceName);
		itemsElement.setAttribute("elementaryPids", elementaryPids);
		itemsElement.setAttribute("ecmPids", ecmPids);
		itemsElement.setAttribute("emmPids", emmPids);
		root.appendChild(itemsElement);
	}

	/**
	 * Inverse of createProgramListElement: each known attribute name sets the matching bean field,
	 * and unknown names are skipped. Numbers go through Integer.parseInt, so a non-numeric value
	 * throws NumberFormatException and stops the loop with the earlier fields already set.
	 */
	protected void parseProgramAttrs(NamedNodeMap attrs, ProgramListBean programListBean) {
		for (int j = 0; j < attrs.getLength(); j++)
		{
			Attr attr = (Attr) attrs.item(j);
			String name = attr.getName();
			String value = attr.getValue();
			if (name.equals("channel")) {
				programListBean.setChannel(Integer.parseInt(value));
			} else if (name.equals("oldPn")) {
				programListBean.setOld_programNumber(Integer.parseInt(value));
			} else if (name.equals("newPn")) {
				programListBean.setNew_programNumber(Integer.parseInt(value));
			} else if (name.equals("oldPmtPid")) {
				programListBean.setOld_pmt_pid(Integer.parseInt(value));
			} else if (name.equals("newPmtPid")) {
				programListBean.setNew_pmt_pid(Integer.parseInt(value));
			} else if (name.equals("serviceType")) {
				programListBean.setService_type(Integer.parseInt(value));
			} else if (name.equals("tag")) {
				programListBean.setTag(Integer.parseInt(value));
			} else if (name.equals("oldPcrPid")) {
				programListBean.setOld_pcr_pid(Integer.parseInt(value));
			} else if (name.equals("newPcrPid")) {
				programListBean.setNew_pcr_pid(Integer.parseInt(value));
			} else if (name.equals("serviceName")) {
				programListBean.setService_name(value.trim());
			} else if (name.equals("serviceProvider")) {
				programListBean.setService_provider_name(value.trim());
			} else if (name.equals("elementaryPids")) {
				// Each list attribute builds a fresh Vector that replaces whatever list the bean
				// held before.
				Vector<ElementaryPidMapping> elementaryPIDs = new Vector<ElementaryPidMapping>();
				spliteElementaryPidString(value, elementaryPIDs);
				programListBean.setElementaryPids(elementaryPIDs);
			} else if (name.equals("ecmPids")) {
				Vector<ECMPIDMapping> ecmPIDs = new Vector<ECMPIDMapping>();
				spliteEcmPidsString(value, ecmPIDs);
				programListBean.setEcmPIDs(ecmPIDs);
			} else if (name.equals("emmPids")) {
				Vector<EMMPIDMapping> emmPIDs = new Vector<EMMPIDMapping>();
				spliteEmmPidsString(value, emmPIDs);
				programListBean.setEmmPIDs(emmPIDs);
			}
		}
	}

	/**
	 * Splits on colons into an array; StringTokenizer skips empty tokens, so a::b gives two
	 * entries and an empty string gives an empty array.
	 */
	protected static String[] spliteElementaryPidString(String s) {
		StringTokenizer st = new StringTokenizer(s, ":");
		String[] str = new String[st.countTokens()];
		int i = 0;
		while (st.hasMoreTokens()) {
			str[i++] = st.nextToken();
		}
		return str;
	}

	protected void spliteEcmPidsString(String s, Vector<ECMPIDMapping> ecmPIDs) {
		StringTokenizer st = new StringTokenizer(s, ":");
		while (st.hasMoreTokens()) {
			int index;
			String pidmapping = st.nextToken();
			// Splits each old*new entry at its first asterisk; an entry without one makes index
			// -1, and substring then throws StringIndexOutOfBoundsException.
			index = pidmapping.indexOf("*");
			int oldPid = Integer.parseInt(pidmapping.substring(0, index));
			int newPid = Integer.parseInt(pidmapping.substring(index + 1));
			ECMPIDMapping mapping = new ECMPIDMapping();
			mapping.setOld_ecm_pid(oldPid);
			mapping.setNew_ecm_pid(newPid);
			ecmPIDs.add(mapping);
		}
	}

	protected void spliteEmmPidsString(String s, Vector<EMMPIDMapping> emmPIDs) {
		StringTokenizer st = new StringTokenizer(s, ":");
		while (st.hasMoreTokens()) {
			int index;
			String pidmapping = st.nextToken();
			// Uses the same format and has the same failure behaviour as spliteEcmPidsString, but
			// fills EMM mappings.
			index = pidmapping.indexOf("*");
			int oldPid = Integer.parseInt(pidmapping.substring(0, index));
			int newPid = Integer.parseInt(pidmapping.substring(index + 1));
			EMMPIDMapping mapping = new EMMPIDMapping();
			mapping.setOld_emm_pid(oldPid);
			mapping.setNew_emm_pid(newPid);
			emmPIDs.add(mapping);
		}
	}

	protected  void spliteElementaryPidString(String s, Vector<ElementaryPidMapping> elementaryPIDs) {
		StringTokenizer st = new StringTokenizer(s, ":");
		while (st.hasMoreTokens()) {
			int index, index2;
			String ss = st.nextToken();
			// The first and last asterisks bound the middle field: for 2*100*200, index is 1 and
			// index2 is 5, giving stream type 2, old PID 100 and new PID 200. An entry with a
			// single asterisk makes the two indexes equal, and the middle substring then throws.
			index = ss.indexOf("*");
			index2 = ss.lastIndexOf("*");
			int streamType = Integer.parseInt(ss.substring(0, index));
			int pid = Integer.parseInt(ss.substring(index + 1, index2));
			int newPid = Integer.parseInt(ss.substring(index2 + 1));
			ElementaryPidMapping pidMapping = new ElementaryPidMapping();
			pidMapping.setOldElementaryPid(pid);
			pidMapping.setStreamType(streamType);
			pidMapping.setNewElementaryPid(newPid);
			elementaryPIDs.add(pidMapping);
		}
	}

}
