/*
 * Holds a descriptor with tag 0x42 and its stuffing bytes, copied through the inherited clone.
 */
package com.obrinia.tsdump.tables.descriptors;

public class StuffingDescriptor extends Descriptor {
	private byte[] stuffing_byte;
	public StuffingDescriptor(){
		descriptor_tag = 0x42;
	}
	public byte[] getStuffing_byte() {
		return stuffing_byte;
	}
	/**
	 * Stores the array only; descriptor_length is not recomputed.
	 */
	public void setStuffing_byte(byte[] stuffing_byte) {
		this.stuffing_byte = stuffing_byte;
	}
	
	public Object clone(){
		StuffingDescriptor another = null;
		try{
			another = (StuffingDescriptor) super.clone();
		}catch (CloneNotSupportedException e) {

		}
		return another;
	}
}
