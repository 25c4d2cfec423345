/*
 * Holds DVB-S2 parameters for this tuner type: LNB and satellite frequencies, symbol rate, LNB
 * voltage, the 22 kHz switch and DiSEqC value, plus the raw parameter bytes. Int fields start at
 * -1, and setters assign directly with no checks or events.
 */
package cn.com.cysavo.netmgr.app.content.agent.content;

public class TunerS2SamsungInputInfo {

	private int lnbFrequency = -1; // LNB工作需要的频率
	private int satelliteFrequency = -1; // 卫星的频率
	private int symbolRate = -1; // 符号率
	private int lnbVoltage = -1; // LNB电压
	private int lnb22KHz = -1; // LNB 22KHz开关
	private int disEqc = -1; // DisEqc值

	private byte[] tunerBuffer = null;

	public TunerS2SamsungInputInfo() {
	}

	public int getLnbFrequency() {
		return lnbFrequency;
	}

	public void setLnbFrequency(int lnbFrequency) {
		this.lnbFrequency = lnbFrequency;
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

	public int getLnbVoltage() {
		return lnbVoltage;
	}

	public void setLnbVoltage(int lnbVoltage) {
		this.lnbVoltage = lnbVoltage;
	}

	public int getLnb22KHz() {
		return lnb22KHz;
	}

	public void setLnb22KHz(int lnb22KHz) {
		this.lnb22KHz = lnb22KHz;
	}

	public int getDisEqc() {
		return disEqc;
	}

	public void setDisEqc(int disEqc) {
		this.disEqc = disEqc;
	}

	/**
	 * The buffer is stored and returned by reference, not copied, so both sides share one array.
	 */
	public byte[] getTunerBuffer() {
		return tunerBuffer;
	}

	public void setTunerBuffer(byte[] tunerBuffer) {
		this.tunerBuffer = tunerBuffer;
	}
}
