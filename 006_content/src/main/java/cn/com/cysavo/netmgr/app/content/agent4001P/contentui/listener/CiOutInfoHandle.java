/*
 * Carries out the CI output pane's user actions by passing them to the content bean's producer:
 * switching the CI source, opening the CI menu for slot 1 or 2, applying the slot program
 * selections and refreshing. Every action first fetches the pane's bean and does nothing when that
 * bean is null.
 */
package cn.com.cysavo.netmgr.app.content.agent4001P.contentui.listener;

import cn.com.cysavo.netmgr.app.ci.CiModuleMgr;
import cn.com.cysavo.netmgr.app.content.agent4001P.contentModel.P4001CiOutputInfoBean;
import cn.com.cysavo.netmgr.app.content.agent4001P.contentModel.P4001ContentBeanProducer;
import cn.com.cysavo.netmgr.app.content.agent4001P.contentui.P4001CiOutputInfoPane;
import cn.com.cysavo.netmgr.app.content.tools.MyOptionPane;
import cn.com.cysavo.netmgr.app.content.tools.PropertySet;
import cn.com.cysavo.netmgr.local.resource.AgentDelegate;
import cn.com.cysavo.netmgr.tst.AgentsMgrUIFrame2;

public class CiOutInfoHandle
{
	private P4001CiOutputInfoPane pane = null;
	private PropertySet languageSet = null;
	
	
	public CiOutInfoHandle( P4001CiOutputInfoPane pane)
	{
		this.pane = pane;
		languageSet = PropertySet.getInstance();
	}
	
	public void sourceStateChanged()
	{
		int channel = pane.getCiSource();
		int curCiSource = pane.getCurCiSource();
		// Only a real change of source triggers a fetch. The current source is recorded after the
		// pane is updated, so a null bean leaves it unchanged and the next change tries again.
		if( channel != curCiSource)
		{
			P4001CiOutputInfoBean bean = (P4001CiOutputInfoBean)pane.getCiOutputInfoBean();
			if( bean != null)
			{
				P4001ContentBeanProducer producer = (P4001ContentBeanProducer)bean.getProducer();
				producer.getCiProgramInfos( channel);
				pane.updateCiProgramInfos();
				pane.setCurCiSource( channel);
			}
		}
	}
	
	public void ciSlot1MenuShow()
	{
		P4001CiOutputInfoBean bean = (P4001CiOutputInfoBean)pane.getCiOutputInfoBean();
		if( bean != null)
		{
			P4001ContentBeanProducer producer = (P4001ContentBeanProducer)bean.getProducer();
			AgentDelegate agent = producer.getAgent();
			// The agent is identified to the CI menu by its IP and port, joined by a slash.
			CiModuleMgr.getInstance().initCiMenuGUI( 
					"1", 
					new StringBuilder().append( agent.getIp()).append( "/").append( agent.getPort()).toString());
		}
	}
	
	public void ciSlot2MenuShow()
	{
		P4001CiOutputInfoBean bean = (P4001CiOutputInfoBean)pane.getCiOutputInfoBean();
		if( bean != null)
		{
			P4001ContentBeanProducer producer = (P4001ContentBeanProducer)bean.getProducer();
			AgentDelegate agent = producer.getAgent();
			CiModuleMgr.getInstance().initCiMenuGUI( 
					"2", 
					new StringBuilder().append( agent.getIp()).append( "/").append( agent.getPort()).toString());
		}
	}
	
	public int applyCiInfo( int type)
	{
		// The result stays -1 when the pane has no bean, and no dialog is shown in that case.
		int result = -1;
		P4001CiOutputInfoBean bean = (P4001CiOutputInfoBean)pane.getCiOutputInfoBean();
		if( bean != null)
		{
			P4001ContentBeanProducer producer = (P4001ContentBeanProducer)bean.getProducer();
			int ciSource			= pane.getCiSource();
			byte[] slot1Pns		= pane.getSlot1Programs();
			byte[] slot2Pns		= pane.getSlot2Programs();
			
			result = producer.sendCiOutInfo( ciSource, slot1Pns, slot2Pns);
			// Type 1 passes every result to setResult, and type 2 passes only non-zero results.
			if( type == 2)
			{
				if( result != 0	)
				{
					setResult( result);
				}
			}
			else if( type == 1)
			{
				setResult( result);
			}
		}
		return result;
	}
	
	public void refreshCiInfo()
	{
		P4001CiOutputInfoBean bean = (P4001CiOutputInfoBean)pane.getCiOutputInfoBean();
		if( bean != null)
		{
			P4001ContentBeanProducer producer = (P4001ContentBeanProducer)bean.getProducer();
			producer.refreshCiOutInfo();
		}
	}
	
	private void setResult( int result)
	{
		// Only success produces a dialog; any other code is returned to the caller without a
		// message.
		if( result == 0)
		{
			MyOptionPane.showMessageDialog( AgentsMgrUIFrame2.mainFrame, languageSet.getLanProperty( "Submit Successfully"));
		}
	}
}
