/*
 * Converts between bean objects and a DOM document, guided by a map of BeansInfo definitions that
 * setBeans must supply first. For writing, createRootElement starts a fresh document with a
 * "device" root, and createBeanNode adds one element per defined bean. It gives each property a
 * child: plain values as text, object properties as a nested bean, and enumeration properties as
 * one nested bean per element of a Vector. For reading, listNodes turns each element under the
 * root into a bean through listBeanNode and stores it in beanInstances keyed by simple class name.
 * listPropertyNode converts text to the field's type, or recurses for nested beans.
 */
package cn.com.cysavo.netmgr.app.content.XMLLoadAndSave;

import java.lang.reflect.Field;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.util.Collection;
import java.util.Enumeration;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Vector;

import javax.xml.parsers.ParserConfigurationException;

import org.w3c.dom.DOMException;
import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.Node;
import org.w3c.dom.NodeList;
import org.w3c.dom.Text;

public class BackupFileHandler extends DomFileHandler {

	private Document xmlDoc;
	/**
	 * Definitions keyed by the names that createBeanNode compares with a bean's simple class name
	 * and that listBeanNode compares with element names.
	 */
	private HashMap<String, BeansInfo> beans;
	/**
	 * Exposed by reference through getBeanInstances, so callers see the beans that listNodes adds.
	 */
	private HashMap<String, Object> beanInstances = new HashMap<String, Object>();

	BackupFileHandler() {

	}

	public HashMap<String, Object> getBeanInstances() {
		return beanInstances;
	}

	public void setBeans(HashMap<String, BeansInfo> beans) {
		this.beans = beans;
	}

	public Element createRootElement() {
		try {
			// Every call replaces xmlDoc, so the element-creating methods below must run after it,
			// and a document built earlier is no longer used.
			xmlDoc = createDocument();
		} catch (ParserConfigurationException e) {
			e.printStackTrace();
			return null;
		}

		Element rootElement = xmlDoc.createElement("device");
		xmlDoc.appendChild(rootElement);
		return rootElement;
	}

	@Override
	protected void listNodes(Node root) {
		if (beanInstances == null)
			throw new NullPointerException(
					"BeanInstances of the BackupFileHandler instance is null. ");

		NodeList nodelist = root.getChildNodes();
		for (int i = 0; i < nodelist.getLength(); i++) {
			Node node = nodelist.item(i);
			// Whitespace between elements is skipped; a later element whose bean has the same
			// simple class name replaces the earlier one.
			if (isTextNode(node))
				continue;
			Object bean = listBeanNode(node);
			if (bean != null) {
				beanInstances.put(bean.getClass().getSimpleName(), bean);
			}
		}
	}

	public void createBeanNode(Node parent, Object bean) {
		if (beans == null)
			throw new NullPointerException(
					"Beans of the BackupFileHandler instance is null. ");

		Class<?> clazz = bean.getClass();
		// A bean is written only if its simple class name is a definition key, and its element
		// takes the definition's id as its name, the key listBeanNode uses when reading it back.
		if (beans.containsKey(clazz.getSimpleName())) {
			BeansInfo beaninfo = beans.get(clazz.getSimpleName());
			Element child = xmlDoc.createElement(beaninfo.getId());
			parent.appendChild(child);

			HashMap<String, BeanProperty> properties = beaninfo.getProperties();

			Collection<?> values = properties.values();
			Iterator<?> it = values.iterator();
			while (it.hasNext()) {
				BeanProperty property = (BeanProperty) it.next();
				// The property's type string picks the writer; a type matching none of these adds
				// no child for that property.
				if (property.getType().equals("primitive"))
					createPrimitiveTypeNode(child, bean, property);

				if (property.getType().equals("object"))
					createObjectTypeNode(child, bean, property);

				if (property.getType().equals("array"))
					;

				if (property.getType().equals("enumeration"))
					createEnumerationTypeNode(child, bean, property);
			}
		}
	}

