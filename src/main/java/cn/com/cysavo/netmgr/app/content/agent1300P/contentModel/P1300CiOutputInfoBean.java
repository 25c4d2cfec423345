/*
 * CI output bean for the 1300P agent that extends PCiOutputInfoBean and keeps the
 * P1300ContentBeanProducer given at construction, returned by getProducer.
 */
package cn.com.cysavo.netmgr.app.content.agent1300P.contentModel;

import cn.com.cysavo.netmgr.app.content.agent.contentModel.PCiOutputInfoBean;

public class P1300CiOutputInfoBean extends PCiOutputInfoBean {

	private P1300ContentBeanProducer producer = null;
	
	public P1300CiOutputInfoBean(){};
	
	public P1300CiOutputInfoBean(P1300ContentBeanProducer producer){
		this.producer = producer;
	}
	
	public P1300ContentBeanProducer getProducer() {
		return producer;
	}
	
}
