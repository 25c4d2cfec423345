/*
 * Adds a configure-or-pass-through option, a descrambling mode and the creating producer to the
 * inherited output data for decoding.
 */
package cn.com.cysavo.netmgr.app.content.agent5000P.contentModel;

import cn.com.cysavo.netmgr.app.content.agent.contentModel.POutputInfoBean;

/**
 * 功能描述：5000P DVB、HDMI解码信息数据封装
 */
public class P5000DecoderInfoBean extends POutputInfoBean {

	/** 
	 * 配置选项
	 * 0:配置 1：透传
	 */
	private int muxSwitch=-1;
	/** Biss解扰模式 */
	private int bissMode=-1;
	/** Beanproducer */
	private P5000ContentBeanProducer producer=null;

	public P5000DecoderInfoBean(){}
	/**
	 * Both ints start at -1, outside the documented 0/1 options, until their setters run. The
	 * no-argument constructor leaves producer null.
	 */
	public P5000DecoderInfoBean(P5000ContentBeanProducer producer){this.producer=producer;}
	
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
