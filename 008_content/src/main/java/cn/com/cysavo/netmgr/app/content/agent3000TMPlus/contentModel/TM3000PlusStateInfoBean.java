/*
 * Holds one device's status snapshot on top of TMStateInfoBean: state for the ASI, tuner, SPI and
 * DS3 inputs, plus QAM and COFDM output info. The no-argument constructor gives the four input
 * objects fresh defaults, while the two output objects stay null until their setters run. Each
 * setter stores the object and fires a change event only when the inherited ui is non-null. The
 * events use property names that differ from the field names. The polling period comes from the
 * producer, so getAutoQueryPeriod needs the producer constructor.
 */
package cn.com.cysavo.netmgr.app.content.agent3000TMPlus.contentModel;

import cn.com.cysavo.netmgr.app.content.agent.content.AsiInStateInfo;
import cn.com.cysavo.netmgr.app.content.agent.content.CofdmOutputInfo;
import cn.com.cysavo.netmgr.app.content.agent.content.DS3InStateInfo;
import cn.com.cysavo.netmgr.app.content.agent.content.QamOutputInfo;
import cn.com.cysavo.netmgr.app.content.agent.content.SPIInStateInfo;
import cn.com.cysavo.netmgr.app.content.agent.content.TunerInStateInfo;
import cn.com.cysavo.netmgr.app.content.agent.contentModel.TMStateInfoBean;

public class TM3000PlusStateInfoBean extends TMStateInfoBean {

	private AsiInStateInfo asiInStateInfo = null;
	
	private TunerInStateInfo tunerInStateInfo = null;
	
	private SPIInStateInfo spiInStateInfo = null;
	
	private DS3InStateInfo ds3InStateInfo = null;
	
	private QamOutputInfo qamOutputInfo = null;

	private CofdmOutputInfo cofdmOutputInfo = null;

	private TM3000PlusContentBeanProducer producer = null;
	
	
	public TM3000PlusStateInfoBean() {
		super();
		asiInStateInfo = new AsiInStateInfo();
		tunerInStateInfo = new TunerInStateInfo();
		spiInStateInfo = new SPIInStateInfo();
		ds3InStateInfo = new DS3InStateInfo();
	}
	

	public TM3000PlusStateInfoBean(TM3000PlusContentBeanProducer producer) {
		// Chaining to this() creates the four default input objects here too, so their getters
		// return non-null until a setter replaces them.
		this();
		this.producer = producer;
	}


	public AsiInStateInfo getAsiInStateInfo() {
		return asiInStateInfo;
	}

	
	public void setAsiInStateInfo(AsiInStateInfo asiInStateInfo) {
		
		this.asiInStateInfo = asiInStateInfo;
		// The input setters call the inherited firePropertyChanged directly, while the output
		// setters below go through propertyInfo. Listeners watch the plural name
		// "asiInputStatusInfos", not the field name.
		if (null != ui)
			firePropertyChanged(this, "asiInputStatusInfos",
					this.asiInStateInfo, asiInStateInfo);
	}


	public TunerInStateInfo getTunerInStateInfo() {
		return tunerInStateInfo;
	}


	public void setTunerInStateInfo(TunerInStateInfo tunerInStateInfo) {
		this.tunerInStateInfo = tunerInStateInfo;
		if (null != ui)
			firePropertyChanged(this, "tunerInputStatusInfos",
					this.tunerInStateInfo, tunerInStateInfo);
	}


	public SPIInStateInfo getSpiInStateInfo() {
		return spiInStateInfo;
	}


	public void setSpiInStateInfo(SPIInStateInfo spiInStateInfo) {
		this.spiInStateInfo = spiInStateInfo;
		if (null != ui)
			firePropertyChanged(this, "spiInputStatusInfos",
					this.spiInStateInfo, spiInStateInfo);
	}


	public DS3InStateInfo getDs3InStateInfo() {
		return ds3InStateInfo;
	}


	public void setDs3InStateInfo(DS3InStateInfo ds3InStateInfo) {
		this.ds3InStateInfo = ds3InStateInfo;
		if (null != ui)
			firePropertyChanged(this, "ds3InputStatusInfos",
					this.ds3InStateInfo, ds3InStateInfo);
	}


	public QamOutputInfo getQamOutputInfo() {
		return qamOutputInfo;
	}


	public void setQamOutputInfo(QamOutputInfo qamOutputInfo) {
		this.qamOutputInfo = qamOutputInfo;
		// No default is created for this object, so getQamOutputInfo returns null until this
		// setter has run.
		if (null != ui)
			propertyInfo.firePropertyChanged(this, "qamOutputInfos",
					this.qamOutputInfo, qamOutputInfo);
	}


	public CofdmOutputInfo getCofdmOutputInfo() {
		return cofdmOutputInfo;
	}


	public void setCofdmOutputInfo(CofdmOutputInfo cofdmOutputInfo) {
		this.cofdmOutputInfo = cofdmOutputInfo;
		if (null != ui)
			propertyInfo.firePropertyChanged(this, "cofdmOutputInfos",
					this.cofdmOutputInfo, cofdmOutputInfo);		
	}


	public TM3000PlusContentBeanProducer getProducer() {
		return producer;
	}

	@Override
	public long getAutoQueryPeriod() {
		// This throws NullPointerException when the bean was built with the no-argument
		// constructor, since producer is then null.
		return producer.getAutoQueryPeriod();
	}

}
