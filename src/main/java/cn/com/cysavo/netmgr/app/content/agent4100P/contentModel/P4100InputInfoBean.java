/*
 * Holds the input tuning parameters of a P4100 device for satellite, cable, terrestrial and a
 * second satellite front end, and keeps an attached pane in step. Every int starts at -1 until a
 * setter runs. Each setter except setInputType stores the value and then, only if the inherited ui
 * is non-null, logs it and calls the matching method on ui cast to P4100InputInfoPane. The
 * producer can only be set through the constructor.
 */
package cn.com.cysavo.netmgr.app.content.agent4100P.contentModel;

import cn.com.cysavo.netmgr.app.content.AgentContentBean;
import cn.com.cysavo.netmgr.app.content.agent4100P.contentui.P4100InputInfoPane;
import cn.com.cysavo.netmgr.app.content.agent4100P.interfaces.InputInfoBeanIF;
import cn.com.cysavo.netmgr.app.content.agent4100P.interfaces.P4100ContentBeanProducerIF;

/**
 * Keeps one flat set of fields for every front-end kind (satellite, cable, terrestrial, second
 * satellite) rather than one set per type, so fields for kinds other than the current inputType
 * keep their last values.
 */
public class P4100InputInfoBean extends AgentContentBean implements InputInfoBeanIF {
	/**
	 * Chooses which front end is in use, but setInputType only stores it, so the pane is not
	 * refreshed when it changes.
	 */
	private int inputType = -1;
	
	/**
	 * Satellite 1 parameters
	 */
	private int sLnbFrequency = -1;
	/**
	 * Satellite values are plain ints, and the bean does no range checks; whatever the caller
	 * passes is stored and forwarded unchanged.
	 */
	private int sSatFrequency = -1;
	private int sSymbolRate = -1;
	private int sLnbVoltage = -1;
	private int sLnb22KHz = -1;
	private int sDisEqc = -1;
	/**
	 * Cable parameters
	 */
	private int cConstellation = -1;
	/**
	 * Cable values; the frequency and symbol-rate setters forward to pane methods with "Cable" in
	 * their names.
	 */
	private int cFrequency = -1;
	private int cSymbolRate = -1;
	/**
	 * Terrestrial parameters
	 */
	private int tFrequency = -1;
	private int tBandWidth = -1;
	/**
	 * Satellite 2 parameters
	 */
	private int s2LnbFrequency = -1;
	/**
	 * Second-satellite values share the first satellite's fields' layout and add demodulator,
	 * operation mode, pilot and roll-off fields.
	 */
	private int s2SatFrequency = -1;
	private int s2SymbolRate = -1;	
	private int s2LnbVoltage = -1;
	private int s2Lnb22KHz = -1;
	private int s2DisEqc = -1;
	/**
	 * These four have no counterpart in the first satellite group, so only the s2 setters reach
	 * the matching pane methods.
	 */
	private int s2DemodulatorMode = -1;
	private int s2OperationMode = -1;
	private int s2Pilot = -1;
	private int s2RollOffFactor = -1;
	/**
	 * Producer supplying this bean's content
	 */
	private P4100ContentBeanProducerIF producerIF = null;
	/**
	 * Leaves producerIF null, and nothing else here can set it, so getProducerIF then returns
	 * null.
	 */
	public P4100InputInfoBean() {
		
	}
	
	public P4100InputInfoBean(P4100ContentBeanProducerIF producerIF) {
		this.producerIF = producerIF;
	}

