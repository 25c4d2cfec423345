package cn.com.cysavo.netmgr.app.content.agent5000P.contentModel;
import cn.com.cysavo.netmgr.app.content.agent.content.BissInfo;
import cn.com.cysavo.netmgr.app.content.agent.content.IpInInfo;
import cn.com.cysavo.netmgr.app.content.agent.content.IpOutInfo;
import cn.com.cysavo.netmgr.app.content.agent.content.TransEncodeInfo;
import cn.com.cysavo.netmgr.app.content.agent.content.TransEncodeParameter;
import cn.com.cysavo.netmgr.app.content.agent.content.interfaces.IpOutputDataDisposeIF;
import cn.com.cysavo.netmgr.app.content.agent.contentModel.ProcessContentBeanProducer;
import cn.com.cysavo.netmgr.app.content.agent5000P.content.ValidateP5000Values;
import cn.com.cysavo.netmgr.app.content.tools.DataTransform;
import com.obrinia.tsdump.program.AgentPNInfoMapping;
import java.util.Vector;

public class P5000ContentBeanProducer extends ProcessContentBeanProducer {
	private IpOutputDataDisposeIF ipOutputDataDisposeIF = null;

	public int sendPE5000EncodeInfo(int outChannel, int videoRateCtl,
			int videoAspectRatio, String videoBitRate, int audioFormat,
			int audioBitRate, int audioChannel, int aesGroup,
			String encodeOutBitRate, String outputServiceName,
			String outputProgramNumber, String outputPmtPid,
			String outputPcrPid, String outputVideoPid, String outputAudioPid,
			String outputProvidername, String outputTSId) {
		// A status of 1 makes this return 3 before any value is sent or any flag is set.
		if (agent.getStatus() == 1)
			return 3;
		try {
			// actionFlag stays 1 while the send runs and is reset to 0 on every return path,
			// including the catch block.
			actionFlag = 1;
			int deviceType = getDeviceType();
			PE3000EncodeInfoBean encodeInfoBean = getEncodeInfoBean();
			byte[] encodeValues = encodeInfoBean.getEncodeBuffer();
			int length = encodeValues.length;
			TransEncodeInfo transEncodeInfo = encodeInfoBean
					.getTransEncodeInfo();
			// A -1 here means nothing has been written yet, so the bean's buffer is left
			// unchanged.
			if (encodeValues == null || transEncodeInfo == null || length == 0) {
				actionFlag = 0;
				return -1;
			}
			int result = ((ValidateP5000Values) validatePara)
					.validatePE5000EncodeInputInfo(videoBitRate,
							encodeOutBitRate, outputProgramNumber, outputPmtPid,
							outputVideoPid, outputPcrPid, outputAudioPid,
							outputTSId);
			if (result != 0) {
				actionFlag = 0;
				return result;
			}
			DataTransform dataTransform = DataTransform.getInstance();
			byte[] buffer;
			int index = 0;
			// Fields are written in place into the bean's buffer at fixed offsets, so their order
			// is the layout. If both string fields come back as 24 bytes, the offsets are: rate
			// control 0-1, 2-3 skipped, video bit rate 4-7, aspect 8-9, audio format 10-11, audio
			// bit rate 12-13, audio channel 14-15, AES group 16-17, output bit rate 18-21, PMT PID
			// 22-23, video PID 24-25, audio PID 26-27, PCR PID 28-29, program number 30-31,
			// service name 32-55, TS id 56-57, provider 58-81 and out channel 82-83. That is 84
			// bytes, and a shorter buffer makes arraycopy throw, which returns -1.
			buffer = dataTransform.intToByteArray4Reverse(videoRateCtl, 2);
			System.arraycopy(buffer, 0, encodeValues, index, buffer.length);
			index += buffer.length;
			// Bytes 2-3 are skipped, so whatever the buffer already holds there is sent again
			// unchanged.
			index += 2;
			int videoBitRateValue = stringToInt(videoBitRate);
			buffer = dataTransform.intToByteArray4Reverse(videoBitRateValue, 4);
			System.arraycopy(buffer, 0, encodeValues, index, buffer.length);
			index += buffer.length;
			buffer = dataTransform.intToByteArray4Reverse(videoAspectRatio, 2);
			System.arraycopy(buffer, 0, encodeValues, index, buffer.length);
			index += buffer.length;
			buffer = dataTransform.intToByteArray4Reverse(audioFormat, 2);
			System.arraycopy(buffer, 0, encodeValues, index, buffer.length);
			index += buffer.length;
			buffer = dataTransform.intToByteArray4Reverse(audioBitRate, 2);
			System.arraycopy(buffer, 0, encodeValues, index, buffer.length);
			index += buffer.length;
			buffer = dataTransform.intToByteArray4Reverse(audioChannel, 2);
			System.arraycopy(buffer, 0, encodeValues, index, buffer.length);
			index += buffer.length;
			buffer = dataTransform.intToByteArray4Reverse(aesGroup, 2);
			System.arraycopy(buffer, 0, encodeValues, index, buffer.length);
			index += buffer.length;
			int outBitRate = stringToInt(encodeOutBitRate);
			buffer = dataTransform.intToByteArray4Reverse(outBitRate, 4);
			System.arraycopy(buffer, 0, encodeValues, index, buffer.length);
			index += buffer.length;
			int pmtPid = stringToInt(outputPmtPid);
			buffer = dataTransform.intToByteArray4Reverse(pmtPid, 2);
			System.arraycopy(buffer, 0, encodeValues, index, buffer.length);
			index += buffer.length;
			int videoPid = stringToInt(outputVideoPid);
			buffer = dataTransform.intToByteArray4Reverse(videoPid, 2);
			System.arraycopy(buffer, 0, encodeValues, index, buffer.length);
			index += buffer.length;
			int audioPid = stringToInt(outputAudioPid);
			buffer = dataTransform.intToByteArray4Reverse(audioPid, 2);
			System.arraycopy(buffer, 0, encodeValues, index, buffer.length);
			index += buffer.length;
			int pcrPid = stringToInt(outputPcrPid);
			buffer = dataTransform.intToByteArray4Reverse(pcrPid, 2);
			System.arraycopy(buffer, 0, encodeValues, index, buffer.length);
			index += buffer.length;
			int programNumber = stringToInt(outputProgramNumber);
			buffer = dataTransform.intToByteArray4Reverse(programNumber, 2);
			System.arraycopy(buffer, 0, encodeValues, index, buffer.length);
			index += buffer.length;
			buffer = dataTransform.stringToByteArray(outputServiceName, 24);
			System.arraycopy(buffer, 0, encodeValues, index, buffer.length);
			index += buffer.length;
			int tsId = stringToInt(outputTSId);
			buffer = dataTransform.intToByteArray4Reverse(tsId, 2);
			System.arraycopy(buffer, 0, encodeValues, index, buffer.length);
			index += buffer.length;
			buffer = dataTransform.stringToByteArray(outputProvidername, 24);
			System.arraycopy(buffer, 0, encodeValues, index, buffer.length);
			index += buffer.length;
			buffer = dataTransform.intToByteArray4Reverse(outChannel, 2);
			System.arraycopy(buffer, 0, encodeValues, index, buffer.length);
			index += buffer.length;
			TransEncodeParameter transEncodeParameter = transEncodeInfo
					.getTransEncodeParameter();
			transEncodeParameter.setOutChannel(outChannel);
			transEncodeParameter.setVideoBitRate(stringToInt(videoBitRate));
			transEncodeParameter.setVideoAspectRatio(videoAspectRatio);
			transEncodeParameter.setVideoRateCtl(videoRateCtl);
			transEncodeParameter.setAudioFormat(audioFormat);
			transEncodeParameter.setAudioBitRate(audioBitRate);
			transEncodeParameter.setAudioChannel(audioChannel);
			transEncodeParameter.setAesGroup(aesGroup);
			transEncodeParameter
					.setOutBitRate4Encode(stringToInt(encodeOutBitRate));
			transEncodeParameter
					.setOutputProgramNumber(stringToInt(outputProgramNumber));
			transEncodeParameter.setOutputPmtPid(stringToInt(outputPmtPid));
			transEncodeParameter.setOutputPcrPid(stringToInt(outputPcrPid));
			transEncodeParameter.setOutputVideoPid(stringToInt(outputVideoPid));
			transEncodeParameter.setOutputAudioPid(stringToInt(outputAudioPid));
			transEncodeParameter.setOutputServiceName(outputServiceName);
			transEncodeParameter.setOutputServiceName(outputProvidername);
			transEncodeParameter.setOutputTsId(stringToInt(outputTSId));
			// The cached bean is updated before the buffer goes to the agent.
			updateBeanInfo(1111, transEncodeInfo,
					deviceType);
	
			sendByteArrayToAgent(encodeValues,
					"1.3.6.1.4.1.1070.3.1.1.104.26.2.1.0");
			// The integer 1 is sent after the buffer, on its own OID.
			sendIntegerToAgent(1,
					"1.3.6.1.4.1.1070.3.1.1.104.17.7.0");
			// The "old" program number and PIDs are recorded only after both sends have returned
			// without an exception.
			transEncodeParameter.setOldProgramNumber(stringToInt(outputProgramNumber));
			transEncodeParameter.setOldPmtPid(stringToInt(outputPmtPid));
			transEncodeParameter.setOldVideoPid(stringToInt(outputVideoPid));
			transEncodeParameter.setOldAudio1Pid(stringToInt(outputAudioPid));
			updateUiInfo();
			actionFlag = 0;
			// The 5 second pause comes after actionFlag is cleared, so the caller is blocked while
			// the flag already reads idle.
			sleep(5000L);
			return result;
		} catch (Exception e) {
			e.printStackTrace();
			actionFlag = 0;
			return -1;
		}
	}

