package cn.com.cysavo.netmgr.app.content.agent5000P.contentModel;
import cn.com.cysavo.netmgr.app.content.agent.content.AudioOutputInfo;
import cn.com.cysavo.netmgr.app.content.agent.content.DecoderProgramInfo;
import cn.com.cysavo.netmgr.app.content.agent.content.TransEncodeInfo;
import cn.com.cysavo.netmgr.app.content.agent.content.TransEncodeParameter;
import cn.com.cysavo.netmgr.app.content.agent.content.VideoOutputInfo;
import cn.com.cysavo.netmgr.app.content.agent.contentModel.ProcessContentBeanProducer;
import cn.com.cysavo.netmgr.app.content.agent5000P.content.ValidateP5000Values;
import cn.com.cysavo.netmgr.app.content.tools.DataTransform;
import java.util.Vector;

/**
 * Sends decoder and encoder settings for P5000-family devices to the agent over SNMP. It then
 * mirrors the values sent into the cached info beans, so the UI does not need a re-read.
 */
public class P5000ContentBeanProducer extends ProcessContentBeanProducer {

	// 下发解码信息到设备
	public int sendDecoderInfo(int source, int program, int mode, int videoStandard, int videoScreen, 
			String dvbSubtitleLang, String ebuSubtitleLang, int subtitlePriority, int videoFailMode, int closeCaption,
			int videoInputPAL, int videoInputNTSC, int vbiOutputMode,
			String audio1Level, int audio1Mode, String audio1LanguageCode,
			String audio2Level, int audio2Mode, String audio2LanguageCode,
			int alarmOfVideoLossEnable,int alarmOfAudioLossEnable) {
		// 代理状态为1时直接返回
		if (agent.getStatus() == 1) {
			return 3;
		}
		actionFlag = 1;
		int paraFlag = ((ValidateP5000Values)validatePara).validateDecoderInfo(audio1Level,audio1LanguageCode,audio2Level,audio2LanguageCode);
		if(paraFlag != 0){
			actionFlag = 0;
			return paraFlag;
		}
		int deviceType = getDeviceType(); 
		int audioLevel_1 = -1;
		int audioLevel_2 = -1;
		sendIntegerToAgent(source,"1.3.6.1.4.1.1070.3.1.1.104.9.1.1.0");
		sendIntegerToAgent(mode,"1.3.6.1.4.1.1070.3.1.1.104.9.5.1.0");
		// The program number is sent only when mode is 0 or -1. For other modes the device keeps
		// its own program, but the cached bean below still records the program argument.
		if (mode == 0 || mode == -1) {
			sendIntegerToAgent(program,"1.3.6.1.4.1.1070.3.1.1.104.9.1.2.0");
		}
		// Values other than -1 are masked to their low byte before sending, so 0x1203 is sent as
		// 0x03. The -1 "not set" value is passed through unmasked. The bean keeps the unmasked
		// argument.
		int tmpInt = videoStandard;
		if (tmpInt != -1) {
			tmpInt = tmpInt & 0xff;
		}
		sendIntegerToAgent(tmpInt, "1.3.6.1.4.1.1070.3.1.1.104.9.2.1.0");
		tmpInt = videoScreen;
		if (tmpInt != -1) {
			tmpInt = tmpInt & 0xff;
		}
		sendIntegerToAgent(tmpInt, "1.3.6.1.4.1.1070.3.1.1.104.9.2.2.0");
		// 下发字幕语言
		sendStringVariableToAgent(dvbSubtitleLang, "1.3.6.1.4.1.1070.3.1.1.104.9.2.3.0");
		sendStringVariableToAgent(ebuSubtitleLang, "1.3.6.1.4.1.1070.3.1.1.104.9.2.4.0");
		// 下发字幕优先
		sendIntegerToAgent(subtitlePriority, "1.3.6.1.4.1.1070.3.1.1.104.9.2.5.0");
		// 下发VBI控制
		sendIntegerToAgent(vbiOutputMode, "1.3.6.1.4.1.1070.3.1.1.104.9.2.11.0");
		// 下发信号丢失时图像控制
		sendIntegerToAgent(videoFailMode,"1.3.6.1.4.1.1070.3.1.1.104.9.2.6.0");
		// 下发字幕解码选择
		sendIntegerToAgent(closeCaption,"1.3.6.1.4.1.1070.3.1.1.104.9.2.9.0");
		// 下发CVBS Pal制式选择
		sendIntegerToAgent(videoInputPAL,"1.3.6.1.4.1.1070.3.1.1.104.9.2.12.0");
		// 下发CVBS Ntsc制式选择
		sendIntegerToAgent(videoInputNTSC,"1.3.6.1.4.1.1070.3.1.1.104.9.2.13.0");
		// Video and audio loss alarm enables exist only on these device types; other types skip
		// both OIDs.
		switch(deviceType){
			case 3500:
			case 5000:
			case 5003:
			case 5004:
			case 5005:{
				//下发视频输出状态告警 
				sendIntegerToAgent(alarmOfVideoLossEnable,"1.3.6.1.4.1.1070.3.1.1.104.9.2.10.0");
				//下发音频输出状态告警
				sendIntegerToAgent(alarmOfAudioLossEnable,"1.3.6.1.4.1.1070.3.1.1.104.9.3.4.0");
				break;
			}
		}
		// 选择音频1
		sendIntegerToAgent(0, "1.3.6.1.4.1.1070.3.1.1.104.9.3.5.0");
		// 下发音频1数据
		audioLevel_1 = stringToInt(audio1Level);
		sendIntegerToAgent(audioLevel_1, "1.3.6.1.4.1.1070.3.1.1.104.9.3.1.0");
		sendIntegerToAgent(audio1Mode, "1.3.6.1.4.1.1070.3.1.1.104.9.3.2.0");
		// A null language code leaves the device's current language and the cached bean value
		// unchanged.
		if (audio1LanguageCode != null) {
			sendStringVariableToAgent(audio1LanguageCode, "1.3.6.1.4.1.1070.3.1.1.104.9.3.3.0");
		}
		// 选择音频2并下发音频2数据
		switch(deviceType){
			case 3500:
			case 5000:
			case 5003:
				sendIntegerToAgent(1, "1.3.6.1.4.1.1070.3.1.1.104.9.3.5.0");
				audioLevel_2 = stringToInt(audio2Level);
				sendIntegerToAgent(audioLevel_2, "1.3.6.1.4.1.1070.3.1.1.104.9.3.1.0");
				sendIntegerToAgent(audio2Mode, "1.3.6.1.4.1.1070.3.1.1.104.9.3.2.0");
				if (audio2LanguageCode != null) {
					sendStringVariableToAgent(audio2LanguageCode, "1.3.6.1.4.1.1070.3.1.1.104.9.3.3.0");
				}
				break;
		}
		
		// The bean's first entries are assumed to exist; elementAt(0) throws if the vectors are
		// empty.
		P5000DecoderInfoBean decoderInfoBean = getDecoderInfoBean();
		// 下发参数值缓存到Bean中
		Vector<DecoderProgramInfo> decoderProgramInfos = decoderInfoBean.getDecoderProgramInfos();
		DecoderProgramInfo decoderProgramInfo = decoderProgramInfos.elementAt(0);
		decoderProgramInfo.setSource(source);
		decoderProgramInfo.setMode(mode);
		decoderProgramInfo.setProgram(program);
		// 下发视频参数值缓存到Bean中
		Vector<VideoOutputInfo> videoOutputInfos = decoderInfoBean.getVideoOutInfos();
		VideoOutputInfo videoOutputInfo = videoOutputInfos.elementAt(0);
		videoOutputInfo.setVideoStandard(videoStandard);
		videoOutputInfo.setScreen(videoScreen);
		videoOutputInfo.setDvbSubtitleLang(dvbSubtitleLang);
		videoOutputInfo.setEbuSubtitleLang(ebuSubtitleLang);
		videoOutputInfo.setSubtitlePriority(subtitlePriority);
		videoOutputInfo.setVideoFailMode(videoFailMode);
		videoOutputInfo.setCloseCaption(closeCaption);
		videoOutputInfo.setCvbsPal(videoInputPAL);
		videoOutputInfo.setCvbsNtsc(videoInputNTSC);
		videoOutputInfo.setVbiMode(vbiOutputMode);
		switch(deviceType){
			case 3500:
			case 5000:
			case 5003:
			case 5004:
			case 5005:
				videoOutputInfo.setVideoOutAlarmEn(alarmOfVideoLossEnable);
				break;
		}
		// 下发音频参数值缓存到Bean中
		Vector<AudioOutputInfo> audioOutputInfos = decoderInfoBean.getAudioOutInfos();
		AudioOutputInfo audioOutputInfo = audioOutputInfos.elementAt(0);
		audioOutputInfo.setAudioLevel(audioLevel_1);
		audioOutputInfo.setAudioMode(audio1Mode);
		if (audio1LanguageCode != null) {
			audioOutputInfo.setAudioLang(audio1LanguageCode);
		}
		switch(deviceType){
			case 3500:
			case 5000:
			case 5003:
			case 5004:
			case 5005:
				audioOutputInfo.setAudioOutAlarmEn(alarmOfAudioLossEnable);
				break;
		}
		switch(deviceType){
			case 3500:
			case 5000:
			case 5003:
				// The bean's second audio entry is touched only for the device types that were
				// sent audio2 above. It gets the same loss-alarm setting as audio 1.
				audioOutputInfo = audioOutputInfos.elementAt(1);
				audioOutputInfo.setAudioLevel(audioLevel_2);
				audioOutputInfo.setAudioMode(audio2Mode);
				if (audio2LanguageCode != null) {
					audioOutputInfo.setAudioLang(audio2LanguageCode);
				}
				audioOutputInfo.setAudioOutAlarmEn(alarmOfAudioLossEnable);
				break;
		}
		 
		// Types 5004 and 5005 also refresh the encoder output info after a decoder change.
		switch(deviceType){
			case 5004:
			case 5005:
				updateEncodeOutputInfo();
				break;
		}
		
		actionFlag = 0;
		return paraFlag;
	}
	
