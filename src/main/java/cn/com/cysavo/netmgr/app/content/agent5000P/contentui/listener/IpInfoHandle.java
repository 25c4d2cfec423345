/*
 * Connects the IP input/output pane to the device producer. The packed external board type from
 * the bean decides which send helper applyAction uses, and each helper gathers that board's fields
 * from the pane and returns the producer's status code. setResult turns the code into a localized
 * dialog, and refreshAction asks the producer to reload IP settings for the board type.
 * ipOutSourceChange fetches programs again when a new output source is chosen. setMulticastAction
 * opens either the manual uni/multicast dialog or the automatic multicast dialog built on the
 * shared channel mapping, and every public method returns quietly when the pane has no bean.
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
import cn.com.cysavo.netmgr.app.content.tools.PropertySet;
import cn.com.cysavo.netmgr.tst.AgentsMgrUIFrame2;

import java.util.Vector;

/**
 * IP输入输出信息处理
 * 
 *
 */
public class IpInfoHandle {
	/**
	 * Supplies the bean, the recorded current output source and every field value. Each method
	 * reads it at call time instead of keeping copies here.
	 */
	private P5000IpInfoPane pane = null;
	private PropertySet languageSet = null;
	
	public IpInfoHandle(P5000IpInfoPane pane) {
		this.pane = pane;
		this.languageSet = PropertySet.getInstance();
	}
	
	
	/**
	 * Compares the source now selected with the one the pane last recorded. Only when they differ
	 * does it ask the producer for that source's programs and record the new source, so picking
	 * the same entry again sends no request.
	 */
	public void ipOutSourceChange(){
		int index = pane.getOutIpSource();
		int tempInt = pane.getCurOutSource();
		//不相同才需要自动改变组播信息
		if(index!=tempInt){
			P5000IpInfoBean bean = pane.getIpInfoBean();
			if(bean!=null){
				P5000ContentBeanProducer producer = bean.getProducer();
				int boardType = bean.getExternalBoardType();
				int boardType2 = -1;
				int boardType3 = -1;
				int subType = -1;
				// The board type packs three fields: the low byte is the board kind, bit 16 is a
				// flag, and bits 8 to 15 are a sub type. For 0x10101 the kind is 1, the flag is 1
				// and the sub type is 1. A negative value leaves all three at -1.
				if( boardType>=0 ){
					boardType2 = boardType&0x00ff;
					boardType3 = (boardType&0x00010000)>>16;
				}
				
				// A sub type is taken only for board kind 1, under either flag value. Every other
				// kind keeps -1.
				if( boardType3 ==0 ){
					if( boardType2 == 1 ){
						subType = (boardType&0xff00)>>8;
					}
				}else if( boardType3 == 1 ){
					if( boardType2 == 1 ){
						subType = (boardType&0xff00)>>8;
					}
				}
				
				// Sub type 1, the same value applyAction sends as dual output, fetches with mode
				// 2. Every other board, including a negative type, fetches with mode 1.
				if(subType == 1){
					producer.getOutIpInProgramInfos(index,2);
				}else{
					producer.getOutIpInProgramInfos(index,1);
				}
				
	 			// The new source is recorded only after the fetch and only when a bean exists. A
	 			// change made while there is no bean is therefore compared again on the next call.
	 			pane.setCurOutSource(index);
			}			
		}
		
		
	}
	/**
	 * 自动设置组播
	 *
	 */
	public void setMulticastAction(){
		P5000IpInfoBean bean = pane.getIpInfoBean();
		if( bean != null){			
			int deviceType = bean.getDeviceType();
			int inputType = bean.getInputType();
			
			// Mode 0 opens the manual dialog and mode 1 the automatic one. Any other mode opens
			// nothing.
			int ipOutMode = pane.getOutIpMode();
			if(ipOutMode == 0)//手动
			{
				//设置uni_multi
				IpOutDvbInfoPane m_pane = new IpOutDvbInfoPane(AgentsMgrUIFrame2.mainFrame);
				m_pane.setIpOutUni_MultiDisposeIF(bean.getIpOutUni_MultiDisposeIF());

				// Both branches edit the first IP output entry, so the bean's output list must not
				// be empty.
				IpOutInfo ipOutInfo = bean.getIpOutInfos().get(0);
				IpOutDvbInfo ipOutDvbInfo = ipOutInfo.getDvbInfo();
				m_pane.setIpOutDvbInfo(ipOutDvbInfo);
				m_pane.setVisible();
			}else if(ipOutMode == 1)//自动
			{
				//设置自动组播
				P5000ChannelMapping chnMapping = P5000ChannelMapping.getInstance();
				chnMapping.setDeviceType(deviceType);
				chnMapping.setInputType(inputType);
				String source = chnMapping.getChannelString(pane.getOutIpSource(),deviceType,inputType);
				MulticastInfoPane multicastPane = new MulticastInfoPane(AgentsMgrUIFrame2.mainFrame,deviceType,source,new String[0]);
				
				multicastPane.setChannelMapping(chnMapping);//通道映射
				
				multicastPane.setIpOutUni_MultiDisposeIF(bean.getIpOutUni_MultiDisposeIF());
				
				Vector<IpOutInfo> ipOutInfos = bean.getIpOutInfos();
				IpOutInfo ipOutInfo = ipOutInfos.elementAt(0);
				multicastPane.setIpOutIptvInfo(ipOutInfo.getIptvInfo());
				multicastPane.setVisible();
			}
		}	
	}
	
