/*
 * Builds the tabbed content view for one 3000ECMX device and submits its settings step by step.
 * createAgentUI must run first. It reads up to four beans from the agent's content model by fixed
 * index: 0 for mux, 1 for encoder output, 2 for IP and 3 for system. It creates one pane per bean,
 * and uses an empty pane when a bean is missing. plugPanesOn then hands the pane list to the UI
 * model and wraps each pane in a scroll pane as a tab. step submits one pane at a time through
 * that pane's handle.
 */
package cn.com.cysavo.netmgr.app.content.agent3000ECMX.contentui;

import cn.com.cysavo.netmgr.app.AgentContentUI;
import cn.com.cysavo.netmgr.app.content.AgentContentUIModel;
import cn.com.cysavo.netmgr.app.content.agent.contentui.AgentUiFactory;
import cn.com.cysavo.netmgr.app.content.agent3000ECMX.contentModel.ECMX3000IpMoreInfoBean;
import cn.com.cysavo.netmgr.app.content.agent3000ECMX.contentModel.ECMX3000MuxInfoBean;
import cn.com.cysavo.netmgr.app.content.agent3000ECMX.contentModel.ECMX3000SystemInfoBean;
import cn.com.cysavo.netmgr.app.content.agent3000ECMX.contentModel.ECMX3000VAOutInfoBean;
import cn.com.cysavo.netmgr.app.content.tools.MyOptionPane;
import cn.com.cysavo.netmgr.local.resource.AgentDelegate;
import cn.com.cysavo.netmgr.tst.AgentsMgrUIFrame2;

import javax.swing.JScrollPane;

public class Ecmx3000UiFactory extends AgentUiFactory{
	
	private ECMX3000MuxInfoPane muxInfoPane = null;
	
	private ECMX3000VAOutInfoPane encodeInfoPane = null;
	
	/**
	 * Stays null when the IP bean reports a board type other than 1, so that device gets no IP tab
	 * and no IP pane to submit.
	 */
	private ECMX3000IpInfoPane ipInfoPane = null;
	
	private ECMX3000SystemInfoPane systemInfoPane = null;

	public void createAgentUI(AgentDelegate agent) {
		// With no content model nothing is built, and contentModel keeps whatever value it held
		// before.
		if (agent.getContentModel() != null) {
			this.contentModel = agent.getContentModel();
			if (contentModel.getContentBeanAt(0) != null) {
				ECMX3000MuxInfoBean muxInfoBean = (ECMX3000MuxInfoBean)contentModel.getContentBeanAt(0);
				this.muxInfoPane = new ECMX3000MuxInfoPane(muxInfoBean);
			} else {
				this.muxInfoPane = new ECMX3000MuxInfoPane();
			}
			// contentPanes follows the order of this method: mux, encoder, IP if created, then
			// system. When the IP pane is skipped, the system pane moves from index 3 to index 2.
			this.contentPanes.add(this.muxInfoPane);
			if (contentModel.getContentBeanAt(1) != null) {
				ECMX3000VAOutInfoBean encodeInfoBean = (ECMX3000VAOutInfoBean)contentModel.getContentBeanAt(1);
				this.encodeInfoPane = new ECMX3000VAOutInfoPane(encodeInfoBean);
			} else {
				this.encodeInfoPane = new ECMX3000VAOutInfoPane();
			}
			this.contentPanes.add(this.encodeInfoPane);
			if (contentModel.getContentBeanAt(2) != null) {
				ECMX3000IpMoreInfoBean ipInfoBean = (ECMX3000IpMoreInfoBean)contentModel.getContentBeanAt(2);
				int externalBoardType = ipInfoBean.getExternalBoardType();
				// the TS over IP pane only exists for external board type 1
				if (externalBoardType == 1) {
					this.ipInfoPane = new ECMX3000IpInfoPane(ipInfoBean);
					this.contentPanes.add(this.ipInfoPane);
				}
			} else {
				// A missing IP bean still gets an empty pane, which plugPanesOn shows as board
				// type 1; step skips it, since the empty pane has no handle.
				this.ipInfoPane = new ECMX3000IpInfoPane();
				this.contentPanes.add(this.ipInfoPane);
			}
			if (contentModel.getContentBeanAt(3) != null) {
				ECMX3000SystemInfoBean systemInfoBean = (ECMX3000SystemInfoBean)contentModel.getContentBeanAt(3);
				this.systemInfoPane = new ECMX3000SystemInfoPane(systemInfoBean);
			} else {
				this.systemInfoPane = new ECMX3000SystemInfoPane();
			}
			this.contentPanes.add(this.systemInfoPane);
		}
	}

