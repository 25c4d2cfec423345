package cn.com.cysavo.netmgr.app.content.agent4000P.contentModel;

import cn.com.cysavo.netmgr.app.content.agent.contentModel.SystemInfoBean;
import cn.com.cysavo.netmgr.app.content.agent4000P.interfaces.P4000ContentBeanProducerIF;

/**
 * Title: Arion 4000P SystemInfoBean model
 * 
 */

public class P4000SystemInfoBean extends SystemInfoBean {

	private P4000ContentBeanProducerIF producerIF = null;

	/**
	 * A bean made with this constructor returns null from getProducerIF.
	 */
	public P4000SystemInfoBean() {

	}

	public P4000SystemInfoBean(P4000ContentBeanProducerIF producerIF) {
		this.producerIF = producerIF;
	}

	/**
	 * This narrows the return type to the 4000P producer interface, so callers get it without a
	 * cast.
	 */
	@Override
	public P4000ContentBeanProducerIF getProducerIF() {
		return producerIF;
	}

}
