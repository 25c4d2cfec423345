/*
 * Tracks which section numbers of a multi-section table have been collected, beside a byte buffer
 * and the table's last section number; add records a number and isExist checks it.
 */
package com.obrinia.tsdump.tools;

import java.util.Vector;

public class Section4Bouquet {
	private byte[] buffer;
	private Vector<Integer> vector = new Vector<Integer>();
	private int last_section_number;

	public byte[] getBuffer() {
		return buffer;
	}

	public void setBuffer(byte[] buffer) {
		this.buffer = buffer;
	}

	public Vector<Integer> getVector() {
		return vector;
	}

	public void setVector(Vector<Integer> vector) {
		this.vector = vector;
	}

	public void add(int section_number) {
		vector.add(section_number);
	}

	public int getLast_section_number() {
		return last_section_number;
	}

	public void setLast_section_number(int last_section_number) {
		this.last_section_number = last_section_number;
	}

	/**
	 * Does a linear scan, and each Integer is unboxed before the comparison, so numbers match by
	 * value; duplicates added earlier do no harm.
	 */
	public boolean isExist(int section_number) {
		for (Integer i : vector) {
			if (i == section_number) {
				return true;
			}
		}
		return false;
	}

}
