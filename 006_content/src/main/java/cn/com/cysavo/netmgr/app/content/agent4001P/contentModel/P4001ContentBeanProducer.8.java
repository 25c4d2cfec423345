package cn.com.cysavo.netmgr.app.content.agent4001P.contentModel;
import cn.com.cysavo.netmgr.app.content.agent.content.IpOutDvbInfo;
import cn.com.cysavo.netmgr.app.content.agent.content.IpOutInfo;
import cn.com.cysavo.netmgr.app.content.agent.content.IpOutIptvInfo;
import cn.com.cysavo.netmgr.app.content.agent.content.IptvChannelInfo;
import cn.com.cysavo.netmgr.app.content.agent.content.TSTableheaderInfo;
import cn.com.cysavo.netmgr.app.content.agent.content.interfaces.IpOutputDataDisposeIF;
import cn.com.cysavo.netmgr.app.content.agent.contentModel.ProcessContentBeanProducer;
import cn.com.cysavo.netmgr.app.content.agent4001P.content.P4001ChannelMapping;
import cn.com.cysavo.netmgr.app.content.agent4001P.content.ProgramChoose;
import cn.com.cysavo.netmgr.app.content.agent4001P.content.ProgramHandle4Edit;
import cn.com.cysavo.netmgr.app.content.agent4001P.content.ValidateP4001Values;

import com.obrinia.tsdump.SIModel;
import com.obrinia.tsdump.program.AgentPIDInfoMapping;
import com.obrinia.tsdump.program.AgentPNInfoMapping;
import com.obrinia.tsdump.program.MuxOutChnProgramInfo;
import com.obrinia.tsdump.program.MuxOutInfo;
import com.obrinia.tsdump.program.MuxOutTableHeaderInfo;
import com.obrinia.tsdump.program.ProgramListBean;

import java.util.Vector;

public class P4001ContentBeanProducer extends ProcessContentBeanProducer {

	private IpOutputDataDisposeIF ipOutputDataDisposeIF = null;
	
	/*
	 * 当前节目的节目信息
	 */
	private Vector<ProgramListBean> tempOutProgramInfos;
	

	/**
	 * 发送组播信息
	 * @param ipOutInfo
	 * @param ipMode 模式 0为网络组播，1为iptv
	 */
	private void sendMulticastInfoBy(IpOutInfo ipOutInfo, int ipMode){
		// Modes other than 0 and 1 send nothing.
		switch (ipMode) {
			case 0:
				//网络组播信息
				IpOutDvbInfo ipOutDvbInfo = ipOutInfo.getDvbInfo();
				String multicastIp = ipOutDvbInfo.getMulticastIp();
				int multicastUdpPort = ipOutDvbInfo.getMulticastUdpPort();
				String targetMac = ipOutDvbInfo.getTargetMac();
				// A null multicast IP or target MAC is not sent, but the UDP port is always sent.
				if(multicastIp != null)
					sendIPVariableToAgent(multicastIp, "1.3.6.1.4.1.1070.3.1.1.104.10.3.0");
				sendIntegerToAgent(multicastUdpPort, "1.3.6.1.4.1.1070.3.1.1.104.10.9.0");
				if(targetMac != null)
					sendStringVariableToAgent(targetMac, "1.3.6.1.4.1.1070.3.1.1.104.10.21.0");
				break;
			case 1:
				sendIptvInfo(ipOutInfo);
				break;
		}
	}
	
