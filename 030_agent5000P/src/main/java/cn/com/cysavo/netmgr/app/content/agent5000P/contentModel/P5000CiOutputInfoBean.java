/*
 * Extends the shared CI output bean with a mux switch value, starting at -1, and the 5000P content
 * bean producer that was given when the bean was built.
 */
package cn.com.cysavo.netmgr.app.content.agent5000P.contentModel;

import cn.com.cysavo.netmgr.app.content.agent.contentModel.PCiOutputInfoBean;

public class P5000CiOutputInfoBean extends PCiOutputInfoBean {
    private int muxSwitch;
    private P5000ContentBeanProducer producer;

    public P5000CiOutputInfoBean() {
        muxSwitch = -1;
        producer = null;
    }

    public P5000CiOutputInfoBean(P5000ContentBeanProducer cnt_producer) {
        // The producer is set to null and then overwritten, so it ends as cnt_producer, which may
        // itself be null.
        muxSwitch = -1;
        producer = null;
        producer = cnt_producer;
    }

    public int getMuxSwitch() {
        return muxSwitch;
    }

    public void setMuxSwitch(int muxswitch) {
        muxSwitch = muxswitch;
    }

	/**
	 * The producer is returned as it was stored; it is null for beans built with no argument.
	 */
	public P5000ContentBeanProducer getProducerIF() {
        return producer;
    }
}
