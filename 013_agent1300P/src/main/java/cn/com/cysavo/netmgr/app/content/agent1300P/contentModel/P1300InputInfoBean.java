/*
 * RF input model extending PInputInfoBean. It keeps the producer passed to its constructor and
 * returns it unchanged from getProducerIF, or null when the no-arg constructor was used.
 */
package cn.com.cysavo.netmgr.app.content.agent1300P.contentModel;

import cn.com.cysavo.netmgr.app.content.agent.contentModel.PInputInfoBean;
import cn.com.cysavo.netmgr.app.content.agent1300P.interfaces.P1300ContentBeanProducerIF;

/**
 * 
 *RF输入的模型结构对象
 */
public class P1300InputInfoBean extends PInputInfoBean {

	/*对应的数据产生器*/
	private P1300ContentBeanProducerIF producerIF=null;

	public P1300InputInfoBean() {

	}

	public P1300InputInfoBean(P1300ContentBeanProducerIF producerIF){
		this.producerIF=producerIF;
	}

	public P1300ContentBeanProducerIF getProducerIF() {
		return producerIF;
	}

}
