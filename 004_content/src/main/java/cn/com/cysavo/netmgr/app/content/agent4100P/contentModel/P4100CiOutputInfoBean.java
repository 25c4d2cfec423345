/*
 * Holds the CI output state of a 4100P agent, namely the CI source, two CI names, program-number
 * mappings for two slots and a list of CI program infos. It mirrors most changes to an attached
 * P4100CiOutputInfoPane. The source, slot and program-info setters store the value, then, when the
 * inherited ui field is set, log it and forward it to the pane. The name setters only store their
 * value.
 */
package cn.com.cysavo.netmgr.app.content.agent4100P.contentModel;

import cn.com.cysavo.netmgr.app.content.AgentContentBean;
import cn.com.cysavo.netmgr.app.content.agent4100P.contentui.P4100CiOutputInfoPane;

import com.obrinia.tsdump.program.AgentPNInfoMapping;
import com.obrinia.tsdump.program.ProgramListBean;

import java.util.Vector;

/**
 * This Bean is associated to the P4100CiOutputInfoPane.java
 * 
 */
public class P4100CiOutputInfoBean extends AgentContentBean {
	/**
	 * Stays -1 until a source is set.
	 */
	private int ciSource = -1;
	private String ciName1 = null;
	private String ciName2 = null;
	private Vector<AgentPNInfoMapping> slot1Pns = null;
	private Vector<AgentPNInfoMapping> slot2Pns = null;
	private Vector<ProgramListBean> ciProgramInfos = null;
	/**
	 * Remains null when the no-argument constructor is used, so getProducerIF then returns null.
	 */
	private P4100ContentBeanProducer producerIF = null;

	public P4100CiOutputInfoBean() {
		super();
	}

	public P4100CiOutputInfoBean(P4100ContentBeanProducer producerIF) {
		super();
		this.producerIF = producerIF;
	}
	
	public String getCiName1() {
		return ciName1;
	}
	/**
	 * Unlike the other setters, the name setters do not update the pane.
	 */
	public void setCiName1(String ciName1) {
		this.ciName1 = ciName1;
	}
	public String getCiName2() {
		return ciName2;
	}
	public void setCiName2(String ciName2) {
		this.ciName2 = ciName2;
	}
	
	public Vector<ProgramListBean> getCiProgramInfos() {
		return ciProgramInfos;
	}

	/**
	 * Stores the caller's Vector reference itself, and the pane receives that same reference.
	 */
	public void setCiProgramInfos(Vector<ProgramListBean> ciProgramInfos) {
		this.ciProgramInfos = ciProgramInfos;
		// The cast requires ui to be a P4100CiOutputInfoPane; any other pane type throws
		// ClassCastException.
		if(ui!=null) {
			logger.info("update ciProgramInfos = "+ciProgramInfos);
			((P4100CiOutputInfoPane)ui).setCiProgramInfos(ciProgramInfos);
		}
	}

	public int getCiSource() {
		return ciSource;
	}

	public void setCiSource(int ciSource) {
		this.ciSource = ciSource;
		if(ui!=null) {
			logger.info("update ciSource = "+ciSource);
			((P4100CiOutputInfoPane)ui).setCiSource(ciSource);
		}
	}

	public Vector<AgentPNInfoMapping> getSlot1Pns() {
		return slot1Pns;
	}

	public void setSlot1Pns(Vector<AgentPNInfoMapping> slot1Pns) {
		this.slot1Pns = slot1Pns;
		if(ui!=null) {
			logger.info("update slot1Pns = "+slot1Pns);
			((P4100CiOutputInfoPane)ui).setSlot1Pns(slot1Pns);
		}
	}

	public Vector<AgentPNInfoMapping> getSlot2Pns() {
		return slot2Pns;
	}

	public void setSlot2Pns(Vector<AgentPNInfoMapping> slot2Pns) {
		this.slot2Pns = slot2Pns;
		if(ui!=null) {
			logger.info("update slot2Pns = "+slot2Pns);
			((P4100CiOutputInfoPane)ui).setSlot2Pns(slot2Pns);
		}
	}

	public P4100ContentBeanProducer getProducerIF() {
		return producerIF;
	}
	
	

}
