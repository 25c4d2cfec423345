/*
 * String holder whose setValue replaces null with "XXX"; toString returns the value, which is null
 * only before any set.
 */
package cn.com.cysavo.netmgr.app.contentui;

public class ProgramNameBean {
	
	private String value = null;

	public String getValue() {
		return value;
	}

	public void setValue(String value) {
		if (value == null) {
			this.value="XXX";
		}else{
			this.value=value;
		}
	}

	public String toString() {
		return value;
	}		
		
	
}
