/*
 * Links the P4001 IP settings pane to the bean producer behind it. It reads what the user entered
 * in the pane or its dual-output sub-panes, hands those values to the producer to send or refresh,
 * and opens unicast/multicast dialogs for the current output. applyAction picks a send path by
 * decoding the bean's external board type into three bit fields: the low byte, bits 8-11 and bit
 * 16. It then turns the producer's integer result into a localized message dialog. The
 * source-change handlers compare the selected source with a current source cached on the pane.
 * They ask the producer for program info only when the two differ, and then update the cache.
 */
package cn.com.cysavo.netmgr.app.content.agent4001P.contentui.listener;

import cn.com.cysavo.netmgr.app.content.agent.content.IpOutDvbInfo;
import cn.com.cysavo.netmgr.app.content.agent.content.IpOutInfo;
import cn.com.cysavo.netmgr.app.content.agent.contentui.IpDualOutDifferPane;
import cn.com.cysavo.netmgr.app.content.agent.contentui.IpDualOutDvbModePane;
import cn.com.cysavo.netmgr.app.content.agent.contentui.IpDualOutIptvModePane;
import cn.com.cysavo.netmgr.app.content.agent.contentui.IpOutDvbInfoPane;
import cn.com.cysavo.netmgr.app.content.agent.contentui.MulticastInfoPane;
import cn.com.cysavo.netmgr.app.content.agent4001P.content.P4001ChannelMapping;
import cn.com.cysavo.netmgr.app.content.agent4001P.contentModel.P4001ContentBeanProducer;
import cn.com.cysavo.netmgr.app.content.agent4001P.contentModel.P4001IpInfoBean;
import cn.com.cysavo.netmgr.app.content.agent4001P.contentui.P4001IpInfoPane;
import cn.com.cysavo.netmgr.app.content.tools.MyOptionPane;
import cn.com.cysavo.netmgr.app.content.tools.PropertySet;
import cn.com.cysavo.netmgr.tst.AgentsMgrUIFrame2;

import java.util.Map;
import java.util.Vector;

import javax.swing.JOptionPane;

public class IpInfoHandle {
	/**
	 * Only source of user input and of the bean; every handler reads through it.
	 */
	private P4001IpInfoPane pane = null;
	/**
	 * Localized text lookup used only by setResult to build dialog messages.
	 */
	private PropertySet languageSet = null;

	public IpInfoHandle(P4001IpInfoPane pane) {
		this.pane = pane;
		// Taken from the PropertySet singleton, not passed in, so every handler instance shares
		// the same language table.
		this.languageSet = PropertySet.getInstance();
	}

	/**
	 * If the bean is null, the cached source is left unchanged, so the next call with the same
	 * selection tries the request again instead of treating it as done.
	 */
	public void ipOutSourceChange() {
		int channel = pane.getOutIpSource();
		int curOutSource = pane.getCurOutSource();
		if (channel != curOutSource) {
			P4001IpInfoBean bean = pane.getIpInfoBean();
			if (bean != null) {
				P4001ContentBeanProducer producer = bean.getProducer();
				producer.getOutIpInProgramInfos(channel);
				// The new source is recorded only after the request is made, so repeated events
				// with an unchanged selection do not request the same program info again.
				pane.setCurOutSource(channel);
			}
		}
	}
	
	/**
	 * Same compare-then-request flow as ipOutSourceChange, but the selection and cache live on the
	 * dual-differ IPTV sub-pane. The sub-panes are fetched before the bean null check, so they
	 * must exist even when no bean is loaded.
	 */
	public void ipDualOutIptvSourceChange() {
		// 更新信息
		IpDualOutDifferPane ipDualOutDifferPane = pane.getIpDualOutDifferPane();
		IpDualOutIptvModePane ipDualOutIptvModePane = ipDualOutDifferPane.getIpDualOutIptvModePane();
		int ipOutSource = ipDualOutIptvModePane.getOutIpSource();
		int curIpOutSource = ipDualOutIptvModePane.getCurOutSource();
		if (ipOutSource != curIpOutSource) {
			P4001IpInfoBean bean = pane.getIpInfoBean();
			if (bean != null) {
				P4001ContentBeanProducer producer = bean.getProducer();
				producer.getOutIpInProgramInfos(ipOutSource);
				ipDualOutIptvModePane.setCurOutSource(ipOutSource);
			}
		}
	}

