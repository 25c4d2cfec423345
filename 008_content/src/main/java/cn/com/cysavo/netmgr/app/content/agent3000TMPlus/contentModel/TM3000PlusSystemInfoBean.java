/*
 * Extends SystemInfoBean with a link to its producer and a QAM version string, both null unless
 * supplied. Unlike most setters in the other beans, setting the version fires no change event.
 */
package cn.com.cysavo.netmgr.app.content.agent3000TMPlus.contentModel;

import cn.com.cysavo.netmgr.app.content.agent.contentModel.SystemInfoBean;

public class TM3000PlusSystemInfoBean extends SystemInfoBean {

	
	private TM3000PlusContentBeanProducer producer = null;
	
	private String qamVersion;

	public TM3000PlusSystemInfoBean() {
		super();
	}

	public TM3000PlusSystemInfoBean(TM3000PlusContentBeanProducer producer) {
		super();
		this.producer = producer;
	}

	public TM3000PlusContentBeanProducer getProducer() {
		return producer;
	}

	public String getQamVersion() {
		return qamVersion;
	}

	public void setQamVersion(String qamVersion) {
		this.qamVersion = qamVersion;
	}

	
}
