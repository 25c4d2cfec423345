/*
 * Turns user actions on the P5000 IP info pane into producer calls and result dialogs. Each public
 * method fetches the bean from the pane and does nothing when it is null; applyAction then returns
 * -1. Bit fields of the bean's external board type choose which send method runs or which
 * program-info request is made. The send helpers read the current form values from the pane, and
 * their integer result is mapped to a localized message by setResult. setMulticastAction opens a
 * DVB or multicast editor depending on the pane's output mode.
 */
package cn.com.cysavo.netmgr.app.content.agent5000P.contentui.listener;

import cn.com.cysavo.netmgr.app.content.agent.content.IpOutDvbInfo;
import cn.com.cysavo.netmgr.app.content.agent.content.IpOutInfo;
import cn.com.cysavo.netmgr.app.content.agent.contentui.IpOutDvbInfoPane;
import cn.com.cysavo.netmgr.app.content.agent.contentui.MulticastInfoPane;
import cn.com.cysavo.netmgr.app.content.agent5000P.content.P5000ChannelMapping;
import cn.com.cysavo.netmgr.app.content.agent5000P.contentModel.P5000ContentBeanProducer;
import cn.com.cysavo.netmgr.app.content.agent5000P.contentModel.P5000IpInfoBean;
import cn.com.cysavo.netmgr.app.content.agent5000P.contentui.P5000IpInfoPane;
import cn.com.cysavo.netmgr.app.content.tools.MyOptionPane;
import cn.com.cysavo.netmgr.app.ui.PropertySet;
import cn.com.cysavo.netmgr.tst.AgentsMgrUIFrame2;

/**
 * Holds no state of its own beyond the pane it serves, so every call reads fresh values from that
 * pane.
 */
public class IpMoreInfoHandle {

	/**
	 * Source of both the form values and the bean, set once by the constructor and used by every
	 * method.
	 */
	private P5000IpInfoPane pane = null;
	/**
	 * Shared language lookup used to translate the dialog texts in setResult.
	 */
	private PropertySet languageSet = null;
	public IpMoreInfoHandle(P5000IpInfoPane contentFrameInfo) {
		pane = contentFrameInfo;
		languageSet = PropertySet.getInstance();
	}

	/**
	 * Requests output program infos only when the selected source differs from the recorded one,
	 * so choosing the same source again sends nothing; if the bean is null the recorded source is
	 * left unchanged.
	 */
	public void ipOutSourceChange() {
		int channel = pane.getOutIpSource();
		int  curOutSource = pane.getCurOutSource();
		if(channel != curOutSource){
			P5000IpInfoBean bean = pane.getIpMoreInfoBean();
			if (bean != null) {
				P5000ContentBeanProducer producer = bean.getProducer();
				
				// The board type packs three fields: the low byte is the board kind, bit 16 is a
				// define flag, and bits 8 to 15 are the output port type.
				int externalBoardType = bean.getExternalBoardType();
				int externalBoardDefineTypeFlag = -1;
				int externalBoardTypeFlag = -1;
				int ipOutPortType = -1;
				// A negative board type leaves both flags at -1, so no branch matches, the port
				// type stays -1 and the request below uses mode 1.
				if(externalBoardType >= 0){
					externalBoardTypeFlag = externalBoardType & 0xff;
					externalBoardDefineTypeFlag = (externalBoardType & 0x10000) >> 16;
				}
				// Either define flag value reads the port type the same way, but only for board
				// kind 1. For example, 0x10101 gives define flag 1, kind 1 and port type 1.
				if(externalBoardDefineTypeFlag == 0){
					if (externalBoardTypeFlag == 1) {
						ipOutPortType = (externalBoardType & 0xff00) >> 8;	
					}
				} else if (externalBoardDefineTypeFlag == 1) {
					if (externalBoardTypeFlag == 1) {
						ipOutPortType = (externalBoardType & 0xff00) >> 8;
					}
				}
				// Port type 1 requests mode 2; every other case, including -1, requests mode 1.
				if (ipOutPortType == 1) {					
					producer.getOutIpInProgramInfos(channel,2);
				}
				else{
					producer.getOutIpInProgramInfos(channel,1);
				}
				// Recording the source after the request is what suppresses repeated requests for
				// the same channel.
				pane.setCurOutSource(channel);
			}
		}
	}