	/**
	 * Builds the source map from the pane and passes it, with the bean's IP output list, to the
	 * differ pane for the DVB-mode layout; nothing is shown while no bean is loaded.
	 */
	public void displayIpDualOutDvbModeInfos() {
		P4001IpInfoBean bean = pane.getIpInfoBean();
		if (bean != null) {
			Vector<IpOutInfo> ipOutInfos = bean.getIpOutInfos();
			Map<String, String> sourcesMap = pane.fillIpOutSource4DualDiffer();
			IpDualOutDifferPane ipDualOutDifferPane = pane.getIpDualOutDifferPane();
			ipDualOutDifferPane.displayIpDualOutDvbModeInfos(ipOutInfos, sourcesMap);
		}
	}

	/**
	 * Same as the DVB variant but fills the IPTV-mode layout of the differ pane.
	 */
	public void displayIpDualOutIptvModeInfos() {
		P4001IpInfoBean bean = pane.getIpInfoBean();
		if (bean != null) {
			Vector<IpOutInfo> ipOutInfos = bean.getIpOutInfos();
			Map<String, String> sourcesMap = pane.fillIpOutSource4DualDiffer();
			IpDualOutDifferPane ipDualOutDifferPane = pane.getIpDualOutDifferPane();
			ipDualOutDifferPane.displayIpDualOutIptvModeInfos(ipOutInfos, sourcesMap);
		}
	}
	
	/**
	 * Output mode 0 opens the DVB info dialog and mode 1 opens the multicast dialog; any other
	 * mode does nothing. Both branches edit the first entry of the bean's IP output list, so that
	 * list must hold at least one element or elementAt(0) throws.
	 */
	public void setMulticastAction() {
		P4001IpInfoBean bean = pane.getIpInfoBean();
		if (bean != null) {
			int ipOutMode = pane.getOutIpMode();
			// 0: DVB mode
			if (ipOutMode == 0) {
				IpOutDvbInfoPane dvbInfoPane = new IpOutDvbInfoPane(AgentsMgrUIFrame2.mainFrame);
				dvbInfoPane.setIpOutUni_MultiDisposeIF(bean.getIpOutUni_MultiDisposeIF());
				Vector<IpOutInfo> ipOutInfos = bean.getIpOutInfos();
				IpOutInfo ipOutInfo = ipOutInfos.elementAt(0);
				IpOutDvbInfo ipOutDvbInfo = ipOutInfo.getDvbInfo();
				dvbInfoPane.setIpOutDvbInfo(ipOutDvbInfo);
				dvbInfoPane.setVisible();
			}
			// 1: IPTV mode
			else if (ipOutMode == 1) {
				// The mapping is a shared singleton, so its input type is set from this bean
				// first, making the device-channel lookup below use this bean's input type.
				P4001ChannelMapping chnMapping = P4001ChannelMapping.getInstance();
				chnMapping.setInputType(bean.getInputType());
				int curOutSource = pane.getOutIpSource();
				// 获取当前源的输入通道（如“ASI 1-1 ”）
				String source = chnMapping.getDeviceChannel(curOutSource);
				// The dialog gets the device type, the resolved input channel text and an empty
				// string array as its last argument.
				MulticastInfoPane multicastInfoPane = new MulticastInfoPane(AgentsMgrUIFrame2.mainFrame, bean.getDeviceType(), source, new String[0]);
				multicastInfoPane.setChannelMapping(chnMapping);
				multicastInfoPane.setIpOutUni_MultiDisposeIF(bean.getIpOutUni_MultiDisposeIF());
				Vector<IpOutInfo> ipOutInfos = bean.getIpOutInfos();
				IpOutInfo ipOutInfo = ipOutInfos.elementAt(0);
				multicastInfoPane.setIpOutInfo(ipOutInfo);
				multicastInfoPane.setVisible();
			}
		}
	}
	
