/*
 * System info bean for the 1300P agent that extends SystemInfoBean and keeps the
 * P1300ContentBeanProducer given at construction, returned by getProducer.
 */
package cn.com.cysavo.netmgr.app.content.agent1300P.contentModel;

import cn.com.cysavo.netmgr.app.content.agent.contentModel.SystemInfoBean;

public class P1300SystemInfoBean extends SystemInfoBean {

	private P1300ContentBeanProducer producer = null;
	
	public P1300SystemInfoBean(){};
	
	public P1300SystemInfoBean(P1300ContentBeanProducer producer){
		this.producer = producer;
	}
	
	public P1300ContentBeanProducer getProducer() {
		return producer;
	}
}
