/*
 * Holds the state of one mux output channel: its channel number, enable flag, output program list,
 * and the used and filtered PN and PID lists. It is a plain holder with no checks. Each getter
 * returns the stored Vector itself, so changes made through a returned list change this object.
 */
package cn.com.cysavo.netmgr.app.content.mux802.content;

import com.obrinia.tsdump.program.AgentPIDInfoMapping;
import com.obrinia.tsdump.program.AgentPNInfoMapping;
import com.obrinia.tsdump.program.ProgramListBean;

import java.util.Vector;

/**
 * Mux Channel out program information
 */
public class MuxOutChnProgramInfo {
	
	/**
	 * All fields start null and stay null until set. With the no-argument constructor,
	 * getOutChannel returns null, and unboxing that into an int throws NullPointerException.
	 */
	private Integer       outChannel    = null;
	private Integer       outChnEnable  = null;
	private Vector<ProgramListBean> outProgramInfos = null;
	private Vector<AgentPNInfoMapping> usedPns       = null;
	private Vector<AgentPNInfoMapping> filterPns     = null;
	private Vector<AgentPIDInfoMapping> usedPids     = null;
	private Vector<AgentPIDInfoMapping> filterPids   = null;
	
	public MuxOutChnProgramInfo(){
		
	}
	/**
	 * The int is autoboxed, so an instance built here always has a non-null channel number.
	 */
	public MuxOutChnProgramInfo(int outChannel){
		this.outChannel = outChannel;
	}

	
	/******************Getting methods and Setting methods ************************/
	public Vector<AgentPIDInfoMapping> getFilterPids() {
		// Returns the live list, not a copy.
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
	public Integer getOutChannel() {
		return outChannel;
	}
	public void setOutChannel(Integer outChannel) {
		this.outChannel = outChannel;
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
	public Integer getOutChnEnable() {
		return outChnEnable;
	}
	public void setOutChnEnable(Integer outChnEnable) {
		this.outChnEnable = outChnEnable;
	}

}