	/**
	 * 填充IP双输出板卡的参数：IP、子网掩码、网关、网关Mac地址、输出源、协议、每UDP包的TS包数、TTL、TOS、
	 * 最大IPTV托管的频道数和IP双输出模块的输出方式
	 * @param ipBoardValues
	 * @param ipOutInfos
	 * @param streamIp1
	 * @param streamIp2
	 * @param streamSubnetMask1
	 * @param streamSubnetMask2
	 * @param streamGateway1
	 * @param streamGateway2
	 * @param gatewayMac1
	 * @param gatewayMac2
	 * @param ipOutSource
	 * @param protocol
	 * @param tsPktsPerUdp
	 * @param timeToLive
	 * @param typeOfService
	 * @param ipOutMode
	 */
	private void fillIpDualOutputBoardValue(byte[] ipBoardValues, 
			Vector<IpOutInfo> ipOutInfos, String streamIp1, String streamIp2, String streamSubnetMask1,
			String streamSubnetMask2, String streamGateway1, String streamGateway2, String gatewayMac1,
			String gatewayMac2, int ipOutSource, int protocol, int tsPktsPerUdp, String timeToLive,
			int typeOfService, int ipOutMode) {

		// Packs the dual IP board parameters in a fixed order; the offsets must match what the
		// board expects, so reordering any step shifts every later field. The caller must size
		// ipBoardValues to hold every field and both gaps.
		int index = 0;
		byte[] buffer = ipOutputDataDisposeIF.getIpToByte(streamIp1);
		System.arraycopy(buffer, 0, ipBoardValues, index, buffer.length);
		index += buffer.length;
		buffer = ipOutputDataDisposeIF.getIpToByte(streamIp2);
		System.arraycopy(buffer, 0, ipBoardValues, index, buffer.length);
		index += buffer.length;
		buffer = ipOutputDataDisposeIF.getIpToByte(streamSubnetMask1);
		System.arraycopy(buffer, 0, ipBoardValues, index, buffer.length);
		index += buffer.length;
		buffer = ipOutputDataDisposeIF.getIpToByte(streamSubnetMask2);
		System.arraycopy(buffer, 0, ipBoardValues, index, buffer.length);
		index += buffer.length;
		buffer = ipOutputDataDisposeIF.getIpToByte(streamGateway1);
		System.arraycopy(buffer, 0, ipBoardValues, index, buffer.length);
		index += buffer.length;
		buffer = ipOutputDataDisposeIF.getIpToByte(streamGateway2);
		System.arraycopy(buffer, 0, ipBoardValues, index, buffer.length);
		// After the second gateway, 16 bytes are skipped and left as they are before the gateway
		// MAC addresses are written.
		index += buffer.length + 16;
		//目标Mac地址
		buffer = ipOutputDataDisposeIF.getMacToByte(gatewayMac1);
		System.arraycopy(buffer, 0, ipBoardValues, index, buffer.length);
		index += buffer.length;
		buffer = ipOutputDataDisposeIF.getMacToByte(gatewayMac2);
		System.arraycopy(buffer, 0, ipBoardValues, index, buffer.length);
		
		// Each integer field takes the length that getIntToFourByte returns and is written
		// straight after the previous field.
		index += buffer.length;
		buffer = ipOutputDataDisposeIF.getIntToFourByte(ipOutSource);
		System.arraycopy(buffer, 0, ipBoardValues, index, buffer.length);
		index += buffer.length;
		buffer = ipOutputDataDisposeIF.getIntToFourByte(protocol);
		System.arraycopy(buffer, 0, ipBoardValues, index, buffer.length);
		index += buffer.length;
		buffer = ipOutputDataDisposeIF.getIntToFourByte(tsPktsPerUdp);
		System.arraycopy(buffer, 0, ipBoardValues, index, buffer.length);
		index += buffer.length;
		// The TTL arrives as a string and is converted here; the value from stringToInt is written
		// as it comes back.
		int ttl = stringToInt(timeToLive);
		buffer = ipOutputDataDisposeIF.getIntToFourByte(ttl);
		System.arraycopy(buffer, 0, ipBoardValues, index, buffer.length);
		index += buffer.length;
		buffer = ipOutputDataDisposeIF.getIntToFourByte(typeOfService);
		System.arraycopy(buffer, 0, ipBoardValues, index, buffer.length);
		// A further 4 bytes are skipped after the TOS field and left as they are before the
		// channel count.
		index += buffer.length + 4;
		//IP双输出模块的最大IPTV托管的频道数
		IpOutInfo ipOutInfo = getIpOutInfoBy(ipOutInfos, 1001);
		IpOutIptvInfo ipOutIptvInfo = ipOutInfo.getIptvInfo();
		int cMaxChannel = ipOutIptvInfo.getCMaxChannel();
		buffer = ipOutputDataDisposeIF.getIntToFourByte(cMaxChannel);
		System.arraycopy(buffer, 0, ipBoardValues, index, buffer.length);
		index += buffer.length;
		//输出方式
		buffer = ipOutputDataDisposeIF.getIntToFourByte(ipOutMode);
		System.arraycopy(buffer, 0, ipBoardValues, index, buffer.length);
		index += buffer.length;
	}
	
