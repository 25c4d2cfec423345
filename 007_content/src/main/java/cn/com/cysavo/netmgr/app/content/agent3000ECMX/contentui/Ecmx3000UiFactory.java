/*
 * Builds the content tabs for this device type from the agent's content model. Slots 0 to 3 hold
 * the mux, encoder-output, IP-output and system beans. createAgentUI builds one pane per slot and
 * collects them in contentPanes. plugPanesOn, which depends on those panes, adds them as tabs.
 * step(n) runs a staged submit over the same panes. The IP-output pane is skipped both when it is
 * built and when tabs are added if its bean reports external board type -1 or 0.
 */
package cn.com.cysavo.netmgr.app.content.agent3000ECMX.contentui;

import cn.com.cysavo.netmgr.app.AgentContentUI;
import cn.com.cysavo.netmgr.app.content.AgentContentUIModel;
import cn.com.cysavo.netmgr.app.content.agent.contentui.AgentUiFactory;
import cn.com.cysavo.netmgr.app.content.agent3000ECMX.contentModel.ECMX3000IpMoreInfoBean;
import cn.com.cysavo.netmgr.app.content.agent3000ECMX.contentModel.ECMX3000MuxInfoBean;
import cn.com.cysavo.netmgr.app.content.agent3000ECMX.contentModel.ECMX3000SystemInfoBean;
import cn.com.cysavo.netmgr.app.content.agent3000ECMX.contentModel.ECMX3000VAOutInfoBean;
import cn.com.cysavo.netmgr.local.resource.AgentDelegate;
import cn.com.cysavo.netmgr.tst.AgentsMgrUIFrame2;

import javax.swing.JOptionPane;
import javax.swing.JScrollPane;

/**
 * The four pane fields are filled by createAgentUI and read by plugPanesOn and step, so
 * createAgentUI must run first.
 */
public class Ecmx3000UiFactory extends AgentUiFactory {
	private ECMX3000MuxInfoPane ecmx3000MuxInfoPane = null;
	private ECMX3000VAOutInfoPane ecmx3000VaOutInfoPane = null;
	private ECMX3000IpMoreInfoPane ecmx3000IpMoreInfoPane = null;
	private ECMX3000SystemInfoPane ecmx3000SystemInfoPane = null;

	/**
	 * Does nothing without a content model. For each slot, a null bean gives an empty pane built
	 * with the no-argument constructor; otherwise the bean is cast to the slot's type.
	 */
	public void createAgentUI(AgentDelegate agent) {

		if (agent.getContentModel() != null) {
			this.contentModel = agent.getContentModel();
			// Mux Info
			if (contentModel.getContentBeanAt(0) != null) {
				ECMX3000MuxInfoBean muxInfoBean = (ECMX3000MuxInfoBean) contentModel
						.getContentBeanAt(0);
				ecmx3000MuxInfoPane = new ECMX3000MuxInfoPane(muxInfoBean);
			} else {
				ecmx3000MuxInfoPane = new ECMX3000MuxInfoPane();
			}
			contentPanes.add(ecmx3000MuxInfoPane);
			// VA Out
			if (contentModel.getContentBeanAt(1) != null) {
				ECMX3000VAOutInfoBean vaOutInfoBean = (ECMX3000VAOutInfoBean) contentModel
						.getContentBeanAt(1);
				ecmx3000VaOutInfoPane = new ECMX3000VAOutInfoPane(
						vaOutInfoBean);
			} else {
				ecmx3000VaOutInfoPane = new ECMX3000VAOutInfoPane();
			}
			contentPanes.add(ecmx3000VaOutInfoPane);
			// IP out
			if (contentModel.getContentBeanAt(2) != null) {
				ECMX3000IpMoreInfoBean ipMoreInfoBean = (ECMX3000IpMoreInfoBean) contentModel
						.getContentBeanAt(2);
				int externalBoardType = ipMoreInfoBean.getExternalBoardType();
				// Board type -1 or 0 means no IP pane is built or added, so ecmx3000IpMoreInfoPane
				// keeps its earlier value.
				if (externalBoardType == -1 || externalBoardType == 0) {
					

				} else {
					ecmx3000IpMoreInfoPane = new ECMX3000IpMoreInfoPane(
							ipMoreInfoBean);
					contentPanes.add(ecmx3000IpMoreInfoPane);
				}
				
			} else {
				// With no bean at all, an empty IP pane is still added; plugPanesOn gives it a tab
				// as well.
				ecmx3000IpMoreInfoPane = new ECMX3000IpMoreInfoPane();
				contentPanes.add(ecmx3000IpMoreInfoPane);
			}
			// system setting
			if (contentModel.getContentBeanAt(3) != null) {
				ECMX3000SystemInfoBean systemInfoBean = (ECMX3000SystemInfoBean) contentModel
						.getContentBeanAt(3);
				ecmx3000SystemInfoPane = new ECMX3000SystemInfoPane(
						systemInfoBean);
			} else {
				ecmx3000SystemInfoPane = new ECMX3000SystemInfoPane();
			}
			contentPanes.add(ecmx3000SystemInfoPane);
		}

	}

