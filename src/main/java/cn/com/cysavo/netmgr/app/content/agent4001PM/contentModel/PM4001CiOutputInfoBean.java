/*
 * Holds the CI output state for a PM4001 agent: two slot names, per-slot program-number mappings,
 * a program list and a CI source, plus board type and function selection. The program list, CI
 * source and slot mappings are stored and then, when the inherited ui field is non-null, logged
 * and forwarded to the matching PM4001CiOutputInfoPane method, so the pane mirrors the bean. Board
 * type, function selection and slot names are only stored. Int fields start at -1 and references
 * at null until they are set.
 */
package cn.com.cysavo.netmgr.app.content.agent4001PM.contentModel;

import cn.com.cysavo.netmgr.app.content.AgentContentBean;
import cn.com.cysavo.netmgr.app.content.agent4001PM.contentui.PM4001CiOutputInfoPane;
import cn.com.cysavo.netmgr.app.content.agent4001PM.interfaces.PM4001ContentBeanProducerIF;

import com.obrinia.tsdump.program.AgentPNInfoMapping;
import com.obrinia.tsdump.program.ProgramListBean;

import java.util.Vector;

public class PM4001CiOutputInfoBean extends AgentContentBean
{

	private int externalBoardType = -1;

	private int functionSelection = -1;

	private int ciSource = -1;

	private String slot1Name = null;

	private String slot2Name = null;

	private Vector<AgentPNInfoMapping> slot1Pns = null;

	private Vector<AgentPNInfoMapping> slot2Pns = null;

	private Vector<ProgramListBean> ciProgramInfos = null;

	private PM4001ContentBeanProducerIF producerIF = null;

	/**
	 * Leaves producerIF null, so getProducerIF returns null for beans built this way.
	 */
	public PM4001CiOutputInfoBean()
	{
	}

	public PM4001CiOutputInfoBean(PM4001ContentBeanProducerIF producerIF)
	{
		this.producerIF = producerIF;
	}

	public String getSlot1Name()
	{
		return slot1Name;
	}

	/**
	 * Slot names are only stored; unlike the slot mapping setters, the pane is not updated.
	 */
	public void setSlot1Name(String slot1Name)
	{
		this.slot1Name = slot1Name;
	}

	public String getSlot2Name()
	{
		return slot2Name;
	}

	public void setSlot2Name(String slot2Name)
	{
		this.slot2Name = slot2Name;
	}

	public Vector<ProgramListBean> getCiProgramInfos()
	{
		return this.ciProgramInfos;
	}

	/**
	 * The vector is kept by reference, not copied, so later changes the caller makes to it are
	 * visible through getCiProgramInfos. ui must be a PM4001CiOutputInfoPane, or the cast throws
	 * ClassCastException; with ui null only the field changes.
	 */
	public void setCiProgramInfos(Vector<ProgramListBean> ciProgramInfos)
	{
		this.ciProgramInfos = ciProgramInfos;
		if (this.ui != null)
		{
			logger.info("update CiProgramInfos = " + ciProgramInfos);
			((PM4001CiOutputInfoPane) ui).setCiProgramInfos(ciProgramInfos);
		}
	}

	public int getCiSource()
	{
		return ciSource;
	}

	public void setCiSource(int ciSource)
	{
		this.ciSource = ciSource;
		if (this.ui != null)
		{
			logger.info("update CiSource = " + ciSource);
			((PM4001CiOutputInfoPane) ui).setCiSource(ciSource);
		}
	}

	public int getExternalBoardType()
	{
		return externalBoardType;
	}

	public void setExternalBoardType(int externalBoardType)
	{
		this.externalBoardType = externalBoardType;
	}

	public int getFunctionSelection()
	{
		return this.functionSelection;
	}

	public void setFunctionSelection(int functionSelection)
	{
		this.functionSelection = functionSelection;
	}

	public Vector<AgentPNInfoMapping> getSlot1Pns()
	{
		return this.slot1Pns;
	}

	/**
	 * Follows the same order as setCiProgramInfos: store first, then forward. A null vector is
	 * stored and forwarded as is, with no check.
	 */
	public void setSlot1Pns(Vector<AgentPNInfoMapping> slot1Pns)
	{
		this.slot1Pns = slot1Pns;

		if (this.ui != null)
		{
			logger.info("update slot1Pns = " + slot1Pns);
			((PM4001CiOutputInfoPane) ui).setSlot1Pns(slot1Pns);
		}
	}

	public Vector<AgentPNInfoMapping> getSlot2Pns()
	{
		return this.slot2Pns;
	}

	public void setSlot2Pns(Vector<AgentPNInfoMapping> slot2Pns)
	{
		this.slot2Pns = slot2Pns;
		if (this.ui != null)
		{
			logger.info("update Slot2Pns = " + slot2Pns);
			((PM4001CiOutputInfoPane) ui).setSlot2Pns(slot2Pns);
		}
	}

	public PM4001ContentBeanProducerIF getProducerIF()
	{
		return this.producerIF;

	}

}
