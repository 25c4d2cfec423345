/*
 * Adds only a reference to the creating producer to the inherited system information.
 */
package cn.com.cysavo.netmgr.app.content.agent5000P.contentModel;

import cn.com.cysavo.netmgr.app.content.agent.contentModel.SystemInfoBean;

/**
 * 功能描述：5000P 系统信息数据封装
 */
public class P5000SystemInfoBean extends SystemInfoBean {
	
	/** Beanproducer */
	private P5000ContentBeanProducer producer;
	
	public P5000SystemInfoBean(){}
	/**
	 * Without this constructor, producer stays null.
	 */
	public P5000SystemInfoBean(P5000ContentBeanProducer producer){this.producer=producer;}
	
	public P5000ContentBeanProducer getProducer(){return this.producer;}
	
}
