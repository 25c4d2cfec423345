/*
 * Holds DVB-S tuner parameters: an intermediate frequency plus the same LNB, satellite,
 * symbol-rate, voltage, 22 kHz and DiSEqC fields as the DVB-S2 holders, and the raw parameter
 * bytes. Int fields start at -1, and setters assign directly with no checks or events.
 */
package cn.com.cysavo.netmgr.app.content.agent.content;

public class TunerSInputInfo {

	private int intermediateFrequency = -1; // DVB-S Tuner的中频
	private int lnbFrequency = -1; // LNB工作需要的频率
	private int satelliteFrequency = -1; // 卫星的频率
	private int symbolRate = -1; // 符号率
	private int lnbVoltage = -1; // LNB电压
	private int lnb22KHz = -1; // LNB 22KHz开关
	private int disEqc = -1; // DisEqc值

	private byte[] tunerBuffer = null;

	public TunerSInputInfo() {
	}

	public int getDisEqc() {
		return disEqc;
	}

	public void setDisEqc(int disEqc) {
		this.disEqc = disEqc;
	}

	public int getLnb22KHz() {
		return lnb22KHz;
	}

	/**
	 * The parameter differs from the field only in letter case, so the assignment reaches the
	 * field without a this prefix.
	 */
	public void setLnb22KHz(int lnb22khz) {
		lnb22KHz = lnb22khz;
	}

	public int getLnbFrequency() {
		return lnbFrequency;
	}

	public void setLnbFrequency(int lnbFrequency) {
		this.lnbFrequency = lnbFrequency;
	}

	public int getLnbVoltage() {
		return lnbVoltage;
	}

	public void setLnbVoltage(int lnbVoltage) {
		this.lnbVoltage = lnbVoltage;
	}

	public int getSatelliteFrequency() {
		return satelliteFrequency;
	}

	public void setSatelliteFrequency(int satelliteFrequency) {
		this.satelliteFrequency = satelliteFrequency;
	}

	public int getSymbolRate() {
		return symbolRate;
	}

	public void setSymbolRate(int symbolRate) {
		this.symbolRate = symbolRate;
	}

	public int getIntermediateFrequency() {
		return intermediateFrequency;
	}

	public void setIntermediateFrequency(int intermediateFrequency) {
		this.intermediateFrequency = intermediateFrequency;
	}

	/**
	 * The buffer array is shared by reference, not copied.
	 */
	public byte[] getTunerBuffer() {
		return tunerBuffer;
	}

	public void setTunerBuffer(byte[] tunerBuffer) {
		this.tunerBuffer = tunerBuffer;
	}

}
