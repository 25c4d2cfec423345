/*
 * Handles the actions of the PM4001 IP info pane: switching the output IP source, opening the DVB
 * or IPTV multicast detail dialog, submitting or refreshing IP settings, and reporting how a
 * submit went. Each public method first fetches the pane's current PM4001IpInfoBean and does
 * nothing with it when it is null. The bean supplies the producer that every request goes through.
 * Only the first entry of the bean's IpOutInfos list is ever read, so that list must hold at least
 * one entry before these methods run.
 */
package cn.com.cysavo.netmgr.app.content.agent4001PM.contentui.listener;

import cn.com.cysavo.netmgr.app.content.agent.content.IpOutDvbInfo;
import cn.com.cysavo.netmgr.app.content.agent.content.IpOutInfo;
import cn.com.cysavo.netmgr.app.content.agent.content.IpOutIptvInfo;
import cn.com.cysavo.netmgr.app.content.agent.content.interfaces.IpOutUni_MultiDisposeIF;
import cn.com.cysavo.netmgr.app.content.agent.contentui.IpOutDvbInfoPane;
import cn.com.cysavo.netmgr.app.content.agent.contentui.MulticastInfoPane;
import cn.com.cysavo.netmgr.app.content.agent4001PM.content.ChannelMapping;
import cn.com.cysavo.netmgr.app.content.agent4001PM.contentModel.PM4001ContentBeanProducer;
import cn.com.cysavo.netmgr.app.content.agent4001PM.contentModel.PM4001IpInfoBean;
import cn.com.cysavo.netmgr.app.content.agent4001PM.contentui.PM4001IpInfoPane;
import cn.com.cysavo.netmgr.app.content.tools.MyOptionPane;
import cn.com.cysavo.netmgr.app.ui.PropertySet;
import cn.com.cysavo.netmgr.tst.AgentsMgrUIFrame2;

import com.obrinia.tsdump.program.ProgramListBean;

import java.util.Vector;

public class IpMoreInfoHandle 
{
	private PM4001IpInfoPane pane = null;
	private PropertySet languageSet = null;
	
	public IpMoreInfoHandle(PM4001IpInfoPane pane)
	{
		this.pane = pane;
		languageSet = PropertySet.getInstance();
	}

	/**
	 * Sends a request only when the selected source differs from the remembered one. The
	 * remembered source is updated only after a request has been made with a non-null bean, so a
	 * call made while the bean is null is repeated on the next change. For example, with 2
	 * selected and 1 remembered, the producer is asked for channel 2 and the pane then remembers
	 * 2.
	 */
	public void ipOutSourceChange()
	{
		int channel = pane.getOutIpSource();
		int curOutSource = pane.getCurOutSource();
		if (channel != curOutSource)
		{
			PM4001IpInfoBean ipUniMultibean = pane.getIpInfoBean();
			if (ipUniMultibean!=null)
			{
				PM4001ContentBeanProducer producer = ipUniMultibean.getProducer();
				// Fills the first IpOutInfo with the input program info for the new channel;
				// get(0) throws if the list is empty.
				producer.getOutIpInProgramInfos(channel, (IpOutInfo) ipUniMultibean.getIpOutInfos().get(0));
				pane.setCurOutSource(channel);
			}
		}
		
	}
	
	public void setMulticastInfo()
	{
		PM4001IpInfoBean ipUniMultibean = pane.getIpInfoBean();
		if (ipUniMultibean!=null)
		{
			IpOutUni_MultiDisposeIF multicastHandleIF = ipUniMultibean.getIpOutUni_MultiDisposeIF();
			// Mode 0 opens the DVB dialog and mode 1 opens the IPTV multicast dialog, labelled
			// with the source name from ChannelMapping; any other mode opens nothing.
			int ipOutMode = pane.getOutIpMode();
			if (ipOutMode == 0)
			{
				IpOutDvbInfoPane dvbInfoPane = new IpOutDvbInfoPane(AgentsMgrUIFrame2.mainFrame);
				IpOutDvbInfo ipOutDvbInfo = ((IpOutInfo) ipUniMultibean.getIpOutInfos().get(0)).getDvbInfo();
				dvbInfoPane.setIpOutUni_MultiDisposeIF(multicastHandleIF);
				dvbInfoPane.setIpOutDvbInfo(ipOutDvbInfo);
				dvbInfoPane.setVisible();
			}
			else if (ipOutMode == 1)
			{
				int channel = pane.getOutIpSource();
				String source = ChannelMapping.getChannelString(channel);
				MulticastInfoPane multicastInfoPane = new MulticastInfoPane(AgentsMgrUIFrame2.mainFrame, "p", source, new String[]{});
				multicastInfoPane.setIpOutUni_MultiDisposeIF(multicastHandleIF);
				IpOutIptvInfo ipOutIptvInfo = ((IpOutInfo) ipUniMultibean.getIpOutInfos().get(0)).getIptvInfo();
				multicastInfoPane.setIpOutIptvInfo(ipOutIptvInfo);
				// The dialog gets the program list stored on the same first IpOutInfo that
				// ipOutSourceChange passes to the producer.
				Vector<ProgramListBean> iptvInProgramInfos = ((IpOutInfo) ipUniMultibean.getIpOutInfos().get(0)).getOutIpInProgramInfos();
				multicastInfoPane.setIptvInProgramInfos(iptvInProgramInfos);
				multicastInfoPane.setVisible();
			}
		}
	}
	
