/*
 * Adds to the agent filter model a reference to the DTM2008 content producer, set only by the
 * one-argument constructor and otherwise null, and returns it through getProducerIF.
 */
package cn.com.cysavo.netmgr.app.content.dtm2008.contentModel;

import cn.com.cysavo.netmgr.app.content.agent.contentModel.FilterInfoBean;
import cn.com.cysavo.netmgr.app.content.dtm2008.interfaces.DTM2008ContentBeanProducerIF;

public class DTM2008FilterOutputInfoBean extends FilterInfoBean {

	private DTM2008ContentBeanProducerIF producerIF = null;
	
	public DTM2008FilterOutputInfoBean() {	
	}
	
	public DTM2008FilterOutputInfoBean(DTM2008ContentBeanProducerIF contentProducer) {
		producerIF = contentProducer;
	}
	
	public DTM2008ContentBeanProducerIF getProducerIF() {
		return producerIF;
	}
	
	
}
