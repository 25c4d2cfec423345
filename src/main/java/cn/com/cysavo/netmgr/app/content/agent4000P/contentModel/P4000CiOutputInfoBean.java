/*
 * Holds the CI output state for a device: a CI source code, a program list, PN mappings for two
 * slots and two CI names, each starting at -1 or null. Most setters store the value. Once a
 * P4000CiOutInfoPane is attached through setUI, they also log it and push it to that pane.
 * setExternalBoardType only stores its value, and the two name setters decode a hex payload into
 * text.
 */
package cn.com.cysavo.netmgr.app.content.agent4000P.contentModel;

import cn.com.cysavo.netmgr.app.content.AgentContentBean;
import cn.com.cysavo.netmgr.app.content.agent4000P.contentui.P4000CiOutInfoPane;

import com.obrinia.tsdump.program.AgentPNInfoMapping;
import com.obrinia.tsdump.program.ProgramListBean;
import com.obrinia.tsdump.tools.Translate;

import java.util.Vector;

public class P4000CiOutputInfoBean extends AgentContentBean {
	private  int externalBoardType=-1;
	private  int ciSource=-1;
	private Vector<AgentPNInfoMapping> slot1Pns;
	private Vector<AgentPNInfoMapping> slot2Pns;
	private Vector<ProgramListBean> ciProgramInfos;
	private String ciName1;
	private String ciName2;
	/**
	 * Producer passed to the constructor; this class only keeps it and returns it from
	 * getProducerIF.
	 */
	private AgentPContentBeanProducer producerIF;

	public P4000CiOutputInfoBean(AgentPContentBeanProducer producerIF){
		super();
		this.producerIF=producerIF;
	}

	public int getCiSource() {
		return ciSource;
	}

	public void setCiSource(int ciSource) {
		this.ciSource = ciSource;
		if(ui!=null){	
			logger.info("update P CISource: "+ciSource);
			((P4000CiOutInfoPane)ui).setCiSource(ciSource);
		}
	}

	public Vector<ProgramListBean> getCiProgramInfos() {
		return ciProgramInfos;
	}

	public void setCiProgramInfos(Vector<ProgramListBean> ciProgramInfos) {
		this.ciProgramInfos = ciProgramInfos;
		if(ui!=null){
			logger.info("update P CI ProgramInfos: "+ciProgramInfos);
			((P4000CiOutInfoPane)ui).setCiProgramInfos(ciProgramInfos);
		}
	}

	public Vector<AgentPNInfoMapping> getSlot1Pns() {
		return slot1Pns;
	}

	public void setSlot1Pns(Vector<AgentPNInfoMapping> slot1Pns) {
		this.slot1Pns = slot1Pns;
		if(ui!=null){
			logger.info("update 4000PM slot1 pns = "+slot1Pns);
			((P4000CiOutInfoPane)ui).setSlot1Pns(slot1Pns);
		}
	}

	public Vector<AgentPNInfoMapping> getSlot2Pns() {
		return slot2Pns;
	}

	public void setSlot2Pns(Vector<AgentPNInfoMapping> slot2Pns) {
		this.slot2Pns = slot2Pns;
		if(ui!=null){
			logger.info("update 4000PM slot2 pns = "+slot2Pns);
			((P4000CiOutInfoPane)ui).setSlot2Pns(slot2Pns);
		}
	}

	public int getExternalBoardType() {
		return externalBoardType;
	}

	public void setExternalBoardType(int externalBoardType) {
		this.externalBoardType = externalBoardType;
	}
	
	/**
	 * Attaches the pane that later setters push to; values set before this call stay in their
	 * fields and were not sent to it.
	 */
	public synchronized void setUI(P4000CiOutInfoPane ui){
		this.ui=ui;
	}

	public AgentPContentBeanProducer getProducerIF() {
		return producerIF;
	}

	public String getCiName1() {
		return ciName1;
	}

	public void setCiName1(String ciName1) {
		// Keeps a name only when the character at index 1 is '2'; any other character clears the
		// name to null. The input needs at least two characters or charAt throws. Decoding starts
		// at index 3, so for a 9-character input only the last six hex digits become bytes, which
		// are turned into text with the platform default charset.
		if(ciName1.charAt(1)=='2'){
			this.ciName1=new String(Translate.hexStringToByteArray(ciName1.substring(3, ciName1.length())));
			logger.info("ciName1: "+this.ciName1);
		}else{
			this.ciName1=null;
		}		
	}

	public String getCiName2() {
		return ciName2;
	}

	/**
	 * Same marker check and decoding as setCiName1, but the decoded name is not logged.
	 */
	public void setCiName2(String ciName2) {
		if(ciName2.charAt(1)=='2'){
			this.ciName2=new String(Translate.hexStringToByteArray(ciName2.substring(3, ciName2.length())));
		}else{
			this.ciName2=null;
		}	
	}
}
