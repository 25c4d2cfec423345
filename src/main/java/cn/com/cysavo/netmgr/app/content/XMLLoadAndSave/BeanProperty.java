package cn.com.cysavo.netmgr.app.content.XMLLoadAndSave;

/**
 * One &lt;property name type ref&gt; of a bean definition. type is "primitive", "object", "array"
 * or "enumeration"; classname is the bean id of an object or element. The accessors are the bean
 * convention's getName/setName for property "name".
 */
public class BeanProperty {
	private String name;
	private String type;
	private String classname;

	public String getName() {
		return name;
	}

	public void setName(String name) {
		this.name = name;
	}

	public String getType() {
		return type;
	}

	public void setType(String type) {
		this.type = type;
	}

	public String getClassname() {
		return classname;
	}

	public void setClassname(String classname) {
		this.classname = classname;
	}

	/**
	 * For name "channel" this returns "getChannel". An empty name throws
	 * StringIndexOutOfBoundsException.
	 */
	public String getGet() {
		return "get" + Character.toUpperCase(name.charAt(0)) + name.substring(1);
	}

	/**
	 * Same derivation as getGet: "channel" becomes "setChannel".
	 */
	public String getSet() {
		return "set" + Character.toUpperCase(name.charAt(0)) + name.substring(1);
	}
}