	public int sendEncodeIpOutInfo(String streamIp, int tppu,
			String streamNetmask, int protocol, String streamGateway,
			String ttl, int tos, String gatewayMac) {
		if (agent.getStatus() == 1)
			return 3;
		actionFlag = 1;

		int result = ((ValidateP5000Values) validatePara).validateIpOutputInfo(
				ttl);
		if (result != 0) {
			actionFlag = 0;
			return result;
		}
		int length = 0;
		byte[] streamip = ipOutputDataDisposeIF.getIpToByte(streamIp);
		length += streamip.length;
		byte[] ttpu = ipOutputDataDisposeIF.getIntToTwoByte(tppu);
		length += ttpu.length;
		byte[] streamnetmask = ipOutputDataDisposeIF
				.getIpToByte(streamNetmask);
		length += streamnetmask.length;
		byte[] protocolByte = ipOutputDataDisposeIF.getIntToTwoByte(protocol);
		length += protocolByte.length;
		byte[] streamgateway = ipOutputDataDisposeIF
				.getIpToByte(streamGateway);
		length += streamgateway.length;
		int ttlByte = stringToInt(ttl);
		byte[] ttlBuffer = ipOutputDataDisposeIF.getIntToOneByte(ttlByte);
		length += ttlBuffer.length;
		byte[] tosBuffer = ipOutputDataDisposeIF.getIntToTwoByte(tos);
		length += tosBuffer.length;
		// The MAC halves are swapped before splitting. For "AA:BB:CC:DD:EE:FF" this gives
		// "CC:DD:EE:FF:AA:BB". The input needs at least 17 characters, or substring throws, and
		// nothing in this method catches it.
		String formattedGatewayMac = gatewayMac.substring(6, 17) + ":"
				+ gatewayMac.substring(0, 5);
		byte[] gatewayHighmac = 
				ipOutputDataDisposeIF.getMacLowBuffer(formattedGatewayMac);
		length += gatewayHighmac.length;
		byte[] gatewayLowmac = ipOutputDataDisposeIF
				.getMacHighBuffer(formattedGatewayMac);
		length += gatewayLowmac.length;
		// One byte more than the summed parts is allocated, for the trailing constant written
		// last.
		byte[] buffer = new byte[length + 1];
		int index = 0;
		System.arraycopy(streamip, 0, buffer, index, streamip.length);
		// Each address advances the index by a fixed 4, so getIpToByte and the MAC helpers are
		// expected to return 4 bytes each.
		index += 4;
		System.arraycopy(streamnetmask, 0, buffer, index, streamnetmask.length);
		index += 4;
		System.arraycopy(streamgateway, 0, buffer, index, streamgateway.length);
		index += 4;
		System.arraycopy(gatewayHighmac, 0, buffer, index,
				gatewayHighmac.length);
		index += 4;
		System.arraycopy(gatewayLowmac, 0, buffer, index, gatewayLowmac.length);
		index += 4;
		// Two-byte fields are copied byte by byte in the order protocol, TPPU, TOS. The one-byte
		// TTL follows, then the constant 6.
		System.arraycopy(protocolByte, 0, buffer, index, 1);
		index += 1;
		System.arraycopy(protocolByte, 1, buffer, index, 1);
		index += 1;
		System.arraycopy(ttpu, 0, buffer, index, 1);
		index += 1;
		System.arraycopy(ttpu, 1, buffer, index, 1);
		index += 1;
		System.arraycopy(tosBuffer, 0, buffer, index, 1);
		index += 1;
		System.arraycopy(tosBuffer, 1, buffer, index, 1);
		index += 1;
		System.arraycopy(ttlBuffer, 0, buffer, index, 1);
		index += 1;
		System.arraycopy(ipOutputDataDisposeIF.getIntToOneByte(6), 0, buffer,
				index, 1);
		// The packed buffer is sent first, then the IPTV output info, then 1111 on a separate OID.
		sendByteArrayToAgent(buffer,
				"1.3.6.1.4.1.1070.3.1.1.104.26.3.1.0");
		PE5000EncodeIpOutInfoBean ipInfoBean = getEncodeOutIpInfoBean();
		sendEncodeOutIpInfoIPTV(ipInfoBean);
		sendIntegerToAgent(1111,
				"1.3.6.1.4.1.1070.3.1.1.104.24.11.0");
		Vector<IpOutInfo> ipOutInfos = ipInfoBean.getIpOutInfos();
		IpOutInfo ipOutInfo = new IpOutInfo();
		ipOutInfo.setStreamIp(streamIp);
		ipOutInfo.setStreamNetmask(streamNetmask);
		ipOutInfo.setStreamGateway(streamGateway);
		ipOutInfo.setGatewayMac(gatewayMac);
		ipOutInfo.setProtocol(protocol);
		ipOutInfo.setTppu(tppu);
		ipOutInfo.setTos(tos);
		ipOutInfo.setTtl(stringToInt(ttl));
		// Entry 0 is replaced with a new object, which requires the list to hold at least one
		// element.
		ipOutInfos.set(0, ipOutInfo);
		actionFlag = 0;
		return result;
	}

