/*
 * Model object for CI output data that extends PCiOutputInfoBean and can remember the content bean
 * producer it belongs to. The no-arg constructor leaves that producer null, so getProducerIF then
 * returns null.
 */
package cn.com.cysavo.netmgr.app.content.agent1300P.contentModel;

import cn.com.cysavo.netmgr.app.content.agent.contentModel.PCiOutputInfoBean;
import cn.com.cysavo.netmgr.app.content.agent1300P.interfaces.P1300ContentBeanProducerIF;

/**
 * 
 * CI输出数据的模型结构对象
 */
public class P1300CiOutputInfoBean extends PCiOutputInfoBean {
	
	/*对应的数据产生器*/
	private P1300ContentBeanProducerIF producerIF=null;

	/**
	 * 构造函数，不指定数据产生器。
	 */
	public P1300CiOutputInfoBean() {
		
	}
	
	/**
	 * 构造函数，指定对应的数据产生器。
	 * @param producerIF
	 */
	public P1300CiOutputInfoBean(P1300ContentBeanProducerIF producerIF) {
		this.producerIF=producerIF;
	}

	public P1300ContentBeanProducerIF getProducerIF() {
		return producerIF;
	}

}
