/*
 * Keeps the CI output settings for one device as plain fields and mirrors some of them onto a
 * display pane. Four setters handle the program list, the CI source and the two slot lists. Each
 * stores its value and, when the inherited ui field is non-null, logs it and passes it to that
 * field cast to P4001CiOutputInfoPane. The two name setters decode their input instead, and the
 * remaining setters only store.
 */
package cn.com.cysavo.netmgr.app.content.agent4001P.contentModel;

import cn.com.cysavo.netmgr.app.content.AgentContentBean;
import cn.com.cysavo.netmgr.app.content.agent4001P.contentui.P4001CiOutputInfoPane;

import com.obrinia.tsdump.program.AgentPNInfoMapping;
import com.obrinia.tsdump.program.ProgramListBean;
import com.obrinia.tsdump.tools.Translate;

import java.util.Vector;

/*
 * CI output
 */
public class P4001CiOutputInfoBean extends AgentContentBean {

	/**
	 * Every int field starts at -1 and every reference field at null. Each keeps that value until
	 * its setter runs, so a getter called first returns the initial value.
	 */
	private int externalBoardType = -1;
	private int functionSelection = -1;
	private int inputType = -1;
	private int ciSource = -1;
	private String ciName1 = null;
	private String ciName2 = null;
	private Vector<AgentPNInfoMapping> slot1Pns = null;
	private Vector<AgentPNInfoMapping> slot2Pns = null;
	private Vector<ProgramListBean> ciProgramInfos = null;

	/**
	 * Set only by the one-argument constructor and read back through getProducer; the no-argument
	 * constructor leaves it null.
	 */
	private P4001ContentBeanProducer producer = null;

	public P4001CiOutputInfoBean() {
		super();
	}

	public P4001CiOutputInfoBean(P4001ContentBeanProducer producer) {
		super();
		this.producer = producer;
	}

	public String getCiName1() {
		return ciName1;
	}

	public void setCiName1(String ciName1) {
		// only a '2' type marker carries a hex-encoded name after the 3-char prefix
		if (ciName1 != null) {
			// A non-null input needs at least two characters for charAt(1), and at least three
			// when the marker matches, or a StringIndexOutOfBoundsException escapes. For an input
			// such as "a2b0F", the text from index 3 on, "0F", is decoded and turned into a String
			// with the platform default charset.
			if (ciName1.charAt(1) == '2') {
				this.ciName1 = new String(Translate.hexStringToByteArray(ciName1
						.substring(3, ciName1.length())));
				logger.info("ciName1: " + this.ciName1);
			} else {
				// Any other marker clears a previously stored name rather than keeping it.
				this.ciName1 = null;
			}
		} else
			this.ciName1 = null;
	}

	public String getCiName2() {
		return ciName2;
	}

	public void setCiName2(String ciName2) {
		// only a '2' type marker carries a hex-encoded name after the 3-char prefix
		if (ciName2 != null) {
			// Follows the same rule as setCiName1, but the decoded name is not logged.
			if (ciName2.charAt(1) == '2')
				this.ciName2 = new String(Translate.hexStringToByteArray(ciName2
						.substring(3, ciName2.length())));
			else
				this.ciName2 = null;
		} else
			this.ciName2 = null;
	}

	public Vector<ProgramListBean> getCiProgramInfos() {
		return ciProgramInfos;
	}

	public void setCiProgramInfos(Vector<ProgramListBean> ciProgramInfos) {
		this.ciProgramInfos = ciProgramInfos;
		// The field is written before the pane call, so the bean holds the new list even when no
		// pane is attached or the cast throws.
		if (ui != null) {
			logger.info("update CiProgramInfos = " + ciProgramInfos);
			((P4001CiOutputInfoPane) ui).setCiProgramInfos(ciProgramInfos);
		}
	}

	public int getCiSource() {
		return ciSource;
	}

	public void setCiSource(int ciSource) {
		this.ciSource = ciSource;
		if (ui != null) {
			logger.info("update CiSource = " + ciSource);
			((P4001CiOutputInfoPane) ui).setCiSource(ciSource);
		}
	}

	public int getExternalBoardType() {
		return externalBoardType;
	}

	public void setExternalBoardType(int externalBoardType) {
		this.externalBoardType = externalBoardType;
	}

	public int getFunctionSelection() {
		return functionSelection;
	}

	public void setFunctionSelection(int functionSelection) {
		this.functionSelection = functionSelection;
	}

	public int getInputType() {
		return inputType;
	}

	public void setInputType(int inputType) {
		this.inputType = inputType;
	}

	/**
	 * Returns the stored Vector itself, not a copy, so a caller's edits to it change the list held
	 * by this bean.
	 */
	public Vector<AgentPNInfoMapping> getSlot1Pns() {
		return slot1Pns;
	}

	public void setSlot1Pns(Vector<AgentPNInfoMapping> slot1Pns) {
		this.slot1Pns = slot1Pns;
		if (ui != null) {
			logger.info("update slot1Pns = " + slot1Pns);
			((P4001CiOutputInfoPane) ui).setSlot1Pns(slot1Pns);
		}
	}

	public Vector<AgentPNInfoMapping> getSlot2Pns() {
		return slot2Pns;
	}

	public void setSlot2Pns(Vector<AgentPNInfoMapping> slot2Pns) {
		this.slot2Pns = slot2Pns;
		if (ui != null) {
			logger.info("update Slot2Pns = " + slot2Pns);
			((P4001CiOutputInfoPane) ui).setSlot2Pns(slot2Pns);
		}
	}

	public P4001ContentBeanProducer getProducer() {
		return producer;
	}

}
