/*
 * Holds the tuner input settings and state, the PID and program filter lists and a transport
 * stream preference for a UDI4000MX agent. Each setter stores the value first and then, if the
 * inherited ui field is non-null, fires a property-change event whose name equals the field name,
 * such as "tunerInputInfo". The object fields start null, and tsIdPreference starts at 0 until it
 * is set. The producer is given only through the one-argument constructor.
 */
package cn.com.cysavo.netmgr.app.content.agentUDI4000MX.contentModel;

import cn.com.cysavo.netmgr.app.content.AgentContentBean;
import cn.com.cysavo.netmgr.app.content.agent.content.TunerInStateInfo;
import cn.com.cysavo.netmgr.app.content.agent.content.TunerInputInfo;
import cn.com.cysavo.netmgr.app.content.agentUDI4000MX.content.ProgramFilterInfo;

import com.obrinia.tsdump.program.AgentPIDInfoMapping;

import java.util.Vector;

public class UDI4000MXTunerInputInfoBean extends AgentContentBean {
    //DVB-S输入信息
    private TunerInputInfo tunerInputInfo = null;
    /**
     * Kept apart from tunerInputInfo, so setting one leaves the other unchanged, and each fires
     * its own event.
     */
    private TunerInStateInfo tunerInStateInfo = null;
    private int tsIdPreference;//DVB-S输入频点
    //PID Filter
    private Vector<AgentPIDInfoMapping> filterPidInfos = null;
    //Program Filter
    private Vector<ProgramFilterInfo> programFilterInfos = null;

    private UDI4000MXContentBeanProducer producer = null;

    public UDI4000MXTunerInputInfoBean(UDI4000MXContentBeanProducer producer) {
        super();
        this.producer = producer;
    }

    public TunerInputInfo getTunerInputInfo() {
        return tunerInputInfo;
    }

    public void setTunerInputInfo(TunerInputInfo tunerInputInfo) {
        this.tunerInputInfo = tunerInputInfo;
        // With no ui attached, the assignment still happens, but no listener hears of it.
        if(ui != null)
            this.firePropertyChanged(this, "tunerInputInfo", 
                    this.tunerInputInfo, tunerInputInfo);
    }

    public TunerInStateInfo getTunerInStateInfo() {
        return tunerInStateInfo;
    }

    public void setTunerInStateInfo(TunerInStateInfo tunerInStateInfo) {
        this.tunerInStateInfo = tunerInStateInfo;
        if(ui != null)
            this.firePropertyChanged(this, "tunerInStateInfo", 
                    this.tunerInStateInfo, tunerInStateInfo);
    }

    public Vector<AgentPIDInfoMapping> getFilterPidInfos() {
        return filterPidInfos;
    }

    /**
     * The vector reference is stored as passed, so edits the caller makes to it afterwards show up
     * through getFilterPidInfos without any event.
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
    public UDI4000MXTunerInputInfoBean() {
        // Producer stays null here, so getProducer returns null for this bean.
        super();
    }
}
