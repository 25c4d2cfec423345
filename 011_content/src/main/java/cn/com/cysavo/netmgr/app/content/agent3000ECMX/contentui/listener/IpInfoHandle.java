/*
 * Submits the TS over IP output settings of a 3000ECMX IP pane through the bean's producer and
 * reports the result code. It also opens the multicast dialog for the IP output. Submit and
 * refresh do nothing when the pane has no bean, while the multicast action expects the pane to
 * hold one.
 */
package cn.com.cysavo.netmgr.app.content.agent3000ECMX.contentui.listener;

import cn.com.cysavo.netmgr.app.content.agent.content.IpOutInfo;
import cn.com.cysavo.netmgr.app.content.agent.contentui.MulticastInfoPane;
import cn.com.cysavo.netmgr.app.content.agent3000ECMX.content.ECMX3000ChannelMapping;
import cn.com.cysavo.netmgr.app.content.agent3000ECMX.contentModel.ECMX3000ContentBeanProducer;
import cn.com.cysavo.netmgr.app.content.agent3000ECMX.contentModel.ECMX3000IpMoreInfoBean;
import cn.com.cysavo.netmgr.app.content.agent3000ECMX.contentui.ECMX3000IpInfoPane;
import cn.com.cysavo.netmgr.app.content.tools.MyOptionPane;
import cn.com.cysavo.netmgr.app.content.tools.PropertySet;
import cn.com.cysavo.netmgr.tst.AgentsMgrUIFrame2;

import java.util.Vector;

public class IpInfoHandle {
	
	private ECMX3000IpInfoPane pane = null;
	
	private PropertySet languageSet = null;
	
	public IpInfoHandle(ECMX3000IpInfoPane pane) {
		this.pane = pane;
		this.languageSet = PropertySet.getInstance();
	}
	
	/**
	 * Returns the producer's code, or -1 with no dialog when there is no bean. Only type 1 shows
	 * the outcome.
	 */
	public int applyAction(int type) {
		int result = -1;
		ECMX3000IpMoreInfoBean ipInfoBean = this.pane.getIpInfoBean();
		if (ipInfoBean != null) {
			ECMX3000ContentBeanProducer producer = ipInfoBean.getProducer();
			// Addresses, the gateway MAC and the TTL are sent as text, so format problems come
			// back as codes, such as 51 for the TTL.
			String streamIp = this.pane.getOutStreamIp1();
			String streamSubnetMask = this.pane.getOutStreamSubnetMask1();
			String streamGateway = this.pane.getOutStreamGateway1();
			int protocol = this.pane.getOutProtocol();
			int tsPktsPerUdp = this.pane.getOutTsPktsPerUdp();
			String timeToLive = this.pane.getOutTimeToLive();
			int typeOfService = this.pane.getOutTypeOfService();
			String gatewayMac = this.pane.getOutGatewayMac1();
			result = producer.sendIpOutInfo(streamIp,
					streamSubnetMask, 
					streamGateway, protocol,
					tsPktsPerUdp, timeToLive, typeOfService,gatewayMac);
			if (type == 1) {
				setResult(result);
			}
		}
		return result;
	}
	
	/**
	 * Requires the pane to hold a bean. Looks up the bean's IP output entry with id 1001 and shows
	 * it in a MulticastInfoPane, together with the device type, the name of mapped channel 2 as
	 * the source and three mode labels. Changes are handled by the bean's IpOutUni_MultiDisposeIF.
	 */
	public void setMulticastAction() {
		ECMX3000IpMoreInfoBean ipInfoBean = this.pane.getIpInfoBean();
		Vector<IpOutInfo> ipOutInfos = ipInfoBean.getIpOutInfos();
		IpOutInfo ipOutInfo = this.pane.getIpOutInfoBy(ipOutInfos, 1001);
		ECMX3000ChannelMapping channelMapping = ECMX3000ChannelMapping.getInstance();
		String source = channelMapping.getChannelString(2);
		String[] items = new String[3];
		items[0] = "Off";
		items[1] = "All Pass";
		items[2] = "Filter";
		MulticastInfoPane multicastInfoPane = new MulticastInfoPane(
														AgentsMgrUIFrame2.mainFrame,
											ipInfoBean.getDeviceType(),
										source,
										items);
		multicastInfoPane.setIpOutUni_MultiDisposeIF(
										ipInfoBean.getIpOutUni_MultiDisposeIF());
		multicastInfoPane.setIpOutInfo(ipOutInfo);
		multicastInfoPane.setVisible();		
	}
	
	public void refreshAction() {
		ECMX3000IpMoreInfoBean ipInfoBean = this.pane.getIpInfoBean();
		if (ipInfoBean != null) {
			ECMX3000ContentBeanProducer producer = ipInfoBean.getProducer();
			producer.refreshIpInfo();
		}
	}
	
	/**
	 * Code 0 means success, 1 a null value, 2 a number format error and 51 a TTL error. Any other
	 * code shows nothing.
	 */
	private void setResult(int result) {
		if (result == 0) {
			MyOptionPane.showMessageDialog(AgentsMgrUIFrame2.mainFrame,
					languageSet.getLanProperty("Submit Successfully"));
		} else if (1 == result) {
			MyOptionPane.showMessageDialog(AgentsMgrUIFrame2.mainFrame,
					languageSet.getLanProperty("Null Error"),
					languageSet.getLanProperty("Warning"),
					2);
		} else if (2 == result) {
			MyOptionPane.showMessageDialog(AgentsMgrUIFrame2.mainFrame,
					languageSet.getLanProperty("Number Format Error"),
					languageSet.getLanProperty("Warning"),
					2);
		} else if (51 == result) {
			MyOptionPane.showMessageDialog(AgentsMgrUIFrame2.mainFrame,
					languageSet.getLanProperty("IP Output Time To Live Error"),
					languageSet.getLanProperty("Warning"),
					2);
		}
	}

}
