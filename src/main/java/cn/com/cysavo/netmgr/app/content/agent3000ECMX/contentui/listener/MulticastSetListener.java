/*
 * Opens the multicast settings dialog for an IP output when its button fires. The constructor
 * builds one MulticastInfoPane on the main frame. If the more-info pane already has a bean, it
 * gives the dialog the bean's OkIpOutMulticastInfoIF and keeps the bean's in program list. Each
 * action reloads that same dialog with the bean's current IpOutIptvInfo and shows it.
 */
package cn.com.cysavo.netmgr.app.content.agent3000ECMX.contentui.listener;

import cn.com.cysavo.netmgr.app.content.agent3000ECMX.content.IpOutIptvInfo;
import cn.com.cysavo.netmgr.app.content.agent3000ECMX.contentModel.ECMX3000IpMoreInfoBean;
import cn.com.cysavo.netmgr.app.content.agent3000ECMX.contentui.ECMX3000IpMoreInfoPane;
import cn.com.cysavo.netmgr.app.content.agent3000ECMX.contentui.MulticastInfoPane;
import cn.com.cysavo.netmgr.app.content.agent3000ECMX.interfaces.OkIpOutMulticastInfoIF;
import cn.com.cysavo.netmgr.tst.AgentsMgrUIFrame2;

import com.obrinia.tsdump.program.ProgramListBean;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.util.Vector;

import org.apache.log4j.Logger;

public class MulticastSetListener implements ActionListener
{
	private Logger logger = Logger.getLogger(getClass());

	private ECMX3000IpMoreInfoPane pane = null;

	private MulticastInfoPane iptvInfoPane = null;
	
	private ECMX3000IpMoreInfoBean bean = null;
	
	private Vector<ProgramListBean> iptvInProgramInfos = null;
	
	public MulticastSetListener(ECMX3000IpMoreInfoPane pane)
	{
		this.pane = pane;
		iptvInfoPane = new MulticastInfoPane(AgentsMgrUIFrame2.mainFrame);
		bean = pane.getIpInfoBean();
		// The bean is read only here, so with no bean at construction the dialog never gets the
		// callback and actionPerformed does nothing.
		if(bean != null)
		{
			OkIpOutMulticastInfoIF okMulticastInfoIF = bean.getOkIpOutMulticastInfoIF();
			iptvInfoPane.setOkMulticastInfoIF(okMulticastInfoIF);
			iptvInProgramInfos = bean.getIptvInProgramInfos();
		}
	}
	public void actionPerformed(ActionEvent arg0)
	{
		logger.info("multicast set");
		if(bean!=null)
		{
			IpOutIptvInfo ipOutIptvInfo = bean.getIpOutIptvInfo();
			iptvInfoPane.setIpOutIptvInfo(ipOutIptvInfo);
			iptvInfoPane.clearIpOutPortInfoUi();
			// This is the list reference read in the constructor, not one read again from the
			// bean.
			iptvInfoPane.setIptvInProgramInfos(iptvInProgramInfos);
			int sMaxChannel = ipOutIptvInfo.getSMaxChannel();
			iptvInfoPane.setSMaxChannel(sMaxChannel);
			iptvInfoPane.setVisible();
		}
	}
}
