/*
 * System info bean that adds only a producer reference. The second constructor sets it; otherwise
 * it stays null.
 */
package cn.com.cysavo.netmgr.app.content.agent1302TM.contentModel;

import cn.com.cysavo.netmgr.app.content.agent.contentModel.SystemInfoBean;

public class TM1302SystemInfoBean extends SystemInfoBean {
	private TM1302ContentBeanProducer producer = null;

	public TM1302SystemInfoBean() {

	}

	public TM1302SystemInfoBean(TM1302ContentBeanProducer producer) {
		this.producer = producer;
	}

	public TM1302ContentBeanProducer getProducer() {
		return producer;
	}

}
