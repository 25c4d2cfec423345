package cn.com.cysavo.netmgr.app.content.agent3001ECMX.contentModel;

import cn.com.cysavo.netmgr.app.content.agent.contentModel.SystemInfoBean;
import cn.com.cysavo.netmgr.app.content.agent3001ECMX.interfaces.ECMX3001ContentBeanProducerIF;

/**
 *	Agent3001的ECMX系统信息。
 */
public class ECMX3001SystemInfoBean extends SystemInfoBean {
	
	/**
	 * Stays null when the no-argument constructor is used, and getProducerIF then returns null.
	 */
	private ECMX3001ContentBeanProducerIF producerIF = null;

	/**
	 *	构造函数。
	 */
	public ECMX3001SystemInfoBean(){
		super();
	}

	/**
	 * 	构造函数。
	 * 
	 * 	@param producerIF Agent3001
	 */
	public ECMX3001SystemInfoBean(ECMX3001ContentBeanProducerIF producerIF) {
		super();
		this.producerIF = producerIF;
	}

	/**
	 * Narrows the return type, so callers get the 3001 producer without a cast.
	 */
	public ECMX3001ContentBeanProducerIF getProducerIF() {
		return producerIF;
	}

	// 011 producer (ECMX3001ContentBeanProducer) hands itself in here; its panes and handles read it back by getProducer().
	private ECMX3001ContentBeanProducer producer = null;

	public ECMX3001SystemInfoBean(ECMX3001ContentBeanProducer producer) {
		super();
		this.producer = producer;
	}

	public ECMX3001ContentBeanProducer getProducer() {
		return producer;
	}
}
