/*
 * State bean for the 1300P agent that holds its P1300ContentBeanProducer and exposes the inherited
 * propertyInfo.
 */
package cn.com.cysavo.netmgr.app.content.agent1300P.contentModel;

import cn.com.cysavo.netmgr.app.content.agent.content.PropertyInfo;
import cn.com.cysavo.netmgr.app.content.agent.contentModel.PStateInfoBean;

public class P1300StateInfoBean extends PStateInfoBean {

	private P1300ContentBeanProducer producer = null;

	public P1300StateInfoBean(P1300ContentBeanProducer producer) {
		this.producer = producer;
	}

	
	/**
	 * Only this constructor assigns a new PropertyInfo here, and it leaves producer null; the
	 * producer constructor sets no propertyInfo.
	 */
	public P1300StateInfoBean() {
		propertyInfo = new PropertyInfo();
	}
	
	public PropertyInfo getPropertyInfo() {
		return propertyInfo;
	}

	public P1300ContentBeanProducer getProducer() {
		return producer;
	}
	
	
}