	/**
	 * Opens the same multicast dialog as the IPTV branch of setMulticastAction, but takes the
	 * source from the dual-differ IPTV sub-pane and does not check any output mode first.
	 */
	public void setIpDualOutStreamCastAction() {
		P4001IpInfoBean bean = pane.getIpInfoBean();
		if (bean != null) {
			// 更新信息
			IpDualOutDifferPane ipDualOutDifferPane = pane.getIpDualOutDifferPane();
			IpDualOutIptvModePane ipDualOutIptvModePane = ipDualOutDifferPane.getIpDualOutIptvModePane();
			int ipOutSource = ipDualOutIptvModePane.getOutIpSource();
			P4001ChannelMapping chnMapping = P4001ChannelMapping.getInstance();
			chnMapping.setInputType(bean.getInputType());
			// 获取当前源的输入通道（如“ASI 1-1 ”）
			String source = chnMapping.getDeviceChannel(ipOutSource);
			MulticastInfoPane multicastInfoPane = new MulticastInfoPane(AgentsMgrUIFrame2.mainFrame, bean.getDeviceType(), source, new String[0]);
			multicastInfoPane.setChannelMapping(chnMapping);
			multicastInfoPane.setIpOutUni_MultiDisposeIF(bean.getIpOutUni_MultiDisposeIF());
			Vector<IpOutInfo> ipOutInfos = bean.getIpOutInfos();
			IpOutInfo ipOutInfo = ipOutInfos.elementAt(0);
			multicastInfoPane.setIpOutInfo(ipOutInfo);
			multicastInfoPane.setVisible();
		}
	}
	
	/**
	 * Returns the producer's result code, or -1 when there is no bean or the decoded board does
	 * not match a supported path. For example, board type 0x10205 decodes to flag 5, define flag 1
	 * and port type 2, which leads to sendIpDualOutputInfo. Board type 0x00205 has define flag 0,
	 * so nothing is sent and the result stays -1.
	 */
	public int applyAction(int type) {
		int result = -1;
		P4001IpInfoBean bean = pane.getIpInfoBean();
		if (bean != null) {
			P4001ContentBeanProducer producer = bean.getProducer();
			int externalBoardTypeFlag = getExternalBoardTypeFlag(bean);
			int defineTypeFlag = getExternalBoardDefineTypeFlag(bean);
			switch (externalBoardTypeFlag) {
			case 1: // IP output board
				result = sendIpOutputInfo4Single(producer);
				break;
			case 2: // IP input board
				result = sendIpInputInfo4Single(producer);
				break;
			case 5: // IP input/output board
				// Combined input/output boards are sent only when bit 16 is set; port types other
				// than 0 and 2 send nothing.
				if (defineTypeFlag == 1) {
					int ipOutPortType = getIpOutPortType(bean);
					switch (ipOutPortType) {
					case 0: // dual output
						result = sendIpOutputInfo4Dual(producer);
						break;
					case 2: // dual differ output
						result = sendIpDualOutputInfo(producer);
						break;
					default:
						break;
					}
				}
				break;
			default:
				break;
			}
			// With type 2 a successful result of 0 shows no dialog and only failures are reported.
			// Type 1 reports every result. Any other type shows nothing.
			if (type == 2 && result != 0) {
				setResult(result);
			}
			else if (type == 1) {
				setResult(result);
			}
		}
		return result;
	}

	/**
	 * The raw external board type is passed to the producer undecoded, unlike applyAction, which
	 * splits it into fields first.
	 */
	public void refreshAction() {
		P4001IpInfoBean bean = pane.getIpInfoBean();
		if (bean != null) {
			int externalBoardType = bean.getExternalBoardType();
			P4001ContentBeanProducer producer = bean.getProducer();
			producer.refreshIpInfo(externalBoardType);
		}
	}

	/**
	 * Collects the single-output fields, including only the first stream IP, mask, gateway and
	 * MAC, from the main pane. It returns whatever code the producer's send gives back.
	 */
	private int sendIpOutputInfo4Single(P4001ContentBeanProducer producer) {
		int ipSource = pane.getOutIpSource();
		String streamIp = pane.getOutStreamIp1();
		int tppu = pane.getOutTsPktsPerUdp();
		String streamNetmask = pane.getOutStreamSubnetMask1();
		int protocol = pane.getOutProtocol();
		String streamGateway = pane.getOutStreamGateway1();
		String ttl = pane.getOutTimeToLive();
		int tos = pane.getOutTypeOfService();
		String gatewayMac = pane.getOutGatewayMac1();
		int outIpMode = pane.getOutIpMode();
		return producer.sendIpOutputInfo4Single(ipSource, streamIp, tppu, 
				streamNetmask, protocol, streamGateway, ttl, 
				tos, gatewayMac, outIpMode);
	}

