/*
 * Creates the four TM1301 content panes and puts them into tabs. createAgentUI reads the beans at
 * indexes 0 to 3 of the agent's content model as the input, filter, modulation output and system
 * beans. It uses the no-arg constructor for any missing bean, or when there is no model, and adds
 * the panes to the inherited contentPanes list in that order. plugPanesOn then gives that list to
 * the UI model and wraps each pane in a scroll pane as a tab, so createAgentUI must run first.
 */
package cn.com.cysavo.netmgr.app.content.agent1301TM.contentui;

import cn.com.cysavo.netmgr.app.AgentContentUI;
import cn.com.cysavo.netmgr.app.content.AgentContentUIModel;
import cn.com.cysavo.netmgr.app.content.agent.contentui.AgentUiFactory;
import cn.com.cysavo.netmgr.app.content.agent1301TM.contentModel.TM1301FilterInfoBean;
import cn.com.cysavo.netmgr.app.content.agent1301TM.contentModel.TM1301InputInfoBean;
import cn.com.cysavo.netmgr.app.content.agent1301TM.contentModel.TM1301ModulationOutInfoBean;
import cn.com.cysavo.netmgr.app.content.agent1301TM.contentModel.TM1301SystemInfoBean;
import cn.com.cysavo.netmgr.local.content.AgentContentModel;
import cn.com.cysavo.netmgr.local.resource.AgentDelegate;

import javax.swing.JScrollPane;

public class TM1301UiFactory extends AgentUiFactory {

	/**
	 * These are set by createAgentUI and read by plugPanesOn to build the tabs.
	 */
	private TM1301InputInfoPane inputInfoPane = null;
	private TM1301FilterInfoPane filterOutInfoPane = null;
	private TM1301ModulationOutInfoPane outputInfoPane = null;
	private TM1301SystemInfoPane systemInfoPane = null;

	public TM1301UiFactory() {
	}

	public void createAgentUI(AgentDelegate agent) {
		if (agent.getContentModel() != null) {
			AgentContentModel contentModel = agent.getContentModel();
			// Each cast needs the bean at that index to be of the matching type, or a
			// ClassCastException is thrown.
			if (contentModel.getContentBeanAt(0) != null) {
				inputInfoPane = new TM1301InputInfoPane(
						(TM1301InputInfoBean) contentModel.getContentBeanAt(0));
			} else {
				inputInfoPane = new TM1301InputInfoPane();
			}
			contentPanes.add(inputInfoPane);
			if (contentModel.getContentBeanAt(1) != null) {
				filterOutInfoPane = new TM1301FilterInfoPane(
						(TM1301FilterInfoBean) contentModel.getContentBeanAt(1));
			} else {
				filterOutInfoPane = new TM1301FilterInfoPane();
			}
			contentPanes.add(filterOutInfoPane);
			if (contentModel.getContentBeanAt(2) != null) {
				outputInfoPane = new TM1301ModulationOutInfoPane(
						(TM1301ModulationOutInfoBean) contentModel
								.getContentBeanAt(2));
			} else {
				outputInfoPane = new TM1301ModulationOutInfoPane();
			}
			contentPanes.add(outputInfoPane);
			if (contentModel.getContentBeanAt(3) != null) {
				systemInfoPane = new TM1301SystemInfoPane(
						(TM1301SystemInfoBean) contentModel.getContentBeanAt(3));
			} else {
				systemInfoPane = new TM1301SystemInfoPane();
			}
			contentPanes.add(systemInfoPane);
		} else {
			inputInfoPane = new TM1301InputInfoPane();
			contentPanes.add(inputInfoPane);
			filterOutInfoPane = new TM1301FilterInfoPane();
			contentPanes.add(filterOutInfoPane);
			outputInfoPane = new TM1301ModulationOutInfoPane();
			contentPanes.add(outputInfoPane);
			systemInfoPane = new TM1301SystemInfoPane();
			contentPanes.add(systemInfoPane);

		}
	}

	/**
	 * Tab order is input, filter, output, system, the same order as in contentPanes.
	 */
	public void plugPanesOn(AgentContentUIModel uiModel) {
		uiModel.setContentPanes(contentPanes);

		AgentContentUI cntUI = uiModel.getCntUI();
		cntUI.addTab(languageSet.getLanProperty("Input Info"), new JScrollPane(
				inputInfoPane));
		cntUI.addTab(languageSet.getLanProperty("Filter Info"), new JScrollPane(
				filterOutInfoPane));
		cntUI.addTab(languageSet.getLanProperty("Output Info"), new JScrollPane(
				outputInfoPane));
		cntUI.addTab(languageSet.getLanProperty("System Setting"), new JScrollPane(
				systemInfoPane));
		logger.info("1301TM ContentUI has been built");
	}
}
