/*
 * Handles the button and selection actions of a P4001IpInfoPane: switching the IP output source,
 * opening the DVB or IPTV multicast dialog, applying settings and refreshing them. Each action
 * reads the pane's current field values and its P4001IpInfoBean, then forwards them to the bean's
 * P4001ContentBeanProducer. Every action does nothing when the pane has no bean. Apply returns the
 * producer's numeric code, and setResult turns some of those codes into localized message dialogs.
 */
package cn.com.cysavo.netmgr.app.content.agent4001P.contentui.listener;

import cn.com.cysavo.netmgr.app.content.agent.content.IpOutDvbInfo;
import cn.com.cysavo.netmgr.app.content.agent.content.IpOutInfo;
import cn.com.cysavo.netmgr.app.content.agent.content.IpOutIptvInfo;
import cn.com.cysavo.netmgr.app.content.agent.contentui.IpOutDvbInfoPane;
import cn.com.cysavo.netmgr.app.content.agent.contentui.MulticastInfoPane;
import cn.com.cysavo.netmgr.app.content.agent4001P.content.P4001ChannelMapping;
import cn.com.cysavo.netmgr.app.content.agent4001P.contentModel.P4001ContentBeanProducer;
import cn.com.cysavo.netmgr.app.content.agent4001P.contentModel.P4001IpInfoBean;
import cn.com.cysavo.netmgr.app.content.agent4001P.contentui.P4001IpInfoPane;
import cn.com.cysavo.netmgr.app.content.tools.MyOptionPane;
import cn.com.cysavo.netmgr.app.ui.PropertySet;
import cn.com.cysavo.netmgr.tst.AgentsMgrUIFrame2;

public class IpMoreInfoHandle {
	
	private P4001IpInfoPane pane = null;
	private PropertySet languageSet = null;

	/**
	 * The pane must be non-null, because every method reads it without a null check.
	 */
	public IpMoreInfoHandle(P4001IpInfoPane pane) {
		this.pane = pane;
		languageSet  = PropertySet.getInstance();
	}
	
	/**
	 * The producer is only asked to load programs when the selected source differs from the
	 * recorded one. The new source is recorded only when a bean exists, so a call made without a
	 * bean is retried on the next change.
	 */
	public void ipOutSourceChange(){
		int channel = pane.getOutIpSource();
		int curOutSource = pane.getCurOutSource();
		if(channel != curOutSource){
			P4001IpInfoBean bean = pane.getIpMoreInfoBean();
			if(bean != null){
				P4001ContentBeanProducer producer = bean.getProducer();
				producer.getOutIpInProgramInfos(channel);
				pane.setCurOutSource(channel);
			}
		}
	}
	
	/**
	 * Any output mode other than 0 or 1 opens nothing. Both branches read the first entry of
	 * getIpOutInfos, so that list must not be empty.
	 */
	public void setMulticastAction(){
		P4001IpInfoBean bean = pane.getIpMoreInfoBean();
		if(bean != null){
			int ipOutMode = pane.getOutIpMode();
			// mode 0: DVB output, mode 1: IPTV output
			if(ipOutMode == 0){
				IpOutDvbInfo ipOutDvbInfo = ((IpOutInfo) bean.getIpOutInfos().get(0)).getDvbInfo();
				IpOutDvbInfoPane dvbInfoPane = new IpOutDvbInfoPane(AgentsMgrUIFrame2.mainFrame);
				dvbInfoPane.setIpOutUni_MultiDisposeIF(bean.getIpOutUni_MultiDisposeIF());
				dvbInfoPane.setIpOutDvbInfo(ipOutDvbInfo);
				dvbInfoPane.setVisible();
			}
			else if(ipOutMode == 1){
				String source = P4001ChannelMapping.getInstance().getChannelString(pane.getOutIpSource(),bean.getInputType());
				// This local variable shadows the pane field, so from here on pane means the new
				// dialog. The output source was read from the field on the line before.
				MulticastInfoPane  pane = new MulticastInfoPane(AgentsMgrUIFrame2.mainFrame ,"p",source,new String[0]);
				pane.setIpOutUni_MultiDisposeIF(bean.getIpOutUni_MultiDisposeIF());
				pane.setIptvInProgramInfos(((IpOutInfo) bean.getIpOutInfos().get(0)).getOutIpInProgramInfos());
				IpOutIptvInfo ipOutIptvInfo = ((IpOutInfo) bean.getIpOutInfos().get(0)).getIptvInfo();
				pane.setIpOutIptvInfo(ipOutIptvInfo);
				pane.setVisible();
			}
		}
	}
	