	/**
	 * Output mode 0 opens the DVB editor and mode 1 opens the multicast editor; any other mode
	 * opens nothing.
	 */
	public void setMulticastAction() {
		P5000IpInfoBean bean = pane.getIpMoreInfoBean();
		if (bean != null) {
			int deviceType=bean.getDeviceType();
			int inputType=bean.getInputType();
			int ipOutMode = pane.getOutIpMode();
			if (ipOutMode == 0) {
				IpOutDvbInfoPane ipOutDvbPane = new IpOutDvbInfoPane(AgentsMgrUIFrame2.mainFrame);
				ipOutDvbPane.setIpOutUni_MultiDisposeIF(bean.getIpOutUni_MultiDisposeIF());
				// Both editors take their data from the first IpOutInfo entry in the bean.
				IpOutDvbInfo ipOutDvbInfo = ((IpOutInfo) bean.getIpOutInfos().get(0)).getDvbInfo();
				ipOutDvbPane.setIpOutDvbInfo(ipOutDvbInfo);
				ipOutDvbPane.setVisible();
			} else if (ipOutMode == 1) {
				// The channel label comes from the mapping of the selected source for this bean's
				// device and input type.
				String channel = P5000ChannelMapping.getInstance().getChannelString(pane.getOutIpSource(),deviceType, inputType);
				String[] ipOutKeyStr = new String[0];
				// An empty key array is passed, so the pane receives no key strings.
				MulticastInfoPane multicastInfoPane = new MulticastInfoPane(AgentsMgrUIFrame2.mainFrame, "p", channel,ipOutKeyStr);
				multicastInfoPane.setIpOutUni_MultiDisposeIF(bean.getIpOutUni_MultiDisposeIF());
				multicastInfoPane.setIptvInProgramInfos(((IpOutInfo) bean.getIpOutInfos().get(0)).getOutIpInProgramInfos());
				multicastInfoPane.setIpOutIptvInfo(((IpOutInfo) bean.getIpOutInfos().get(0)).getIptvInfo());				
				// These run after the IPTV data is set and before the pane is shown, so the pane
				// is displayed with that data applied.
				multicastInfoPane.setCMaxChannel();
				multicastInfoPane.clearIpOutPortInfoUi();
				multicastInfoPane.setVisible();
			}
		}
	}

	/**
	 * Unlike ipOutSourceChange, there is no check for a negative board type here. For -1, bit 16
	 * is set and the low byte is 255, so define flag 1 with kind 255 matches nothing and the
	 * result stays -1.
	 */
	public int applyAction(int type) {
		int result = -1;
		P5000IpInfoBean bean = pane.getIpMoreInfoBean();
		if (bean != null) {
			P5000ContentBeanProducer producer = bean.getProducer();
			int externalBoardType = bean.getExternalBoardType();

			int externalBoardDefineTypeFlag = (externalBoardType & 0x10000) >> 16;
			int externalBoardTypeFlag = externalBoardType & 0xff;
			// With define flag 0, kind 1 sends single output and kind 2 sends input. Define flag 1
			// adds dual output for port type 1 and gigabit for kind 3.
			if (externalBoardDefineTypeFlag == 0) {
				if (externalBoardTypeFlag == 1) {
					result = sendIpMoreOutInfo(producer);
				} else if (externalBoardTypeFlag == 2) {
					result = sendIpInInfo(producer);
				}
			} else if (externalBoardDefineTypeFlag == 1) {
				if (externalBoardTypeFlag == 1) {
					int ipOutPortType = (externalBoardType & 0xff00) >> 8;
					if (ipOutPortType == 0) {
						result = sendIpMoreOutInfo(producer);
					} else if (ipOutPortType == 1) {
						result = sendTwoIpMoreOutInfo(producer);
					}
				} else if (externalBoardTypeFlag == 2) {
					result = sendIpInInfo(producer);
				} else if (externalBoardTypeFlag == 3) {
					result = sendGigabitIpInfo(producer);
				}
			}
			// type 1 applies silently, without a result dialog
			if(type != 1){
				// A result of -1 from an unmatched board type reaches setResult but matches no
				// code, so no dialog appears.
				setResult(result);
			}
			
		}
		return result;
	}

