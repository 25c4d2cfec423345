package com.obrinia.tsdump.tables.descriptors;

/**
 * One entry of a service_list_descriptor (0x41): a 16-bit service_id and an 8-bit service_type.
 */
public class ServiceList {
	/**
	 * The decoder builds this from two bytes, high first, so a decoded value is 0..65535.
	 */
	private int serviceId;
	private int serviceType;

	public int getServiceId() {
		return serviceId;
	}

	public void setServiceId(int serviceId) {
		this.serviceId = serviceId;
	}

	public int getServiceType() {
		return serviceType;
	}

	public void setServiceType(int serviceType) {
		this.serviceType = serviceType;
	}
}