	/**
	 * Packs the encoder settings into the cached encode buffer at fixed offsets, updates the
	 * cached parameters, and writes the whole buffer in one OID. Returns 3 when the agent status
	 * is 1, -1 on a missing buffer or any exception, the validator's code on bad input, and
	 * otherwise 0.
	 */
	public int sendEncodeInfo(int videoResolution, int videoGop, String videoGopSize, int audioLayer1, 
			int audioSampleRate1, int audioMode1, int audioRate1, 
			int aesControl, String encodeOutBitRate, String encodeOutServiceId, String encodeOutPmtPid, 
			String encodeOutpcrId, String encodeOutAudio1Id, String encodeOutServiceName,
			String encodeOutNetworkId, int transportStreamPacketLen) {
		// 代理状态为1时直接返回
		if (agent.getStatus() == 1) {
			return 3;
		}
		try {
			actionFlag = 1;
			int deviceType = getDeviceType();
			TransEncodeInfo transEncodeInfo = null;

			int outChannel = 1111;
			
			byte[] buff = null;// 存放编码信息结构体
			int length = 0;
			PE3000EncodeInfoBean encodeInfoBean = getEncodeInfoBean();
			buff = encodeInfoBean.getEncodeBuffer();
			length = buff.length;
			transEncodeInfo = encodeInfoBean.getTransEncodeInfo();

			// This null check comes after buff.length has been read, so a null buffer throws first
			// and ends in the catch block, which also returns -1.
			if (buff == null || transEncodeInfo == null || length == 0) {
				actionFlag = 0;
				return -1;
			}
		
			int paraFlag = ((ValidateP5000Values)validatePara).validateEncodeInputInfo(videoGop, videoGopSize, audioMode1, audioRate1,
					encodeOutBitRate, encodeOutServiceId, encodeOutPmtPid, encodeOutpcrId, encodeOutAudio1Id, encodeOutNetworkId);
			
			if(paraFlag != 0){
				actionFlag = 0;
				return paraFlag;
			}
		
			DataTransform dataTransform = DataTransform.getInstance();
			// The field order and widths below form the device's byte layout. Each field is 2
			// bytes except the 4-byte bit rate and the 40-byte service name, which puts the TS
			// packet length at offset 60.
			int index = 0;
	
			// 将输入视频分辨率值存入编码信息中
			byte[] bufferTemp = dataTransform.intToByteArray4Reverse(videoResolution, 2);
			System.arraycopy(bufferTemp, 0, buff, index, bufferTemp.length);
			index += bufferTemp.length;
			//视频GOP
			bufferTemp = dataTransform.intToByteArray4Reverse(videoGop, 2);
			System.arraycopy(bufferTemp, 0, buff, index, bufferTemp.length);
			index += bufferTemp.length;
			//GOP size
			int videoGopSizeTmp = stringToInt(videoGopSize);
			bufferTemp = dataTransform.intToByteArray4Reverse(videoGopSizeTmp, 2);
			System.arraycopy(bufferTemp, 0, buff, index, bufferTemp.length);
			index += bufferTemp.length;

			//音频1音频层
			bufferTemp = dataTransform.intToByteArray4Reverse(audioLayer1, 2);
			System.arraycopy(bufferTemp, 0, buff, index, bufferTemp.length);
			index += bufferTemp.length;
			//音频1采样率
			bufferTemp = dataTransform.intToByteArray4Reverse(audioSampleRate1, 2);
			System.arraycopy(bufferTemp, 0, buff, index, bufferTemp.length);
			index += bufferTemp.length;
			//音频1音频模式
			bufferTemp = dataTransform.intToByteArray4Reverse(audioMode1, 2);
			System.arraycopy(bufferTemp, 0, buff, index, bufferTemp.length);
			index += bufferTemp.length;
			//音频1比特速率
			bufferTemp = dataTransform.intToByteArray4Reverse(audioRate1, 2);
			System.arraycopy(bufferTemp, 0, buff, index, bufferTemp.length);
			index += bufferTemp.length;
			//音频1AES控制
			bufferTemp = dataTransform.intToByteArray4Reverse(aesControl, 2);
			System.arraycopy(bufferTemp, 0, buff, index, bufferTemp.length);
			index += bufferTemp.length;
			
			//转码后速率
			int encodeOutBitRateTmp = stringToInt(encodeOutBitRate);
			bufferTemp = dataTransform.intToByteArray4Reverse(encodeOutBitRateTmp, 4);
			System.arraycopy(bufferTemp, 0, buff, index, bufferTemp.length);
			index += bufferTemp.length;
			//输出节目号
			int encodeOutServiceIdTmp = stringToInt(encodeOutServiceId);
			bufferTemp = dataTransform.intToByteArray4Reverse(encodeOutServiceIdTmp, 2);
			System.arraycopy(bufferTemp, 0, buff, index, bufferTemp.length);
			index += bufferTemp.length;
			//输出PMT PID
			int encodeOutPmtPidTmp = stringToInt(encodeOutPmtPid);
			bufferTemp = dataTransform.intToByteArray4Reverse(encodeOutPmtPidTmp, 2);
			System.arraycopy(bufferTemp, 0, buff, index, bufferTemp.length);
			index += bufferTemp.length;
			//输出PCR PID
			int encodeOutpcrIdTmp = stringToInt(encodeOutpcrId);
			bufferTemp = dataTransform.intToByteArray4Reverse(encodeOutpcrIdTmp, 2);
			System.arraycopy(bufferTemp, 0, buff, index, bufferTemp.length);
			index += bufferTemp.length;
			//输出音频1 PID
			int encodeOutAudio1IdTmp = stringToInt(encodeOutAudio1Id);
			bufferTemp = dataTransform.intToByteArray4Reverse(encodeOutAudio1IdTmp, 2);
			System.arraycopy(bufferTemp, 0, buff, index, bufferTemp.length);
			index += bufferTemp.length;
			//输出节目名称
			bufferTemp = dataTransform.stringToByteArray(encodeOutServiceName, 40);
			System.arraycopy(bufferTemp, 0, buff, index, bufferTemp.length);
			index += bufferTemp.length;
			//输出TS ID
			int encodeOutNetworkIdTmp = stringToInt(encodeOutNetworkId);
			bufferTemp = dataTransform.intToByteArray4Reverse(encodeOutNetworkIdTmp, 2);
			System.arraycopy(bufferTemp, 0, buff, index, bufferTemp.length);
			index += bufferTemp.length;
			//输出TS码包长度
			bufferTemp = dataTransform.intToByteArray4Reverse(transportStreamPacketLen, 2);
			System.arraycopy(bufferTemp, 0, buff, index, bufferTemp.length);
			index += bufferTemp.length;

			// The six bytes after the TS packet length are skipped and left as they were in the
			// cached buffer, so only the preceding fields are overwritten.
			index += 6;
			//更新数据实例中的编码信息
			TransEncodeParameter transEncodeParameter = transEncodeInfo.getTransEncodeParameter();
			
			transEncodeParameter.setVideoResolution(videoResolution);
			transEncodeParameter.setVideoGop(videoGop);
			transEncodeParameter.setVideoGopSize(stringToInt(videoGopSize));
			transEncodeParameter.setAudio1Layer(audioLayer1);
			transEncodeParameter.setAudio1Sample(audioSampleRate1);
			transEncodeParameter.setAudioChannel(audioMode1);
			transEncodeParameter.setAudioBitRate(audioRate1);
			transEncodeParameter.setAesGroup(aesControl);
			transEncodeParameter.setOutBitRate4Encode(stringToInt(encodeOutBitRate));
			transEncodeParameter.setOutputProgramNumber(stringToInt(encodeOutServiceId));
			transEncodeParameter.setOutputPmtPid(stringToInt(encodeOutPmtPid));
			transEncodeParameter.setOutputPcrPid(stringToInt(encodeOutpcrId));
			// The video PID is set from the PCR PID string, so both are stored with the same
			// value.
			transEncodeParameter.setOutputVideoPid(stringToInt(encodeOutpcrId));
			transEncodeParameter.setOutputAudioPid(stringToInt(encodeOutAudio1Id));
			transEncodeParameter.setOutputServiceName(encodeOutServiceName);
			transEncodeParameter.setOutputTsId(stringToInt(encodeOutNetworkId));
			transEncodeParameter.setOutputTsPacket(transportStreamPacketLen);
			
			updateBeanInfo(outChannel, transEncodeInfo, deviceType);
			// The buffer is sent before the start request at 17.7, so the device encodes with the
			// new settings.
			sendByteArrayToAgent(buff,"1.3.6.1.4.1.1070.3.1.1.104.26.2.1.0");
			// 立即启动编码发送请求
			sendIntegerToAgent(1, "1.3.6.1.4.1.1070.3.1.1.104.17.7.0");
			// The "old" identifiers are recorded only after a successful send, so they reflect
			// what the device last received.
			transEncodeParameter.setOldProgramNumber(stringToInt(encodeOutServiceId));
			transEncodeParameter.setOldPmtPid(stringToInt(encodeOutPmtPid));
			transEncodeParameter.setOldVideoPid(stringToInt(encodeOutpcrId));
			transEncodeParameter.setOldAudio1Pid(stringToInt(encodeOutAudio1Id));
			// 更新界面参数
			updateUiInfo();
			actionFlag = 0;
			// 等待5秒
			sleep(5000L);
			return paraFlag;
		} catch (Exception e) {
			e.printStackTrace();
			actionFlag = 0;
			return -1;
		}
	}
}
