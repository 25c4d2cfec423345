/*
 * Snapshot of one gigabit IP output's running state: an up flag and three per-second packet
 * counts, for the stream and for its column and row FEC packets, all read and written through
 * plain accessors.
 */
package cn.com.cysavo.netmgr.app.content.agent.content;

public class GigabitIpOutStatus {

	private int upStatus ;
	private int ipPacketsPerSec;
	private int columnFecPktsPerSec;
	private int rowFecPktsPerSec;
	
	/**
	 * Each field starts at -1, which a real packet rate cannot be, so readers can tell "not yet
	 * reported" from zero.
	 */
	public GigabitIpOutStatus() {
		
		this.upStatus = -1;
		this.ipPacketsPerSec = -1;
		this.columnFecPktsPerSec = -1;
		this.rowFecPktsPerSec = -1;
		
	}

	public int getUpStatus() {
		return upStatus;
	}

	public void setUpStatus(int upStatus) {
		this.upStatus = upStatus;
	}

	public int getIpPacketsPerSec() {
		return ipPacketsPerSec;
	}

	public void setIpPacketsPerSec(int ipPacketsPerSec) {
		this.ipPacketsPerSec = ipPacketsPerSec;
	}

	public int getColumnFecPktsPerSec() {
		return columnFecPktsPerSec;
	}

	public void setColumnFecPktsPerSec(int columnFecPktsPerSec) {
		this.columnFecPktsPerSec = columnFecPktsPerSec;
	}

	public int getRowFecPktsPerSec() {
		return rowFecPktsPerSec;
	}

	public void setRowFecPktsPerSec(int rowFecPktsPerSec) {
		this.rowFecPktsPerSec = rowFecPktsPerSec;
	}

	
}
