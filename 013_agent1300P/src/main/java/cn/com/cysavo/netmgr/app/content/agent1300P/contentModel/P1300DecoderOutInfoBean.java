/*
 * Decoder output model that extends POutputInfoBean with a reference to its content bean producer.
 * Only the one-argument constructor sets it; after the no-arg constructor, getProducerIF returns
 * null.
 */
package cn.com.cysavo.netmgr.app.content.agent1300P.contentModel;

import cn.com.cysavo.netmgr.app.content.agent.contentModel.POutputInfoBean;
import cn.com.cysavo.netmgr.app.content.agent1300P.interfaces.P1300ContentBeanProducerIF;

/**
 * 
 * decoder输出数据的模型结构对象
 */
public class P1300DecoderOutInfoBean extends POutputInfoBean {
	
	/*对应的数据产生器*/
	private P1300ContentBeanProducerIF producerIF=null;

	public P1300DecoderOutInfoBean() {
		
	}
	
	public P1300DecoderOutInfoBean(P1300ContentBeanProducerIF producerIF) {
		this.producerIF=producerIF;
	}

	public P1300ContentBeanProducerIF getProducerIF() {
		return producerIF;
	}

}
