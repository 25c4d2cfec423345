/*
 * Adds an overall output on/off control, a descrambling mode and the creating producer to the
 * inherited output data.
 */
package cn.com.cysavo.netmgr.app.content.agent5000P.contentModel;

import cn.com.cysavo.netmgr.app.content.agent.contentModel.POutputInfoBean;

/**
 * 功能描述：5000P Output出口信息数据封装
 */
public class P5000OutputInfoBean extends POutputInfoBean {

	/** 
	 * 出口总控制 
	 * 0：关闭，1：启用
	 */
	private int muxSwitch=-1;
	/** 
	 * Biss解扰模式
	 */
	private int bissMode=-1;

	/** Beanproducer */
	private P5000ContentBeanProducer producer=null;
	
	public P5000OutputInfoBean(){}
	/**
	 * muxSwitch and bissMode start at -1, which is neither off nor on, until they are set. Without
	 * a producer argument, getProducer returns null.
	 */
	public P5000OutputInfoBean(P5000ContentBeanProducer producer){this.producer=producer;}
	
	public P5000ContentBeanProducer getProducer(){return this.producer;}
	
	public int getMuxSwitch() {
		return muxSwitch;
	}
	public void setMuxSwitch(int muxSwitch) {
		this.muxSwitch = muxSwitch;
	}
	public int getBissMode() {
		return bissMode;
	}
	public void setBissMode(int bissMode) {
		this.bissMode = bissMode;
	}
	
	
}
