/*
 * Holds one value, adaptation_field_data_identifier, for a descriptor whose tag the constructor
 * fixes at 0x70, and hands out separate copies through clone.
 */
package com.obrinia.tsdump.tables.descriptors;

public class AdaptationFieldDataDescriptor extends Descriptor {
	/**
	 * Starts at -1 until the setter stores a parsed value.
	 */
	private int adaptation_field_data_identifier = -1;
	
	public AdaptationFieldDataDescriptor () {
		descriptor_tag = 0x70;
	}

	public int getAdaptation_field_data_identifier() {
		return adaptation_field_data_identifier;
	}

	public void setAdaptation_field_data_identifier(
			int adaptation_field_data_identifier) {
		this.adaptation_field_data_identifier = adaptation_field_data_identifier;
	}
	
	public Object clone () {
		AdaptationFieldDataDescriptor another = null;
		try {
			another = (AdaptationFieldDataDescriptor)super.clone();
		} catch (Exception e) {
			e.printStackTrace();
		}
		return another;
	}
}
