/*
 * Adds to SystemInfoBean only a reference to the ECMX3000ContentBeanProducer passed in, which
 * getProducerIF returns unchanged.
 */
package cn.com.cysavo.netmgr.app.content.agent3000ECMX.contentModel;

import cn.com.cysavo.netmgr.app.content.agent.contentModel.SystemInfoBean;

public class ECMX3000SystemInfoBean extends SystemInfoBean{
	private ECMX3000ContentBeanProducer producer=null;

	public ECMX3000SystemInfoBean(ECMX3000ContentBeanProducer producer) {
		super();
		this.producer = producer;
	}

	public ECMX3000ContentBeanProducer getProducerIF() {
		return this.producer;
	}
	
}
