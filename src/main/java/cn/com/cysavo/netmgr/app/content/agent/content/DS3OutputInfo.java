/*
 * Holds two integer settings for a DS3 output, source and protocol. Each starts at -1, and its
 * setter stores any int without a range check.
 */
package cn.com.cysavo.netmgr.app.content.agent.content;

public class DS3OutputInfo {
	private int ds3Source = -1;
	 
	private int ds3Protocol = -1; 

	public int getDs3Protocol() {
		return ds3Protocol;
	}

	public void setDs3Protocol(int ds3Protocol) {
		this.ds3Protocol = ds3Protocol;
	}

	public DS3OutputInfo() {
	}

	public int getDs3Source() {
		return ds3Source;
	}

	public void setDs3Source(int ds3Source) {
		this.ds3Source = ds3Source;
	}
}
