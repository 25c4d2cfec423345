/*
 * ASI output model extending POutputInfoBean. The one-argument constructor records the owning
 * content bean producer, which getProducerIF returns; the no-arg constructor leaves it null.
 */
package cn.com.cysavo.netmgr.app.content.agent1300P.contentModel;

import cn.com.cysavo.netmgr.app.content.agent.contentModel.POutputInfoBean;
import cn.com.cysavo.netmgr.app.content.agent1300P.interfaces.P1300ContentBeanProducerIF;

/**
 * 
 * ASI输出数据的模型结构对象
 */
public class P1300OutputInfoBean extends POutputInfoBean {
	
	/*对应的数据产生器*/
	private P1300ContentBeanProducerIF producerIF=null;

	public P1300OutputInfoBean() {
		
	}
	
	public P1300OutputInfoBean(P1300ContentBeanProducerIF producerIF) {
		this.producerIF=producerIF;
	}

	public P1300ContentBeanProducerIF getProducerIF() {
		return producerIF;
	}

}
