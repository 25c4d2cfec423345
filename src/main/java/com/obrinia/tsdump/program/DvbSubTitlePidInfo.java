/*
 * Pairs an old and a new DVB subtitle PID, both -1 until set, in the same shape as the audio PID
 * mapping.
 */
package com.obrinia.tsdump.program;

public class DvbSubTitlePidInfo {
	private int oldDvbSubTitlePid = -1;
	private int newDvbSubTitlePid = -1;
	
	
	public int getNewDvbSubTitlePid() {
		return newDvbSubTitlePid;
	}
	public void setNewDvbSubTitlePid(int newDvbSubTitlePid) {
		this.newDvbSubTitlePid = newDvbSubTitlePid;
	}
	public int getOldDvbSubTitlePid() {
		return oldDvbSubTitlePid;
	}
	public void setOldDvbSubTitlePid(int oldDvbSubTitlePid) {
		this.oldDvbSubTitlePid = oldDvbSubTitlePid;
	}
}
