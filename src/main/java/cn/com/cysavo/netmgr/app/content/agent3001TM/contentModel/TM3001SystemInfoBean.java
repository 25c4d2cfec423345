/*
 * Extends the system info bean with a reference to the TM3001ContentBeanProducer passed at
 * construction. The no-argument constructor leaves it null.
 */
package cn.com.cysavo.netmgr.app.content.agent3001TM.contentModel;

import cn.com.cysavo.netmgr.app.content.agent.contentModel.SystemInfoBean;

/**
 * 该类用于封装3001TM系统基本信息<br>
 * 
 */
public class TM3001SystemInfoBean extends SystemInfoBean {
	// ///////////////////////实例属性区/////////////////////////////
	// 声明中间TS内容提供器(原始串口数据转换成同一数据），以及该类的获取方法.
	private TM3001ContentBeanProducer producer = null;

	// ///////////////////////构造函数区/////////////////////////////
	public TM3001SystemInfoBean() {
		super();
		this.producer = null;
	}

	public TM3001SystemInfoBean(TM3001ContentBeanProducer producer) {
		super();
		this.producer = producer;
	}

	// ///////////////////////对象方法区/////////////////////////////
	/**
	 * 返回中间内容提供器(原始串口数据转换成的数据)
	 */
	public TM3001ContentBeanProducer getProducer() {
		// This returns null when the bean was built without a producer.
		return producer;
	}
}
