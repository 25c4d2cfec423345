/*
 * Holds one ECM PID remapping for a channel, where -1 in a field marks a value not yet set.
 */
package com.obrinia.tsdump.program;

public class ECMPIDMapping implements Cloneable{

	private int old_ecm_pid;
	private int new_ecm_pid;
	private int channel;
	
	public ECMPIDMapping(){
		this.old_ecm_pid = -1;
		this.new_ecm_pid = -1;
		this.channel = -1;
	}
	
	/**
	 * Runs the no-argument constructor first, so the new PID and the channel stay at -1.
	 */
	public ECMPIDMapping(int old_ecm_pid){
		this();
		this.old_ecm_pid = old_ecm_pid;
	}
	public int getNew_ecm_pid() {
		return new_ecm_pid;
	}

	public void setNew_ecm_pid(int new_ecm_pid) {
		this.new_ecm_pid = new_ecm_pid;
	}

	public int getOld_ecm_pid() {
		return old_ecm_pid;
	}

	public void setOld_ecm_pid(int old_ecm_pid) {
		this.old_ecm_pid = old_ecm_pid;
	}

		
	/**
	 * @return the channel
	 */
	public int getChannel() {
		return channel;
	}
	/**
	 * @param channel the channel to set
	 */
	public void setChannel(int channel) {
		this.channel = channel;
	}
	
	/**
	 * Object.clone copies the three int fields, so the copy shares no state with this object; if
	 * the exception is thrown, other stays null and null is returned.
	 */
	public Object clone() {
		ECMPIDMapping other = null;
		try {
		 other =(ECMPIDMapping) super.clone();
		 return other;
		 } catch (CloneNotSupportedException cnse) {
		  cnse.printStackTrace();
		 }
		 return other;
		} 	
	
}
