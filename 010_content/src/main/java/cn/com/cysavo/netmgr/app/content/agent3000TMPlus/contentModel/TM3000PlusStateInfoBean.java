/*
 * Carries a device's input status, with one status object each for the ASI, tuner, SPI and DS3
 * inputs, plus total and error bit-rate strings for ASI and DS3. The no-arg constructor creates
 * all four status objects, so every getter starts out non-null, and the producer constructor
 * chains to it before storing the producer. Each status setter stores the new object and fires a
 * property change under its own event name, but only while a ui is attached. The auto-query period
 * is not kept here but read from the producer.
 */
package cn.com.cysavo.netmgr.app.content.agent3000TMPlus.contentModel;

import cn.com.cysavo.netmgr.app.content.agent.content.AsiInStateInfo;
import cn.com.cysavo.netmgr.app.content.agent.content.DS3InStateInfo;
import cn.com.cysavo.netmgr.app.content.agent.content.SPIInStateInfo;
import cn.com.cysavo.netmgr.app.content.agent.content.TunerInStateInfo;
import cn.com.cysavo.netmgr.app.content.agent.contentModel.TMStateInfoBean;

public class TM3000PlusStateInfoBean extends TMStateInfoBean {

	private AsiInStateInfo asiInStateInfo = null;
	private TunerInStateInfo tunerInStateInfo = null;
	private SPIInStateInfo spiInStateInfo = null;
	private DS3InStateInfo ds3InStateInfo = null;

	private TM3000PlusContentBeanProducer producer = null;
	/**
	 * The four bit-rate strings stay null until their setters run, since no constructor fills
	 * them.
	 */
	private String totleBoundBitRate_ASI = null;
	private String ErrorBoundBitRate_ASI = null;
	private String totleBoundBitRate_DS3 = null;
	private String ErrorBoundBitRate_DS3 = null;
	public TM3000PlusStateInfoBean() {
		asiInStateInfo = new AsiInStateInfo();
		tunerInStateInfo = new TunerInStateInfo();
		spiInStateInfo = new SPIInStateInfo();
		ds3InStateInfo = new DS3InStateInfo();
	}

	public TM3000PlusStateInfoBean(TM3000PlusContentBeanProducer producer) {
		// Chaining gives a producer-built bean the same four fresh status objects as the no-arg
		// constructor.
		this();
		this.producer = producer;
	}

	public AsiInStateInfo getAsiInStateInfo() {
		return asiInStateInfo;
	}

	public void setAsiInStateInfo(AsiInStateInfo asiInStateInfo) {
		this.asiInStateInfo = asiInStateInfo;
		// The event names such as asiInputStatusInfos are the names listeners receive, and each
		// status setter uses its own.
		if (ui != null)
			firePropertyChanged(this,
					"asiInputStatusInfos",
					this.asiInStateInfo, asiInStateInfo);
	}

	public TunerInStateInfo getTunerInStateInfo() {
		return tunerInStateInfo;
	}

	public void setTunerInStateInfo(TunerInStateInfo tunerInStateInfo) {
		this.tunerInStateInfo = tunerInStateInfo;
		if (ui != null)
			firePropertyChanged(this,
					"tunerInputStatusInfos",
					this.tunerInStateInfo, tunerInStateInfo);
	}

	public SPIInStateInfo getSpiInStateInfo() {
		return spiInStateInfo;
	}

	public void setSpiInStateInfo(SPIInStateInfo spiInStateInfo) {
		this.spiInStateInfo = spiInStateInfo;
		if (ui != null)
			firePropertyChanged(this,
					"spiInputStatusInfos",
					this.spiInStateInfo, spiInStateInfo);
	}

	public DS3InStateInfo getDs3InStateInfo() {
		return ds3InStateInfo;
	}

	public void setDs3InStateInfo(DS3InStateInfo ds3InStateInfo) {
		this.ds3InStateInfo = ds3InStateInfo;
		if (ui != null)
			firePropertyChanged(this,
					"ds3InputStatusInfos",
					this.ds3InStateInfo, ds3InStateInfo);
	}

	public TM3000PlusContentBeanProducer getProducer() {
		return producer;
	}

	/**
	 * Requires a bean built with a producer, because the no-arg constructor leaves producer null
	 * and this call then throws a NullPointerException.
	 */
	@Override
	public long getAutoQueryPeriod() {

		return producer.getAutoQueryPeriod();
	}

	public String getErrorBoundBitRate_ASI() {
		return ErrorBoundBitRate_ASI;
	}

	/**
	 * The bit-rate strings are stored exactly as given, and unlike the status setters these
	 * setters fire no property change even when a ui is attached.
	 */
	public void setErrorBoundBitRate_ASI(String errorBoundBitRate_ASI) {
		ErrorBoundBitRate_ASI = errorBoundBitRate_ASI;
	}

	public String getErrorBoundBitRate_DS3() {
		return ErrorBoundBitRate_DS3;
	}

	public void setErrorBoundBitRate_DS3(String errorBoundBitRate_DS3) {
		ErrorBoundBitRate_DS3 = errorBoundBitRate_DS3;
	}

	/**
	 * ASI输入总码率
	 */
	public String getTotleBoundBitRate_ASI() {
		return totleBoundBitRate_ASI;
	}

	public void setTotleBoundBitRate_ASI(String totleBoundBitRate_ASI) {
		this.totleBoundBitRate_ASI = totleBoundBitRate_ASI;
	}
	/**
	 * DS3输入总码率
	 */
	public String getTotleBoundBitRate_DS3() {
		return totleBoundBitRate_DS3;
	}

	public void setTotleBoundBitRate_DS3(String totleBoundBitRate_DS3) {
		this.totleBoundBitRate_DS3 = totleBoundBitRate_DS3;
	}

}
