/*
 * Carries IP input settings and state, the PID and program filter lists and a transport stream
 * preference for a UDI4000MX agent. Each setter replaces the stored value and then, when the
 * inherited ui field is non-null, fires a property-change event keyed by the field name. Listeners
 * must therefore match strings such as "ipInInfo" exactly. Settings and state live in separate
 * fields, so updating one leaves the other unchanged. The producer comes from the one-argument
 * constructor and stays null otherwise.
 */
package cn.com.cysavo.netmgr.app.content.agentUDI4000MX.contentModel;

import cn.com.cysavo.netmgr.app.content.AgentContentBean;
import cn.com.cysavo.netmgr.app.content.agent.content.IpInInfo;
import cn.com.cysavo.netmgr.app.content.agent.content.IpInStateInfo;
import cn.com.cysavo.netmgr.app.content.agentUDI4000MX.content.ProgramFilterInfo;

import com.obrinia.tsdump.program.AgentPIDInfoMapping;

import java.util.Vector;

public class UDI4000MXIpInfoBean extends AgentContentBean {
    private int tsIdPreference;//IP输入频点
    //IP输入信息
    private IpInInfo ipInInfo = null;
    /**
     * Starts null, so getIpInStateInfo returns null until setIpInStateInfo is called.
     */
    private IpInStateInfo ipInStateInfo = null;
    //PID Filter
    private Vector<AgentPIDInfoMapping> filterPidInfos = null;
    //Program Filter
    private Vector<ProgramFilterInfo> programFilterInfos = null;

    private UDI4000MXContentBeanProducer producer = null;

    public UDI4000MXIpInfoBean(UDI4000MXContentBeanProducer producer) {
        super();
        this.producer = producer;
    }

    public IpInInfo getIpInInfo() {
        return ipInInfo;
    }

    public void setIpInInfo(IpInInfo ipInInfo) {
        this.ipInInfo = ipInInfo;
        // The event fires only with a ui attached, but the field is assigned before the check, so
        // the value is kept even when no ui exists.
        if(ui != null)
            this.firePropertyChanged(this, "ipInInfo", 
                    this.ipInInfo, ipInInfo);
    }

    public IpInStateInfo getIpInStateInfo() {
        return ipInStateInfo;
    }

    public void setIpInStateInfo(IpInStateInfo ipInStateInfo) {
        this.ipInStateInfo = ipInStateInfo;
        if(ui != null)
            this.firePropertyChanged(this, "ipInStateInfo", 
                    this.ipInStateInfo, ipInStateInfo);
    }

    public Vector<AgentPIDInfoMapping> getFilterPidInfos() {
        return filterPidInfos;
    }

    public void setFilterPidInfos(Vector<AgentPIDInfoMapping> filterPidInfos) {
        this.filterPidInfos = filterPidInfos;
        if(ui != null)
            this.firePropertyChanged(this, "filterPidInfos", 
                    this.filterPidInfos, filterPidInfos);
    }

    public Vector<ProgramFilterInfo> getProgramFilterInfos() {
        return programFilterInfos;
    }

    public void setProgramFilterInfos(
            Vector<ProgramFilterInfo> programFilterInfos) {
        this.programFilterInfos = programFilterInfos;
        if(ui != null)
            this.firePropertyChanged(this, "programFilterInfos", 
                    this.programFilterInfos, programFilterInfos);
    }

    public int getTsIdPreference() {
        return tsIdPreference;
    }

    /**
     * Unlike the object fields, this primitive starts at 0 rather than null.
     */
    public void setTsIdPreference(int tsIdPreference) {
        this.tsIdPreference = tsIdPreference;
        if(ui != null)
            this.firePropertyChanged(this, "tsIdPreference", 
                    this.tsIdPreference, tsIdPreference);
    }

    public UDI4000MXContentBeanProducer getProducer() {
        return this.producer;
    }

    /**
     * 构造方法
     * 
     */
    public UDI4000MXIpInfoBean() {
        // Leaves producer null, so getProducer returns null for this bean.
        super();
    }
}
