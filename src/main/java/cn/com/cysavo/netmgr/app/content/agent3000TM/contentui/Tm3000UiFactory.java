/*
 * Builds the four TM3000 panes from the agent's content model, hangs them as tabs and runs the
 * "apply all" steps through their handles. createAgentUI must run first, because it fills both the
 * pane fields and contentPanes, which plugPanesOn gives to the UI model in tab order. A pane is
 * bound to its bean when the model holds one at the matching index, and it is built empty
 * otherwise, including when the agent has no model.
 */
package cn.com.cysavo.netmgr.app.content.agent3000TM.contentui;

import cn.com.cysavo.netmgr.app.AgentContentUI;
import cn.com.cysavo.netmgr.app.content.AgentContentUIModel;
import cn.com.cysavo.netmgr.app.content.agent.contentui.AgentUiFactory;
import cn.com.cysavo.netmgr.app.content.agent3000TM.contentModel.TM3000ModulationOutInfoBean;
import cn.com.cysavo.netmgr.app.content.agent3000TM.contentModel.TM3000MuxInfoBean;
import cn.com.cysavo.netmgr.app.content.agent3000TM.contentModel.TM3000StateInfoBean;
import cn.com.cysavo.netmgr.app.content.agent3000TM.contentModel.TM3000SystemInfoBean;
import cn.com.cysavo.netmgr.local.resource.AgentDelegate;

import javax.swing.JScrollPane;

/**
 * <code>Tm3000UiFactory</code> builds the TM3000 UI (codes 1111-1114, 1811, 1812): four tabs
 * (state, mux, modulation output, system) from the beans the producer registers at 0 state,
 * 1 mux, 2 modulation output, 3 system.
 */
public class Tm3000UiFactory extends AgentUiFactory {
	private TM3000StateInfoPane tm3000StateInfoPane = null;
	private TM3000MuxInfoPane tm3000MuxInfoPane = null;
	private TM3000OutInfoPane tm3000OutInfoPane = null;
	private TM3000SystemInfoPane tm3000SystemInfoPane = null;

	public void createAgentUI(AgentDelegate agent) {
		if (agent.getContentModel() != null) {
			contentModel = agent.getContentModel();

			if (contentModel.getContentBeanAt(0) != null) {
				// The cast expects the producer to have put a TM3000StateInfoBean at index 0; any
				// other bean type there throws ClassCastException, and indices 1 to 3 below work
				// the same way.
				tm3000StateInfoPane = new TM3000StateInfoPane((TM3000StateInfoBean) contentModel.getContentBeanAt(0));
			} else {
				tm3000StateInfoPane = new TM3000StateInfoPane();
			}
			contentPanes.add(tm3000StateInfoPane);

			if (contentModel.getContentBeanAt(1) != null) {
				tm3000MuxInfoPane = new TM3000MuxInfoPane((TM3000MuxInfoBean) contentModel.getContentBeanAt(1));
			} else {
				tm3000MuxInfoPane = new TM3000MuxInfoPane();
			}
			contentPanes.add(tm3000MuxInfoPane);

			if (contentModel.getContentBeanAt(2) != null) {
				tm3000OutInfoPane = new TM3000OutInfoPane((TM3000ModulationOutInfoBean) contentModel.getContentBeanAt(2));
			} else {
				tm3000OutInfoPane = new TM3000OutInfoPane();
			}
			contentPanes.add(tm3000OutInfoPane);

			if (contentModel.getContentBeanAt(3) != null) {
				tm3000SystemInfoPane = new TM3000SystemInfoPane((TM3000SystemInfoBean) contentModel.getContentBeanAt(3));
			} else {
				tm3000SystemInfoPane = new TM3000SystemInfoPane();
			}
			contentPanes.add(tm3000SystemInfoPane);
		} else {
			tm3000StateInfoPane = new TM3000StateInfoPane();
			contentPanes.add(tm3000StateInfoPane);
			tm3000MuxInfoPane = new TM3000MuxInfoPane();
			contentPanes.add(tm3000MuxInfoPane);
			tm3000OutInfoPane = new TM3000OutInfoPane();
			contentPanes.add(tm3000OutInfoPane);
			tm3000SystemInfoPane = new TM3000SystemInfoPane();
			contentPanes.add(tm3000SystemInfoPane);
		}
	}

	public void plugPanesOn(AgentContentUIModel uiModel) {
		uiModel.setContentPanes(contentPanes);
		// Reads the pane fields, so createAgentUI must have run; each pane gets its own scroll
		// pane.
		AgentContentUI contentUI = uiModel.getContentUI();
		contentUI.addTab(languageSet.getLanProperty("Status Info"), new JScrollPane(tm3000StateInfoPane));
		contentUI.addTab(languageSet.getLanProperty("Program Multiplexing"), new JScrollPane(tm3000MuxInfoPane));
		contentUI.addTab(languageSet.getLanProperty("Output Info"), new JScrollPane(tm3000OutInfoPane));
		contentUI.addTab(languageSet.getLanProperty("System Setting"), new JScrollPane(tm3000SystemInfoPane));
		logger.info("3000 TM ContentUI has been built");
	}

	/**
	 * Steps 1 (input source, then tuner) to 3 (system) of "apply all".
	 */
	protected int getCount() {
		return 3;
	}

	/**
	 * Returns "success" when the step's apply returned 0; otherwise the failed apply is repeated
	 * with type 0 (which shows its message) and "" stops the remaining steps.
	 */
	public String step(int index) {
		// Stays -1 for any index outside 1 to 3, which falls through to "".
		int result = -1;
		if (index == 1) {
			result = tm3000MuxInfoPane.getInputSourceHandle().applyInputSource(1);
			if (result == 0) {
				// The tuner is applied only after the input source returned 0. If the tuner then
				// fails, only the tuner apply is repeated with type 0, not the input source; for
				// example, input source 0 and tuner 5 lead to applyTunerInfo(0) and "".
				result = tm3000MuxInfoPane.getTunerHandle().applyTunerInfo(1);
				if (result == 0) {
					return "success";
				}
				tm3000MuxInfoPane.getTunerHandle().applyTunerInfo(0);
			} else {
				tm3000MuxInfoPane.getInputSourceHandle().applyInputSource(0);
			}
		} else if (index == 2) {
			result = tm3000OutInfoPane.getOutputHandle().applyModulationOutInfo(1);
			if (result == 0) {
				return "success";
			}
			tm3000OutInfoPane.getOutputHandle().applyModulationOutInfo(0);
		} else if (index == 3) {
			// Step 3 runs the system apply with type 0 and returns "" whatever that apply gives.
			tm3000SystemInfoPane.getSystemHandle().applyAction(0);
		}
		return "";
	}
}
