/*
 * Extends the shared output info bean with two integer settings for a decoder, a mux switch and a
 * BISS mode, plus the 5000P content bean producer. Both settings start at -1 and hold only what
 * their setters store. The producer can be read back but is never used inside the bean.
 */
package cn.com.cysavo.netmgr.app.content.agent5000P.contentModel;

import cn.com.cysavo.netmgr.app.content.agent.contentModel.POutputInfoBean;

public class P5000DecoderInfoBean extends POutputInfoBean {
    protected int muxSwitch;
    protected int bissMode;
    protected P5000ContentBeanProducer producer;

    public P5000DecoderInfoBean() {
        muxSwitch = -1;
        bissMode = -1;
        producer = null;
    }

    public P5000DecoderInfoBean(P5000ContentBeanProducer cntProducer) {
        // Both settings start at -1 in either constructor, so a value read before any setter call
        // is always -1.
        muxSwitch = -1;
        bissMode = -1;
        producer = null;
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

    /**
     * The mode is stored as given, with no range check.
     */
    public void setBissMode(int mode) {
        bissMode = mode;
    }
}
