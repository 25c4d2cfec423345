/*
 * Holds one id_selector_byte for DataBroadcastIdDescriptor, which keeps these in an array and
 * clones each one.
 */
package com.obrinia.tsdump.tables.descriptors;

public class DataBroadcastId implements Cloneable {
	/**
	 * Starts at -1 until set.
	 */
	private int id_selector_byte = -1;

	public int getId_selector_byte() {
		return id_selector_byte;
	}

	public void setId_selector_byte(int id_selector_byte) {
		this.id_selector_byte = id_selector_byte;
	}

	protected Object clone () {
		DataBroadcastId another = null;
		try {
			another = (DataBroadcastId)super.clone();
		} catch (Exception e) {
			e.printStackTrace();
		}
		return another;
	}
	
}
