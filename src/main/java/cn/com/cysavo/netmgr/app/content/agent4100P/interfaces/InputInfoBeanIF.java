package cn.com.cysavo.netmgr.app.content.agent4100P.interfaces;

import javax.swing.JPanel;

/**
 * The input bean as P4100InputInfoPane reads it: the input type and the S, C, T and S2 tuner
 * values. P4100InputInfoBean, PM4001InputInfoBean and P4001InputInfoBean hold the same values, so
 * the one pane (and its PM4001 / P4001 subclasses) shows each of them.
 */
public interface InputInfoBeanIF {
	public void setUI(JPanel ui);
	/**
	 * P4100UiFactory masks this to the low 16 bits before choosing a pane, and a value of -1 gets
	 * no input pane.
	 */
	public int getInputType();
	public int getCConstellation();
	/**
	 * These tuner values are ints, while the pane getters used when sending return frequencies and
	 * symbol rates as Strings.
	 */
	public int getCFrequency();
	public int getCSymbolRate();
	public int getS2DemodulatorMode();
	public int getS2DisEqc();
	public int getS2SatFrequency();
	public int getS2Lnb22KHz();
	public int getS2LnbFrequency();
	public int getS2LnbVoltage();
	public int getS2OperationMode();
	public int getS2Pilot();
	public int getS2RollOffFactor();
	public int getS2SymbolRate();
	public int getSDisEqc();
	public int getSSatFrequency();
	public int getSLnb22KHz();
	public int getSLnbFrequency();
	public int getSLnbVoltage();
	public int getSSymbolRate();
	public int getTBandWidth();
	public int getTFrequency();
}
