/*
 * Getters return the live Vectors, so changes made through them show here at once. Setters swap in
 * a whole new Vector, after which a caller holding the old reference edits a list this object no
 * longer uses.
 */
package com.obrinia.tsdump.program;

import java.util.Vector;

/**
 * Holds one output channel's program list, together with the used and filtered program numbers and
 * PIDs. The program list starts null until a producer sets it; the PN and PID lists start empty.
 */
public class MuxOutChnProgramInfo {

    private int outChannel = -1;
    /**
     * The enable value stays -1 until setOutChnEnable runs.
     */
    private int outChnEnable = -1;
    private Vector<ProgramListBean> outProgramInfos = null;//program 列表
    private Vector<AgentPNInfoMapping> usedPns = new Vector<AgentPNInfoMapping>();
    private Vector<AgentPNInfoMapping> filterPns = new Vector<AgentPNInfoMapping>();
    private Vector<AgentPIDInfoMapping> usedPids = new Vector<AgentPIDInfoMapping>();
    private Vector<AgentPIDInfoMapping> filterPids = new Vector<AgentPIDInfoMapping>();
    
    public MuxOutChnProgramInfo() {}

    public MuxOutChnProgramInfo(int outChannel) {
        this.outChannel = outChannel;
    }

    public Vector<AgentPIDInfoMapping> getFilterPids() {
        return filterPids;
    }

    public void setFilterPids(Vector<AgentPIDInfoMapping> filterPids) {
        this.filterPids = filterPids;
    }

    public Vector<AgentPNInfoMapping> getFilterPns() {
        return filterPns;
    }

    public void setFilterPns(Vector<AgentPNInfoMapping> filterPns) {
        this.filterPns = filterPns;
    }

    public int getOutChannel() {
        return outChannel;
    }

    public void setOutChannel(int outChannel) {
        this.outChannel = outChannel;
    }

    public int getOutChnEnable() {
        return outChnEnable;
    }

    public void setOutChnEnable(int outChnEnable) {
        this.outChnEnable = outChnEnable;
    }

    public Vector<ProgramListBean> getOutProgramInfos() {
        return outProgramInfos;
    }

    public void setOutProgramInfos(Vector<ProgramListBean> outProgramInfos) {
        this.outProgramInfos = outProgramInfos;
    }

    public Vector<AgentPIDInfoMapping> getUsedPids() {
        return usedPids;
    }

    public void setUsedPids(Vector<AgentPIDInfoMapping> usedPids) {
        this.usedPids = usedPids;
    }

    public Vector<AgentPNInfoMapping> getUsedPns() {
        return usedPns;
    }

    public void setUsedPns(Vector<AgentPNInfoMapping> usedPns) {
        this.usedPns = usedPns;
    }
}
