/*
 * Extends PStateInfoBean with a P1300ContentBeanProducer reference and public access to the
 * inherited propertyInfo field.
 */
package cn.com.cysavo.netmgr.app.content.agent1300P.contentModel;

import cn.com.cysavo.netmgr.app.content.agent.content.PropertyInfo;
import cn.com.cysavo.netmgr.app.content.agent.contentModel.PStateInfoBean;

public class P1300StateInfoBean extends PStateInfoBean{

	private P1300ContentBeanProducer producerIF = null;
	
	public P1300StateInfoBean(P1300ContentBeanProducer producerIF) {
		super();
		this.producerIF = producerIF;
	}
	
	/**
	 * Only this constructor makes a fresh PropertyInfo; the producer constructor leaves
	 * propertyInfo as the superclass sets it, while here producerIF stays null.
	 */
	public P1300StateInfoBean() {
		super();
		propertyInfo = new PropertyInfo();
	}

	public PropertyInfo getPropertyInfo() {
		return propertyInfo;
	}

	public P1300ContentBeanProducer getProducerIF() {
		return producerIF;
	}

}
