/*
 * Holds the settings of one ASI output channel, and every numeric field stays at -1 until it is
 * set. Only setOutValidBitRate notifies listeners, through the PropertyInfo created in the
 * constructor. The other setters assign silently.
 */
package cn.com.cysavo.netmgr.app.content.agentUDI4000MX.content;

import cn.com.cysavo.netmgr.app.content.agent.content.PropertyInfo;

import java.beans.PropertyChangeListener;

public class AsiOutputInfo {
	
	private int channel = -1;
	private int outTotalBitRate = -1;
	private int packageLength = -1;
	private int tsId = -1;
	private int originalNetworkId = -1;
	
	private int overflowThreshold = -1;
	private int outValidBitRate = -1;
	private int minimumOutBitRate = -1;
	private int outSource = -1;
	
	private PropertyInfo propertyInfo = null;
	
	/**
	 * Calls the no-argument constructor first so propertyInfo exists before the channel is stored.
	 */
	public AsiOutputInfo(int channel){
		this();
		this.channel = channel;
	}
	
	public AsiOutputInfo(){
		this.propertyInfo = new PropertyInfo();
	}

	public int getChannel() {
		return channel;
	}

	public void setChannel(int channel) {
		this.channel = channel;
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

	public int getTsId() {
		return tsId;
	}

	public void setTsId(int tsId) {
		this.tsId = tsId;
	}

	public int getOriginalNetworkId() {
		return originalNetworkId;
	}

	public void setOriginalNetworkId(int originalNetworkId) {
		this.originalNetworkId = originalNetworkId;
	}

	public int getOverflowThreshold() {
		return overflowThreshold;
	}

	public void setOverflowThreshold(int overflowThreshold) {
		this.overflowThreshold = overflowThreshold;
	}

	public int getOutValidBitRate() {
		return outValidBitRate;
	}

	/**
	 * Reads the old value before assigning so the event carries both old and new values. The event
	 * name is ASI_1_OUT_VALID_BIT_RATE whatever the channel.
	 */
	public void setOutValidBitRate(int outValidBitRate) {
		int old = this.outValidBitRate;
		this.outValidBitRate = outValidBitRate;
		this.propertyInfo.firePropertyChanged(this, UDI4000MXPropertyName.ASI_1_OUT_VALID_BIT_RATE, old, outValidBitRate);
	}

	public int getMinimumOutBitRate() {
		return minimumOutBitRate;
	}

	public void setMinimumOutBitRate(int minimumOutBitRate) {
		this.minimumOutBitRate = minimumOutBitRate;
	}

	public int getOutSource() {
		return outSource;
	}

	public void setOutSource(int outSource) {
		this.outSource = outSource;
	}
	
	/**
	 * Listeners added here receive only valid-bit-rate changes, because no other setter fires an
	 * event.
	 */
	public void addPropertyChangeListener(PropertyChangeListener l){
		this.propertyInfo.addPropertyChangeListener(l);
	}
	
	/**
	 * Drops every listener registered through addPropertyChangeListener on this instance.
	 */
	public void removeAllPropertyChangeListeners(){
		this.propertyInfo.removeAllListener();
	}
	
	
}
