package cn.com.cysavo.netmgr.app.content.agent4001P.contentModel;
import cn.com.cysavo.netmgr.app.content.agent.content.AudioOutputInfo;
import cn.com.cysavo.netmgr.app.content.agent.content.BissInfo;
import cn.com.cysavo.netmgr.app.content.agent.content.DecoderProgramInfo;
import cn.com.cysavo.netmgr.app.content.agent.content.IpOutDvbInfo;
import cn.com.cysavo.netmgr.app.content.agent.content.IpOutInfo;
import cn.com.cysavo.netmgr.app.content.agent.content.VideoOutputInfo;
import cn.com.cysavo.netmgr.app.content.agent.contentModel.ProcessContentBeanProducer;
import cn.com.cysavo.netmgr.app.content.agent4001P.content.ValidateP4001Values;
import cn.com.cysavo.netmgr.app.content.tools.DataTransform;
import com.obrinia.tsdump.program.DvbSubtitleLanguage;
import com.obrinia.tsdump.program.EbuSubtitleLanguage;

import java.util.Vector;

public class P4001ContentBeanProducer extends ProcessContentBeanProducer {

	/**
	 * Validates the decoder output settings, pushes them to the agent one OID at a time, then
	 * mirrors them into the cached decoder-output bean. Returns 0 on success, or the validator's
	 * code.
	 */
	public int sendDecoderOutInfo(int decoderSource, int decoderProgram, int videoStandard, int videoScreen, 
			String dvbSubtitleLang, int subtitlingType, int compositionPageId, int ancillaryPageId, String ebuSubtitleLang, int teletextType, 
			int magazineNumber, int pageNumber, int subtitlePriority, int videoFailMode, int closeCaption, int videoOutAlarmEn, 
			int videoVbiMode, String audioLevel, int audioMode, String audioLang, int audioOutAlarmEn, int bissMode, String biss1Key, 
			String bissEId, String bissEKey){
		int deviceType = getDeviceType();
		int result;
		P4001DecoderOutInfoBean decoderOutInfoBean = getDecoderOutInfoBean();
		// Validation runs before any value goes to the agent. A nonzero code is returned at once,
		// so nothing is sent and the cached bean is left as it was.
		result = ((ValidateP4001Values)validatePara).validateDecoderOutputInfo(audioLevel, bissMode, biss1Key, bissEId, bissEKey);
		if (result != 0) {
			return result;
		}
		Vector<VideoOutputInfo> videoOutputInfos = decoderOutInfoBean.getVideoOutInfos();
		VideoOutputInfo videoOutputInfo = videoOutputInfos.elementAt(0);
		DataTransform dataTransform = DataTransform.getInstance();
		// Stays -1 unless the device type matches, and the audio bean is still set to it further
		// down.
		int level = -1;
		if(deviceType==4445){
			sendIntegerToAgent(decoderSource, "1.3.6.1.4.1.1070.3.1.1.104.9.1.1.0");
			sendIntegerToAgent(decoderProgram, "1.3.6.1.4.1.1070.3.1.1.104.9.1.2.0");
		}
		if(deviceType==4445){
			sendIntegerToAgent(videoStandard, "1.3.6.1.4.1.1070.3.1.1.104.9.2.1.0");
			// -1 passes through unchanged. Any other value is cut to its low 8 bits, so 0x1FF is
			// sent as 0xFF, and that masked value is also what the bean stores later.
			if(videoScreen!=-1){
				videoScreen = videoScreen&0xff;
			}
			sendIntegerToAgent(videoScreen, "1.3.6.1.4.1.1070.3.1.1.104.9.2.2.0");
			
			int index = 0;
			byte[] dvbSubtitleBuffer = videoOutputInfo.getDvbSubtitleBuffer();
			if(dvbSubtitleBuffer!=null&&dvbSubtitleLang!=null){
				byte[] buffer = dataTransform.stringToByteArray(dvbSubtitleLang, 3);
				System.arraycopy(buffer, 0, dvbSubtitleBuffer, index, buffer.length);
				index+=buffer.length;
				int length = dvbSubtitleBuffer.length;
				// The tail is written only when the buffer holds exactly 8 bytes: 3 language
				// bytes, 1 type byte, 2 composition-page bytes and 2 ancillary-page bytes (3+1+2+2
				// = 8). For any other length only the language bytes are replaced and the rest
				// keeps its previous contents.
				switch(length){
				case 8:
					buffer = dataTransform.intToByteArray4Reverse(subtitlingType, 1);
					System.arraycopy(buffer, 0, dvbSubtitleBuffer, index, buffer.length);
					index+=buffer.length;
					buffer = dataTransform.intToByteArray4Reverse(compositionPageId, 2);
					System.arraycopy(buffer, 0, dvbSubtitleBuffer, index, buffer.length);
					index+=buffer.length;
					buffer = dataTransform.intToByteArray4Reverse(ancillaryPageId, 2);
					System.arraycopy(buffer, 0, dvbSubtitleBuffer, index, buffer.length);
					break;
				}
				
				sendByteArrayToAgent(dvbSubtitleBuffer, "1.3.6.1.4.1.1070.3.1.1.104.9.2.3.0");
			}
			index = 0;
			byte[] ebuSubtitleBuffer = videoOutputInfo.getEbuSubtitleBuffer();
			if(ebuSubtitleBuffer!=null&&ebuSubtitleLang!=null){
				byte[] buffer = dataTransform.stringToByteArray(ebuSubtitleLang, 3);
				System.arraycopy(buffer, 0, ebuSubtitleBuffer, index, buffer.length);
				index+=buffer.length;
				int length = ebuSubtitleBuffer.length;
				// The tail is written only for a 6-byte buffer: 3 language bytes, then one byte
				// each for teletext type, magazine and page (3+1+1+1 = 6). Other lengths get only
				// the language overwritten.
				switch(length){
				case 6:
					buffer = dataTransform.intToByteArray4Reverse(teletextType, 1);
					System.arraycopy(buffer, 0, ebuSubtitleBuffer, index, buffer.length);
					index+=buffer.length;
					buffer = dataTransform.intToByteArray4Reverse(magazineNumber, 1);
					System.arraycopy(buffer, 0, ebuSubtitleBuffer, index, buffer.length);
					index+=buffer.length;
					buffer = dataTransform.intToByteArray4Reverse(pageNumber, 1);
					System.arraycopy(buffer, 0, ebuSubtitleBuffer, index, buffer.length);
					break;
				}
				
				sendByteArrayToAgent(ebuSubtitleBuffer, "1.3.6.1.4.1.1070.3.1.1.104.9.2.4.0");
			}
			sendIntegerToAgent(subtitlePriority, "1.3.6.1.4.1.1070.3.1.1.104.9.2.5.0");
			sendIntegerToAgent(videoFailMode, "1.3.6.1.4.1.1070.3.1.1.104.9.2.6.0");
			sendIntegerToAgent(closeCaption, "1.3.6.1.4.1.1070.3.1.1.104.9.2.9.0");
			sendIntegerToAgent(videoOutAlarmEn, "1.3.6.1.4.1.1070.3.1.1.104.9.2.10.0");
			sendIntegerToAgent(videoVbiMode, "1.3.6.1.4.1.1070.3.1.1.104.9.2.11.0");
		}
		if (deviceType == 4445) {
			level = stringToInt(audioLevel);
			sendIntegerToAgent(level, "1.3.6.1.4.1.1070.3.1.1.104.9.3.1.0");
			sendIntegerToAgent(audioMode, "1.3.6.1.4.1.1070.3.1.1.104.9.3.2.0");
			if(audioLang!=null){
				sendStringVariableToAgent(audioLang, "1.3.6.1.4.1.1070.3.1.1.104.9.3.3.0");
			}
			sendIntegerToAgent(audioOutAlarmEn, "1.3.6.1.4.1.1070.3.1.1.104.9.3.4.0");
		}

		if(deviceType == 4445){
			// A mode of -1 skips all BISS sends, but the bean below still records -1 as the mode.
			if(bissMode!=-1){
				sendIntegerToAgent(bissMode, "1.3.6.1.4.1.1070.3.1.1.104.9.4.1.0");
				if(bissMode==1){
					if(biss1Key!=null){
						sendStringVariableToAgent(biss1Key, "1.3.6.1.4.1.1070.3.1.1.104.9.4.2.0");
					}
				}else if(bissMode==2){
					if(bissEKey!=null){
						sendStringVariableToAgent(bissEKey, "1.3.6.1.4.1.1070.3.1.1.104.9.4.3.0");
					}
					if(bissEId!=null){
						sendStringVariableToAgent(bissEId, "1.3.6.1.4.1.1070.3.1.1.104.9.4.4.0");
					}
				}
			}
		}
		// The local beans are updated whether or not anything was sent. The device-type checks
		// above do not guard this part. Each vector must hold at least one element, or
		// elementAt(0) throws ArrayIndexOutOfBoundsException.
		Vector<DecoderProgramInfo> decoderProgramInfos = decoderOutInfoBean.getDecoderProgramInfos();
		DecoderProgramInfo decoderProgramInfo = decoderProgramInfos.elementAt(0);
		decoderProgramInfo.setSource(decoderSource);
		decoderProgramInfo.setProgram(decoderProgram);
		videoOutputInfo.setVideoStandard(videoStandard);
		videoOutputInfo.setScreen(videoScreen);
		if(dvbSubtitleLang!=null){
			DvbSubtitleLanguage dvbSubtitleLanguage = videoOutputInfo.getDvbSubtitleLanguage();
			dvbSubtitleLanguage.setSubtitleLanguage(dvbSubtitleLang);
			dvbSubtitleLanguage.setSubtitlingType(subtitlingType);	
			dvbSubtitleLanguage.setCompositionPageId(compositionPageId);
			dvbSubtitleLanguage.setAncillaryPageId(ancillaryPageId);
		}
		if(ebuSubtitleLang!=null){
			EbuSubtitleLanguage ebuSubtitleLanguage = videoOutputInfo.getEbuSubtitleLanguage();
			ebuSubtitleLanguage.setSubtitleLanguage(ebuSubtitleLang);
			ebuSubtitleLanguage.setTeletextType(teletextType);
			ebuSubtitleLanguage.setMagazineNumber(magazineNumber);
			ebuSubtitleLanguage.setPageNumber(pageNumber);
		}
		videoOutputInfo.setSubtitlePriority(subtitlePriority);
		videoOutputInfo.setVideoFailMode(videoFailMode);
		videoOutputInfo.setCloseCaption(closeCaption);
		videoOutputInfo.setVideoOutAlarmEn(videoOutAlarmEn);
		videoOutputInfo.setVbiMode(videoVbiMode);
		Vector<AudioOutputInfo> audioOutputInfos = decoderOutInfoBean.getAudioOutInfos();
		AudioOutputInfo audioOutputInfo = audioOutputInfos.elementAt(0);
		audioOutputInfo.setAudioLevel(level);
		audioOutputInfo.setAudioMode(audioMode);
		if(audioLang!=null){
			audioOutputInfo.setAudioLang(audioLang);
		}
		audioOutputInfo.setAudioOutAlarmEn(audioOutAlarmEn);
		Vector<BissInfo> bissInfos = decoderOutInfoBean.getBissInfos();
		BissInfo bissInfo = bissInfos.elementAt(0);
		bissInfo.setBissMode(bissMode);
		if(bissMode==1){
			bissInfo.setBiss1Key(biss1Key);
		}else if(bissMode==2){
			bissInfo.setBissEKey(bissEKey);
			bissInfo.setBissEId(bissEId);
		}
		
		return result;
	}
	
