/*
 * Holds a descriptor with tag 0x5f carrying an array of private data specifier values.
 */
package com.obrinia.tsdump.tables.descriptors;

/**
 * 说明私有描述符语法含义的private_data_descriptor  0X5F
 *
 */
public class PrivateDataSpecifierDescriptor extends Descriptor {

	/**
	 * Null until set; the setter stores the array but does not touch descriptor_length.
	 */
	private int[] privateDataSpecifier = null;
	
	public PrivateDataSpecifierDescriptor() {
		descriptor_tag = 0x5f;
	}
	
	/**
	 * Declares CloneNotSupportedException but catches it itself, printing the trace and returning
	 * null instead.
	 */
	public Object clone() throws CloneNotSupportedException
	{
		PrivateDataSpecifierDescriptor other=null;
		try{
		   other=(PrivateDataSpecifierDescriptor)super.clone();
		}catch(CloneNotSupportedException cnse){
			cnse.printStackTrace();
    	    return null;
		}
		return other;
	}

	public int [] getPrivateDataSpecifier() {
		return privateDataSpecifier;
	}

	public void setPrivateDataSpecifier(int [] privateDataSpecifier) {
		this.privateDataSpecifier = privateDataSpecifier;
	}
	
	
}
