/*
 * Builds the tabbed content view for a DTM2008 agent. createAgentUI reads beans by index from the
 * agent's content model and creates one pane per bean; the device type decides which panes exist
 * and at which index each bean sits. plugPanesOn then hands the pane list to the UI model and adds
 * one scrolled tab per pane, so it has to run after createAgentUI. step applies the settings of
 * one pane to the agent and reads them back if the apply fails.
 */
package cn.com.cysavo.netmgr.app.content.dtm2008.contentui;

import cn.com.cysavo.netmgr.app.AgentContentUI;
import cn.com.cysavo.netmgr.app.content.AgentContentBean;
import cn.com.cysavo.netmgr.app.content.AgentContentUIModel;
import cn.com.cysavo.netmgr.app.content.agent.contentui.AgentUiFactory;
import cn.com.cysavo.netmgr.app.content.dtm2008.contentModel.DTM2008CiOutputInfoBean;
import cn.com.cysavo.netmgr.app.content.dtm2008.contentModel.DTM2008InputInfoBean;
import cn.com.cysavo.netmgr.app.content.dtm2008.contentModel.DTM2008ModulationOutInfoBean;
import cn.com.cysavo.netmgr.app.content.dtm2008.contentModel.DTM2008MuxInfoBean;
import cn.com.cysavo.netmgr.app.content.dtm2008.contentModel.DTM2008StateInfoBean;
import cn.com.cysavo.netmgr.app.content.dtm2008.contentModel.DTM2008SystemInfoBean;
import cn.com.cysavo.netmgr.local.resource.AgentDelegate;

import javax.swing.JScrollPane;

public class DTM2008UiFactory extends AgentUiFactory {
	/**
	 * Each pane field stays null until createAgentUI builds it; the CI and remux panes are only
	 * built for device types 6521 and 6522.
	 */
	private DTM2008StateInfoPane stateInfoPane = null;
	private DTM2008InputInfoPane inputInfoPane = null;
	private DTM2008CiOutputInfoPane ciOutputInfoPane = null;
	private DTM2008MuxInfoPane muxInfoPane = null;
	private DTM2008ModulationOutInfoPane modulationOutInfoPane = null;
	private DTM2008SystemInfoPane systemInfoPane = null;

	/**
	 * Copied from the agent in createAgentUI and read again by plugPanesOn, so both methods choose
	 * the same set of panes.
	 */
	private int deviceType;

	public void createAgentUI(AgentDelegate agent) {
		this.deviceType = agent.getDeviceType();
		this.contentModel = agent.getContentModel();
		// When the agent has no content model, no pane is built and plugPanesOn adds no tabs.
		if (this.contentModel != null) {
			DTM2008ModulationOutInfoBean modulationOutputInfoBean;
			// Index 0 holds the status bean for every device type.
			AgentContentBean contentBean = contentModel
					.getContentBeanAt(0);
			// the bean index of the modulation output depends on the device model
			switch (this.deviceType) {
			// For 6521 and 6522 the bean order is status 0, input 1, CI 2, remux 3, modulation out
			// 4, system 5; for 6531 there is no CI or remux bean, so modulation out moves to 3 and
			// system to 4.
			case 6521:
			case 6522:
				modulationOutputInfoBean = (DTM2008ModulationOutInfoBean) contentModel
						.getContentBeanAt(4);
				break;
			case 6531:
				modulationOutputInfoBean = (DTM2008ModulationOutInfoBean) contentModel
						.getContentBeanAt(3);
				break;
			default:
				// Any other device type gets an empty modulation bean, so the status pane still
				// receives one.
				modulationOutputInfoBean = new DTM2008ModulationOutInfoBean();
				break;
			}
			// A null bean still yields a pane, built with its no-argument constructor; every pane
			// below uses the same fallback.
			if (contentBean != null) {
				stateInfoPane = new DTM2008StateInfoPane(
						(DTM2008StateInfoBean) contentBean,
						modulationOutputInfoBean);
			} else {
				stateInfoPane = new DTM2008StateInfoPane();
			}
			// Panes are added in tab order, which plugPanesOn repeats: status, input, then CI and
			// remux where present, then modulation out and system.
			this.contentPanes.addElement(stateInfoPane);

			contentBean = contentModel.getContentBeanAt(1);
			if (contentBean != null) {
				inputInfoPane = new DTM2008InputInfoPane(
						(DTM2008InputInfoBean) contentBean);
			} else {
				inputInfoPane = new DTM2008InputInfoPane();
			}
			this.contentPanes.addElement(inputInfoPane);
			switch (this.deviceType) {
			case 6521:
			case 6522:
				contentBean = contentModel.getContentBeanAt(2);
				if (contentBean != null) {
					ciOutputInfoPane = new DTM2008CiOutputInfoPane(
							(DTM2008CiOutputInfoBean) contentBean);
				} else {
					ciOutputInfoPane = new DTM2008CiOutputInfoPane();
				}
				this.contentPanes.addElement(ciOutputInfoPane);

				break;
			default:
				break;
			}
			// For device types other than the three listed, only the status and input panes end up
			// in the list.
			switch (this.deviceType) {
			case 6521:
			case 6522:
				contentBean = contentModel.getContentBeanAt(3);
				if (contentBean != null) {
					muxInfoPane = new DTM2008MuxInfoPane(
							(DTM2008MuxInfoBean) contentBean);
				} else {
					muxInfoPane = new DTM2008MuxInfoPane();
				}
				this.contentPanes.addElement(muxInfoPane);

				// This is the same index that fed the status pane its modulation bean for these
				// device types.
				contentBean = contentModel.getContentBeanAt(4);
				if (contentBean != null) {
					modulationOutInfoPane = new DTM2008ModulationOutInfoPane(
							(DTM2008ModulationOutInfoBean) contentBean);
				} else {
					modulationOutInfoPane = new DTM2008ModulationOutInfoPane();
				}
				this.contentPanes.addElement(modulationOutInfoPane);

				contentBean = contentModel.getContentBeanAt(5);
				if (contentBean != null) {
					systemInfoPane = new DTM2008SystemInfoPane(
							(DTM2008SystemInfoBean) contentBean);
				} else {
					systemInfoPane = new DTM2008SystemInfoPane();
				}
				this.contentPanes.addElement(systemInfoPane);
				break;
			case 6531:
				// This is the same index that fed the status pane its modulation bean for 6531.
				contentBean = contentModel.getContentBeanAt(3);
				if (contentBean != null) {
					modulationOutInfoPane = new DTM2008ModulationOutInfoPane(
							(DTM2008ModulationOutInfoBean) contentBean);
				} else {
					modulationOutInfoPane = new DTM2008ModulationOutInfoPane();
				}
				this.contentPanes.addElement(modulationOutInfoPane);

				contentBean = contentModel.getContentBeanAt(4);
				if (contentBean != null) {
					systemInfoPane = new DTM2008SystemInfoPane(
							(DTM2008SystemInfoBean) contentBean);
				} else {
					systemInfoPane = new DTM2008SystemInfoPane();
				}
				this.contentPanes.addElement(systemInfoPane);
				break;
			default:
				break;
			}
		}
	}

