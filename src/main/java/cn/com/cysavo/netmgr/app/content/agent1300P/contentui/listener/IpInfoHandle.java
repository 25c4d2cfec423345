/*
 * Handles the TS over IP pane: changing the output source, sending the output IP settings, opening
 * the unicast DVB or multicast dialog, and refreshing by external board type. Each action takes
 * the pane's bean and uses its producer, and only the first IP output info, at index 0, is read.
 * applyAction reports the producer's code, and setResult turns the known codes into message
 * dialogs.
 */
package cn.com.cysavo.netmgr.app.content.agent1300P.contentui.listener;

import cn.com.cysavo.netmgr.app.content.agent.content.IpOutDvbInfo;
import cn.com.cysavo.netmgr.app.content.agent.content.IpOutInfo;
import cn.com.cysavo.netmgr.app.content.agent.contentui.IpOutDvbInfoPane;
import cn.com.cysavo.netmgr.app.content.agent.contentui.MulticastInfoPane;
import cn.com.cysavo.netmgr.app.content.agent1300P.content.P1300ChannelMapping;
import cn.com.cysavo.netmgr.app.content.agent1300P.contentModel.P1300ContentBeanProducer;
import cn.com.cysavo.netmgr.app.content.agent1300P.contentModel.P1300IpInfoBean;
import cn.com.cysavo.netmgr.app.content.agent1300P.contentui.P1300IpInfoPane;
import cn.com.cysavo.netmgr.app.content.tools.MyOptionPane;
import cn.com.cysavo.netmgr.app.content.tools.PropertySet;
import cn.com.cysavo.netmgr.tst.AgentsMgrUIFrame2;

import java.util.Vector;

public class IpInfoHandle {
	
	private P1300IpInfoPane pane = null;
	private PropertySet languageSet = null;
	
	public IpInfoHandle(P1300IpInfoPane pane) {
		super();
		this.pane = pane;
		languageSet = PropertySet.getInstance();
	}
	
	/**
	 * 点击Source时，只更新out，in只在刷新按钮去刷
	 */
	public void ipOutSourceChanged(){
		// Works like the CI source change, but it also passes the first IP output info as the
		// starting info. The recorded source changes only when a bean exists.
		int source = pane.getOutIpSource();
		int oldSource = pane.getCurOutSource();
		if(source != oldSource){
			P1300IpInfoBean infoBean = pane.getIpInfoBean();
			if(infoBean != null){
				IpOutInfo startInfo = infoBean.getIpOutInfos().elementAt(0);
				P1300ContentBeanProducer producer = infoBean.getProducer();
				producer.getOutIpInProgramInfos(source, startInfo);
				pane.setCurOutSource(source);
			}
		}
	}
	
	/**
	 * 
	 * @param operate 1：点击按钮操作，提示；2：染色操作
	 * @return result code of the send, -1 if nothing was sent
	 */
	public int applyAction(int operate){
		int result = -1;
		P1300IpInfoBean ipInfoBean = pane.getIpInfoBean();
		if(ipInfoBean != null){
			P1300ContentBeanProducer producer = ipInfoBean.getProducer();
			// When the pane is hidden nothing is sent and the result stays -1. With operate 1,
			// setResult then shows no dialog, because -1 matches none of its codes.
			if(pane.isVisible()){
				int  outSource = pane.getOutIpSource();
				String outIp = pane.getOutStreamIp1();
				int outTsPktsPerUdp = pane.getOutTppu();
				String outSubnetMask = pane.getOutStreamNetmask1();
				int outProtocol = pane.getOutProtocol();
				String outGateway = pane.getOutStreamGateway1();
				String outTimeToLive = pane.getOutTtl();
				int outTypeOfService = pane.getOutTos();
				int outIpMode = pane.getOutIpMode();
				String outGatewayMac = pane.getOutGatewayMac1();
				// The argument order differs from the order the values are read in: the gateway
				// MAC comes before the IP mode.
				result = producer.sendIpOutputInfo4Single(outSource, outIp, outTsPktsPerUdp, 
						outSubnetMask, outProtocol, outGateway, outTimeToLive, outTypeOfService,
						outGatewayMac, outIpMode);
			}
			
			if(operate == 1){
				setResult(result);
			}
		}
		return result;
	}
	
