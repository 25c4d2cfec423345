/*
 * Fills a UserModel as SAX parses a document. For each role or user element it first sets the
 * model's input state to the matching kind, then hands the element name and its attributes to
 * addEntity. Other elements, text and end tags never reach the model.
 */
package cn.com.cysavo.netmgr.home;

import org.xml.sax.Attributes;
import org.xml.sax.SAXException;
import org.xml.sax.helpers.DefaultHandler;

public class XMLFileHandler extends DefaultHandler {
	UserModel model;

	XMLFileHandler(UserModel model) {
		this.model = model;
	}

	public void startDocument() throws SAXException {
		nl();

	}

	public void endDocument() throws SAXException {
	}

	public void startElement(String namespaceURI, String lName, // local name
			String qName, // qualified name
			Attributes attrs) throws SAXException {
		String eName = lName; // element name
		// A parser that is not namespace aware passes an empty local name, so the qualified name
		// is used instead; e.g. <user> arrives as lName "" and qName "user".
		if ("".equals(eName))
			eName = qName; // namespaceAware = false
		if (eName.equals("role")) {
			model.setCurrentInputState(UserModel.INPUT_ROLE);
			model.addEntity(eName, attrs);
		} else if ("user".equals(eName)) {
			model.setCurrentInputState(UserModel.INPUT_USER);
			model.addEntity(eName, attrs);
		}
	}

	public void endElement(String namespaceURI, String sName, // simple name
			String qName // qualified name
	) throws SAXException {
	}

	public void characters(char buf[], int offset, int len)
			throws SAXException {
		String s = new String(buf, offset, len);
	}

	private void emit(String s) throws SAXException {
		System.out.print(s);
	}

	private void nl() throws SAXException {
		String lineEnd = System.getProperty("line.separator");
	}

}
