/*
 * Handles the actions of the IP detail pane. It reads the user's entries from the pane, passes
 * them to the producer held by the pane's current bean, and reports the returned status string in
 * a dialog over the main frame. Every action first fetches the bean and does nothing when it is
 * null, so no producer call is made before the pane has a bean. Apply sends either the output
 * settings or the input settings, picked by which sub-panel is visible.
 */
package cn.com.cysavo.netmgr.app.content.agent4000PM.contentui.listener;

import cn.com.cysavo.netmgr.app.content.agent4000PM.contentModel.PM4000IpMoreInfoBean;
import cn.com.cysavo.netmgr.app.content.agent4000PM.contentui.PM4000IpMoreInfoPane;
import cn.com.cysavo.netmgr.app.content.agent4000PM.interfaces.IpMoreInfoHandleIF;
import cn.com.cysavo.netmgr.app.content.agent4000PM.interfaces.PM4000ContentBeanProducerIF;
import cn.com.cysavo.netmgr.app.ui.PropertySet;
import cn.com.cysavo.netmgr.tst.AgentsMgrUIFrame2;

import javax.swing.JOptionPane;
import javax.swing.JPanel;

public class IpMoreInfoHandle implements IpMoreInfoHandleIF {
	/**
	 * The pane supplies both the bean and the field values; languageSet maps message keys to
	 * localized text for the dialogs.
	 */
	private PM4000IpMoreInfoPane pane = null;
	private PropertySet languageSet = null;

	public IpMoreInfoHandle(PM4000IpMoreInfoPane pane) {
		this.pane = pane;
		languageSet = PropertySet.getInstance();
	}

	/**
	 * Asks the producer for the input program list of the output source channel now selected in
	 * the pane; the result is not shown here.
	 */
	@Override
	public void ipOutSourceChanged() {
		PM4000IpMoreInfoBean bean = pane.getIpMoreInfoBean();
		if (bean != null) {
			int channel = pane.getOutIpSource();
			PM4000ContentBeanProducerIF producerIF = bean.getProducerIF();
			producerIF.getIptvInProgramInfos(channel);
		}
	}

	/**
	 * 绑定IP信息
	 */
	@Override
	public void applyIpMoreInfos() {
		JPanel ipInPane = pane.getIpInPane();
		JPanel ipOutPane = pane.getIpOutPane();
		String info = null;

		PM4000IpMoreInfoBean bean = pane.getIpMoreInfoBean();
		if (bean != null) {
			PM4000ContentBeanProducerIF producerIF = bean.getProducerIF();
			// The output panel is checked first, so if both panels are visible only the output
			// settings are sent. If neither is visible, info stays null and setResult shows
			// nothing.
			if (ipOutPane.isVisible()) {
				int ipOutPreset = pane.getOutIpSource();
				String ipOutAddress = pane.getOutStreamIp();
				int ipOutTppu = pane.getOutTppu();
				String ipOutNetmask = pane.getOutStreamNetmask();

				int ipOutProtocol = pane.getOutProtocol();
				String ipOutGateway = pane.getOutStreamGateway();
				int ipOutTtl = pane.getOutTtl();
				int ipOutType_of_service = pane.getOutTos();
				int ipOutMode = pane.getOutIpMode();

				info = producerIF.sinkIpMoreOutInfo(ipOutPreset, ipOutAddress, ipOutTppu, ipOutNetmask, ipOutProtocol,
						ipOutGateway, ipOutTtl, ipOutType_of_service, ipOutMode);
			} else if (ipInPane.isVisible()) {
				String ipInMulticastIp = pane.getInMulticastIp();
				int ipInMulticastUp = pane.getInMulticastUp();
				String ipInStreamIp = pane.getInStreamIp();
				int ipInProtocol = pane.getInProtocol();
				String ipInStreamNetMask = pane.getInStreamNetmask();
				int ipInOutputSmoothing = pane.getInOutputSmoothing();
				String ipInGateway = pane.getInStreamGateway();
				int ipInTsBitRate = pane.getInTsBitRate();

				info = producerIF.sinkIpMoreInInfo(ipInMulticastIp, ipInMulticastUp, ipInStreamIp, ipInProtocol,
						ipInStreamNetMask, ipInOutputSmoothing, ipInGateway, ipInTsBitRate);
			}
			// Runs even when no panel was visible; a null info matches no branch in setResult, so
			// no dialog appears.
			setResult(info);
		}
	}

	/**
	 * Asks the producer to reload the IP details; no dialog is shown for this action.
	 */
	@Override
	public void refreshIpMoreInfos() {
		PM4000IpMoreInfoBean bean = pane.getIpMoreInfoBean();
		if (bean != null) {
			PM4000ContentBeanProducerIF producerIF = bean.getProducerIF();
			producerIF.refreshIpMoreInfo();
		}
	}

	/**
	 * Maps the producer's status string to a dialog. "success" gives a plain message, each listed
	 * error string gives a warning, and any other value, null included, is ignored silently. The
	 * compared strings must match the producer's return values exactly, including case and
	 * underscores.
	 */
	private void setResult(String info) {
		if ("success".equals(info)) {
			JOptionPane.showMessageDialog(AgentsMgrUIFrame2.mainFrame,
					languageSet.getLanProperty("Submit Successfully"));
		} else if ("nullError".equals(info)) {
			JOptionPane.showMessageDialog(AgentsMgrUIFrame2.mainFrame,
					languageSet.getLanProperty("Null Error"), languageSet.getLanProperty("Warning"),
					JOptionPane.WARNING_MESSAGE);
		} else if ("Number Format Error".equals(info)) {
			JOptionPane.showMessageDialog(AgentsMgrUIFrame2.mainFrame,
					languageSet.getLanProperty("Number Format Error"), languageSet.getLanProperty("Warning"),
					JOptionPane.WARNING_MESSAGE);
		} else if ("In_multicast UDP Port Error".equals(info)) {
			JOptionPane.showMessageDialog(AgentsMgrUIFrame2.mainFrame,
					languageSet.getLanProperty("Multicast UDP Port Error"),
					languageSet.getLanProperty("Warning"),JOptionPane.WARNING_MESSAGE);
		}else if ("In_TS Bit Rate Error".equals(info)) {
			JOptionPane.showMessageDialog(AgentsMgrUIFrame2.mainFrame,
					languageSet.getLanProperty("In TS Bit Rate Error"),
					languageSet.getLanProperty("Warning"),JOptionPane.WARNING_MESSAGE);
		}
	}

}
