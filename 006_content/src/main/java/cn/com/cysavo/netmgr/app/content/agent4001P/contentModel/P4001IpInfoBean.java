/*
 * Extends the shared IP info bean with a P4001ContentBeanProducer and hands out the producer's
 * IpOutUni_MultiDisposeIF handler through it.
 */
package cn.com.cysavo.netmgr.app.content.agent4001P.contentModel;

import cn.com.cysavo.netmgr.app.content.agent.content.interfaces.IpOutUni_MultiDisposeIF;
import cn.com.cysavo.netmgr.app.content.agent.contentModel.IpInfoBean;

public class P4001IpInfoBean extends IpInfoBean {

	private P4001ContentBeanProducer producer = null;

	public P4001IpInfoBean() {
	}

	public P4001IpInfoBean(P4001ContentBeanProducer producer) {
		this.producer = producer;
	}

	public P4001ContentBeanProducer getProducer() {
		return producer;
	}

	/**
	 * Delegates to the producer, so it needs a bean built with the producer constructor; the
	 * no-arg constructor leaves producer null.
	 */
	public IpOutUni_MultiDisposeIF getIpOutUni_MultiDisposeIF() {
		return producer.getIpOutUni_MultiDisposeIF();
	}

}
