/*
 * Holds a CA descriptor's system ID, PID and private bytes, plus new_ca_pid, a delete mark and the
 * number of the channel it came from. No constructor sets a tag, so the tag keeps the int default
 * 0 until setDescriptor_tag is called. The 16-bit system ID spans 0 to 65535 and the 13-bit PID
 * spans 0 to 8191; no setter checks either range.
 */
package com.obrinia.tsdump.tables.descriptors;

/**
 * 
 * CA descriptor
 *
 */
public class CADescriptor extends Descriptor implements Cloneable{
	 /**
	 * 16 bits
	 */
	private int CA_system_ID;
	 /**
	 * 13 bits
	 */
	private int CA_PID;
	/**
	 * Kept apart from CA_PID; no method here copies one into the other.
	 */
	private int new_ca_pid;
	 private int private_data_byte_length;
	 /**
	 * 8xN, N=private_data_length
	 */
	 private byte[] private_data_byte;
	 
	 /**
	  * Starts false and changes only through setDelete.
	  */
	 private boolean delete = false;
	 /**
	  * Input channel of the PMT this descriptor was read from; -1 when not known.
	  */
	 private int channel = -1;
	 
    public void setCA_system_ID(int CA_system_ID) {
    	this.CA_system_ID = CA_system_ID;
    }
    public int getCA_system_ID() {
    	return  CA_system_ID;
    }
    public void setCA_PID(int CA_PID) {
    	this.CA_PID = CA_PID;
    }
    public int getCA_PID() {
    	return  CA_PID;
    }
    
    public void setPrivate_data_byte_length(int private_data_byte_length) {
    	this.private_data_byte_length = private_data_byte_length;
    }
    public int getPrivate_data_byte_length() {
    	return  private_data_byte_length;
    }
    public void setPrivate_data_byte(byte[] private_data_byte) {
    	this.private_data_byte = private_data_byte;
    }
    public byte[] getPrivate_data_byte() {
    	return  private_data_byte;
    }
    
    /**
     * A shallow copy: the clone shares the private_data_byte array, and private_data_byte_length
     * is copied as stored rather than recomputed.
     */
    public Object clone() throws CloneNotSupportedException{
        CADescriptor another = null;

        try {
            another = (CADescriptor)super.clone();
        } catch (CloneNotSupportedException e) { }

        return another;

    }
    

	public int getNew_ca_pid() {
		return new_ca_pid;
	}
	public void setNew_ca_pid(int new_ca_pid) {
		this.new_ca_pid = new_ca_pid;
	}
	public boolean isDelete() {
		return delete;
	}
	public void setDelete(boolean delete) {
		this.delete = delete;
	}
    

	public int getChannel() {
		return channel;
	}

	public void setChannel(int channel) {
		this.channel = channel;
	}
}