	/**
	 * Returns the producer's status, or -1 when there is no bean or the board type matches no
	 * branch. A type of 1 also shows the result dialog.
	 */
	public int applyAction(int type){
		int result = -1;
		
		P5000IpInfoBean bean = pane.getIpInfoBean();
		
		if( bean != null ){
			P5000ContentBeanProducer producer = bean.getProducer();

			int boardType = bean.getExternalBoardType();

			// The fields are decoded here without the non-negative guard used in
			// ipOutSourceChange, but the mask still keeps boardType3 at 0 or 1 for any value. For
			// example, 0x10103 gives flag 1 and kind 3, which sends the gigabit settings.
			int boardType3 = (boardType&0x00010000)>>16;
			int boardType2 = boardType&0x00ff;
			
			// With flag 0, kind 1 sends single IP output and kind 2 sends single IP input. With
			// flag 1, kind 1 chooses single or dual output by sub type 0 or 1, kind 2 sends single
			// input and kind 3 sends gigabit settings.
			if( boardType3 ==0 ){
				if( boardType2 == 1 ){
					result = this.sendIpOutputInfo4Single(producer);
				}else if( boardType2 == 2 ){
					result = this.sendIpInputInfo4Single(producer);
				}
			}else if( boardType3 == 1 ){
				if( boardType2 == 1 ){
					int subType = (boardType&0xff00)>>8;
					if( subType == 0 ){
						result = this.sendIpOutputInfo4Single(producer);
					}else if( subType == 1 ){
						result = this.sendIpOutputInfo4Dual(producer);
					}
				}else if( boardType2 == 2 ){
					result = this.sendIpInputInfo4Single(producer);
				}else if( boardType2 ==3 ){
					result = this.sendGigabitIpInfo(producer);
				}
			}
			
			// A result of -1 reaches setResult as an unmatched code and shows no dialog.
			if( type ==1 )
				this.setResult(result);
		}
		
		return result;
	}
	
	
	/**
	 * Reads every gigabit local, IP-in and IP-out field in one pass. Ports, TTL, bit rate and
	 * addresses stay as text, and selector values go as ints.
	 */
	private int sendGigabitIpInfo(P5000ContentBeanProducer producer){
		String local_ipAdress = pane.getGigabitLocalIpAddress();
		String local_netmask  = pane.getGigabitLocalSubnetMask();				
		String local_gateway_ip  = pane.getGigabitLocalGatewayIpAddress();
		String local_gateway_mac  = pane.getGigabitLocalGatewayMac();				
		String ip_in_ipAdress = pane.getGigabitIpInUniMulticastIp();	
		String ip_in_multi_udp_port = pane.getGigabitIpInUniMulticastUdpPort();
		String ip_in_clomun_port = pane.getGigabitIpInColumnFecUdpPort();
		String ip_in_row_port = pane.getGigabitIpInRowFecUdpPort();
		int ip_in_ts_clock_recovery = pane.getGigabitIpInTsClockRecovery();
		String ip_in_ts_bit_rate  = pane.getGigabitIpInFixedTsBitRate();		
		int ip_out_switch = pane.getGigabitIpOutEnable();
		int ip_out_protocol = pane.getGigabitIpOutProtocol();
		int ip_out_ts_pp_udp = pane.getGigabitIpOutTsPktsPerUdp();
		String ip_out_ttl  = pane.getGigabitIpOutTimeToLive();		
		int ip_out_typeofservice = pane.getGigabitIpOutTypeOfService();
		int ip_out_source = pane.getGigabitIpOutTsSource();
		String ip_out_um_address = pane.getGigabitIpOutUniMulticastIp();
		String ip_out_um_port  = pane.getGigabitIpOutUniMulticastUdpPort();
		int ip_out_fec_switch = pane.getGigabitIpOutProMpegFecEnable();
		String ip_out_column_fec_udp_port = pane.getGigabitIpOutColumnFecUdpPort();
		String ip_out_row_fec_udp_port = pane.getGigabitIpOutRowFecUdpPort();
		int ip_out_fec_mode = pane.getGigabitIpOutProMpegFecMode();
		int ip_out_fec_alignment = pane.getGigabitIpOutProMpegFecAlignment();
		return producer.sendGigabitIpInfo(local_ipAdress, local_netmask, local_gateway_ip, local_gateway_mac, 
				ip_in_ipAdress, ip_in_multi_udp_port, ip_in_clomun_port, ip_in_row_port, ip_in_ts_clock_recovery, ip_in_ts_bit_rate,
				ip_out_switch, ip_out_protocol, ip_out_ts_pp_udp, ip_out_ttl, ip_out_typeofservice, ip_out_source, ip_out_um_address, ip_out_um_port,
				ip_out_fec_switch, ip_out_column_fec_udp_port, ip_out_row_fec_udp_port, ip_out_fec_mode, ip_out_fec_alignment);
	}
	
	
	/**
	 * Single-port output sends one set of address fields plus source, protocol, packets per UDP,
	 * TTL, TOS and the current output mode.
	 */
	private int sendIpOutputInfo4Single(P5000ContentBeanProducer producer){
		int src = pane.getOutIpSource();
		String ip = pane.getOutStreamIp();
		int tppu = pane.getOutTppu();
		String mask = pane.getOutStreamNetmask();
		int proto = pane.getOutProtocol();
		String gateway = pane.getOutStreamGateway();
		String ttl = pane.getOutTtl();
		int tos = pane.getOutTos();
		String macGateway = pane.getOutGatewayMac();
		int outIptMode = pane.getOutIpMode();
		
		return producer.sendIpOutputInfo4Single(src, ip, tppu, 
				mask, proto, gateway, ttl, tos, macGateway,outIptMode);
	}
	
