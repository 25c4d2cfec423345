/*
 * Pairs a stream type and old elementary PID, taken from one PMT entry, with a new PID and a
 * channel; every field is -1 until set.
 */
package com.obrinia.tsdump.program;

import com.obrinia.tsdump.tables.Pmt;

public class ElementaryPidMapping implements Cloneable{
	private int streamType=-1;
	private int oldElementaryPid=-1;
	private int newElementaryPid=-1;
	private int channel=-1;
	public ElementaryPidMapping(){}
	/**
	 * Only stream type and old PID come from the Pmt; the new PID and the channel stay -1 until
	 * their setters run.
	 */
	public ElementaryPidMapping(Pmt pmt) {
		this.streamType=pmt.getStream_type();
		this.oldElementaryPid=pmt.getElementary_PID();
	}
	
	public int getNewElementaryPid() {
		return newElementaryPid;
	}
	public void setNewElementaryPid(int newElementaryPid) {
		this.newElementaryPid = newElementaryPid;
	}
	public int getOldElementaryPid() {
		return oldElementaryPid;
	}
	public void setOldElementaryPid(int oldElementaryPid) {
		this.oldElementaryPid = oldElementaryPid;
	}
	public int getStreamType() {
		return streamType;
	}
	public void setStreamType(int streamType) {
		this.streamType = streamType;
	}
	
	 /**
	  * Every field is an int, so the shallow copy from Object.clone is fully independent of the
	  * original.
	  */
	 public Object clone(){
	        ElementaryPidMapping other=null;
	        try{
	            other = (ElementaryPidMapping)super.clone();
	        }catch(CloneNotSupportedException cnse){
	            cnse.printStackTrace();
	        }
	        return other;
	    }
	public int getChannel() {
		return channel;
	}
	public void setChannel(int channel) {
		this.channel = channel;
	}
}
