/*
 * Extends POutputInfoBean with the P1300ContentBeanProducer given at construction; the no-argument
 * constructor leaves producerIF null.
 */
package cn.com.cysavo.netmgr.app.content.agent1300P.contentModel;

import cn.com.cysavo.netmgr.app.content.agent.contentModel.POutputInfoBean;

public class P1300OutputInfoBean extends POutputInfoBean{
	private P1300ContentBeanProducer producerIF = null;
	public P1300OutputInfoBean() {
		super();
	}
	
	public P1300OutputInfoBean(P1300ContentBeanProducer producerIF) {
		super();
		this.producerIF = producerIF;
	}

	/**
	 * Returns null when the no-argument constructor was used.
	 */
	public P1300ContentBeanProducer getProducerIF() {
		return producerIF;
	}
}
