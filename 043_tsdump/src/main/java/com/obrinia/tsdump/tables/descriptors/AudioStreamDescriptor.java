package com.obrinia.tsdump.tables.descriptors;

/**
 * Holds the three bit fields of an audio stream descriptor. No tag is set here, so the tag keeps
 * the int default of 0 unless a caller assigns one.
 */
public class AudioStreamDescriptor extends Descriptor {
	/**
	 *	1 bit
	 */
	private int free_format_flag;
	/**
	 * 1 bit
	 */
	private int ID;
	/**
	 * 2 bits
	 */
	private int layer;
	
    public void setfree_format_flag(int free_format_flag) {
    	this.free_format_flag = free_format_flag;
    }
    public int getfree_format_flag() {
    	return  free_format_flag;
    }
    public void setID(int ID) {
    	this.ID = ID;
    }
    public int getID() {
    	return  ID;
    }
    public void setlayer(int layer) {
    	this.layer = layer;
    }
    public int getlayer() {
    	return  layer;
    }
    
    /**
     * The copy is shallow. On CloneNotSupportedException the exception is swallowed and null is
     * returned.
     */
    public Object clone() {

        AudioStreamDescriptor another = null;

        try {
            another = (AudioStreamDescriptor) super.clone();
        } catch (CloneNotSupportedException e) { }

        return another;

    }
	
}
