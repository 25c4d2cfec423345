/*
 * Extends the shared SystemInfoBean only by keeping the producer passed at construction and
 * returning it from getProducerIF.
 */
package cn.com.cysavo.netmgr.app.content.agent3000ECMX.contentModel;

import cn.com.cysavo.netmgr.app.content.agent.contentModel.SystemInfoBean;
import cn.com.cysavo.netmgr.app.content.agent3000ECMX.interfaces.ECMX3000ContentBeanProducerIF;

public class ECMX3000SystemInfoBean extends SystemInfoBean {

	private ECMX3000ContentBeanProducerIF producerIF = null;

	public ECMX3000SystemInfoBean(ECMX3000ContentBeanProducerIF producerIF) {

		this.producerIF = producerIF;
	}

	public ECMX3000ContentBeanProducerIF getProducerIF() {
		return producerIF;
	}

}