	public int sendBissInfo(int bissMode, String biss1Key, String bissEId,
			String bissEKey, int bissSource, int[] bissPrograms) {
		if (agent.getStatus() == 1)
			return 3;
		actionFlag = 1;

		int result = ((ValidateP5000Values) validatePara).validateBissInfo(
				bissMode, biss1Key, bissEId, bissEKey);
		if (result != 0) {
			actionFlag = 0;
			return result;
		}
		// A mode of -1 skips the mode and both key families, but the source and program list are
		// still sent.
		if (bissMode == -1) { // -1: the mode is not sent
		} else {
			sendIntegerToAgent(bissMode,
					"1.3.6.1.4.1.1070.3.1.1.104.9.4.1.0");
			// Only the key set that matches the mode is sent: mode 1 sends the BISS-1 key, and
			// mode 2 sends the E key and E id. A null key is skipped without an error.
			if (bissMode == 1) {
				if (biss1Key != null)
					sendStringVariableToAgent(biss1Key,
							"1.3.6.1.4.1.1070.3.1.1.104.9.4.2.0");
			} else if (bissMode == 2) {
				if (bissEKey != null)
					sendStringVariableToAgent(bissEKey,
							"1.3.6.1.4.1.1070.3.1.1.104.9.4.3.0");
				if (bissEId != null)
					sendStringVariableToAgent(bissEId,
							"1.3.6.1.4.1.1070.3.1.1.104.9.4.4.0");
			}
			
		}
		sendIntegerToAgent(bissSource,
				"1.3.6.1.4.1.1070.3.1.1.104.9.4.5.0");

		// The program numbers are packed by handlePns and sent as one byte array.
		byte[] buffer = handlePns(bissPrograms);

		sendByteArrayToAgent(buffer,
				"1.3.6.1.4.1.1070.3.1.1.104.9.4.6.0");
		P5000BissInfoBean bissInfoBean = getBissInfoBean();
		Vector<BissInfo> bissInfos = bissInfoBean.getBissInfos();
		// The first BISS entry is updated in place, so the list must not be empty.
		BissInfo bissInfo = bissInfos.elementAt(0);
		bissInfo.setSource(bissSource);
		Vector<AgentPNInfoMapping> descrambleProgramInfos = 
				bissInfo.getDescrambleProgramInfos();
		AgentPNInfoMapping agentPNInfoMapping;
		// The descramble list is cleared and rebuilt from bissPrograms, so it always mirrors the
		// last call. Duplicate program numbers are kept as separate entries, and a null array
		// throws here after the agent has already been updated.
		descrambleProgramInfos.removeAllElements();
		for (int pn : bissPrograms) {
			agentPNInfoMapping = new AgentPNInfoMapping();
			agentPNInfoMapping.setOld_pn(pn);
			descrambleProgramInfos.addElement(agentPNInfoMapping);
		}
		// The mode is stored even when it is -1, but keys are stored only for modes 1 and 2.
		bissInfo.setBissMode(bissMode);
		if (bissMode == 1)
			bissInfo.setBiss1Key(biss1Key);
		else if (bissMode == 2) {
			bissInfo.setBissEKey(bissEKey);
			bissInfo.setBissEId(bissEId);
		}
		// After a BISS change, the ASI source, decoder program and IP source info are refilled
		// from the agent state.
		fillAsiSourceInfo(functionSelection);
		fillDecoderProgramInfo(1, functionSelection);
		fillIpSourceInfo(externalBoardType, 1);
		actionFlag = 0;
		return result;
	}

