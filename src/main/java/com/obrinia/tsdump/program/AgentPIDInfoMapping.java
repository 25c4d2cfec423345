package com.obrinia.tsdump.program;

/**
 * -1 in any field means unset.
 */
public class AgentPIDInfoMapping implements Cloneable {

	private int channel = -1;
	private int old_pid = -1;
	private int new_pid = -1;
	/**
	 * 2 marks a filter PID that an output program's PCR, ES, ECM or EMM mapping uses; SiEditPane
	 * keeps type 1 entries when it rebuilds the filter list
	 */
	private int type;

	public int getChannel() {
		return channel;
	}
	public void setChannel(int channel) {
		this.channel = channel;
	}
	public int getNew_pid() {
		return new_pid;
	}
	public void setNew_pid(int new_pid) {
		this.new_pid = new_pid;
	}
	public int getOld_pid() {
		return old_pid;
	}
	public void setOld_pid(int old_pid) {
		this.old_pid = old_pid;
	}

	public int getType() {
		return type;
	}

	public void setType(int type) {
		this.type = type;
	}

	public Object clone() {
		try {
			return super.clone();
		} catch (CloneNotSupportedException cnse) {
			cnse.printStackTrace();
			return null;
		}
	}
}
