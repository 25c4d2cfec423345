/*
 * IP info bean for the 1300P agent that keeps its P1300ContentBeanProducer and hands the
 * unicast/multicast disposer lookup to that producer.
 */
package cn.com.cysavo.netmgr.app.content.agent1300P.contentModel;

import cn.com.cysavo.netmgr.app.content.agent.content.interfaces.IpOutUni_MultiDisposeIF;
import cn.com.cysavo.netmgr.app.content.agent.contentModel.IpInfoBean;

public class P1300IpInfoBean extends IpInfoBean {

	private P1300ContentBeanProducer producer = null;

	
	public P1300IpInfoBean() {
	};


	public P1300IpInfoBean(P1300ContentBeanProducer producer) {
		this.producer = producer;
	}


	public P1300ContentBeanProducer getProducer() {
		return producer;
	}


	/**
	 * Requires a bean built with a producer: the no-argument constructor leaves producer null, and
	 * this call would then fail.
	 */
	@Override
	public IpOutUni_MultiDisposeIF getIpOutUni_MultiDisposeIF() {
		return producer.getIpOutUni_MultiDisposeIF();
	}
	
	
}
