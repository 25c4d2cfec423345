/*
 * Holds one service id, visible flag, reserved value and logical channel number, and copies itself
 * field by field.
 */
package com.obrinia.tsdump.tables.descriptors;

public class ServiceMapping implements Cloneable{
	protected int serviceId;
	protected int visibleServideFlag;
	/**
	 * Starts at 1 and keeps that value until setReserved changes it.
	 */
	protected int reserved=1;
	protected int logicalChannelNumber;
	public void setReserved(int reserved){
		this.reserved=reserved;
	}
	public int getServiceId() {
		return serviceId;
	}
	public void setServiceId(int serviceId) {
		this.serviceId = serviceId;
	}
	public int getVisibleServideFlag() {
		return visibleServideFlag;
	}
	public void setVisibleServideFlag(int visibleServideFlag) {
		this.visibleServideFlag = visibleServideFlag;
	}
	public int getLogicalChannelNumber() {
		return logicalChannelNumber;
	}
	public void setLogicalChannelNumber(int logicalChannelNumber) {
		this.logicalChannelNumber = logicalChannelNumber;
	}
	public int getReserved() {
		return reserved;
	}
	/**
	 * The class is Cloneable and holds only ints, so Object.clone gives an independent copy and
	 * the catch is not expected to run.
	 */
	public Object clone(){
		ServiceMapping another = null;
		try{
			another =(ServiceMapping) super.clone();
		}catch(CloneNotSupportedException e){
			e.printStackTrace();
		}
		return another;
	}
}
