/*
 * Holds the mux info for a list of programs and hands out the program-choice, program-edit and
 * CA-tag handlers, each getter delegating to the producer passed at construction.
 */
package cn.com.cysavo.netmgr.app.content.agent5000P.contentModel;

import cn.com.cysavo.netmgr.app.content.agent.content.interfaces.CaTagDisposeIF;
import cn.com.cysavo.netmgr.app.content.agent.content.interfaces.ProgramChooseInfoIF;
import cn.com.cysavo.netmgr.app.content.agent.content.interfaces.ProgramDispose4EditIF;
import cn.com.cysavo.netmgr.app.content.agent.contentModel.MuxInfoBean;

public class P5000MuxInfoBean extends MuxInfoBean {

	/**
	 * Stays null when the no-argument constructor is used, so the three delegating getters need
	 * the producer constructor first.
	 */
	private P5000ContentBeanProducer producer = null;
	
	
	public P5000MuxInfoBean() {

	}

	/**
	 * @param producer
	 */
	public P5000MuxInfoBean(P5000ContentBeanProducer producer) {
		this.producer = producer;	
	}

	
	/**
	 * @return the programChooseInfoIF
	 */
	public ProgramChooseInfoIF getProgramChooseInfoIF() {
		// Fetched from the producer on every call rather than stored here.
		return producer.getProgramChooseInfoIF();
	}

	
	/**
	 * @return the programDispose4EditIF
	 */
	public ProgramDispose4EditIF getProgramDispose4EditIF() {
		return producer.getProgramDispose4EditIF();
	}

	/**
	 * @return the producer
	 */
	public P5000ContentBeanProducer getProducer() {
		return producer;
	}
	
	/**
	 * @return the caTagDisposeIF
	 */
	public CaTagDisposeIF getCaTagDisposeIF() {
		return producer.getCaTagDisposeIF();
	}

}