	/**
	 * Tabs are added in a fixed order: Mux Info, encoder output, IP output when present, then
	 * System Setting. Each pane is wrapped in its own scroll pane.
	 */
	public void plugPanesOn(AgentContentUIModel uiModel) {
		uiModel.setContentPanes(this.contentPanes);
		AgentContentUI contentUI = uiModel.getContentUI();
		contentUI.addTab(languageSet.getLanProperty("Mux Info"),
				new JScrollPane(ecmx3000MuxInfoPane));
		contentUI.addTab(languageSet.getLanProperty("Output Info For Encoder"),
				new JScrollPane(ecmx3000VaOutInfoPane));
		
		// With no bean in slot 2 the empty IP pane built by createAgentUI gets its tab.
		ECMX3000IpMoreInfoBean ipMoreInfoBean = (ECMX3000IpMoreInfoBean) contentModel
			.getContentBeanAt(2);
		int externalBoardType = ipMoreInfoBean != null ? ipMoreInfoBean.getExternalBoardType() : 0;
		if (ipMoreInfoBean != null && (externalBoardType == -1 || externalBoardType == 0)) {

			

		} else {
			
			contentUI.addTab(languageSet.getLanProperty("IP Output"),
					new JScrollPane(ecmx3000IpMoreInfoPane));
		}
		contentUI.addTab(languageSet.getLanProperty("System Setting"),
				new JScrollPane(ecmx3000SystemInfoPane));
		logger.info("3000ECMX ContentUI has been built");
	}

	/**
	 * Number of submit stages that step handles, from 1 to 4.
	 */
	protected int getCount() {
		return 4;
	}

	/**
	 * Each stage first applies with type 1 and returns "success" on status 0 or a "success"
	 * string. On failure it applies again with type 0, which is the path where IpMoreInfoHandle
	 * shows a result dialog, and then returns "". Any stepNumber outside 1 to 4 also returns "".
	 */
	public String step(int stepNumber) {
		int status = -1;
		if (stepNumber == 1) {
			status = ecmx3000MuxInfoPane.getApply().apply(1);
			if (status == 0) {
				return "success";
			} else {
				ecmx3000MuxInfoPane.getApply().apply(0);
			}
		} else if (stepNumber == 2) {
			status = ecmx3000VaOutInfoPane.getApply().apply(1);
			if (status == 0) {
				return "success";
			} else {
				ecmx3000VaOutInfoPane.getApply().apply(0);
			}
		} else if (stepNumber == 3) {
			String result = ecmx3000SystemInfoPane.getSystemHandle()
					.applyAction(1);
			if ("success".equals(result)) {
				return "success";
			} else {
				ecmx3000SystemInfoPane.getSystemHandle().applyAction(0);
			}
		} else if (stepNumber == 4) {
			ECMX3000IpMoreInfoBean ipMoreInfoBean = (ECMX3000IpMoreInfoBean) contentModel
					.getContentBeanAt(2);
			int externalBoardType = ipMoreInfoBean != null ? ipMoreInfoBean.getExternalBoardType() : 0;
			// Board types -1 and 0 count as success without sending anything. For example, with
			// board type 0 the status becomes 0, the success dialog appears and "success" is
			// returned.
			if (externalBoardType == -1) {

				status = 0;

			} else if (externalBoardType == 0) {

				status = 0;
			} else {

				status = ecmx3000IpMoreInfoPane.getIPMoreHandle()
						.applyIpMoreInfos(1);
			}
			if (status == 0) {
				JOptionPane.showMessageDialog(AgentsMgrUIFrame2.mainFrame,
						languageSet.getLanProperty("Submit Successfully"));
				return "success";
			}

			else {
				ecmx3000IpMoreInfoPane.getIPMoreHandle().applyIpMoreInfos(0);
			}
		}
		return "";

	}
}
