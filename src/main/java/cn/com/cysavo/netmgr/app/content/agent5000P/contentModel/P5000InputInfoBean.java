/*
 * Extends the shared input info bean with the 5000P content bean producer, which is null when
 * built without one and can be read back through getProducer.
 */
package cn.com.cysavo.netmgr.app.content.agent5000P.contentModel;

import cn.com.cysavo.netmgr.app.content.agent.contentModel.PInputInfoBean;

/**
 * 5000pInputInfoBean 5000p输入模块InfoBean
 */
public class P5000InputInfoBean extends PInputInfoBean {
    private P5000ContentBeanProducer producer;

    public P5000InputInfoBean() {
        producer = null;
    }

    public P5000InputInfoBean(P5000ContentBeanProducer cntProducer) {
        producer = null;
        // The producer ends as cntProducer; the null set just before has no effect.
        producer = cntProducer;
    }

	public P5000ContentBeanProducer getProducer() {
        return producer;
    }
}
