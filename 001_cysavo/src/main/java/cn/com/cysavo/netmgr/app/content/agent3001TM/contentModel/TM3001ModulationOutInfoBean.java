/*
 * Extends the modulation-output bean with a reference to the TM3001ContentBeanProducer given at
 * construction. The no-argument constructor leaves it null, so getProducer then returns null.
 */
package cn.com.cysavo.netmgr.app.content.agent3001TM.contentModel;

import cn.com.cysavo.netmgr.app.content.agent.contentModel.ModulationOutputInfoBean;

/**
 * 该类封装3001TM调制信息
 * 
 */
public class TM3001ModulationOutInfoBean extends ModulationOutputInfoBean {
	// 声明中间TM3001TS内容提供器(原始串口数据转换同一数据），以及该类的获取方法.
	private TM3001ContentBeanProducer _producer;

	public TM3001ContentBeanProducer getProducer() {
		return _producer;
	}

	// 构造函数
	public TM3001ModulationOutInfoBean() {
		super();
	}

	public TM3001ModulationOutInfoBean(TM3001ContentBeanProducer producer) {
		super();
		this._producer = producer;
	}
}
