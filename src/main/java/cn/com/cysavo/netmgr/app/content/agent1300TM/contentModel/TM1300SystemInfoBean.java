/*
 * Adds a QAM version string to SystemInfoBean and keeps the producer that created it.
 */
package cn.com.cysavo.netmgr.app.content.agent1300TM.contentModel;

import cn.com.cysavo.netmgr.app.content.agent.contentModel.SystemInfoBean;

public class TM1300SystemInfoBean extends SystemInfoBean {
	private TM1300ContentBeanProducer producer = null;
	private String qamVersion;

	public TM1300SystemInfoBean() {
		super();
	}

	public TM1300SystemInfoBean(TM1300ContentBeanProducer producer) {
		super();
		this.producer = producer;

	}

	/**
	 * @return the producer
	 */
	public TM1300ContentBeanProducer getProducer() {
		return producer;
	}

    public String getQamVersion() {
        return qamVersion;
    }

    /**
     * Unlike the other beans' setters, there is no ui check here. Every call fires the inherited
     * firePropertyChanged.
     */
    public void setQamVersion(String qamVersion) {
        this.qamVersion = qamVersion;
        firePropertyChanged(this, "qamVersion", this.qamVersion, qamVersion);
    }
}
