/*
 * System-info bean that adds a producer link and a QAM version string to the inherited system
 * fields.
 */
package cn.com.cysavo.netmgr.app.content.agent1300TM.contentModel;

import cn.com.cysavo.netmgr.app.content.agent.contentModel.SystemInfoBean;

public class TM1300SystemInfoBean extends SystemInfoBean {
	private TM1300ContentBeanProducer producer = null;
	private String qamVersion;
	public TM1300SystemInfoBean(){
	}
	public TM1300SystemInfoBean(TM1300ContentBeanProducer producer){
		this.producer = producer;
	}
	public TM1300ContentBeanProducer getProducer() {
		return producer;
	}
	public String getQamVersion() {
		return qamVersion;
	}
	public void setQamVersion(String qamVersion) {
		this.qamVersion = qamVersion;
		// Fires on every call, whether or not a UI is attached, under the lowercase name
		// "qamversion".
		firePropertyChanged(this, "qamversion", this.qamVersion, qamVersion);
	}
	
	
}
