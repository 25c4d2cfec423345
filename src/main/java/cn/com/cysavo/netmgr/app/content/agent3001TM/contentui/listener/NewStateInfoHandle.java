/*
 * Sends the status-polling settings from the state pane and triggers manual status queries through
 * the state bean's TM3001ContentBeanProducer. Both actions do nothing when the pane has no state
 * bean, and only the settings call reports its result code.
 */
package cn.com.cysavo.netmgr.app.content.agent3001TM.contentui.listener;

import cn.com.cysavo.netmgr.app.content.agent3001TM.contentModel.TM3001ContentBeanProducer;
import cn.com.cysavo.netmgr.app.content.agent3001TM.contentModel.TM3001StateInfoBean;
import cn.com.cysavo.netmgr.app.content.agent3001TM.contentui.NewTM3001StateInfoPane;
import cn.com.cysavo.netmgr.app.content.tools.MyOptionPane;
import cn.com.cysavo.netmgr.app.content.tools.PropertySet;
import cn.com.cysavo.netmgr.tst.AgentsMgrUIFrame2;

import javax.swing.JOptionPane;

public class NewStateInfoHandle 
{
	private  NewTM3001StateInfoPane pane = null;
	private PropertySet languageSet = null;
	public NewStateInfoHandle(NewTM3001StateInfoPane pane)
	{
		this.pane = pane;
		languageSet = PropertySet.getInstance();
	}
	
	public void changeQuerySpace()
	{
		TM3001StateInfoBean stateInfoBean = pane.getStateInfoBean();
		if (stateInfoBean != null)
		{
			
			boolean pollingEnable = pane.isAutoEnable();
			// The period is passed on as the pane's text, and any problem with it comes back from
			// the producer as a result code for setResult.
			String pollingPeriod = pane.getPollingPeriod();
			
			TM3001ContentBeanProducer producer = stateInfoBean.getProducer();
			int result = producer.sendStatusSettingInfo(pollingEnable,pollingPeriod);
			setResult(result, pollingEnable);
		}
	}
	
	public void queryStateInfo()
	{
		TM3001StateInfoBean stateInfoBean = pane.getStateInfoBean();
		if (stateInfoBean != null) 
		{
			TM3001ContentBeanProducer producer = stateInfoBean.getProducer();
			try 
			{
				// Any exception is printed and swallowed, so a failed manual query shows no
				// message.
				producer.getStatusInfoManually();
			}
			catch (Exception e) 
			{
				e.printStackTrace();
				return;
			}
		}
	}
	
	/**
	 * Only on 0 is the pane's label updated to the new polling state before the success message;
	 * codes 1 to 4 show a warning and any other code shows nothing.
	 */
	private void setResult(int result, boolean pollingEnable) 
	{
		if (result == 0) 
		{
			pane.setLabelTextBy(pollingEnable);
			MyOptionPane.showMessageDialog(AgentsMgrUIFrame2.mainFrame,languageSet.getLanProperty("Config Successfully"));
		} 
		else if (3 == result) 
		{
			MyOptionPane.showMessageDialog(AgentsMgrUIFrame2.mainFrame,
					languageSet.getLanProperty("Device Dead"),
					languageSet.getLanProperty("Warning"),
					JOptionPane.WARNING_MESSAGE);
		} 
		else if (1 == result) 
		{
			MyOptionPane.showMessageDialog(AgentsMgrUIFrame2.mainFrame,
					languageSet.getLanProperty("Null Error"),
					languageSet.getLanProperty("Warning"),
					JOptionPane.WARNING_MESSAGE);
		} 
		else if (2 == result) 
		{
			MyOptionPane.showMessageDialog(AgentsMgrUIFrame2.mainFrame,
					languageSet.getLanProperty("Number Format Error"),
					languageSet.getLanProperty("Warning"),
					JOptionPane.WARNING_MESSAGE);
		} 
		else if(4 == result)
		{
			MyOptionPane.showMessageDialog(AgentsMgrUIFrame2.mainFrame, 
					languageSet.getLanProperty("Status Polling Period Range Error"),
					languageSet.getLanProperty("Warning"),
					JOptionPane.WARNING_MESSAGE);

		}
	}
}
