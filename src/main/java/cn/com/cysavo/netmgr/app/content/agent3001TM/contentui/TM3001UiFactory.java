/*
 * Builds the four TM3001 content panes from the agent's content beans, places them on the agent UI
 * as tabs, and applies their settings in numbered steps. createAgentUI must run first, because it
 * fills the pane fields and the inherited contentPanes list that plugPanesOn and step read. Steps
 * 1 to 3 match the count of 3. Step 1 sends the input and mux settings, step 2 the modulation
 * output and step 3 the system settings.
 */
package cn.com.cysavo.netmgr.app.content.agent3001TM.contentui;

import cn.com.cysavo.netmgr.app.AgentContentUI;
import cn.com.cysavo.netmgr.app.content.AgentContentUIModel;
import cn.com.cysavo.netmgr.app.content.agent.contentui.AgentUiFactory;
import cn.com.cysavo.netmgr.app.content.agent3001TM.contentModel.TM3001ModulationOutInfoBean;
import cn.com.cysavo.netmgr.app.content.agent3001TM.contentModel.TM3001MuxInfoBean;
import cn.com.cysavo.netmgr.app.content.agent3001TM.contentModel.TM3001StateInfoBean;
import cn.com.cysavo.netmgr.app.content.agent3001TM.contentModel.TM3001SystemInfoBean;
import cn.com.cysavo.netmgr.local.resource.AgentDelegate;

import javax.swing.JScrollPane;

/**
 * <code>TM3001UiFactory</code> use to create TM3001 UI
 */
public class TM3001UiFactory extends AgentUiFactory {
	private NewTM3001StateInfoPane tm3001StateInfoPane = null;
	private TM3001ModulationOutInfoPane tm3001ModulationOutInfoPane = null;
	private TM3001SystemInfoPane tm3001SystemInfoPane = null;
	private NewTM3001MuxInfoPane tm3001MuxInfoPane = null;

	/**
	 * create agent UI
	 * 
	 * @param agent
	 *            -- <code>AgentDelegate</code> as class param
	 */
	@Override
	public void createAgentUI(AgentDelegate agent) {

		// Bean index 0 feeds the state pane, 1 the mux pane, 2 the modulation output pane and 3
		// the system pane. Each pane is built with its bean or, if that bean is null, with the
		// no-argument constructor.
		if (agent.getContentModel() != null) {
			contentModel = agent.getContentModel();
			if (contentModel.getContentBeanAt(0) != null) {
				// The state pane also receives the mux bean at index 1, which may be null here
				// because only index 0 is checked.
				tm3001StateInfoPane = new NewTM3001StateInfoPane((TM3001StateInfoBean) contentModel
						.getContentBeanAt(0),
						(TM3001MuxInfoBean) contentModel.getContentBeanAt(1));
			} else {
				tm3001StateInfoPane = new NewTM3001StateInfoPane();
			}
			contentPanes.add(tm3001StateInfoPane);

			if (contentModel.getContentBeanAt(1) != null) {
				tm3001MuxInfoPane = new NewTM3001MuxInfoPane((TM3001MuxInfoBean) contentModel
						.getContentBeanAt(1));
			} else {
				tm3001MuxInfoPane = new NewTM3001MuxInfoPane();
			}
			contentPanes.add(tm3001MuxInfoPane);

			if (contentModel.getContentBeanAt(2) != null) {
				tm3001ModulationOutInfoPane = new TM3001ModulationOutInfoPane(
						(TM3001ModulationOutInfoBean) contentModel.getContentBeanAt(2));
			} else {
				tm3001ModulationOutInfoPane = new TM3001ModulationOutInfoPane();
			}
			contentPanes.add(tm3001ModulationOutInfoPane);

			if (contentModel.getContentBeanAt(3) != null) {
				tm3001SystemInfoPane = new TM3001SystemInfoPane((TM3001SystemInfoBean) contentModel
						.getContentBeanAt(3));
			} else {
				tm3001SystemInfoPane = new TM3001SystemInfoPane();
			}
			contentPanes.add(tm3001SystemInfoPane);
		} else {
			// Without a content model every pane uses its no-argument constructor, so the same
			// four panes are still added in the same order.
			tm3001StateInfoPane = new NewTM3001StateInfoPane();
			contentPanes.add(tm3001StateInfoPane);

			tm3001MuxInfoPane = new NewTM3001MuxInfoPane();
			contentPanes.add(tm3001MuxInfoPane);

			tm3001ModulationOutInfoPane = new TM3001ModulationOutInfoPane();
			contentPanes.add(tm3001ModulationOutInfoPane);

			tm3001SystemInfoPane = new TM3001SystemInfoPane();
			contentPanes.add(tm3001SystemInfoPane);

		}
	}

