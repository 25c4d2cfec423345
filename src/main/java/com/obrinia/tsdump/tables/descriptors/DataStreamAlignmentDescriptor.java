/*
 * Holds one alignment_type value, -1 until the setter stores one, and clone returns copies made
 * through super.clone().
 */
package com.obrinia.tsdump.tables.descriptors;

public class DataStreamAlignmentDescriptor extends Descriptor {
	private int alignment_type = -1;

	public int getAlignment_type() {
		return alignment_type;
	}

	public void setAlignment_type(int alignment_type) {
		this.alignment_type = alignment_type;
	}
	
	public Object clone () {
		DataStreamAlignmentDescriptor another = null;
		try {
			another = (DataStreamAlignmentDescriptor)super.clone();
		} catch (Exception e) {
			e.printStackTrace();
		}
		return another;
	}
}
