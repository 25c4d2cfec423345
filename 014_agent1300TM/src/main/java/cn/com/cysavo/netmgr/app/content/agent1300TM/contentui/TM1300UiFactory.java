/*
 * Builds the TM1300 content panes for one agent, choosing the set by device type. Type 1801 gets a
 * state pane and a mux pane, every other type gets an input pane, and all types get output and
 * system panes. createAgentUI fills contentPanes and the pane fields and records deviceType.
 * plugPanesOn must follow it, handing the list to the UI model and adding one scrolled tab per
 * pane.
 */
package cn.com.cysavo.netmgr.app.content.agent1300TM.contentui;

import cn.com.cysavo.netmgr.app.AgentContentUI;
import cn.com.cysavo.netmgr.app.content.AgentContentUIModel;
import cn.com.cysavo.netmgr.app.content.agent.contentui.AgentUiFactory;
import cn.com.cysavo.netmgr.app.content.agent1300TM.contentModel.TM1300InputInfoBean;
import cn.com.cysavo.netmgr.app.content.agent1300TM.contentModel.TM1300ModulationOutInfoBean;
import cn.com.cysavo.netmgr.app.content.agent1300TM.contentModel.TM1300MuxInfoBean;
import cn.com.cysavo.netmgr.app.content.agent1300TM.contentModel.TM1300StateInfoBean;
import cn.com.cysavo.netmgr.app.content.agent1300TM.contentModel.TM1300SystemInfoBean;
import cn.com.cysavo.netmgr.local.content.AgentContentModel;
import cn.com.cysavo.netmgr.local.resource.AgentDelegate;

import javax.swing.JScrollPane;

public class TM1300UiFactory extends AgentUiFactory {
	
	private TM1300InputInfoPane inputInfoPane = null;
	
	private TM1300ModulationOutInfoPane outputInfoPane = null;
	
	private TM1300SystemInfoPane systemInfoPane = null;
	
	private TM1300MuxInfoPane muxInfoPane = null;
	
	private TM1300StateInfoPane stateInfoPane = null;
	
	/**
	 * Set by createAgentUI and read again by plugPanesOn, which uses it to choose between the
	 * state and input panes for the first tab.
	 */
	private int deviceType;
	
	public TM1300UiFactory() {
		
	}
	
	/**
	 * Content beans are read by fixed index: 0 for input or state, 1 for modulation output, 2 for
	 * system and 3 for mux. A null bean, or no content model at all, yields a pane built without a
	 * bean. A bean of the wrong class at an index fails the cast with ClassCastException.
	 */
	public void createAgentUI(AgentDelegate agent) {
		deviceType =  agent.getDeviceType();
		
		if (agent.getContentModel() != null) {
			
			AgentContentModel contentModel = agent.getContentModel();
		
			switch (deviceType) {
			case 1801:
				if (contentModel.getContentBeanAt(0) != null) {
					stateInfoPane = new TM1300StateInfoPane(
							(TM1300StateInfoBean)contentModel.getContentBeanAt(0));
				} else {
					stateInfoPane = new TM1300StateInfoPane();
				}
				contentPanes.add(stateInfoPane);
				break;
			default:
				
				if (contentModel.getContentBeanAt(0) != null) {
					inputInfoPane = new TM1300InputInfoPane(
							(TM1300InputInfoBean)contentModel.getContentBeanAt(0));
				} else {
					inputInfoPane = new TM1300InputInfoPane();
				}
				contentPanes.add(inputInfoPane);
			}
			
			//增加muxID相关配置项
			if (deviceType == 1801) {
				if (contentModel.getContentBeanAt(3) != null) {
					muxInfoPane = new TM1300MuxInfoPane(
							(TM1300MuxInfoBean)contentModel.getContentBeanAt(3));
				} else {
					muxInfoPane = new TM1300MuxInfoPane();
				}
				if (contentModel.getContentBeanAt(1) != null) {
					outputInfoPane = new TM1300ModulationOutInfoPane(
							(TM1300ModulationOutInfoBean)contentModel.getContentBeanAt(1));
				} else {
					outputInfoPane = new TM1300ModulationOutInfoPane();
				}
				contentPanes.add(outputInfoPane);
				
				if (contentModel.getContentBeanAt(2) != null) {
					systemInfoPane = new TM1300SystemInfoPane(
							(TM1300SystemInfoBean)contentModel.getContentBeanAt(2));
				} else {
					systemInfoPane = new TM1300SystemInfoPane();
				}
				contentPanes.add(systemInfoPane);
				contentPanes.add(muxInfoPane);
			} else {
				if (contentModel.getContentBeanAt(1) != null) {
					outputInfoPane = new TM1300ModulationOutInfoPane(
							(TM1300ModulationOutInfoBean)contentModel.getContentBeanAt(1));
				} else {
					outputInfoPane = new TM1300ModulationOutInfoPane();
				}
				contentPanes.add(outputInfoPane);
				
				if (contentModel.getContentBeanAt(2) != null) {
					systemInfoPane = new TM1300SystemInfoPane(
							(TM1300SystemInfoBean)contentModel.getContentBeanAt(2));
				} else {
					systemInfoPane = new TM1300SystemInfoPane();
				}
				contentPanes.add(systemInfoPane);
			}
			
		} else {//TM1300相关面板初始值设置
			switch (deviceType) {
			case 1801:
				stateInfoPane = new TM1300StateInfoPane();
				contentPanes.add(stateInfoPane);
				break;
			default:
				inputInfoPane = new TM1300InputInfoPane();
				contentPanes.add(inputInfoPane);
			}
			
			outputInfoPane = new TM1300ModulationOutInfoPane();
			contentPanes.add(outputInfoPane);
			
			systemInfoPane = new TM1300SystemInfoPane();
			contentPanes.add(systemInfoPane);
			
			//增加muxID相关配置项
			switch (deviceType) {
			case 1801:
				muxInfoPane = new TM1300MuxInfoPane();
				contentPanes.add(muxInfoPane);
				break;
			default:
				break;
			}
		}	
		
		return;
	}
	
	public void plugPanesOn(AgentContentUIModel uiModel) {
		uiModel.setContentPanes(contentPanes);
		AgentContentUI cntUI = uiModel.getCntUI();
		switch (deviceType) {
		case 1801:
			cntUI.addTab(languageSet.getLanProperty("Input Info"), new JScrollPane(stateInfoPane));
			
			break;
		default:
			cntUI.addTab(languageSet.getLanProperty("Input Info"), new JScrollPane(inputInfoPane));
		}
		
		// muxInfoPane is created only for type 1801, so other devices get no Mux Info tab. Its tab
		// comes second even though the mux pane is last in contentPanes.
		if (muxInfoPane != null) {
			cntUI.addTab(languageSet.getLanProperty("Mux Info"), new JScrollPane(muxInfoPane));
		}
		cntUI.addTab(languageSet.getLanProperty("Output Info"), new JScrollPane(outputInfoPane));
		cntUI.addTab(languageSet.getLanProperty("System Setting"), new JScrollPane(systemInfoPane));
		
		return;
	}
}
