/*
 * State model that fills fields inherited from PStateInfoBean. The producer constructor sets only
 * producerIF, leaving propertyInfo as the superclass constructor left it. The no-arg constructor
 * instead gives the bean a fresh PropertyInfo, which getPropertyInfo returns.
 */
package cn.com.cysavo.netmgr.app.content.agent1300P.contentModel;

import cn.com.cysavo.netmgr.app.content.agent.content.PropertyInfo;
import cn.com.cysavo.netmgr.app.content.agent.contentModel.PStateInfoBean;
import cn.com.cysavo.netmgr.app.content.agent1300P.interfaces.P1300ContentBeanProducerIF;

/**
 * 
 *非法监视的模型结构对象
 */
public class P1300StateInfoBean extends PStateInfoBean {
	/**
	 * 
	 * @param producerIF 与该对象对应的数据产生器
	 */
	public P1300StateInfoBean (P1300ContentBeanProducerIF producerIF)
	{
		super();
		this.producerIF=producerIF;
	}

	public P1300StateInfoBean ()
	{
		super();
		this.propertyInfo = new PropertyInfo();
	}

	public PropertyInfo getPropertyInfo() {
		return propertyInfo;
	}




}
