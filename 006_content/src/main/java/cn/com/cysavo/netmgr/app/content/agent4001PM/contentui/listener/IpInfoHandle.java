/*
 * Handles user actions for a PM4001 IP settings pane by reading the pane's current field values
 * and passing them to the content bean producer held by the pane's IpInfoBean. Submitting picks
 * the output or input send path from the bean's external board type, and can turn the producer's
 * integer code into a localized success or warning dialog. Changing the output source and
 * refreshing go through the same producer. The multicast action opens a DVB or a multicast dialog
 * for the first IpOutInfo in the bean. Each action is skipped when the pane has no bean yet, and
 * submit then returns -1.
 */
package cn.com.cysavo.netmgr.app.content.agent4001PM.contentui.listener;

import cn.com.cysavo.netmgr.app.content.agent.content.IpOutDvbInfo;
import cn.com.cysavo.netmgr.app.content.agent.content.IpOutInfo;
import cn.com.cysavo.netmgr.app.content.agent.content.interfaces.IpOutUni_MultiDisposeIF;
import cn.com.cysavo.netmgr.app.content.agent.contentui.IpOutDvbInfoPane;
import cn.com.cysavo.netmgr.app.content.agent.contentui.MulticastInfoPane;
import cn.com.cysavo.netmgr.app.content.agent4001PM.content.PM4001ChannelMapping;
import cn.com.cysavo.netmgr.app.content.agent4001PM.contentModel.PM4001ContentBeanProducer;
import cn.com.cysavo.netmgr.app.content.agent4001PM.contentModel.PM4001IpInfoBean;
import cn.com.cysavo.netmgr.app.content.agent4001PM.contentui.PM4001IpInfoPane;
import cn.com.cysavo.netmgr.app.content.tools.MyOptionPane;
import cn.com.cysavo.netmgr.app.content.tools.PropertySet;
import cn.com.cysavo.netmgr.tst.AgentsMgrUIFrame2;

import java.util.Vector;

import javax.swing.JOptionPane;

/**
 * IP 业务监听器类(4000PM)
 */
public class IpInfoHandle {

	private PM4001IpInfoPane pane = null;
	/**
	 * Localized text lookup, taken once from the shared PropertySet instance and used only to
	 * build dialog messages.
	 */
	private PropertySet languageSet = null;
	
	public IpInfoHandle(PM4001IpInfoPane pane){
		this.pane = pane;
		languageSet = PropertySet.getInstance();
	}
	
	/**
	 * 改变IP 输出信息的源
	 */
	public void ipOutSourceChange(){
		int channel = pane.getOutIpSource();
		int curOutSource = pane.getCurOutSource();
		// The producer is asked for the new source's program info only when the selected source
		// differs from the one last recorded on the pane, so reselecting the same source sends
		// nothing. The pane's recorded source is updated only after the request.
		if(channel!=curOutSource){
			PM4001IpInfoBean bean = pane.getIpInfoBean();
			if(bean!=null){
				PM4001ContentBeanProducer producer = bean.getProducer();
				Vector<IpOutInfo> ipOutInfos = bean.getIpOutInfos();
				
				// Only the first IpOutInfo is used, and elementAt(0) throws
				// ArrayIndexOutOfBoundsException on an empty vector, so the bean must hold at
				// least one entry.
				IpOutInfo ipOutInfo = ipOutInfos.elementAt(0);
				producer.getOutIpInProgramInfos(channel, ipOutInfo);
				pane.setCurOutSource(channel);
			}
		}
	}
	
	public void setMulticastInfo() {
		PM4001IpInfoBean bean = pane.getIpInfoBean();
		if(bean!=null){
			IpOutUni_MultiDisposeIF multicastHandleIF = bean.getIpOutUni_MultiDisposeIF();

			int ipOutMode = pane.getOutIpMode();
			// Modes other than 0 and 1 open no dialog.
			if(ipOutMode==0){	// 当前为DVB 模式
				IpOutDvbInfoPane dvbInfoPane = new IpOutDvbInfoPane(AgentsMgrUIFrame2.mainFrame);
				dvbInfoPane.setIpOutUni_MultiDisposeIF(multicastHandleIF);
				Vector<IpOutInfo> ipOutInfos = bean.getIpOutInfos();
				IpOutInfo ipOutInfo = ipOutInfos.elementAt(0);
				
				IpOutDvbInfo ipOutDvbInfo = ipOutInfo.getDvbInfo();
				dvbInfoPane.setIpOutDvbInfo(ipOutDvbInfo);
				dvbInfoPane.setVisible();
			} else if(ipOutMode==1){ // 当前为Multicast模式
				int channel = pane.getOutIpSource();
				// The channel mapping turns the selected output source index into the device
				// channel string for the dialog, and the same mapping object is then handed to the
				// dialog.
				PM4001ChannelMapping chnMapping = new PM4001ChannelMapping();
				String source = chnMapping.getDeviceChannel(channel);
				MulticastInfoPane multicastInfoPane = new MulticastInfoPane(AgentsMgrUIFrame2.mainFrame, bean.getDeviceType(),
						source, new String[0]);
				multicastInfoPane.setChannelMapping(chnMapping);
				multicastInfoPane.setIpOutUni_MultiDisposeIF(multicastHandleIF);
				
				Vector<IpOutInfo> ipOutInfos = bean.getIpOutInfos();
				IpOutInfo ipOutInfo = ipOutInfos.elementAt(0);
				multicastInfoPane.setIpOutInfo(ipOutInfo);
				multicastInfoPane.setVisible();
			}
		}
	}
	
