package cn.com.cysavo.netmgr.app.content.dtm2008.contentModel;

import cn.com.cysavo.netmgr.app.content.agent.contentModel.PInputInfoBean;
import cn.com.cysavo.netmgr.app.content.dtm2008.interfaces.DTM2008ContentBeanProducerIF;

/**
 * Input bean holding the DTM2008 producer it came from; null if the no-argument constructor was
 * used.
 */
public class DTM2008InputInfoBean extends PInputInfoBean {
	private DTM2008ContentBeanProducerIF producerIF = null;
	
	public DTM2008InputInfoBean() {	
	}
	
	/* the producer of the 006 panes and handles, which call getProducer() */
	private DTM2008ContentBeanProducer producer = null;

	public DTM2008InputInfoBean(DTM2008ContentBeanProducer producer) {
		this.producer = producer;
		// a producer that also implements the interface picks this overload too
		if (producer instanceof DTM2008ContentBeanProducerIF)
			producerIF = (DTM2008ContentBeanProducerIF) producer;
	}

	public DTM2008ContentBeanProducer getProducer() {
		return producer;
	}

	public DTM2008InputInfoBean(DTM2008ContentBeanProducerIF contentProducer) {
		producerIF = contentProducer;
	}
	
	public DTM2008ContentBeanProducerIF getProducerIF() {
		return producerIF;
	}
}
