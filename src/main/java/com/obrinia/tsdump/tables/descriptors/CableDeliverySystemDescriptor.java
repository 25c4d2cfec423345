/*
 * Holds the frequency, outer and inner FEC, modulation and symbol rate of a cable delivery system
 * descriptor. The constructor fixes the tag at 0x44 and the length at 11, and no setter changes
 * the length.
 */
package com.obrinia.tsdump.tables.descriptors;

/**
 * Referenced from EN 300 468
 *
 */
public class CableDeliverySystemDescriptor extends Descriptor {
	
	/**
	 * 32bits
	 */
	private int frequency;
	/**
	 * 4bits
	 */
	private int FEC_outer;
	/**
	 * 8bits
	 */
	private int modulation;
	
	/**
	 * 28bits
	 */
	private int symbol_rate;
	
	/**
	 * 4bits
	 */
	private int FEC_inner;
	
	public CableDeliverySystemDescriptor() {
		super();
		this.setDescriptor_tag(0x44);
		this.setDescriptor_length(11);
	}
	
	/**
	 * Frequency is a 32-bit field held in a signed int, so a value with the top bit set reads back
	 * as negative; for example, 0x80000000 becomes -2147483648.
	 */
	public int getFrequency() {
		return frequency;
	}

	public void setFrequency(int frequency) {
		this.frequency = frequency;
	}
	
    public void setFEC_outer(int FEC_outer) {
    	this.FEC_outer = FEC_outer;
    }
    public int getFEC_outer() {
    	return  FEC_outer;
    }
    
    public void setModulation(int modulation) {
    	this.modulation = modulation;
    }
    public int getModulation() {
    	return  modulation;
    }
    public void setSymbol_rate(int symbol_rate) {
    	this.symbol_rate = symbol_rate;
    }
    public int getSymbol_rate() {
    	return  symbol_rate;
    }
    
    public void setFEC_inner(int FEC_inner) {
    	this.FEC_inner = FEC_inner;
    }
    public int getFEC_inner() {
    	return  FEC_inner;
    }
    
    /**
     * A shallow copy made through Descriptor.clone; every field here is an int, so only the
     * inherited content array is shared.
     */
    @Override
	public Object clone()  {

        CableDeliverySystemDescriptor another = null;

        try {
            another = (CableDeliverySystemDescriptor) super.clone();
        } catch (CloneNotSupportedException e) { }

        return another;

}
}