	public int sendIpOutputInfo4Single(int ipSource, String streamIp, int tppu, String streamNetmask, int protocol, String streamGateway, String ttl,
			int tos, String gatewayMac, int ipMode){
		// A status of 1 returns 3 before validation. Nothing is sent, and actionFlag is not
		// touched.
		if (agent.getStatus() == 1) {
			return 3;
		}
		// actionFlag stays 1 while values are being sent. It is cleared on the validation-failure
		// path and again after the bean is updated.
		actionFlag = 1;
		int result = ((ValidateP4001Values)validatePara).validateIpOutputInfo(ttl);
		if (result != 0) {
			actionFlag = 0;
			return result;
		}
		
		sendIntegerToAgent(ipSource, "1.3.6.1.4.1.1070.3.1.1.104.10.12.0");
		sendIPVariableToAgent(streamIp, "1.3.6.1.4.1.1070.3.1.1.104.10.1.0");
		sendIntegerToAgent(tppu, "1.3.6.1.4.1.1070.3.1.1.104.10.4.0");
		sendIPVariableToAgent(streamNetmask, "1.3.6.1.4.1.1070.3.1.1.104.10.6.0");
		sendIntegerToAgent(protocol, "1.3.6.1.4.1.1070.3.1.1.104.10.10.0");
		sendIPVariableToAgent(streamGateway, "1.3.6.1.4.1.1070.3.1.1.104.10.7.0");
		// ttl arrives as text. It is converted only after validateIpOutputInfo has accepted it.
		sendIntegerToAgent(stringToInt(ttl), "1.3.6.1.4.1.1070.3.1.1.104.10.5.0");
		sendIntegerToAgent(tos, "1.3.6.1.4.1.1070.3.1.1.104.10.11.0");
		sendStringVariableToAgent(gatewayMac, "1.3.6.1.4.1.1070.3.1.1.104.10.18.0");
		sendIntegerToAgent(ipMode, "1.3.6.1.4.1.1070.3.1.1.104.10.13.0");
		
		P4001IpInfoBean ipInfoBean = getIpInfoBean();
		Vector<IpOutInfo> ipOutInfos = ipInfoBean.getIpOutInfos();
		// The single-output path reads and writes only the entry keyed 1001.
		IpOutInfo ipOutInfo = getIpOutInfoBy(ipOutInfos, 1001);
		sendMulticastInfoBy(ipOutInfo, ipMode);
		// Sent last, after the address fields and the multicast info.
		sendIntegerToAgent(4369, "1.3.6.1.4.1.1070.3.1.1.104.10.25.0");
		
		ipOutInfo.setIpSource(ipSource);
		ipOutInfo.setStreamIp(streamIp);
		ipOutInfo.setTppu(tppu);
		ipOutInfo.setStreamNetmask(streamNetmask);
		ipOutInfo.setProtocol(protocol);
		ipOutInfo.setStreamGateway(streamGateway);
		ipOutInfo.setTtl(stringToInt(ttl));
		ipOutInfo.setTos(tos);
		ipOutInfo.setGatewayMac(gatewayMac);
		ipOutInfo.setIpMode(ipMode);
		
		actionFlag = 0;
		return result;
	}
	
