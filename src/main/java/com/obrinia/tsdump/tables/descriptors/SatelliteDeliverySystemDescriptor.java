/*
 * Holds the fields of a descriptor with tag 0x43 as plain ints with getters and setters. Its
 * length is fixed at construction, so changing any field leaves descriptor_length unchanged.
 */
package com.obrinia.tsdump.tables.descriptors;

public class SatelliteDeliverySystemDescriptor extends Descriptor {

	/**
	 * Plain int; no setter in this class scales, masks or range-checks its value, and the same
	 * holds for every field below.
	 */
	private int frequency;
	private int orbital_position;
	private int west_est_flag;
	private int polarizaion;
	private int roll_off;
	private int modulation_system;
	private int modulation_type;
	private int symbol_rate;
	private int FEC_inner;
	
	public SatelliteDeliverySystemDescriptor() {
		descriptor_tag = 0x43;
		// 0xB is 11; no setter recomputes it, so the length stays 11 whatever values are stored.
		descriptor_length = 0xB;
	}

	public int getFEC_inner() {
		return FEC_inner;
	}

	public void setFEC_inner(int fec_inner) {
		FEC_inner = fec_inner;
	}

	public int getFrequency() {
		return frequency;
	}

	public void setFrequency(int frequency) {
		this.frequency = frequency;
	}

	public int getModulation_system() {
		return modulation_system;
	}

	public void setModulation_system(int modulation_system) {
		this.modulation_system = modulation_system;
	}

	public int getModulation_type() {
		return modulation_type;
	}

	public void setModulation_type(int modulation_type) {
		this.modulation_type = modulation_type;
	}

	public int getOrbital_position() {
		return orbital_position;
	}

	public void setOrbital_position(int orbital_position) {
		this.orbital_position = orbital_position;
	}

	public int getPolarizaion() {
		return polarizaion;
	}

	public void setPolarizaion(int polarizaion) {
		this.polarizaion = polarizaion;
	}

	public int getRoll_off() {
		return roll_off;
	}

	public void setRoll_off(int roll_off) {
		this.roll_off = roll_off;
	}

	public int getSymbol_rate() {
		return symbol_rate;
	}

	public void setSymbol_rate(int symbol_rate) {
		this.symbol_rate = symbol_rate;
	}

	public int getWest_est_flag() {
		return west_est_flag;
	}

	public void setWest_est_flag(int west_est_flag) {
		this.west_est_flag = west_est_flag;
	}
	/**
	 * Returns null if the inherited clone throws, since the exception is caught and dropped.
	 */
	public Object clone(){
		SatelliteDeliverySystemDescriptor another = null;
		try {
			another = (SatelliteDeliverySystemDescriptor)super.clone();
		} catch (CloneNotSupportedException e) {

		}
		return another;
	}
	
}
