/*
 * Extends MuxInfoBean with a stored MX3000ContentBeanProducer and hands each interface getter
 * straight to that producer, so the bean supplies whatever program-choose, program-edit and CA-tag
 * handlers the producer returns.
 */
package cn.com.cysavo.netmgr.app.content.agent3000MX.contentModel;

import cn.com.cysavo.netmgr.app.content.agent.content.interfaces.CaTagDisposeIF;
import cn.com.cysavo.netmgr.app.content.agent.content.interfaces.ProgramChooseInfoIF;
import cn.com.cysavo.netmgr.app.content.agent.content.interfaces.ProgramDispose4EditIF;
import cn.com.cysavo.netmgr.app.content.agent.contentModel.MuxInfoBean;

public class MX3000MuxInfoBean extends MuxInfoBean {
	private MX3000ContentBeanProducer producer = null;

	public MX3000MuxInfoBean() {
		super();
	}

	public MX3000MuxInfoBean(MX3000ContentBeanProducer producer) {
		super();
		this.producer = producer;
	}

	/**
	 * Requires a bean built with a producer: after the no-argument constructor producer is null
	 * and these getters throw NullPointerException.
	 */
	public ProgramChooseInfoIF getProgramChooseIF() {
		return producer.getProgramChooseInfoIF();
	}

	public ProgramDispose4EditIF getProgramDispose4EditIF() {
		return producer.getProgramDispose4EditIF();
	}

	public CaTagDisposeIF getCaTagDisposeIF() {
		return producer.getCaTagDisposeIF();
	}

	public MX3000ContentBeanProducer getProducer() {
		return producer;
	}
}
