/*
 * Holds DVB-S2 parameters for this tuner type: LNB and satellite frequencies, symbol rate, LNB
 * voltage, the 22 kHz switch, DiSEqC value, demodulation and operation modes, pilot and roll-off
 * factor, plus the raw parameter bytes. Each int field starts at -1. Each setter assigns directly,
 * with no range check and no change event of its own.
 */
package cn.com.cysavo.netmgr.app.content.agent.content;

public class TunerS2BaiYiInputInfo {

	private int lnbFrequency = -1; // LNB工作需要的频率
	private int satelliteFrequency = -1; // 卫星的频率
	private int symbolRate = -1; // 符号率
	private int lnbVoltage = -1; // LNB电压
	private int lnb22KHz = -1; // LNB 22KHz开关
	private int disEqc = -1; // DisEqc值
	private int demodulatorMode = -1; // 解调模式
	private int operationMode = -1; // 工作模式
	private int pilot = -1; // 导频
	private int rollOffFactor = -1; // 滚降系数

	public int getDemodulatorMode() {
		return demodulatorMode;
	}

	public void setDemodulatorMode(int demodulatorMode) {
		this.demodulatorMode = demodulatorMode;
	}

	public int getLnb22KHz() {
		return lnb22KHz;
	}

	public void setLnb22KHz(int lnb22KHz) {
		this.lnb22KHz = lnb22KHz;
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

	public int getOperationMode() {
		return operationMode;
	}

	public void setOperationMode(int operationMode) {
		this.operationMode = operationMode;
	}

	public int getPilot() {
		return pilot;
	}

	public void setPilot(int pilot) {
		this.pilot = pilot;
	}

	public int getRollOffFactor() {
		return rollOffFactor;
	}

	public void setRollOffFactor(int rollOffFactor) {
		this.rollOffFactor = rollOffFactor;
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

	public int getDisEqc() {
		return disEqc;
	}

	public void setDisEqc(int disEqc) {
		this.disEqc = disEqc;
	}

	/* raw tuner parameter buffer read from the device (QTM2008) */
	private byte[] tunerBuffer = null;

	/**
	 * Returns the stored array reference, so a caller's changes to it show up here.
	 */
	public byte[] getTunerBuffer() {
		return tunerBuffer;
	}

	/**
	 * Keeps the caller's array as given, without copying; null is accepted.
	 */
	public void setTunerBuffer(byte[] tunerBuffer) {
		this.tunerBuffer = tunerBuffer;
	}
}
