/*
 * Extends the shared IP info bean with mux switch and BISS mode settings, each starting at -1, and
 * keeps the 5000P content bean producer. Through the producer, the bean hands out the multicast
 * handler for IP output, so only beans built with a producer can supply it.
 */
package cn.com.cysavo.netmgr.app.content.agent5000P.contentModel;

import cn.com.cysavo.netmgr.app.content.agent.contentModel.IpInfoBean;
import cn.com.cysavo.netmgr.app.content.agent5000P.interfaces.IpOutMulticastHandleIF;

public class P5000IpInfoBean extends IpInfoBean {
    protected int muxSwitch;
    protected int bissMode;
    private P5000ContentBeanProducer producer;

    public P5000IpInfoBean() {
        muxSwitch = -1;
        bissMode = -1;
        producer = null;
    }

    public P5000IpInfoBean(P5000ContentBeanProducer cnt_producer) {
        muxSwitch = -1;
        bissMode = -1;
        producer = null;
        producer = cnt_producer;
    }

    /**
     * Delegates to the producer. With the no-argument constructor, producer is null and this call
     * throws NullPointerException.
     */
    public IpOutMulticastHandleIF getIpOutMulticastHandleIF(){
    	return producer.getIpOutMulticastHandleIF();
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
     * The mode is stored as given; -1 is only the starting value and is not checked here.
     */
    public void setBissMode(int bissmode) {
        bissMode = bissmode;
    }

    public P5000ContentBeanProducer getProducer() {
        return producer;
    }
}
