/*
 * Wraps the inherited state-page data with a reference to the producer that created it.
 */
package cn.com.cysavo.netmgr.app.content.agent5000P.contentModel;

import cn.com.cysavo.netmgr.app.content.agent.contentModel.PStateInfoBean;

/**
 * 功能描述：5000P 状态页面信息数据封装
 */
public class P5000StateInfoBean extends PStateInfoBean {
	
	/** Producer */
	private P5000ContentBeanProducer producer=null;
	
	public P5000StateInfoBean(){}
	/**
	 * getProducer returns null when the no-argument constructor was used.
	 */
	public P5000StateInfoBean(P5000ContentBeanProducer producer){this.producer=producer;}
	
	public P5000ContentBeanProducer getProducer(){return this.producer;}
	
}
