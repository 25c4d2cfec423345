package cn.com.cysavo.netmgr.app.content.agent.content;

/**
 * DVB-T Tuner输入信息: frequency and band width start at -1, the buffer at null until set.
 */
public class TunerTInputInfo {
	/**
	 * 用户输入的频率
	 */
	private int frequency = -1;
	/**
	 * 带宽
	 */
	private int bandWidth = -1;
	/**
	 * tuner的输入buffer数据
	 */
	private byte[] tunerBuffer = null;

	public int getFrequency() {
		return frequency;
	}

	public void setFrequency(int frequency) {
		this.frequency = frequency;
	}

	public int getBandWidth() {
		return bandWidth;
	}

	public void setBandWidth(int bandWidth) {
		this.bandWidth = bandWidth;
	}

	public byte[] getTunerBuffer() {
		return tunerBuffer;
	}

	/**
	 * The array reference is stored and returned as given, without a copy. Changes the caller
	 * makes to it later show through getTunerBuffer.
	 */
	public void setTunerBuffer(byte[] tunerBuffer) {
		this.tunerBuffer = tunerBuffer;
	}
}
