/*
 * Holds the filter settings for a PM4001 agent: a switch, a source, an output bit rate, a program
 * list and program-number mappings, plus board type and function selection. Each filter setter
 * stores its value and, when the inherited ui is non-null, logs it and pushes it to the matching
 * PM4001FilterInfoPane method. Board type and function selection are only stored. Int fields hold
 * -1 until a value is set.
 */
package cn.com.cysavo.netmgr.app.content.agent4001PM.contentModel;

import cn.com.cysavo.netmgr.app.content.AgentContentBean;
import cn.com.cysavo.netmgr.app.content.agent4001PM.contentui.PM4001FilterInfoPane;
import cn.com.cysavo.netmgr.app.content.agent4001PM.interfaces.PM4001ContentBeanProducerIF;

import com.obrinia.tsdump.program.AgentPNInfoMapping;
import com.obrinia.tsdump.program.ProgramListBean;

import java.util.Vector;

public class PM4001FilterInfoBean extends AgentContentBean
{

	private int functionSelection = -1;

	private int externalBoardType = -1;

	private int filterSwitch = -1;

	private int filterSource = -1;

	private int filterOutBitRate = -1;

	private Vector<ProgramListBean> filterProgramInfos = null;

	private Vector<AgentPNInfoMapping> filterPns = null;

	private PM4001ContentBeanProducerIF producerIF = null;

	/**
	 * Leaves producerIF null, so getProducerIF returns null.
	 */
	public PM4001FilterInfoBean()
	{
	}

	public PM4001FilterInfoBean(PM4001ContentBeanProducerIF producerIF)
	{
		this.producerIF = producerIF;
	}

	public int getExternalBoardType()
	{
		return externalBoardType;
	}

	public void setExternalBoardType(int externalBoardType)
	{
		this.externalBoardType = externalBoardType;
	}

	public int getFilterOutBitRate()
	{
		return this.filterOutBitRate;
	}

	/**
	 * With ui null the new rate is only stored; this setter does not push it to a pane attached
	 * later. When ui is set it must be a PM4001FilterInfoPane, or the cast throws
	 * ClassCastException.
	 */
	public void setFilterOutBitRate(int filterOutBitRate)
	{
		this.filterOutBitRate = filterOutBitRate;
		if (this.ui != null)
		{
			logger.info("update FilterOutBitRate = " + filterOutBitRate);
			((PM4001FilterInfoPane) ui).setFilterOutBitRate(filterOutBitRate);
		}
	}

	public Vector<AgentPNInfoMapping> getFilterPns()
	{
		return this.filterPns;
	}

	/**
	 * Stores the caller's vector without copying it, and hands the same instance to the pane.
	 */
	public void setFilterPns(Vector<AgentPNInfoMapping> filterPns)
	{
		this.filterPns = filterPns;
		if (this.ui != null)
		{
			logger.info("update FilterPns = " + filterPns);
			((PM4001FilterInfoPane) ui).setFilterPns(filterPns);
		}
	}

	public Vector<ProgramListBean> getFilterProgramInfos()
	{
		return this.filterProgramInfos;
	}

	public void setFilterProgramInfos(Vector<ProgramListBean> filterProgramInfos)
	{
		this.filterProgramInfos = filterProgramInfos;
		if (this.ui != null)
		{
			logger.info("update filterProgramInfos = " + filterProgramInfos);
			((PM4001FilterInfoPane) ui).setFilterProgramInfos(filterProgramInfos);
		}
	}

	public int getFilterSource()
	{
		return this.filterSource;
	}

	public void setFilterSource(int filterSource)
	{
		this.filterSource = filterSource;
		if (this.ui != null)
		{
			logger.info("update filterSource = " + filterSource);
			((PM4001FilterInfoPane) ui).setFilterSource(filterSource);
		}
	}

	public int getFilterSwitch()
	{
		return this.filterSwitch;
	}

	/**
	 * The pane method has a different name, setFilterFunctionSwitch, so a rename on either side
	 * must keep this mapping.
	 */
	public void setFilterSwitch(int filterSwitch)
	{
		this.filterSwitch = filterSwitch;
		if (this.ui != null)
		{
			logger.info("update filterSwitch = " + filterSwitch);
			((PM4001FilterInfoPane) ui).setFilterFunctionSwitch(filterSwitch);
		}
	}

	public int getFunctionSelection()
	{
		return this.functionSelection;
	}

	/**
	 * Only stored; unlike the filter setters, the pane is not updated.
	 */
	public void setFunctionSelection(int functionSelection)
	{
		this.functionSelection = functionSelection;
	}

	public PM4001ContentBeanProducerIF getProducerIF()
	{
		return this.producerIF;
	}

}
