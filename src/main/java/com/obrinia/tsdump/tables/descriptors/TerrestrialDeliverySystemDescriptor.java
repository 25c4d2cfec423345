/*
 * Holds a descriptor with tag 0x5a and a fixed length of 11, with its fields as plain values
 * behind getters and setters. The constructor gives some fields non-zero defaults and the rest
 * start at 0. No setter checks ranges or changes descriptor_length, and clone copies the whole
 * object through the inherited clone.
 */
package com.obrinia.tsdump.tables.descriptors;

public class TerrestrialDeliverySystemDescriptor extends Descriptor{
	
	/**
	 * Held as a long, unlike the other fields, and starts at 1.
	 */
	private long centre_frequency;
	private int bandwidth;
	private int priority;
	private int Time_Slicing_indicator;
	private int MPE_FEC_indicator;
	private int constellation;
	private int hierarchy_informaion;
	private int code_rate_HP_stream;
	private int code_rate_LP_stream;
	private int guard_interval;
	private int transmission_mode;
	private int other_frequncey_flag;
	
	/**
	 * Returns null if the inherited clone throws, since the caught exception is dropped.
	 */
	public Object clone(){
		TerrestrialDeliverySystemDescriptor another = null;
		try {
			another = (TerrestrialDeliverySystemDescriptor)super.clone();
		} catch (CloneNotSupportedException e) {
			
		}
		return another;
	}
	
	public TerrestrialDeliverySystemDescriptor(){
		// Frequency, priority and both indicators start at 1 and other_frequncey_flag at 0;
		// bandwidth, constellation, code rates, hierarchy, guard interval and transmission mode
		// keep the int default 0.
		centre_frequency = 1;
		priority = 1;
		Time_Slicing_indicator = 1;
		MPE_FEC_indicator = 1;
		other_frequncey_flag = 0;
		
		descriptor_tag = 0x5a;
		// Fixed at 11; changing any field through a setter leaves it as is.
		descriptor_length = 11;
	}

	public int getBandwidth() {
		return bandwidth;
	}

	public void setBandwidth(int bandwidth) {
		this.bandwidth = bandwidth;
	}

	public long getCentre_frequency() {
		return centre_frequency;
	}

	public void setCentre_frequency(long centre_frequency) {
		this.centre_frequency = centre_frequency;
	}

	public int getCode_rate_HP_stream() {
		return code_rate_HP_stream;
	}

	public void setCode_rate_HP_stream(int code_rate_HP_stream) {
		this.code_rate_HP_stream = code_rate_HP_stream;
	}

	public int getCode_rate_LP_stream() {
		return code_rate_LP_stream;
	}

	public void setCode_rate_LP_stream(int code_rate_LP_stream) {
		this.code_rate_LP_stream = code_rate_LP_stream;
	}

	public int getConstellation() {
		return constellation;
	}

	public void setConstellation(int constellation) {
		this.constellation = constellation;
	}

	public int getGuard_interval() {
		return guard_interval;
	}

	public void setGuard_interval(int guard_interval) {
		this.guard_interval = guard_interval;
	}

	public int getHierarchy_informaion() {
		return hierarchy_informaion;
	}

	public void setHierarchy_informaion(int hierarchy_informaion) {
		this.hierarchy_informaion = hierarchy_informaion;
	}

	public int getMPE_FEC_indicator() {
		return MPE_FEC_indicator;
	}

	public void setMPE_FEC_indicator(int mpe_fec_indicator) {
		MPE_FEC_indicator = mpe_fec_indicator;
	}

	public int getOther_frequncey_flag() {
		return other_frequncey_flag;
	}

	public void setOther_frequncey_flag(int other_frequncey_flag) {
		this.other_frequncey_flag = other_frequncey_flag;
	}

	public int getPriority() {
		return priority;
	}

	public void setPriority(int priority) {
		this.priority = priority;
	}

	public int getTime_Slicing_indicator() {
		return Time_Slicing_indicator;
	}

	public void setTime_Slicing_indicator(int time_Slicing_indicator) {
		Time_Slicing_indicator = time_Slicing_indicator;
	}

	public int getTransmission_mode() {
		return transmission_mode;
	}

	public void setTransmission_mode(int transmission_mode) {
		this.transmission_mode = transmission_mode;
	}
	
}
