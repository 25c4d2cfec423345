/*
 * Holds the fields of a descriptor with tag 0x79 as plain ints, each with a getter and setter, and
 * copies itself through the inherited clone. No setter masks or checks its value and none changes
 * descriptor_length, so any int passed in is kept as is and the length stays whatever the base
 * class holds.
 */
package com.obrinia.tsdump.tables.descriptors;

public class S2SatelliteDeliverySystemDescriptor extends Descriptor {

	private int scrambling_sequence_selector;
	private int mutiple_input_stream_flag;
	private int backwards_compatibility_indicator;
	/**
	 * reserved_future_use and Reserved below are two separate fields, each set and read on its
	 * own.
	 */
	private int	reserved_future_use;
	private int Reserved;
	private int scrambling_sequence_index;
	private int input_stream_identifier;
	
	public S2SatelliteDeliverySystemDescriptor() {
		descriptor_tag = 0x79;
	}
	
	/**
	 * If the inherited clone throws, the exception is dropped and null is returned, so callers
	 * must handle a null copy.
	 */
	public Object clone() throws CloneNotSupportedException
	{
		S2SatelliteDeliverySystemDescriptor another=null;
		try 
		{
			another = (S2SatelliteDeliverySystemDescriptor)super.clone();
		}
		catch(CloneNotSupportedException e)
		{
			
		}
		return another;
	}

	public int getBackwards_compatibility_indicator() {
		return backwards_compatibility_indicator;
	}

	public void setBackwards_compatibility_indicator(
			int backwards_compatibility_indicator) {
		this.backwards_compatibility_indicator = backwards_compatibility_indicator;
	}

	public int getInput_stream_identifier() {
		return input_stream_identifier;
	}

	public void setInput_stream_identifier(int input_stream_identifier) {
		this.input_stream_identifier = input_stream_identifier;
	}

	public int getMutiple_input_stream_flag() {
		return mutiple_input_stream_flag;
	}

	public void setMutiple_input_stream_flag(int mutiple_input_stream_flag) {
		this.mutiple_input_stream_flag = mutiple_input_stream_flag;
	}

	public int getReserved_future_use() {
		return reserved_future_use;
	}

	public void setReserved_future_use(int reserved_future_use) {
		this.reserved_future_use = reserved_future_use;
	}

	public int getScrambling_sequence_index() {
		return scrambling_sequence_index;
	}

	public void setScrambling_sequence_index(int scrambling_sequence_index) {
		this.scrambling_sequence_index = scrambling_sequence_index;
	}

	public int getScrambling_sequence_selector() {
		return scrambling_sequence_selector;
	}

	public void setScrambling_sequence_selector(int scrambling_sequence_selector) {
		this.scrambling_sequence_selector = scrambling_sequence_selector;
	}

	public int getReserved() {
		return Reserved;
	}

	/**
	 * Writes the capitalised field Reserved, not reserved_future_use.
	 */
	public void setReserved(int reserved) {
		Reserved = reserved;
	}

	
}
