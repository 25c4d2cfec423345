/*
 * Holds one set of TM1300 mux settings (ts id, input source, multiplexer, tuner input, NIT actual
 * text) and keeps an attached view in step. The ts id, input source and multiplexer setters push
 * each new value straight into the ui as a TM1300MuxInfoPane. The tuner input setter instead fires
 * a property change that carries the old and new objects, and the device type and NIT actual
 * setters only update fields. The program-choice, CA-tag and program-edit interfaces all come from
 * the producer given at construction.
 */
package cn.com.cysavo.netmgr.app.content.agent1300TM.contentModel;

import cn.com.cysavo.netmgr.app.content.agent.content.TunerInputInfo;
import cn.com.cysavo.netmgr.app.content.agent.content.interfaces.CaTagDisposeIF;
import cn.com.cysavo.netmgr.app.content.agent.content.interfaces.ProgramChooseInfoIF;
import cn.com.cysavo.netmgr.app.content.agent.content.interfaces.ProgramDispose4EditIF;
import cn.com.cysavo.netmgr.app.content.agent.contentModel.MuxInfoBean;
import cn.com.cysavo.netmgr.app.content.agent1300TM.contentui.TM1300MuxInfoPane;

/**
 * The TM1300MuxInfoBean mainly implements storing the mux informations (ts id,
 * input source, multiplexer, tuner input info, nit actual).
 *
 */
public class TM1300MuxInfoBean extends MuxInfoBean {

	/**
	 * Stays null when the no-argument constructor is used, so the interface getters need the
	 * one-argument constructor.
	 */
	private TM1300ContentBeanProducer producer = null;

	private int deviceType;
	private int tsId;
	private TunerInputInfo tunerInputInfo;
	private int inputSource;
	private int multiplexer;
	private String nitActual="";

	public TM1300MuxInfoBean() {

	}
	public TM1300MuxInfoBean(TM1300ContentBeanProducer pro) {
		producer = pro;
	}


	public int getTsId() {
		return tsId;
	}

	public void setTsId(int tsId) {
		this.tsId = tsId;
		// Skipped when no ui is attached; the cast requires the ui to be a TM1300MuxInfoPane.
		if (ui != null)
			((TM1300MuxInfoPane)ui).setTsId(tsId);
	}

	@Override
	public int getDeviceType() {
		return deviceType;
	}

	@Override
	public void setDeviceType(int deviceType) {
		this.deviceType = deviceType;
	}

	public TunerInputInfo getTunerInputInfo() {
		return tunerInputInfo;
	}

	public void setTunerInputInfo(TunerInputInfo tunerInputInfo) {
		// Keeps the previous value so that listeners receive both the old and the new object.
		TunerInputInfo oldTunerInputInfo = this.tunerInputInfo;
		this.tunerInputInfo = tunerInputInfo;
		if (ui != null)
			propertyInfo.firePropertyChanged(this, "tunerInputInfo", oldTunerInputInfo, tunerInputInfo);
	}

	public int getInputSource() {
		return inputSource;
	}

	public void setInputSource(int inputSource) {
		this.inputSource = inputSource;
		if (ui != null)
			((TM1300MuxInfoPane)ui).setInputSource(inputSource);
	}

	public int getMultiplexer() {
		return multiplexer;
	}

	public void setMultiplexer(int multiplexer) {
		this.multiplexer = multiplexer;
		if (ui != null)
			((TM1300MuxInfoPane)ui).setMultiplexer(multiplexer);
	}

	/**
	 * Returns the same interface as getProgramChooseInfoIF.
	 */
	public ProgramChooseInfoIF getProgramChooseIF() {
		return producer.getProgramChooseInfoIF();
	}

	public TM1300ContentBeanProducer getProducer() {
		return producer;
	}

	public CaTagDisposeIF getCaTagDisposeIF() {
		return producer.getCaTagDisposeIF();
	}

	public ProgramChooseInfoIF getProgramChooseInfoIF() {
		return producer.getProgramChooseInfoIF();
	}

	public ProgramDispose4EditIF getProgramDispose4EditIF() {
		return producer.getProgramDispose4EditIF();
	}
	public String getNitActual() {
		return nitActual;
	}
	public void setNitActual(String nitActual) {
		this.nitActual = nitActual;
	}

}
