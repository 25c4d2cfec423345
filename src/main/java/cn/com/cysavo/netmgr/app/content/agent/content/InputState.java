/*
 * Holds one input stream's reported state (channel, total bitrate, valid bitrate and lock flag) as
 * mutable fields that default to zero and false, and defines value equality over those four
 * fields.
 */
package cn.com.cysavo.netmgr.app.content.agent.content;

/**
 * 输入码流信息
 *
 */
public class InputState{
	/**
	 * 输入码流所占通道
	 */
	private int channel = 0;
	/**
	 * 输入码流总码率
	 */
	private int totalBitrate = 0;
	/**
	 * 输入码流有效码率
	 */
	private int validBitRate = 0;
	/**
	 * 输入码流是否锁定，true表示锁定
	 */
	private boolean lock = false;
	
	public int getChannel() {
		return channel;
	}
	public void setChannel(int channel) {
		this.channel = channel;
	}
	public int getTotalBitrate() {
		return totalBitrate;
	}
	public void setTotalBitrate(int totalBitrate) {
		this.totalBitrate = totalBitrate;
	}
	public int getValidBitRate() {
		return validBitRate;
	}
	public void setValidBitRate(int validBitRate) {
		this.validBitRate = validBitRate;
	}
	public boolean isLock() {
		return lock;
	}
	public void setLock(boolean lock) {
		this.lock = lock;
	}
	
	/**
	 * Equal only when the other object is an InputState whose channel, lock flag, total bitrate
	 * and valid bitrate all match; null or any other type gives false.
	 */
	@Override
	public boolean equals(Object target) {
		if (target == null) {
			return false;
		}
		if (target instanceof  InputState) {
			try {
				InputState targetObj = (InputState)target;
				if (channel != targetObj.getChannel()) {
					return false;
				}
				if (lock != targetObj.isLock()) {
					return false;
				}
				if (totalBitrate != targetObj.getTotalBitrate()) {
					return false;
				}
				if (validBitRate != targetObj.getValidBitRate()) {
					return false;
				}
			} catch(Exception e) {
				return false;
			}
		} else {
			return false;
		}
		
		return true;
	}
}
