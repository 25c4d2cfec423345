/*
 * Decoder-output bean for the 1300P agent that extends POutputInfoBean and keeps the
 * P1300ContentBeanProducer given at construction, returned by getProducer.
 */
package cn.com.cysavo.netmgr.app.content.agent1300P.contentModel;

import cn.com.cysavo.netmgr.app.content.agent.contentModel.POutputInfoBean;

public class P1300DecoderOutInfoBean extends POutputInfoBean {

	private P1300ContentBeanProducer producer = null;
	
	public P1300DecoderOutInfoBean(){};
	
	public P1300DecoderOutInfoBean(P1300ContentBeanProducer producer){
		this.producer = producer;
	}
	
	public P1300ContentBeanProducer getProducer() {
		return producer;
	}
	
}
