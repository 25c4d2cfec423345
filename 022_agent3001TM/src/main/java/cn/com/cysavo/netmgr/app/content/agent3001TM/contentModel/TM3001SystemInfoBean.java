/*
 * Ties the shared system info bean to a 3001 producer, taking the concrete producer class but
 * returning it as its interface. The no-arg constructor leaves the producer null.
 */
package cn.com.cysavo.netmgr.app.content.agent3001TM.contentModel;

import cn.com.cysavo.netmgr.app.content.agent.contentModel.SystemInfoBean;
import cn.com.cysavo.netmgr.app.content.agent3001TM.interfaces.TM3001ContentBeanProducerIF;

public class TM3001SystemInfoBean extends SystemInfoBean {
	private TM3001ContentBeanProducerIF producerIF = null;
	
	public TM3001SystemInfoBean() {
	}
	
	public TM3001SystemInfoBean(TM3001ContentBeanProducer producer) {
		this.producerIF = producer; 
	}
	
	@Override
	public TM3001ContentBeanProducerIF getProducerIF() {
		return producerIF;
	}
}
