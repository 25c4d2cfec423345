/*
 * Extends the shared system bean with a QAM version string and a reference to the creating
 * producer. The backup manager's system copy leaves qamVersion unchanged.
 */
package cn.com.cysavo.netmgr.app.content.agent1301TM.contentModel;

import cn.com.cysavo.netmgr.app.content.agent.contentModel.SystemInfoBean;
import cn.com.cysavo.netmgr.app.content.agent1301TM.interfaces.TM1301ContentBeanProducerIF;

/**
 * 
 * description:1301系统配置信息类
 * 
 */
public class TM1301SystemInfoBean extends SystemInfoBean {
	private TM1301ContentBeanProducerIF producerIF = null;
	private String qamVersion;

	public TM1301SystemInfoBean() {
	}

	public TM1301SystemInfoBean(TM1301ContentBeanProducerIF producer) {
		this.producerIF = producer;
	}

	public TM1301ContentBeanProducerIF getProducerIF() {
		return producerIF;
	}

	public String getQamVersion() {
		return qamVersion;
	}

	public void setQamVersion(String qamVersion) {
		this.qamVersion = qamVersion;
	}

}
