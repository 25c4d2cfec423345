/*
 * Extends the system information bean only to carry an optional producer link; the one-argument
 * constructor sets it, and after the no-arg constructor it stays null.
 */
package cn.com.cysavo.netmgr.app.content.agent1302TM.contentModel;

import cn.com.cysavo.netmgr.app.content.agent.contentModel.SystemInfoBean;
import cn.com.cysavo.netmgr.app.content.agent1302TM.interfaces.TM1302ContentBeanProducerIF;

public class TM1302SystemInfoBean extends SystemInfoBean {
	private TM1302ContentBeanProducerIF producerIF = null;

	public TM1302SystemInfoBean() {

	}

	public TM1302SystemInfoBean(TM1302ContentBeanProducerIF producerIF) {
		this.producerIF = producerIF;
	}

	public TM1302ContentBeanProducerIF getProducerIF() {
		return producerIF;
	}

}
