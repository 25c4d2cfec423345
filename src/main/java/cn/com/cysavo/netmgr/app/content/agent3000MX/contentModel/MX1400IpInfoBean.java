/*
 * Extends IpInfoBean only to hold the MX3000ContentBeanProducer given at construction, which stays
 * null when the no-argument constructor is used.
 */
package cn.com.cysavo.netmgr.app.content.agent3000MX.contentModel;

import cn.com.cysavo.netmgr.app.content.agent.contentModel.IpInfoBean;

public class MX1400IpInfoBean extends IpInfoBean {
	private MX3000ContentBeanProducer producer = null;

	public MX1400IpInfoBean() {
		super();
	}

	public MX1400IpInfoBean(MX3000ContentBeanProducer producer) {
		super();
		this.producer = producer;
	}

	public MX3000ContentBeanProducer getProducer() {
		return producer;
	}
}