	public void plugPanesOn(AgentContentUIModel uiModel) {
		// Gives the UI model the list built by createAgentUI; the tabs below wrap these same pane
		// objects in JScrollPanes.
		uiModel.setContentPanes(this.contentPanes);
		AgentContentUI contentUI = uiModel.getContentUI();

		if (this.contentModel != null) {
			// Tab titles are looked up through languageSet by their English keys.
			contentUI
					.addTab(languageSet.getLanProperty("Status Info"),
							new JScrollPane(this.stateInfoPane));

			contentUI
					.addTab(languageSet.getLanProperty("Input Info"),
							new JScrollPane(this.inputInfoPane));
			// The CI and remux tabs sit between input and modulation out, matching the order in
			// which the panes were added.
			switch (this.deviceType) {
			case 6521:
			case 6522:
				contentUI
						.addTab(languageSet.getLanProperty("CI Info"),
								new JScrollPane(this.ciOutputInfoPane));
				contentUI
						.addTab(languageSet.getLanProperty("Remux"),
								new JScrollPane(this.muxInfoPane));
				break;
			default:
				break;
			}
			contentUI
					.addTab(
							languageSet.getLanProperty("Modulation Out Info"),
							new JScrollPane(this.modulationOutInfoPane));
			contentUI.addTab(languageSet.getLanProperty("System Info"),
					new JScrollPane(this.systemInfoPane));
		}
	}

	protected int getCount() {
		// A fixed count of five, matching the values 1 to 5 of i that step handles.
		return 5;
	}

	/**
	 * Applies the settings of one pane to the agent (action 2); if that
	 * fails, the settings are read back from the agent (action 1).
	 */
	public String step(int i) {
		int rs = 0;
		// Step numbers map to panes: 1 input, 2 remux, 3 CI, 4 modulation out, 5 system.
		if (i == 1) {
			rs = this.inputInfoPane.getInputInfoHandle().applyAction(2);
			// A result of 0 from action 2 means the apply worked; any other value triggers the
			// read-back, so the pane shows the agent's current values again.
			if (rs == 0) {
				return "success";
			} else {
				this.inputInfoPane.getInputInfoHandle().applyAction(1);
			}
		} else if (i == 2) {
			rs = this.muxInfoPane.getMuxInfoHandle().muxAction(2);
			if (rs == 0) {
				return "success";
			} else {
				this.muxInfoPane.getMuxInfoHandle().muxAction(1);
			}
		} else if (i == 3) {
			rs = this.ciOutputInfoPane.getCiOutInfoHandle().applyCiInfo(2);
			if (rs == 0) {
				return "success";
			} else {
				this.ciOutputInfoPane.getCiOutInfoHandle().applyCiInfo(1);
			}
		} else if (i == 4) {
			rs = this.modulationOutInfoPane.getModulationOutputInfoHandle()
					.applyAction(2);
			if (rs == 0) {
				return "success";
			} else {
				this.modulationOutInfoPane.getModulationOutputInfoHandle()
						.applyAction(1);
			}
		} else if (i == 5) {
			// The system step only reads back with action 1 and never reports success.
			this.systemInfoPane.getSystemHandle().applyAction(1);
		}
		// Reached after a failed apply, after step 5, or for any i outside 1 to 5; the caller gets
		// an empty string rather than "success".
		return "";
	}
}
