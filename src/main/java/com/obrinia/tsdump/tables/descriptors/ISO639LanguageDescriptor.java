/*
 * Holds an array of language entries. No tag is set here, and descriptor_length is not derived
 * from the array.
 */
package com.obrinia.tsdump.tables.descriptors;

/**
 * reference ISO/IEC 13818-1
 *
 */
public class ISO639LanguageDescriptor extends Descriptor {
	
	private ISO639LanguageInfo[] iso639LanguageInfos = null;

	public ISO639LanguageInfo[] getIso639LanguageInfos() {
		return iso639LanguageInfos;
	}

	public void setIso639LanguageInfos(ISO639LanguageInfo[] iso639LanguageInfo) {
		this.iso639LanguageInfos = iso639LanguageInfo;
	}
	
    /**
     * A shallow copy, so the clone shares the iso639LanguageInfos array and its entries.
     */
    public Object clone() throws CloneNotSupportedException{
    	ISO639LanguageDescriptor another = null;
        try {
            another = (ISO639LanguageDescriptor)super.clone();
        } catch (CloneNotSupportedException e) { 
        	e.printStackTrace();
        }
        return another;
    }
}
