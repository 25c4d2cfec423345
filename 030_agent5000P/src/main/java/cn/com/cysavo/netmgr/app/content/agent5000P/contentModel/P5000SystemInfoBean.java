/*
 * Builds the shared system info bean, either with no producer or with any agent content bean
 * producer, stored in the inherited producerIF field.
 */
package cn.com.cysavo.netmgr.app.content.agent5000P.contentModel;

import cn.com.cysavo.netmgr.app.content.agent.contentModel.SystemInfoBean;
import cn.com.cysavo.netmgr.local.content.AgentCntBeanProducerIF;

/**
 * P5000SystemInfoBean 5000p系统模块InfoBean
 */
public class P5000SystemInfoBean extends SystemInfoBean {
    public P5000SystemInfoBean() {
    }

    /**
     * Accepts the general producer interface rather than the 5000P class.
     */
    public P5000SystemInfoBean(AgentCntBeanProducerIF cntProducer) {
        producerIF = cntProducer;
    }
}
