/*
 * Plain holder for a section length, a TS count and a TS array; the setters store each value
 * without checking that tsCount matches the array length.
 */
package cn.com.cysavo.si.demo;

/**
 * 功能：NIT 构造
 */

class NIT {

	/**
	 * section length
	 */
	private int sectionLength;
	
	/**
	 * ts group member count
	 */
	private int tsCount;
	/**
	 * ts group
	 */
	private TS[] ts;
	
	public int getSectionLength() {
		return sectionLength;
	}
	public void setSectionLength(int sectionLength) {
		this.sectionLength = sectionLength;
	}
	public TS[] getTs() {
		return ts;
	}
	public void setTs(TS[] ts) {
		this.ts = ts;
	}
	public int getTsCount() {
		return tsCount;
	}
	public void setTsCount(int tsCount) {
		this.tsCount = tsCount;
	}
	
}