	public int sendIpInputInfo4Single(String multicastIp, String multicastUp,
			String streamIp, int protocol, String streamNetmask,
			int outputSmoothing, String streamGateway, String tsBitRate) {
		if (agent.getStatus() == 1)
			return 3;
		actionFlag = 1;

		int result = ((ValidateP5000Values) validatePara).validateIpInputInfo(
				multicastUp, tsBitRate);
		if (result != 0) {
			actionFlag = 0;
			return result;
		}

		// Each input field goes out as its own SET. A failure partway through leaves earlier
		// values applied on the device, and the cached IpInInfo is not updated.
		sendIPVariableToAgent(multicastIp,
				"1.3.6.1.4.1.1070.3.1.1.104.13.5.0");
		// Multicast up and TS bit rate arrive as strings and are converted once, so the same value
		// is both sent and stored.
		int inMulticastUp = stringToInt(multicastUp);
		sendIntegerToAgent(inMulticastUp,
				"1.3.6.1.4.1.1070.3.1.1.104.13.6.0");
		sendIPVariableToAgent(streamIp,
				"1.3.6.1.4.1.1070.3.1.1.104.13.1.0");
		sendIntegerToAgent(protocol,
				"1.3.6.1.4.1.1070.3.1.1.104.13.7.0");
		sendIPVariableToAgent(streamNetmask,
				"1.3.6.1.4.1.1070.3.1.1.104.13.2.0");
		sendIntegerToAgent(outputSmoothing,
				"1.3.6.1.4.1.1070.3.1.1.104.13.8.0");
		sendIPVariableToAgent(streamGateway,
				"1.3.6.1.4.1.1070.3.1.1.104.13.3.0");
		int inTsBitRate = stringToInt(tsBitRate);
		sendIntegerToAgent(inTsBitRate,
				"1.3.6.1.4.1.1070.3.1.1.104.13.9.0");
		P5000IpInfoBean ipInfoBean = getIpInfoBean();
		IpInInfo ipInInfo = ipInfoBean.getIpInInfo();
		ipInInfo.setMulticastIp(multicastIp);
		ipInInfo.setMulticastUp(inMulticastUp);
		ipInInfo.setStreamIp(streamIp);
		ipInInfo.setProtocol(protocol);
		ipInInfo.setStreamNetmask(streamNetmask);
		ipInInfo.setOutputSmoothing(outputSmoothing);
		ipInInfo.setStreamGateway(streamGateway);
		ipInInfo.setTsBitRate(inTsBitRate);
		actionFlag = 0;
		return result;
	}

