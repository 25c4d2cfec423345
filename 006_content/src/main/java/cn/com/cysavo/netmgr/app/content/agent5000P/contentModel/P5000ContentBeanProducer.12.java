package cn.com.cysavo.netmgr.app.content.agent5000P.contentModel;
import cn.com.cysavo.netmgr.app.content.agent.content.IpOutDvbInfo;
import cn.com.cysavo.netmgr.app.content.agent.content.IpOutInfo;
import cn.com.cysavo.netmgr.app.content.agent.content.IpOutIptvInfo;
import cn.com.cysavo.netmgr.app.content.agent.content.IptvChannelInfo;
import cn.com.cysavo.netmgr.app.content.agent.content.TSTableheaderInfo;
import cn.com.cysavo.netmgr.app.content.agent.content.TransEncodeInfo;
import cn.com.cysavo.netmgr.app.content.agent.content.TransEncodeParameter;
import cn.com.cysavo.netmgr.app.content.agent.content.VideoOutputInfo;
import cn.com.cysavo.netmgr.app.content.agent.content.interfaces.IpOutputDataDisposeIF;
import cn.com.cysavo.netmgr.app.content.agent.contentModel.ProcessContentBeanProducer;
import cn.com.cysavo.netmgr.app.content.agent5000P.content.TransEncodeProgramHandle;
import cn.com.cysavo.netmgr.app.content.agent5000P.content.ValidateP5000Values;
import cn.com.cysavo.netmgr.app.content.agent5000P.tsdump.P5000ChnMdlMultiplexer;
import cn.com.cysavo.netmgr.app.content.tools.DataTransform;

import com.obrinia.tsdump.SIModel;
import com.obrinia.tsdump.interfaces.ChnMdlMultiplexIF;
import com.obrinia.tsdump.program.AgentPIDInfoMapping;
import com.obrinia.tsdump.program.MuxOutChnProgramInfo;
import com.obrinia.tsdump.program.MuxOutInfo;
import com.obrinia.tsdump.program.ProgramListBean;
import java.util.Vector;

public class P5000ContentBeanProducer extends ProcessContentBeanProducer{
	private IpOutputDataDisposeIF ipOutputDataDisposeIF=null;
	private int muxSwitch = -1;
	
	private int bissMode = -1;
	private TransEncodeProgramHandle transEncodeProgramHandle=null;
	
	private void updateMultiplexingInfo(int functionSelection, int outChannel,TransEncodeInfo transEncodeInfo,int deviceType) {
		if(functionSelection==1){
			// Source 4 is the only source passed to the program-list updates here.
			int [] sources={4};
			P5000MuxInfoBean muxInfoBean=getMuxInfoBean();
			Vector<ProgramListBean> inProgramInfos=muxInfoBean.getInProgramInfos();
			Vector<MuxOutInfo> muxOutInfos=muxInfoBean.getMuxOutInfos();
			MuxOutInfo muxOutInfo=getMuxOutInfoBy(muxOutInfos,outChannel);
					
			MuxOutChnProgramInfo muxOutChnProgramInfo=muxOutInfo.getMuxOutChnProgramInfo();
			Vector<ProgramListBean> outProgramInfos = muxOutChnProgramInfo.getOutProgramInfos();
			
			// The output program list is updated in mode 2 before the SI update and in mode 1
			// after it, so the SI is rebuilt from the mode-2 state; keep this order.
			updateMuxOutProgramInfos(outProgramInfos,transEncodeInfo,sources,2,deviceType);
			ChnMdlMultiplexIF multiplexIF=this.chnMdlBuilder.getChnMdlMultiplexIF();
			((P5000ChnMdlMultiplexer)multiplexIF).updateProgramInfoInSi(inProgramInfos,muxOutInfo,transEncodeInfo,deviceType,transEncodeProgramHandle);
			
			updateMuxOutProgramInfos(outProgramInfos,transEncodeInfo,sources,1,deviceType);	
			updateInputProgramInfos(inProgramInfos,transEncodeInfo,sources,deviceType);			
		}
	}
	