	public void setMulticastAction(){
		// Unlike the other actions, this one does not check the bean for null. Mode 0 opens the
		// DVB dialog on the first output's DVB info; any other mode opens the multicast dialog
		// titled with the channel name of the selected source.
		P1300IpInfoBean ipInfoBean = pane.getIpInfoBean();
		int outMode = pane.getOutIpMode();
		if(outMode == 0){
			IpOutInfo outInfo = ipInfoBean.
					getIpOutInfos().get(0);
			IpOutDvbInfo dvbInfo = outInfo.getDvbInfo();
			
			IpOutDvbInfoPane dvbInfoPane = new IpOutDvbInfoPane(AgentsMgrUIFrame2.mainFrame);
			dvbInfoPane.setIpOutUni_MultiDisposeIF(ipInfoBean.getIpOutUni_MultiDisposeIF());
			dvbInfoPane.setIpOutDvbInfo(dvbInfo);
			dvbInfoPane.setVisible();
		}else{
			P1300ChannelMapping chnMapping = P1300ChannelMapping.getInstance();
			String source = chnMapping.getChannelString(pane.getOutIpSource());
			MulticastInfoPane mPane = new MulticastInfoPane(AgentsMgrUIFrame2.mainFrame, 
					ipInfoBean.getDeviceType(), source, new String[0]);
			mPane.setChannelMapping(chnMapping);
			mPane.setIpOutUni_MultiDisposeIF(ipInfoBean.getIpOutUni_MultiDisposeIF());
			Vector<IpOutInfo> ipOutInfos = ipInfoBean.getIpOutInfos();
			IpOutInfo ipOutInfo = ipOutInfos.elementAt(0);
			mPane.setIpOutIptvInfo(ipOutInfo.getIptvInfo());
			mPane.setVisible();
		}
	}
	
	public void refreshAction(){
		P1300IpInfoBean infoBean = pane.getIpInfoBean();
		if(infoBean != null){
			// The refresh scope comes from the bean's external board type, the same value that
			// decides whether the tab is shown.
			int externalboardtype = infoBean.getExternalBoardType();
			P1300ContentBeanProducer producer = infoBean.getProducer();
			producer.refreshIpInfos(externalboardtype);
		}
	}
	
	/**
	 * Codes 0, 1, 2, 3, 20 and 21 each map to one message; any other code, such as the -1 from an
	 * unsent apply, shows nothing.
	 */
	private void setResult(int result){
		if(result == 0){
			MyOptionPane.showMessageDialog(AgentsMgrUIFrame2.mainFrame,
					languageSet.getLanProperty("Submit Successfully"));
		}else if(1 == result){
			MyOptionPane.showMessageDialog(AgentsMgrUIFrame2.mainFrame,
					languageSet.getLanProperty("Null Error"), 
					languageSet.getLanProperty("Warning"), 2);
		}else if(2 == result){
			MyOptionPane.showMessageDialog(AgentsMgrUIFrame2.mainFrame,
					languageSet.getLanProperty("Number Format Error"), 
					languageSet.getLanProperty("Warning"), 2);
		}else if(20 == result){
			MyOptionPane.showMessageDialog(AgentsMgrUIFrame2.mainFrame,
					languageSet.getLanProperty("Multicast UDP Port Error"), 
					languageSet.getLanProperty("Warning"), 2);
		}else if(21 == result){
			MyOptionPane.showMessageDialog(AgentsMgrUIFrame2.mainFrame,
					languageSet.getLanProperty("In TS Bit Rate Error"),
					languageSet.getLanProperty("Warning"), 2);
		}else if(3 == result){//设备没有上线的
			MyOptionPane.showMessageDialog(AgentsMgrUIFrame2.mainFrame, "Device offline",
					languageSet.getLanProperty("Warning"), 2);
		}

	}

}
