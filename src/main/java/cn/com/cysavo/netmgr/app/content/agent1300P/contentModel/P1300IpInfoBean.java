/*
 * Extends IpInfoBean with a P1300ContentBeanProducer set at construction, and forwards requests
 * for an IpOutUni_MultiDisposeIF to that producer.
 */
package cn.com.cysavo.netmgr.app.content.agent1300P.contentModel;

import cn.com.cysavo.netmgr.app.content.agent.contentModel.IpInfoBean;
import cn.com.cysavo.netmgr.app.content.agent.content.interfaces.IpOutUni_MultiDisposeIF;

public class P1300IpInfoBean extends IpInfoBean{
	private P1300ContentBeanProducer producer = null;
	
	public P1300IpInfoBean() {
		super();
	}
	
	public P1300IpInfoBean(P1300ContentBeanProducer producer) {
		super();
		this.producer = producer;
	}
	
	public P1300ContentBeanProducer getProducer() {
		return producer;
	}

	/**
	 * Throws NullPointerException if this bean came from the no-argument constructor, because
	 * producer is still null.
	 */
	public IpOutUni_MultiDisposeIF getIpOutUni_MultiDisposeIF() {
		return producer.getIpOutUni_MultiDisposeIF();
	}
	
}
