/*
 * Builds the tab panes for one device from its content model and then applies their settings step
 * by step. createAgentUI takes bean indices 0 (state), 1 (remux), 2 (system), 3 (IP) and 4
 * (input), stores the panes in fields and in contentPanes, and records the device type.
 * plugPanesOn and step rely on those fields and that type, so createAgentUI must run first. Only
 * device type 2301 gets the IP pane, and it gets the input pane only when that bean's channel
 * setting is 0 or 1.
 */
package cn.com.cysavo.netmgr.app.content.agent3000MX.contentui;

import cn.com.cysavo.netmgr.app.AgentContentUI;
import cn.com.cysavo.netmgr.app.content.AgentContentUIModel;
import cn.com.cysavo.netmgr.app.content.agent.contentui.AgentUiFactory;
import cn.com.cysavo.netmgr.app.content.agent3000MX.contentModel.MX1400InputInfoBean;
import cn.com.cysavo.netmgr.app.content.agent3000MX.contentModel.MX1400IpInfoBean;
import cn.com.cysavo.netmgr.app.content.agent3000MX.contentModel.MX3000MuxInfoBean;
import cn.com.cysavo.netmgr.app.content.agent3000MX.contentModel.MX3000StateInfoBean;
import cn.com.cysavo.netmgr.app.content.agent3000MX.contentModel.MX3000SystemInfoBean;
import cn.com.cysavo.netmgr.app.content.tools.MyOptionPane;
import cn.com.cysavo.netmgr.local.resource.AgentDelegate;
import cn.com.cysavo.netmgr.tst.AgentsMgrUIFrame2;

import javax.swing.JScrollPane;

public class Mx3000UiFactory extends AgentUiFactory {

	private MX3000StateInfoPane stateInfoPane;
	private MX1400InputInfoPane inputInfoPane;
	private MX3000MuxInfoPane muxInfoPane = null;
	private MX1400IpInfoPane ipInfoPane = null;
	private MX3000SystemInfoPane systemInfoPane = null;
	
	/**
	 * Stays -1 until createAgentUI copies the type from the agent.
	 */
	private int deviceType = -1;
	
	@Override
	public void createAgentUI(AgentDelegate agent) {
		contentModel = agent.getContentModel();
		deviceType = agent.getDeviceType();
		if (contentModel != null) {
			//状态信息
			MX3000StateInfoBean stateInfoBean = (MX3000StateInfoBean)contentModel.getContentBeanAt(0);
			if (stateInfoBean != null) {
				MX1400IpInfoBean ipInfoBean = null;
				switch (deviceType) {
				// For type 2301 the state pane also gets the IP bean at index 3; other types pass
				// null.
				case 2301:
					ipInfoBean = (MX1400IpInfoBean)contentModel.getContentBeanAt(3);
					break;
				default:
					break;
				}
				stateInfoPane = new MX3000StateInfoPane(stateInfoBean,ipInfoBean);
			}else{
				stateInfoPane = new MX3000StateInfoPane();
			}
			contentPanes.addElement(stateInfoPane);
			
			//输入信息
			switch (deviceType) {
			case 2301:
				MX1400InputInfoBean inputInfoBean = (MX1400InputInfoBean)contentModel.getContentBeanAt(4);
				int inputChannelSetting = inputInfoBean != null ? inputInfoBean.getInputChannelSetting() : -1;
				// A missing input bean maps to -1, so it falls into default together with any
				// setting other than 0 or 1, and no input pane is created.
				switch(inputChannelSetting) {
				case 0:
				case 1:
					inputInfoPane = new MX1400InputInfoPane(inputInfoBean);
					contentPanes.addElement(inputInfoPane);
					break;
				default:
					break;
				}
				break;
			default:
				//do nothing
				break;
			}
			
			//重复利用
			MX3000MuxInfoBean muxInfoBean = (MX3000MuxInfoBean)contentModel.getContentBeanAt(1);
			if (muxInfoBean != null) {
				muxInfoPane = new MX3000MuxInfoPane(muxInfoBean);
			}else{
				muxInfoPane = new MX3000MuxInfoPane();
			}
			contentPanes.addElement(muxInfoPane);
			
			//以太网
			switch (deviceType) {
			case 2301:
				MX1400IpInfoBean ipInfoBean = (MX1400IpInfoBean)contentModel.getContentBeanAt(3);
				if (ipInfoBean != null) {
					ipInfoPane = new MX1400IpInfoPane(ipInfoBean);
				}else{
					ipInfoPane = new MX1400IpInfoPane();
				}
				contentPanes.addElement(ipInfoPane);
				break;
			default:
				//do nothing
				break;
			}
	
			//系统信息
			MX3000SystemInfoBean systemInfoBean = (MX3000SystemInfoBean)contentModel.getContentBeanAt(2);
			if (systemInfoBean != null) {
				systemInfoPane = new MX3000SystemInfoPane(systemInfoBean);
			}else{
				systemInfoPane = new MX3000SystemInfoPane();
			}
			contentPanes.addElement(systemInfoPane);
		}else{
			//状态信息
			stateInfoPane = new MX3000StateInfoPane();
			contentPanes.addElement(stateInfoPane);
			
			//重复利用
			
			muxInfoPane = new MX3000MuxInfoPane();
			contentPanes.addElement(muxInfoPane);
			
			//以太网
			switch (deviceType) {
			case 2301:
				ipInfoPane = new MX1400IpInfoPane();
				contentPanes.addElement(ipInfoPane);
				break;
			default:
				//do nothing
				break;
			}
			
			//系统信息
			systemInfoPane = new MX3000SystemInfoPane();
			contentPanes.addElement(systemInfoPane);
		}
	}

