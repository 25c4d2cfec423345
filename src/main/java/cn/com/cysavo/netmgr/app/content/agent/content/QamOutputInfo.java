/*
 * Holds the settings and live status of one QAM output channel as ints, each starting at -1. The
 * status, bit-rate, startup, transducer, TS sync and TS bit-rate setters fire a change event
 * through a per-instance PropertyInfo. Each event carries the old and new value under a fixed
 * property name. The remaining setters only assign. Listeners are added, removed or cleared
 * through methods that forward to the same PropertyInfo.
 */
package cn.com.cysavo.netmgr.app.content.agent.content;

import java.beans.PropertyChangeListener;

public class QamOutputInfo {

	/**
	 * A getter returns -1 until its setter has run, unless -1 itself was set.
	 */
	private int channel = -1;
	private int status = -1;
	private int source = -1;
	private int rfFrequency = -1;
	private int symbolRate = -1;
	private int constellation = -1;
	private int rfAttenuation = -1;
	private int modulation = -1;
	private int iqInversion = -1;
	private int ds3Protocol = -1;
	private int totalBitRate = -1;
	private int validBitRate = -1;
	private int startupStatus = -1;
	private int transducerStatus = -1;
	private int asiOutMode = -1;
	private PropertyInfo propertyInfo = null;
	/**
	 * The channel constructor chains here with this(), so listener support exists whichever
	 * constructor is used.
	 */
	public QamOutputInfo() {
		propertyInfo = new PropertyInfo();
	}
	/**
	 * The channel is set after this() runs, and it fires no event.
	 */
	public QamOutputInfo(int channel) {
		this();
		this.channel = channel;
	}
	
	public int getConstellation() {
		return constellation;
	}
	public void setConstellation(int constellation) {
		this.constellation = constellation;
	}
	public int getIqInversion() {
		return iqInversion;
	}
	public void setIqInversion(int iqInversion) {
		this.iqInversion = iqInversion;
	}
	public int getModulation() {
		return modulation;
	}
	public void setModulation(int modulation) {
		this.modulation = modulation;
	}
	public int getRfAttenuation() {
		return rfAttenuation;
	}
	public void setRfAttenuation(int rfAttenuation) {
		this.rfAttenuation = rfAttenuation;
	}
	public int getRfFrequency() {
		return rfFrequency;
	}
	public void setRfFrequency(int rfFrequency) {
		this.rfFrequency = rfFrequency;
	}
	public int getSource() {
		return source;
	}
	public void setSource(int source) {
		this.source = source;
	}
	public int getSymbolRate() {
		return symbolRate;
	}
	public void setSymbolRate(int symbolRate) {
		this.symbolRate = symbolRate;
	}
	public int getDs3Protocol() {
		return ds3Protocol;
	}
	public void setDs3Protocol(int ds3Protocol) {
		this.ds3Protocol = ds3Protocol;
	}
	public int getStatus() {
		return status;
	}
	/**
	 * The event carries the previous and the new value, as do the other setters that fire events.
	 */
	public void setStatus(int status) {
		int oldStatus = this.status;
		this.status = status;
		propertyInfo.firePropertyChanged(this, "qamOutputStatus", oldStatus, status);
	}
	public int getTotalBitRate() {
		return totalBitRate;
	}
	public void setTotalBitRate(int totalBitRate) {
		// The old value is read before assignment so the event can report both values.
		int oldTotalBitRate = this.totalBitRate;
		this.totalBitRate = totalBitRate;
		propertyInfo.firePropertyChanged(this,"qamOutputTotalBitRate",oldTotalBitRate,totalBitRate);
	}
	public int getValidBitRate() {
		return validBitRate;
	}
	public void setValidBitRate(int validBitRate) {
		int oldValidBitRate = this.validBitRate;
		this.validBitRate = validBitRate;
		propertyInfo.firePropertyChanged(this, "qamOutputValidBitRate", oldValidBitRate, validBitRate);
	}
	public int getChannel() {
		return channel;
	}
	public void setChannel(int channel) {
		this.channel = channel;
	}
	public int getStartupStatus() {
		return startupStatus;
	}
	public void setStartupStatus(int startupStatus) {
		int oldStartupStatus = this.startupStatus;
		this.startupStatus = startupStatus;
		propertyInfo.firePropertyChanged(this, "qamOutputStartupStatus", oldStartupStatus, startupStatus);
	}
	public int getTransducerStatus() {
		return transducerStatus;
	}
	public void setTransducerStatus(int transducerStatus) {
		int oldTransducerStatus = this.transducerStatus;
		this.transducerStatus = transducerStatus;
		// This name lacks the "Output" part the other event names carry, so a listener filtering
		// on names must use it exactly as written.
		propertyInfo.firePropertyChanged(this, "qamTransducerStatus", oldTransducerStatus, transducerStatus);
	}
	public int getAsiOutMode() {
		return asiOutMode;
	}
	public void setAsiOutMode(int asiOutMode) {
		this.asiOutMode = asiOutMode;
	}

	/* TS sync / TS overflow status and RF level of the DTM2008/QTM2008 QAM outputs */
	private int tsSyncStatus = -1;
	/**
	 * rfLevel, unlike the two status fields beside it, fires no event when set.
	 */
	private int tsBitRateStatus = -1;
	private int rfLevel = -1;
	public int getTsSyncStatus() {
		return tsSyncStatus;
	}
	public void setTsSyncStatus(int tsSyncStatus) {
		int oldTsSyncStatus = this.tsSyncStatus;
		this.tsSyncStatus = tsSyncStatus;
		propertyInfo.firePropertyChanged(this, "qamOutputTsSyncStatus", oldTsSyncStatus, tsSyncStatus);
	}
	public int getTsBitRateStatus() {
		return tsBitRateStatus;
	}
	public void setTsBitRateStatus(int tsBitRateStatus) {
		int oldTsBitRateStatus = this.tsBitRateStatus;
		this.tsBitRateStatus = tsBitRateStatus;
		propertyInfo.firePropertyChanged(this, "qamOutputTsBitRateStatus", oldTsBitRateStatus, tsBitRateStatus);
	}
	public int getRfLevel() {
		return rfLevel;
	}
	public void setRfLevel(int rfLevel) {
		this.rfLevel = rfLevel;
	}

	public void addPropertyChangeListener(PropertyChangeListener l) {
		propertyInfo.addPropertyChangeListener(l);
	}
	public void removePropertyChangeListener(PropertyChangeListener l) {
		propertyInfo.removePropertyChangeListener(l);
	}
	/**
	 * Drops every registered listener at once, where removePropertyChangeListener removes only the
	 * one given.
	 */
	public void removeAllPropertyChangeListeners() {
		propertyInfo.removeAllListener();
	}
	/**
	 * Fires through the same listener list with any source, name and values, including names no
	 * setter uses.
	 */
	public void firePropertyChanged(Object source,String propertyName,Object oldValue,Object newValue){
		propertyInfo.firePropertyChanged(source, propertyName, oldValue, newValue);
	}
	
}