	public int sendIpOutputInfo4Dual(String streamIp1, String streamIp2, String streamSubnetMask1, String streamSubnetMask2,
			String streamGateway1, String streamGateway2, String gatewayMac1, String gatewayMac2, int ipOutSource, 
			int protocol, int tsPktsPerUdp, String timeToLive, int typeOfService, int ipOutMode){
		if (agent.getStatus() == 1) {
			return 3;
		}
		
		int result = ((ValidateP4001Values)validatePara).validateIpOutputInfo(timeToLive);
		if (result != 0) {
			return result;
		}
		
		P4001IpInfoBean ipInfoBean = getIpInfoBean();
		Vector<IpOutInfo> ipOutInfos = ipInfoBean.getIpOutInfos();
		byte[] ipBoardValues = ipInfoBean.getIpBoardValuesBuffer();
		// A null or empty board buffer makes the method return -1. Nothing is sent, and the beans
		// and actionFlag are left unchanged.
		int length = ipBoardValues == null ? 0 : ipBoardValues.length;
		if (ipBoardValues != null && length != 0) {
			actionFlag = 1;
			// The board buffer is filled in place from the arguments and then sent as one byte
			// array, rather than field by field as in the single-output path.
			fillIpDualOutputBoardValue(ipBoardValues, ipOutInfos, streamIp1, streamIp2, streamSubnetMask1, streamSubnetMask2, 
					streamGateway1, streamGateway2, gatewayMac1, gatewayMac2, ipOutSource, protocol, tsPktsPerUdp, timeToLive, 
					typeOfService, ipOutMode);
			sendByteArrayToAgent(ipBoardValues, "1.3.6.1.4.1.1070.3.1.1.104.24.2.0");
			// The last argument is 0 here and 2 in the DVB variant. Everything else in the two
			// calls matches.
			sendStreamCastInfoBy(ipOutInfos, ipOutMode, 1, 0);
			sendIntegerToAgent(1111, "1.3.6.1.4.1.1070.3.1.1.104.24.11.0");
			
			IpOutInfo ipOutInfo = getIpOutInfoBy(ipOutInfos, 1001);
			ipOutInfo.setStreamIp(streamIp1);
			ipOutInfo.setStreamNetmask(streamSubnetMask1);
			ipOutInfo.setStreamGateway(streamGateway1);
			ipOutInfo.setGatewayMac(gatewayMac1);
			ipOutInfo.setIpSource(ipOutSource);
			ipOutInfo.setProtocol(protocol);
			ipOutInfo.setTppu(tsPktsPerUdp);
			ipOutInfo.setTtl(stringToInt(timeToLive));
			ipOutInfo.setTos(typeOfService);
			ipOutInfo.setIpMode(ipOutMode);
			
			// Entry 1002 receives only its own address fields. Source, protocol, packets per UDP,
			// TTL, TOS and mode are stored on entry 1001 only.
			ipOutInfo = getIpOutInfoBy(ipOutInfos, 1002);
			ipOutInfo.setStreamIp(streamIp2);
			ipOutInfo.setStreamNetmask(streamSubnetMask2);
			ipOutInfo.setStreamGateway(streamGateway2);
			ipOutInfo.setGatewayMac(gatewayMac2);
			actionFlag = 0;
		} else {
			return -1;
		}
		
		return result;
	}
	
