package cn.com.cysavo.netmgr.app.content.agent.content;

import java.beans.PropertyChangeListener;

/**
 * ATSC output settings with -1 meaning not reported. Only status, frequency, attenuation and valid
 * bit rate fire change events.
 */
public class AtscOutputInfo {

	/*
	 * 开关(-1 无效)
	 */
	private int status = -1;

	/*
	 * 射频频率(-1 无效)
	 */
	private int rfFrequency = -1;

	/*
	 * 调制(-1 无效)
	 */
	private int modulation = -1;

	/*
	 * 射频衰减量(-1 无效)
	 */
	private int rfAttenuation = -1;

	/*
	 * ASI-OUT工作端口模式(-1 无效)
	 */
	private int asiOutMode = -1;

	/*
	 * 有效码率(-1 无效)
	 */
	private int validBitRate = -1;

	private PropertyInfo propertyInfo = null;

	public AtscOutputInfo() {
		super();
		propertyInfo = new PropertyInfo();

	}

	/**
	 * @return the asiOutMode
	 */
	public int getAsiOutMode() {
		return asiOutMode;
	}

	/**
	 * @param asiOutMode
	 *            the asiOutMode to set
	 */
	public void setAsiOutMode(int asiOutMode) {
		// Plain assignment with no event, unlike the other setters here; listeners see no change
		// to asiOutMode or modulation.
		this.asiOutMode = asiOutMode;
	}

	/**
	 * @return the modulation
	 */
	public int getModulation() {
		return modulation;
	}

	/**
	 * @param modulation
	 *            the modulation to set
	 */
	public void setModulation(int modulation) {
		this.modulation = modulation;
	}

	/**
	 * @return the rfAttenuation
	 */
	public int getRfAttenuation() {
		return rfAttenuation;
	}

	/**
	 * @param rfAttenuation
	 *            the rfAttenuation to set
	 */
	public void setRfAttenuation(int rfAttenuation) {
		int oldVal = this.rfAttenuation;
		this.rfAttenuation = rfAttenuation;
		// The event name is prefixed with "atscOutput" so listeners shared with other output types
		// can tell the source apart.
		this.propertyInfo.firePropertyChanged(this, "atscOutputRfAttenuation", oldVal, rfAttenuation);
	}

	/**
	 * @return the rfFrequency
	 */
	public int getRfFrequency() {
		return rfFrequency;
	}

	/**
	 * @param rfFrequency
	 *            the rfFrequency to set
	 */
	public void setRfFrequency(int rfFrequency) {
		int oldVal = this.rfFrequency;
		this.rfFrequency = rfFrequency;
		this.propertyInfo.firePropertyChanged(this, "atscOutputFrequency", oldVal, rfFrequency);

	}

	/**
	 * @return the status
	 */
	public int getStatus() {
		return status;
	}

	/**
	 * @param status
	 *            the status to set
	 */
	public void setStatus(int status) {
		int oldVal = this.status;
		this.status = status;
		// Fires on every call, even when the value is unchanged; a listener must not assume a real
		// change.
		this.propertyInfo.firePropertyChanged(this, "atscOutputStatus", oldVal, status);
	}

	/**
	 * @return the validBitRate
	 */
	public int getValidBitRate() {
		return validBitRate;
	}

	/**
	 * @param validBitRate
	 *            the validBitRate to set
	 */
	public void setValidBitRate(int validBitRate) {
		int oldVal = this.validBitRate;
		this.validBitRate = validBitRate;
		this.propertyInfo.firePropertyChanged(this, "atscOutputValidBitRate", oldVal, validBitRate);
	}

	/**
	 * No remove method exists here, so a listener added stays attached for the object's lifetime.
	 */
	public void addPropertyChangeListener(PropertyChangeListener l) {
		propertyInfo.addPropertyChangeListener(l);
	}

}
