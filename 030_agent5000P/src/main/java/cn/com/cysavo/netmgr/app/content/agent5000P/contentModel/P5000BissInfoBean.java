/*
 * Extends the shared output info bean with a mux switch value and a link to the 5000P content bean
 * producer. The switch starts at -1 until setMuxSwitch is called, and the producer is fixed when
 * the bean is built.
 */
package cn.com.cysavo.netmgr.app.content.agent5000P.contentModel;

import cn.com.cysavo.netmgr.app.content.agent.contentModel.POutputInfoBean;

public class P5000BissInfoBean extends POutputInfoBean {
    protected int muxSwitch;
    protected P5000ContentBeanProducer producer;

    public P5000BissInfoBean() {
        muxSwitch = -1;
        producer = null;
    }

    public P5000BissInfoBean(P5000ContentBeanProducer cnt_producer) {
        // With the no-argument constructor, producer stays null, so getProducer returns null.
        muxSwitch = -1;
        producer = null;
        producer = cnt_producer;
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
}