	public int sendIpDualDvbOutputInfo(String streamIp1, String streamIp2, String streamSubnetMask1, String streamSubnetMask2,
			String streamGateway1, String streamGateway2, String gatewayMac1, String gatewayMac2, int dvbEnable1, String dvbUniMulticastIp1,
    		String dvbUniMulticastUdpPort1, String dvbTargetMac1, int dvbEnable2, String dvbUniMulticastIp2, String dvbUniMulticastUdpPort2, 
    		String dvbTargetMac2, int ipOutSource, int protocol, int tsPktsPerUdp, String timeToLive, int typeOfService, int ipOutMode){
		if (agent.getStatus() == 1) {
			return 3;
		}
		
		int result = ((ValidateP4001Values)validatePara).validateIpDualDvbOutputInfo(dvbUniMulticastUdpPort1, 
				dvbUniMulticastUdpPort2, timeToLive);
		if (result != 0) {
			return result;
		}
		
		P4001IpInfoBean ipInfoBean = getIpInfoBean();
		Vector<IpOutInfo> ipOutInfos = ipInfoBean.getIpOutInfos();
		byte[] ipBoardValues = ipInfoBean.getIpBoardValuesBuffer();
		int length = ipBoardValues == null ? 0 : ipBoardValues.length;
		if (ipBoardValues != null && length != 0) {
			actionFlag = 1;
			fillIpDualOutputBoardValue(ipBoardValues, ipOutInfos, streamIp1, streamIp2, streamSubnetMask1, streamSubnetMask2, 
					streamGateway1, streamGateway2, gatewayMac1, gatewayMac2, ipOutSource, protocol, tsPktsPerUdp, timeToLive, 
					typeOfService, ipOutMode);
			sendByteArrayToAgent(ipBoardValues, "1.3.6.1.4.1.1070.3.1.1.104.24.2.0");
			
			// The DVB settings for both entries are stored before sendStreamCastInfoBy runs, so
			// the list it receives already holds the new values.
			IpOutInfo ipOutInfo = getIpOutInfoBy(ipOutInfos, 1001);
			IpOutDvbInfo ipOutDvbInfo = ipOutInfo.getDvbInfo();
			ipOutDvbInfo.setEnable(dvbEnable1);
			ipOutDvbInfo.setMulticastIp(dvbUniMulticastIp1);
			// The UDP port text was checked by validateIpDualDvbOutputInfo before this conversion.
			int dvbUdpPort = stringToInt(dvbUniMulticastUdpPort1);
			ipOutDvbInfo.setMulticastUdpPort(dvbUdpPort);
			ipOutDvbInfo.setTargetMac(dvbTargetMac1);
			ipOutInfo = getIpOutInfoBy(ipOutInfos, 1002);
			ipOutDvbInfo = ipOutInfo.getDvbInfo();
			ipOutDvbInfo.setEnable(dvbEnable2);
			ipOutDvbInfo.setMulticastIp(dvbUniMulticastIp2);
			dvbUdpPort = stringToInt(dvbUniMulticastUdpPort2);
			ipOutDvbInfo.setMulticastUdpPort(dvbUdpPort);
			ipOutDvbInfo.setTargetMac(dvbTargetMac2);
			
			sendStreamCastInfoBy(ipOutInfos, ipOutMode, 1, 2);
			sendIntegerToAgent(1111, "1.3.6.1.4.1.1070.3.1.1.104.24.11.0");
			
			ipOutInfo = getIpOutInfoBy(ipOutInfos, 1001);
			ipOutInfo.setStreamIp(streamIp1);
			ipOutInfo.setStreamNetmask(streamSubnetMask1);
			ipOutInfo.setStreamGateway(streamGateway1);
			ipOutInfo.setGatewayMac(gatewayMac1);
			ipOutInfo.setIpSource(ipOutSource);
			ipOutInfo.setProtocol(protocol);
			ipOutInfo.setTppu(tsPktsPerUdp);
			ipOutInfo.setTtl(stringToInt(timeToLive));
			ipOutInfo.setTos(typeOfService);
			ipOutInfo.setIpMode(ipOutMode);
			
			ipOutInfo = getIpOutInfoBy(ipOutInfos, 1002);
			ipOutInfo.setStreamIp(streamIp2);
			ipOutInfo.setStreamNetmask(streamSubnetMask2);
			ipOutInfo.setStreamGateway(streamGateway2);
			ipOutInfo.setGatewayMac(gatewayMac2);
			actionFlag = 0;
		} else {
			return -1;
		}
		
		return result;
	}
	
	public int sendIpDualIptvOutputInfo(String streamIp1, String streamIp2, String streamSubnetMask1, String streamSubnetMask2,
			String streamGateway1, String streamGateway2, String gatewayMac1, String gatewayMac2, int ipOutSource, 
			int protocol, int tsPktsPerUdp, String timeToLive, int typeOfService, int ipOutMode){
		// The IPTV dual output uses exactly the same validation, send sequence and bean updates as
		// sendIpOutputInfo4Dual.
		return sendIpOutputInfo4Dual(streamIp1, streamIp2, streamSubnetMask1, streamSubnetMask2, 
				streamGateway1, streamGateway2, gatewayMac1, gatewayMac2, 
				ipOutSource, protocol, tsPktsPerUdp, timeToLive, typeOfService, ipOutMode);
	}
}
