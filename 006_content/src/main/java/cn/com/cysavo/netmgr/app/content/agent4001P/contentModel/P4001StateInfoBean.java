/*
 * Extends the shared state info bean with a P4001ContentBeanProducer and a DS3InStateInfo value,
 * and takes its auto query period from the producer instead of the parent.
 */
package cn.com.cysavo.netmgr.app.content.agent4001P.contentModel;

import cn.com.cysavo.netmgr.app.content.agent.content.DS3InStateInfo;
import cn.com.cysavo.netmgr.app.content.agent.contentModel.PStateInfoBean;

public class P4001StateInfoBean extends PStateInfoBean {

	private P4001ContentBeanProducer producer = null;

	private DS3InStateInfo ds3InStateInfo = null;

	public P4001StateInfoBean(P4001ContentBeanProducer producer) {
		this.producer = producer;
	}

	public P4001ContentBeanProducer getProducer() {
		return producer;
	}

	public DS3InStateInfo getDs3InStateInfo() {
		return ds3InStateInfo;
	}

	/**
	 * The value is always stored, but listeners hear of it only when ui is set.
	 */
	public void setDs3InStateInfo(DS3InStateInfo ds3InStateInfo) {
		this.ds3InStateInfo = ds3InStateInfo;
		if ((ui != null))
			firePropertyChanged(this, "ds3InStateInfo", this.ds3InStateInfo,
					ds3InStateInfo);
	}

	@Override
	public long getAutoQueryPeriod() {
		return producer.getAutoQueryPeriod();
	}

}
