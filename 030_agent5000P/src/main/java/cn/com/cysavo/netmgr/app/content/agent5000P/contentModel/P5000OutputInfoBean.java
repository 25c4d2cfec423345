/*
 * Extends the shared output info bean with a mux switch and a BISS mode, both starting at -1, and
 * keeps the 5000P content bean producer passed at construction for later retrieval.
 */
package cn.com.cysavo.netmgr.app.content.agent5000P.contentModel;

import cn.com.cysavo.netmgr.app.content.agent.contentModel.POutputInfoBean;

/**
 * P5000OutputInfoBean 5000p输出模块InfoBean
 */
public class P5000OutputInfoBean extends POutputInfoBean {
	protected int muxSwitch;
	protected int bissMode;
	protected P5000ContentBeanProducer producer;

	public P5000OutputInfoBean() {
		muxSwitch = -1;
		bissMode = -1;
		producer = null;
	}

	public P5000OutputInfoBean(P5000ContentBeanProducer cntProducer) {
		// Both settings begin at -1 in either constructor until their setters run.
		muxSwitch = -1;
		bissMode = -1;
		producer = null;
		// The null assignment just before is overwritten here, so the field ends as cntProducer.
		producer = cntProducer;
	}

	public P5000ContentBeanProducer getProducer() {
		return producer;
	}

	public int getMuxSwitch() {
		return muxSwitch;
	}

	public void setMuxSwitch(int muxswitch) {
		muxSwitch = muxswitch;
	}

	public int getBissMode() {
		return bissMode;
	}

	public void setBissMode(int mode) {
		bissMode = mode;
	}
}
