/*
 * Holds a descriptor with tag 0x41 and its service list entries, deriving the length from their
 * count.
 */
package com.obrinia.tsdump.tables.descriptors;

public class ServiceListDescriptor extends Descriptor {
	private ServiceList[] serviceLists;
	public ServiceListDescriptor(){
		serviceLists = new ServiceList[0];
		setDescriptor_tag(0x41);
		
	}
	public ServiceList[] getServiceLists() {
		return serviceLists;
	}
	public void setServiceLists(ServiceList[] serviceLists) {
		this.serviceLists = serviceLists;
		// Three per entry, e.g. 4 entries give 12; null throws.
		descriptor_length = serviceLists.length*3;
	}
}
