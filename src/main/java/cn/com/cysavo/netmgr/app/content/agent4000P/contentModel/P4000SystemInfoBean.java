package cn.com.cysavo.netmgr.app.content.agent4000P.contentModel;

import cn.com.cysavo.netmgr.app.content.agent.contentModel.SystemInfoBean;

/**
 * Title: Arion 4000P SystemInfoBean model
 * 
 */

public class P4000SystemInfoBean extends SystemInfoBean {

	private AgentPContentBeanProducer producerIF = null;

	/**
	 * A bean made with this constructor returns null from getProducer.
	 */
	public P4000SystemInfoBean() {

	}

	public P4000SystemInfoBean(AgentPContentBeanProducer producerIF) {
		this.producerIF = producerIF;
	}

	/**
	 * The 4000P producer this bean was made by, so callers get it without a cast.
	 */
	public AgentPContentBeanProducer getProducer() {
		return producerIF;
	}

}
