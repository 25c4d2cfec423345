/*
 * Holds one extended event descriptor: its number, the last number in its sequence, a language
 * code, an array of items and a text. No tag is set, and clone is inherited from Descriptor, so
 * the items array is shared between copies.
 */
package com.obrinia.tsdump.tables.descriptors;

public class ExtendedEventDescriptor extends Descriptor {
	// 8 bits uimsbf
	private int descriptor_number;
	// 8 bits uimsbf
	private int last_descriptor_number;
	// 3 bytes, bslbf
	private int ISO_639_language_code;

	/**
	 * Stored as given: setItems does not recompute it, and setText does not recompute text_length
	 * either.
	 */
	private int length_of_items;
	private ExtendedEventDescriptorItem[] items;
	// 8 bits uimsbf
	private int text_length;
	private String text;

	public int getDescriptor_number() {
		return descriptor_number;
	}

	public void setDescriptor_number(int descriptor_number) {
		this.descriptor_number = descriptor_number;
	}

	/**
	 * The three code bytes fit in the low 24 bits of this int.
	 */
	public int getISO_639_language_code() {
		return ISO_639_language_code;
	}

	public void setISO_639_language_code(int iso_639_language_code) {
		ISO_639_language_code = iso_639_language_code;
	}

	public ExtendedEventDescriptorItem[] getItems() {
		return items;
	}

	public void setItems(ExtendedEventDescriptorItem[] items) {
		this.items = items;
	}

	public int getLength_of_items() {
		return length_of_items;
	}

	public void setLength_of_items(int length_of_items) {
		this.length_of_items = length_of_items;
	}

	public String getText() {
		return text;
	}

	public void setText(String text) {
		this.text = text;
	}

	public int getText_length() {
		return text_length;
	}

	public void setText_length(int text_length) {
		this.text_length = text_length;
	}

	public int getLast_descriptor_number() {
		return last_descriptor_number;
	}

	public void setLast_descriptor_number(int last_descriptor_number) {
		this.last_descriptor_number = last_descriptor_number;
	}
}
