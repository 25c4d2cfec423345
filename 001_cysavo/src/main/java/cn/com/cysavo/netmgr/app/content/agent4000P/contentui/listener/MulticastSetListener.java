/*
 * Opens a DVB or IPTV multicast output dialog when an action fires, chosen by the IP output mode
 * in the parent pane. The constructor builds both dialogs once, owned by the main frame, and gives
 * each the same OkIpOutMulticastInfo callback from the pane's bean. Each action then refills the
 * chosen dialog from that bean before showing it. The bean and the IPTV program list reference are
 * read only once, at construction, so if the pane has no bean then, no dialog ever opens.
 */
package cn.com.cysavo.netmgr.app.content.agent4000P.contentui.listener;

import cn.com.cysavo.netmgr.app.content.agent.content.IpOutDvbInfo;
import cn.com.cysavo.netmgr.app.content.agent.content.IpOutIptvInfo;
import cn.com.cysavo.netmgr.app.content.agent4000P.content.OkIpOutMulticastInfo;
import cn.com.cysavo.netmgr.app.content.agent4000P.contentModel.P4000IpMoreInfoBean;
import cn.com.cysavo.netmgr.app.content.agent4000P.contentui.P4000IpDvbInfoPane;
import cn.com.cysavo.netmgr.app.content.agent4000P.contentui.P4000IpIptvInfoPane;
import cn.com.cysavo.netmgr.app.content.agent4000P.contentui.P4000IpMoreInfoPane;
import cn.com.cysavo.netmgr.tst.AgentsMgrUIFrame2;

import com.obrinia.tsdump.program.ProgramListBean;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.util.Vector;

public class MulticastSetListener implements ActionListener {

	private P4000IpMoreInfoPane pane = null;

	private P4000IpDvbInfoPane dvbInfoPane = null;
	private P4000IpIptvInfoPane iptvInfoPane = null;

	private P4000IpMoreInfoBean ipMoreInfoBean = null;

	private Vector<ProgramListBean> iptvInProgramInfos = null;

	public MulticastSetListener(P4000IpMoreInfoPane pane) {
		this.pane = pane;
		dvbInfoPane = new P4000IpDvbInfoPane(AgentsMgrUIFrame2.mainFrame);
		iptvInfoPane = new P4000IpIptvInfoPane(AgentsMgrUIFrame2.mainFrame);
		ipMoreInfoBean = pane.getIpInfoBean();
		if (ipMoreInfoBean != null) {
			iptvInProgramInfos = ipMoreInfoBean.getIptvInProgramInfos();
			OkIpOutMulticastInfo okOutDvbInfoIF = ipMoreInfoBean
					.getOkIpOutMulticastInfoIF();
			dvbInfoPane.setOkOutDvbInfoIF(okOutDvbInfoIF);
			iptvInfoPane.setOkMulticastInfoIF(okOutDvbInfoIF);
		}
	}

	@Override
	public void actionPerformed(ActionEvent e) {
		if (ipMoreInfoBean != null) {
			int ipOutMode = pane.getOutIpMode();
			// mode 0 edits the DVB output, any other mode the IPTV output
			if (ipOutMode == 0) {
				IpOutDvbInfo ipOutDvbInfo = ipMoreInfoBean.getIpOutDvbInfo();
				dvbInfoPane.setIpOutDvbInfo(ipOutDvbInfo);
				// setMulticastIp and setMulticastUdpPort take no arguments, so they run after
				// setIpOutDvbInfo has handed the dialog its data.
				dvbInfoPane.setMulticastIp();
				dvbInfoPane.setMulticastUdpPort();
				dvbInfoPane.setVisible();
			} else {
				IpOutIptvInfo ipOutIptvInfo = ipMoreInfoBean.getIpOutIptvInfo();
				iptvInfoPane.setIpOutIptvInfo(ipOutIptvInfo);
				// The output info's max channel and the captured input program list are both
				// handed over before setCMaxChannel and setVisible are called.
				int sMaxChannel = ipOutIptvInfo.getSMaxChannel();
				iptvInfoPane.setSMaxChannel(sMaxChannel);
				iptvInfoPane.setIptvInProgramInfos(iptvInProgramInfos);
				iptvInfoPane.setCMaxChannel();
				iptvInfoPane.setVisible();
			}
		}
	}
}