	/**
	 * 给双IP输出板卡发送组播或IPTV所有信息
	 * @param ipOutInfos
	 * @param ipOutMode 0为网络组播，1为IPTV
	 * @param type 1表示双输出
	 * @param ipDualMode 0 表示只使用IP1，2 表示同时使用IP1和IP2
	 */
	private void sendStreamCastInfoBy(Vector<IpOutInfo> ipOutInfos, int ipOutMode, int type, int ipDualMode){
		// Only type 1 is handled; inside it, modes other than 0 and 1 send nothing.
		switch (type) {
			case 1:
				//IP双输出
				switch (ipOutMode) {
					case 0:
						//网络组播
						sendIpOutDvbInfo4Dual(ipOutInfos, ipDualMode);
						break;
					case 1:
						//IPTV
						sendIpOutIptvInfo4Dual(ipOutInfos);
						break;
				}
				break;
		}
	}
	
	/**
	 * 发送IP双输出板卡的网络组播全部信息
	 * @param ipOutInfos
	 * @param ipDualMode 0 表示只使用IP1，2 表示同时使用IP1和IP2
	 */
	private void sendIpOutDvbInfo4Dual(Vector<IpOutInfo> ipOutInfos, int ipDualMode) {
		
		//IP1
		IpOutInfo ipOutInfo = getIpOutInfoBy(ipOutInfos, 1001);
		IpOutDvbInfo ipOutDvbInfo1 = ipOutInfo.getDvbInfo();
		byte[] dvbValues = null;
		
		// Dual modes other than 0 and 2 send nothing.
		switch (ipDualMode) {
			case 0:
				dvbValues = ipOutputDataDisposeIF.getIpOutDvbInfo4Dual(ipOutDvbInfo1);
				sendByteArrayToAgent(dvbValues, "1.3.6.1.4.1.1070.3.1.1.104.24.3.0");
				break;
			case 2:
				//IP2
				ipOutInfo = getIpOutInfoBy(ipOutInfos, 1002);
				IpOutDvbInfo ipOutDvbInfo2 =  ipOutInfo.getDvbInfo();
				dvbValues = ipOutputDataDisposeIF.getIpDualOutDvbInfo(ipOutDvbInfo1, ipOutDvbInfo2);
				sendByteArrayToAgent(dvbValues, "1.3.6.1.4.1.1070.3.1.1.104.24.3.0");
				break;
		}
	}
	
