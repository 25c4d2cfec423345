/*
 * Carries out the filter output pane's actions through the content bean's producer: reloading the
 * program list when the filter source changes, sending the filter settings and refreshing them.
 * The pane's switch state decides whether the selected program list is used at all.
 */
package cn.com.cysavo.netmgr.app.content.agent4001P.contentui.listener;

import cn.com.cysavo.netmgr.app.content.agent4001P.contentModel.P4001ContentBeanProducer;
import cn.com.cysavo.netmgr.app.content.agent4001P.contentModel.P4001FilterInfoBean;
import cn.com.cysavo.netmgr.app.content.agent4001P.contentui.P4001FilterInfoPane;
import cn.com.cysavo.netmgr.app.content.tools.MyOptionPane;
import cn.com.cysavo.netmgr.app.content.tools.PropertySet;
import cn.com.cysavo.netmgr.tst.AgentsMgrUIFrame2;

public class FilterOutInfoHandle
{
	private P4001FilterInfoPane pane = null;
	private PropertySet languageSet = null;
	
	public FilterOutInfoHandle( P4001FilterInfoPane pane)
	{
		this.pane = pane;
		languageSet = PropertySet.getInstance();
	}
	
	public void switchStateChange()
	{
		
	}
	
	public void sourceChange()
	{
		P4001FilterInfoBean bean = (P4001FilterInfoBean)pane.getFilterInfoBean();
		int source = pane.getFilterSource();
		int curFilterSource = pane.getCurFilterSource();
		// Both a real source change and a bean are required. The recorded current source is
		// updated only after the reload, and only while the switch is enabled.
		if( source != curFilterSource &&
				bean != null)
		{
			boolean switchEnable = pane.isSwitchEnable();
			if( switchEnable)
			{
				P4001ContentBeanProducer producer = (P4001ContentBeanProducer)bean.getProducer();
				producer.getFilterProgramInfos( source);
				pane.updateFilterProgramInfos();
				pane.setCurFilterSource( source);
			}
		}
	}
	
	public int applyAction( int type)
	{
		P4001FilterInfoBean bean = (P4001FilterInfoBean)pane.getFilterInfoBean();
		// The result stays -1, and no dialog is shown, when the pane has no bean.
		int result = -1;
		if( bean != null)
		{
			P4001ContentBeanProducer producer = (P4001ContentBeanProducer)bean.getProducer();
			int functionSwitch		= pane.getFilterFunctionSwitch();
			int filterSource		= pane.getFilterSource();
			String filterOutBitRate	= pane.getFilterOutBitRate();
			int[] passPns			= pane.getFilterPns();
			boolean switchEnable		= pane.isSwitchEnable();
			
			// With the switch disabled, the pass program list is sent as null, so the pane's
			// selected programs are ignored.
			if( switchEnable)
			{
				result = producer.sendFilterOutInfo( functionSwitch, filterSource, filterOutBitRate, passPns);
			}
			else
			{
				result = producer.sendFilterOutInfo( functionSwitch, filterSource, filterOutBitRate, null);
			}
			// Type 1 reports every result, success included; type 2 reports only non-zero codes.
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
	
	public void refreshAction()
	{
		P4001FilterInfoBean bean = (P4001FilterInfoBean)pane.getFilterInfoBean();
		if( bean != null)
		{
			P4001ContentBeanProducer producer = (P4001ContentBeanProducer)bean.getProducer();
			producer.refreshFilterOutInfo();
		}
	}
	
	private void setResult( int result)
	{
		// Codes 0, 1, 2 and 31 have messages. Any other code shows no dialog, though applyAction
		// still returns it.
		if( result == 0)
		{
			MyOptionPane.showMessageDialog( AgentsMgrUIFrame2.mainFrame, languageSet.getLanProperty( "Submit Successfully"));
		}
		else if( 1 == result)
		{
			MyOptionPane.showMessageDialog( AgentsMgrUIFrame2.mainFrame, languageSet.getLanProperty( "Null Error"), languageSet.getLanProperty( "Warning"), 2);
		}
		else if( 2 == result)
		{
			MyOptionPane.showMessageDialog( AgentsMgrUIFrame2.mainFrame, languageSet.getLanProperty( "Number Format Error"), languageSet.getLanProperty( "Warning"), 2);
		}
		else if( 31 == result)
		{
			MyOptionPane.showMessageDialog( AgentsMgrUIFrame2.mainFrame, languageSet.getLanProperty( "Out BitRate Error"), languageSet.getLanProperty( "Warning"), 2);
		}
	}
}