	public void plugPanesOn(AgentContentUIModel uiModel) {
		uiModel.setContentPanes(this.contentPanes);
		AgentContentUI contentUI = uiModel.getContentUI();
		contentUI.addTab(
			this.languageSet.getLanProperty("Remux"),
			new JScrollPane(this.muxInfoPane));
		contentUI.addTab(
			this.languageSet.getLanProperty("Output Info For Encoder"),
			new JScrollPane(this.encodeInfoPane));
		// Re-reads the bean instead of testing ipInfoPane, so the tab decision repeats the one
		// made in createAgentUI. A null bean counts as type 1 here because an empty pane was added
		// for it.
		ECMX3000IpMoreInfoBean ipInfoBean = (ECMX3000IpMoreInfoBean)contentModel.getContentBeanAt(2);
		int externalBoardType = ipInfoBean == null ? 1 : ipInfoBean.getExternalBoardType();
		if (externalBoardType == 1) {
			contentUI.addTab(
				this.languageSet.getLanProperty("TS Over IP"),
				new JScrollPane(this.ipInfoPane));
		}
		contentUI.addTab(
			this.languageSet.getLanProperty("System Setting"),
			new JScrollPane(this.systemInfoPane));
		
		this.logger.info("3000ECMX ContentUI has been built");
	}

	/**
	 * Matches the four step numbers that step handles.
	 */
	protected int getCount() {
		return 4;
	}

	/**
	 * Returns "success" when the step went through and an empty string for a failed or unknown
	 * step. Step numbers don't follow tab order: 1 is mux, 2 encoder, 3 system and 4 IP.
	 */
	public String step(int toStep) {
		int result = -1;
		// each step is first applied quietly; on failure it is applied again with the result shown
		if (toStep == 1) {
			result = this.muxInfoPane.getMuxOutInfoHandle().applyAction(2);
			if (result == 0) {
				return "success";
			} else {
				this.muxInfoPane.getMuxOutInfoHandle().applyAction(1);
			}
		} else if (toStep == 2) {
			result = this.encodeInfoPane.getEncodeInfoHandle().applyAction(2);
			if (result == 0) {
				return "success";
			} else {
				this.encodeInfoPane.getEncodeInfoHandle().applyAction(1);
			}
		} else if (toStep == 3) {
			result = this.systemInfoPane.getSystemInfoHandleIF().applyAction(2);
			if (result == 0) {
				return "success";
			} else {
				this.systemInfoPane.getSystemInfoHandleIF().applyAction(1);
			}
		} else if (toStep == 4) {
			ECMX3000IpMoreInfoBean ipInfoBean = (ECMX3000IpMoreInfoBean)contentModel.getContentBeanAt(2);
			// Here a null bean counts as type 0. For example, a bean with type 2 gives result 0,
			// so the success dialog appears and nothing is sent.
			int externalBoardType = ipInfoBean == null ? 0 : ipInfoBean.getExternalBoardType();
			if (externalBoardType == 1) {
				result = this.ipInfoPane.getIpInfoHandle().applyAction(2);
			} else {
				result = 0;
			}
			if (result == 0) {
				// Unlike steps 1 to 3, success on this last step shows a confirmation dialog,
				// because the quiet apply shows none.
				MyOptionPane.showMessageDialog(AgentsMgrUIFrame2.mainFrame,languageSet.getLanProperty("Submit Successfully"));
				return "success";
			} else {
				this.ipInfoPane.getIpInfoHandle().applyAction(1);
			}
		}
		return "";
	}

}
