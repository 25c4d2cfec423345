/*
 * Live state of an IP input (lock, packet length, total bit rate, link status, TS id) that
 * notifies listeners through its own PropertyInfo helper. Each setter except setTsId stores the
 * value and fires an event named after the field only when it differs from the stored one. Because
 * fields start at -1, a first reading of 0 still fires.
 */
package cn.com.cysavo.netmgr.app.content.agent.content;

import java.beans.PropertyChangeListener;

/**
 * 输入状态信息
 */
public class IpInStateInfo {

	/**
	 * 锁定 状态
	 */
	private int lock;

	/**
	 * 打包长度
	 */
	private int packageLength;

	/**
	 * 总码流
	 */
	private int totalBitRate;

	/**
	 * IP链路状态
	 */
	private int linkStatus;

	/**
	 * ts流ID
	 */
	private int tsId;

	private PropertyInfo propertyInfo = null;

	public IpInStateInfo() {

		lock = -1;
		packageLength = -1;

		totalBitRate = -1;
		linkStatus = -1;

		tsId = -1;

		propertyInfo = new PropertyInfo();
	}

	public int getLock() {
		return lock;
	}

	public void setLock(int lock) {

		if (lock != this.lock) {
			int oldLock = this.lock;
			this.lock = lock;
			propertyInfo.firePropertyChanged(this, "lock", oldLock, lock);
		}
	}

	public int getPackageLength() {
		return packageLength;
	}

	public void setPackageLength(int packageLength) {
		if (packageLength != this.packageLength) {
			int oldPackageLength = this.packageLength;
			this.packageLength = packageLength;
			propertyInfo.firePropertyChanged(this, "packageLength",
					oldPackageLength, packageLength);
		}
	}

	public int getTotalBitRate() {
		return totalBitRate;
	}

	public void setTotalBitRate(int totalBitRate) {
		// Non-positive rates are stored as 0. From -1, setTotalBitRate(-5) stores 0 and fires. A
		// later setTotalBitRate(-3) also becomes 0, matches the stored value, and fires nothing.
		if (totalBitRate <= 0) totalBitRate = 0; // 负数码流按0处理

		if (totalBitRate != this.totalBitRate) {
			int oldTotalBitRate = this.totalBitRate;
			this.totalBitRate = totalBitRate;
			propertyInfo.firePropertyChanged(this, "totalBitRate",
					oldTotalBitRate, totalBitRate);
		}
	}

	public int getLinkStatus() {
		return linkStatus;
	}

	public void setLinkStatus(int linkStatus) {

		if (linkStatus != this.linkStatus) {
			int oldLinkStatus = this.linkStatus;
			this.linkStatus = linkStatus;
			propertyInfo.firePropertyChanged(this, "linkStatus",
					oldLinkStatus, linkStatus);
		}
	}

	public int getTsId() {
		return tsId;
	}

	/**
	 * No comparison or event here, so listeners never hear of a TS id change.
	 */
	public void setTsId(int tsId) {
		this.tsId = tsId;
	}

	public void addPropertyChangeListener(PropertyChangeListener l) {
		propertyInfo.addPropertyChangeListener(l);
	}

	public void removePropertyChangeListener(PropertyChangeListener l) {
		propertyInfo.removePropertyChangeListener(l);
	}
}
