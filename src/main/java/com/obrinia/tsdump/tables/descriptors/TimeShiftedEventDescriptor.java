/*
 * Plain holder for a referenced service id and event id; no tag or descriptor_length is set here,
 * so both keep whatever the base class starts with.
 */
package com.obrinia.tsdump.tables.descriptors;

public class TimeShiftedEventDescriptor extends Descriptor{
	private int	reference_service_id;
	private int	reference_event_id;
	public int getReference_event_id() {
		return reference_event_id;
	}
	public void setReference_event_id(int reference_event_id) {
		this.reference_event_id = reference_event_id;
	}
	public int getReference_service_id() {
		return reference_service_id;
	}
	public void setReference_service_id(int reference_service_id) {
		this.reference_service_id = reference_service_id;
	}
	
}
