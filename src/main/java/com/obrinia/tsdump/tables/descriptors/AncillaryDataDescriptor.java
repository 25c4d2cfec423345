/*
 * Holds ancillary_data_identifier for a descriptor tagged 0x6B by its constructor, and copies it
 * through super.clone() in clone.
 */
package com.obrinia.tsdump.tables.descriptors;

public class AncillaryDataDescriptor extends Descriptor {
	/**
	 * Unlike the -1 start used by sibling descriptors, this starts at 0, the int default.
	 */
	private int ancillary_data_identifier;
	
	public AncillaryDataDescriptor () {
		descriptor_tag = 0x6B;
	}

	public int getAncillary_data_identifier() {
		return ancillary_data_identifier;
	}

	public void setAncillary_data_identifier(int ancillary_data_identifier) {
		this.ancillary_data_identifier = ancillary_data_identifier;
	}
	
	public Object clone () {
		AncillaryDataDescriptor another = null;
		try {
			another = (AncillaryDataDescriptor)super.clone();
		} catch (Exception e) {
			e.printStackTrace();
		}
		return another;
	}
}