	public int getCConstellation() {
		return cConstellation;
	}
	public void setCConstellation(int constellation) {
		cConstellation = constellation;
		// The pattern here repeats in the other setters: the field is updated even when no pane is
		// attached, so a pane attached later must read the getters to catch up.
		if (ui != null) {
			logger.info("update c constellation = " + constellation);
			((P4100InputInfoPane)ui).setCConstellation(constellation);
		}
	}
	public int getCFrequency() {
		return cFrequency;
	}
	/**
	 * Stores into cFrequency but calls setCCableFrequency on the pane; renaming either side must
	 * keep this pairing.
	 */
	public void setCFrequency(int frequency) {
		cFrequency = frequency;
		if (ui != null) {
			logger.info("update c frequency = " + frequency);
			((P4100InputInfoPane)ui).setCCableFrequency(frequency);
		}
	}
	public int getCSymbolRate() {
		return cSymbolRate;
	}
	public void setCSymbolRate(int symbolRate) {
		cSymbolRate = symbolRate;
		if (ui != null) {
			logger.info("update c symbolRate = " + symbolRate);
			((P4100InputInfoPane)ui).setCCableSymbolRate(symbolRate);
		}
	}


	public int getInputType() {
		return inputType;
	}


	/**
	 * Stores only: no log line and no pane call, unlike the other setters.
	 */
	public void setInputType(int inputType) {
		this.inputType = inputType;
	}
	
	public int getS2DemodulatorMode() {
		return s2DemodulatorMode;
	}

	public void setS2DemodulatorMode(int demodulatorMode) {
		s2DemodulatorMode = demodulatorMode;
		if (ui != null) {
			logger.info("update s2 demodulator mode = " + demodulatorMode);
			((P4100InputInfoPane)ui).setS2DemodulatorMode(demodulatorMode);
		}
	}

	public int getS2DisEqc() {
		return s2DisEqc;
	}

	public void setS2DisEqc(int disEqc) {
		s2DisEqc = disEqc;
		if (ui != null) {
			logger.info("update s2 disEqc = " + disEqc);
			((P4100InputInfoPane)ui).setS2DisEqc(disEqc);
		}
	}

	public int getS2SatFrequency() {
		return s2SatFrequency;
	}

	public void setS2SatFrequency(int satFrequency) {
		s2SatFrequency = satFrequency;
		if (ui != null) {
			logger.info("update s2 sat frequency = " + satFrequency);
			((P4100InputInfoPane)ui).setS2SatFrequency(satFrequency);
		}
	}

	public int getS2Lnb22KHz() {
		return s2Lnb22KHz;
	}

	/**
	 * The parameter named lnb22km is stored in s2Lnb22KHz and passed to setS2Lnb22KHz unchanged.
	 */
	public void setS2Lnb22KHz(int lnb22km) {
		s2Lnb22KHz = lnb22km;
		if (ui != null) {
			logger.info("update s2 lnb 22KHz = " + lnb22km);
			((P4100InputInfoPane)ui).setS2Lnb22KHz(lnb22km);
		}
	}

	public int getS2LnbFrequency() {
		return s2LnbFrequency;
	}

	public void setS2LnbFrequency(int lnbFrequency) {
		s2LnbFrequency = lnbFrequency;
		if (ui != null) {
			logger.info("update s2 lnb frequency = " + lnbFrequency);
			((P4100InputInfoPane)ui).setS2LnbFrequency(lnbFrequency);
		}
	}

	public int getS2LnbVoltage() {
		return s2LnbVoltage;
	}

	public void setS2LnbVoltage(int lnbVoltage) {
		s2LnbVoltage = lnbVoltage;
		if (ui != null) {
			logger.info("update s2 lnb voltage = " + lnbVoltage);
			((P4100InputInfoPane)ui).setS2LnbVoltage(lnbVoltage);
		}
	}

	public int getS2OperationMode() {
		return s2OperationMode;
	}

	public void setS2OperationMode(int operationMode) {
		s2OperationMode = operationMode;
		if (ui != null) {
			logger.info("update s2 operation mode = " + operationMode);
			((P4100InputInfoPane)ui).setS2OperationMode(operationMode);
		}
	}

	public int getS2Pilot() {
		return s2Pilot;
	}

	public void setS2Pilot(int pilot) {
		s2Pilot = pilot;
		if (ui != null) {
			logger.info("update s2 pilot = " + pilot);
			((P4100InputInfoPane)ui).setS2Pilot(pilot);
		}
	}

