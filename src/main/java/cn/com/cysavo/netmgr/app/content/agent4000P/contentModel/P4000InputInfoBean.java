/*
 * Holds the input tuning parameters reported for a device, in four sets by field-name prefix (s,
 * c, t and s2) plus an input type. Every value starts at -1. Each setter except setInputType
 * stores its value. When a P4000InputInfoPane is attached through setUI, it also logs the value
 * and pushes just that value to the pane. setSLnbFrequency also hands the whole bean to the pane.
 * The producer passed in is only stored and returned.
 */
package cn.com.cysavo.netmgr.app.content.agent4000P.contentModel;

import cn.com.cysavo.netmgr.app.content.AgentContentBean;
import cn.com.cysavo.netmgr.app.content.agent4000P.contentui.P4000InputInfoPane;

public class P4000InputInfoBean extends AgentContentBean {
	/**
	 * Changed by setInputType without any log line or pane call, unlike the tuning fields below.
	 */
	private int inputType=-1;
	/**
	 * Like every field here, starts at -1, so a getter called before the first update for that
	 * field returns -1.
	 */
	private int sLnbFrequency=-1;
	private int sSatFrequency=-1;
	private int sSymbolRate=-1;
	private int sLnbVoltage=-1;
	private int sLnb22KHz=-1;
	private int sDisEqc=-1;
	private int cConstellation=-1;
	private int cCableFrequency=-1;
	private int cCableSymbolRate=-1;
	private int tTerFrequency=-1;
	private int tBandWidth=-1;
	private int s2LnbFrequency=-1;
	private int s2SatFrequency=-1;
	private int s2SymbolRate=-1;
	private int s2LnbVoltage=-1;
	private int s2Lnb22KHz=-1;
	private int s2DemodulatorMode=-1;
	private int s2OperationMode=-1;
	private int s2Pilot=-1;
	private int s2RollOffFactor=-1;
	/**
	 * Producer from the constructor; no method here calls it, and getProducerIF only returns it.
	 */
	private AgentPContentBeanProducer producerIF;

	public P4000InputInfoBean(AgentPContentBeanProducer producerIF) {
		super();
		this.producerIF=producerIF;
	}

	public int getSLnb22KHz() {
		return sLnb22KHz;
	}

	/**
	 * Stores first, then pushes, so the pane receives the same value the getter now returns. With
	 * no pane attached, the call only records the value.
	 */
	public void setSLnb22KHz(int sLnb22KHz) {
		this.sLnb22KHz = sLnb22KHz;
		if(ui!=null){	
			logger.info("update P LNB22KHz: "+sLnb22KHz);
			((P4000InputInfoPane)ui).setSLnb22KHz(sLnb22KHz);
		}

	}

	public int getSLnbFrequency() {
		return sLnbFrequency;
	}

	/**
	 * Besides pushing the frequency, this is the one setter that passes the bean itself to the
	 * pane through setInputInfoBean. The pane thereby holds a reference through which every other
	 * field can be read as it stands.
	 */
	public void setSLnbFrequency(int sLnbFrequency) {
		this.sLnbFrequency = sLnbFrequency;
		if(ui!=null){	
			logger.info("update P LNBFrequency: "+sLnbFrequency);
			((P4000InputInfoPane)ui).setSLnbFrequency(sLnbFrequency);
			((P4000InputInfoPane)ui).setInputInfoBean(this);
		}
	}

	public int getSLnbVoltage() {
		return sLnbVoltage;
	}

	public void setSLnbVoltage(int sLnbVoltage) {
		this.sLnbVoltage = sLnbVoltage;
		if(ui!=null){	
			logger.info("update P LNBVoltage: "+sLnbVoltage);
			((P4000InputInfoPane)ui).setSLnbVoltage(sLnbVoltage);
		}

	}

	public int getSSatFrequency() {
		return sSatFrequency;
	}

	public void setSSatFrequency(int sSatFrequency) {
		this.sSatFrequency = sSatFrequency;
		if(ui!=null){	
			logger.info("update P SATFrequency: "+sSatFrequency);
			((P4000InputInfoPane)ui).setSSatFrequency(sSatFrequency);
		}

	}

	public int getSSymbolRate() {
		return sSymbolRate;
	}

	public void setSSymbolRate(int sSymbolRate) {
		this.sSymbolRate = sSymbolRate;
		if(ui!=null){	
			logger.info("update P SymbolRate: "+sSymbolRate);
			((P4000InputInfoPane)ui).setSSymbolRate(sSymbolRate);
		}

	}

	public int getSDisEqc() {
		return sDisEqc;
	}

	public void setSDisEqc(int sDisEqc) {
		this.sDisEqc = sDisEqc;
		if(ui!=null){
			logger.info("update 4000P sDiseqc = "+sDisEqc);
			((P4000InputInfoPane)ui).setSDisEqc(sDisEqc);
		}

	}

	public int getCCableFrequency() {
		return cCableFrequency;
	}

	public void setCCableFrequency(int cCableFrequency) {
		this.cCableFrequency = cCableFrequency;
		if(ui!=null){	
			logger.info("update P CableFrequency: "+cCableFrequency);
			((P4000InputInfoPane)ui).setCCableFrequency(cCableFrequency);
		}

	}

	public int getCCableSymbolRate() {
		return cCableSymbolRate;
	}

	public void setCCableSymbolRate(int cCableSymbolRate) {
		this.cCableSymbolRate = cCableSymbolRate;
		if(ui!=null){	
			logger.info("update P CableSymbolRate: "+cCableSymbolRate);
			((P4000InputInfoPane)ui).setCCableSymbolRate(cCableSymbolRate);
		}

	}

