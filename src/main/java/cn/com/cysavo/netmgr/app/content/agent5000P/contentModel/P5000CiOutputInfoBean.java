/*
 * Extends the CI output data with a pass-through option and the producer that created the bean.
 */
package cn.com.cysavo.netmgr.app.content.agent5000P.contentModel;

import cn.com.cysavo.netmgr.app.content.agent.contentModel.PCiOutputInfoBean;

/**
 * 功能描述：5000P CI出口信息数据封装
 */
public class P5000CiOutputInfoBean extends PCiOutputInfoBean{

	/** 
	 * 配置选项
	 * 0：不透传，1：FTA透传，2：配置透传 
	 */
	private int muxSwitch=-1;
	/** 
	 * Biss解扰使用
	 */
	private P5000ContentBeanProducer producer=null;
	
	public P5000CiOutputInfoBean(){}
	/**
	 * Until setMuxSwitch is called, muxSwitch is -1, which matches none of the documented options
	 * 0 to 2. Without a producer argument, getProducer returns null.
	 */
	public P5000CiOutputInfoBean(P5000ContentBeanProducer producer){this.producer=producer;}
	
	public int getMuxSwitch() {
		return muxSwitch;
	}
	public void setMuxSwitch(int muxSwitch) {
		this.muxSwitch = muxSwitch;
	}
	public P5000ContentBeanProducer getProducer() {
		return producer;
	}
	
}