	/**
	 * Dual-port output reads both address sets, the second one from the pane's getters ending in
	 * 1. It also adds the first output entry's maximum S and C channel counts from the bean, so it
	 * needs a bean with at least one IP output entry.
	 */
	private int sendIpOutputInfo4Dual(P5000ContentBeanProducer producer){
		String ip1 = pane.getOutStreamIp();
		String ip2 = pane.getOutStreamIp1();
		String mask1 = pane.getOutStreamNetmask();
		String mask2 = pane.getOutStreamNetmask1();
		String gateway1 = pane.getOutStreamGateway();
		String gateway2 = pane.getOutStreamGateway1();
		String mac1 = pane.getOutStreamMac();		
		String mac2 = pane.getOutStreamMac1();
		String macGateway1 = pane.getOutGatewayMac();
		String macGateway2 = pane.getOutGatewayMac1();
		
		int src = pane.getOutIpSource();		
		int proto = pane.getOutProtocol();		
		int tppu = pane.getOutTppu();		
		String ttl = pane.getOutTtl();		
		int tos = pane.getOutTos();
		
		int sSrcNum = pane.getIpInfoBean().getIpOutInfos().get(0).getIptvInfo().getSMaxChannel();
		int cSrcNum = pane.getIpInfoBean().getIpOutInfos().get(0).getIptvInfo().getCMaxChannel();
		
		int outIptMode = pane.getOutIpMode();
		
		return producer.sendIpOutputInfo4Dual(ip1, ip2, mask1, mask2, 
				gateway1, gateway2, mac1, mac2, macGateway1, macGateway2, 
				src, proto, tppu, ttl, tos, sSrcNum, cSrcNum,outIptMode);
	}
	