	public int getCConstellation() {
		return cConstellation;
	}

	/**
	 * Pushes only the constellation; the cable frequency and symbol rate reach the pane through
	 * their own setters, so updating one field does not resend the others.
	 */
	public void setCConstellation(int cConstellation) {
		this.cConstellation = cConstellation;
		if(ui!=null){	
			logger.info("update P Constellation: "+cConstellation);
			((P4000InputInfoPane)ui).setCConstellation(cConstellation);
		}
	}

	public int getTTerFrequency() {
		return tTerFrequency;
	}

	public void setTTerFrequency(int tTerFrequency) {
		this.tTerFrequency = tTerFrequency;
		if(ui!=null){	
			logger.info("update P TerFrequency: "+tTerFrequency);
			((P4000InputInfoPane)ui).setTTerFrequency(tTerFrequency);
		}

	}

	public int getTBandWidth() {
		return tBandWidth;
	}

	/**
	 * Logs and forwards only when a pane is attached; otherwise the new bandwidth is just kept for
	 * getTBandWidth.
	 */
	public void setTBandWidth(int tBandWidth) {
		this.tBandWidth = tBandWidth;
		if(ui!=null){
			logger.info("update 4000P ter bandWidth = "+tBandWidth);
			((P4000InputInfoPane)ui).setTBandWidth(tBandWidth);
		}
	}

	public int getS2DemodulatorMode() {
		return s2DemodulatorMode;
	}

	/**
	 * The s2 setters follow the same store-then-push order as the s ones, each forwarding to the
	 * matching s2 method of the pane.
	 */
	public void setS2DemodulatorMode(int s2DemodulatorMode) {
		this.s2DemodulatorMode = s2DemodulatorMode;
		if(ui!=null){
			logger.info("update P s2 demodulator mode = "+s2DemodulatorMode);
			((P4000InputInfoPane)ui).setS2DemodulatorMode(s2DemodulatorMode);
		}
	}

	public int getS2Lnb22KHz() {
		return s2Lnb22KHz;
	}

	public void setS2Lnb22KHz(int s2Lnb22KHz) {
		this.s2Lnb22KHz = s2Lnb22KHz;
		if(ui!=null){
			logger.info("update P s2 LNB 22KHz = "+s2Lnb22KHz);
			((P4000InputInfoPane)ui).setS2Lnb22KHz(s2Lnb22KHz);
		}
	}

	public int getS2LnbFrequency() {
		return s2LnbFrequency;
	}

	public void setS2LnbFrequency(int s2LnbFrequency) {
		this.s2LnbFrequency = s2LnbFrequency;
		if(ui!=null){
			logger.info("update P s2 LNB frequency = "+s2LnbFrequency);
			((P4000InputInfoPane)ui).setS2LnbFrequency(s2LnbFrequency);
		}
	}

	public int getS2LnbVoltage() {
		return s2LnbVoltage;
	}

	public void setS2LnbVoltage(int s2LnbVoltage) {
		this.s2LnbVoltage = s2LnbVoltage;
		if(ui!=null){
			logger.info("update P s2 LNB voltage = "+s2LnbVoltage);
			((P4000InputInfoPane)ui).setS2LnbVoltage(s2LnbVoltage);
		}
	}

	public int getS2OperationMode() {
		return s2OperationMode;
	}

	public void setS2OperationMode(int s2OperationMode) {
		this.s2OperationMode = s2OperationMode;
		if(ui!=null){
			logger.info("update P s2 operation mode = "+s2OperationMode);
			((P4000InputInfoPane)ui).setS2OperationMode(s2OperationMode);
		}
	}

	public int getS2Pilot() {
		return s2Pilot;
	}

	public void setS2Pilot(int s2Pilot) {
		this.s2Pilot = s2Pilot;
		if(ui!=null){
			logger.info("update P s2 pilot = "+s2Pilot);
			((P4000InputInfoPane)ui).setS2Pilot(s2Pilot);
		}
	}

	public int getS2RollOffFactor() {
		return s2RollOffFactor;
	}

	public void setS2RollOffFactor(int s2RollOffFactor) {
		this.s2RollOffFactor = s2RollOffFactor;
		if(ui!=null){
			logger.info("update P s2 roll-Off factor = "+s2RollOffFactor);
			((P4000InputInfoPane)ui).setS2RollOffFactor(s2RollOffFactor);
		}
	}

	public int getS2SatFrequency() {
		return s2SatFrequency;
	}

	public void setS2SatFrequency(int s2SatFrequency) {
		this.s2SatFrequency = s2SatFrequency;
		if(ui!=null){
			logger.info("update P s2 sat frequency = "+s2SatFrequency);
			((P4000InputInfoPane)ui).setS2SatFrequency(s2SatFrequency);
		}
	}

	public int getS2SymbolRate() {
		return s2SymbolRate;
	}

	public void setS2SymbolRate(int s2SymbolRate) {
		this.s2SymbolRate = s2SymbolRate;
		if(ui!=null){
			logger.info("update P s2 symbolRate = "+s2SymbolRate);
			((P4000InputInfoPane)ui).setS2SymbolRate(s2SymbolRate);
		}
	}

	public int getInputType() {
		return inputType;
	}

	/**
	 * Only stores the type; there is no log line and no pane update, even when a pane is attached.
	 */
	public void setInputType(int inputType) {
		this.inputType = inputType;
	}
	
	/**
	 * Attaches the pane the setters push to; any value set while ui is still null is held only in
	 * its field and was not sent to the pane.
	 */
	public synchronized void setUI(P4000InputInfoPane ui){
		this.ui=ui;
	}

	public AgentPContentBeanProducer getProducerIF() {
		return producerIF;
	}
}