	@Override
	public void plugPanesOn(AgentContentUIModel uiModel) {
		// Tabs are added in the same order as createAgentUI filled contentPanes: status, input,
		// remux, IP, system.
		uiModel.setContentPanes(contentPanes);
		AgentContentUI contentUI = uiModel.getContentUI();
		//装配状态信息
		contentUI.addTab(languageSet.getLanProperty("Status Info"), new JScrollPane(stateInfoPane));
		//装配输入信息
		switch (deviceType) {
		case 2301:
			// contentModel is read again here; a 2301 device with no content model or no
			// input bean gets no input tab.
			MX1400InputInfoBean inputInfoBean = contentModel != null ? (MX1400InputInfoBean)contentModel.getContentBeanAt(4) : null;
			int inputChannelSetting = inputInfoBean != null ? inputInfoBean.getInputChannelSetting() : -1;
			switch(inputChannelSetting) {
			case 0:
			case 1:
				contentUI.addTab(languageSet.getLanProperty("Input Info"), 
						new JScrollPane(inputInfoPane));
				break;
			default:
				break;
			}
			break;
		default:
			//do nothing
			break;
		}
		
		//装配重复利用单元
		contentUI.addTab(languageSet.getLanProperty("Remux"), new JScrollPane(muxInfoPane));
		
		//装配以太网
		switch (deviceType) {
		case 2301:
			contentUI.addTab("Gigabit IP", new JScrollPane(ipInfoPane));
			break;
		default:
			//do nothing
			break;
		}
		
		//装配系统信息
		contentUI.addTab(languageSet.getLanProperty("System Info"), new JScrollPane(systemInfoPane));
		
	}
	
	
	@Override
	protected int getCount() {
		// Matches the four indices, 1 to 4, that step handles.
		return 4;
	}

	@Override
	public String step(int i) {
		// Each index first calls applyAction(2) on its pane's handler. A non-zero result
		// re-applies with 1 and ends by returning "".
		int result = 0;
		if (i == 1) {
			switch (deviceType) {
			case 2301:
				MX1400InputInfoBean inputInfoBean = contentModel != null ? (MX1400InputInfoBean)contentModel.getContentBeanAt(4) : null;
				int inputChannelSetting = inputInfoBean != null ? inputInfoBean.getInputChannelSetting() : -1;
				switch(inputChannelSetting) {
				case 0:
				case 1:
					// Index 1 returns "success" whether or not the fallback ran, and also for
					// types other than 2301.
					result = inputInfoPane.getInputInfoHandle().applyAction(2);
					if (result == 0) {
						return "success";
					}else{
						inputInfoPane.getInputInfoHandle().applyAction(1);
					}
					return "success";
				default:
					return "success";
				}
			default:
				break;
			}
			return "success";
		} else if (i == 2) {
			result = muxInfoPane.getMuxInfoHandle().applyAction(2);
			if (result == 0) {
				return "success";
			}else{
				muxInfoPane.getMuxInfoHandle().applyAction(1);
			}
		} else if (i == 3) {
			switch (deviceType) {
			case 2301:
				result = ipInfoPane.getIpInfoHandle().applyAction(2);
				break;
			default:
				// Types other than 2301 have no IP pane, so index 3 counts as succeeding at once.
				result = 0;
				break;
			}
			if (result == 0) {
				return "success";
			}else{
				ipInfoPane.getIpInfoHandle().applyAction(1);
			}
		} else if (i == 4) {
			// The system handler's applyAction returns a string; only "success" shows the
			// confirmation dialog.
			String ret = systemInfoPane.getSystemHandle().applyAction(2);
			if ("success".equals(ret)) {
				
				MyOptionPane.showMessageDialog(AgentsMgrUIFrame2.mainFrame, languageSet.getLanProperty("Submit Successfully"));
				return "success";
			}else{
				systemInfoPane.getSystemInfoHandleIF().applyAction(1);
			}
		}
		// Reached when index 2, 3 or 4 fails, or when the index is outside 1 to 4.
		return "";
	}

}