	/**
	 * Single IP input sends the multicast address and port, the stream address settings, protocol
	 * and smoothing choices, and the TS bit rate as text.
	 */
	private int sendIpInputInfo4Single(P5000ContentBeanProducer producer){		
		String multicastIp = pane.getInMulticastIp();
		String multicastUp = pane.getInMulticastUp();
		String streamIp = pane.getInStreamIp();
		int proto = pane.getInProtocol();
		String streamNetmask = pane.getInStreamNetmask();
		int outputSmoothing = pane.getInOutputSmoothing();
		String streamGateway = pane.getInStreamGateway();
		String tsBitRate = pane.getInTsBitRate();
		
		return producer.sendIpInputInfo4Single(multicastIp, multicastUp, 
				streamIp, proto, streamNetmask, outputSmoothing, 
				streamGateway, tsBitRate);
	}
	
	
	/**
	 * The reload is keyed by the raw packed board type, not by the decoded fields.
	 */
	public void refreshAction(){
		P5000IpInfoBean bean = pane.getIpInfoBean();
		if( bean != null ){
			int boardType = bean.getExternalBoardType();
			
			P5000ContentBeanProducer producer = bean.getProducer();
		 	producer.refreshIpInfo(boardType);	
		}		
	}
	
	
	/**
	 * Code 0 shows a plain success notice. Codes 1, 2, 51, 52, 61 and 71 to 78 each show one
	 * localized message under a Warning title. Any other code, including -1, is ignored.
	 */
	private void setResult(int result){
		switch (result) {
		case 0:
			MyOptionPane.showMessageDialog(AgentsMgrUIFrame2.mainFrame,languageSet.getLanProperty("Submit Successfully"));
			break;
		case 1:
			MyOptionPane.showMessageDialog(AgentsMgrUIFrame2.mainFrame,languageSet.getLanProperty("Null Error"),languageSet.getLanProperty("Warning"), 2);
			break;
		case 2:
			MyOptionPane.showMessageDialog(AgentsMgrUIFrame2.mainFrame,languageSet.getLanProperty("Number Format Error"),languageSet.getLanProperty("Warning"), 2);
			break;
		case 51:
			MyOptionPane.showMessageDialog(AgentsMgrUIFrame2.mainFrame,languageSet.getLanProperty("Multicast UDP Port Error"),languageSet.getLanProperty("Warning"), 2);
			break;
		case 52:
			MyOptionPane.showMessageDialog(AgentsMgrUIFrame2.mainFrame,languageSet.getLanProperty("In TS Bit Rate Error"),languageSet.getLanProperty("Warning"), 2);
			break;
		case 61:
			MyOptionPane.showMessageDialog(AgentsMgrUIFrame2.mainFrame,languageSet.getLanProperty("IP Output Time To Live Error"),languageSet.getLanProperty("Warning"), 2);
			break;
		case 71:
			MyOptionPane.showMessageDialog(AgentsMgrUIFrame2.mainFrame,languageSet.getLanProperty("Gigabit IP In Multi UDP Port Error"),languageSet.getLanProperty("Warning"), 2);
			break;
		case 72:
			MyOptionPane.showMessageDialog(AgentsMgrUIFrame2.mainFrame,languageSet.getLanProperty("Gigabit IP In Column FEC UDP Port Error"),languageSet.getLanProperty("Warning"), 2);
			break;
		case 73:
			MyOptionPane.showMessageDialog(AgentsMgrUIFrame2.mainFrame,languageSet.getLanProperty("Gigabit IP In Row FEC UDP Port Error"),languageSet.getLanProperty("Warning"), 2);
			break;
		case 74:
			MyOptionPane.showMessageDialog(AgentsMgrUIFrame2.mainFrame,languageSet.getLanProperty("Gigabit IP In TS Bit Rate Error"),languageSet.getLanProperty("Warning"), 2);
			break;
		case 75:
			MyOptionPane.showMessageDialog(AgentsMgrUIFrame2.mainFrame,languageSet.getLanProperty("Gigabit IP Out Time To Live Error"),languageSet.getLanProperty("Warning"), 2);
			break;
		case 76:
			MyOptionPane.showMessageDialog(AgentsMgrUIFrame2.mainFrame,languageSet.getLanProperty("Gigabit IP Out Multi UDP Port Error"),languageSet.getLanProperty("Warning"), 2);
			break;
		case 77:
			MyOptionPane.showMessageDialog(AgentsMgrUIFrame2.mainFrame,languageSet.getLanProperty("Gigabit IP Out Column FEC UDP Port Error"),languageSet.getLanProperty("Warning"), 2);
			break;
		case 78:
			MyOptionPane.showMessageDialog(AgentsMgrUIFrame2.mainFrame,languageSet.getLanProperty("Gigabit IP Out Row FEC UDP Port Error"),languageSet.getLanProperty("Warning"), 2);
			break;
		}
	}
}
