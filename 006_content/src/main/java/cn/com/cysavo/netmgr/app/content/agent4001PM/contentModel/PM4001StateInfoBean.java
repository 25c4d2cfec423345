/*
 * Model for the 4001 state info panel; it keeps the window's producer and asks it for the
 * auto-query period on each call instead of storing its own value.
 */
package cn.com.cysavo.netmgr.app.content.agent4001PM.contentModel;

import cn.com.cysavo.netmgr.app.content.agent.contentModel.PStateInfoBean;

/**
 * 4001状态信息面板的Model
 */
public class PM4001StateInfoBean extends PStateInfoBean {
	

	private PM4001ContentBeanProducer producer;
	
	/**
	 * 构造函数
	 * 
	 * @param producer 该面板所在窗口的Producer
	 */
	public PM4001StateInfoBean(PM4001ContentBeanProducer producer){
		this.producer = producer;
		
	}

	public PM4001ContentBeanProducer getProducer() {
		return producer;
	}

	/**
	 * 获取自动查询周期
	 * 
	 * @return 自动查询周期
	 */
	public long getAutoQueryPeriod(){
		// Throws NullPointerException if the constructor was given a null producer.
		return producer.getAutoQueryPeriod();
	}
	
}
