/*
 * Holds the CI output state of a 4000PM agent: CI source, external board type, CI program list and
 * the PN mappings for slot 1 and slot 2. Each setter except setExternalBoardType stores its value
 * first. Then, only when the inherited ui field is non-null, it logs the value and passes it to
 * the attached PM4000CiOutInfoPane. setUI only assigns the pane and does not replay stored values,
 * so a pane attached later must read them through the getters.
 */
package cn.com.cysavo.netmgr.app.content.agent4000PM.contentModel;

import cn.com.cysavo.netmgr.app.content.AgentContentBean;
import cn.com.cysavo.netmgr.app.content.agent4000PM.contentui.PM4000CiOutInfoPane;
import cn.com.cysavo.netmgr.app.content.agent4000PM.interfaces.PM4000ContentBeanProducerIF;

import com.obrinia.tsdump.program.AgentPNInfoMapping;
import com.obrinia.tsdump.program.ProgramListBean;

import java.util.Vector;

import org.apache.log4j.Logger;

public class PM4000CiOutInfoBean extends AgentContentBean {
	private Logger logger = Logger.getLogger(getClass());
	/**
	 * Both int fields start at -1 and keep that value until their setter is first called.
	 */
	private int externalBoardType = -1;
	private int ciSource = -1;
	private Vector<AgentPNInfoMapping> slot1Pns;
	private Vector<AgentPNInfoMapping> slot2Pns;
	private java.util.Vector<ProgramListBean> ciProgramInfos;
	/**
	 * Stays null when the no-argument constructor is used, so getProducerIF then returns null.
	 */
	private PM4000ContentBeanProducerIF producerIF = null;
	
	public PM4000CiOutInfoBean(){
		super();
	}
	
	public PM4000CiOutInfoBean(PM4000ContentBeanProducerIF producerIF){
		super();
		this.producerIF = producerIF;
	}

	public Vector<ProgramListBean> getCiProgramInfos() {
		return ciProgramInfos;
	}

	/**
	 * The vector is kept by reference, not copied, so later changes the caller makes to it show
	 * through getCiProgramInfos; the slot setters behave the same way.
	 */
	public void setCiProgramInfos(Vector<ProgramListBean> ciPrograms) {
		this.ciProgramInfos = ciPrograms;
		if(ui != null){
			logger.info("update 4000PM ci programInfos = " + ciProgramInfos);
			((PM4000CiOutInfoPane)ui).setCiProgramInfos(ciPrograms);
		}
	}
	
	public int getCiSource() {
		return ciSource;
	}

	public void setCiSource(int i) {
		this.ciSource = i;
		if(ui != null){
			logger.info("update 4000PM ci source = " + i);
			((PM4000CiOutInfoPane)ui).setCiSource(i);
		}
	}

	public int getExternalBoardType() {
		return externalBoardType;
	}

	/**
	 * Unlike the other setters, this one only stores the value and never logs it or notifies the
	 * pane.
	 */
	public void setExternalBoardType(int i) {
		externalBoardType = i;
	}

	public Vector<AgentPNInfoMapping> getSlot1Pns() {
		return slot1Pns;
	}

	public void setSlot1Pns(Vector<AgentPNInfoMapping> slot1Pns) {
		this.slot1Pns = slot1Pns;
		if(ui != null){
			logger.info("update 4000PM slot1 Pns = " + slot1Pns);
			((PM4000CiOutInfoPane)ui).setSlot1Pns(slot1Pns);
		}
	}

	public Vector<AgentPNInfoMapping> getSlot2Pns() {
		return slot2Pns;
	}

	public void setSlot2Pns(Vector<AgentPNInfoMapping> slot2Pns) {
		this.slot2Pns = slot2Pns;
		if(ui != null){
			logger.info("update 4000PM slot2 Pns = " + slot2Pns);
			((PM4000CiOutInfoPane)ui).setSlot2Pns(slot2Pns);
		}
	}
	
	public synchronized void setUI(PM4000CiOutInfoPane ui) {
		this.ui = ui;
	}

	public PM4000ContentBeanProducerIF getProducerIF() {
		return producerIF;
	}
}
