package cn.com.cysavo.netmgr.app.content.agent5000P.contentModel;
import cn.com.cysavo.netmgr.app.content.agent.content.GigabitInfo;
import cn.com.cysavo.netmgr.app.content.agent.content.GigabitIpInInfo;
import cn.com.cysavo.netmgr.app.content.agent.content.GigabitIpInParameter;
import cn.com.cysavo.netmgr.app.content.agent.content.GigabitIpOutInfo;
import cn.com.cysavo.netmgr.app.content.agent.content.GigabitIpOutParameter;
import cn.com.cysavo.netmgr.app.content.agent.content.GigabitLocalSettingInfo;
import cn.com.cysavo.netmgr.app.content.agent.content.GigabitLocalSettingParameter;
import cn.com.cysavo.netmgr.app.content.agent.content.IpOutDvbInfo;
import cn.com.cysavo.netmgr.app.content.agent.content.IpOutInfo;
import cn.com.cysavo.netmgr.app.content.agent.content.IpOutIptvInfo;
import cn.com.cysavo.netmgr.app.content.agent.content.interfaces.IpOutputDataDisposeIF;
import cn.com.cysavo.netmgr.app.content.agent.contentModel.ProcessContentBeanProducer;
import cn.com.cysavo.netmgr.app.content.agent5000P.content.ValidateP5000Values;
import java.util.Vector;

/**
 * Builds the byte buffers for IP output configuration on a P5000 agent and sends them over SNMP.
 * The cached bean is updated only after the sends.
 */
public class P5000ContentBeanProducer extends ProcessContentBeanProducer {
	/**
	 * Converts IPs, MACs and integers to bytes for the agent buffers. Every method here
	 * dereferences it, so it must be set before either send method runs.
	 */
	private IpOutputDataDisposeIF ipOutputDataDisposeIF = null;

