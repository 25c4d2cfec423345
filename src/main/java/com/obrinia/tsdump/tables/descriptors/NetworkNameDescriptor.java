/*
 * Holds a descriptor with tag 0x40 and a network name whose byte count sets descriptor_length.
 */
package com.obrinia.tsdump.tables.descriptors;

public class NetworkNameDescriptor extends Descriptor{
	private String network_name;
	public NetworkNameDescriptor(){
		descriptor_tag = 0x40;
	}
	public String getNetwork_name() {
		return network_name;
	}
	/**
	 * The length is the name's byte count in the platform default charset, e.g. "Net1" gives 4; a
	 * null name throws.
	 */
	public void setNetwork_name(String network_name) {
		this.network_name = network_name;
		descriptor_length = network_name.getBytes().length;
	}

	
	public Object clone(){
		NetworkNameDescriptor another = null;
		try{
			another = ( NetworkNameDescriptor)super.clone();
		}catch (CloneNotSupportedException e) {

		}
		return another;
	}
}
