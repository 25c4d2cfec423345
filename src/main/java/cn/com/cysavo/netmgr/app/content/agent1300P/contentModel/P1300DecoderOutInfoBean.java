/*
 * Extends POutputInfoBean with the P1300ContentBeanProducer passed at construction; the
 * no-argument constructor leaves that reference null.
 */
package cn.com.cysavo.netmgr.app.content.agent1300P.contentModel;

import cn.com.cysavo.netmgr.app.content.agent.contentModel.POutputInfoBean;

public class P1300DecoderOutInfoBean extends POutputInfoBean{
	private P1300ContentBeanProducer producer = null;
	public P1300DecoderOutInfoBean() {
		super();
	}
	public P1300DecoderOutInfoBean(P1300ContentBeanProducer producer) {
		super();
		this.producer = producer;
	}
	
	/**
	 * Returns null when the no-argument constructor was used.
	 */
	public P1300ContentBeanProducer getProducerIF() {
		return producer;
	}
}
