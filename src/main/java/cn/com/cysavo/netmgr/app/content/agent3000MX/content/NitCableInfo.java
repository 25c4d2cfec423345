/*
 * Plain holder for one set of cable delivery values: original network id, transport stream id,
 * frequency, modulation, symbol rate, outer and inner FEC, a frequency tag and a logical channel
 * descriptor, each with a getter and setter that do no checks.
 */
package cn.com.cysavo.netmgr.app.content.agent3000MX.content;

import com.obrinia.tsdump.tables.descriptors.LogicalChannelDescriptor;

public class NitCableInfo {

	private int originalNetworkId;
	/**
	 * Frequency is stored as text, while the other values, apart from the descriptor, are ints.
	 */
	private String frequency;
	private int modulation;
	private int symbolRate;
	private int tsId;
	private int fecOuter;
	private int fecInner;
	/**
	 * frequencyTag starts at -1, whereas the other ints start at 0 and lcd at null until set.
	 */
	private int frequencyTag = -1;
	private LogicalChannelDescriptor lcd;
	
	public int getFecInner() {
		return fecInner;
	}
	public void setFecInner(int fecInner) {
		this.fecInner = fecInner;
	}
	public int getFecOuter() {
		return fecOuter;
	}
	public void setFecOuter(int fecOuter) {
		this.fecOuter = fecOuter;
	}
	public int getModulation() {
		return modulation;
	}
	public void setModulation(int modulation) {
		this.modulation = modulation;
	}
	public int getOriginalNetworkId() {
		return originalNetworkId;
	}
	public void setOriginalNetworkId(int originalNetworkId) {
		this.originalNetworkId = originalNetworkId;
	}
	public int getSymbolRate() {
		return symbolRate;
	}
	public void setSymbolRate(int symbolRate) {
		this.symbolRate = symbolRate;
	}
	public int getTsId() {
		return tsId;
	}
	public void setTsId(int tsId) {
		this.tsId = tsId;
	}
	public String getFrequency() {
		return frequency;
	}
	public void setFrequency(String frequency) {
		this.frequency = frequency;
	}
	public int getFrequencyTag() {
		return frequencyTag;
	}
	public void setFrequencyTag(int frequencyTag) {
		this.frequencyTag = frequencyTag;
	}
	public LogicalChannelDescriptor getLcd() {
		return lcd;
	}
	public void setLcd(LogicalChannelDescriptor lcd) {
		this.lcd = lcd;
	}

}
