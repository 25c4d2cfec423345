package cn.com.cysavo.netmgr.home;

/**
 * A role of the users file (&lt;role rolename/&gt;); roles are equal when their names are.
 */
public class Role {
	private String name;

	public Role(String name) {
		this.name = name;
	}

	public boolean equals(Object o) {
		// String.valueOf turns a null name into "null", so Role(null) equals Role("null").
		return o instanceof Role && String.valueOf(name).equals(String.valueOf(((Role) o).name));
	}

	public int hashCode() {
		return String.valueOf(name).hashCode();
	}

	public String toString() {
		return name;
	}
}
