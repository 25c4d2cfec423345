/*
 * Holds the status objects for two ASI inputs, a tuner input, an SPI input, a DS3 input and an ASI
 * output, plus a tuner type, on top of the inherited TM state bean. Each state setter stores the
 * new object. It then calls firePropertyChanged, but only when the inherited ui reference is
 * non-null. The property name it fires differs from the field name, so listeners must subscribe to
 * names such as asiInputStatusInfos.
 */
package cn.com.cysavo.netmgr.app.content.agent3000TMPlus.contentModel;

import cn.com.cysavo.netmgr.app.content.agent.content.AsiInStateInfo;
import cn.com.cysavo.netmgr.app.content.agent.content.AsiOutStateInfo;
import cn.com.cysavo.netmgr.app.content.agent.content.DS3InStateInfo;
import cn.com.cysavo.netmgr.app.content.agent.content.SPIInStateInfo;
import cn.com.cysavo.netmgr.app.content.agent.content.TunerInStateInfo;
import cn.com.cysavo.netmgr.app.content.agent.contentModel.TMStateInfoBean;

public class TM3000PlusStateInfoBean extends TMStateInfoBean {
	private AsiInStateInfo asiInStateInfo = null;
	private TunerInStateInfo tunerInStateInfo = null;
	private SPIInStateInfo spiInStateInfo = null;
	private DS3InStateInfo ds3InStateInfo = null;
	/**
	 * A second, separate AsiInStateInfo instance, published under its own property name so that it
	 * stays distinct from asiInStateInfo.
	 */
	private AsiInStateInfo asi2InStateInfo = null;
	/**
	 * The constructor does not create this field, unlike the input state objects, so
	 * getAsiOutStateInfo returns null until setAsiOutStateInfo is called.
	 */
	private AsiOutStateInfo asiOutStateInfo = null;
	private TM3000PlusContentBeanProducer producer = null;
	/**
	 * Defaults to 0, is stored without range checks and is never fired to listeners.
	 */
	private int tunerType;
	
	/**
	 * Creates the five input state objects up front so that their getters return non-null before
	 * any setter runs; the producer stays null on this path.
	 */
	public TM3000PlusStateInfoBean(){
		asiInStateInfo = new AsiInStateInfo();
		tunerInStateInfo = new TunerInStateInfo();
		spiInStateInfo = new SPIInStateInfo();
		ds3InStateInfo = new DS3InStateInfo();
		asi2InStateInfo = new AsiInStateInfo();
	}
	
	/**
	 * Runs the no-arg constructor first so the input state objects exist, then records the
	 * producer that getProducer returns.
	 */
	public TM3000PlusStateInfoBean(TM3000PlusContentBeanProducer producer){
		this();
		this.producer = producer;
	}
	
	public int getTunerType() {
		return tunerType;
	}

	public void setTunerType(int tunerType) {
		this.tunerType = tunerType;
	}

	public AsiInStateInfo getAsiInStateInfo() {
		return asiInStateInfo;
	}

	/**
	 * When ui is null the value is still stored, but no property change is fired.
	 */
	public void setAsiInStateInfo(AsiInStateInfo asiInStateInfo) {
		this.asiInStateInfo = asiInStateInfo;
		if(ui != null){
			firePropertyChanged(this, "asiInputStatusInfos", this.asiInStateInfo, asiInStateInfo);
		}
	}
	
	public TunerInStateInfo getTunerInStateInfo() {
		return tunerInStateInfo;
	}

	public void setTunerInStateInfo(TunerInStateInfo tunerInStateInfo) {
		this.tunerInStateInfo = tunerInStateInfo;
		if(ui != null){
			firePropertyChanged(this, "tunerInputStatusInfos", this.tunerInStateInfo, tunerInStateInfo);
		}

	}
	
	public SPIInStateInfo getSpiInStateInfo() {
		return spiInStateInfo;
	}

	public void setSpiInStateInfo(SPIInStateInfo spiInStateInfo) {
		this.spiInStateInfo = spiInStateInfo;
		if(ui != null){
			firePropertyChanged(this, "spiInputStatusInfos", this.spiInStateInfo, spiInStateInfo);
		}

	}

	public DS3InStateInfo getDs3InStateInfo() {
		return ds3InStateInfo;
	}

	public void setDs3InStateInfo(DS3InStateInfo ds3InStateInfo) {
		this.ds3InStateInfo = ds3InStateInfo;
		if(ui != null){
			firePropertyChanged(this, "ds3InputStatusInfos", this.ds3InStateInfo, ds3InStateInfo);
		}

	}
	
	public AsiInStateInfo getAsi2InStateInfo() {
		return asi2InStateInfo;
	}

	/**
	 * Published as asi2InputStatusInfos, which keeps the second ASI input apart from the first
	 * even though both use AsiInStateInfo.
	 */
	public void setAsi2InStateInfo(AsiInStateInfo asi2InStateInfo) {
		this.asi2InStateInfo = asi2InStateInfo;
		if(ui != null){
			firePropertyChanged(this, "asi2InputStatusInfos", this.asi2InStateInfo, asi2InStateInfo);
		}

	}

	public AsiOutStateInfo getAsiOutStateInfo() {
		return asiOutStateInfo;
	}

	public void setAsiOutStateInfo(AsiOutStateInfo asiOutStateInfo) {
		this.asiOutStateInfo = asiOutStateInfo;
		if(ui != null){
			firePropertyChanged(this, "asiOutputStatusInfos", this.asiOutStateInfo, asiOutStateInfo);
		}

	}

	public TM3000PlusContentBeanProducer getProducer() {
		return producer;
	}

}