	/**
	 * Collects the input-board fields from the main pane. Bit rate and the multicast values are
	 * passed as the strings the pane returns, and the producer does any checking.
	 */
	private int sendIpInputInfo4Single(P4001ContentBeanProducer producer) {
		String multicastIp = pane.getInMulticastIp();
		String multicastUp = pane.getInMulticastUp();
		String streamIp = pane.getInStreamIp();
		int protocol = pane.getInProtocol();
		String streamNetmask = pane.getInStreamNetmask();
		int outputSmoothing = pane.getInOutputSmoothing();
		String streamGateway = pane.getInStreamGateway();
		String tsBitRate = pane.getInTsBitRate();
		return producer.sendIpInputInfo4Single(multicastIp, multicastUp, streamIp, protocol, 
				streamNetmask, outputSmoothing, streamGateway, tsBitRate);
	}
	
	/**
	 * Sends both streams' IP, mask, gateway and MAC values together with one shared source,
	 * protocol, packet count, TTL, TOS and mode taken from the main pane.
	 */
	private int sendIpOutputInfo4Dual(P4001ContentBeanProducer producer) {
		String streamIp1 = pane.getOutStreamIp1();
		String streamIp2 = pane.getOutStreamIp2();
		String streamSubnetMask1 = pane.getOutStreamSubnetMask1();
		String streamSubnetMask2 = pane.getOutStreamSubnetMask2();
		String streamGateway1 = pane.getOutStreamGateway1();
		String streamGateway2 = pane.getOutStreamGateway2();
		String gatewayMac1 = pane.getOutGatewayMac1();
		String gatewayMac2 = pane.getOutGatewayMac2();
		int ipOutSource = pane.getOutIpSource();
		int protocol = pane.getOutProtocol();
		int tppu = pane.getOutTsPktsPerUdp();
		String ttl = pane.getOutTimeToLive();
		int tos = pane.getOutTypeOfService();
		int ipOutMode = pane.getOutIpMode();
		return producer.sendIpOutputInfo4Dual(streamIp1, streamIp2, streamSubnetMask1, streamSubnetMask2, 
				streamGateway1, streamGateway2, gatewayMac1, gatewayMac2, ipOutSource, protocol, 
				tppu, ttl, tos, ipOutMode);
	}
	
	/**
	 * The differ pane's own mode chooses the path: 0 for DVB, 1 for IPTV. Any other value returns
	 * -1, which setResult does not display.
	 */
	private int sendIpDualOutputInfo(P4001ContentBeanProducer producer) {
		int result = -1;
		IpDualOutDifferPane ipDualOutDifferPane = pane.getIpDualOutDifferPane();
		int ipOutMode = ipDualOutDifferPane.getIpOutMode();
		switch (ipOutMode) {
		case 0: // DVB mode
			result = sendIpDualDvbOutputInfo(producer, ipDualOutDifferPane);
			break;
		case 1: // IPTV mode
			result = sendIpDualIptvOutputInfo(producer, ipDualOutDifferPane);
			break;
		default:
			break;
		}
		return result;
	}
	