	/**
	 * Returns -1 when there is no bean or the board type is neither 1 nor 2; setResult shows
	 * nothing for -1. For example, type 2 with result 0 shows no dialog, while type 1 with result
	 * 0 shows the success message.
	 */
	public int applyAction(int type){
		int result = -1;
		P4001IpInfoBean bean = pane.getIpMoreInfoBean();
		if(bean != null){
			P4001ContentBeanProducer producer = bean.getProducer();
			int externalBoardType = bean.getExternalBoardType();
			// board type 1: IP output, 2: IP input
			if(externalBoardType == 1){
				result = sendIpMoreOutInfo(producer);
			}
			else if(externalBoardType == 2){
				result = sendIpInInfo(producer);
			}
			
			// type 2: report only failures; type 1: report every result
			if(type == 2 && result != 0){
				setResult(result);
			}
			else if(type == 1){
				setResult(result);
			}
		}
		return result;
	}
	
	/**
	 * Reads the output fields from the pane and passes them in this order to sinkIpMoreOutInfo.
	 * Its return code becomes the result that applyAction reports.
	 */
	private int sendIpMoreOutInfo(P4001ContentBeanProducer producer){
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
		return producer.sinkIpMoreOutInfo(ipSource, streamIp, tppu, streamNetmask, 
				protocol, streamGateway, ttl, tos, gatewayMac, outIpMode);
	}
	
	/**
	 * Reads the input-board fields and sends them in this order to sinkIpInInfo. The code it
	 * returns (for example 20 or 21) selects the warning that setResult shows.
	 */
	private int sendIpInInfo(P4001ContentBeanProducer producer){
		String multicastIp = pane.getInMulticastIp();
		String multicastUp = pane.getInMulticastUp();
		String streamIp = pane.getInStreamIp();
		int protocol = pane.getInProtocol();
		String streamNetmask = pane.getInStreamNetmask();
		int outputSmoothing = pane.getInOutputSmoothing();
		String streamGateway = pane.getInStreamGateway();
		String tsBitRate = pane.getInTsBitRate();
		return producer.sinkIpInInfo(multicastIp, multicastUp, streamIp, protocol, 
				streamNetmask, outputSmoothing, streamGateway, tsBitRate);
	}
	
	/**
	 * The bean's board type is passed on so the producer can tell which kind of IP settings to
	 * reload.
	 */
	public void refreshAction(){
		P4001IpInfoBean bean = pane.getIpMoreInfoBean();
		if(bean != null) {
			int externalBoardType = bean.getExternalBoardType();
			P4001ContentBeanProducer producer = bean.getProducer();
			producer.refreshIpInfo(externalBoardType);
		}
	}
	
	/**
	 * Code 0 shows a plain success message, and codes 1, 2, 20 and 21 show warnings with a Warning
	 * title. Any other code, including -1, shows no dialog.
	 */
	private void setResult(int result){
		if(0 == result){
			MyOptionPane.showMessageDialog(AgentsMgrUIFrame2.mainFrame,languageSet.getLanProperty("Submit Successfully"));
		}
		else if(1 == result){
			MyOptionPane.showMessageDialog(AgentsMgrUIFrame2.mainFrame,languageSet.getLanProperty("Null Error"),languageSet.getLanProperty("Warning"),2);
		}
		else if(2 == result){
			MyOptionPane.showMessageDialog(AgentsMgrUIFrame2.mainFrame,languageSet.getLanProperty("Number Format Error"),languageSet.getLanProperty("Warning"),2);
		}
		else if(20 == result){
			MyOptionPane.showMessageDialog(AgentsMgrUIFrame2.mainFrame,languageSet.getLanProperty("Multicast UDP Port Error"),languageSet.getLanProperty("Warning"),2);
		}
		else if(21 == result){
			MyOptionPane.showMessageDialog(AgentsMgrUIFrame2.mainFrame,languageSet.getLanProperty("In TS Bit Rate Error"),languageSet.getLanProperty("Warning"),2);
		}
	}
}