	/**
	 * Collects every gigabit local, input and output field from the pane and forwards them in one
	 * producer call. Codes 31 to 38 from it select the gigabit error messages in setResult.
	 */
	private int sendGigabitIpInfo(P5000ContentBeanProducer producer) {
		String local_ipAdress = pane.getGigabitLocalIpAddress();
		String local_netmask = pane.getGigabitLocalSubnetMask();
		pane.getGigabitLocalMac();
		String local_gateway_ip = pane.getGigabitLocalGatewayIpAddress();
		String local_gateway_mac =pane.getGigabitLocalGatewayMac();
		String ip_in_ipAdress = pane.getGigabitIpInMultiIp();
		String ip_in_multi_udp_port = pane.getGigabitIpInMultiUdpPort();
		String ip_in_clomun_port = pane.getGigabitIpInColumnFecUdpPort();
		String ip_in_row_port = pane.getGigabitIpInRowFecUdpPort();
		int ip_in_ts_clock_recovery = pane.getGigabitIpInTsClockRecovery();
		String ip_in_ts_bit_rate = pane.getGigabitIpInTsBitRate();
		int ip_out_switch =pane.getGigabitIpOutEnable();
		int ip_out_protocol = pane.getGigabitIpOutProtocol();
		int ip_out_ts_pp_udp = pane.getGigabitIpOutTsPktsPerUdp();
		String ip_out_ttl = pane.getGigabitIpOutTimeToLive();
		int ip_out_typeofservice = pane.getGigabitIpOutTypeOfService();
		int ip_out_source = pane.getGigabitIpOutTsSource();
		String ip_out_um_address = pane.getGigabitIpOutMultiIp();
		String ip_out_um_port = pane.getGigabitIpOutMultiUdpPort();
		int ip_out_fec_switch =pane.getGigabitIpOutProMPEGFecEnable();
		String ip_out_column_fec_udp_port = pane.getGigabitIpOutColumnFecUdpPort();
		String ip_out_row_fec_udp_port = pane.getGigabitIpOutRowFecUdpPort();
		int ip_out_fec_mode =pane.getGigabitIpOutProMPEGFecMode();
		int ip_out_fec_alignment = pane.getGigabitIpOutProMPEGFecAlignment();
		return producer.sendGigabitIpInfo(local_ipAdress,local_netmask,
				local_gateway_ip,local_gateway_mac,
				ip_in_ipAdress,ip_in_multi_udp_port,
				ip_in_clomun_port,ip_in_row_port,ip_in_ts_clock_recovery,ip_in_ts_bit_rate,
				ip_out_switch,ip_out_protocol,ip_out_ts_pp_udp,ip_out_ttl,ip_out_typeofservice,
				ip_out_source,ip_out_um_address,ip_out_um_port,
				ip_out_fec_switch,ip_out_column_fec_udp_port,ip_out_row_fec_udp_port,ip_out_fec_mode,ip_out_fec_alignment);

	}

	/**
	 * Sends the single-port output settings together with the pane's output mode.
	 */
	private int sendIpMoreOutInfo(P5000ContentBeanProducer producer) {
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
		return producer.sinkIpMoreOutInfo(ipSource, streamIp, tppu,
				streamNetmask, protocol, streamGateway, ttl, tos, gatewayMac,
				outIpMode);
	}

	/**
	 * Each network field is read as a pair, the first from the primary getters and the second from
	 * the getters ending in 1, and both pairs go to the dual-port sink.
	 */
	private int sendTwoIpMoreOutInfo(P5000ContentBeanProducer producer) {
		//ip
		String streamIp1 = pane.getOutStreamIp();
		String streamIp2 = pane.getOutStreamIp1();
		//netmask
		String streamNetmask1 = pane.getOutStreamNetmask();
		String streamNetmask2 = pane.getOutStreamNetmask1();
		//gateway
		String streamGateway1 = pane.getOutStreamGateway();
		String streamGateway2 = pane.getOutStreamGateway1();
		//mac
		String streamMac1 = pane.getOutStreamMac();
		String streamMac2 = pane.getOutStreamMac1();
		//gatewayMac
		String gatewayMac1 = pane.getOutGatewayMac();
		String gatewayMac2 = pane.getOutGatewayMac1();
		
		int ipSource = pane.getOutIpSource();
		int protocol = pane.getOutProtocol();
		int tppu = pane.getOutTppu();
		String ttl = pane.getOutTtl();
		int tos = pane.getOutTos();
		// The channel limits come from the bean's first IpOutInfo IPTV data rather than from the
		// form; this is reached only from applyAction after the bean was found non-null.
		int sMaxChannel = ((IpOutInfo) pane.getIpMoreInfoBean().getIpOutInfos().get(0))
				.getIptvInfo().getSMaxChannel();
		int cMaxChannel = ((IpOutInfo) pane.getIpMoreInfoBean().getIpOutInfos().get(0))
				.getIptvInfo().getCMaxChannel();
		int outIpMode = pane.getOutIpMode();
		return producer.sinkIpOutInfo4Dual(streamIp1, streamIp2,
				streamNetmask1, streamNetmask2, streamGateway1, streamGateway2,
				streamMac1, streamMac2, gatewayMac1, 
				gatewayMac2, ipSource, protocol, tppu,
				ttl, tos, sMaxChannel, cMaxChannel, outIpMode);
	}

