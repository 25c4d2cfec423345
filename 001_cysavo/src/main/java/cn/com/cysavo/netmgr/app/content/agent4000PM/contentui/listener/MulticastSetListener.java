/*
 * Opens a dialog for editing multicast output settings when its action fires. It picks a DVB
 * dialog or an IPTV dialog from the output mode the owning pane reports at click time. Both
 * dialogs are built once in the constructor, parented to the application's main frame, and loaded
 * from the pane's info bean as it stands then. After that, the bean is not re-read on clicks; the
 * two dialogs share only the multicast handle the constructor gives them.
 */
package cn.com.cysavo.netmgr.app.content.agent4000PM.contentui.listener;

import cn.com.cysavo.netmgr.app.content.agent.content.IpOutDvbInfo;
import cn.com.cysavo.netmgr.app.content.agent.content.IpOutIptvInfo;
import cn.com.cysavo.netmgr.app.content.agent4000PM.content.IpOutMulticastHandle;
import cn.com.cysavo.netmgr.app.content.agent4000PM.contentModel.PM4000IpMoreInfoBean;
import cn.com.cysavo.netmgr.app.content.agent4000PM.contentui.IpOutDvbInfoPane;
import cn.com.cysavo.netmgr.app.content.agent4000PM.contentui.IpOutIptvInfoPane;
import cn.com.cysavo.netmgr.app.content.agent4000PM.contentui.PM4000IpMoreInfoPane;
import cn.com.cysavo.netmgr.tst.AgentsMgrUIFrame2;

import com.obrinia.tsdump.program.ProgramListBean;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.util.Vector;

public class MulticastSetListener implements ActionListener {
	private PM4000IpMoreInfoPane pane = null;
	
	private IpOutDvbInfoPane dvbInfoPane = null; 
	private IpOutIptvInfoPane iptvInfoPane = null;
	/**
	 * Set once in the constructor and handed to the IPTV dialog on each click; stays null when the
	 * pane had no bean.
	 */
	private Vector<ProgramListBean> iptvInProgramInfos = null;
	
	public MulticastSetListener(PM4000IpMoreInfoPane pane) {
		this.pane = pane;
		
		dvbInfoPane = new IpOutDvbInfoPane(AgentsMgrUIFrame2.mainFrame);
		iptvInfoPane = new IpOutIptvInfoPane(AgentsMgrUIFrame2.mainFrame);
		
		PM4000IpMoreInfoBean bean = pane.getIpMoreInfoBean();
		// Without a bean, both dialogs are still created but receive no data and no multicast
		// handle.
		if(null != bean) {
			IpOutDvbInfo dvbInfo = bean.getIpOutDvbInfo();
			dvbInfoPane.setDvbInfo(dvbInfo);
			
			IpOutIptvInfo iptvInfo = bean.getIpOutIptvInfo();
			iptvInfoPane.setIpOutIptvInfo(iptvInfo);	
			
			this.iptvInProgramInfos = bean.getIptvInProgramInfos();
			
			// The bean must carry IPTV info, since it is dereferenced here to read its maximum
			// channel.
			int sMaxChn = iptvInfo.getSMaxChannel();
			iptvInfoPane.setSMaxChannel(sMaxChn);
			
			IpOutMulticastHandle multicastHandleIF = bean.getIpOutMulticastHandleIF();
			
			dvbInfoPane.setIpOutMulticastHandleIF(multicastHandleIF);
			iptvInfoPane.setIpOutMulticastHandleIF(multicastHandleIF);
		}
	}

	@Override
	public void actionPerformed(ActionEvent event) {
		int ipOutMode = pane.getOutIpMode();
		
		// Mode 0 selects the DVB dialog; any other value, negative ones included, selects the IPTV
		// dialog.
		if(ipOutMode == 0) {
			dvbInfoPane.setMulticastIp();
			dvbInfoPane.setMulticastUdpPort();
			dvbInfoPane.setVisible();
		}else {
			iptvInfoPane.setIptvInProgramInfos(this.iptvInProgramInfos);
			iptvInfoPane.setCMaxChannel();
			iptvInfoPane.setVisible();
		}
	}

}
