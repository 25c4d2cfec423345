/*
 * Handles the system info pane's buttons. Apply sends unit name, IP, subnet mask, gateway and trap
 * IP to the producer's sinkSystemInfo and reports the result string. Refresh asks the producer to
 * reload the system info. Reboot and factory reset first ask the user to confirm. Every device
 * call goes through the producer of the pane's Mux802SystemInfoBean and is skipped when the pane
 * has no bean.
 */
package cn.com.cysavo.netmgr.app.content.mux802.contentui.listener;

import cn.com.cysavo.netmgr.app.content.mux802.contentModel.Mux802SystemInfoBean;
import cn.com.cysavo.netmgr.app.content.mux802.contentui.Mux802SystemInfoPane;
import cn.com.cysavo.netmgr.app.content.mux802.interfaces.Mux802ContentBeanProducerIF;
import cn.com.cysavo.netmgr.app.content.mux802.interfaces.SystemInfoHandleIF;
import cn.com.cysavo.netmgr.app.content.tools.MyOptionPane;
import cn.com.cysavo.netmgr.app.content.tools.PropertySet;
import cn.com.cysavo.netmgr.tst.AgentsMgrUIFrame2;

/**
 * <p>Title: 跟Mux802SystemInfoPane相关的事件处理类</p>
 */
public class SystemInfoHandle implements SystemInfoHandleIF {
	// 跟Mux802SystemInfoPane相关联
	private Mux802SystemInfoPane pane = null;
	private PropertySet languageSet = null;
	public SystemInfoHandle(Mux802SystemInfoPane pane) {
		this.pane = pane;
		this.languageSet = PropertySet.getInstance();
	}

	/**
	 * 实现在Mux802SystemInfoPane中按下确定按钮的动作
	 */
	public void applySystemInfo() {
		// The form fields are read before the bean check, so they are read even when nothing is
		// sent.
		String deviceName = pane.getUnitName();
		String deviceIP = pane.getDeviceIP();
		String netMask = pane.getSubnetMask();
		String defaultGateWay = pane.getGateway();
		String trapIP=pane.getTrapIp();
		
		
		Mux802SystemInfoBean systemInfoBean = pane.getSystemInfoBean();
		
		if(systemInfoBean != null)
		{
			Mux802ContentBeanProducerIF producerIf = systemInfoBean.getProducerIF();
			// Of the result strings, only "success" and "nullError" produce a dialog in setResult;
			// any other result is silent.
			String result = producerIf.sinkSystemInfo(deviceName, deviceIP, netMask, defaultGateWay,trapIP);
			
			setResult(result);
		}

	}

	/**
	 * 实现在Mux802SystemInfoPane中按下刷新按钮的动作
	 */
	public void refreshSystemInfo() {
		
		Mux802SystemInfoBean systemInfoBean = pane.getSystemInfoBean();
		
		if(systemInfoBean != null)
		{
			Mux802ContentBeanProducerIF producerIf = systemInfoBean.getProducerIF();
			
			producerIf.refreshSystemInfo();
		}

	}
	
	/**
	 * 当按下重启设备按钮时，处理的方法
	 *
	 */
	public void rebootUnit() {
		// Only a result of 0 goes on to reboot; any other result does nothing.
		int res = MyOptionPane.showConfirmDialog(AgentsMgrUIFrame2.mainFrame,
				"Are you sure to restart the unit", languageSet
						.getLanProperty("Message"), 0,
				3);
		
		//按下Yes,向底层发送消息
		if(res == 0)
		{
			Mux802SystemInfoBean systemInfoBean = pane.getSystemInfoBean();
			
			if(systemInfoBean != null)
			{
				Mux802ContentBeanProducerIF producerIf = systemInfoBean.getProducerIF();
				
				producerIf.rebootDevice();
			}
		}

	}

	/**
	 * Asks for confirmation with an empty message, then calls resumeFactorySetting only when the
	 * result is 0 and a bean exists.
	 */
	public void renewFactorySetting() {
		int res = MyOptionPane.showConfirmDialog(AgentsMgrUIFrame2.mainFrame,
				"", languageSet
						.getLanProperty("Message"), 0,
				3);
		
		//按下Yes,向底层发送消息
		if(res == 0)
		{
			Mux802SystemInfoBean systemInfoBean = pane.getSystemInfoBean();
			
			if(systemInfoBean != null)
			{
				Mux802ContentBeanProducerIF producerIf = systemInfoBean.getProducerIF();
				
				producerIf.resumeFactorySetting();
			}
		}
	}	

	/**
	 * "success" shows a plain confirmation and "nullError" shows a warning; other strings and null
	 * show nothing.
	 */
	private void setResult(String result) {
		if ("success".equals(result)) {
			MyOptionPane.showMessageDialog(AgentsMgrUIFrame2.mainFrame,
					languageSet.getLanProperty("Submit Successfully"));
		} else if ("nullError".equals(result)) {
			MyOptionPane.showMessageDialog(AgentsMgrUIFrame2.mainFrame,
					languageSet.getLanProperty("Null Error"), languageSet
							.getLanProperty("Warning"),
					2);
		}

	}

}
