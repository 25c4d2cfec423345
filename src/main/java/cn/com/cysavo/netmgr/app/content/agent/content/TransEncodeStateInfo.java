package cn.com.cysavo.netmgr.app.content.agent.content;

/**
 * 转码状态类.
 */
public class TransEncodeStateInfo {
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
	 * 无参构造函数，使用默认通道号
	 */
	public TransEncodeStateInfo() {
	}

	/**
	 * 有参构造函数，设置通道号
	 * 
	 * @param channel
	 *            通道号
	 */
	public TransEncodeStateInfo(int channel) {
		// Without this constructor the channel stays -1, and the package length stays -1 until it
		// is set.
		this.channel = channel;
	}

	/**
	 * 得到通道号
	 * 
	 * @return 通道号
	 */
	public int getChannel() {
		return channel;
	}

	/**
	 * 设置通道号
	 * 
	 * @param channel
	 *            通道号
	 */
	public void setChannel(int channel) {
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
		// Unlike the tuner state class, setters here fire no change events and do not clamp
		// values.
		this.lock = lock;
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
		this.totalBitRate = totalBitRate;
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
		this.validBitRate = validBitRate;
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
		this.packageLength = packageLength;
	}
	
	
}
