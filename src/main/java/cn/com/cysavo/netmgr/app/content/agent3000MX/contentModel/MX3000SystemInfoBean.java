/*
 * Extends the shared system info bean only to keep the MX3000 producer, which stays null after the
 * no-argument constructor.
 */
package cn.com.cysavo.netmgr.app.content.agent3000MX.contentModel;

import cn.com.cysavo.netmgr.app.content.agent.contentModel.SystemInfoBean;

public class MX3000SystemInfoBean extends SystemInfoBean {
	
	private MX3000ContentBeanProducer producer = null;

	public MX3000SystemInfoBean(){}
	public MX3000SystemInfoBean(MX3000ContentBeanProducer producer){
		this.producer = producer;
	}
	public MX3000ContentBeanProducer getProducer() {
		return producer;
	}
}