	/**
	 * The mode is read again from the differ pane; on this path it is the same value, 0, that
	 * selected it in sendIpDualOutputInfo. It is passed to the producer with the stream fields.
	 */
	private int sendIpDualDvbOutputInfo(P4001ContentBeanProducer producer, IpDualOutDifferPane ipDualOutDifferPane) {
		// 工作模式
		int ipOutMode = ipDualOutDifferPane.getIpOutMode();
		
		IpDualOutDvbModePane ipDualOutDvbModePane = ipDualOutDifferPane.getIpDualOutDvbModePane();
		// IP输出信息
		String streamIp1 = ipDualOutDvbModePane.getOutStreamIp1();
		String streamIp2 = ipDualOutDvbModePane.getOutStreamIp2();
		String streamSubnetMask1 = ipDualOutDvbModePane.getOutStreamSubnetMask1();
		String streamSubnetMask2 = ipDualOutDvbModePane.getOutStreamSubnetMask2();
		String streamGateway1 = ipDualOutDvbModePane.getOutStreamGateway1();
		String streamGateway2 = ipDualOutDvbModePane.getOutStreamGateway2();
		String gatewayMac1 = ipDualOutDvbModePane.getOutGatewayMac1();
		String gatewayMac2 = ipDualOutDvbModePane.getOutGatewayMac2();
		// DVB IP输出信息
		int dvbEnable1 = ipDualOutDvbModePane.getIpDualOutDvbEnable(0);// 第一个Output选择
		String dvbUniMulticastIp1 = ipDualOutDvbModePane.getIpDualOutDvbUniMulticastIp(0);// 第一个输出的单播/组播Ip
		String dvbUniMulticastUdpPort1 = ipDualOutDvbModePane.getIpDualOutDvbUniMulticastUdpPort(0);// 第一个输出的单播/组播端口
		String dvbTargetMac1 = ipDualOutDvbModePane.getIpDualOutDvbTargetMac(0);// 第一个输出的目的地址
		
		int dvbEnable2 = ipDualOutDvbModePane.getIpDualOutDvbEnable(1);// 第二个Output选择
		String dvbUniMulticastIp2 = ipDualOutDvbModePane.getIpDualOutDvbUniMulticastIp(1);// 第二个输出的单播/组播Ip
		String dvbUniMulticastUdpPort2 = ipDualOutDvbModePane.getIpDualOutDvbUniMulticastUdpPort(1);// 第二个输出的单播/组播端口
		String dvbTargetMac2 = ipDualOutDvbModePane.getIpDualOutDvbTargetMac(1);// 第二个输出的目的地址
		int ipOutSource = ipDualOutDvbModePane.getOutIpSource();
		int protocol = ipDualOutDvbModePane.getOutProtocol();
		int tsPktsPerUdp = ipDualOutDvbModePane.getOutTsPktsPerUdp();
		String timeToLive = ipDualOutDvbModePane.getOutTimeToLive();
		int typeOfService = ipDualOutDvbModePane.getOutTypeOfService();
		
		return producer.sendIpDualDvbOutputInfo(streamIp1, streamIp2, streamSubnetMask1, streamSubnetMask2, 
				streamGateway1, streamGateway2, gatewayMac1, gatewayMac2,
				dvbEnable1, dvbUniMulticastIp1, dvbUniMulticastUdpPort1, dvbTargetMac1, 
				dvbEnable2, dvbUniMulticastIp2, dvbUniMulticastUdpPort2, dvbTargetMac2, 
				ipOutSource, protocol, tsPktsPerUdp, timeToLive, typeOfService, ipOutMode);
	}
	
	/**
	 * Same stream fields as the DVB path but taken from the IPTV sub-pane, with no per-output
	 * enable, address or port values.
	 */
	private int sendIpDualIptvOutputInfo(P4001ContentBeanProducer producer, IpDualOutDifferPane ipDualOutDifferPane) {
		int ipOutMode = ipDualOutDifferPane.getIpOutMode();

		IpDualOutIptvModePane ipDualOutIptvModePane = ipDualOutDifferPane.getIpDualOutIptvModePane();
		String streamIp1 = ipDualOutIptvModePane.getOutStreamIp1();
		String streamIp2 = ipDualOutIptvModePane.getOutStreamIp2();
		String streamSubnetMask1 = ipDualOutIptvModePane.getOutStreamSubnetMask1();
		String streamSubnetMask2 = ipDualOutIptvModePane.getOutStreamSubnetMask2();
		String streamGateway1 = ipDualOutIptvModePane.getOutStreamGateway1();
		String streamGateway2 = ipDualOutIptvModePane.getOutStreamGateway2();
		String gatewayMac1 = ipDualOutIptvModePane.getOutGatewayMac1();
		String gatewayMac2 = ipDualOutIptvModePane.getOutGatewayMac2();
		
		int ipOutSource = ipDualOutIptvModePane.getOutIpSource();
		int protocol = ipDualOutIptvModePane.getOutProtocol();
		int tsPktsPerUdp = ipDualOutIptvModePane.getOutTsPktsPerUdp();
		String timeToLive = ipDualOutIptvModePane.getOutTimeToLive();
		int typeOfService = ipDualOutIptvModePane.getOutTypeOfService();

		return producer.sendIpDualIptvOutputInfo(streamIp1, streamIp2, streamSubnetMask1, streamSubnetMask2, streamGateway1,
				streamGateway2, gatewayMac1, gatewayMac2, ipOutSource, protocol, tsPktsPerUdp, timeToLive, typeOfService, ipOutMode);
	}
	
	/**
	 * All three decoders below read the board type through this one accessor.
	 */
	private int getExternalBoardType(P4001IpInfoBean ipInfoBean) {
		return ipInfoBean.getExternalBoardType();
	}

