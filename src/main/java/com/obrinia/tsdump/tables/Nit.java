/*
 * Holds the per-transport-stream part of a Network Information Table: its two IDs, a descriptor
 * array and the byte length of those descriptors. insertDes and removeDes replace the array with a
 * resized copy and adjust descriptor_scalar and transport_descriptors_length by 2 plus the
 * descriptor's length. The three values therefore stay consistent only when they are changed
 * through these two methods.
 */
package com.obrinia.tsdump.tables;

import com.obrinia.tsdump.tables.descriptors.Descriptor;

public class Nit implements Cloneable {
	
/////////////////TS stream nit specific data/////////////////////////////////////////////////////////////
	private int					
		transport_stream_id,	//16bit
		original_network_id,	//16bit
		transport_descriptors_length;	//12bits
	private int descriptor_scalar;
	private Descriptor[] descriptor;
	
	/**
	 * Appends des and assumes descriptor_scalar matches the array's length. When the count is 0
	 * the old array is never read, so it may be null. Adding a descriptor of length 3 raises
	 * transport_descriptors_length by 5.
	 */
	public void insertDes(Descriptor des) {
		descriptor_scalar++;
		Descriptor[] descriptors = new Descriptor[descriptor_scalar];
		for (int i=0; i<(descriptor_scalar-1); i++) {
			descriptors[i] = descriptor[i];
		}
		descriptors[descriptor_scalar-1] = des;
		this.setDescriptor(descriptors);
		transport_descriptors_length += des.getDescriptor_length()+2;
	}
	
	/**
	 * Index must lie in 0 to descriptor_scalar-1. The remaining descriptors keep their order:
	 * removing index 1 of three copies entries 0 and 2.
	 */
	public Descriptor removeDes(int index) {
		Descriptor[] descriptors = new Descriptor[descriptor_scalar-1];
		Descriptor tempDes = null;
		for (int i=0,j=0; i<descriptor_scalar; i++) {
			if (i != index) {
				descriptors[j] = descriptor[i];
				j++;
			} else {
				tempDes = descriptor[i];
			}
		}
		descriptor_scalar--;
		this.setDescriptor(descriptors);
		transport_descriptors_length -= (tempDes.getDescriptor_length()+2);
		return tempDes;
	}
	
	public Object clone() {
		Nit another = null;
		try {
			// The copy is shallow, but insertDes and removeDes install fresh arrays, so edits made
			// that way to one copy do not change the other's array.
			another = (Nit) super.clone();
		} catch (CloneNotSupportedException e) {
		}
		return another;		
	}
		
	public void setTransport_stream_id (int transport_stream_id){
		this.transport_stream_id=transport_stream_id;
	}
	public int getTransport_stream_id (){
		return this.transport_stream_id;
	}
	public void setOriginal_network_id (int original_network_id){
		this.original_network_id=original_network_id;
	}
	public int getOriginal_network_id (){
		return this.original_network_id;
	}
	public void setTransport_descriptors_length (int transport_descriptors_length){
		this.transport_descriptors_length=transport_descriptors_length;
	}
	public int getTransport_descriptors_length (){
		return this.transport_descriptors_length;
	}
	public void setDescriptor_scalar (int descriptor_scalar){
		this.descriptor_scalar=descriptor_scalar;
	}
	public int getDescriptor_scalar (){
		return this.descriptor_scalar;
	}
	public void setDescriptor (Descriptor[] descriptor){
		this.descriptor=descriptor;
	}
	public Descriptor[] getDescriptor (){
		return this.descriptor;
	}
/////////////////end of TS stream nit specific data/////////////////////////////////////////////////////////////


}
