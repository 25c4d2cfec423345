/*
 * Holds the fields of an AC-3 descriptor as plain values that callers fill through the setters;
 * nothing here encodes, decodes or checks them. The constructor fixes the tag and sets the four
 * reserved bits. Every other number starts at -1, which is outside any 1-bit or 8-bit range, so a
 * field that was never assigned stays distinguishable from a zero that was read. Each flag and its
 * 0-or-8-bit field are stored independently, and no setter keeps them, or the info length and its
 * array, in step.
 */
package com.obrinia.tsdump.tables.descriptors;

public class AC3Descriptor extends Descriptor implements Cloneable{
	
	/**
	 * 1bit
	 */
	private int componentTypeFlag = -1;
	
	/**
	 * 1bit
	 */
	private int bsidFlag = -1;
	/**
	 * 1bit
	 */
	private int mainidFlag = -1;
	
	/**
	 * 1bit
	 */
	private int asvcFlag = -1;
	
	/**
	 * 4bits
	 */
	private int reservedFlags = -1;
	
	/**
	 * 0 or 8 bits
	 */
	private int componentType = -1;
	
	/**
	 * 0 or 8 bits
	 */
	private int bsid = -1;
	/**
	 * 0 or 8 bits
	 */
	private int mainid = -1;
	
	/**
	 * 0 or 8 bits
	 */
	private int asvc = -1;
	
	/**
	 * 8 bits
	 */
	private int additionalInfoLength = -1;
	
	/**
	 * Stays null until setAdditionalInfo is called; its size is not tied to additionalInfoLength,
	 * which the caller sets separately.
	 */
	private byte[] additionalInfo = null;

	public AC3Descriptor(){
		descriptor_tag = 0x6A;
		// 0x0f is binary 1111, so all four reserved bits are 1.
		reservedFlags = 0x0f;
	}
	
	public int getComponentTypeFlag() {
		return componentTypeFlag;
	}

	public void setComponentTypeFlag(int componentTypeFlag) {
		this.componentTypeFlag = componentTypeFlag;
	}

	public int getBsidFlag() {
		return bsidFlag;
	}

	public void setBsidFlag(int bsidFlag) {
		this.bsidFlag = bsidFlag;
	}

	public int getMainidFlag() {
		return mainidFlag;
	}

	public void setMainidFlag(int mainidFlag) {
		this.mainidFlag = mainidFlag;
	}

	public int getAsvcFlag() {
		return asvcFlag;
	}

	public void setAsvcFlag(int asvcFlag) {
		this.asvcFlag = asvcFlag;
	}

	public int getReservedFlags() {
		return reservedFlags;
	}

	public void setReservedFlags(int reservedFlags) {
		this.reservedFlags = reservedFlags;
	}

	public int getComponentType() {
		return componentType;
	}

	public void setComponentType(int componentType) {
		this.componentType = componentType;
	}

	public int getBsid() {
		return bsid;
	}

	public void setBsid(int bsid) {
		this.bsid = bsid;
	}

	public int getMainid() {
		return mainid;
	}

	public void setMainid(int mainid) {
		this.mainid = mainid;
	}

	public int getAsvc() {
		return asvc;
	}

	public void setAsvc(int asvc) {
		this.asvc = asvc;
	}

	public int getAdditionalInfoLength() {
		return additionalInfoLength;
	}

	public void setAdditionalInfoLength(int additionalInfoLength) {
		this.additionalInfoLength = additionalInfoLength;
	}

	public byte[] getAdditionalInfo() {
		return additionalInfo;
	}

	public void setAdditionalInfo(byte[] additionalInfo) {
		this.additionalInfo = additionalInfo;
	}
	
    /**
     * Descriptor implements Cloneable, so super.clone copies every field here. The copy is
     * shallow: the original and the clone share one additionalInfo array.
     */
    @Override
    public Object clone() throws CloneNotSupportedException {

        AC3Descriptor other = null;

        try {
            other = (AC3Descriptor) super.clone();
        } catch (CloneNotSupportedException cnse) {
            cnse.printStackTrace();
        }
        return other;
    }
}
