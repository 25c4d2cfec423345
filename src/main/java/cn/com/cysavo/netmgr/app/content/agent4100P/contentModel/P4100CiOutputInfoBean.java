/*
 * Holds the CI output settings of a P4100 device (a source code, two names, two slot program lists
 * and the CI output's program list) and mirrors most changes into the attached pane. Each
 * mirroring setter stores the value first. Then, only when the inherited ui is non-null, it logs
 * the value and forwards it to ui cast to P4100CiOutputInfoPane. Values set before a pane is
 * attached are therefore only stored.
 */
package cn.com.cysavo.netmgr.app.content.agent4100P.contentModel;

import cn.com.cysavo.netmgr.app.content.AgentContentBean;
import cn.com.cysavo.netmgr.app.content.agent4100P.contentui.P4100CiOutputInfoPane;
import cn.com.cysavo.netmgr.app.content.agent4100P.interfaces.P4100ContentBeanProducerIF;

import com.obrinia.tsdump.program.AgentPNInfoMapping;
import com.obrinia.tsdump.program.ProgramListBean;

import java.util.Vector;

public class P4100CiOutputInfoBean extends AgentContentBean {
	/**
	 * CI output settings
	 */
	private int ciSource = -1;
	/**
	 * Both names stay null until set, and their setters only store, so the pane is never told of a
	 * name change from this bean.
	 */
	private String ciName1 = null;
	private String ciName2 = null;
	/**
	 * The slot setters keep the caller's Vector itself, so later edits to that Vector by the
	 * caller show up through the getters and in the pane.
	 */
	private Vector<AgentPNInfoMapping> slot1Pns = null;
	private Vector<AgentPNInfoMapping> slot2Pns = null;
	/**
	 * Program information of the CI output
	 */
	private Vector<ProgramListBean> ciProgramInfos = null;
	/**
	 * Producer supplying this bean's content
	 */
	private P4100ContentBeanProducerIF producerIF = null;
	
	/**
	 * Leaves producerIF null, and there is no setter for it, so getProducerIF returns null for
	 * beans built this way.
	 */
	public P4100CiOutputInfoBean() {
		
	}
	
	public P4100CiOutputInfoBean(P4100ContentBeanProducerIF producerIF) {
		this.producerIF = producerIF;
	}

	public String getCiName1() {
		return ciName1;
	}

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

	public void setCiProgramInfos(Vector<ProgramListBean> ciProgramInfos) {
		this.ciProgramInfos = ciProgramInfos;
		// The cast throws ClassCastException if ui holds a pane of another type; a null list is
		// still forwarded, and the log shows "null".
		if (ui != null) {
			logger.info("update ciProgramInfos = " + ciProgramInfos);
			((P4100CiOutputInfoPane)ui).setCiProgramInfos(ciProgramInfos);
		}
	}

	public int getCiSource() {
		return ciSource;
	}

	public void setCiSource(int ciSource) {
		this.ciSource = ciSource;
		if (ui != null) {
			logger.info("update ciSource = " + ciSource);
			((P4100CiOutputInfoPane)ui).setCiSource(ciSource);
		}
	}

	public Vector<AgentPNInfoMapping> getSlot1Pns() {
		return slot1Pns;
	}

	public void setSlot1Pns(Vector<AgentPNInfoMapping> slot1Pns) {
		this.slot1Pns = slot1Pns;
		if (ui != null) {
			logger.info("update slot1Pns = " + slot1Pns);
			((P4100CiOutputInfoPane)ui).setSlot1Pns(slot1Pns);
		}
	}

	public Vector<AgentPNInfoMapping> getSlot2Pns() {
		return slot2Pns;
	}

	public void setSlot2Pns(Vector<AgentPNInfoMapping> slot2Pns) {
		this.slot2Pns = slot2Pns;
		if (ui != null) {
			logger.info("update slot2Pns = " + slot2Pns);
			((P4100CiOutputInfoPane)ui).setSlot2Pns(slot2Pns);
		}
	}

	public P4100ContentBeanProducerIF getProducerIF() {
		return producerIF;
	}
}
