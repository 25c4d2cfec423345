/*
 * Holds the settings and status of one multiplexer output channel: switches, bit rates, packet
 * length, A/V sync offset, a raw status buffer and the chosen NIT. It also holds a per-channel
 * program list and table header, both created with it. Every int setting starts at -1 until a
 * setter stores a value. Only the valid output bit rate notifies listeners; every other setter
 * stores its value silently. Some accessors exist twice under two names and reach the same field.
 */
package com.obrinia.tsdump.program;

import cn.com.cysavo.netmgr.app.content.agent.content.PropertyInfo;

import java.beans.PropertyChangeListener;

public class MuxOutInfo {

	
	/**
	 * Output channel number; the channel constructor also copies it into the program list and the
	 * table header.
	 */
	private int channel = -1;
		
	/*复用输出开关，单独调节*/
	private int muxSwitch = -1;
	/*输出码率*/
	private int outBitRate = -1;
	/*输出有效码率*/
	private int outValidBitRate = -1;
	/*去加密*/
	private int delCa = -1;
	/*nit转发开关*/
	private int transNit = -1;
	/*sdt转发开关*/
	private int transSdt = -1;
	/*发送bat表*/
	private int transBat = -1;
	/*输出总码率*/
	private int outTotalBitRate = -1;
	/*输出包长*/
	private int packageLength = -1;
	/*音视频同步偏移*/
	private int avSyncOffset = -1;
	/*复用项状态*/
	private byte[] muxItemsStatusBuffer = null;
	
	//在nit列表中选择前台发送的那张nit表
	private String nitActualTable = null; 
	/**
	 * Created by the no-argument constructor, so it is non-null unless a setter later replaces it
	 * with null.
	 */
	private MuxOutChnProgramInfo muxOutChnProgramInfo = null;
	
	private MuxOutTableHeaderInfo outTableHeader = null;
	
	//for props observe
	private PropertyInfo propertyInfo = null;
	
	
	/**
	 * Creates the program list, table header and listener registry; the channel constructor goes
	 * through here too, so none of these is null right after construction.
	 */
	public MuxOutInfo() {
		super();
		muxOutChnProgramInfo = new MuxOutChnProgramInfo();
		outTableHeader = new MuxOutTableHeaderInfo();
		propertyInfo = new PropertyInfo();
	}
	
	/**
	 * Calls this() first so the children exist before the channel is pushed into them. A later
	 * setChannel changes only this object's field, not the children's.
	 */
	public MuxOutInfo(int outChannel) {
		this();
		this.channel = outChannel;
		this.muxOutChnProgramInfo.setOutChannel(outChannel);
		this.outTableHeader.setOutChannel(outChannel);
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
		// The old value is captured before the overwrite so listeners receive both the previous
		// and the new value, under the property name muxOutputValidBitRate.
		int oldValidBitRate = this.outValidBitRate;
		this.outValidBitRate = outValidBitRate;
		this.propertyInfo.firePropertyChanged(this, "muxOutputValidBitRate", oldValidBitRate, outValidBitRate);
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
	 * Listeners registered here hear only about the valid bit rate, the one property this class
	 * fires.
	 */
	public void addPropertyChangeListener(PropertyChangeListener l){
		this.propertyInfo.addPropertyChangeListener(l);
	}
	
	public void removePropertyChangeListener(PropertyChangeListener l){
		this.propertyInfo.removePropertyChangeListener(l);
	}
	
	public void removeAllPropertyChangeListener(){
		this.propertyInfo.removeAllListener();
	}

	public String getNitActualTable() {
		return nitActualTable;
	}

	public void setNitActualTable(String nitActualTable) {
		this.nitActualTable = nitActualTable;
	}
	
	

	/**
	 * The same header as getOutTableHeader, under the name the other device generation uses.
	 */
	public MuxOutTableHeaderInfo getMuxOutTableHeaderInfo() {
		return outTableHeader;
	}

	/**
	 * Replaces the same field as setOutTableHeader.
	 */
	public void setMuxOutTableHeaderInfo(MuxOutTableHeaderInfo outTableHeader) {
		this.outTableHeader = outTableHeader;
	}

	/**
	 * The same switch as getDelCa (去加密), under the name the other device generation uses.
	 */
	public int getRemoveCA() {
		return delCa;
	}

	/**
	 * Writes the same field as setDelCa.
	 */
	public void setRemoveCA(int removeCA) {
		this.delCa = removeCA;
	}

	public int getOutTotalBitRate() {
		return outTotalBitRate;
	}

	public void setOutTotalBitRate(int outTotalBitRate) {
		this.outTotalBitRate = outTotalBitRate;
	}

	public int getPackageLength() {
		return packageLength;
	}

	public void setPackageLength(int packageLength) {
		this.packageLength = packageLength;
	}

	public int getAvSyncOffset() {
		return avSyncOffset;
	}

	public void setAvSyncOffset(int avSyncOffset) {
		this.avSyncOffset = avSyncOffset;
	}

	/**
	 * Returns the stored array itself, so changes the caller makes to it show here.
	 */
	public byte[] getMuxItemsStatusBuffer() {
		return muxItemsStatusBuffer;
	}

	public void setMuxItemsStatusBuffer(byte[] muxItemsStatusBuffer) {
		this.muxItemsStatusBuffer = muxItemsStatusBuffer;
	}
}
