/*
 * Extends the IP information with a configure-or-pass-through option, a descrambling mode and the
 * creating producer, and exposes the producer's IpOutUni_MultiDisposeIF.
 */
package cn.com.cysavo.netmgr.app.content.agent5000P.contentModel;

import cn.com.cysavo.netmgr.app.content.agent.content.interfaces.IpOutUni_MultiDisposeIF;
import cn.com.cysavo.netmgr.app.content.agent.contentModel.IpInfoBean;

/**
 * 功能描述：5000P IP信息数据封装
 */

public class P5000IpInfoBean  extends IpInfoBean {
	/** 
	 * 配置选项
	 * 0:配置 1：透传
	 */
	private int muxSwitch=-1;
	/** 
	 * Biss解扰模式
	 */
	private int bissMode=-1;
	/**
	 * Biss解扰使用 
	 */
	private P5000ContentBeanProducer producer=null;
	
	public P5000IpInfoBean(){}
	/**
	 * muxSwitch and bissMode both stay -1 until their setters run.
	 */
	public P5000IpInfoBean(P5000ContentBeanProducer producer){this.producer=producer;}
	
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

	public P5000ContentBeanProducer getProducer() {
		return producer;
	}
	
	/**
	 * The handler is looked up on the producer on every call and is not cached. A bean built with
	 * the no-argument constructor has no producer, so this call throws NullPointerException.
	 */
	public IpOutUni_MultiDisposeIF getIpOutUni_MultiDisposeIF(){
		return producer.getIpOutUni_MultiDisposeIF();
	}

}
