/*
 * Groups the PAT, SDT and CAT section strings of one channel with a list of PMTSectionBuffer
 * entries for that channel. Every value is a plain field set and read through accessors. The
 * channel is -1 unless the constructor is given one, and the PMT list stays null until
 * setPmtSections supplies it, so callers must check it before iterating.
 */
package com.obrinia.tsdump.section;

import java.util.Vector;

/**
 * Section Buffer Structure
 */
public class SectionArray {
	private int channel            = -1;
	private String patSection      = null;
	private String sdtSection      = null;
	private String catSection      = null;
	private Vector<PMTSectionBuffer> pmtSections = null;

	public SectionArray() {}

	public SectionArray(int channel) {
		this.channel = channel;
	}

	public int getChannel() {
		return channel;
	}
	public void setChannel(int channel) {
		this.channel = channel;
	}

	public String getPatSection() {
		return patSection;
	}
	public void setPatSection(String pat) {
		this.patSection = pat;
	}

	public String getSdtSection() {
		return sdtSection;
	}
	public void setSdtSection(String sdt) {
		this.sdtSection = sdt;
	}

	public String getCatSection() {
		return catSection;
	}
	public void setCatSection(String catSection) {
		this.catSection = catSection;
	}

	public Vector<PMTSectionBuffer> getPmtSections() {
		return pmtSections;
	}
	public void setPmtSections(Vector<PMTSectionBuffer> pmtSections) {
		this.pmtSections = pmtSections;
	}
}