	/**
	 * 组播简洁方式, send ip和mac转换成bytes,再串成buffer发送
	 * */
	public int sendIpOutputInfo4Dual(String streamIp1, String streamIp2,
			String streamNetmask1, String streamNetmask2, String streamGateway1,
			String streamGateway2, String streamMac1, String streamMac2,
			String gatewayMac1, String gatewayMac2, int ipSource, int protocol,
			int tppu, String ttl, int tos, int sMaxChannel,
			int cMaxChannel, int outIpMode) {

		// 代理忙
		if (agent.getStatus() == 1)
		{
			// 3 means the agent is busy. This check comes before actionFlag is set, so a busy
			// agent leaves actionFlag unchanged.
			return 3;
		}
		
		P5000IpInfoBean ipInfoBean = getIpInfoBean();
		Vector<IpOutInfo> ipOutInfos = ipInfoBean.getIpOutInfos();
		// actionFlag is 1 while a configuration is in progress. Every return path after this line
		// puts it back to 0.
		actionFlag = 1;
		// 校验配置
		int result = ((ValidateP5000Values) validatePara)
				.validateIpOutputInfo(ttl);

		// A nonzero code from the validator goes straight back to the caller, and nothing has been
		// sent at this point.
		if (result != 0) {
			actionFlag = 0;
			return result;
		}

		// The buffer length is the sum of the lengths of the converted fields, worked out before
		// any copying starts.
		int length = 0;

		byte[] streamip1 = ipOutputDataDisposeIF.getIpToByte(streamIp1);
		length += streamip1.length;

		byte[] streamip2 = ipOutputDataDisposeIF.getIpToByte(streamIp2);
		length += streamip2.length;

		byte[] streamnetmask1 = ipOutputDataDisposeIF
				.getIpToByte(streamNetmask1);
		length += streamnetmask1.length;

		byte[] streamnetmask2 = ipOutputDataDisposeIF
				.getIpToByte(streamNetmask2);
		length += streamnetmask2.length;

		byte[] streamgateway1 = ipOutputDataDisposeIF
				.getIpToByte(streamGateway1);
		length += streamgateway1.length;

		byte[] streamgateway2 = ipOutputDataDisposeIF
				.getIpToByte(streamGateway2);
		length += streamgateway2.length;

		byte[] streammac1 = ipOutputDataDisposeIF.getMacToByte(streamMac1);
		length += streammac1.length;

		byte[] streammac2 = ipOutputDataDisposeIF.getMacToByte(streamMac2);
		length += streammac2.length;

		byte[] gatewaymac1 = ipOutputDataDisposeIF.getMacToByte(gatewayMac1);
		length += gatewaymac1.length;

		byte[] gatewaymac2 = ipOutputDataDisposeIF.getMacToByte(gatewayMac2);
		length += gatewaymac2.length;

		byte[] ipsouce = ipOutputDataDisposeIF.getIntToFourByte(ipSource);
		length += ipsouce.length;

		byte[] protocol1 = ipOutputDataDisposeIF.getIntToFourByte(protocol);
		length += protocol1.length;

		byte[] tppu1 = ipOutputDataDisposeIF.getIntToFourByte(tppu);
		length += tppu1.length;

		int ttlByte = stringToInt(ttl);
		byte[] ttl1 = ipOutputDataDisposeIF.getIntToFourByte(ttlByte);
		length += ttl1.length;

		byte[] tos1 = ipOutputDataDisposeIF.getIntToFourByte(tos);
		length += tos1.length;

		byte[] sMaxChannel1 = ipOutputDataDisposeIF
				.getIntToFourByte(sMaxChannel);
		length += sMaxChannel1.length;

		byte[] cMaxChannel1 = ipOutputDataDisposeIF
				.getIntToFourByte(cMaxChannel);
		length += cMaxChannel1.length;

		byte[] outIpMode1 = ipOutputDataDisposeIF.getIntToFourByte(outIpMode);
		length += outIpMode1.length;

		// Layout: six 4-byte IP slots (ip1, ip2, mask1, mask2, gateway1, gateway2), then four
		// 8-byte MAC slots, then seven 4-byte integers. With 4-byte IPs that gives 6*4 + 4*8 + 7*4
		// = 84 bytes of slot offsets.
		byte[] buffer = new byte[length];
		int index = 0;
		// n is the slot stride, not the copied length. Each field starts at the next slot
		// boundary, whatever its own length.
		int n = 4;
		System.arraycopy(streamip1, 0, buffer, index, streamip1.length);
		index += n;
		System.arraycopy(streamip2, 0, buffer, index, streamip2.length);
		index += n;
		System.arraycopy(streamnetmask1, 0, buffer, index,
				streamnetmask1.length);
		index += n;
		System.arraycopy(streamnetmask2, 0, buffer, index,
				streamnetmask2.length);
		index += n;
		System.arraycopy(streamgateway1, 0, buffer, index,
				streamgateway1.length);
		index += n;
		System.arraycopy(streamgateway2, 0, buffer, index,
				streamgateway2.length);
		index += n;
		// The slot width changes to 8 only after the first MAC has been copied, so the step past
		// streammac1 is already 8.
		System.arraycopy(streammac1, 0, buffer, index, streammac1.length);
		// mac地址,发送以八个字节为基本单位
		n = 8;
		index += n;
		System.arraycopy(streammac2, 0, buffer, index, streammac2.length);
		index += n;
		System.arraycopy(gatewaymac1, 0, buffer, index, gatewaymac1.length);
		index += n;
		System.arraycopy(gatewaymac2, 0, buffer, index, gatewaymac2.length);
		index += n;
		System.arraycopy(ipsouce, 0, buffer, index, ipsouce.length);

		// The stride goes back to 4 after ipSource is written, so the step past ipsouce is 4.
		n = 4;
		index += n;
		System.arraycopy(protocol1, 0, buffer, index, protocol1.length);
		index += n;
		System.arraycopy(tppu1, 0, buffer, index, tppu1.length);
		index += n;
		System.arraycopy(ttl1, 0, buffer, index, ttl1.length);
		index += n;
		System.arraycopy(tos1, 0, buffer, index, tos1.length);
		index += n;
		System.arraycopy(sMaxChannel1, 0, buffer, index, sMaxChannel1.length);
		index += n;
		System.arraycopy(cMaxChannel1, 0, buffer, index, cMaxChannel1.length);
		index += n;
		System.arraycopy(outIpMode1, 0, buffer, index, outIpMode1.length);
		index += n;

		
		// Looked up before sending because sendStreamCastInfoBy reads the DVB or IPTV info from
		// this entry.
		IpOutInfo ipOutInfo = getIpOutInfoBy(ipOutInfos, 1001);
		
		// Send order: the combined buffer, then the mode-specific cast info, then 1111 to the
		// .24.11.0 object last.
		sendByteArrayToAgent(buffer, "1.3.6.1.4.1.1070.3.1.1.104.24.2.0");

		sendStreamCastInfoBy(ipOutInfo, outIpMode);

		sendIntegerToAgent(1111, "1.3.6.1.4.1.1070.3.1.1.104.24.11.0");

		// Only entry 1001 stores the shared settings (source, protocol, tppu, ttl, tos, mode).
		// Entry 1002 gets just its own address fields.
		ipOutInfo.setStreamIp(streamIp1);
		ipOutInfo.setStreamNetmask(streamNetmask1);
		ipOutInfo.setStreamGateway(streamGateway1);
		ipOutInfo.setStreamMac(streamMac1);
		ipOutInfo.setGatewayMac(gatewayMac1);
		ipOutInfo.setIpSource(ipSource);
		ipOutInfo.setProtocol(protocol);
		ipOutInfo.setTppu(tppu);
		// The bean keeps the parsed ttl, the same value that was packed into the buffer.
		ipOutInfo.setTtl(stringToInt(ttl));
		ipOutInfo.setTos(tos);
		ipOutInfo.setIpMode(outIpMode);
		
        ipOutInfo = getIpOutInfoBy(ipOutInfos, 1002);
		ipOutInfo.setStreamIp(streamIp2);
		ipOutInfo.setStreamNetmask(streamNetmask2);
		ipOutInfo.setStreamGateway(streamGateway2);
		ipOutInfo.setStreamMac(streamMac2);
		ipOutInfo.setGatewayMac(gatewayMac2);
		
		actionFlag = 0;

		return result;
	}
	
