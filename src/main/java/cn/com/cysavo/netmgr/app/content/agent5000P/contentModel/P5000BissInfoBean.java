/*
 * Carries a descrambling switch mode for an output and the producer that created the bean, on top
 * of the inherited output fields.
 */
package cn.com.cysavo.netmgr.app.content.agent5000P.contentModel;

import cn.com.cysavo.netmgr.app.content.agent.contentModel.POutputInfoBean;

/**
 * 功能描述：5000P Biss解扰信息数据封装
 */
public class P5000BissInfoBean extends POutputInfoBean {

	/** 
	 * 解扰开关
	 * 0：直通，1：普通解扰，2：拆窗，3：分窗  
	 */
	private int muxSwitch=-1;
	/** 
	 * Biss解扰使用 
	 */
	private P5000ContentBeanProducer producer=null;
	
	public P5000BissInfoBean(){}
	/**
	 * The no-argument constructor leaves producer null, and muxSwitch stays -1, outside the
	 * documented modes, until it is set.
	 */
	public P5000BissInfoBean(P5000ContentBeanProducer producer){this.producer=producer;}
	
	public P5000ContentBeanProducer getProducer(){return this.producer;}
	
	public int getMuxSwitch() {
		return muxSwitch;
	}

	public void setMuxSwitch(int muxSwitch) {
		this.muxSwitch = muxSwitch;
	}

}
