package cn.com.cysavo.netmgr.app.content.XMLLoadAndSave;

import java.util.HashMap;

/**
 * One &lt;bean id class&gt; of the bean definitions: its id, class name and properties by name.
 */
public class BeansInfo {
	private String id;
	private String classPath;
	/**
	 * Keyed by property name. Definitions are filled by adding to this map directly.
	 */
	private HashMap<String, BeanProperty> properties = new HashMap<String, BeanProperty>();

	public String getId() {
		return id;
	}

	public void setId(String id) {
		this.id = id;
	}

	public String getClassPath() {
		return classPath;
	}

	public void setClassPath(String classPath) {
		this.classPath = classPath;
	}

	/**
	 * Returns the field itself, so changes made by callers change this definition.
	 */
	public HashMap<String, BeanProperty> getProperties() {
		return properties;
	}
}
