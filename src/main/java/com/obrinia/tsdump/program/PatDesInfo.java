/*
 * Holds one PAT entry, a program number and its PMT PID, as Integers that stay null until set, so
 * callers must check for null before unboxing.
 */
package com.obrinia.tsdump.program;

public class PatDesInfo {
	private Integer programNumber = null;
	private Integer pmtPid = null;
	
	public Integer getPmtPid() {
		return pmtPid;
	}
	public void setPmtPid(Integer pmtPid) {
		this.pmtPid = pmtPid;
	}
	public Integer getProgramNumber() {
		return programNumber;
	}
	public void setProgramNumber(Integer programNumber) {
		this.programNumber = programNumber;
	}
}