	public void createEnumerationTypeNode(Node parent, Object bean,
			BeanProperty property) {
		Class<?> clazz = bean.getClass();
		Element child = xmlDoc.createElement(property.getName());
		parent.appendChild(child);

		try {
			Method getMethod = clazz.getMethod(property.getGet(),
					new Class[] {});
			Object value = getMethod.invoke(bean, new Object[] {});
			// Each Vector element goes through createBeanNode, so elements whose class has no
			// definition add nothing under the property element.
			if (value instanceof Vector && value != null) {
				Vector<?> vetor = (Vector<?>) value;
				Enumeration<?> elements = vetor.elements();
				while (elements.hasMoreElements()) {
					createBeanNode(child, elements.nextElement());
				}
			}

		} catch (SecurityException e) {
			e.printStackTrace();
		} catch (NoSuchMethodException e) {
			e.printStackTrace();
		} catch (IllegalArgumentException e) {
			e.printStackTrace();
		} catch (IllegalAccessException e) {
			e.printStackTrace();
		} catch (InvocationTargetException e) {
			e.printStackTrace();
		}
	}

	public void createObjectTypeNode(Element parent, Object bean,
			BeanProperty property) {

		Class<?> clazz = bean.getClass();

		Method getMethod;
		try {
			getMethod = clazz.getMethod(property.getGet(), new Class[] {});

			Object value = getMethod.invoke(bean, new Object[] {});
			Element child = xmlDoc.createElement(property.getName());

			// A null value still produces an empty property element; the nested bean's element is
			// named by its own definition id, which must equal the property's ref for
			// listPropertyNode to find it when reading.
			if (value != null) {
				createBeanNode(child, value);
			}
			parent.appendChild(child);

		} catch (SecurityException e) {
			e.printStackTrace();
		} catch (NoSuchMethodException e) {
			e.printStackTrace();
		} catch (IllegalArgumentException e) {
			e.printStackTrace();
		} catch (IllegalAccessException e) {
			e.printStackTrace();
		} catch (InvocationTargetException e) {
			e.printStackTrace();
		}
	}

	public void createPrimitiveTypeNode(Element parent, Object bean,
			BeanProperty property) {

		Class<?> clazz = bean.getClass();

		try {
			Method getMethod = clazz.getMethod(property.getGet(),
					new Class[] {});

			Object value = getMethod.invoke(bean, new Object[] {});
			Element child = xmlDoc.createElement(property.getName());

			// The text is trimmed, and a null value gives an empty element that reads back as the
			// field's current value for non-String types.
			if (value != null) {
				Text text = xmlDoc.createTextNode(value.toString().trim());
				child.appendChild(text);
			}
			parent.appendChild(child);

		} catch (SecurityException e) {
			e.printStackTrace();
		} catch (NoSuchMethodException e) {
			e.printStackTrace();
		} catch (IllegalArgumentException e) {
			e.printStackTrace();
		} catch (IllegalAccessException e) {
			e.printStackTrace();
		} catch (InvocationTargetException e) {
			e.printStackTrace();
		}
	}

	public Object listBeanNode(Node node) {
		// Elements with no matching definition yield null and are ignored by listNodes.
		if (!(beans.containsKey(node.getNodeName())))
			return null;

		BeansInfo info = beans.get(node.getNodeName());

		Class<?> clazz = null;
		try {
			clazz = Class.forName(info.getClassPath());
		} catch (ClassNotFoundException e) {
			e.printStackTrace();
		}
		Object bean = null;
		try {
			// Needs an accessible no-argument constructor; if creation fails the method returns
			// null.
			bean = clazz.newInstance();
		} catch (InstantiationException e) {
			e.printStackTrace();
		} catch (IllegalAccessException e) {
			e.printStackTrace();
		} catch (IllegalArgumentException e) {
			e.printStackTrace();
		}

		if (bean == null)
			return bean;
		NodeList nodelist = node.getChildNodes();
		for (int i = 0; i < nodelist.getLength(); i++) {
			Node child = nodelist.item(i);
			if (isTextNode(child))
				continue;
			String nodename = child.getNodeName();

			// Only children named after a defined property are applied; other child elements are
			// skipped.
			if (info.getProperties().containsKey(nodename)) {
				BeanProperty property = (info.getProperties().get(nodename));
				listPropertyNode(child, bean, property);
			}
		}
		return bean;
	}

