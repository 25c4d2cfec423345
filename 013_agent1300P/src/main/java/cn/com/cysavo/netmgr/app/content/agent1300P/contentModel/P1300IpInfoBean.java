/*
 * IP model extending IpInfoBean that keeps its content bean producer and reaches the multicast
 * output handler through that producer.
 */
package cn.com.cysavo.netmgr.app.content.agent1300P.contentModel;

import cn.com.cysavo.netmgr.app.content.agent.contentModel.IpInfoBean;
import cn.com.cysavo.netmgr.app.content.agent1300P.interfaces.IpOutMulticastHandleIF;
import cn.com.cysavo.netmgr.app.content.agent1300P.interfaces.P1300ContentBeanProducerIF;

/**
 * 
 *IP模型结构对象
 */
public class P1300IpInfoBean extends IpInfoBean {
	
	/*对应的数据产生器*/
	private P1300ContentBeanProducerIF producerIF=null;

	public P1300IpInfoBean() {
		
	}
	
	public P1300IpInfoBean(P1300ContentBeanProducerIF producerIF) {
		this.producerIF=producerIF;
	}

	public P1300ContentBeanProducerIF getProducerIF() {
		return producerIF;
	}
	/**
	 * Works only when the bean was built with a producer that is a P1300ContentBeanProducer. Any
	 * other producer type throws ClassCastException, and a null producer from the no-arg
	 * constructor throws NullPointerException.
	 */
	public IpOutMulticastHandleIF getIpOutMulticastHandleIF(){
		return ((P1300ContentBeanProducer)producerIF).getIpOutMulticastHandleIF();
	}
}
