/*
 * Builds the 4000PM settings panes from the nine content beans of an agent's model and then shows
 * them as tabs. createAgentUI reads bean slots 0 to 8 in order. It wraps each present bean in its
 * pane, or makes an empty default pane when the slot is null, and appends each pane to the
 * inherited contentPanes list. plugPanesOn hands that list to the UI model and adds one
 * scroll-wrapped tab per pane, titled through languageSet. Four slots are conditional: input (type
 * 1, 2, 3 or 5), Ethernet (external board type not 0), filter (function selection 1) and mux
 * (function selection 2), and plugPanesOn repeats those tests. createAgentUI must run first, since
 * plugPanesOn reads contentModel and the pane fields it sets.
 */
package cn.com.cysavo.netmgr.app.content.agent4000PM.contentui;

import cn.com.cysavo.netmgr.app.AgentContentUI;
import cn.com.cysavo.netmgr.app.content.AgentContentUIModel;
import cn.com.cysavo.netmgr.app.content.agent.contentui.AgentUiFactory;
import cn.com.cysavo.netmgr.app.content.agent4000PM.contentModel.PM4000CiOutInfoBean;
import cn.com.cysavo.netmgr.app.content.agent4000PM.contentModel.PM4000FilterInfoBean;
import cn.com.cysavo.netmgr.app.content.agent4000PM.contentModel.PM4000InputInfoBean;
import cn.com.cysavo.netmgr.app.content.agent4000PM.contentModel.PM4000IpMoreInfoBean;
import cn.com.cysavo.netmgr.app.content.agent4000PM.contentModel.PM4000ModulationOutInfoBean;
import cn.com.cysavo.netmgr.app.content.agent4000PM.contentModel.PM4000MuxInfoBean;
import cn.com.cysavo.netmgr.app.content.agent4000PM.contentModel.PM4000OutputInfoBean;
import cn.com.cysavo.netmgr.app.content.agent4000PM.contentModel.PM4000StateInfoBean;
import cn.com.cysavo.netmgr.app.content.agent4000PM.contentModel.PM4000SystemInfoBean;
import cn.com.cysavo.netmgr.local.resource.AgentDelegate;

import javax.swing.JScrollPane;

public class Pm4000UiFactory extends AgentUiFactory {

	/**
	 * Each field keeps the pane built in createAgentUI so that plugPanesOn can put the same
	 * instance in its tab; a conditional pane's field is not assigned when its bean fails the
	 * check.
	 */
	private PM4000StateInfoPane pm4000StateInfoPane = null;
	private PM4000InputInfoPane pm4000InputInfoPane = null;
	private PM4000CiOutInfoPane pm4000CiInfoPane = null;
	private PM4000OutputInfoPane pm4000OutputInfoPane = null;
	private PM4000IpMoreInfoPane pm4000IpMoreInfoPane = null;
	private PM4000ModulationOutInfoPane modulationOutInfoPane = null;
	private PM4000FilterInfoPane pm4000FilterInfoPane = null;
	private PM4000MuxInfoPane pm4000MuxInfoPane = null;
	private PM4000SystemInfoPane pm4000SystemInfoPane = null;

