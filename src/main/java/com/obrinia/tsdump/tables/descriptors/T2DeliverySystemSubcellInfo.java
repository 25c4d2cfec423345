/*
 * Holds one subcell entry: a cell id extension and a transposer frequency, both -1 until set.
 */
package com.obrinia.tsdump.tables.descriptors;

public class T2DeliverySystemSubcellInfo implements Cloneable {
	private int cellIdExtension = -1;
	private long transposerFrequency = -1;
	
	public T2DeliverySystemSubcellInfo() {
		
	}
	
	public int getCellIdExtension() {
		return cellIdExtension;
	}
	public void setCellIdExtension(int cellIdExtension) {
		this.cellIdExtension = cellIdExtension;
	}
	public long getTransposerFrequency() {
		return transposerFrequency;
	}
	public void setTransposerFrequency(long transposerFrequency) {
		this.transposerFrequency = transposerFrequency;
	}
	
	/**
	 * Only primitive fields exist, so the field-by-field copy from Object.clone is complete;
	 * because the class implements Cloneable, the catch is not expected to run.
	 */
	public Object clone() {
		T2DeliverySystemSubcellInfo tmpT2DeliverySystemSubcellInfo = null;
		try {
			tmpT2DeliverySystemSubcellInfo = (T2DeliverySystemSubcellInfo)super.clone();
		} catch (Exception e) {
			e.printStackTrace();
		}
		
		return tmpT2DeliverySystemSubcellInfo;
	}
}
