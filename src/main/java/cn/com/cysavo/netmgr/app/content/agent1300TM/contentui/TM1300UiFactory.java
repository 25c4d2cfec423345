/*
 * Builds the tab panes for a TM1300 agent and applies their settings in numbered steps.
 * createAgentUI picks the panes by device type. When a content model exists it fills each pane
 * from the agent's content beans, and it records the panes in contentPanes. plugPanesOn must run
 * after it, since it reads the stored device type and panes to add tabs. step then applies mux,
 * output and system settings through each pane's handle.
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
	private TM1300MuxInfoPane muxInfoPane = null;
	private TM1300ModulationOutInfoPane outputInfoPane = null;
	private TM1300SystemInfoPane systemInfoPane = null;
	private TM1300StateInfoPane stateInfoPane = null;

	/**
	 * Set by createAgentUI and read by plugPanesOn to choose the first tab, so it keeps its
	 * default of zero until createAgentUI runs.
	 */
	private int deviceType;

	/**
	 * Bean slots are fixed: slot 0 feeds the state pane for type 1801 or the input pane for other
	 * types, slot 1 the output pane, slot 2 the system pane and slot 3 the mux pane (1801 only). A
	 * null slot yields an empty pane. contentPanes ends up as the first pane, output and system,
	 * plus mux last for 1801.
	 */
	public void createAgentUI(AgentDelegate agent) {
		deviceType = agent.getDeviceType();
		if (null != agent.getContentModel()) {
			AgentContentModel contentModel = agent.getContentModel();
			switch (deviceType) {
			case 1801:
				if (null != contentModel.getContentBeanAt(0)) {
					stateInfoPane = new TM1300StateInfoPane(
							(TM1300StateInfoBean) contentModel
									.getContentBeanAt(0));
				} else {
					stateInfoPane = new TM1300StateInfoPane();
				}
				contentPanes.add(stateInfoPane);
				break;
			default:
				if (null != contentModel.getContentBeanAt(0)) {
					inputInfoPane = new TM1300InputInfoPane(
							(TM1300InputInfoBean) contentModel
									.getContentBeanAt(0));
				} else {
					inputInfoPane = new TM1300InputInfoPane();
				}
				contentPanes.add(inputInfoPane);
			}

			// The mux pane is built first here but added after the system pane, so it stays last
			// in contentPanes, matching the order of the no-model branch.
			if (deviceType == 1801) {
				if (null != contentModel.getContentBeanAt(3)) {
					muxInfoPane = new TM1300MuxInfoPane(
							(TM1300MuxInfoBean) contentModel.getContentBeanAt(3));
				} else {
					muxInfoPane = new TM1300MuxInfoPane();
				}
				if (null != contentModel.getContentBeanAt(1)) {
					outputInfoPane = new TM1300ModulationOutInfoPane(
							(TM1300ModulationOutInfoBean) contentModel
									.getContentBeanAt(1));
				} else {
					outputInfoPane = new TM1300ModulationOutInfoPane();
				}
				contentPanes.add(outputInfoPane);
				if (null != contentModel.getContentBeanAt(2)) {
					systemInfoPane = new TM1300SystemInfoPane(
							(TM1300SystemInfoBean) contentModel
									.getContentBeanAt(2));
				} else {
					systemInfoPane = new TM1300SystemInfoPane();
				}
				contentPanes.add(systemInfoPane);
				contentPanes.add(muxInfoPane);
			} else {
				if (null != contentModel.getContentBeanAt(1)) {
					outputInfoPane = new TM1300ModulationOutInfoPane(
							(TM1300ModulationOutInfoBean) contentModel
									.getContentBeanAt(1));
				} else {
					outputInfoPane = new TM1300ModulationOutInfoPane();
				}
				contentPanes.add(outputInfoPane);
				if (null != contentModel.getContentBeanAt(2)) {
					systemInfoPane = new TM1300SystemInfoPane(
							(TM1300SystemInfoBean) contentModel
									.getContentBeanAt(2));
				} else {
					systemInfoPane = new TM1300SystemInfoPane();
				}
				contentPanes.add(systemInfoPane);
			}

		} else {
			// Without a content model every pane is created empty, in the same order as above.
			switch (deviceType) {
			case 1801:
				stateInfoPane = new TM1300StateInfoPane();
				contentPanes.add(stateInfoPane);
				break;
			default:
				inputInfoPane = new TM1300InputInfoPane();
				contentPanes.add(inputInfoPane);
				break;
			}
			outputInfoPane = new TM1300ModulationOutInfoPane();
			contentPanes.add(outputInfoPane);
			systemInfoPane = new TM1300SystemInfoPane();
			contentPanes.add(systemInfoPane);
			switch (deviceType) {
			case 1801:
				muxInfoPane = new TM1300MuxInfoPane();
				contentPanes.add(muxInfoPane);
				break;
			default:
				break;
			}
		}
	}

	/**
	 * Tab order differs from contentPanes: the first pane, then Mux Info if a mux pane exists,
	 * then Output Info and System Setting. For type 1801 the state pane is shown under the Input
	 * Info label.
	 */
	public void plugPanesOn(AgentContentUIModel uiModel) {
		uiModel.setContentPanes(contentPanes);
		AgentContentUI contentUI = uiModel.getContentUI();
		switch (deviceType) {
		case 1801:
			contentUI.addTab(languageSet.getLanProperty("Input Info"),
					new JScrollPane(stateInfoPane));
			break;
		default:
			contentUI.addTab(languageSet.getLanProperty("Input Info"),
					new JScrollPane(inputInfoPane));
		}
		// muxInfoPane is assigned only on the 1801 paths, so other device types get three tabs.
		if (null != muxInfoPane) {
			contentUI.addTab(languageSet.getLanProperty("Mux Info"),
					new JScrollPane(muxInfoPane));
		}
		contentUI.addTab(languageSet.getLanProperty("Output Info"),
				new JScrollPane(outputInfoPane));
		contentUI.addTab(languageSet.getLanProperty("System Setting"),
				new JScrollPane(systemInfoPane));

	}

	/**
	 * Three matches the step numbers 1 to 3 that step handles.
	 */
	protected int getCount() {
		return 3;
	}

	/**
	 * Returns "success" on success, or an empty string on failure or for any other step number.
	 * Steps 1 and 2 call their apply method with 1. If it returns nonzero, they call it again with
	 * 0 before failing.
	 */
	public String step(int stepNo) {
		int s;
		if (stepNo == 1 && null == muxInfoPane) {
			// Only 1801 has a mux pane; other types have no mux settings to apply.
			return "success";
		} else if (stepNo == 1) {
			s = muxInfoPane.getMuxOutInfoHandle().muxAction(1);
			if (s == 0) {
				return "success";
			} else
				muxInfoPane.getMuxOutInfoHandle().muxAction(0);
		} else if (stepNo == 2) {
			// s starts at -1, so a first output entry whose mode is neither 1 nor 2 skips both
			// applies and counts as a failure. Example: with mode 2, if applyCofdmOutInfo(1)
			// returns 3, the code calls applyCofdmOutInfo(0) and returns an empty string.
			s = -1;
			if (outputInfoPane.getModulationOutInfoBean()
					.getModulationOutputInfos()
					.get(0).getOutputMode() == 1)
				s = outputInfoPane.getModulationOutputInfoHandle().applyQamOutInfo(1);
			else if (outputInfoPane.getModulationOutInfoBean()
					.getModulationOutputInfos()
					.get(0).getOutputMode() == 2)
				s = outputInfoPane.getModulationOutputInfoHandle().applyCofdmOutInfo(
						1);
			if (s == 0) {
				return "success";
			} else {
				// The mode is read again from the same first entry, so the same QAM or COFDM
				// method chosen above is called with 0.
				if (outputInfoPane.getModulationOutInfoBean()
						.getModulationOutputInfos()
						.get(0).getOutputMode() == 1)
					outputInfoPane.getModulationOutputInfoHandle().applyQamOutInfo(0);
				else if (outputInfoPane.getModulationOutInfoBean()
						.getModulationOutputInfos()
						.get(0).getOutputMode() == 2)
					outputInfoPane.getModulationOutputInfoHandle().applyCofdmOutInfo(
							0);
			}

		} else if (stepNo == 3) {
			// Step 3 reports success when the system apply returns "success".
			if ("success".equals(systemInfoPane.getSystemHandle().applyAction(0)))
				return "success";
		}

		// Reached by failed steps 1 to 3 and by any step number outside that range.
		return "";
	}
}
