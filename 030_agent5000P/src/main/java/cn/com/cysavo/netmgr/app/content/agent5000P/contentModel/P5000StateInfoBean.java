/*
 * Builds the shared state info bean around a 5000P content bean producer, stored in the inherited
 * producerIF field.
 */
package cn.com.cysavo.netmgr.app.content.agent5000P.contentModel;

import cn.com.cysavo.netmgr.app.content.agent.contentModel.PStateInfoBean;

/**
 * P5000StateInfoBean 5000p状态模块InfoBean
 */
public class P5000StateInfoBean extends PStateInfoBean {
    public P5000StateInfoBean(P5000ContentBeanProducer cntProducer) {
        producerIF = null;
        producerIF = cntProducer;
    }
}
