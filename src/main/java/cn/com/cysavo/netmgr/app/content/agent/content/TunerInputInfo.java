/*
 * Holds the state of one tuner input: its channel, input type, read and configured bit rates, and
 * one parameter object per tuner standard. The setters for the DVB-C, DVB-S, DVB-T and both DVB-S2
 * objects, and for the two bit rates, keep the previous value, store the new one and then fire a
 * change event. That event goes through one PropertyInfo, built in the no-argument constructor,
 * which the add and remove listener methods also use. Channel and input type change without an
 * event. The DVB-T2 object is created up front and only exposed through its getter.
 */
package cn.com.cysavo.netmgr.app.content.agent.content;

import java.beans.PropertyChangeListener;

public class TunerInputInfo {

	/**
	 * All four numeric fields start at -1 until a setter assigns them.
	 */
	private int channel = -1; // Tuner输入通道
	private int inputType = -1; // Tuner输入类型
	private int validBitRate = -1; // Tuner实际读取码率
	private int totalBitRate = -1; // Tuner配置的码率

	private TunerCInputInfo tunerCInfo = null; // DVB-C Tuner输入信息
	private TunerSInputInfo tunerSInfo = null; // DVB-S Tuner输入信息
	private TunerTInputInfo tunerTInfo = null; // DVB-T Tuner输入信息
	private TunerT2InputInfo tunerT2Info = new TunerT2InputInfo(); // DVB-T2 Tuner输入信息

	private TunerS2BaiYiInputInfo tunerS24BaiYiInputInfo = null; // BaiYi DVB-S2 Tuner输入信息
	private TunerS2SamsungInputInfo tunerS24SamsungInputInfo = null; // 三星DVB-S2 Tuner输入信息

	private PropertyInfo propertyInfo = null;

	/**
	 * Each instance gets its own PropertyInfo here, and the channel constructor calls this one
	 * first so the firing setters never find it null.
	 */
	public TunerInputInfo() {
		this.propertyInfo = new PropertyInfo();
	}

	public TunerInputInfo(int channel) {
		this();
		this.channel = channel;
	}

	/**
	 * Fires no change event, unlike the parameter and bit-rate setters.
	 */
	public void setChannel(int channel) {
		this.channel = channel;
	}

	public int getInputType() {
		return inputType;
	}

	public void setInputType(int inputType) {
		this.inputType = inputType;
	}

	public TunerCInputInfo getTunerCInfo() {
		return tunerCInfo;
	}

	public void setTunerCInfo(TunerCInputInfo tunerCInfo) {
		TunerCInputInfo oldValue = this.tunerCInfo;
		this.tunerCInfo = tunerCInfo;
		// The previous value is kept before assignment so the event carries the old and new objects.
		this.propertyInfo.firePropertyChanged(this, "tunerCInfo", (Object) oldValue, (Object) tunerCInfo);
	}

	public TunerSInputInfo getTunerSInfo() {
		return tunerSInfo;
	}

	public void setTunerSInfo(TunerSInputInfo tunerSInfo) {
		TunerSInputInfo oldValue = this.tunerSInfo;
		this.tunerSInfo = tunerSInfo;
		this.propertyInfo.firePropertyChanged(this, "tunerSInfo", (Object) oldValue, (Object) tunerSInfo);
	}

	public TunerTInputInfo getTunerTInfo() {
		return tunerTInfo;
	}

	public void setTunerTInfo(TunerTInputInfo tunerTInfo) {
		TunerTInputInfo oldValue = this.tunerTInfo;
		this.tunerTInfo = tunerTInfo;
		this.propertyInfo.firePropertyChanged(this, "tunerTInfo", (Object) oldValue, (Object) tunerTInfo);
	}

	public TunerT2InputInfo getTunerT2InputInfo() {
		return tunerT2Info;
	}

	public int getChannel() {
		return channel;
	}

	public TunerS2SamsungInputInfo getTunerS24SamsungInputInfo() {
		return tunerS24SamsungInputInfo;
	}

	public void setTunerS24SamsungInputInfo(TunerS2SamsungInputInfo tunerS24SamsungInputInfo) {
		TunerS2SamsungInputInfo oldValue = this.tunerS24SamsungInputInfo;
		this.tunerS24SamsungInputInfo = tunerS24SamsungInputInfo;
		// The previous reference is kept before assignment so the event carries the old and new values.
		this.propertyInfo.firePropertyChanged(this, "tunerS24SamsungInputInfo", (Object) oldValue,
				(Object) tunerS24SamsungInputInfo);
	}

	public TunerS2BaiYiInputInfo getTunerS24BaiYiInputInfo() {
		return tunerS24BaiYiInputInfo;
	}

	/**
	 * The event name spells Baiyi with a lowercase y, unlike the field and accessor names, so
	 * listeners must compare against that exact string.
	 */
	public void setTunerS24BaiYiInputInfo(TunerS2BaiYiInputInfo tunerS24BaiYiInputInfo) {
		TunerS2BaiYiInputInfo oldValue = this.tunerS24BaiYiInputInfo;
		this.tunerS24BaiYiInputInfo = tunerS24BaiYiInputInfo;
		this.propertyInfo.firePropertyChanged(this, "tunerS24BaiyiInputInfo", (Object) oldValue,
				(Object) tunerS24BaiYiInputInfo);
	}

	public int getValidBitRate() {
		return validBitRate;
	}

	/**
	 * Published as tunerInputValidBitRate with both ints boxed; moving from -1 to 3500 reports old
	 * -1 and new 3500.
	 */
	public void setValidBitRate(int validBitRate) {
		int oldValidBitRate = this.validBitRate;
		this.validBitRate = validBitRate;
		this.propertyInfo.firePropertyChanged(this, "tunerInputValidBitRate", (Object) oldValidBitRate, (Object) validBitRate);
	}

	public int getTotalBitRate() {
		return totalBitRate;
	}

	/**
	 * Published as tunerInputTotalBitRate, with old and new values boxed the same way.
	 */
	public void setTotalBitRate(int totalBitRate) {
		int oldTotalBitRate = this.totalBitRate;
		this.totalBitRate = totalBitRate;
		this.propertyInfo.firePropertyChanged(this, "tunerInputTotalBitRate", (Object) oldTotalBitRate, (Object) totalBitRate);
	}

	/**
	 * Listeners attach to the shared PropertyInfo and receive every event fired by the setters
	 * above.
	 */
	public void addPropertyChangeListener(PropertyChangeListener l) {
		this.propertyInfo.addPropertyChangeListener(l);
	}

	public void removePropertyChangeListener(PropertyChangeListener l) {
		this.propertyInfo.removePropertyChangeListener(l);
	}
}
