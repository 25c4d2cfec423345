/*
 * Builds the three 3000TM-20 tabs (input, modulation output and system settings) from the content
 * beans at indices 0, 1 and 2, and submits each tab's settings when step is called. createAgentUI
 * must run before plugPanesOn, because the latter wraps the pane fields in scroll panes and adds
 * them as tabs. step first applies a tab silently with uiType 2. On failure it applies again with
 * uiType 1, so the handler shows the matching error dialog.
 */
package cn.com.cysavo.netmgr.app.content.agent3000TM20.contentui;

import cn.com.cysavo.netmgr.app.AgentContentUI;
import cn.com.cysavo.netmgr.app.content.AgentContentUIModel;
import cn.com.cysavo.netmgr.app.content.agent.contentui.AgentUiFactory;
import cn.com.cysavo.netmgr.app.content.agent3000TM20.contentModel.TM300020InputInfoBean;
import cn.com.cysavo.netmgr.app.content.agent3000TM20.contentModel.TM300020ModulationOutputInfoBean;
import cn.com.cysavo.netmgr.app.content.agent3000TM20.contentModel.TM300020SystemInfoBean;
import cn.com.cysavo.netmgr.app.content.tools.MyOptionPane;
import cn.com.cysavo.netmgr.local.content.AgentContentModel;
import cn.com.cysavo.netmgr.local.resource.AgentDelegate;
import cn.com.cysavo.netmgr.tst.AgentsMgrUIFrame2;

import javax.swing.JScrollPane;

public class TM300020UiFactory extends AgentUiFactory {
	/** Tuner or IP state information pane. */
	private TM300020InputInfoPane inputInfoPane = null;

	/** Output modulation information pane. */
	private TM300020ModulationOutInfoPane outputInfoPane = null;

	/** System information pane. */
	private TM300020SystemInfoPane systemInfoPane = null;
	@Override
	public void createAgentUI(AgentDelegate agent) {
		// Each bean index maps to one pane type, and a missing bean gives a bean-less pane. The
		// three panes always enter contentPanes in the same order, which matches getCount's 3.
		AgentContentModel contentModel = agent.getContentModel();

		if (contentModel != null) {
			if (contentModel.getContentBeanAt(0) != null) {
				inputInfoPane = new TM300020InputInfoPane(
						(TM300020InputInfoBean) contentModel.getContentBeanAt(0));
			} else {
				inputInfoPane = new TM300020InputInfoPane();
			}
			contentPanes.add(inputInfoPane);

			if (contentModel.getContentBeanAt(1) != null) {
				outputInfoPane = new TM300020ModulationOutInfoPane(
						(TM300020ModulationOutputInfoBean) contentModel
								.getContentBeanAt(1));
			} else {
				outputInfoPane = new TM300020ModulationOutInfoPane();
			}
			contentPanes.add(outputInfoPane);

			if (contentModel.getContentBeanAt(2) != null) {
				systemInfoPane = new TM300020SystemInfoPane(
						(TM300020SystemInfoBean) contentModel.getContentBeanAt(2));
			} else {
				systemInfoPane = new TM300020SystemInfoPane();
			}
			contentPanes.add(systemInfoPane);
		} else {
			inputInfoPane = new TM300020InputInfoPane();
			contentPanes.add(inputInfoPane);
			outputInfoPane = new TM300020ModulationOutInfoPane();
			contentPanes.add(outputInfoPane);
			systemInfoPane = new TM300020SystemInfoPane();
			contentPanes.add(systemInfoPane);
		}

		return;
	}

	/**
	 * plug the UI components on the given AgentContentUI instance.
	 * 
	 * @param uiModel
	 *            AgentContentUIModel instance.
	 */
	public void plugPanesOn(AgentContentUIModel uiModel) {
		uiModel.setContentPanes(contentPanes);
		AgentContentUI contentUI = uiModel.getContentUI();
		contentUI.addTab(languageSet
				.getLanProperty("Input Info"),
				new JScrollPane(inputInfoPane));
		contentUI.addTab(languageSet
				.getLanProperty("Output Info"),
				new JScrollPane(outputInfoPane));
		contentUI.addTab(languageSet
				.getLanProperty("System Setting"),
				new JScrollPane(systemInfoPane));

		logger.info("3000TM-20 ContentUI has been built");
		return;
	}
	@Override
	protected int getCount() {
		return 3;
	}
	@Override
	public String step(int uiid) {
		int result = 0;
		if (uiid == 1) {
			int inputType = inputInfoPane.getInputType();
			// Only input type 1 (tuner) is submitted; any other type leaves result 0 and counts as
			// success without sending anything.
			switch (inputType) {
			case 1:
				 result = this.inputInfoPane.getTunerInputInfoPane()
						.getTunerInputInfoHandle()
						.applyAction(2);
				break;
			default:
				 result = 0;
				break;
			}

			if (result == 0) {
				return "success";
			}
			switch (inputType) {
			case 1:
				this.inputInfoPane.getTunerInputInfoPane()
						.getTunerInputInfoHandle()
						.applyAction(1);
				break;
			default:
				break;
			}
		} else if (uiid == 2) {
			result = this.outputInfoPane.getOutputHandle().applyAction(2);
			if (result == 0) {
				return "success";
			}
			this.outputInfoPane.getOutputHandle().applyAction(1);
		} else if (uiid == 3) {
			// The system handler reports success as a string, and uiType 2 suppresses its dialog,
			// so the success message is shown here instead.
			String s = systemInfoPane.getSystemHandle().applyAction(2);
			if("success".equals(s)) {
				MyOptionPane.showMessageDialog(AgentsMgrUIFrame2.mainFrame, 
						languageSet.getLanProperty("Submit Successfully"));
				return "success";
			}
			systemInfoPane.getSystemHandle().applyAction(1);
		}
		return "";
	}

}
