/*
 * Extends the shared system-info bean only to carry a P4001ContentBeanProducer, which stays null
 * when the no-argument constructor is used.
 */
package cn.com.cysavo.netmgr.app.content.agent4001P.contentModel;

import cn.com.cysavo.netmgr.app.content.agent.contentModel.SystemInfoBean;

public class P4001SystemInfoBean extends SystemInfoBean{
	
	private P4001ContentBeanProducer producer = null;
	
	public P4001SystemInfoBean(){}
	
	public P4001SystemInfoBean(P4001ContentBeanProducer producer){
		this.producer = producer;
	}
	
	public P4001ContentBeanProducer getProducer(){
		return this.producer;
	}
}
