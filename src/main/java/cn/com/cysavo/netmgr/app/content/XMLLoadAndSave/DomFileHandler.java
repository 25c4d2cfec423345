package cn.com.cysavo.netmgr.app.content.XMLLoadAndSave;

import java.io.File;
import java.io.InputStream;

import javax.swing.JOptionPane;
import javax.xml.parsers.DocumentBuilder;
import javax.xml.parsers.DocumentBuilderFactory;
import javax.xml.parsers.ParserConfigurationException;
import javax.xml.transform.OutputKeys;
import javax.xml.transform.Transformer;
import javax.xml.transform.TransformerFactory;
import javax.xml.transform.dom.DOMSource;
import javax.xml.transform.stream.StreamResult;

import org.w3c.dom.Document;
import org.w3c.dom.Node;

/**
 * Reads an XML file or stream into a DOM and hands its root element to listNodes; writes a DOM
 * back to a file. Parse and write errors are printed, as in FileConnector.
 */
public abstract class DomFileHandler {

	/**
	 * Receives the root element of each parsed document.
	 */
	protected abstract void listNodes(Node node);

	/**
	 * Any parse or read error is printed and listNodes is not called, so the caller gets no
	 * signal.
	 */
	public void openFile(File file) {
		try {
			Document doc = createBuilder().parse(file);
			listNodes(doc.getDocumentElement());
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	public void openStream(InputStream stream) {
		try {
			Document doc = createBuilder().parse(stream);
			listNodes(doc.getDocumentElement());
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	/**
	 * Replaces the file's content with indented UTF-8. On failure it prints the error and shows a
	 * dialog.
	 */
	public void saveFile(Document doc, File file) {
		try {
			Transformer t = TransformerFactory.newInstance().newTransformer();
			t.setOutputProperty(OutputKeys.INDENT, "yes");
			t.setOutputProperty(OutputKeys.ENCODING, "UTF-8");
			t.transform(new DOMSource(doc), new StreamResult(file));
		} catch (Exception e) {
			e.printStackTrace();
			JOptionPane.showMessageDialog(null, "Save failed");
		}
	}

	protected Document createDocument() throws ParserConfigurationException {
		return createBuilder().newDocument();
	}

	protected boolean isTextNode(Node node) {
		return node.getNodeType() == Node.TEXT_NODE;
	}

	/**
	 * A new factory each call. A document with a DOCTYPE fails to parse. If the parser lacks that
	 * feature, this throws, whereas FileConnector falls back.
	 */
	private DocumentBuilder createBuilder() throws ParserConfigurationException {
		DocumentBuilderFactory factory = DocumentBuilderFactory.newInstance();
		// no DOCTYPE, so no external entity is resolved
		factory.setFeature("http://apache.org/xml/features/disallow-doctype-decl", true);
		return factory.newDocumentBuilder();
	}
}
