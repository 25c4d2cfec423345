package cn.com.cysavo.netmgr.app.content.dtm2008.contentModel;

import cn.com.cysavo.netmgr.app.content.agent.contentModel.SystemInfoBean;
import cn.com.cysavo.netmgr.app.content.dtm2008.interfaces.DTM2008ContentBeanProducerIF;

/**
 * System info bean whose producer field comes from the parent and is typed back to the DTM2008
 * interface.
 */
public class DTM2008SystemInfoBean extends SystemInfoBean {

	public DTM2008SystemInfoBean() {	
	}
	
	private DTM2008ContentBeanProducerIF producerIF = null;

	/* the producer of the 006 panes and handles, which call getProducer() */
	private DTM2008ContentBeanProducer producer = null;

	public DTM2008SystemInfoBean(DTM2008ContentBeanProducer producer) {
		this.producer = producer;
		// a producer that also implements the interface picks this overload too
		if (producer instanceof DTM2008ContentBeanProducerIF)
			producerIF = (DTM2008ContentBeanProducerIF) producer;
	}

	public DTM2008ContentBeanProducer getProducer() {
		return producer;
	}

	public DTM2008SystemInfoBean(DTM2008ContentBeanProducerIF contentProducer) {
		producerIF = contentProducer;
	}

	/**
	 * The cast holds because the only producer this class stores is a
	 * DTM2008ContentBeanProducerIF; with the no-argument constructor it may be null.
	 */
	public DTM2008ContentBeanProducerIF getProducerIF() {
		return producerIF;
	}
}
