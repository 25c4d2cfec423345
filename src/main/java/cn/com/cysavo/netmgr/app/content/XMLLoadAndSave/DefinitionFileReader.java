/*
 * Reads the bean definition XML into a map of BeansInfo keyed by bean id. listNodes walks every
 * node recursively, and each element named "bean" becomes a definition with class and id
 * attributes. Its attributed children become properties with a name, type and optional ref.
 * setBeans must supply the target map before parsing.
 */
package cn.com.cysavo.netmgr.app.content.XMLLoadAndSave;

import java.util.HashMap;

import org.w3c.dom.Attr;
import org.w3c.dom.NamedNodeMap;
import org.w3c.dom.Node;
import org.w3c.dom.NodeList;

public class DefinitionFileReader extends DomFileHandler {

	private HashMap<String, BeansInfo> beans;

	public void setBeans(HashMap<String, BeansInfo> beans) {
		this.beans = beans;
	}

	@Override
	protected void listNodes(Node node) {
		if (beans == null)
			throw new NullPointerException("Bean definition is null!");
		String nodeName = node.getNodeName();
		// Recursion continues into a bean's children, so bean elements nested anywhere in the tree
		// are also parsed.
		if (nodeName.equals("bean")) {
			parseBeanNode(node);
		}

		NodeList list = node.getChildNodes();
		if (list.getLength() > 0) {
			for (int i = 0; i < list.getLength(); i++) {
				listNodes(list.item(i));
			}
		}
	}

	private void parseBeanNode(Node node) {

		BeansInfo bean = new BeansInfo();
		// A bean element without attributes is skipped; one that has attributes must carry both
		// class and id.
		if (node.hasAttributes()) {
			NamedNodeMap attrs = node.getAttributes();

			Attr classAttr = (Attr) attrs.getNamedItem("class");
			bean.setClassPath(classAttr.getValue());

			Attr id = (Attr) attrs.getNamedItem("id");
			bean.setId(id.getValue());

			NodeList list = node.getChildNodes();
			for (int i = 0; i < list.getLength(); i++) {
				Node child = list.item(i);
				parsePropertyNode(child, bean);
			}

			// A later bean with the same id replaces the earlier definition.
			beans.put(id.getValue(), bean);
		}
	}

	private void parsePropertyNode(Node node, BeansInfo bean) {
		// Text and other attribute-less children are ignored; an attributed child must have name
		// and type, and ref gives the nested bean id used for object and enumeration properties.
		if (node.hasAttributes()) {
			NamedNodeMap attrs = node.getAttributes();

			Attr name = (Attr) attrs.getNamedItem("name");

			Attr type = (Attr) attrs.getNamedItem("type");

			Node refNode = attrs.getNamedItem("ref");

			BeanProperty property = new BeanProperty();
			property.setName(name.getValue());
			property.setType(type.getValue());

			if (refNode != null)
				property.setClassname(((Attr) refNode).getValue());

			bean.getProperties().put(name.getValue(), property);
		}
	}
}
