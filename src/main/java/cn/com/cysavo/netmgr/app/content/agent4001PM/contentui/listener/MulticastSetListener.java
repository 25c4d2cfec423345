/*
 * Opens either a DVB or an IPTV multicast settings dialog for the IP output pane when its button
 * is pressed. The constructor creates both dialogs once on the main frame and gives each one the
 * bean's multicast handler. actionPerformed fills the dialog that matches the pane's current
 * output mode from the bean and shows it. The bean is captured only once, so if it was null at
 * construction every click does nothing.
 */
package cn.com.cysavo.netmgr.app.content.agent4001PM.contentui.listener;

import cn.com.cysavo.netmgr.app.content.agent.content.IpOutDvbInfo;
import cn.com.cysavo.netmgr.app.content.agent.content.IpOutIptvInfo;
import cn.com.cysavo.netmgr.app.content.agent.content.interfaces.IpOutUni_MultiDisposeIF;
import cn.com.cysavo.netmgr.app.content.agent4001PM.contentModel.PM4001IpInfoBean;
import cn.com.cysavo.netmgr.app.content.agent4001PM.contentui.IpOutDvbInfoPane;
import cn.com.cysavo.netmgr.app.content.agent4001PM.contentui.IpOutIptvInfoPane;
import cn.com.cysavo.netmgr.app.content.agent4001PM.contentui.PM4001IpInfoPane;
import cn.com.cysavo.netmgr.tst.AgentsMgrUIFrame2;

import com.obrinia.tsdump.program.ProgramListBean;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.util.Vector;

public class MulticastSetListener implements ActionListener {
	private PM4001IpInfoPane pane = null;
	private IpOutDvbInfoPane dvbInfoPane = null;
	private IpOutIptvInfoPane iptvInfoPane = null;
	private PM4001IpInfoBean bean = null;

	public MulticastSetListener(PM4001IpInfoPane pane) {
		this.pane = pane;
		// Both dialogs are built up front and reused on every click rather than created per
		// action.
		dvbInfoPane = new IpOutDvbInfoPane(AgentsMgrUIFrame2.mainFrame);
		iptvInfoPane = new IpOutIptvInfoPane(AgentsMgrUIFrame2.mainFrame);
		bean = pane.getIpMoreInfoBean();
		if (bean != null) {
			IpOutUni_MultiDisposeIF multicastHandleIF = bean
					.getIpOutUni_MultiDisposeIF();
			dvbInfoPane.setMulticastHandleIF(multicastHandleIF);
			iptvInfoPane.setMulticastHandleIF(multicastHandleIF);
		}
	}

	public void actionPerformed(ActionEvent e) {
		if (bean != null) {
			int ipOutMode = pane.getOutIpMode();
			// Only modes 0 and 1 open a dialog; any other mode is ignored without feedback.
			if (ipOutMode == 0) {
				// dvb模式
				IpOutDvbInfo ipOutDvbInfo = bean.getIpOutDvbInfo();
				dvbInfoPane.setIpOutDvbInfo(ipOutDvbInfo);
				dvbInfoPane.setVisible();
			} else if (ipOutMode == 1) {
				// iptv模式
				IpOutIptvInfo ipOutIptvInfo = bean.getIpOutIptvInfo();
				iptvInfoPane.setIpOutIptvInfo(ipOutIptvInfo);
				// The max channel is copied out of the IPTV info and set separately on the dialog.
				int sMaxChannel = ipOutIptvInfo.getSMaxChannel();
				iptvInfoPane.setSMaxChannel(sMaxChannel);
				Vector<ProgramListBean> iptvInProgramInfos = bean
						.getOutIpInProgramInfos();
				iptvInfoPane.setIptvInProgramInfos(iptvInProgramInfos);
				// setCMaxChannel takes no argument, so it is called only after the info, max
				// channel and input program list have been handed to the dialog.
				iptvInfoPane.setCMaxChannel();
				iptvInfoPane.setVisible();
			}
		}
	}
}