	/**
	 * plug content pane onto agent UI model
	 * 
	 * @param uiModel
	 *            -- <code>AgentContentUIModel</code> as class param
	 */
	@Override
	public void plugPanesOn(AgentContentUIModel uiModel) {

		// Tabs are added in the same order as contentPanes: input, mux, modulation output, system.
		// Each pane sits in its own scroll pane.
		uiModel.setContentPanes(contentPanes);
		AgentContentUI contentUI = uiModel.getContentUI();
		contentUI.addTab(languageSet.getLanProperty("Input Info"), new JScrollPane(tm3001StateInfoPane));
		contentUI.addTab(languageSet.getLanProperty("Mux Info"), new JScrollPane(tm3001MuxInfoPane));
		contentUI.addTab(languageSet.getLanProperty("Modulation Out Info"),
				new JScrollPane(tm3001ModulationOutInfoPane));
		contentUI.addTab(languageSet.getLanProperty("System Setting"), new JScrollPane(tm3001SystemInfoPane));
		
		logger.info("1300TM old multiplexing contentUI has been built");
	}

	/**
	 * <code>TM3001UiFactory</code> step to apply all the setting
	 * 
	 * @param stepNumber
	 *            -- int
	 * @return String
	 */
	@Override
	public String step(int stepNumber) {
		int result = -1;
		// input source + mux output
		if (stepNumber == 1) {

			// Input info is applied with 1, and the mux output is applied only if that call
			// returns 0. A nonzero code from either one repeats that same call with 0, and the
			// step ends without "success".
			result = tm3001StateInfoPane.getInputSourcePane().getMuxOutInfoHandle().applyInputInfo(1);
			if (result == 0) {
				result = tm3001MuxInfoPane.getNewMuxOutInfoHandle().applyMuxOutInfo(1);
				if (result == 0) {
					return "success";
				} else {
					tm3001MuxInfoPane.getNewMuxOutInfoHandle().applyMuxOutInfo(0);
				}
			} else {
				tm3001StateInfoPane.getInputSourcePane().getMuxOutInfoHandle().applyInputInfo(0);
			}

		} // modulation output
		else if (stepNumber == 2) {
			// The output mode of the first modulation output entry picks applyQamOutInfo for 1 or
			// applyCofdmOutInfo for 2. Any other mode leaves result at -1, so nothing is applied
			// on either pass and the empty string is returned.
			if (tm3001ModulationOutInfoPane.getModulationOutInfoBean().getModulationOutputInfos().get(0).getOutputMode() == 1) {
				result = tm3001ModulationOutInfoPane.getModulationOutputInfoHandle().applyQamOutInfo(1);
			} else if (tm3001ModulationOutInfoPane.getModulationOutInfoBean().getModulationOutputInfos().get(0)
					.getOutputMode() == 2) {
				result = tm3001ModulationOutInfoPane.getModulationOutputInfoHandle().applyCofdmOutInfo(1);
			}
			if (result == 0) {
				return "success";
			} else {
				if (tm3001ModulationOutInfoPane.getModulationOutInfoBean().getModulationOutputInfos().get(0).getOutputMode() == 1) {
					result = tm3001ModulationOutInfoPane.getModulationOutputInfoHandle().applyQamOutInfo(0);
				} else if (tm3001ModulationOutInfoPane.getModulationOutInfoBean().getModulationOutputInfos().get(0)
						.getOutputMode() == 2) {
					result = tm3001ModulationOutInfoPane.getModulationOutputInfoHandle().applyCofdmOutInfo(0);
				}
			}
		} else {
			if (stepNumber == 3) {
				// The code from applyAction is not checked, so step 3 always returns the empty
				// string; numbers outside 1 to 3 do nothing.
				tm3001SystemInfoPane.getSystemInfoHandle().applyAction(0);
			}
		}

		// "success" is returned only by steps 1 and 2 when their final code is 0; every other path
		// ends here.
		return "";
	}

	/**
	 * get step apply count
	 * 
	 * @return int
	 */
	@Override
	protected int getCount() {
		// Matches the three step numbers that step handles.
		return 3;
	}
}
