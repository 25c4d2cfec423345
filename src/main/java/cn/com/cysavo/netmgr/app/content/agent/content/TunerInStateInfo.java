package cn.com.cysavo.netmgr.app.content.agent.content;

import java.beans.PropertyChangeListener;

/**
 * Tuner输入状态信息类.
 */
public class TunerInStateInfo {
	/**
	 * 通道号.
	 */
	private int channel = -1;

	/**
	 * 槽是否锁定.
	 */
	private int lock = 0;

	/**
	 * 输入包长度.
	 */
	private int packageLength = -1;

	/**
	 * 总码率.
	 */
	private int totalBitRate = 0;

	/**
	 * 有效码率.
	 */
	private int validBitRate = 0;

	/**
	 * 信号强度
	 */
	private String strength = null;

	/**
	 * cn值
	 */
	private String cn = null;

	/**
	 * ber值
	 */
	private String ber = null;

	/**
	 * EbNo值
	 */
	private String ebNo = null;
	/**
	 * 输入类型
	 */
	private int inputType = -1;

	private int tsId = -1;
	/**
	 * 记录槽更改信息
	 */
	private PropertyInfo propertyInfo = null;

	/**
	 * 无参构造函数，使用默认通道号
	 */
	public TunerInStateInfo() {
		// Created in every constructor, so the setters that fire events never meet a null
		// propertyInfo.
		propertyInfo = new PropertyInfo();
	}

	/**
	 * 有参构造函数，设置通道号
	 * 
	 * @param channel
	 *            通道号
	 */
	public TunerInStateInfo(int channel) {
		// Calls the no-arg constructor first so the change notifier exists before the channel is
		// set.
		this();
		this.channel = channel;
	}

	/**
	 * 得到槽是否锁定
	 * 
	 * @return 锁定状态
	 */
	public int getLock() {
		return lock;
	}

	/**
	 * 设置槽是否锁定
	 * 
	 * @param lock
	 *            锁定状态
	 */
	public void setLock(int lock) {
		// An event fires only when the lock value really changes.
		if (lock != this.lock) {
			int oldLock = this.lock;
			this.lock = lock;
			propertyInfo.firePropertyChanged(this, "lock",
					Integer.valueOf(oldLock), Integer.valueOf(this.lock));
		}
	}

	/**
	 * 得到输入包长度
	 * 
	 * @return 输入包长度
	 */
	public int getPackageLength() {
		return packageLength;
	}

	/**
	 * 设置输入包长度
	 * 
	 * @param packageLength
	 *            输入包长度
	 */
	public void setPackageLength(int packageLength) {
		// -1 is treated as "no value": it is ignored and fires no event, so the field can never go
		// back to -1 once it is set.
		if (packageLength != -1) {
			int oldPackageLength = this.packageLength;
			this.packageLength = packageLength;
			propertyInfo.firePropertyChanged(this, "packageLength",
					Integer.valueOf(oldPackageLength), Integer
							.valueOf(this.packageLength));
		}
	}

	/**
	 * 得到总码率
	 * 
	 * @return 总码率
	 */
	public int getTotalBitRate() {
		return totalBitRate;
	}

	/**
	 * 设置总码率
	 * 
	 * @param totalBitRate
	 *            总码率
	 */
	public void setTotalBitRate(int totalBitRate) {
		// Zero or negative rates are stored as 0, and an event fires on every call, even when the
		// value is unchanged.
		if (totalBitRate <= 0) {
			totalBitRate = 0;
		}
		int oldTotalBitRate = this.totalBitRate;
		this.totalBitRate = totalBitRate;
		propertyInfo.firePropertyChanged(this, "totalBitRate", Integer
				.valueOf(oldTotalBitRate), Integer.valueOf(this.totalBitRate));
	}

	/**
	 * 得到有效码率
	 * 
	 * @return 有效码率
	 */
	public int getValidBitRate() {
		return validBitRate;
	}

	/**
	 * 设置有效码率
	 * 
	 * @param validBitRate
	 *            有效码率
	 */
	public void setValidBitRate(int validBitRate) {
		if (validBitRate <= 0) {
			validBitRate = 0;
		}
		int oldValidBitRate = this.validBitRate;
		this.validBitRate = validBitRate;
		propertyInfo.firePropertyChanged(this, "validBitRate", Integer
				.valueOf(oldValidBitRate), Integer.valueOf(this.validBitRate));
	}

	/**
	 * @return 返回 strength。
	 */
	public String getStrength() {
		return strength;
	}

	/**
	 * @param strength
	 *            要设置的 strength。
	 */
	public void setStrength(String strength) {
		// A null is ignored, so these string readings can never be cleared once set; any non-null
		// value fires an event, even an equal one.
		if (strength != null) {
			String oldStrength = this.strength;
			this.strength = strength;
			propertyInfo.firePropertyChanged(this, "strength", oldStrength,
					this.strength);
		}
	}

	/**
	 * @return 返回 cn。
	 */
	public String getCn() {
		return cn;
	}

	/**
	 * @param cn
	 *            要设置的 cn。
	 */
	public void setCn(String cn) {
		if (cn != null) {
			String oldCn = this.cn;
			this.cn = cn;
			propertyInfo.firePropertyChanged(this, "cn", oldCn,
					this.cn);
		}
	}

	/**
	 * @return 返回 ber。
	 */
	public String getBer() {
		return ber;
	}

	/**
	 * @param ber
	 *            要设置的 ber。
	 */
	public void setBer(String ber) {
		if (ber != null) {
			String oldBer = this.ber;
			this.ber = ber;
			propertyInfo.firePropertyChanged(this, "ber", oldBer,
					this.ber);
		}
	}

	/**
	 * @return 返回 ebNo。
	 */
	public String getEbNo() {
		return ebNo;
	}

	/**
	 * @param ebNo
	 *            要设置的 ebNo。
	 */
	public void setEbNo(String ebNo) {
		if (ebNo != null) {
			String oldEbNo = this.ebNo;
			this.ebNo = ebNo;
			propertyInfo.firePropertyChanged(this, "ebNo", oldEbNo,
					ebNo);
		}
	}

	/**
	 * @return 返回 channel。
	 */
	public int getChannel() {
		return channel;
	}

	/**
	 * @param channel
	 *            要设置的 channel。
	 */
	public void setChannel(int channel) {
		// The channel, tsId and inputType setters fire no events, so listeners never hear about
		// them.
		this.channel = channel;
	}

	/**
	 * @return 返回 tsId。
	 */
	public int getTsId() {
		return tsId;
	}

	/**
	 * @param tsId
	 *            要设置的 tsId。
	 */
	public void setTsId(int tsId) {
		this.tsId = tsId;
	}

	/**
	 * @return 返回 inputType。
	 */
	public int getInputType() {
		return inputType;
	}

	/**
	 * @param inputType
	 *            要设置的 inputType。
	 */
	public void setInputType(int inputType) {
		this.inputType = inputType;
	}

	/**
	 * 添加槽信息监听事件.
	 * 
	 * @param l
	 *            监听器
	 */
	public void addPropertyChangeListener(PropertyChangeListener l) {
		// Listeners receive the change events for lock, package length, rates and the signal
		// readings.
		propertyInfo.addPropertyChangeListener(l);
	}

	/**
	 * 删除槽信息监听事件.
	 * 
	 * @param l
	 *            监听器
	 */
	public void removePropertyChangeListener(PropertyChangeListener l) {
		propertyInfo.removePropertyChangeListener(l);
	}
}
