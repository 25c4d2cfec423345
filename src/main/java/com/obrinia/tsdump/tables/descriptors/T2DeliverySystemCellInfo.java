/*
 * Models one cell entry held by a T2 delivery system descriptor: a cell id, two loop lengths, a
 * tfs flag, a list of centre frequencies and a list of subcell entries. Both lists start empty
 * rather than null, and the int fields start at -1 until a setter runs. clone() gives the copy new
 * frequency and subcell lists, so changing one object's lists leaves the other's intact.
 */
package com.obrinia.tsdump.tables.descriptors;

import java.util.ArrayList;
import java.util.List;

public class T2DeliverySystemCellInfo implements Cloneable {
	/**
	 * Each of these int fields keeps -1 until its setter is called.
	 */
	private int cellId = -1;
	private int subcellInfoLoopLength = -1;
	private int tfsFlag = -1;
	private int frequencyLoopLength = -1;
	private List<Long> centreFrequencies = null;
	private List<T2DeliverySystemSubcellInfo> subcellInfos = null;
	
	public T2DeliverySystemCellInfo() {
		centreFrequencies = new ArrayList<Long>();
		subcellInfos = new ArrayList<T2DeliverySystemSubcellInfo>();
	}
	
	public int getCellId() {
		return cellId;
	}
	public void setCellId(int cellId) {
		this.cellId = cellId;
	}
	public int getSubcellInfoLoopLength() {
		return subcellInfoLoopLength;
	}
	public void setSubcellInfoLoopLength(int subcellInfoLoopLength) {
		this.subcellInfoLoopLength = subcellInfoLoopLength;
	}
	public int getTfsFlag() {
		return tfsFlag;
	}
	public void setTfsFlag(int tfsFlag) {
		this.tfsFlag = tfsFlag;
	}
	public int getFrequencyLoopLength() {
		return frequencyLoopLength;
	}
	public void setFrequencyLoopLength(int frequencyLoopLength) {
		this.frequencyLoopLength = frequencyLoopLength;
	}
	/**
	 * Returns the live list rather than a copy, so adding to it changes this object.
	 */
	public List<Long> getCentreFrequencies() {
		return centreFrequencies;
	}
	public void setCentreFrequencies(List<Long> centreFrequencies) {
		this.centreFrequencies = centreFrequencies;
	}
	public List<T2DeliverySystemSubcellInfo> getSubcellInfos() {
		return subcellInfos;
	}
	public void setSubcellInfos(List<T2DeliverySystemSubcellInfo> subcellInfos) {
		this.subcellInfos = subcellInfos;
	}
	
	public Object clone() {
		T2DeliverySystemCellInfo tmpT2DeliverySystemCellInfo = null;
		try {
			tmpT2DeliverySystemCellInfo = (T2DeliverySystemCellInfo)super.clone();
			
			// Each Long is unboxed and boxed again into a fresh list, so the copy does not share
			// the original list object; a null element or a null list would throw here.
			List<Long> tmpCentreFrequencies = new ArrayList<Long>();
			for (long tmpCentreFrequency: centreFrequencies) {
				tmpCentreFrequencies.add(tmpCentreFrequency);
			}
			// trimToSize shrinks capacity to the element count; for example, three frequencies
			// leave a backing array of length three.
			if (tmpCentreFrequencies instanceof ArrayList<?>) {
				((ArrayList<?>)tmpCentreFrequencies).trimToSize();
			}
			
			tmpT2DeliverySystemCellInfo.setCentreFrequencies(tmpCentreFrequencies);
			
			List<T2DeliverySystemSubcellInfo> tmpSubcellInfos = new ArrayList<T2DeliverySystemSubcellInfo>();
			// Each subcell is cloned as well, so the copy and the original share no subcell
			// objects.
			for (T2DeliverySystemSubcellInfo tmpSubcellInfo: subcellInfos) {
				tmpSubcellInfo = (T2DeliverySystemSubcellInfo)tmpSubcellInfo.clone();
				tmpSubcellInfos.add(tmpSubcellInfo);
			}
			if (tmpSubcellInfos instanceof ArrayList<?>) {
				((ArrayList<?>)tmpSubcellInfos).trimToSize();
			}
			
			tmpT2DeliverySystemCellInfo.setSubcellInfos(tmpSubcellInfos);
		} catch (Exception e) {
			// On any exception after super.clone(), the partly copied object is still returned,
			// holding any list not yet replaced.
			e.printStackTrace();
		}
		return tmpT2DeliverySystemCellInfo;
	}
}
