package cn.com.cysavo.netmgr.app.content.agent.content;

/**
 * Plain holder for cable tuner input; the three numbers start at -1 and the buffer at null until
 * set.
 */
public class TunerCInputInfo {
	/**
	 * 用户输入的频率
	 */
	private int cableFrequency = -1;
	/**
	 * 用户输入的quadrature amplitude modulation
	 */
	private int constellation = -1;
	/**
	 * symbol rate
	 */
	private int symbolRate = -1;

	/**
	 * tuner的输入buffer数据
	 */
	private byte[] tunerBuffer = null;

	/**
	 * @return 返回 cableFrequency。
	 */
	public int getCableFrequency() {
		return cableFrequency;
	}

	/**
	 * @param cableFrequency
	 *            要设置的 cableFrequency。
	 */
	public void setCableFrequency(int cableFrequency) {
		this.cableFrequency = cableFrequency;
	}

	/**
	 * @return 返回 constellation。
	 */
	public int getConstellation() {
		return constellation;
	}

	/**
	 * @param constellation
	 *            要设置的 constellation。
	 */
	public void setConstellation(int constellation) {
		this.constellation = constellation;
	}

	/**
	 * @return 返回 symbolRate。
	 */
	public int getSymbolRate() {
		return symbolRate;
	}

	/**
	 * @param symbolRate
	 *            要设置的 symbolRate。
	 */
	public void setSymbolRate(int symbolRate) {
		this.symbolRate = symbolRate;
	}

	/**
	 * @return 返回 tunerBuffer。
	 */
	public byte[] getTunerBuffer() {
		// The array itself is returned and stored, so changes by the caller show up in this
		// object.
		return tunerBuffer;
	}

	/**
	 * @param tunerBuffer
	 *            要设置的 tunerBuffer。
	 */
	public void setTunerBuffer(byte[] tunerBuffer) {
		this.tunerBuffer = tunerBuffer;
	}

}
