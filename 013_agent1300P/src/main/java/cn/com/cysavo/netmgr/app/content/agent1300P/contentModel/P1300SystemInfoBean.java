/*
 * System options model extending SystemInfoBean. It stores the content bean producer given to its
 * constructor and overrides the inherited getProducerIF to return it, which is null after the
 * no-arg constructor.
 */
package cn.com.cysavo.netmgr.app.content.agent1300P.contentModel;

import cn.com.cysavo.netmgr.app.content.agent.contentModel.SystemInfoBean;
import cn.com.cysavo.netmgr.app.content.agent1300P.interfaces.P1300ContentBeanProducerIF;

/**
 *系统选项的模型结构对象的
 */
public class P1300SystemInfoBean extends SystemInfoBean {
	
	/*对应的数据产生器*/
	private P1300ContentBeanProducerIF producerIF=null;

	public P1300SystemInfoBean() {
		
	}
	
	public P1300SystemInfoBean(P1300ContentBeanProducerIF producerIF) {
		this.producerIF=producerIF;
	}

	@Override
	public P1300ContentBeanProducerIF getProducerIF() {
		return producerIF;
	}

}