	/**
	 * 发送IP双输出板卡的IPTV全部信息
	 * @param ipOutInfos
	 */
	private void sendIpOutIptvInfo4Dual(Vector<IpOutInfo> ipOutInfos) {
		//IP1
		IpOutInfo ipOutInfo = getIpOutInfoBy(ipOutInfos, 1001);
		IpOutIptvInfo ipOutIptvInfo = ipOutInfo.getIptvInfo();
		int sMaxChannel = ipOutIptvInfo.getSMaxChannel();
		// Each per-channel table uses 4 bytes per channel, so 8 channels give 32-byte buffers; pos
		// moves by 4 per channel to stay in step.
		byte[] enableBuffers = new byte[sMaxChannel * 4];
		byte[] multicastIpBuffers = new byte[sMaxChannel * 4];
		byte[] multicastUpBuffers = new byte[sMaxChannel * 4];
		byte[] targetMacHighBuffers = new byte[sMaxChannel * 4];
		byte[] targetMacLowBuffers = new byte[sMaxChannel * 4];
	
		Vector<IptvChannelInfo> iptvChannelInfos = ipOutIptvInfo.getIptvChannelInfos();
		IptvChannelInfo iptvChnInfo = null;
		byte[] buffer = null;
		int pos = 0;
		// The channel list must hold at least sMaxChannel entries, or get(i) throws
		// ArrayIndexOutOfBoundsException.
		for(int i = 0; i < sMaxChannel; ++i)
		{
			iptvChnInfo = iptvChannelInfos.get(i);
			//使能
			int enable = iptvChnInfo.getEnable();
			buffer = ipOutputDataDisposeIF.getIntToFourByte(enable);
			System.arraycopy(buffer, 0, enableBuffers, pos, buffer.length);
			
			//组播IP
			String multicastIp = iptvChnInfo.getMulticastIp();
			buffer = ipOutputDataDisposeIF.getIpToByte(multicastIp);
			System.arraycopy(buffer, 0, multicastIpBuffers, pos, buffer.length);
			
			//组播端口
			int multicastUdpPort = iptvChnInfo.getMulticastUdpPort();
			buffer = ipOutputDataDisposeIF.getIntToFourByte(multicastUdpPort);
			System.arraycopy(buffer, 0, multicastUpBuffers, pos, buffer.length);
			
			//目标MAC
			ipOutputDataDisposeIF.fillTargetMacHighAndLow(iptvChnInfo, targetMacHighBuffers, targetMacLowBuffers, pos);
	
			pos += 4;
			
			//发送源节目 ID、PNR 请求部分
			buffer = ipOutputDataDisposeIF.getIptvStreamCastInfo4Dual(iptvChnInfo, iptvInTsId);
			// The channel index is sent before that channel's source and PID data, and the order
			// must stay the same for each channel.
			sendIntegerToAgent(i, "1.3.6.1.4.1.1070.3.1.1.104.24.9.0");
			sendByteArrayToAgent(buffer, "1.3.6.1.4.1.1070.3.1.1.104.24.10.0");
			//节目表穿透/透传PID表设置
			byte[] tablePassPids = ipOutputDataDisposeIF.getTablePidByte(iptvChnInfo);
			sendByteArrayToAgent(tablePassPids, "1.3.6.1.4.1.1070.3.1.1.104.24.12.0");
		}
		// The combined tables are sent only after the loop has filled every channel's slot.
		sendByteArrayToAgent(enableBuffers, "1.3.6.1.4.1.1070.3.1.1.104.24.4.0");
		sendByteArrayToAgent(multicastIpBuffers, "1.3.6.1.4.1.1070.3.1.1.104.24.5.0");
		sendByteArrayToAgent(multicastUpBuffers, "1.3.6.1.4.1.1070.3.1.1.104.24.6.0");
		sendByteArrayToAgent(targetMacHighBuffers, "1.3.6.1.4.1.1070.3.1.1.104.24.7.0");
		sendByteArrayToAgent(targetMacLowBuffers, "1.3.6.1.4.1.1070.3.1.1.104.24.8.0");
	}
	
	/**
	 * 发送IPTV信息
	 */
	private void sendIptvInfo(IpOutInfo ipOutInfo)
	{

		IpOutIptvInfo ipOutIptvInfo = ipOutInfo.getIptvInfo();
		int cMaxChannel = ipOutIptvInfo.getCMaxChannel();
		// The channel count is sent before any per-channel data, and it also sets how large the
		// MAC buffers are.
		sendIntegerToAgent(cMaxChannel, "1.3.6.1.4.1.1070.3.1.1.104.10.15.0");
		
		byte[] targetMacHighBuffers = new byte[cMaxChannel * 4];
		byte[] targetMacLowBuffers = new byte[cMaxChannel * 4];
	
		Vector<IptvChannelInfo> iptvChannelInfos = ipOutIptvInfo.getIptvChannelInfos();
		IptvChannelInfo iptvChnInfo = null;
		byte[] iptvMulticastInfos = null;
		int pos = 0;
		// As in the dual case, the channel list needs at least cMaxChannel entries.
		for(int i = 0; i < cMaxChannel; ++i)
		{
			iptvChnInfo = iptvChannelInfos.get(i);
			//使能+组播IP+组播端口+会话类型
			iptvMulticastInfos = ipOutputDataDisposeIF.getIptvMulticastInfo(iptvChnInfo, iptvInTsId);
			
			//目标MAC
			ipOutputDataDisposeIF.fillTargetMacHighAndLow(iptvChnInfo, targetMacHighBuffers, targetMacLowBuffers, pos);
	
			pos += 4;
			sendIntegerToAgent(i, "1.3.6.1.4.1.1070.3.1.1.104.10.16.0");
			sendByteArrayToAgent(iptvMulticastInfos, "1.3.6.1.4.1.1070.3.1.1.104.10.17.0");
			
			//节目表穿透/透传PID表设置
			byte[] tablePassPids = ipOutputDataDisposeIF.getTablePidByte(iptvChnInfo);
			// When a channel has no pass-through PID table, nothing is sent for it.
			if (tablePassPids != null) {
				sendByteArrayToAgent(tablePassPids, "1.3.6.1.4.1.1070.3.1.1.104.10.24.0");
			}
		}
		// Both MAC tables go out together once all channels are filled.
		sendByteArrayToAgent(targetMacHighBuffers, "1.3.6.1.4.1.1070.3.1.1.104.10.19.0");
		sendByteArrayToAgent(targetMacLowBuffers, "1.3.6.1.4.1.1070.3.1.1.104.10.20.0");
	}
	