	/**
	 * The board type picks the parameter set to send: 1 sends the output fields and 2 sends the
	 * input fields. The result stays -1 when the bean is null or the board type is any other
	 * value. Only type 0 shows a feedback dialog; any other type just returns the code to the
	 * caller.
	 */
	public int applyAction(int type)
	{
		int result = -1;
		PM4001IpInfoBean ipUniMultibean = pane.getIpInfoBean();
		if (ipUniMultibean!=null)
		{
			PM4001ContentBeanProducer producer = ipUniMultibean.getProducer();
			int externalBoardType = ipUniMultibean.getExternalBoardType();
			if (externalBoardType==1)
			{
				result = sendIpMoreOutInfo(producer);
			}
			else if (externalBoardType==2)
			{
				result = sendIpInInfo(producer);
			}
		}
		
		if (type==0)
		{
			setResult(result);
		}
		return result;
	}
	
	/**
	 * Asks the producer to reload the IP info for the bean's board type; how the pane then
	 * receives the new values is left to the producer.
	 */
	public void refreshAction()
	{
		PM4001IpInfoBean ipUniMultibean = pane.getIpInfoBean();
		if (ipUniMultibean!=null)
		{
			int externalBoardType = ipUniMultibean.getExternalBoardType();
			PM4001ContentBeanProducer producer = ipUniMultibean.getProducer();
			producer.refreshIpInfo(externalBoardType);
		}
	}
	
	/**
	 * Reads every output field from the pane and passes it on in the order that sinkIpMoreOutInfo
	 * takes. TTL is passed as raw text, so it is not parsed here.
	 */
	private int sendIpMoreOutInfo(PM4001ContentBeanProducer producer)
	{
		int ipSource = pane.getOutIpSource();
		String streamIp = pane.getOutStreamIp();
		int tppu = pane.getOutTppu();
		String streamNetmask = pane.getOutStreamNetmask();
		int protocol = pane.getOutProtocol();
		String streamGateway = pane.getOutStreamGateway();
		String ttl = pane.getOutTtl();
		int tos = pane.getOutTos();
		String gatewayMac = pane.getOutGatewayMac();
		int outIpMode = pane.getOutIpMode();
		return producer.sinkIpMoreOutInfo(ipSource, streamIp, tppu, streamNetmask, protocol, streamGateway, ttl, tos, gatewayMac, outIpMode);
	}
	
	/**
	 * Gathers the input side's settings the same way; the UDP port, stream IP and TS bit rate are
	 * passed as text without parsing.
	 */
	private int sendIpInInfo(PM4001ContentBeanProducer producer)
	{
		String multicastIp = pane.getInMulticastIp();
		String multicastUp = pane.getInMulticastUp();
		String streamIp = pane.getInStreamIp();
		int protocol = pane.getInProtocol();
		String streamNetmask = pane.getInStreamNetmask();
		int outputSmoothing = pane.getInOutputSmoothing();
		String streamGateway = pane.getInStreamGateway();
		String tsBitRate = pane.getInTsBitRate();
		return producer.sinkIpInInfo(multicastIp, multicastUp, streamIp, protocol, streamNetmask, outputSmoothing, streamGateway, tsBitRate); 
	}
	
	/**
	 * Maps a submit code to a localized dialog: 0 means success, and 1, 2, 20 and 21 each show a
	 * warning. Any other code, including -1, shows nothing.
	 */
	private void setResult(int result)
	{
		if (result == 0)
		{
			MyOptionPane.showMessageDialog(AgentsMgrUIFrame2.mainFrame, languageSet.getLanProperty("Submit Successfully"));
		}
		else if (1 == result)
		{
			MyOptionPane.showMessageDialog(AgentsMgrUIFrame2.mainFrame, languageSet.getLanProperty("Null Error"), languageSet.getLanProperty("Warning"), 2);
		}
		else if (2 == result)
		{
			MyOptionPane.showMessageDialog(AgentsMgrUIFrame2.mainFrame, languageSet.getLanProperty("Number Format Error"), languageSet.getLanProperty("Warning"), 2);
		}
		else if (20 == result)
		{
			MyOptionPane.showMessageDialog(AgentsMgrUIFrame2.mainFrame, languageSet.getLanProperty("Multicast UDP Port Error"), languageSet.getLanProperty("Warning"), 2);
		}
		else if (21 == result)
		{
			MyOptionPane.showMessageDialog(AgentsMgrUIFrame2.mainFrame, languageSet.getLanProperty("In TS Bit Rate Error"), languageSet.getLanProperty("Warning"), 2);
		}
	}
}
