/*
 * Holds the TM1301 ASI input settings and notifies listeners through its PropertyInfo when they
 * change. It also defers its auto-query period to the owning producer.
 */
package cn.com.cysavo.netmgr.app.content.agent1301TM.contentModel;

import cn.com.cysavo.netmgr.app.content.AgentContentBean;
import cn.com.cysavo.netmgr.app.content.agent.content.AsiInputInfo;
import cn.com.cysavo.netmgr.app.content.agent.content.PropertyInfo;
import cn.com.cysavo.netmgr.app.content.agent1301TM.interfaces.TM1301ContentBeanProducerIF;

/**
 * 
 * description:TM1301输入配置信息管理类
 * 
 */
public class TM1301InputInfoBean extends AgentContentBean {
	private AsiInputInfo asiInputInfo = null;

	private TM1301ContentBeanProducerIF producerIF = null;

	private PropertyInfo propertyInfo = null;

	public TM1301InputInfoBean() {
	}

	/**
	 * The no-arg constructor leaves both producerIF and propertyInfo null, and the setter and
	 * getAutoQueryPeriod need them.
	 */
	public TM1301InputInfoBean(TM1301ContentBeanProducerIF producer) {
		this.producerIF = producer;
		this.propertyInfo = new PropertyInfo();
	}

	public AsiInputInfo getAsiInputInfo() {
		return asiInputInfo;
	}

	public void setAsiInputInfo(AsiInputInfo in) {
		this.asiInputInfo = in;
		// Change events fire only when the inherited ui is set; otherwise the new value is stored
		// silently.
		if (ui != null) {
			logger.info("update asi input info = " + asiInputInfo);
			propertyInfo.firePropertyChanged(this, "asiInputInfo",
					this.asiInputInfo, in);
		}
	}

	public TM1301ContentBeanProducerIF getProducerIF() {
		return producerIF;
	}

	/**
	 * Uses the query period of the producer.
	 */
	public long getAutoQueryPeriod() {
		// Requires a bean built with a producer, since producerIF is null otherwise.
		return producerIF.getAutoQueryPeriod();
	}

	public PropertyInfo getPropertyInfo() {
		return this.propertyInfo;
	}
}
