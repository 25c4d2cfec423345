/*
 * Holds the fields of a linkage descriptor, tag 0x4A, as plain values: stream, network and service
 * ids, the linkage and hand-over types, and several optional ids. Most ints start at -1, outside
 * any of their 1-bit to 16-bit ranges, while linkage_type starts at 0x01 and reserved_future_use
 * at 0x6f. The variable parts are a private byte array and two lists. Each has a separate length
 * counter that no setter derives, so a caller that fills the lists also sets oui_data_length and
 * platform_id_data_length.
 */
package com.obrinia.tsdump.tables.descriptors;

import java.util.ArrayList;

public class LinkageDescriptor extends Descriptor{
	/**
	 * 16 bits
	 */
	private int transport_stream_id = -1;
	/**
	 * 16 bits
	 */
	private int original_network_id = -1;
	
	/**
	 * 16 bits
	 */

	private int service_id = -1;
	/**
	 * 8 bits
	 */
	private int linkage_type = 0x01;
	/**
	 * 4 bits
	 */
	private int hand_over_type = -1;
	
	private int reserved_future_use = 0x6f;

	private int origin_type = -1;
	
	private int tableType = -1;
	/**
	 * 16 bits
	 */
	private int bouquet_id = -1;
	
	/**
	 * 16 bits
	 */
	private int target_event_id = -1;
	
	/**
	 * 1 bit
	 */
	private int target_listed = -1;
	
	/**
	 * 1 bit
	 */
	private int event_simulcast = -1;
	
	/**
	 * 16 bits
	 */
	private int network_id = -1;
	
	/**
	 * 16 bits
	 */
	private int initial_service_id = -1;
	
	
	/**
	 * Null until set; its size and private_data_bytes_length are set independently.
	 */
	private byte[] private_data_bytes;

	private int private_data_bytes_length;
	
	/**
	 * Starts as an empty list, so getOuiloops returns a list that callers can add to directly;
	 * setOuiloops can replace it, including with null.
	 */
	private ArrayList<OuiLoop> ouiloops = new ArrayList<OuiLoop>();

	private int oui_data_length;
	
	/**
	 * Like ouiloops, it is an empty list from construction and is either changed in place or
	 * replaced by setPlatformIdloops.
	 */
	private ArrayList<PlatformIdDataLoop> platformIdloops = new ArrayList<PlatformIdDataLoop>();

	private int platform_id_data_length;
	
	/**
	 * Sets only the tag; descriptor_length stays 0 until it is set.
	 */
	public LinkageDescriptor(){
		super();
		descriptor_tag = 0x4A;
	}
	
	public int getTransport_stream_id() {
		return transport_stream_id;
	}

	public void setTransport_stream_id(int transport_stream_id) {
		this.transport_stream_id = transport_stream_id;
	}

	public int getOriginal_network_id() {
		return original_network_id;
	}

	public void setOriginal_network_id(int original_network_id) {
		this.original_network_id = original_network_id;
	}

	public int getService_id() {
		return service_id;
	}

	public void setService_id(int service_id) {
		this.service_id = service_id;
	}

	public int getLinkage_type() {
		return linkage_type;
	}

	public void setLinkage_type(int linkage_type) {
		this.linkage_type = linkage_type;
	}

	public int getHand_over_type() {
		return hand_over_type;
	}

	public void setHand_over_type(int hand_over_type) {
		this.hand_over_type = hand_over_type;
	}

	public int getReserved_future_use() {
		return reserved_future_use;
	}

	public void setReserved_future_use(int reserved_future_use) {
		this.reserved_future_use = reserved_future_use;
	}

	public int getOrigin_type() {
		return origin_type;
	}

	public void setOrigin_type(int origin_type) {
		this.origin_type = origin_type;
	}

	public int getTableType() {
		return tableType;
	}

	public void setTableType(int tableType) {
		this.tableType = tableType;
	}

	public int getBouquet_id() {
		return bouquet_id;
	}

	public void setBouquet_id(int bouquet_id) {
		this.bouquet_id = bouquet_id;
	}

	public int getTarget_event_id() {
		return target_event_id;
	}

	public void setTarget_event_id(int target_event_id) {
		this.target_event_id = target_event_id;
	}

	public int getTarget_listed() {
		return target_listed;
	}

	public void setTarget_listed(int target_listed) {
		this.target_listed = target_listed;
	}

	public int getEvent_simulcast() {
		return event_simulcast;
	}

	public void setEvent_simulcast(int event_simulcast) {
		this.event_simulcast = event_simulcast;
	}

	public int getNetwork_id() {
		return network_id;
	}

	public void setNetwork_id(int network_id) {
		this.network_id = network_id;
	}

	public int getInitial_service_id() {
		return initial_service_id;
	}

	public void setInitial_service_id(int initial_service_id) {
		this.initial_service_id = initial_service_id;
	}

	public byte[] getPrivate_data_bytes() {
		return private_data_bytes;
	}

	public void setPrivate_data_bytes(byte[] private_data_bytes) {
		this.private_data_bytes = private_data_bytes;
	}

	public int getPrivate_data_bytes_length() {
		return private_data_bytes_length;
	}

	public void setPrivate_data_bytes_length(int private_data_bytes_length) {
		this.private_data_bytes_length = private_data_bytes_length;
	}

	public ArrayList<OuiLoop> getOuiloops() {
		return ouiloops;
	}

	/**
	 * Assigns the given list itself, so later changes the caller makes to it show through
	 * getOuiloops.
	 */
	public void setOuiloops(ArrayList<OuiLoop> ouiloops) {
		this.ouiloops = ouiloops;
	}

	public int getOui_data_length() {
		return oui_data_length;
	}

	public void setOui_data_length(int oui_data_length) {
		this.oui_data_length = oui_data_length;
	}

	public ArrayList<PlatformIdDataLoop> getPlatformIdloops() {
		return platformIdloops;
	}

	public void setPlatformIdloops(ArrayList<PlatformIdDataLoop> platformIdloops) {
		this.platformIdloops = platformIdloops;
	}

	public int getPlatform_id_data_length() {
		return platform_id_data_length;
	}

	public void setPlatform_id_data_length(int platform_id_data_length) {
		this.platform_id_data_length = platform_id_data_length;
	}

    /**
     * A shallow copy: the clone shares the ouiloops and platformIdloops lists and the
     * private_data_bytes array, so adding a loop to one copy's list changes the other copy too.
     */
    public Object clone() throws CloneNotSupportedException {

        LinkageDescriptor another = null;

        try {
            another = (LinkageDescriptor) super.clone();
        } catch (CloneNotSupportedException e) { }

        return another;

    }
	
}
