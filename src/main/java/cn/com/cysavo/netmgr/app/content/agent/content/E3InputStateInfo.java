/*
 * Holds one snapshot of an E3 input's state for a channel: lock, package length, total bit rate
 * and valid bit rate. Every field starts at -1 until its setter runs, and setters store values
 * without range checks.
 */
package cn.com.cysavo.netmgr.app.content.agent.content;

public class E3InputStateInfo {
	private int channel = -1;
	
	private int lock = -1;

	private int packageLength = -1;

	private int totalBitRate = -1;

	private int validBitRate = -1;

	public E3InputStateInfo() {
	}

	public int getChannel() {
		return channel;
	}

	public void setChannel(int channel) {
		this.channel = channel;
	}
	
	public int getLock() {
		return lock;
	}

	public void setLock(int lock) {
		this.lock = lock;
	}

	public int getPackageLength() {
		return packageLength;
	}

	public void setPackageLength(int packageLength) {
		this.packageLength = packageLength;
	}

	public int getTotalBitRate() {
		return totalBitRate;
	}

	public void setTotalBitRate(int totalBitRate) {
		this.totalBitRate = totalBitRate;
	}

	public int getValidBitRate() {
		return validBitRate;
	}

	public void setValidBitRate(int validBitRate) {
		this.validBitRate = validBitRate;
	}
}
