/*
 * Plain mutable record that ties one PMT section, kept as a String, to a channel, a program number
 * and a PMT PID. The three ints start at -1 and the section starts at null until their setters
 * run.
 */
package com.obrinia.tsdump.section;

/**
 * PMT Section Buffer
 */
public class PMTSectionBuffer {
	private int channel       = -1;
	private int programNumber = -1;
	private int pmtPid        = -1;
	private String pmtSection = null;

	public int getChannel() {
		return channel;
	}
	public void setChannel(int channel) {
		this.channel = channel;
	}

	public int getProgramNumber() {
		return programNumber;
	}
	public void setProgramNumber(int programNumber) {
		this.programNumber = programNumber;
	}

	public int getPmtPid() {
		return pmtPid;
	}
	public void setPmtPid(int pmtPid) {
		this.pmtPid = pmtPid;
	}

	public String getPmtSection() {
		return pmtSection;
	}
	public void setPmtSection(String pmtSection) {
		this.pmtSection = pmtSection;
	}
}
