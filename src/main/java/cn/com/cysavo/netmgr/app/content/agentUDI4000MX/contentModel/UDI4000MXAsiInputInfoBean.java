/*
 * Holds the ASI input state, the PID and program filter lists and a transport stream preference
 * for one UDI4000MX agent, and reports each change through the inherited property-change call.
 * Each setter first stores the new value and then fires an event named after the property, but
 * only when the inherited ui field is non-null. A bean with no ui attached keeps the value without
 * telling anyone. The producer is fixed at construction and is null when the no-argument
 * constructor is used.
 */
package cn.com.cysavo.netmgr.app.content.agentUDI4000MX.contentModel;

import cn.com.cysavo.netmgr.app.content.AgentContentBean;
import cn.com.cysavo.netmgr.app.content.agent.content.AsiInStateInfo;
import cn.com.cysavo.netmgr.app.content.agentUDI4000MX.content.ProgramFilterInfo;

import com.obrinia.tsdump.program.AgentPIDInfoMapping;

import java.util.Vector;

public class UDI4000MXAsiInputInfoBean extends AgentContentBean {
    private int tsIdPreference;//ASI输入频点
    //ASI输入状态信息
    private AsiInStateInfo asiInStateInfo = null;
    //PID Filter
    private Vector<AgentPIDInfoMapping> filterPidInfos = null;
    //Program Filter
    private Vector<ProgramFilterInfo> programFilterInfos = null;

    /**
     * Set only by the one-argument constructor, so getProducer returns null for beans built
     * without it.
     */
    private UDI4000MXContentBeanProducer producer = null;

    public UDI4000MXAsiInputInfoBean(UDI4000MXContentBeanProducer producer) {
        super();
        this.producer = producer;
    }

    public AsiInStateInfo getAsiInStateInfo() {
        return asiInStateInfo;
    }

    public void setAsiInStateInfo(AsiInStateInfo asiInStateInfo) {
        this.asiInStateInfo = asiInStateInfo;
        // When no ui is attached, no event is sent, but the stored value has already been
        // replaced.
        if(ui != null)
            this.firePropertyChanged(this, "asiInStateInfo", 
                    this.asiInStateInfo, asiInStateInfo);
    }

    public Vector<AgentPIDInfoMapping> getFilterPidInfos() {
        return filterPidInfos;
    }

    /**
     * The caller's vector is stored by reference, so later edits made through it show up in
     * getFilterPidInfos without any event.
     */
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
    public UDI4000MXAsiInputInfoBean() {
        super();
    }
}