	@Override
	public void createAgentUI(AgentDelegate agent) {
		// With no content model nothing is built, and contentModel and the pane list are left as
		// they were.
		if (agent.getContentModel() != null) {
			// 1.StateInfoBean Pane
			contentModel = agent.getContentModel();
			// The casts assume a fixed slot layout in the model: 0 state, 1 input, 2 CI output, 3
			// output, 4 Ethernet, 5 modulation, 6 filter, 7 mux, 8 system; a bean of another type
			// in a slot throws ClassCastException.
			if (contentModel.getContentBeanAt(0) != null) {
				PM4000StateInfoBean stateInfoBean = (PM4000StateInfoBean) contentModel
						.getContentBeanAt(0);
				pm4000StateInfoPane = new PM4000StateInfoPane(stateInfoBean);
			} else {
				pm4000StateInfoPane = new PM4000StateInfoPane();
			}
			contentPanes.add(pm4000StateInfoPane);

			// 2.InputInfoBean Pane
			if (contentModel.getContentBeanAt(1) != null) {
				PM4000InputInfoBean inputInfoBean = (PM4000InputInfoBean) contentModel
						.getContentBeanAt(1);
				// Only input types 1, 2, 3 and 5 build a pane; for -1 or any other type the field
				// is not assigned in this branch.
				int inputType = inputInfoBean.getInputType();
				if (inputType != -1) {
					if ( inputType == 1
						|| inputType == 2
						|| inputType == 3
						|| inputType == 5) {
						pm4000InputInfoPane = new PM4000InputInfoPane(
								inputInfoBean);
					}
				}
			} else {
				// An absent input bean still gets an empty default pane, unlike a present bean
				// with an unaccepted type.
				pm4000InputInfoPane = new PM4000InputInfoPane();
			}
			contentPanes.add(pm4000InputInfoPane);

			// 3.CI Output Info Bean Pane
			if (contentModel.getContentBeanAt(2) != null) {
				PM4000CiOutInfoBean ciInfoBean = (PM4000CiOutInfoBean) contentModel
						.getContentBeanAt(2);
				pm4000CiInfoPane = new PM4000CiOutInfoPane(ciInfoBean);
				
			} else {
				pm4000CiInfoPane = new PM4000CiOutInfoPane();
			}
			contentPanes.add(pm4000CiInfoPane);

			// 4.Output Info Bean Pane
			if (contentModel.getContentBeanAt(3) != null) {
				PM4000OutputInfoBean outputInfoBean = (PM4000OutputInfoBean) contentModel
						.getContentBeanAt(3);
				pm4000OutputInfoPane = new PM4000OutputInfoPane(outputInfoBean);
			} else {
				pm4000OutputInfoPane = new PM4000OutputInfoPane();
			}
			contentPanes.add(pm4000OutputInfoPane);

			// 5.IpMore Info Bean Pane
			if (contentModel.getContentBeanAt(4) != null) {
				PM4000IpMoreInfoBean ipMoreInfoBean = (PM4000IpMoreInfoBean) contentModel
						.getContentBeanAt(4);
				// The Ethernet pane is added to the list inside each branch rather than after the
				// if, so a bean with board type 0 adds nothing and the list ends up one entry
				// shorter.
				int externalBoardType = ipMoreInfoBean.getExternalBoardType();
				if (externalBoardType != 0) {
					pm4000IpMoreInfoPane = new PM4000IpMoreInfoPane(
							ipMoreInfoBean);
					contentPanes.add(pm4000IpMoreInfoPane);
				}
			} else {
				pm4000IpMoreInfoPane = new PM4000IpMoreInfoPane();
				contentPanes.add(pm4000IpMoreInfoPane);
			}

			// 6.ModulationOut Info Bean Pane
			if (contentModel.getContentBeanAt(5) != null) {
				PM4000ModulationOutInfoBean modulationOutInfoBean = (PM4000ModulationOutInfoBean) contentModel
						.getContentBeanAt(5);
				modulationOutInfoPane = new PM4000ModulationOutInfoPane(modulationOutInfoBean);
			} else {
				modulationOutInfoPane = new PM4000ModulationOutInfoPane();
			}
			contentPanes.add(modulationOutInfoPane);

			// 7.FilterInfo Bean Pane
			if (contentModel.getContentBeanAt(6) != null) {
				PM4000FilterInfoBean filterInfoBean = (PM4000FilterInfoBean) contentModel
						.getContentBeanAt(6);
				int addFunction = filterInfoBean.getAddFunctionSelection();
				// Value 1 enables the filter pane, while the mux bean below needs value 2; a
				// filter bean whose selection is 2, for example, gets no filter pane.
				if (addFunction == 1) {
					pm4000FilterInfoPane = new PM4000FilterInfoPane(
							filterInfoBean);
				}
			} else {
				pm4000FilterInfoPane = new PM4000FilterInfoPane();
			}
			contentPanes.add(pm4000FilterInfoPane);

			// 8.MuxInfo Bean Pane
			if (contentModel.getContentBeanAt(7) != null) {
				PM4000MuxInfoBean muxInfoBean = (PM4000MuxInfoBean) contentModel
						.getContentBeanAt(7);
				// This reads the mux bean's own selection, separate from the filter bean's value
				// above.
				int addFunction = muxInfoBean.getAddFunctionSelection();
				if (addFunction == 2) {
					pm4000MuxInfoPane = new PM4000MuxInfoPane(muxInfoBean);
				}
			} else {
				pm4000MuxInfoPane = new PM4000MuxInfoPane();
			}
			contentPanes.add(pm4000MuxInfoPane);

			// 9.SystemInfo Bean Pane
			if (contentModel.getContentBeanAt(8) != null) {
				PM4000SystemInfoBean systemInfoBean = (PM4000SystemInfoBean) contentModel
						.getContentBeanAt(8);
				pm4000SystemInfoPane = new PM4000SystemInfoPane(systemInfoBean);
			} else {
				pm4000SystemInfoPane = new PM4000SystemInfoPane();
			}
			contentPanes.add(pm4000SystemInfoPane);
		}
	}

