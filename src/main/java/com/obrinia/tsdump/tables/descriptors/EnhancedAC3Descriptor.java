/*
 * Stores the fields of a descriptor tagged 0x7A: seven flags, each paired with a value field of
 * the same stem, a mixinfoexists flag with no paired value, and an additionalInfo byte block with
 * its own length field. Accessors only store and return values, and nothing checks a flag before
 * its value is set or read. clone copies the byte array so the copy does not share it with this
 * descriptor.
 */
package com.obrinia.tsdump.tables.descriptors;

public class EnhancedAC3Descriptor extends Descriptor {
	/**
	 * -1 marks a flag that no setter has filled yet.
	 */
	private int componentTypeFlag = -1;
	private int bsidFlag = -1;
	private int mainidFlag = -1;
	private int asvcFlag = -1;
	private int mixinfoexists = -1;
	private int substream1Flag = -1;
	private int substream2Flag = -1;
	private int substream3Flag = -1;
	
	/**
	 * Each value sits beside the flag of the same stem, for example bsid beside bsidFlag, and its
	 * setter accepts any int whatever the flag holds.
	 */
	private int componentType = -1;
	private int bsid = -1;
	private int mainid = -1;
	private int asvc = -1;
	private int substream1 = -1;
	private int substream2 = -1;
	private int substream3 = -1;
	/**
	 * Kept apart from additionalInfo.length, and neither setter updates the other, so a caller
	 * sets both.
	 */
	private int additionalInfoLength = -1;
	private byte[] additionalInfo = null;
	
	public EnhancedAC3Descriptor () {
		descriptor_tag = 0x7A;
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

	public int getMixinfoexists() {
		return mixinfoexists;
	}

	public void setMixinfoexists(int mixinfoexists) {
		this.mixinfoexists = mixinfoexists;
	}

	public int getSubstream1Flag() {
		return substream1Flag;
	}

	public void setSubstream1Flag(int substream1Flag) {
		this.substream1Flag = substream1Flag;
	}

	public int getSubstream2Flag() {
		return substream2Flag;
	}

	public void setSubstream2Flag(int substream2Flag) {
		this.substream2Flag = substream2Flag;
	}

	public int getSubstream3Flag() {
		return substream3Flag;
	}

	public void setSubstream3Flag(int substream3Flag) {
		this.substream3Flag = substream3Flag;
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

	public int getSubstream1() {
		return substream1;
	}

	public void setSubstream1(int substream1) {
		this.substream1 = substream1;
	}

	public int getSubstream2() {
		return substream2;
	}

	public void setSubstream2(int substream2) {
		this.substream2 = substream2;
	}

	public int getSubstream3() {
		return substream3;
	}

	public void setSubstream3(int substream3) {
		this.substream3 = substream3;
	}

	public int getAdditionalInfoLength() {
		return additionalInfoLength;
	}

	public void setAdditionalInfoLength(int additionalInfoLength) {
		this.additionalInfoLength = additionalInfoLength;
	}

	/**
	 * Returns the stored array itself, so writes through it change this descriptor.
	 */
	public byte[] getAdditionalInfo() {
		return additionalInfo;
	}

	public void setAdditionalInfo(byte[] additionalInfo) {
		this.additionalInfo = additionalInfo;
	}

	public Object clone () {
		EnhancedAC3Descriptor another = null;
		try {
			another = (EnhancedAC3Descriptor)super.clone();
			byte[] tempAdditionalInfos;
			// A null array becomes a zero-length array in the copy, and a non-null one is
			// duplicated byte for byte, so later writes on either side stay separate.
			if (additionalInfo != null) {
				tempAdditionalInfos = additionalInfo.clone();
			} else {
				tempAdditionalInfos = new byte[0];
			}
			another.setAdditionalInfo(tempAdditionalInfos);
		} catch (Exception e) {
			e.printStackTrace();
		}
		return another;
	}
}
