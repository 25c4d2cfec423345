/*
 * Opens the multicast settings dialog for an IP info pane when its action fires. The pane's output
 * mode picks the dialog: 0 opens the DVB dialog, 1 opens the IPTV dialog, and any other value does
 * nothing. Both dialogs are parented to the main frame and get the multicast handler from the
 * pane's info bean. Nothing happens when the pane has no bean.
 */
package cn.com.cysavo.netmgr.app.content.agent4001P.contentui.listener;

import cn.com.cysavo.netmgr.app.content.agent.content.IpOutDvbInfo;
import cn.com.cysavo.netmgr.app.content.agent.content.IpOutIptvInfo;
import cn.com.cysavo.netmgr.app.content.agent4001P.contentModel.P4001IpInfoBean;
import cn.com.cysavo.netmgr.app.content.agent4001P.contentui.IpOutDvbInfoPane;
import cn.com.cysavo.netmgr.app.content.agent4001P.contentui.IpOutIptvInfoPane;
import cn.com.cysavo.netmgr.app.content.agent4001P.contentui.P4001IpInfoPane;
import cn.com.cysavo.netmgr.app.content.agent4001P.interfaces.IpOutMulticastHandleIF;
import cn.com.cysavo.netmgr.tst.AgentsMgrUIFrame2;

import com.obrinia.tsdump.program.ProgramListBean;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.util.Vector;

public class MulticastSetListener implements ActionListener {
	private P4001IpInfoPane pane = null;

	public MulticastSetListener(P4001IpInfoPane pane) {
		this.pane = pane;
	}

	public void actionPerformed(ActionEvent e) {
		P4001IpInfoBean bean = pane.getIpMoreInfoBean();
		if (bean != null) {
			int ipOutMode = pane.getOutIpMode();
			if (ipOutMode == 0) {
				IpOutDvbInfo ipOutDvbInfo = bean.getIpOutDvbInfo();
				IpOutMulticastHandleIF multicastHandleIF = bean
						.getIpOutMulticastHandleIF();
				IpOutDvbInfoPane dvbInfoPane = new IpOutDvbInfoPane(
						AgentsMgrUIFrame2.mainFrame);
				dvbInfoPane.setMulticastHandleIF(multicastHandleIF);
				dvbInfoPane.setIpOutDvbInfo(ipOutDvbInfo);
				dvbInfoPane.setVisible();
			} else if (ipOutMode == 1) {
				IpOutIptvInfo ipOutIptvInfo = bean.getIpOutIptvInfo();
				IpOutMulticastHandleIF multicastHandleIF = bean
						.getIpOutMulticastHandleIF();
				IpOutIptvInfoPane iptvInfoPane = new IpOutIptvInfoPane(
						AgentsMgrUIFrame2.mainFrame, pane.getInputType());
				iptvInfoPane.setMulticastHandleIF(multicastHandleIF);
				iptvInfoPane.setIpOutIptvInfo(ipOutIptvInfo);
				int sMaxChannel = ipOutIptvInfo.getSMaxChannel();
				iptvInfoPane.setSMaxChannel(sMaxChannel);
				Vector<ProgramListBean> iptvInProgramInfos = bean
						.getOutIpInProgramInfos();
				iptvInfoPane.setIptvInProgramInfos(iptvInProgramInfos);
				// setCMaxChannel takes no argument and is called only after setSMaxChannel and
				// setIptvInProgramInfos have run on the dialog.
				iptvInfoPane.setCMaxChannel();
				iptvInfoPane.setVisible();
			}
		}
	}
}