	/**
	 * 发送复用输出参数
	 * @param outChannel
	 * @param muxSwitch
	 * @param tsId
	 * @param outBitRate
	 * @return 校验结果，0为成功
	 */
	private int sendMuxOutParameter(int outChannel, int muxSwitch, String tsId, String outBitRate){
		
		// Validation runs before anything is sent, so a non-zero result leaves the agent and the
		// stored mux model unchanged.
		int result = ((ValidateP4001Values)validatePara).validateMuxOutInfo(tsId, outBitRate);
		if(result != 0)
			return result;
		
		// Each value is sent before it is stored in the local model.
		sendIntegerToAgent(muxSwitch, "1.3.6.1.4.1.1070.3.1.1.104.17.8.0");
		//发送tsId
		int id = stringToInt(tsId);
		sendIntegerToAgent(id, "1.3.6.1.4.1.1070.3.1.1.104.17.10.0");
		int bitRate = stringToInt(outBitRate);
		sendIntegerToAgent(bitRate, "1.3.6.1.4.1.1070.3.1.1.104.17.9.0");
		P4001MuxInfoBean muxInfoBean = getMuxInfoBean();
		Vector<MuxOutInfo> muxOutInfos = muxInfoBean.getMuxOutInfos();
		// The local MuxOutInfo for outChannel is updated only after all three values were sent.
		MuxOutInfo muxOutInfo = getMuxOutInfoBy(muxOutInfos, outChannel);
		muxOutInfo.setMuxSwitch(muxSwitch);
		muxOutInfo.setOutTotalBitRate(bitRate);
		
		return result;
	}
	
	/**
	 * 有IP输入的情况
	 * @param inProgramInfos
	 * @param inputType
	 */
	private void getInProgramInfos4HasIpIn(Vector<ProgramListBean> inProgramInfos, int inputType){
		SIModel si = null;
		int channel;
		// With IP input, all four input channels 0 to 3 are read.
		for(int i = 0; i < 4; i++){
			channel = i;
			si = chnMdlBuilder.initSiInModel(channel);
			initTSTableheaderInfo(si, channel, inputType);
			programDispose4GetIF.fillProgramInfos(channel, si, inProgramInfos, "In");
		}
		si = null;
	}
	
	/**
	 * 无IP输入的情况
	 * @param inProgramInfos
	 * @param inputType
	 */
	private void getInProgramInfos4NoIpIn(Vector<ProgramListBean> inProgramInfos, int inputType){
		
		int channel = -1;
		SIModel si = null;
		
		// Without IP input, only channels 0, 1 and 3 are read; channel 2 is skipped. Here program
		// infos are filled before the table header, the reverse of the IP-input order.
		channel = 0;
		si = chnMdlBuilder.initSiInModel(channel);
		programDispose4GetIF.fillProgramInfos(channel, si, inProgramInfos, "In");
		initTSTableheaderInfo(si, channel, inputType);
		
		channel = 1;
		si = chnMdlBuilder.initSiInModel(channel);
		programDispose4GetIF.fillProgramInfos(channel, si, inProgramInfos, "In");
		initTSTableheaderInfo(si, channel, inputType);
		
		channel = 3;
		si = chnMdlBuilder.initSiInModel(channel);
		programDispose4GetIF.fillProgramInfos(channel, si, inProgramInfos, "In");
		initTSTableheaderInfo(si, channel, inputType);
		
		si = null;
	}
	

