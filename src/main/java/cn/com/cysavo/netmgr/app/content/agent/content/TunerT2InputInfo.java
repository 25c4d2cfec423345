package cn.com.cysavo.netmgr.app.content.agent.content;

/**
 * DVB-T2 Tuner输入信息: frequency, band width and multi PLP start at -1 until set.
 */
public class TunerT2InputInfo {
	/**
	 * Each field stays -1 until its setter is called. The setters take any int without a range
	 * check.
	 */
	private int frequency = -1;
	private int bandwidth = -1;
	private int multiPlp = -1;

	public void setFrequency(int frequency) {
		this.frequency = frequency;
	}

	public void setBandwidth(int bandwidth) {
		this.bandwidth = bandwidth;
	}

	public void setMultiPlp(int multiPlp) {
		this.multiPlp = multiPlp;
	}
}
