/*
 * Adds only a reference to the producer that built this bean to the inherited system information.
 */
package cn.com.cysavo.netmgr.app.content.agent5000EC.contentModel;

import cn.com.cysavo.netmgr.app.content.agent.contentModel.SystemInfoBean;

public class EC5000SystemInfoBean extends SystemInfoBean{
	private EC5000ContentBeanProducer producer;
	
	public EC5000SystemInfoBean() {		
	}
	
	public EC5000SystemInfoBean(EC5000ContentBeanProducer producer) {
		this.producer = producer;
	}

	public EC5000ContentBeanProducer getProducerIF() {
		return producer;
	}
}