	@Override
	public void plugPanesOn(AgentContentUIModel uiModel) {
		// The UI model receives the list that createAgentUI filled, so the tabs and the content
		// panes refer to the same pane objects.
		uiModel.setContentPanes(contentPanes);
		AgentContentUI cntUI = uiModel.getCntUI();
		
		// Tabs are added in slot order 0 to 8, so tab order follows the model's layout, and each
		// pane gets a new JScrollPane.
		cntUI.addTab(languageSet.getLanProperty("Status Info"), new JScrollPane(pm4000StateInfoPane));
		// A model without an input bean got a default pane in createAgentUI, so its tab is added too.
		PM4000InputInfoBean inputInfoBean = (PM4000InputInfoBean) contentModel.getContentBeanAt(1);
		// A null bean maps to -1, which is outside the accepted set, so the explicit null test is
		// what adds the default pane's tab.
		int inputType = inputInfoBean == null ? -1 : inputInfoBean.getInputType();
		if ( inputInfoBean == null
				|| inputType == 1
				|| inputType == 2
				|| inputType == 3
				|| inputType == 5) {
			cntUI.addTab(languageSet.getLanProperty("Input Info"), new JScrollPane(pm4000InputInfoPane));
		}
		cntUI.addTab(languageSet.getLanProperty("CI Output Info"), new JScrollPane(pm4000CiInfoPane));
		cntUI.addTab(languageSet.getLanProperty("Output Info"), new JScrollPane(pm4000OutputInfoPane));
		// Beans 4, 6 and 7 likewise get the tab of their default pane when absent.
		PM4000IpMoreInfoBean ipMoreInfoBean = (PM4000IpMoreInfoBean) contentModel.getContentBeanAt(4);
		// A missing bean maps to 0, the value that hides the tab, so only the null test keeps the
		// default Ethernet tab; e.g. board type 0 from a present bean gives no tab.
		int extelnalBoardType = ipMoreInfoBean == null ? 0 : ipMoreInfoBean.getExternalBoardType();
		if (ipMoreInfoBean == null || extelnalBoardType != 0) {
			cntUI.addTab(languageSet.getLanProperty("Ethernet Info"), new JScrollPane(pm4000IpMoreInfoPane));
		}
		cntUI.addTab(languageSet.getLanProperty("Modulation Out Info"), new JScrollPane(modulationOutInfoPane));
		
		PM4000FilterInfoBean filterInfoBean = (PM4000FilterInfoBean) contentModel.getContentBeanAt(6);
		// Same pattern: null gives 0, and only a present bean with selection 1 or a missing bean
		// shows the filter tab.
		int addFunction = filterInfoBean == null ? 0 : filterInfoBean.getAddFunctionSelection();
		if (filterInfoBean == null || addFunction == 1) {
			cntUI.addTab(languageSet.getLanProperty("Filter Info"), new JScrollPane(pm4000FilterInfoPane));
		}
		PM4000MuxInfoBean muxInfoBean = (PM4000MuxInfoBean) contentModel.getContentBeanAt(7);
		// addFunction is reused for the mux bean, whose tab needs value 2, mirroring
		// createAgentUI.
		addFunction = muxInfoBean == null ? 0 : muxInfoBean.getAddFunctionSelection();
		if (muxInfoBean == null || addFunction == 2) {
			cntUI.addTab(languageSet.getLanProperty("Mux Info"), new JScrollPane(pm4000MuxInfoPane));
		}
		cntUI.addTab(languageSet.getLanProperty("System Setting"), new JScrollPane(pm4000SystemInfoPane));

		logger.info("4000PM ContentUI has been built");
	}

}