	/**
	 * Keeps the low 8 bits as the board type flag; for example 0x10205 gives 5. A negative board
	 * type gives -1, which matches no case in applyAction.
	 */
	private int getExternalBoardTypeFlag(P4001IpInfoBean ipInfoBean) {
		int externalBoardTypeFlag = -1;
		int externalBoardType = getExternalBoardType(ipInfoBean);
		if (externalBoardType >= 0) {
			// low byte holds the board type
			externalBoardTypeFlag = externalBoardType & 0xff;
		}
		return externalBoardTypeFlag;
	}
	
	/**
	 * Isolates bit 16 and shifts it down, so the result is 0 or 1; for example 0x10205 gives 1 and
	 * a negative board type gives -1.
	 */
	private int getExternalBoardDefineTypeFlag(P4001IpInfoBean ipInfoBean) {
		int externalBoardDefineTypeFlag = -1;
		int externalBoardType = getExternalBoardType(ipInfoBean);
		if (externalBoardType >= 0) {
			// bit 16 holds the define type flag
			externalBoardDefineTypeFlag = (externalBoardType & 0x10000) >> 16;
		}
		return externalBoardDefineTypeFlag;
	}
	
	/**
	 * Masks bits 8-11 and shifts them down, giving 0 to 15; for example 0x10205 gives 2, the dual
	 * differ output case.
	 */
	private int getIpOutPortType(P4001IpInfoBean ipInfoBean) {
		int ipOutPortType = -1;
		int externalBoardType = getExternalBoardType(ipInfoBean);
		if (externalBoardType >= 0) {
			// bits 8-11 hold the IP output port type
			ipOutPortType = (externalBoardType & 0xf00) >> 8;
		}
		return ipOutPortType;
	}

	/**
	 * Code 0 shows a plain success message. Codes 1, 2, 51, 52, 53, 61 and 62 show a warning with
	 * a localized title. Any other code, including -1, shows no dialog at all.
	 */
	private void setResult(int result) {
		switch (result) {
		case 0:
			MyOptionPane.showMessageDialog(AgentsMgrUIFrame2.mainFrame, languageSet.getLanProperty("Submit Successfully"));
			break;
		case 1:
			MyOptionPane.showMessageDialog(AgentsMgrUIFrame2.mainFrame, languageSet.getLanProperty("Null Error"), 
					languageSet.getLanProperty("Warning"), JOptionPane.WARNING_MESSAGE);
			break;
		case 2:
			MyOptionPane.showMessageDialog(AgentsMgrUIFrame2.mainFrame, languageSet.getLanProperty("Number Format Error"), 
					languageSet.getLanProperty("Warning"), JOptionPane.WARNING_MESSAGE);
			break;
		// The 5x codes come from the output send paths, covering TTL and the UDP port ranges of
		// the two uni/multicast outputs.
		case 51:
			MyOptionPane.showMessageDialog(AgentsMgrUIFrame2.mainFrame, languageSet.getLanProperty("IP Output Time To Live Error"), 
					languageSet.getLanProperty("Warning"), JOptionPane.WARNING_MESSAGE);
			break;
		case 52:
			MyOptionPane.showMessageDialog(AgentsMgrUIFrame2.mainFrame, 
					languageSet.getLanProperty("Uni/Multicast-1 UDP Port Range Error"), 
					languageSet.getLanProperty("Warning"), JOptionPane.WARNING_MESSAGE);
			break;
		case 53:
			MyOptionPane.showMessageDialog(AgentsMgrUIFrame2.mainFrame, 
					languageSet.getLanProperty("Uni/Multicast-2 UDP Port Range Error"),
					languageSet.getLanProperty("Warning"), JOptionPane.WARNING_MESSAGE);
			break;
		// The 6x codes cover the input board's multicast UDP port and its TS bit rate.
		case 61:
			MyOptionPane.showMessageDialog(AgentsMgrUIFrame2.mainFrame, 
					languageSet.getLanProperty("Multicast UDP Port Error"), 
					languageSet.getLanProperty("Warning"), JOptionPane.WARNING_MESSAGE);
			break;
		case 62:
			MyOptionPane.showMessageDialog(AgentsMgrUIFrame2.mainFrame,					
					languageSet.getLanProperty("In TS Bit Rate Error"), 
					languageSet.getLanProperty("Warning"), JOptionPane.WARNING_MESSAGE);
			break;
		default:
			break;
		}
	}
}