	/**
	 * 提交操作, type = 1 返回结果, type = 2 不返回结果
	 * @param type
	 */
	public int applyAction(int type){
		// -1 stays the result when there is no bean or when the board type is neither 1 nor 2.
		// setResult has no case for -1, so no dialog appears then.
		int result = -1 ;
		PM4001IpInfoBean bean = pane.getIpInfoBean();
		if(bean!=null){
			PM4001ContentBeanProducer producer = bean.getProducer();
			int externalBoardType = bean.getExternalBoardType();	// 标识外板
			if(externalBoardType==1){		// 外板输出
				result = sendIpOutputInfo4Single(producer);
			} else if(externalBoardType==2){ // 外板输入
				result = sendIpInputInfo4Single(producer);
			}
		}
		// Only type 1 shows a dialog. Any other type just returns the producer's code to the
		// caller.
		if(type==1){
			setResult(result);
		}
		return result;
	}
	
	/**
	 * 刷新操作
	 */
	public void refreshAction(){
		PM4001IpInfoBean bean = pane.getIpInfoBean();
		if(bean!=null){
			int externalBoardType = bean.getExternalBoardType();
			PM4001ContentBeanProducer producer = bean.getProducer();
			producer.refreshIpInfo(externalBoardType);
		}
	}
	
	/**
	 * 发送IP 输出信息给单板
	 * @return
	 */
	private int sendIpOutputInfo4Single(PM4001ContentBeanProducer producer){
		// 获取IP 输出源
		int ipSource = pane.getOutIpSource();
		String streamIp = pane.getOutStreamIp1();
		
		int tsPktsPerUdp = pane.getOutTsPktsPerUdp();
		String streamSubnetMask = pane.getOutStreamSubnetMask1();
		
		int protocol = pane.getOutProtocol();
		String streamGateway = pane.getOutStreamGateway1();
		
		// Time to live is passed as unparsed text, so any check on it is left to the producer.
		// setResult maps code 31 to the time to live warning.
		String timeToLive = pane.getOutTimeToLive();
		int typeOfService = pane.getOutTypeOfService();
		
		String gatewayMac = pane.getOutGatewayMac1();
		int outIpMode = pane.getOutIpMode();
		// All ten pane values go out in one call, and the returned int is the status code that
		// applyAction may pass to setResult.
		return producer.sendIpOutputInfo4Single(ipSource, streamIp, tsPktsPerUdp,
				streamSubnetMask, protocol, streamGateway, timeToLive, typeOfService, gatewayMac, outIpMode);
	}
	
	/**
	 * 发送IP 输入信息给单板
	 * @return
	 */
	private int sendIpInputInfo4Single(PM4001ContentBeanProducer producer){
		String multicastIp = pane.getInMulticastIp();
		String multicastUp = pane.getInMulticastUp();

		String streamIp = pane.getInStreamIp();
		int protocol = pane.getInProtocol();

		String streamNetmask = pane.getInStreamNetmask();
		int outputSmoothing = pane.getInOutputSmoothing();

		String streamGateway = pane.getInStreamGateway();
		String tsBitRate = pane.getInTsBitRate();
		
		// Addresses and bit rate stay as text for the producer to check. setResult maps codes 21
		// and 22 to the multicast UDP port and TS bit rate warnings.
		return producer.sendIpInputInfo4Single(multicastIp, multicastUp,streamIp,protocol,
				streamNetmask, outputSmoothing, streamGateway, tsBitRate);
	}
	
	/**
	 * 设置提交后返回的结果 
	 */
	private void setResult(int result){
		// Code 0 shows success, 1 and 2 show the null and number format warnings, and 21, 22 and
		// 31 show field warnings. Any other code, including -1, shows nothing.
		switch(result){
		case 0 :
			MyOptionPane.showMessageDialog(AgentsMgrUIFrame2.mainFrame, languageSet.getLanProperty("Submit Successfully"));
			break;
		case 1 : {
			MyOptionPane.showMessageDialog(AgentsMgrUIFrame2.mainFrame, languageSet.getLanProperty("Null Error"), 
					languageSet.getLanProperty("Warning"), JOptionPane.WARNING_MESSAGE);	
			break;
		}
		case 2 :
			MyOptionPane.showMessageDialog(AgentsMgrUIFrame2.mainFrame, languageSet.getLanProperty("Number Format Error"), 
					languageSet.getLanProperty("Warning"), JOptionPane.WARNING_MESSAGE);	
			break;
		case 21 : {
			MyOptionPane.showMessageDialog(AgentsMgrUIFrame2.mainFrame, languageSet.getLanProperty("Multicast UDP Port Error"), 
					languageSet.getLanProperty("Warning"), JOptionPane.WARNING_MESSAGE);	
			break;
		}
		case 22 : {
			MyOptionPane.showMessageDialog(AgentsMgrUIFrame2.mainFrame, languageSet.getLanProperty("In TS Bit Rate Error"), 
					languageSet.getLanProperty("Warning"), JOptionPane.WARNING_MESSAGE);	
			break;
		}
		case 31 : {
			MyOptionPane.showMessageDialog(AgentsMgrUIFrame2.mainFrame, languageSet.getLanProperty("IP Output Time To Live Error"), 
					languageSet.getLanProperty("Warning"), JOptionPane.WARNING_MESSAGE);	
			break;
		}
		}
	}
}
