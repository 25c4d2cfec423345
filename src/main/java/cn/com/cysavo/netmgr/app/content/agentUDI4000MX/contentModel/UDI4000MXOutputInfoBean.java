/*
 * Holds the list of ASI output entries for a UDI4000MX agent. The whole list is replaced through
 * one setter, which fires an "asiOutputInfos" property-change event when the inherited ui field is
 * non-null.
 */
package cn.com.cysavo.netmgr.app.content.agentUDI4000MX.contentModel;

import cn.com.cysavo.netmgr.app.content.AgentContentBean;
import cn.com.cysavo.netmgr.app.content.agentUDI4000MX.content.AsiOutputInfo;

import java.util.Vector;

public class UDI4000MXOutputInfoBean extends AgentContentBean {

    private Vector<AsiOutputInfo> asiOutputInfos = null;

    private UDI4000MXContentBeanProducer producer = null;

    public UDI4000MXOutputInfoBean(UDI4000MXContentBeanProducer producer) {
        super();
        this.producer = producer;
    }

    public Vector<AsiOutputInfo> getAsiOutputInfos() {
        return asiOutputInfos;
    }

    /**
     * The caller's vector itself is stored, not a copy, and null is accepted.
     */
    public void setAsiOutputInfos(Vector<AsiOutputInfo> asiOutputInfos) {
        this.asiOutputInfos = asiOutputInfos;
        if(ui != null)
            this.firePropertyChanged(this, "asiOutputInfos", 
                    this.asiOutputInfos, asiOutputInfos);
    }

    public UDI4000MXOutputInfoBean() {
        super();
    }

    public UDI4000MXContentBeanProducer getProducer() {
        return this.producer;
    }
}
