/*
 * Opens the multicast setup dialog for IP output. In DVB mode (mode 0) it fills a DVB dialog with
 * the current multicast IP and UDP port; in any other mode it gives an IPTV dialog the channel
 * limit and the input program list. Both dialogs are created once, in the constructor, and reused
 * on every click, with the bean's OK callback attached so their OK listeners can submit. The bean
 * and the program list are captured at construction.
 */
package cn.com.cysavo.netmgr.app.content.agent4000P.contentui.listener;

import cn.com.cysavo.netmgr.app.content.agent.content.IpOutDvbInfo;
import cn.com.cysavo.netmgr.app.content.agent.content.IpOutIptvInfo;
import cn.com.cysavo.netmgr.app.content.agent4000P.contentModel.P4000IpMoreInfoBean;
import cn.com.cysavo.netmgr.app.content.agent4000P.contentui.P4000IpDvbInfoPane;
import cn.com.cysavo.netmgr.app.content.agent4000P.contentui.P4000IpIptvInfoPane;
import cn.com.cysavo.netmgr.app.content.agent4000P.contentui.P4000IpMoreInfoPane;
import cn.com.cysavo.netmgr.app.content.agent4000P.interfaces.OkIpOutMulticastInfoIF;
import cn.com.cysavo.netmgr.tst.AgentsMgrUIFrame2;

import com.obrinia.tsdump.program.ProgramListBean;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.util.Vector;

import org.apache.log4j.Logger;

/**
 * 4000P组播设置事件监听
 */
public class MulticastSetListener implements ActionListener {

	private Logger logger = Logger.getLogger(this.getClass());

	private P4000IpMoreInfoPane pane = null;

	private P4000IpDvbInfoPane dvbInfoPane = null;

	private P4000IpIptvInfoPane iptvInfoPane = null;

	private P4000IpMoreInfoBean ipMoreInfoBean = null;

	/**
	 * Captured once from the bean; the same reference is handed to the IPTV dialog on every click.
	 */
	private Vector<ProgramListBean> iptvInProgramInfos = null;

	public MulticastSetListener(P4000IpMoreInfoPane pane) {
		this.pane = pane;

		// Built once with the main frame as owner and reused, so values from an earlier opening
		// stay unless they are overwritten below.
		this.dvbInfoPane = new P4000IpDvbInfoPane(AgentsMgrUIFrame2.mainFrame);

		this.iptvInfoPane = new P4000IpIptvInfoPane(AgentsMgrUIFrame2.mainFrame);

		this.ipMoreInfoBean = pane.getIpInfoBean();

		// Without a bean no callbacks are attached, and actionPerformed does nothing.
		if (this.ipMoreInfoBean != null) {

			this.iptvInProgramInfos = ipMoreInfoBean.getIptvInProgramInfos();

			OkIpOutMulticastInfoIF okMulticastInfoIF = ipMoreInfoBean.getOkIpOutMulticastInfoIF();

			this.dvbInfoPane.setOkOutDvbInfoIF(okMulticastInfoIF);

			this.iptvInfoPane.setOkMulticastInfoIF(okMulticastInfoIF);
		}

	}

	@Override
	public void actionPerformed(ActionEvent e) {

		logger.info("multicast setup");

		if (this.ipMoreInfoBean != null) {

			// 获取当前组播方式 0:dvb 其他:iptv
			int ipOutMode = this.pane.getOutIpMode();

			if (ipOutMode == 0) {

				IpOutDvbInfo ipOutDvbInfo = ipMoreInfoBean.getIpOutDvbInfo();

				// The info is set first because the two setMulticast calls below fill the fields
				// from it.
				this.dvbInfoPane.setIpOutDvbInfo(ipOutDvbInfo);

				// 将当前dvb组播信息设置到面板上
				this.dvbInfoPane.setMulticastIp();
				this.dvbInfoPane.setMulticastUdpPort();

				this.dvbInfoPane.setVisible();

			} else {
				// The IPTV info is read fresh from the bean on each click, while the program list
				// is the one captured in the constructor.
				IpOutIptvInfo ipOutIptvInfo = ipMoreInfoBean.getIpOutIptvInfo();

				this.iptvInfoPane.setIpOutIptvInfo(ipOutIptvInfo);

				int sMaxChannel = ipOutIptvInfo.getSMaxChannel();

				this.iptvInfoPane.setSMaxChannel(sMaxChannel);

				this.iptvInfoPane.setIptvInProgramInfos(this.iptvInProgramInfos);

				this.iptvInfoPane.setCMaxChannel();

				// All values are set before the dialog is shown, so it opens with this click's
				// data.
				this.iptvInfoPane.setVisible();

			}

		}

	}
}