	public int sendIpOutputInfo4Single(int ipSource, String streamIp,
			int tppu, String streamNetmask, int protocol, String streamGateway,
			String ttl, int tos, String gatewayMac, int ipMode) {
		if (agent.getStatus() == 1)
			return 3;
		actionFlag = 1;

		int result = ((ValidateP5000Values) validatePara).validateIpOutputInfo(
				ttl);
		if (result != 0) {
			actionFlag = 0;
			return result;
		}
		// The output settings go out one field per OID, with the IP mode last.
		sendIntegerToAgent(ipSource,
				"1.3.6.1.4.1.1070.3.1.1.104.10.12.0");
		sendIPVariableToAgent(streamIp,
				"1.3.6.1.4.1.1070.3.1.1.104.10.1.0");
		sendIntegerToAgent(tppu,
				"1.3.6.1.4.1.1070.3.1.1.104.10.4.0");
		sendIPVariableToAgent(streamNetmask,
				"1.3.6.1.4.1.1070.3.1.1.104.10.6.0");
		sendIntegerToAgent(protocol,
				"1.3.6.1.4.1.1070.3.1.1.104.10.10.0");
		sendIPVariableToAgent(streamGateway,
				"1.3.6.1.4.1.1070.3.1.1.104.10.7.0");
		sendIntegerToAgent(stringToInt(ttl),
				"1.3.6.1.4.1.1070.3.1.1.104.10.5.0");
		sendIntegerToAgent(tos, "1.3.6.1.4.1.1070.3.1.1.104.10.11.0");
		sendStringVariableToAgent(gatewayMac,
				"1.3.6.1.4.1.1070.3.1.1.104.10.18.0");
		sendIntegerToAgent(ipMode,
				"1.3.6.1.4.1.1070.3.1.1.104.10.13.0");
		// Multicast info is sent according to ipMode, after the mode itself has been set.
		sendMulticastInfoBy(ipMode);
		P5000IpInfoBean ipInfoBean = getIpInfoBean();
		// Only the first output entry is updated, and it must already exist.
		IpOutInfo ipOutInfo = (IpOutInfo) ipInfoBean.getIpOutInfos().elementAt(0);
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

}