	public void listPropertyNode(Node node, Object instance,
			BeanProperty property) {

		Class<?> clazz = instance.getClass();
		Field field = null;
		try {
			// The field is sought on the bean's class and then on its direct superclass only; in
			// the second case the setter below is also looked up on that superclass.
			field = clazz.getDeclaredField(property.getName());
		} catch (SecurityException e) {
			e.printStackTrace();
			System.err.println(instance.getClass().getName());
		} catch (NoSuchFieldException e) {
			try {
				clazz = clazz.getSuperclass();
				field = clazz.getDeclaredField(property.getName());
			} catch (SecurityException e1) {

				e1.printStackTrace();
				System.err.println(instance.getClass().getName());
			} catch (NoSuchFieldException e1) {
				e1.printStackTrace();
				System.err.println(instance.getClass().getName());
			}
		}
		Method setMethod = null;
		Class<?> type = field.getType();

		try {
			setMethod = clazz.getMethod(property.getSet(),
					new Class[] { field.getType() });

		} catch (SecurityException e) {
			System.err.println(instance.getClass().getName());
			e.printStackTrace();
		} catch (NoSuchMethodException e) {
			System.err.println(instance.getClass().getName());
			e.printStackTrace();
		}

		try {

			// Conversion follows the Java field type, not the property's type string: for example,
			// text " 42 " for an int field is trimmed and parsed to 42 before the setter is
			// invoked.
			if (type.equals(String.class)) {
				setMethod.invoke(instance,
						new Object[] { node.getTextContent().trim() });
			}

			try {
				if (type.equals(Integer.class))
					setMethod.invoke(
							instance,
							new Object[] { new Integer(node.getTextContent()
									.trim()) });

				if (type.equals(int.class))
					setMethod
							.invoke(instance,
									new Object[] { Integer.parseInt(node
											.getTextContent().trim()) });

			} catch (NumberFormatException e) {

			}
			if (property.getType().equals("object")) {

				Object bean = null;

				NodeList list = node.getChildNodes();
				for (int i = 0; i < list.getLength(); i++) {
					Node childNode = list.item(i);
					if (isTextNode(childNode))
						continue;

					// Only the first child element named by the property's ref becomes the nested
					// bean.
					if (childNode.getNodeName().equals(property.getClassname())) {
						bean = listBeanNode(childNode);
						break;
					}
				}
				if (bean != null)
					setMethod.invoke(instance, new Object[] { bean });
			}

			if (property.getType().equals("enumeration")) {
				Object bean = null;

				Vector vector = new Vector();
				NodeList list = node.getChildNodes();
				for (int i = 0; i < list.getLength(); i++) {
					Node childNode = list.item(i);
					if (isTextNode(childNode))
						continue;
					// Every child element named by the ref that builds a bean is collected, and
					// the setter receives a new Vector even when none matched.
					if (childNode.getNodeName().equals(property.getClassname())) {
						bean = listBeanNode(childNode);
						if (bean != null)
							vector.add(bean);
					}
				}

				setMethod.invoke(instance, new Object[] { vector });
			}

			if (property.getType().equals("array")) {

			}

		} catch (IllegalArgumentException e) {

			System.err.println(instance.getClass().getName() + " "
					+ property.getName());

		} catch (DOMException e) {

			System.err.println(instance.getClass().getName() + " "
					+ property.getName());
		} catch (IllegalAccessException e) {

			System.err.println(instance.getClass().getName() + " "
					+ property.getName());
		} catch (InvocationTargetException e) {

			System.err.println(instance.getClass().getName() + " "
					+ property.getName());
			e.printStackTrace();
		}
	}

}