	/**
	 * Sends the IP input settings; codes 20 and 21 map to the input port and bit rate messages.
	 */
	private int sendIpInInfo(P5000ContentBeanProducer producer) {
		String multicastIp = pane.getInMulticastIp();
		String multicastUp = pane.getInMulticastUp();
		String streamIp = pane.getInStreamIp();
		int protocol = pane.getInProtocol();
		String streamNetmask = pane.getInStreamNetmask();
		int outputSmoothing = pane.getInOutputSmoothing();
		String streamGateway = pane.getInStreamGateway();
		String tsBitRate = pane.getInTsBitRate();
		return producer.sinkIpInInfo(multicastIp, multicastUp, streamIp,
				protocol, streamNetmask, outputSmoothing, streamGateway,
				tsBitRate);
	}

	/**
	 * Passes the raw board type to the producer, which decides what to refresh.
	 */
	public void refreshAction() {
		P5000IpInfoBean bean = pane.getIpMoreInfoBean();
		if (bean != null) {
			int externalBoardType = bean.getExternalBoardType();
			P5000ContentBeanProducer producer = bean.getProducer();
			producer.refreshIpInfo(externalBoardType);
		}
	}

	/**
	 * Code 0 shows success, and 1, 2, 20, 21 and 31 to 38 show a titled warning. Any other value,
	 * including -1, shows nothing.
	 */
	private void setResult(int result) {
		if(result == 0){
			MyOptionPane.showMessageDialog(AgentsMgrUIFrame2.mainFrame, languageSet.getLanProperty("Submit Successfully"));
		} else if(1 == result){
			MyOptionPane.showMessageDialog(AgentsMgrUIFrame2.mainFrame, languageSet.getLanProperty("Null Error"), languageSet.getLanProperty("Warning"), 2);
		} else if(2 == result){
			MyOptionPane.showMessageDialog(AgentsMgrUIFrame2.mainFrame, languageSet.getLanProperty("Number Format Error"), languageSet.getLanProperty("Warning"), 2);
		} else if(20 == result){
			MyOptionPane.showMessageDialog(AgentsMgrUIFrame2.mainFrame, languageSet.getLanProperty("Multicast UDP Port Error"), languageSet.getLanProperty("Warning"), 2);
		}
		else if(21 == result){
			MyOptionPane.showMessageDialog(AgentsMgrUIFrame2.mainFrame, languageSet.getLanProperty("In TS Bit Rate Error"), languageSet.getLanProperty("Warning"), 2);
		}
		else if(31 == result){
			MyOptionPane.showMessageDialog(AgentsMgrUIFrame2.mainFrame, languageSet.getLanProperty("Gigabit IP In Multi UDP Port Error"), languageSet.getLanProperty("Warning"), 2);
		}
		else if(32 == result){
			MyOptionPane.showMessageDialog(AgentsMgrUIFrame2.mainFrame, languageSet.getLanProperty("Gigabit IP In Column FEC UDP Port Error"), languageSet.getLanProperty("Warning"), 2);
		}
		else if(33 == result){
			MyOptionPane.showMessageDialog(AgentsMgrUIFrame2.mainFrame, languageSet.getLanProperty("Gigabit IP In Row FEC UDP Port Error"), languageSet.getLanProperty("Warning"), 2);
		}
		else if(34 == result){
			MyOptionPane.showMessageDialog(AgentsMgrUIFrame2.mainFrame, languageSet.getLanProperty("Gigabit IP In TS Bit Rate Error"), languageSet.getLanProperty("Warning"), 2);
		}
		else if(35 == result){
			MyOptionPane.showMessageDialog(AgentsMgrUIFrame2.mainFrame, languageSet.getLanProperty("Gigabit IP Out Time To Live Error"), languageSet.getLanProperty("Warning"), 2);
		}
		else if(36 == result){
			MyOptionPane.showMessageDialog(AgentsMgrUIFrame2.mainFrame, languageSet.getLanProperty("Gigabit IP Out Multi UDP Port Error"), languageSet.getLanProperty("Warning"), 2);
		}
		else if(37 == result){
			MyOptionPane.showMessageDialog(AgentsMgrUIFrame2.mainFrame, languageSet.getLanProperty("Gigabit IP Out Column FEC UDP Port Error"), languageSet.getLanProperty("Warning"), 2);
		}
		else if(38 == result){
			MyOptionPane.showMessageDialog(AgentsMgrUIFrame2.mainFrame, languageSet.getLanProperty("Gigabit IP Out Row FEC UDP Port Error"), languageSet.getLanProperty("Warning"), 2);
		}
	}
}
