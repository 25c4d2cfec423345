/*
 * Holds three integer settings for a DS3 input: input type, deinterleave and descramble. Each
 * starts at -1 until its setter runs, and the setters store any int without checking it.
 */
package cn.com.cysavo.netmgr.app.content.agent.content;

public class DS3InputInfo {
	private int ds3InputType = -1;
	
	public DS3InputInfo() {
	}

	public int getDs3InputType() {
		return ds3InputType;
	}

	public void setDs3InputType(int ds3InputType) {
		this.ds3InputType = ds3InputType;
	}

	private int deinterleave = -1;
	private int descramble = -1;

	public int getDeinterleave() {
		return deinterleave;
	}

	public void setDeinterleave(int deinterleave) {
		this.deinterleave = deinterleave;
	}

	public int getDescramble() {
		return descramble;
	}

	public void setDescramble(int descramble) {
		this.descramble = descramble;
	}
}
