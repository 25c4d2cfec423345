/*
 * Holds the input tuning parameters of a 4000PM agent as plain ints, grouped by the field prefixes
 * s, c, t and s2, plus an input type. Every setter except setInputType stores its value. Then,
 * only when the inherited ui field is non-null, it logs the value at info level and forwards it to
 * the matching setter of a PM4000InputInfoPane. setUI only assigns the pane, so values set before
 * it are not sent and a newly attached pane must pull them through the getters. No setter checks
 * ranges or relations between fields; any int passed in is stored and forwarded.
 */
package cn.com.cysavo.netmgr.app.content.agent4000PM.contentModel;

import cn.com.cysavo.netmgr.app.content.AgentContentBean;
import cn.com.cysavo.netmgr.app.content.agent4000PM.contentui.PM4000InputInfoPane;
import cn.com.cysavo.netmgr.app.content.agent4000PM.interfaces.PM4000ContentBeanProducerIF;

import org.apache.log4j.Logger;

public class PM4000InputInfoBean extends AgentContentBean {
	
	private Logger logger = Logger.getLogger(getClass());
	/**
	 * Every int field starts at -1 and keeps it until its setter runs, so a getter returning -1
	 * gives either the initial value or an explicitly set -1.
	 */
	private int inputType = -1;
	private int sLnbFrequency = -1;
	private int sSatFrequency = -1;
	private int sSymbolRate = -1;
	private int sLnbVoltage = -1;
	private int sLnb22KHz = -1;
	private int cConstellation = -1;
	private int cCableFrequency = -1;
	private int cCableSymbolRate = -1;
	private int tTerFrequency = -1;
	private int s2LnbFrequency = -1;
	private int s2SatFrequency = -1;
	private int s2SymbolRate = -1;
	private int s2LnbVoltage = -1;
	private int s2Lnb22KHz = -1;
	private int s2DemodulatorMode = -1;
	private int s2OperationMode = -1;
	private int s2Pilot = -1;
	private int s2RollOffFactor = -1;
	
	/**
	 * Null when the no-argument constructor is used; getProducerIF then returns null.
	 */
	private PM4000ContentBeanProducerIF producerIF = null;
	public PM4000InputInfoBean(){
		super();
	}
	public PM4000InputInfoBean(PM4000ContentBeanProducerIF producerIF){
		super();
		this.producerIF = producerIF;
	}
	public int getCCableFrequency() {
		return cCableFrequency;
	}

	/**
	 * Like every forwarding setter here, the field is written before the pane is called, so a pane
	 * that reads the bean back through the getter during that call already sees the new value.
	 */
	public void setCCableFrequency(int cCableFrequency) {
		this.cCableFrequency = cCableFrequency;
		// Without this check a bean with no pane attached would throw a NullPointerException on
		// the pane call. The check lets the bean hold values before any pane exists.
		if(ui != null){
			// The message string is concatenated on each update before info is called, whether or
			// not info logging is enabled.
			logger.info("update 4000PM c cable frequency = " + cCableFrequency);
			((PM4000InputInfoPane)ui).setCCableFrequency(cCableFrequency);
		}
	}

	public int getCCableSymbolRate() {
		return cCableSymbolRate;
	}

	public void setCCableSymbolRate(int cCableSymbolRate) {
		this.cCableSymbolRate = cCableSymbolRate;
		if(ui != null){
			logger.info("update 4000PM c cable symbolRate = " + cCableSymbolRate);
			((PM4000InputInfoPane)ui).setCCableSymbolRate(cCableSymbolRate);
		}
	}

	public int getCConstellation() {
		return cConstellation;
	}

	public void setCConstellation(int constellation) {
		cConstellation = constellation;
		if(ui != null){
			logger.info("update 4000PM c constellation = " + constellation);
			((PM4000InputInfoPane)ui).setCConstellation(constellation);
		}
	}

	public int getInputType() {
		return inputType;
	}

	/**
	 * Stores only: unlike every other setter in this class, a change of input type is neither
	 * logged nor sent to the pane.
	 */
	public void setInputType(int inputType) {
		this.inputType = inputType;
	}

	public int getS2DemodulatorMode() {
		return s2DemodulatorMode;
	}

	/**
	 * The s2 setters mirror the s setters for LNB frequency, sat frequency, symbol rate, LNB
	 * voltage and 22KHz, and add four of their own. Each one forwards to the pane method of the
	 * same name.
	 */
	public void setS2DemodulatorMode(int s2DemodulatorMode) {
		this.s2DemodulatorMode = s2DemodulatorMode;
		if(ui != null){
			logger.info("update 4000PM s2 demodulator mode = " + s2DemodulatorMode);
			((PM4000InputInfoPane)ui).setS2DemodulatorMode(s2DemodulatorMode);
		}
	}

	public int getS2Lnb22KHz() {
		return s2Lnb22KHz;
	}

	public void setS2Lnb22KHz(int s2Lnb22KHz) {
		this.s2Lnb22KHz = s2Lnb22KHz;
		if(ui != null){
			logger.info("update 4000PM s2 lnb22KHz = " + s2Lnb22KHz);
			((PM4000InputInfoPane)ui).setS2Lnb22KHz(s2Lnb22KHz);
		}
	}

	public int getS2LnbFrequency() {
		return s2LnbFrequency;
	}

