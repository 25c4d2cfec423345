/*
 * Holds one multiplex output's settings: a switch, total and valid bit rates, channel, the delCa
 * and transNit/Sdt/Bat values, plus the output's program info and table header objects. Every int
 * setting starts at -1 until its setter runs. Only setOutValidBitRate reports its change: it fires
 * "muxOutputValidBitRate" through the shared PropertyInfo, carrying the old and new values.
 * Listeners registered through the add and remove methods hear nothing when any other field
 * changes.
 */
package com.obrinia.tsdump.program;

import cn.com.cysavo.netmgr.app.content.agent.content.PropertyInfo;

import java.beans.PropertyChangeListener;

public class MuxOutInfo {
	private int muxSwitch = -1; // 0为关闭，1为开启
	private int outBitRate = -1;
	private int outValidBitRate = -1;
    private int channel = -1;
    private int delCa = -1; //0-1
    private int transNit = -1; //0-1
    private int transSdt = -1; //0-1
    private int transBat = -1; //0-1

    private MuxOutChnProgramInfo muxOutChnProgramInfo = null;
    private MuxOutTableHeaderInfo outTableHeader = null;
    /**
     * Created by the no-arg constructor and kept for the object's life; it holds the registered
     * listeners and sends the valid bit rate event.
     */
    private PropertyInfo propertyInfo=null;

    public MuxOutInfo() {
        propertyInfo = new PropertyInfo();
    }

    public MuxOutInfo(int outChannel){
    	// Calling this() first creates propertyInfo; without it the field stays null and
    	// setOutValidBitRate would fail on the fire call.
    	this();
        this.channel = outChannel;
    }

    public int getMuxSwitch() {
		return muxSwitch;
	}

	public void setMuxSwitch(int muxSwitch) {
		this.muxSwitch = muxSwitch;
	}

	public MuxOutTableHeaderInfo getOutTableHeader() {
        return outTableHeader;
    }

    public void setOutTableHeader(MuxOutTableHeaderInfo outTableHeader) {
        this.outTableHeader = outTableHeader;
    }

	public int getOutBitRate() {
		return outBitRate;
	}

	public void setOutBitRate(int outBitRate) {
		this.outBitRate = outBitRate;
	}

	public int getOutValidBitRate() {
		return outValidBitRate;
	}

	public void setOutValidBitRate(int outValidBitRate) {
		// The old value is saved before the overwrite so the event carries both, e.g. 4000 then
		// 3800.
		int oldValidBitRate = this.outValidBitRate;
		this.outValidBitRate = outValidBitRate;
		propertyInfo.firePropertyChanged(this, "muxOutputValidBitRate", oldValidBitRate, outValidBitRate);
	}

    public int getChannel() {
		return channel;
	}

	public void setChannel(int channel) {
		this.channel = channel;
	}

	public MuxOutChnProgramInfo getMuxOutChnProgramInfo() {
        return muxOutChnProgramInfo;
    }

    public void setMuxOutChnProgramInfo(MuxOutChnProgramInfo muxOutChnProgramInfo) {
        this.muxOutChnProgramInfo = muxOutChnProgramInfo;
    }

	public int getDelCa() {
		return delCa;
	}

	public void setDelCa(int delCa) {
		this.delCa = delCa;
	}

	public int getTransNit() {
		return transNit;
	}

	public void setTransNit(int transNit) {
		this.transNit = transNit;
	}

	public int getTransSdt() {
		return transSdt;
	}

	public void setTransSdt(int transSdt) {
		this.transSdt = transSdt;
	}

	public int getTransBat() {
		return transBat;
	}

	public void setTransBat(int transBat) {
		this.transBat = transBat;
	}
	/**
	 * A listener added here is only told about valid bit rate changes, since no other setter fires
	 * an event.
	 */
	public void addPropertyChangeListener(PropertyChangeListener l){
		propertyInfo.addPropertyChangeListener(l);
	}
	public void removePropertyChangeListener(PropertyChangeListener l){
		propertyInfo.removePropertyChangeListener(l);
	}
	public void removeAllPropertyChangeListener(){
		propertyInfo.removeAllListener();
	}
}