	/**
	 * 取得输入节目信息
	 * @param deviceType
	 * @param inProgramInfos
	 */
	private void getInputProgramInfos(int deviceType,
			Vector<ProgramListBean> inProgramInfos) {
		// Exceptions are printed and swallowed, so inProgramInfos may be left only partly filled.
		try {
			int channel = -1;
			SIModel si = null;
			//sdt解析
			if (deviceType == 4520)
			{
				channel = 1;
				si = chnMdlBuilder.initSiInModel(channel);
				programDispose4GetIF.fillProgramInfos(channel, si, inProgramInfos, "In");
				
				channel = 3;
				si = chnMdlBuilder.initSiInModel(channel);
				programDispose4GetIF.fillProgramInfos(channel, si, inProgramInfos, "In");
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
	}
	
	/**
	 * 节目表头处理
	 * @param si
	 * @param channel
	 * @param inputType
	 */
	private void initTSTableheaderInfo(SIModel si, int channel, int inputType){
		P4001MuxInfoBean muxInfoBean = getMuxInfoBean();
		
		// A header is recorded only when the SI model has both a PAT and an SDT; otherwise nothing
		// is added.
		if (si != null && si.getPata() != null && si.getSdta() != null)	{
			int tsId = si.getPata().getTransport_stream_id();
			int onid = si.getSdta().getOriginal_network_id();
			String channelStr = P4001ChannelMapping.getInstance().getChannelString(channel, inputType);
			TSTableheaderInfo tsTableHeaderInfo = new TSTableheaderInfo(tsId, onid, channelStr);
			Vector<TSTableheaderInfo> tsTableHeaderInfos = muxInfoBean.getTsTableHeaderInfos();
			// Duplicates are found through TSTableheaderInfo.equals, so the same tsId, onid and
			// channel string is stored only once.
			if (!tsTableHeaderInfos.contains(tsTableHeaderInfo))	{
				tsTableHeaderInfos.addElement(tsTableHeaderInfo);	
			}
			tsTableHeaderInfos.trimToSize();
			tsTableHeaderInfos = null;
			tsTableHeaderInfo = null;
			channelStr = null;
		}
		muxInfoBean = null;
	}
	
	/**
	 * 保证muxOutInfos是一个MuxOutInfo的长度
	 */
	private void initMuxOutInfos(){
		P4001MuxInfoBean muxInfoBean = getMuxInfoBean();
		Vector<MuxOutInfo> muxOutInfos = muxInfoBean.getMuxOutInfos();
		// A null list is replaced, and the new list is stored back on the bean below.
		if(muxOutInfos == null)
			muxOutInfos = new Vector<MuxOutInfo>();
		// Any size other than one, including an empty list, is reset to a single output entry for
		// channel 1111.
		if(muxOutInfos.size() != 1){
			muxOutInfos.removeAllElements();
			MuxOutInfo muxOutInfo = new MuxOutInfo(1111);
			muxOutInfos.addElement(muxOutInfo);
			muxOutInfos.trimToSize();
		}
		muxInfoBean.setMuxOutInfos(muxOutInfos);
	}
	
	/**
	 * 设置NITActual信息到SI中
	 */
	public void setNITActualInfo2SiOut(){
		P4001MuxInfoBean muxInfoBean = getMuxInfoBean();
		String nitActualTable = muxInfoBean.getNitActualTable();
		// The NIT text held on the bean is encoded and written to the SI of output channel 1111.
		SIModel siOut = getSiOut(1111);
		siOut.setNita(encoderNitActual(nitActualTable));
	}
	
	/**
	 * 取得过滤后的节目信息
	 */
	private void getFilterAndOutProgramInfos()
	{
		getFilterAndOutProgramInfosBy(1111);
	}
	
	/**
	 * 处理输出通道的输出节目信息
	 */
	private void disposeOutProgramInfos(){
		disposeOutProgramInfosBy(1111);
	}
	
	/**
	 * 设置MuxInfoBean中输出的MUX信息
	 */
	private void setDataToMuxInfo(){
		P4001MuxInfoBean muxInfoBean = getMuxInfoBean();
		Vector<MuxOutInfo> muxOutInfos = muxInfoBean.getMuxOutInfos();
		// The bean's own list is written back to it as is.
		muxInfoBean.setMuxOutInfos(muxOutInfos);
	}
	
	/**
	 * 设置参考的输出板卡的信息到ProgramChoose与ProgramHandle4Edit中
	 */
	private void setRefrence4Mux(){
		P4001MuxInfoBean muxInfoBean = getMuxInfoBean();
		Vector<MuxOutInfo> muxOutInfos = muxInfoBean.getMuxOutInfos();
		Vector<MuxOutChnProgramInfo> muxOutChnProgramInfos = new Vector<MuxOutChnProgramInfo>();
		for(MuxOutInfo muxOutInfo : muxOutInfos){
			muxOutChnProgramInfos.addElement(muxOutInfo.getMuxOutChnProgramInfo());
		}
		((ProgramChoose)programChooseInfoIF).setMuxOutInfos(muxOutInfos);
		((ProgramHandle4Edit)programDispose4EditIF).setMuxOutChnProgramInfos(muxOutChnProgramInfos);
	}
	
	
	/**
	 * 取得输出通道的过滤表、NITActual及输出节目信息
	 * @param outChannel
	 */
	private void getFilterAndOutProgramInfosBy(int outChannel){
		
		P4001MuxInfoBean muxInfoBean = getMuxInfoBean();
		Vector<MuxOutInfo> muxOutInfos = muxInfoBean.getMuxOutInfos();
		MuxOutInfo muxOutInfo = getMuxOutInfoBy(muxOutInfos, outChannel);
		MuxOutChnProgramInfo muxOutChnProgramInfo = muxOutInfo.getMuxOutChnProgramInfo();
		Vector<AgentPNInfoMapping> filterPnInfos = muxOutChnProgramInfo.getFilterPns();
		Vector<AgentPIDInfoMapping> filterPidInfos = muxOutChnProgramInfo.getFilterPids();
	
		// The filter tables for this output channel are read before its SI model is rebuilt.
		getFilterTables(filterPnInfos, filterPidInfos);
	
		SIModel si = chnMdlBuilder.initSiOutModel(outChannel);
		// The bean's NIT text is replaced with the decoded NIT of this output's SI.
		muxInfoBean.setNitActualTable(decoderNitActual(si.getNita()));
		Vector<ProgramListBean> outProgramInfos = muxOutChnProgramInfo.getOutProgramInfos();
		
		// The output's program list is filled before the table header is read; the header ids come
		// from programDispose4GetIF after this fill.
		programDispose4GetIF.fillProgramInfos(outChannel, si, outProgramInfos, "Muxed");
		getOutTableHeaderInfosBy(outChannel);
		// tempOutProgramInfos is cleared and then refilled from the same SI model as input channel
		// 4, so it holds only the latest output's programs.
		tempOutProgramInfos.removeAllElements();
		programDispose4GetIF.fillProgramInfos(4, si, tempOutProgramInfos, "In");
	}
	
	/**
	 * 设置输出节目表头信息
	 * @param outChannel
	 */
	private void getOutTableHeaderInfosBy(int outChannel){
		P4001MuxInfoBean muxInfoBean = getMuxInfoBean();
		Vector<MuxOutInfo> muxOutInfos = muxInfoBean.getMuxOutInfos();
		MuxOutInfo muxOutInfo = getMuxOutInfoBy(muxOutInfos, outChannel);
		MuxOutTableHeaderInfo muxOutTableHeaderInfo = muxOutInfo.getMuxOutTableHeaderInfo();
		int tsId = programDispose4GetIF.getOutTsId();
		muxOutTableHeaderInfo.setTsId(tsId);
		int originalNetworkId = programDispose4GetIF.getOutOriginalNetworkId();
		muxOutTableHeaderInfo.setOriginalNetworkId(originalNetworkId);
	}
}
