/*
 * Models one entry of a bouquet's transport stream loop: the transport stream and original network
 * it names, plus its descriptor list. insertDes and clear keep descriptorCount and
 * transportDescriptorLength matching the list. The setters write each field on its own, so mixing
 * the two styles can leave the totals out of step with the list.
 */
package com.obrinia.tsdump.tables;

import com.obrinia.tsdump.tables.descriptors.Descriptor;

import java.util.Vector;

/**
 * Bouquet Association Table - Transport Stream Loop
 */
public class BatList implements Cloneable {
	private int transportStreamId          = 0;
	private int originalNetworkId          = 0;
	private int reserved1                  = 0;
	private int transportDescriptorLength  = 0;
	private int descriptorCount            = 0;
	private Vector<Descriptor> descriptors = null;

	public BatList() {
		// The 4 bits before transport_descriptors_length start as all ones;
		// BouquetSection.analysis overwrites them with the bits it reads.
		this.reserved1 = 0x0F;
	}

	public int getDescriptorCount() {
		return descriptorCount;
	}
	public void setDescriptorCount(int descriptorCount) {
		this.descriptorCount = descriptorCount;
	}

	public int getOriginalNetworkId() {
		return originalNetworkId;
	}
	public void setOriginalNetworkId(int originalNetworkId) {
		this.originalNetworkId = originalNetworkId;
	}

	public int getTransportDescriptorLength() {
		return transportDescriptorLength;
	}
	public void setTransportDescriptorLength(int transportDescriptorLength) {
		this.transportDescriptorLength = transportDescriptorLength;
	}

	public int getTransportStreamId() {
		return transportStreamId;
	}
	public void setTransportStreamId(int transportStreamId) {
		this.transportStreamId = transportStreamId;
	}

	public Vector<Descriptor> getDescriptors() {
		return descriptors;
	}
	public void setDescriptors(Vector<Descriptor> descriptors) {
		this.descriptors = descriptors;
	}

	public int getReserved1() {
		return reserved1;
	}
	public void setReserved1(int reserved1) {
		this.reserved1 = reserved1;
	}

	/**
	 * Adds the descriptor's payload length plus 2 for its tag and length bytes, so a 5-byte
	 * payload raises transportDescriptorLength by 7.
	 */
	public void insertDes(Descriptor des) {
		if(descriptors == null) descriptors = new Vector<Descriptor>();

		descriptors.add(des);
		descriptorCount++;
		transportDescriptorLength += des.getDescriptor_length() + 2;
	}

	/**
	 * Creates a list when none exists, otherwise empties the current one; the ids and reserved
	 * bits are kept.
	 */
	public void clear() {
		if(descriptors == null) descriptors = new Vector<Descriptor>();
		else descriptors.removeAllElements();
		descriptorCount = 0;
		transportDescriptorLength = 0;
	}
}
