/*
 * Input bean for the 1300P agent that extends PInputInfoBean and keeps the
 * P1300ContentBeanProducer given at construction, returned by getProducer.
 */
package cn.com.cysavo.netmgr.app.content.agent1300P.contentModel;

import cn.com.cysavo.netmgr.app.content.agent.contentModel.PInputInfoBean;

public class P1300InputInfoBean extends PInputInfoBean {

	private P1300ContentBeanProducer producer = null;
	
	public P1300InputInfoBean(){};
	
	public P1300InputInfoBean(P1300ContentBeanProducer producer){
		this.producer = producer;
	}
	
	public P1300ContentBeanProducer getProducer() {
		return producer;
	}
	
}
