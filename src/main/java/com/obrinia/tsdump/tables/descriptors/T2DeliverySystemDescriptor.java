/*
 * Represents an extension descriptor with one plp id, a system id and transmission parameters,
 * plus a list of per-cell entries. ExtensionDescriptor's constructor runs first, so descriptor_tag
 * is already 0x7F before this constructor sets the tag extension to 0x04. clone() copies the cell
 * list entry by entry, and each entry's own clone copies its frequencies and subcells, so the
 * whole cell tree is duplicated.
 */
package com.obrinia.tsdump.tables.descriptors;

import java.util.ArrayList;
import java.util.List;

public class T2DeliverySystemDescriptor extends ExtensionDescriptor {
	/**
	 * Each parameter field keeps -1 until its setter is called.
	 */
	private int plpId = -1;
	private int t2SystemId = -1;
	private int siso_miso = -1;
	private int bandwidth = -1;
	private int guardInterval = -1;
	private int transmissionMode = -1;
	private int otherFrequencyFlag = -1;
	private int tfsFlag = -1;
	private List<T2DeliverySystemCellInfo> cellInfos;
	
	public T2DeliverySystemDescriptor() {
		this.descriptorTagExtension = 0x04;
		this.cellInfos = new ArrayList<T2DeliverySystemCellInfo>();
	}

	public int getPlpId() {
		return plpId;
	}
	public void setPlpId(int plpId) {
		this.plpId = plpId;
	}
	public int getT2SystemId() {
		return t2SystemId;
	}
	public void setT2SystemId(int t2SystemId) {
		this.t2SystemId = t2SystemId;
	}
	public int getSiso_miso() {
		return siso_miso;
	}
	public void setSiso_miso(int siso_miso) {
		this.siso_miso = siso_miso;
	}
	public int getBandwidth() {
		return bandwidth;
	}
	public void setBandwidth(int bandwidth) {
		this.bandwidth = bandwidth;
	}
	public int getGuardInterval() {
		return guardInterval;
	}
	public void setGuardInterval(int guardInterval) {
		this.guardInterval = guardInterval;
	}
	public int getTransmissionMode() {
		return transmissionMode;
	}
	public void setTransmissionMode(int transmissionMode) {
		this.transmissionMode = transmissionMode;
	}
	public int getOtherFrequencyFlag() {
		return otherFrequencyFlag;
	}
	public void setOtherFrequencyFlag(int otherFrequencyFlag) {
		this.otherFrequencyFlag = otherFrequencyFlag;
	}
	public int getTfsFlag() {
		return tfsFlag;
	}
	public void setTfsFlag(int tfsFlag) {
		this.tfsFlag = tfsFlag;
	}
	/**
	 * Returns the live list, so edits made through it change this descriptor.
	 */
	public List<T2DeliverySystemCellInfo> getCellInfos() {
		return cellInfos;
	}
	public void setCellInfos(List<T2DeliverySystemCellInfo> cellInfos) {
		this.cellInfos = cellInfos;
	}
	
	public Object clone() {
		T2DeliverySystemDescriptor tmpT2DeliverySystemDescriptor = null;
		try {
			// This goes through ExtensionDescriptor.clone(); if that returns null, the
			// setCellInfos call below throws, and the catch makes this method return null as well.
			tmpT2DeliverySystemDescriptor = (T2DeliverySystemDescriptor)super.clone();
			List<T2DeliverySystemCellInfo> tmpCellInfos = new ArrayList<T2DeliverySystemCellInfo>();
			for (T2DeliverySystemCellInfo tmpCellInfo: cellInfos) {
				tmpCellInfo = (T2DeliverySystemCellInfo)tmpCellInfo.clone();
				tmpCellInfos.add(tmpCellInfo);
			}
			// Capacity is trimmed to the cell count before this list replaces the one that
			// super.clone() left shared with the original.
			if (tmpCellInfos instanceof ArrayList<?>) {
				((ArrayList<?>)tmpCellInfos).trimToSize();
			}
			
			tmpT2DeliverySystemDescriptor.setCellInfos(tmpCellInfos);
		} catch (Exception e) {
			e.printStackTrace();
		}
		
		return tmpT2DeliverySystemDescriptor;
	}
}
