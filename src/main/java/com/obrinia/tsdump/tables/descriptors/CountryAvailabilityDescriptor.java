/*
 * Holds a country availability flag, a country code and a vector of strings under tag 0x49. The
 * constructor presets the reserved value to 0x7F, which sets seven bits to 1.
 */
package com.obrinia.tsdump.tables.descriptors;

import java.util.Vector;

/**
 * Referenced from EN 300 468
 *
 */
public class CountryAvailabilityDescriptor extends Descriptor {
	private byte country_availability_flag;
	private int reserved;
	private String country_code;
	/**
	 * Null until setDescriptors or clear is called.
	 */
	private Vector<String> descriptors;
	
	public CountryAvailabilityDescriptor() {
		super();
		setDescriptor_tag(0x49);
		reserved = 0x7F;
	}
	
	public byte getCountry_availability_flag() {
		return country_availability_flag;
	}
	public void setCountry_availability_flag(byte country_availability_flag) {
		this.country_availability_flag = country_availability_flag;
	}

	public String getCountry_code() {
		return country_code;
	}
	public void setCountry_code(String country_code) {
		this.country_code = country_code;
	}

	public Vector<String> getDescriptors() {
		return descriptors;
	}

	public void setDescriptors(Vector<String> descriptors) {
		this.descriptors = descriptors;
	}

	public int getReserved() {
		return reserved;
	}

	public void setReserved(int reserved) {
		this.reserved = reserved;
	}
	
	/**
	 * Empties the string vector, creating it first if it was never set, and zeroes
	 * descriptor_length. The flag, the country code and the reserved bits are left unchanged.
	 */
	public void clear(){
		if(descriptors == null){
			descriptors = new Vector<String>();
		}
		else{
			descriptors.removeAllElements();
		}
		descriptor_length = 0;
	}
}