	public int getS2RollOffFactor() {
		return s2RollOffFactor;
	}

	public void setS2RollOffFactor(int rollOffFactor) {
		s2RollOffFactor = rollOffFactor;
		if (ui != null) {
			logger.info("update s2 roll off factor = " + rollOffFactor);
			((P4100InputInfoPane)ui).setS2RollOffFactor(rollOffFactor);
		}
	}

	public int getS2SymbolRate() {
		return s2SymbolRate;
	}

	public void setS2SymbolRate(int symbolRate) {
		s2SymbolRate = symbolRate;
		if (ui != null) {
			logger.info("update s2 symbol rate = " + symbolRate);
			((P4100InputInfoPane)ui).setS2SymbolRate(symbolRate);
		}
	}

	public int getSDisEqc() {
		return sDisEqc;
	}

	public void setSDisEqc(int disEqc) {
		sDisEqc = disEqc;
		if (ui != null) {
			logger.info("update s disEqc = " + disEqc);
			((P4100InputInfoPane)ui).setSDisEqc(disEqc);
		}
	}

	public int getSSatFrequency() {
		return sSatFrequency;
	}

	public void setSSatFrequency(int satFrequency) {
		sSatFrequency = satFrequency;
		if (ui != null) {
			logger.info("update s sat frequency = " + satFrequency);
			((P4100InputInfoPane)ui).setSSatFrequency(satFrequency);
		}
	}

	public int getSLnb22KHz() {
		return sLnb22KHz;
	}

	/**
	 * Same pattern as the s2 variant: the value goes into sLnb22KHz and on to the pane's
	 * setSLnb22KHz.
	 */
	public void setSLnb22KHz(int lnb22km) {
		sLnb22KHz = lnb22km;
		if (ui != null) {
			logger.info("update s lnb 22KHz = " + lnb22km);
			((P4100InputInfoPane)ui).setSLnb22KHz(lnb22km);
		}
	}

	public int getSLnbFrequency() {
		return sLnbFrequency;
	}

	public void setSLnbFrequency(int lnbFrequency) {
		sLnbFrequency = lnbFrequency;
		if (ui != null) {
			logger.info("update s lnb frequency = " + lnbFrequency);
			((P4100InputInfoPane)ui).setSLnbFrequency(lnbFrequency);
		}
	}

	public int getSLnbVoltage() {
		return sLnbVoltage;
	}

	public void setSLnbVoltage(int lnbVoltage) {
		sLnbVoltage = lnbVoltage;
		if (ui != null) {
			logger.info("update s lnb voltage = " + lnbVoltage);
			((P4100InputInfoPane)ui).setSLnbVoltage(lnbVoltage);
		}
	}

	public int getSSymbolRate() {
		return sSymbolRate;
	}

	public void setSSymbolRate(int symbolRate) {
		sSymbolRate = symbolRate;
		if (ui != null) {
			logger.info("update s symbolRate = " + symbolRate);
			((P4100InputInfoPane)ui).setSSymbolRate(symbolRate);
		}
	}

	public int getTBandWidth() {
		return tBandWidth;
	}

	public void setTBandWidth(int bandWidth) {
		tBandWidth = bandWidth;
		if (ui != null) {
			logger.info("update t band width = " + bandWidth);
			((P4100InputInfoPane)ui).setTBandWidth(bandWidth);
		}
	}

	public int getTFrequency() {
		return tFrequency;
	}

	/**
	 * Like the other pane calls, this one throws ClassCastException if ui holds something other
	 * than a P4100InputInfoPane.
	 */
	public void setTFrequency(int frequency) {
		tFrequency = frequency;
		if (ui != null) {
			logger.info("update t frequency = " + frequency);
			((P4100InputInfoPane)ui).setTFrequency(frequency);
		}
	}

	public P4100ContentBeanProducerIF getProducerIF() {
		return producerIF;
	}
	
}
