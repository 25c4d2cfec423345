/*
 * Extends the shared mux info bean with its own input type, TS id and NIT actual text. It also
 * holds a P4001ContentBeanProducer and forwards that producer's program choose, program edit and
 * CA tag handlers. Input type is kept in this class, and its overridden getter and setter replace
 * the parent's.
 */
package cn.com.cysavo.netmgr.app.content.agent4001P.contentModel;

import cn.com.cysavo.netmgr.app.content.agent.content.interfaces.CaTagDisposeIF;
import cn.com.cysavo.netmgr.app.content.agent.content.interfaces.ProgramChooseInfoIF;
import cn.com.cysavo.netmgr.app.content.agent.content.interfaces.ProgramDispose4EditIF;
import cn.com.cysavo.netmgr.app.content.agent.contentModel.MuxInfoBean;

public class P4001MuxInfoBean extends MuxInfoBean {

	/**
	 * Input type and TS id both stay at -1 until their setters are called.
	 */
	private int inputType = -1;

	private int tsId = -1;

	private String nitActual = "";

	private P4001ContentBeanProducer producer = null;

	public P4001MuxInfoBean() {
	}

	public P4001MuxInfoBean(P4001ContentBeanProducer producer) {
		this.producer = producer;
	}

	@Override
	public int getInputType() {
		return inputType;
	}

	@Override
	public void setInputType(int inputType) {
		this.inputType = inputType;
	}

	public int getTsId() {
		return tsId;
	}

	/**
	 * Stores the value first, then notifies listeners only when ui is set, so a bean not yet bound
	 * to a view changes silently.
	 */
	public void setTsId(int tsId) {
		this.tsId = tsId;

		if (ui != null) {
			firePropertyChanged(this, "tsId", this.tsId, tsId);
		}

	}

	public P4001ContentBeanProducer getProducer() {
		return producer;
	}

	public ProgramChooseInfoIF getProgramChooseInfoIF() {
		return producer.getProgramChooseInfoIF();
	}

	public ProgramDispose4EditIF getProgramDispose4EditIF() {
		return producer.getProgramDispose4EditIF();
	}

	public CaTagDisposeIF getCaTagDisposeIF() {
		return producer.getCaTagDisposeIF();
	}

	public String getNitActual() {
		return nitActual;
	}

	public void setNitActual(String nitActual) {
		this.nitActual = nitActual;
	}

}
