/*
 * Holds a descriptor with tag 0x5b, an array of name entries and a separate loop count, and copies
 * itself through the inherited clone.
 */
package com.obrinia.tsdump.tables.descriptors;

public class MultilingualNetworkNameDescriptor extends Descriptor {
	private NameLoopEntry[] names;
	private int loop_Scalar;
	public MultilingualNetworkNameDescriptor(){
		descriptor_tag = 0x5b;
	}
	
	/**
	 * Stored apart from names; setting either one leaves the other and descriptor_length
	 * unchanged.
	 */
	public void setLoop_Scalar(int loop_Scalar) {
		this.loop_Scalar = loop_Scalar;
	}

	public NameLoopEntry[] getNames() {
		return names;
	}
	public void setNames(NameLoopEntry[] names) {
		this.names = names;
	}

	public Object clone(){
		MultilingualNetworkNameDescriptor another = null;
		try{
			another = (MultilingualNetworkNameDescriptor) super.clone();
		}catch (CloneNotSupportedException e) {

		}
		return another;
	}
}