	public void setS2LnbFrequency(int s2LnbFrequency) {
		this.s2LnbFrequency = s2LnbFrequency;
		if(ui != null){
			logger.info("update 4000PM s2 lnb frequency = " + s2LnbFrequency);
			((PM4000InputInfoPane)ui).setS2LnbFrequency(s2LnbFrequency);
		}
	}

	public int getS2LnbVoltage() {
		return s2LnbVoltage;
	}

	public void setS2LnbVoltage(int s2LnbVoltage) {
		this.s2LnbVoltage = s2LnbVoltage;
		if(ui != null){
			logger.info("update 4000PM s2 lnb voltage = " + s2LnbVoltage);
			((PM4000InputInfoPane)ui).setS2LnbVoltage(s2LnbVoltage);
		}
	}

	public int getS2OperationMode() {
		return s2OperationMode;
	}

	public void setS2OperationMode(int s2OperationMode) {
		this.s2OperationMode = s2OperationMode;
		if(ui != null){
			logger.info("update 4000PM s2 operation mode = " + s2OperationMode);
			((PM4000InputInfoPane)ui).setS2OperationMode(s2OperationMode);
		}
	}

	public int getS2Pilot() {
		return s2Pilot;
	}

	public void setS2Pilot(int s2Pilot) {
		this.s2Pilot = s2Pilot;
		if(ui != null){
			logger.info("update 4000PM s2 pilot = " + s2Pilot);
			((PM4000InputInfoPane)ui).setS2Pilot(s2Pilot);
		}
	}

	public int getS2RollOffFactor() {
		return s2RollOffFactor;
	}

	public void setS2RollOffFactor(int s2RollOffFactor) {
		this.s2RollOffFactor = s2RollOffFactor;
		if(ui != null){
			logger.info("update 4000PM s2 roll Off factor = " + s2RollOffFactor);
			((PM4000InputInfoPane)ui).setS2RollOffFactor(s2RollOffFactor);
		}
	}

	public int getS2SatFrequency() {
		return s2SatFrequency;
	}

	public void setS2SatFrequency(int s2SatFrequency) {
		this.s2SatFrequency = s2SatFrequency;
		if(ui != null){
			logger.info("update 4000PM s2 sat frequency = " + s2SatFrequency);
			((PM4000InputInfoPane)ui).setS2SatFrequency(s2SatFrequency);
		}
	}

	public int getS2SymbolRate() {
		return s2SymbolRate;
	}

	public void setS2SymbolRate(int s2SymbolRate) {
		this.s2SymbolRate = s2SymbolRate;
		if(ui != null){
			logger.info("update 4000PM s2 symbolRate = " + s2SymbolRate);
			((PM4000InputInfoPane)ui).setS2SymbolRate(s2SymbolRate);
		}
	}

	public int getSLnb22KHz() {
		return sLnb22KHz;
	}

	public void setSLnb22KHz(int lnb22KHz) {
		sLnb22KHz = lnb22KHz;
		if(ui != null){
			logger.info("update 4000PM s lnb22KHz = " + lnb22KHz);
			((PM4000InputInfoPane)ui).setSLnb22KHz(lnb22KHz);
		}
	}

	public int getSLnbFrequency() {
		return sLnbFrequency;
	}

	public void setSLnbFrequency(int lnbFrequency) {
		sLnbFrequency = lnbFrequency;
		if(ui != null){
			logger.info("update 4000PM s lnb frequency = " + lnbFrequency);
			((PM4000InputInfoPane)ui).setSLnbFrequency(lnbFrequency);
		}
	}

	public int getSLnbVoltage() {
		return sLnbVoltage;
	}

	public void setSLnbVoltage(int lnbVoltage) {
		sLnbVoltage = lnbVoltage;
		if(ui != null){
			logger.info("update 4000PM s lnb voltage = " + lnbVoltage);
			((PM4000InputInfoPane)ui).setSLnbVoltage(lnbVoltage);
		}
	}

	public int getSSatFrequency() {
		return sSatFrequency;
	}

	public void setSSatFrequency(int satFrequency) {
		sSatFrequency = satFrequency;
		if(ui != null){
			logger.info("update 4000PM s sat frequency = " + satFrequency);
			((PM4000InputInfoPane)ui).setSSatFrequency(satFrequency);
		}
	}

	public int getSSymbolRate() {
		return sSymbolRate;
	}

	public void setSSymbolRate(int symbolRate) {
		sSymbolRate = symbolRate;
		if(ui != null){
			logger.info("update 4000PM s symbolRate = " + symbolRate);
			((PM4000InputInfoPane)ui).setSSymbolRate(symbolRate);
		}
	}

	public int getTTerFrequency() {
		return tTerFrequency;
	}

	/**
	 * Last forwarding setter; tTerFrequency is the only t-prefixed field.
	 */
	public void setTTerFrequency(int terFrequency) {
		tTerFrequency = terFrequency;
		if(ui != null){
			logger.info("update 4000PM t ter frequency = " + terFrequency);
			((PM4000InputInfoPane)ui).setTTerFrequency(terFrequency);
		}
	}
	
	/**
	 * Synchronized on this bean, and accepts only a PM4000InputInfoPane, which is the type every
	 * forwarding setter casts ui to.
	 */
	public synchronized void setUI(PM4000InputInfoPane ui) {
		this.ui = ui;
	}
	public PM4000ContentBeanProducerIF getProducerIF() {
		return producerIF;
	}
}
