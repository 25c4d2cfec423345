/*
 * Connects the EC5000 IP settings pane to its bean's producer. applyAction reads the pane fields
 * and picks the output or input send path by the bean's external board type. When its type
 * argument is 1, it also turns the returned code into a localized dialog. refreshAction asks the
 * producer to reload IP data for the same board type. setMulticastAction opens a multicast dialog
 * seeded from the bean's first IP output entry. Each method fetches the bean from the pane when
 * called rather than keeping it in a field.
 */
package cn.com.cysavo.netmgr.app.content.agent5000EC.contentui.listener;

import cn.com.cysavo.netmgr.app.content.agent.content.IpOutInfo;
import cn.com.cysavo.netmgr.app.content.agent.contentui.MulticastInfoPane;
import cn.com.cysavo.netmgr.app.content.agent5000EC.content.EC5000ChannelMapping;
import cn.com.cysavo.netmgr.app.content.agent5000EC.contentModel.EC5000ContentBeanProducer;
import cn.com.cysavo.netmgr.app.content.agent5000EC.contentModel.EC5000IpInfoBean;
import cn.com.cysavo.netmgr.app.content.agent5000EC.contentui.EC5000IpInfoPane;
import cn.com.cysavo.netmgr.app.content.tools.MyOptionPane;
import cn.com.cysavo.netmgr.app.content.tools.PropertySet;
import cn.com.cysavo.netmgr.tst.AgentsMgrUIFrame2;

import java.util.Vector;

import javax.swing.JOptionPane;

public class IpInfoHandle {
	private EC5000IpInfoPane pane = null;
	private PropertySet languageSet = null;

	public IpInfoHandle(EC5000IpInfoPane pane) {
		this.pane = pane;
		languageSet = PropertySet.getInstance();
	}

	/**
	 * Returns -1 when the bean is null or its board type is neither 1 nor 2. A type of 1 still
	 * calls setResult in that case, but -1 matches no branch there, so nothing is shown. Any other
	 * type returns the code without a dialog so the caller can handle it.
	 */
	public int applyAction(int type) {
		int result = -1;
		EC5000IpInfoBean bean = pane.getIpInfoBean();
		if (bean != null) {
			EC5000ContentBeanProducer producer = bean.getProducer();
			int externalBoardType = bean.getExternalBoardType();
			if (externalBoardType == 1) {
				result = sendIpOutInfo(producer);
			} else if (externalBoardType == 2) {
				result = sendIpInInfo(producer);
			}
		}
		if (type == 1) {
			setResult(result);
		}
		return result;
	}

	public void setMulticastAction() {
		EC5000IpInfoBean bean = pane.getIpInfoBean();
		int outChannelSetting = bean.getOutChannelSetting();
		int channel;
		String[] items;
		// Maps the out-channel setting to a channel index and a list of options. Setting 0 gives
		// channel 0 and setting 2 gives channel 1, each with two choices. Any other value, e.g. 1,
		// gives channel 2 and adds "Filter" as a third choice.
		switch (outChannelSetting) {
		case 0: {
			channel = 0;
			items = new String[] { "Off", "All Pass" };
			break;
		}
		case 2: {
			channel = 1;
			items = new String[] { "Off", "All Pass" };
			break;
		}
		default: {
			channel = 2;
			items = new String[] { "Off", "All Pass", "Filter" };
			break;
		}
		}
		EC5000ChannelMapping chnMapping = EC5000ChannelMapping.getInstance();
		// The label is built from the index plus the bean's board type and work mode. The shared
		// mapping instance is then set to that same work mode and board type.
		String source = chnMapping.getChannelString(channel, bean.getExternalBoardType(), bean.getWorkMode());
		chnMapping.setWorkMode(bean.getWorkMode());
		chnMapping.setExternalBoardType(bean.getExternalBoardType());
		Vector<IpOutInfo> ipOutInfos = bean.getIpOutInfos();
		// Only the first output entry is passed on; elementAt throws
		// ArrayIndexOutOfBoundsException when the vector is empty.
		IpOutInfo ipOutInfo = ipOutInfos.elementAt(0);
		// This local named pane shadows the field, so from here on pane means the multicast
		// dialog, not the IP info pane.
		MulticastInfoPane pane = new MulticastInfoPane(AgentsMgrUIFrame2.mainFrame, bean.getDeviceType(), source, items);
		pane.setIpOutUni_MultiDisposeIF(bean.getIpOutUni_MultiDisposeIF());
		pane.setIpOutInfo(ipOutInfo);
		pane.setVisible();
	}