	private void updateTableHeaderInfo(int functionSelection,int deviceType) {
		if(functionSelection==1) {
			P5000MuxInfoBean muxInfoBean=getMuxInfoBean();
			Vector<TSTableheaderInfo> tsTableHeaderInfos=muxInfoBean.getTsTableHeaderInfos();
			// Only input channel 4 is read; its PAT transport stream ID is copied into the
			// matching table header when both the SI and the header exist.
			int channel=4;
			SIModel si=getSiIn(channel);
			if(si!=null) {
				TSTableheaderInfo tsTableHeaderInfo=getTSTableHeaderInfo(tsTableHeaderInfos,si,channel,inputType);
				if(tsTableHeaderInfo!=null) {
					int tsId=si.getPata().getTransport_stream_id();
					tsTableHeaderInfo.setTsid(tsId);
				}
			}
		}
	}
	
	private void sendEncodeInfo() {
		PE3000EncodeInfoBean encodeInfoBean=getEncodeInfoBean();
		byte[] encodeValues=encodeInfoBean.getEncodeBuffer();
		int length=encodeValues==null?0:encodeValues.length;
		TransEncodeInfo transEncodeInfo=encodeInfoBean.getTransEncodeInfo();
		// Returns without sending when there is no encode buffer, it is empty, or no trans-encode
		// info exists.
		if(encodeValues==null||transEncodeInfo==null||length==0) {
			return;
		}
		
		P5000DecoderInfoBean decodeInfoBean=getDecoderInfoBean();
		Vector<VideoOutputInfo> videoOutputInfos=decodeInfoBean.getVideoOutInfos();
		// Uses the first video output only; an empty vector throws here.
		VideoOutputInfo videoOutputInfo=videoOutputInfos.elementAt(0);
		int videoStandard=videoOutputInfo.getVideoStandard();
		int tmpVideoStandard=videoStandard;
		// Keeps -1 as it is and masks other values to their low 16 bits, for example 0x00010003
		// becomes 0x0003, so the value fits the 2-byte field.
		if(tmpVideoStandard!=-1) {
			tmpVideoStandard=0x0000FFFF&tmpVideoStandard;
			
		}		
		
		DataTransform dataTransform=DataTransform.getInstance();
		byte[] buffer=null;
		int index=0;
		// The video standard field sits at byte offset 76 of the encode buffer; the buffer must be
		// at least 78 bytes long.
		index+=76;
		buffer=dataTransform.intToByteArray4Reverse(tmpVideoStandard,2);
		System.arraycopy(buffer,0,encodeValues,index,buffer.length);
		index+=buffer.length;
		
		TransEncodeParameter transEncodeParameter=transEncodeInfo.getTransEncodeParameter();
		// The parameter gets the same masked value that was written into the buffer.
		transEncodeParameter.setVideoMode(tmpVideoStandard);
			
		sendByteArrayToAgent(encodeValues,"1.3.6.1.4.1.1070.3.1.1.104.26.2.1.0");
		// Waits 2 s after sending the encode buffer before the caller goes on.
		sleep(2000L);
	}
	
	private void updateUiInfo(){
		updateMuxUiInfo();
		
	}
	
	private void updateEncodeUiInfo() {
		setEncodeInfo();
	}
	
	private void updateMuxUiInfo(){
		if(functionSelection==1){	
			P5000MuxInfoBean muxInfoBean=getMuxInfoBean();
			Vector<ProgramListBean> inProgramInfos=muxInfoBean.getInProgramInfos();		
			muxInfoBean.setInProgramInfos(inProgramInfos);
			Vector<MuxOutInfo> muxOutInfos=muxInfoBean.getMuxOutInfos();
			muxInfoBean.setMuxOutInfos(muxOutInfos);
		}
	}
	
