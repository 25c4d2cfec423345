package com.obrinia.tsdump.tables.descriptors;

/**
 * Holds the four bit fields of an audio stream descriptor. No tag is set here, so the tag keeps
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
	/**
	 * 1 bit
	 */
	private int variable_rate_audio_indicator;
	
    public void setFree_format_flag(int free_format_flag) {
    	this.free_format_flag = free_format_flag;
    }
    public int getFree_format_flag() {
    	return  free_format_flag;
    }
    public void setID(int ID) {
    	this.ID = ID;
    }
    public int getID() {
    	return  ID;
    }
    public void setLayer(int layer) {
    	this.layer = layer;
    }
    public int getLayer() {
    	return  layer;
    }
    public void setVariable_rate_audio_indicator(int variable_rate_audio_indicator) {
    	this.variable_rate_audio_indicator = variable_rate_audio_indicator;
    }
    public int getVariable_rate_audio_indicator() {
    	return  variable_rate_audio_indicator;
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
