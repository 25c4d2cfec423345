/*
 * Holds data_broadcast_id and an array of DataBroadcastId entries for a descriptor tagged 0x66,
 * and clone copies both the array and every entry.
 */
package com.obrinia.tsdump.tables.descriptors;

public class DataBroadcastIdDescriptor extends Descriptor {
	/**
	 * Starts at -1 until the setter stores a value.
	 */
	private int data_broadcast_id = -1;
	private DataBroadcastId[] dataBroadcastIds;
	
	public DataBroadcastIdDescriptor () {
		descriptor_tag = 0x66;
	}

	public int getData_broadcast_id() {
		return data_broadcast_id;
	}

	public void setData_broadcast_id(int data_broadcast_id) {
		this.data_broadcast_id = data_broadcast_id;
	}

	public DataBroadcastId[] getDataBroadcastIds() {
		return dataBroadcastIds;
	}

	public void setDataBroadcastIds(DataBroadcastId[] dataBroadcastIds) {
		this.dataBroadcastIds = dataBroadcastIds;
	}

	public Object clone () {
		DataBroadcastIdDescriptor another = null;
		try {
			another = (DataBroadcastIdDescriptor)super.clone();
			DataBroadcastId[] tempDataBroadcastIds = null;
			// A null array becomes zero-length in the copy; otherwise the array clone still holds
			// the same references, and the loop swaps each for a separate DataBroadcastId copy, so
			// two entries give two new objects.
			if (dataBroadcastIds != null) {
				tempDataBroadcastIds = dataBroadcastIds.clone();
				for (int i = 0; i < dataBroadcastIds.length; i++) {
					tempDataBroadcastIds[i] = (DataBroadcastId)dataBroadcastIds[i].clone();
				}
			} else {
				tempDataBroadcastIds = new DataBroadcastId[0];
			}
			another.setDataBroadcastIds(tempDataBroadcastIds);
		} catch (Exception e) {
			e.printStackTrace();
		}
		return another;
	}
	
}