	/**
	 * Mode 0 sends DVB info and mode 1 sends IPTV info. Any other mode sends nothing extra.
	 */
	private void sendStreamCastInfoBy(IpOutInfo ipOutInfo, int ipOutMode)
	{
		switch(ipOutMode)
		{
			// DVB方式
			case 0:
			{
				IpOutDvbInfo ipOutDvbInfo = ipOutInfo.getDvbInfo();
				sendIpOutDvbInfo4Dual(ipOutDvbInfo);
			}break;
			// IPTV方式
			case 1:
			{
				IpOutIptvInfo ipOutIptvInfo = ipOutInfo.getIptvInfo();
				sendIpOutIptvInfo4Dual(ipOutIptvInfo);
			}break;
			default:
				break;
		}

	}
	
    private void sendIpOutDvbInfo4Dual(IpOutDvbInfo ipOutDvbInfo)
    {
		byte[] dvbValues = ipOutputDataDisposeIF.getIpOutDvbInfo4Dual(ipOutDvbInfo);
		sendByteArrayToAgent(dvbValues, "1.3.6.1.4.1.1070.3.1.1.104.24.3.0");    	
    }
    
	/**
	 * Writes into the three parameter buffers stored in the bean, in place, and sends each one.
	 * Returns 3 if busy, -1 if a buffer is missing or empty or an exception is thrown, otherwise
	 * the validator code.
	 */
	public int sendGigabitIpInfo(String localIpAddress, String localSubNetMask,
			String localGatewayIp, String localGatewayMac, String ipInMultiIp,
			String ipInMultiUdpPort, String ipInColumnFecUdpPort,
			String ipInRowFecUdpPort, int ipInTsClockRecovery,
			String ipInTsBitRate, int ipOutSwitch, int ipOutProtocol,
			int ipOutTsPktsPerUdp, String ipOutTtl, int ipOutTypeOfService,
			int ipOutSource, String ipOutMultiIp, String ipOutMultiUdpPort,
			int ipOutProMPEGFecEnable, String ipOutColumnFecUdpPort,
			String ipOutRowFecUdpPort, int ipOutProMPEGFecMode,
			int ipOutFecAlignment) {
		
		// 代理忙
		if (agent.getStatus() == 1)
		{
			return 3;
		}
		
		// Any exception here is caught below, which resets actionFlag and returns -1.
		try {
			actionFlag = 1;
			P5000IpInfoBean ipInfoBean = getIpInfoBean();
			GigabitInfo gigabitInfo = ipInfoBean.getGigabitInfo();
			GigabitLocalSettingInfo gigabitLocalInfo = gigabitInfo.getLocalSettingInfo();
			GigabitIpInInfo gigabitIpInInfo = gigabitInfo.getGigabitIpInInfo();
			GigabitIpOutInfo gigabitIpOutInfo = gigabitInfo.getGigabitIpOutInfo();
			
			// 本地配置数据
			GigabitLocalSettingParameter gigabitLocalSettingParameter = gigabitLocalInfo.getGigabitLocalSettingParameter();
			// These buffers belong to the bean and are reused. Offsets skipped without writing
			// keep whatever bytes they already held.
			byte[] gigabitLocalParametersBuffer = gigabitLocalSettingParameter.getGigabitLocalParametersBuffer(); 
			// Ip输入配置数据
			GigabitIpInParameter gigabitIpInParameter = gigabitIpInInfo.getIpInParameter();
			byte[] gigabitIpInParametersBuffer = gigabitIpInParameter.getGigabitIpInParametersBuffer(); 
			// Ip输出配置数据
			GigabitIpOutParameter gigabitIpOutParameter = gigabitIpOutInfo.getIpOutParameter();
			byte[] gigabitIpOutParametersBuffer = gigabitIpOutParameter.getGigabitIpOutParametersBuffer();
			
			// A null or zero-length buffer aborts the call before validation, and nothing is sent.
			if (gigabitLocalParametersBuffer == null
					|| gigabitIpInParametersBuffer == null
					|| gigabitIpOutParametersBuffer == null)
			{
				actionFlag = 0;
				return -1;
			}

			int gigabitLocalParametersLength = gigabitLocalParametersBuffer.length;
			int gigabitIpInParametersLength = gigabitIpInParametersBuffer.length;
			int gigabitIpOutParametersLength = gigabitIpOutParametersBuffer.length;
			
			if (gigabitLocalParametersLength == 0
					|| gigabitIpInParametersLength == 0
					|| gigabitIpOutParametersLength == 0) {
				actionFlag = 0;
				return -1;
			}

			// 校验配置
			int result = ((ValidateP5000Values) validatePara)
					.validateGigabitInfo(ipInMultiUdpPort,
							ipInColumnFecUdpPort, ipInRowFecUdpPort,
							ipInTsBitRate, ipOutTtl, ipOutMultiUdpPort,
							ipOutColumnFecUdpPort, ipOutRowFecUdpPort);

			if (result != 0) {
				actionFlag = 0;
				return result;
			}

			// 本地配置数据
			int index = 0;
			byte[] buffer = ipOutputDataDisposeIF.getIpToByte(localIpAddress);
			System.arraycopy(buffer, 0, gigabitLocalParametersBuffer, index,
					buffer.length);

			index += buffer.length;
			buffer = ipOutputDataDisposeIF.getIpToByte(localSubNetMask);
			System.arraycopy(buffer, 0, gigabitLocalParametersBuffer, index,
					buffer.length);

			index += buffer.length;
			// Eight bytes between the subnet mask and the gateway IP are skipped and left as they
			// were.
			index += 8;
			buffer = ipOutputDataDisposeIF.getIpToByte(localGatewayIp);
			System.arraycopy(buffer, 0, gigabitLocalParametersBuffer, index,
					buffer.length);

			index += buffer.length;
			buffer = ipOutputDataDisposeIF.getMacToByte(localGatewayMac);
			System.arraycopy(buffer, 0, gigabitLocalParametersBuffer, index,
					buffer.length);

			index += buffer.length;
			// 发送
			sendByteArrayToAgent(gigabitLocalParametersBuffer,
					"1.3.6.1.4.1.1070.3.1.1.104.23.1.0");

			// Ip输入配置数据
			index = 0;
			buffer = ipOutputDataDisposeIF.getIpToByte(ipInMultiIp);
			System.arraycopy(buffer, 0, gigabitIpInParametersBuffer, index,
					buffer.length);

			index += buffer.length;
			int multiUdpPort = stringToInt(ipInMultiUdpPort);
			buffer = ipOutputDataDisposeIF.getIntToFourByte(multiUdpPort);
			System.arraycopy(buffer, 0, gigabitIpInParametersBuffer, index,
					buffer.length);

			index += buffer.length;
			int columnFecUdpPort = stringToInt(ipInColumnFecUdpPort);
			buffer = ipOutputDataDisposeIF.getIntToFourByte(columnFecUdpPort);
			System.arraycopy(buffer, 0, gigabitIpInParametersBuffer, index,
					buffer.length);

			index += buffer.length;
			int rowFecUdpPort = stringToInt(ipInRowFecUdpPort);
			buffer = ipOutputDataDisposeIF.getIntToFourByte(rowFecUdpPort);
			System.arraycopy(buffer, 0, gigabitIpInParametersBuffer, index,
					buffer.length);

			index += buffer.length;
			buffer = ipOutputDataDisposeIF.getIntToFourByte(ipInTsClockRecovery);
			System.arraycopy(buffer, 0, gigabitIpInParametersBuffer, index,
					buffer.length);

			index += buffer.length;
			// With clock recovery 0 the 4-byte bitrate slot is skipped. With any value other than
			// 0 or 1, index is left where it is.
			if (ipInTsClockRecovery ==  0)
			{
				index += 4;
			}
			else if (ipInTsClockRecovery ==  1)
			{
				int tsBitRate = stringToInt(ipInTsBitRate);
				buffer = ipOutputDataDisposeIF.getIntToFourByte(tsBitRate);
				System.arraycopy(buffer, 0, gigabitIpInParametersBuffer, index,
						buffer.length);
				index += buffer.length;
			}
			// 发送
			sendByteArrayToAgent(gigabitIpInParametersBuffer,
					"1.3.6.1.4.1.1070.3.1.1.104.23.3.0");

			//Ip输出配置项
			index = 0;
			// The switch value is always written first, even when output is off.
			buffer = ipOutputDataDisposeIF.getIntToFourByte(ipOutSwitch); 
			System.arraycopy(buffer, 0, gigabitIpOutParametersBuffer, index,
					buffer.length);

			index += buffer.length;
			if (ipOutSwitch ==  0)
			{
				// 48 bytes skipped, covering the disabled output fields: 7 four-byte fields
				// (protocol, pkts, ttl, tos, source, 4-byte IP, port) make 28, plus the 20-byte
				// FEC block.
				index += 48;
			}
			else if (ipOutSwitch ==  1)
			{
				buffer = ipOutputDataDisposeIF.getIntToFourByte(ipOutProtocol); 
				System.arraycopy(buffer, 0, gigabitIpOutParametersBuffer, index,
						buffer.length);

				index += buffer.length;
				buffer = ipOutputDataDisposeIF.getIntToFourByte(ipOutTsPktsPerUdp);
				System.arraycopy(buffer, 0, gigabitIpOutParametersBuffer, index,
						buffer.length);

				index += buffer.length;
				int ttl = stringToInt(ipOutTtl);
		        buffer = ipOutputDataDisposeIF.getIntToFourByte(ttl);
		        System.arraycopy(buffer, 0, gigabitIpOutParametersBuffer, index,
						buffer.length);

				index += buffer.length;
		        buffer = ipOutputDataDisposeIF.getIntToFourByte(ipOutTypeOfService);
		        System.arraycopy(buffer, 0, gigabitIpOutParametersBuffer, index,
		        		buffer.length);
		        
		        index += buffer.length;
		        buffer = ipOutputDataDisposeIF.getIntToFourByte(ipOutSource);
		        System.arraycopy(buffer, 0, gigabitIpOutParametersBuffer, index,
		        		buffer.length);
		        
		        index += buffer.length;
		        buffer = ipOutputDataDisposeIF.getIpToByte(ipOutMultiIp);
		        System.arraycopy(buffer, 0, gigabitIpOutParametersBuffer, index,
		        		buffer.length);
		        
		        index += buffer.length;
		        multiUdpPort = stringToInt(ipOutMultiUdpPort);
		        buffer = ipOutputDataDisposeIF.getIntToFourByte(multiUdpPort);
		        System.arraycopy(buffer, 0, gigabitIpOutParametersBuffer, index,
		        		buffer.length);
		        
		        index += buffer.length;
		        if (ipOutProtocol == 0)
		        {
		        	// 20 bytes skipped: the FEC enable flag plus four FEC fields, 5 * 4.
		        	index += 20;
		        }
		        else if (ipOutProtocol == 1)
		        {
		        	
		            buffer = ipOutputDataDisposeIF.getIntToFourByte(ipOutProMPEGFecEnable);
		            System.arraycopy(buffer, 0, gigabitIpOutParametersBuffer, index,
		            		buffer.length);
		            
		            index += buffer.length;
		            if (ipOutProMPEGFecEnable == 0)
		            {
		            	// 16 bytes skipped: column port, row port, mode and alignment, 4 * 4.
		            	index += 16;
		            }
		            else if (ipOutProMPEGFecEnable == 1)
		            {
		                columnFecUdpPort = stringToInt(ipOutColumnFecUdpPort);
		                buffer = ipOutputDataDisposeIF.getIntToFourByte(columnFecUdpPort);
		                System.arraycopy(buffer, 0, gigabitIpOutParametersBuffer, index,
		                		buffer.length);
		                
		                index += buffer.length;
		                rowFecUdpPort = stringToInt(ipOutRowFecUdpPort);
		                buffer = ipOutputDataDisposeIF.getIntToFourByte(rowFecUdpPort);
		                System.arraycopy(buffer, 0, gigabitIpOutParametersBuffer, index,
		                		buffer.length);
		                
		                index += buffer.length;
		                buffer = ipOutputDataDisposeIF.getIntToFourByte(ipOutProMPEGFecMode);
		                System.arraycopy(buffer, 0, gigabitIpOutParametersBuffer, index,
		                		buffer.length);
		                
		                index += buffer.length;
		                buffer = ipOutputDataDisposeIF.getIntToFourByte(ipOutFecAlignment);
		                System.arraycopy(buffer, 0, gigabitIpOutParametersBuffer, index,
		                		buffer.length);
		                index += buffer.length;
		            }
		        }
			}
			//发送
			sendByteArrayToAgent(gigabitIpOutParametersBuffer,
					"1.3.6.1.4.1.1070.3.1.1.104.23.2.0");

			// 1111 goes to .23.4.0 only after all three buffers have been sent.
			sendIntegerToAgent(1111, "1.3.6.1.4.1.1070.3.1.1.104.23.4.0");	
			
			// The bean fields are set only after every send has finished. An exception during
			// sending leaves them unchanged.
			gigabitLocalSettingParameter.setIPAddress(localIpAddress);
			gigabitLocalSettingParameter.setSubnetMask(localSubNetMask);
			gigabitLocalSettingParameter.setGatewayIPAddress(localGatewayIp);
			gigabitLocalSettingParameter.setGatewayMACAddress(localGatewayMac);
			
			gigabitIpInParameter.setUni_Multi_Address(ipInMultiIp);
			gigabitIpInParameter.setUni_Multi_UDP_Port(stringToInt(ipInMultiUdpPort));
			gigabitIpInParameter.setColumn_FEC_UDP_Port(stringToInt(ipInColumnFecUdpPort));
			gigabitIpInParameter.setRow_FEC_UDP_Port(stringToInt(ipInRowFecUdpPort));
			gigabitIpInParameter.setTsClockRecovery(ipInTsClockRecovery);
			
			// Conditional fields are stored only for the branch that was actually written to the
			// buffer, so the stored values from other modes stay as they were.
			if (ipInTsClockRecovery == 1)
			{
				gigabitIpInParameter.setTsBitRate(stringToInt(ipInTsBitRate));
			}
			
			gigabitIpOutParameter.setIpOutswitch(ipOutSwitch);
			if (ipOutSwitch == 1)
			{
				gigabitIpOutParameter.setProtocol(ipOutProtocol);
		
				gigabitIpOutParameter.setTs_Pkts_Per_UDP(ipOutTsPktsPerUdp);
				gigabitIpOutParameter.setTtl(stringToInt(ipOutTtl));
		
				gigabitIpOutParameter.setType_Of_Service(ipOutTypeOfService);
				gigabitIpOutParameter.setIpOutSource(ipOutSource);
		
				gigabitIpOutParameter.setUni_Multi_Address(ipOutMultiIp);
				gigabitIpOutParameter.setUni_Multi_UDP_Port(stringToInt(ipOutMultiUdpPort));
				
				if (ipOutProtocol == 1)
				{
					gigabitIpOutParameter.setPrompeg_FEC_Switch(ipOutProMPEGFecEnable);
					if (ipOutProMPEGFecEnable == 1)
					{
						gigabitIpOutParameter.setColumn_FEC_UDP_Port(stringToInt(ipOutColumnFecUdpPort));
						gigabitIpOutParameter.setRow_FEC_UDP_Port(stringToInt(ipOutRowFecUdpPort));
						
						gigabitIpOutParameter.setPromprg_FEC_Mode(ipOutProMPEGFecMode);
						gigabitIpOutParameter.setFec_Alignment(ipOutFecAlignment);
					}
				}
			}
			
			actionFlag = 0;
			return result;
		} catch (Exception e) {
			e.printStackTrace();
			actionFlag = 0;
			return -1;
		}
	}
}
