/*
 * Extends SystemInfoBean only to keep the producer passed at construction, which stays null with
 * the no-argument constructor and is read back through getProducerIF.
 */
package cn.com.cysavo.netmgr.app.content.agent4100P.contentModel;

import cn.com.cysavo.netmgr.app.content.agent.contentModel.SystemInfoBean;
import cn.com.cysavo.netmgr.app.content.agent4100P.interfaces.P4100ContentBeanProducerIF;

public class P4100SystemInfoBean extends SystemInfoBean {
	private P4100ContentBeanProducerIF producerIF;

	public P4100SystemInfoBean() {
		super();
		producerIF = null;
	}

	public P4100SystemInfoBean(P4100ContentBeanProducerIF producerIF) {
		super();
		this.producerIF = producerIF;
	}

	public P4100ContentBeanProducerIF getProducerIF() {
		return producerIF;
	}
}