	/**
	 * Taken when the board type is 1. It gathers the stream IP, mask, gateway and gateway MAC from
	 * the getters suffixed 1, plus protocol, TS packets per UDP, TTL and type of service. The
	 * producer's status code is returned unchanged.
	 */
	private int sendIpOutInfo(EC5000ContentBeanProducer producer) {
		String $streamIp = pane.getOutStreamIp1();
		String $streamSubnetMask = pane.getOutStreamSubnetMask1();
		String $streamGateWay = pane.getOutStreamGateway1();
		int $protocol = pane.getOutProtocol();
		int $tsPktsPerUdp = pane.getOutTsPktsPerUdp();
		String $timeToLive = pane.getOutTimeToLive();
		int $typeOfService = pane.getOutTypeOfService();
		String $gatewayMac = pane.getOutGatewayMac1();
		return producer.sendIpOutputInfo($streamIp, $streamSubnetMask, $streamGateWay, $protocol, $tsPktsPerUdp, $timeToLive, $typeOfService,
				$gatewayMac);
	}

	/**
	 * Taken when the board type is 2. It sends the pane's input multicast, stream address, mask,
	 * gateway, protocol, smoothing and TS bit rate values and returns the producer's code
	 * unchanged.
	 */
	private int sendIpInInfo(EC5000ContentBeanProducer producer) {
		String $multicastIp = pane.getInMulticastIp();
		String $multicastUp = pane.getInMulticastUp();
		String $streamIp = pane.getInStreamIp();
		int $protocol = pane.getInProtocol();
		String $streamSubnetMask = pane.getInStreamNetmask();
		int $outOutputSmoothing = pane.getInOutputSmoothing();
		String $streamGateWay = pane.getInStreamGateway();
		String $tsBitRate = pane.getInTsBitRate();
		return producer.sendIpInputInfo($multicastIp, $multicastUp, $streamIp, $protocol, $streamSubnetMask, $outOutputSmoothing, $streamGateWay, $tsBitRate);
	}

	public void refreshAction() {
		EC5000IpInfoBean bean = pane.getIpInfoBean();
		if (bean != null) {
			int externalBoardType = bean.getExternalBoardType();
			EC5000ContentBeanProducer producer = bean.getProducer();
			producer.refreshIpInfo(externalBoardType);
		}
	}

	/**
	 * Code 0 reports success and codes 1, 2 and 3 warn of null, number format and device dead
	 * errors. Codes 60, 61 and 70 warn of multicast UDP port, input bit rate range and output TTL
	 * errors. Any other code, including -1, shows nothing.
	 */
	private void setResult(final int result) {
		if (result == 0) {
			MyOptionPane.showMessageDialog(AgentsMgrUIFrame2.mainFrame, languageSet.getLanProperty("Submit Successfully"));
		} else if (3 == result) { // device dead
			MyOptionPane.showMessageDialog(AgentsMgrUIFrame2.mainFrame, languageSet.getLanProperty("Device Dead"), languageSet.getLanProperty("Warning"),
					JOptionPane.WARNING_MESSAGE);
		} else if (1 == result) { // null error
			MyOptionPane.showMessageDialog(AgentsMgrUIFrame2.mainFrame, languageSet.getLanProperty("Null Error"), languageSet.getLanProperty("Warning"),
					JOptionPane.WARNING_MESSAGE);
		} else if (2 == result) { // number format error
			MyOptionPane.showMessageDialog(AgentsMgrUIFrame2.mainFrame, languageSet.getLanProperty("Number Format Error"), languageSet.getLanProperty("Warning"),
					JOptionPane.WARNING_MESSAGE);
		} else if (60 == result) {
			MyOptionPane.showMessageDialog(AgentsMgrUIFrame2.mainFrame, languageSet.getLanProperty("Multicast UDP Port Error"), languageSet.getLanProperty("Warning"),
					JOptionPane.WARNING_MESSAGE);
		} else if (61 == result) {
			MyOptionPane.showMessageDialog(AgentsMgrUIFrame2.mainFrame, languageSet.getLanProperty("IP Input Bit Rate Range Error"), languageSet.getLanProperty("Warning"),
					JOptionPane.WARNING_MESSAGE);
		} else if (70 == result) {
			MyOptionPane.showMessageDialog(AgentsMgrUIFrame2.mainFrame, languageSet.getLanProperty("IP Output Time To Live Error"), languageSet.getLanProperty("Warning"),
					JOptionPane.WARNING_MESSAGE);
		}
	}

}
