/*
 * Carries a bouquet name string under the tag 0x47 set by the constructor; descriptor_length is
 * not derived from the name.
 */
package com.obrinia.tsdump.tables.descriptors;

/**
 * Referenced from EN 300 468
 *
 */
public class BouquetNameDescriptor extends Descriptor {
	
	private String bouquet_name;
	
	public BouquetNameDescriptor() {
		super();
		this.setDescriptor_tag(0x47);
	}

	public String getBouquet_name() {
		return bouquet_name;
	}

	public void setBouquet_name(String bouquet_name) {
		this.bouquet_name = bouquet_name;
	}
}