	/**
	 * Mode 0 sends the DVB multicast address, port and target MAC, and mode 1 sends the IPTV
	 * channel table; other modes send nothing. Any exception is printed and not rethrown.
	 */
	private void sendMulticastInfoBy(int ipMode) {
		try {
			P5000IpInfoBean ipInfoBean=getIpInfoBean();
			IpOutInfo ipOutInfo=ipInfoBean.getIpOutInfos().elementAt(0);
			switch(ipMode) {
				case 0:
					IpOutDvbInfo ipOutDvbInfo=ipOutInfo.getDvbInfo();
					String multicastIp=ipOutDvbInfo.getMulticastIp();
					int multicastUdpPort=ipOutDvbInfo.getMulticastUdpPort();
					String targetMac=ipOutDvbInfo.getTargetMac();
					
					sendIPVariableToAgent(multicastIp, "1.3.6.1.4.1.1070.3.1.1.104.10.3.0");
					sendIntegerToAgent(multicastUdpPort, "1.3.6.1.4.1.1070.3.1.1.104.10.9.0");
					sendStringVariableToAgent(targetMac, "1.3.6.1.4.1.1070.3.1.1.104.10.21.0");
				
					break;
				case 1:
					sendIptvInfo(ipOutInfo);
					break;
				default:
					
					break;
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
	}
	
	
	private void sendIptvInfo(IpOutInfo ipOutInfo) {
		IpOutIptvInfo ipOutIptvInfo=ipOutInfo.getIptvInfo();
		int cMaxChannel=ipOutIptvInfo.getCMaxChannel();		
		sendIntegerToAgent(cMaxChannel, "1.3.6.1.4.1.1070.3.1.1.104.10.15.0");
		
		// Each channel takes 4 bytes of the high and low MAC buffers, so pos moves in steps of 4
		// in line with the channel index.
		byte[] targetMacHighBuffers=new byte[cMaxChannel*4];
		byte[] targetMacLowBuffers=new byte[cMaxChannel*4];
		Vector<IptvChannelInfo> iptvChannelInfos=ipOutIptvInfo.getIptvChannelInfos();
		IptvChannelInfo iptvChnInfo=null;
		byte[] iptvMulticastInfos=null;
		int pos=0;
		// Assumes the channel vector holds at least cMaxChannel entries; otherwise get throws.
		for(int i=0;i<cMaxChannel;i++) {
			iptvChnInfo=iptvChannelInfos.get(i);
			iptvMulticastInfos=ipOutputDataDisposeIF.getIptvMulticastInfo(iptvChnInfo,iptvInTsId);
			ipOutputDataDisposeIF.fillTargetMacHighAndLow(iptvChnInfo,targetMacHighBuffers,targetMacLowBuffers,pos);
			pos+=4;	
			
			// The channel index is sent before that channel's multicast data and table PIDs, so
			// the agent applies them to channel i.
			sendIntegerToAgent(i, "1.3.6.1.4.1.1070.3.1.1.104.10.16.0");
			sendByteArrayToAgent(iptvMulticastInfos, "1.3.6.1.4.1.1070.3.1.1.104.10.17.0");
			byte[] tablePassPids=ipOutputDataDisposeIF.getTablePidByte(iptvChnInfo);
			// Table PIDs are sent only when present here, while the dual path below sends them
			// even when null.
			if(tablePassPids!=null){
				sendByteArrayToAgent(tablePassPids,"1.3.6.1.4.1.1070.3.1.1.104.24.12.0"); 
			}
		}	
		
		sendByteArrayToAgent(targetMacHighBuffers,"1.3.6.1.4.1.1070.3.1.1.104.10.19.0");
		sendByteArrayToAgent(targetMacLowBuffers,"1.3.6.1.4.1.1070.3.1.1.104.10.20.0");
	}
	
	private void sendIpOutIptvInfo4Dual(IpOutIptvInfo ipOutIptvInfo) {
		int sMaxChannel=ipOutIptvInfo.getSMaxChannel();
		
		// Every per-channel field takes 4 bytes, so all five buffers are sMaxChannel x 4 bytes and
		// share one offset.
		byte[] enableBuffers=new byte[sMaxChannel*4];
		byte[] multicastIpBuffers=new byte[sMaxChannel*4];
		byte[] multicastUpBuffers=new byte[sMaxChannel*4];
		byte[] targetMacHighBuffers=new byte[sMaxChannel*4];
		byte[] targetMacLowBuffers=new byte[sMaxChannel*4];
		Vector<IptvChannelInfo> iptvChannelInfos=ipOutIptvInfo.getIptvChannelInfos();
		byte[] buffer=null;
		int pos=0;
		IptvChannelInfo iptvChnInfo=null;
		for(int i=0;i<sMaxChannel;i++) {
			iptvChnInfo=iptvChannelInfos.get(i);
			//Enable
			int enable=iptvChnInfo.getEnable();
			buffer=ipOutputDataDisposeIF.getIntToFourByte(enable);
			System.arraycopy(buffer,0,enableBuffers,pos,buffer.length);
			//multicastIp
			String multicastIp=iptvChnInfo.getMulticastIp();
			buffer=ipOutputDataDisposeIF.getIpToByte(multicastIp);
			System.arraycopy(buffer,0,multicastIpBuffers,pos,buffer.length);
			//multicastUpBuffers
			int multicastUdpPort=iptvChnInfo.getMulticastUdpPort();
			buffer=ipOutputDataDisposeIF.getIntToFourByte(multicastUdpPort);
			System.arraycopy(buffer,0,multicastUpBuffers,pos,buffer.length);
			
			ipOutputDataDisposeIF.fillTargetMacHighAndLow(iptvChnInfo,targetMacHighBuffers,targetMacLowBuffers,pos);
			
			pos+=4;
			
			buffer=ipOutputDataDisposeIF.getIptvStreamCastInfo4Dual(iptvChnInfo,iptvInTsId);
			sendIntegerToAgent(i, "1.3.6.1.4.1.1070.3.1.1.104.24.9.0");
			sendByteArrayToAgent(buffer, "1.3.6.1.4.1.1070.3.1.1.104.24.10.0");
			byte[] tablePassPids=ipOutputDataDisposeIF.getTablePidByte(iptvChnInfo);
			sendByteArrayToAgent(tablePassPids,"1.3.6.1.4.1.1070.3.1.1.104.24.12.0"); 
		}
		// The per-channel arrays are sent only after the loop, once all channels are filled.
		sendByteArrayToAgent(enableBuffers, "1.3.6.1.4.1.1070.3.1.1.104.24.4.0");
		sendByteArrayToAgent(multicastIpBuffers, "1.3.6.1.4.1.1070.3.1.1.104.24.5.0");
		sendByteArrayToAgent(multicastUpBuffers, "1.3.6.1.4.1.1070.3.1.1.104.24.6.0");
		sendByteArrayToAgent(targetMacHighBuffers, "1.3.6.1.4.1.1070.3.1.1.104.24.7.0");
		sendByteArrayToAgent(targetMacLowBuffers, "1.3.6.1.4.1.1070.3.1.1.104.24.8.0");
	}
	
	private void sendEncodeOutIpInfoIPTV(PE5000EncodeIpOutInfoBean ipInfoBean) {
		IpOutIptvInfo ipOutIptvInfo=((IpOutInfo)ipInfoBean.getIpOutInfos().get(0)).getIptvInfo();
		int sMaxChannel=ipOutIptvInfo.getSMaxChannel();
		
		// Here the enable field is one byte per channel and uses its own index, while the other
		// fields stay at 4 bytes each and use pos.
		byte[] enableBuffers=new byte[sMaxChannel];
		byte[] multicastIpBuffers=new byte[sMaxChannel*4];
		byte[] multicastUpBuffers=new byte[sMaxChannel*4];
		byte[] targetMacHighBuffers=new byte[sMaxChannel*4];
		byte[] targetMacLowBuffers=new byte[sMaxChannel*4];
		Vector<IptvChannelInfo> iptvChannelInfos=ipOutIptvInfo.getIptvChannelInfos();
		byte[] buffer=null;
		int pos=0;
		int index=0;
		IptvChannelInfo iptvChnInfo=null;
		for(int i=0;i<sMaxChannel;i++) {
			iptvChnInfo=iptvChannelInfos.get(i);
			//Enable
			int filterSwitch=iptvChnInfo.getFilterSwitch();
			buffer=ipOutputDataDisposeIF.getIntToOneByte(filterSwitch);
			System.arraycopy(buffer,0,enableBuffers,index,buffer.length);
			//multicastIp
			String multicastIp=iptvChnInfo.getMulticastIp();
			buffer=ipOutputDataDisposeIF.getIpToByte(multicastIp);
			System.arraycopy(buffer,0,multicastIpBuffers,pos,buffer.length);
			//multicastUpBuffers
			int multicastUdpPort=iptvChnInfo.getMulticastUdpPort();
			buffer=ipOutputDataDisposeIF.getIntToFourByte(multicastUdpPort);
			System.arraycopy(buffer,0,multicastUpBuffers,pos,buffer.length);
			
			ipOutputDataDisposeIF.fillTargetMacHighAndLow(iptvChnInfo,targetMacHighBuffers,targetMacLowBuffers,pos);
			
			pos+=4;
			index++;
		}
		sendByteArrayToAgent(enableBuffers, "1.3.6.1.4.1.1070.3.1.1.104.26.3.2.0");
		sendByteArrayToAgent(multicastIpBuffers, "1.3.6.1.4.1.1070.3.1.1.104.26.3.3.0");
		sendByteArrayToAgent(multicastUpBuffers, "1.3.6.1.4.1.1070.3.1.1.104.26.3.4.0");
		sendByteArrayToAgent(targetMacHighBuffers, "1.3.6.1.4.1.1070.3.1.1.104.26.3.5.0");
		sendByteArrayToAgent(targetMacLowBuffers, "1.3.6.1.4.1.1070.3.1.1.104.26.3.6.0");
	}
	
	private int sendMuxOutParameter(int muxSwitch,String tsId,String outBitRate,String avSyncOffset) {
		int result=0;
		
		int deviceType=this.getDeviceType();
		
		// Nothing is sent unless validation returns 0; a non-zero code goes back to the caller
		// unchanged.
		result=((ValidateP5000Values)validatePara).validateMuxOutInfo(deviceType,tsId,outBitRate,avSyncOffset);
		if(result!=0) {
			return result;
		}
		sendIntegerToAgent(muxSwitch, "1.3.6.1.4.1.1070.3.1.1.104.17.8.0");		
		
		int id=stringToInt(tsId);		
		sendIntegerToAgent(id, "1.3.6.1.4.1.1070.3.1.1.104.17.10.0");
		
		int bitRate=stringToInt(outBitRate);
		sendIntegerToAgent(bitRate, "1.3.6.1.4.1.1070.3.1.1.104.17.9.0");
		
		// The A/V sync offset and the encode PID filter are sent only for device types 5004 and
		// 5005; every other type stops after TS ID and bit rate.
		switch(deviceType) {
			case 5004:
			case 5005:
				int offset=stringToInt(avSyncOffset);
				sendIntegerToAgent(offset, "1.3.6.1.4.1.1070.3.1.1.104.17.16.0");
				int[] pidFilterArray=new int[8];
				int audio=4;
				byte[] pidFilterInfo4Encode=null;
				
				P5000MuxInfoBean muxInfoBean=getMuxInfoBean();
				TransEncodeInfo transEncodeInfo=muxInfoBean.getTransEncodeInfo();
				Vector<AgentPIDInfoMapping> pidFilterInfo4Encode1=transEncodeInfo.getPidFilterInfo4Encode();
				// Type 6 entries fill the video slots and type 3 or 4 entries fill the audio
				// slots; a later video entry overwrites the earlier PIDs while the count still
				// grows.
				for(AgentPIDInfoMapping pid:pidFilterInfo4Encode1) {
					if(pid.getType()==6) {
						
						pidFilterArray[0]++;
						pidFilterArray[1]=pid.getOld_pid();
						pidFilterArray[2]=pid.getNew_pid();
					}else if(pid.getType()==4||pid.getType()==3) {
					
						pidFilterArray[3]++;
						// Audio pairs start at slot 4 and each takes two slots, so only two audio
						// entries fit in the 8-slot array; a third overflows it and throws
						// ArrayIndexOutOfBoundsException.
						pidFilterArray[audio++]=pid.getOld_pid();
						pidFilterArray[audio++]=pid.getNew_pid();
					}
					
				}
				int index=0;
				
				// The buffer is 16 bytes without a video entry and 20 with one: a count plus 2 x
				// 2-byte PIDs per slot, for example 2 + 4 + 2 + 8 = 16 bytes used of 20, the rest
				// left zero.
				if(pidFilterArray[0]==0) {
					pidFilterInfo4Encode=new byte[16];
				}else {
					pidFilterInfo4Encode=new byte[20];
				}
				
				
				// Writes the 2-byte video PID count at offset 0; when it is non-zero the next two
				// slots hold that PID's old and new values, so the audio count lands at offset 6
				// instead of 2.
				System.arraycopy(this.ipOutputDataDisposeIF.getIntToTwoByte(pidFilterArray[0]), 0,pidFilterInfo4Encode, index,2);
				if(pidFilterArray[0]!=0) {
					byte[] intToTwoByte = this.ipOutputDataDisposeIF.getIntToTwoByte(pidFilterArray[1]);
					System.arraycopy(intToTwoByte, 0,pidFilterInfo4Encode, index+=2,2);
					byte[] intToTwoByte2 = this.ipOutputDataDisposeIF.getIntToTwoByte(pidFilterArray[2]);
					System.arraycopy(intToTwoByte2, 0,pidFilterInfo4Encode, index+=2,2);
				}
				
				byte[] intToTwoByte3 = this.ipOutputDataDisposeIF.getIntToTwoByte(pidFilterArray[3]);
				System.arraycopy(intToTwoByte3, 0,pidFilterInfo4Encode, index+=2,2);
				byte[] intToTwoByte4 = this.ipOutputDataDisposeIF.getIntToTwoByte(pidFilterArray[4]);
				System.arraycopy(intToTwoByte4, 0,pidFilterInfo4Encode, index+=2,2);
				byte[] intToTwoByte5 = this.ipOutputDataDisposeIF.getIntToTwoByte(pidFilterArray[5]);
				System.arraycopy(intToTwoByte5, 0,pidFilterInfo4Encode, index+=2,2);
				
				byte[] intToTwoByte6 = this.ipOutputDataDisposeIF.getIntToTwoByte(pidFilterArray[6]);
				System.arraycopy(intToTwoByte6, 0,pidFilterInfo4Encode, index+=2,2);
				
				byte[] intToTwoByte7 = this.ipOutputDataDisposeIF.getIntToTwoByte(pidFilterArray[7]);
				System.arraycopy(intToTwoByte7, 0,pidFilterInfo4Encode, index+=2,2);
				sendByteArrayToAgent(pidFilterInfo4Encode, "1.3.6.1.4.1.1070.3.1.1.104.17.17.0");
				break;
			default:
				break;
		}
		return result;
	}
	
	private void fillIpSourceInfo(int externalBoardType,int getProgramFromInput) {
		// Only the low byte of the board type is tested; for example 0x0101 still counts as 1.
		int externalBoardTypeFlag=externalBoardType&0xFF;
		if(externalBoardTypeFlag==1) {
			P5000IpInfoBean ipInfoBean=getIpInfoBean();
			if(functionSelection==1) {				
				// The mux switch is read only when functionSelection is 1; in any other case the
				// field keeps its earlier value.
				muxSwitch=this.getIntParameterBy("1.3.6.1.4.1.1070.3.1.1.104.17.8.0");				
				ipInfoBean.setMuxSwitch(muxSwitch);
			}			
			bissMode=this.getIntParameterBy("1.3.6.1.4.1.1070.3.1.1.104.9.4.1.0");
			ipInfoBean.setBissMode(bissMode);			
			Vector<IpOutInfo> ipOutInfos=ipInfoBean.getIpOutInfos();
			IpOutInfo ipOutInfo=null;
			// When the bean has no output list, a one-entry list is made and later stored back
			// into the bean.
			if(ipOutInfos==null) {
				ipOutInfos=new Vector<IpOutInfo>();
				ipOutInfo=new IpOutInfo();
				ipOutInfos.addElement(ipOutInfo);
			}
			ipOutInfo=ipOutInfos.elementAt(0);
			int outIpSource=this.getIntParameterBy("1.3.6.1.4.1.1070.3.1.1.104.10.12.0");
			ipOutInfo.setIpSource(outIpSource);			
			ipInfoBean.setIpOutInfos(ipOutInfos);
		}
	}
	
	
}
