/*
 * Plain holder for one item of an extended event descriptor: a description and an item string,
 * each with its own 8-bit length (0 to 255). The lengths are stored as given and are not derived
 * from the strings, so callers keep them in step.
 */
package com.obrinia.tsdump.tables.descriptors;

public class ExtendedEventDescriptorItem {
	// 8 bits uimsbf
	private int item_descriptor_length;
	private String item_description;
	// 8 bits uimsbf
	private int item_length;
	private String item_string;
	
	public String getItem_description() {
		return item_description;
	}
	public void setItem_description(String item_description) {
		this.item_description = item_description;
	}
	public int getItem_descriptor_length() {
		return item_descriptor_length;
	}
	public void setItem_descriptor_length(int item_descriptor_length) {
		this.item_descriptor_length = item_descriptor_length;
	}
	public int getItem_length() {
		return item_length;
	}
	public void setItem_length(int item_length) {
		this.item_length = item_length;
	}
	public String getItem_string() {
		return item_string;
	}
	public void setItem_string(String item_string) {
		this.item_string = item_string;
	}
	
}
