/*
 * Handles the apply, refresh and CI-menu actions of a CI output settings view by reading values
 * from its panes and passing them to the content bean producer. There are two kinds of instance.
 * One is bound to the whole view; it serves applyAction and refreshAction and shows result
 * dialogs. The other is bound to a single row pane and serves ciSlotMenuShow. The fields set by
 * the other constructor stay null, so each method must be called on the matching kind of instance.
 */
package cn.com.cysavo.netmgr.app.content.dpm2008.contentui.listener;

import cn.com.cysavo.netmgr.app.ci.CiModuleMgr;
import cn.com.cysavo.netmgr.app.content.dpm2008.contentModel.DPM2008CiOutputInfoBean;
import cn.com.cysavo.netmgr.app.content.dpm2008.contentModel.DPM2008ContentBeanProducer;
import cn.com.cysavo.netmgr.app.content.dpm2008.contentui.CiOutputInfoPane;
import cn.com.cysavo.netmgr.app.content.dpm2008.contentui.DPM2008CiOutInfoPane;
import cn.com.cysavo.netmgr.app.content.tools.MyOptionPane;
import cn.com.cysavo.netmgr.app.content.tools.PropertySet;
import cn.com.cysavo.netmgr.local.resource.AgentDelegate;
import cn.com.cysavo.netmgr.tst.AgentsMgrUIFrame2;

public class CiOutputInfoHandle
{
	private DPM2008CiOutInfoPane pane = null;
	private PropertySet languageSet = null;
	
	/**
	 * Set only by the row constructor, which leaves pane and languageSet null, so a handle built
	 * that way serves only ciSlotMenuShow.
	 */
	private CiOutputInfoPane ciOutputInfoPane = null;
	
	public CiOutputInfoHandle(DPM2008CiOutInfoPane pane)
	{
		this.pane = pane;
		this.languageSet = PropertySet.getInstance();
	}
	
	public CiOutputInfoHandle(CiOutputInfoPane ciOutputInfoPane)
	{
		this.ciOutputInfoPane = ciOutputInfoPane;	
	}
	
	public void channelListValueChanged()
	{
		
	}
	
	/**
	 * Sends every row whose channel is not -1 until a send fails, and returns the last code. Returns -1
	 * when the bean is null or no row was sent. A type of 1 suppresses the result dialog.
	 */
	public int applyAction(int type)
	{
		DPM2008CiOutputInfoBean bean = pane.getCiOutputInfoBean();
		int information = -1;
		
		if (bean != null)
		{
			DPM2008ContentBeanProducer producer = bean.getProducer();				
			int ciOutputInfoCount = pane.getCiOutputInfoCount();
			// Like the decoder and input handles, this loop stops on a failed send, so that
			// row's error code is the one returned.
			for (int i = 0; i < ciOutputInfoCount; i++)
			{
				CiOutputInfoPane ciOutputInfoPane = pane.getCiOutputInfoPaneBy(i);
				int channel = ciOutputInfoPane.getChannel();
				if (channel != -1)
				{
					int ciSource = ciOutputInfoPane.getCiSource();
					int[] slotPns = ciOutputInfoPane.getSlotPns();
					information = producer.sinkCiOutputInfo(channel, ciSource, slotPns);
					if (information != 0)
						break;
				}
			}
			
			if (type != 1)
				this.setResult(information);
		}
		return information;
	}
	
	public void ciSlotMenuShow()
	{
		// Reaches the whole view through the row so the bean and its agent can be found. Channel 0
		// opens menu "1" and channel 1 opens menu "2", each keyed by the agent's ip and port
		// joined with a slash, and any other channel does nothing.
		DPM2008CiOutInfoPane pane = this.ciOutputInfoPane.getCiOutputInfoPane();
		DPM2008CiOutputInfoBean bean = pane.getCiOutputInfoBean();
		if (bean != null)
		{					
			int channel = ciOutputInfoPane.getChannel();
			if (channel != -1)
			{
				AgentDelegate agent = bean.getProducer().getAgent();
				if (channel == 0)
				{
					CiModuleMgr.getInstance().initCiMenuGUI("1", agent.getIp() + "/" + agent.getPort());
				}
				else if (channel == 1)
				{
					CiModuleMgr.getInstance().initCiMenuGUI("2", agent.getIp() + "/" + agent.getPort());
				}
			}	
		}
	}
	
	public void refreshAction()
	{
		DPM2008CiOutputInfoBean bean = pane.getCiOutputInfoBean();
		if (bean != null)
		{
			DPM2008ContentBeanProducer producer = bean.getProducer();
			producer.refreshCiOutputInfo();
		}
	}
	
	/**
	 * Only code 0 (success) and code 3 (offline warning) produce a dialog. Code -1 and every other
	 * code are silent, so a row that fails with another code ends the apply with no message from
	 * this method.
	 */
	private void setResult(int result)
	{
		if (result == 0)
		{
			MyOptionPane.showMessageDialog(AgentsMgrUIFrame2.mainFrame, languageSet.getLanProperty("Submit Successfully"));
		}
		else if (3 == result)
		{
			MyOptionPane.showMessageDialog(AgentsMgrUIFrame2.mainFrame, "Device offline", languageSet.getLanProperty("Warning"), 2);
		}
	}

}
