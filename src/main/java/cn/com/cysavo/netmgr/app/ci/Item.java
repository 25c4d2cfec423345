/*
 * Holds one menu entry parsed by InCIPacket.parse: its name text and the flag byte that follows
 * it.
 */
package cn.com.cysavo.netmgr.app.ci;

public class Item {
	private String name;
	private int enqFlag;

	public String getName() {
		return name;
	}

	public void setName(String name) {
		this.name = name;
	}

	public int getEnqFlag() {
		return enqFlag;
	}

	public void setEnqFlag(int enqFlag) {
		this.enqFlag = enqFlag;
	}
}
