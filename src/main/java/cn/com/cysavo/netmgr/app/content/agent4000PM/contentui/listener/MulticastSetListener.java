/*
 * Opens the multicast setup dialog for the IP output. The constructor builds the DVB dialog and
 * the IPTV dialog once. If the pane already has a bean, it copies in the bean's DVB and IPTV data,
 * the IPTV input program list and the shared multicast handler. Each button press then shows one
 * of the two dialogs, chosen by the pane's current output mode.
 */
package cn.com.cysavo.netmgr.app.content.agent4000PM.contentui.listener;

import cn.com.cysavo.netmgr.app.content.agent.content.IpOutDvbInfo;
import cn.com.cysavo.netmgr.app.content.agent.content.IpOutIptvInfo;
import cn.com.cysavo.netmgr.app.content.agent4000PM.contentModel.PM4000IpMoreInfoBean;
import cn.com.cysavo.netmgr.app.content.agent4000PM.contentui.IpOutDvbInfoPane;
import cn.com.cysavo.netmgr.app.content.agent4000PM.contentui.IpOutIptvInfoPane;
import cn.com.cysavo.netmgr.app.content.agent4000PM.contentui.PM4000IpMoreInfoPane;
import cn.com.cysavo.netmgr.app.content.agent4000PM.interfaces.IpOutMulticastHandleIF;
import cn.com.cysavo.netmgr.tst.AgentsMgrUIFrame2;

import com.obrinia.tsdump.program.ProgramListBean;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.util.Vector;

import org.apache.log4j.Logger;

public class MulticastSetListener implements ActionListener{
	private Logger logger = Logger.getLogger(getClass());
	private PM4000IpMoreInfoPane pane = null;
	/**
	 * Both dialogs are created once in the constructor and reused by every press.
	 */
	private IpOutDvbInfoPane dvbInfoPane = null;
	private IpOutIptvInfoPane iptvInfoPane = null;
	/**
	 * Captured at construction, so a bean set on the pane later is not seen by this listener.
	 */
	private Vector<ProgramListBean> iptvInProgramInfos = null;

	public MulticastSetListener(PM4000IpMoreInfoPane pane) {
		this.pane = pane;
		dvbInfoPane = new IpOutDvbInfoPane(AgentsMgrUIFrame2.mainFrame);
		iptvInfoPane = new IpOutIptvInfoPane(AgentsMgrUIFrame2.mainFrame);
		PM4000IpMoreInfoBean bean = pane.getIpMoreInfoBean();
		if (bean != null) {
			IpOutDvbInfo dvbInfo = bean.getIpOutDvbInfo();
			dvbInfoPane.setDvbInfo(dvbInfo);
			IpOutIptvInfo iptvInfo = bean.getIpOutIptvInfo();
			iptvInfoPane.setIpOutIptvInfo(iptvInfo);
			iptvInProgramInfos = bean.getIptvInProgramInfos();
			int sMaxChn = iptvInfo.getSMaxChannel();
			iptvInfoPane.setSMaxChannel(sMaxChn);
			// The same handler goes to both dialogs; their OK actions submit through it.
			IpOutMulticastHandleIF multicastHandleIF = bean.getIpOutMulticastHandleIF();
			dvbInfoPane.setIpOutMulticastHandleIF(multicastHandleIF);
			iptvInfoPane.setIpOutMulticastHandleIF(multicastHandleIF);
		}
	}

	@Override
	public void actionPerformed(ActionEvent arg0) {
		logger.info("multicast set");
		int ipOutMode = pane.getOutIpMode();
		// Mode 0 shows the DVB dialog after refreshing its IP and port fields. Any other mode
		// shows the IPTV dialog with the stored program list and the channel count reloaded. If no
		// bean existed at construction, the list passed is null.
		if (ipOutMode == 0) {
			dvbInfoPane.setMulticastIp();
			dvbInfoPane.setMulticastUdpPort();
			dvbInfoPane.setVisible();
		} else {
			iptvInfoPane.setIptvInProgramInfos(iptvInProgramInfos);
			iptvInfoPane.setCMaxChannel();
			iptvInfoPane.setVisible();
		}
	}
}
