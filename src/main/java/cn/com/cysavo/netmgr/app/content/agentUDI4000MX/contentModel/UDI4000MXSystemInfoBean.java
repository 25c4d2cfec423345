/*
 * Adds only a producer reference to the inherited system information bean; the no-argument
 * constructor leaves it null, so getProducer then returns null.
 */
package cn.com.cysavo.netmgr.app.content.agentUDI4000MX.contentModel;

import cn.com.cysavo.netmgr.app.content.agent.contentModel.SystemInfoBean;

public class UDI4000MXSystemInfoBean extends SystemInfoBean{

    
    private UDI4000MXContentBeanProducer producer = null;

    public UDI4000MXSystemInfoBean(UDI4000MXContentBeanProducer producer) {
        super();
        this.producer = producer;
    }
    public UDI4000MXSystemInfoBean() {
        super();
    }
    public UDI4000MXContentBeanProducer getProducer() {
        return producer;
    }
}
