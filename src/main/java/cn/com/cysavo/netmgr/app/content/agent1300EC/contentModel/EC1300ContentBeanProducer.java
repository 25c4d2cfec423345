/*
 * Keeps three content beans for one agent in step with the device: encoder settings, IP output and
 * system information. The getters read each bean by its position in the agent's content model. The
 * get methods read values from SNMP OIDs and store them in the beans. Each send method first
 * returns 3 if the agent is DEAD, then validates, then writes to the agent, and changes the beans
 * only after every write has succeeded. IP output data is built only for external board type 1, by
 * copying encoder programs from the SI into mux output, then into IP output, then into each IPTV
 * channel. initBeans must run before anything else, and encoder data must be read before IP data.
 */
package cn.com.cysavo.netmgr.app.content.agent1300EC.contentModel;

import cn.com.cysavo.netmgr.app.content.agent.content.IpOutInfo;
import cn.com.cysavo.netmgr.app.content.agent.content.IpOutIptvInfo;
import cn.com.cysavo.netmgr.app.content.agent.content.IpOutputDataDispose;
import cn.com.cysavo.netmgr.app.content.agent.content.IptvChannelInfo;
import cn.com.cysavo.netmgr.app.content.agent.content.TransEncodeInfo;
import cn.com.cysavo.netmgr.app.content.agent.content.TransEncodeParameter;
import cn.com.cysavo.netmgr.app.content.agent.contentModel.ECContentBeanProducer;
import cn.com.cysavo.netmgr.app.content.agent.contentui.listener.IpOutUni_MultiDispose;
import cn.com.cysavo.netmgr.app.content.agent1300EC.content.EC1300ProgramListBean;
import cn.com.cysavo.netmgr.app.content.agent1300EC.content.ProgramHandle4GET;
import cn.com.cysavo.netmgr.app.content.agent1300EC.content.ValidateEC1300Values;
import cn.com.cysavo.netmgr.app.content.agent1300EC.tsdump.EC1300ChnMdlBuilder;
import cn.com.cysavo.netmgr.local.SnmpMgrIFImpl;
import cn.com.cysavo.netmgr.local.content.AgentContentBeanValidator;
import cn.com.cysavo.netmgr.local.content.AgentContentModel;
import cn.com.cysavo.netmgr.local.resource.AgentDelegate;

import com.obrinia.tsdump.SIModel;
import com.obrinia.tsdump.program.AgentPIDInfoMapping;
import com.obrinia.tsdump.program.AgentPNInfoMapping;
import com.obrinia.tsdump.program.MuxOutChnProgramInfo;
import com.obrinia.tsdump.program.MuxOutInfo;
import com.obrinia.tsdump.program.ProgramListBean;

import java.util.Arrays;
import java.util.Vector;

public class EC1300ContentBeanProducer extends ECContentBeanProducer {

	/**
	 * Created in initBeans and only handed out through getIpOutUni_MultiDisposeIF; no other code
	 * here uses it.
	 */
	private IpOutUni_MultiDispose ipOutUni_MultiDisposeIF = null;
	
	/**
	 * Must run before every other method. It sets chnMdlBuilder, validatePara,
	 * programDispose4GetIF and ipOutputDataDisposeIF, which the get and send paths dereference.
	 * The cast of snmpIF to SnmpMgrIFImpl throws ClassCastException if a different implementation
	 * was injected.
	 */
	public void initBeans(AgentDelegate agent) {
		// 初始化通道模型构造器
		chnMdlBuilder = new EC1300ChnMdlBuilder(this, agent, (SnmpMgrIFImpl) snmpIF);

		AgentContentModel contentModel = agent.getContentModel();

		EC1300EncodeInfoBean encodeInfoBean = new EC1300EncodeInfoBean(this);
		EC1300IpInfoBean ipInfoBean = new EC1300IpInfoBean(this);
		EC1300SystemInfoBean systemInfoBean = new EC1300SystemInfoBean(this);
		// 添加系统信息的agent标识
		systemInfoBean.setAgentId(agent.getId());

		// The order of these three calls fixes the model positions 0, 1 and 2 that
		// getEncodeInfoBean, getIpInfoBean and getSystemInfoBean read back. Reordering them makes
		// those casts fail.
		contentModel.addBean(encodeInfoBean);
		contentModel.addBean(ipInfoBean);
		contentModel.addBean(systemInfoBean);

		int deviceType = this.getDeviceType();
		contentModel.initDeviceType(deviceType);

		validatePara = ValidateEC1300Values.getInstance();
		programDispose4GetIF = new ProgramHandle4GET();
		ipOutputDataDisposeIF = IpOutputDataDispose.getInstance();
		ipOutUni_MultiDisposeIF = new IpOutUni_MultiDispose();

	}

	/**
	 * Encoder info is read first because getEncodeInfo creates the single MuxOutInfo with id 1111
	 * and the TransEncodeInfo. getIpOutInfo then looks both of these up.
	 */
	public void getData() {
		logger.info(" get Data From " + agent);
		this.getEncodeInfo();
		this.getIpInfo();
		this.getSystemInfo();
	}

	/**
	 * Same order as getData, with step values 4, 4 and 2 reported to getDataTask after the
	 * encoder, IP and system reads.
	 */
	public void getDataWithProgress() {
		logger.info(" reload Data From " + agent);
		this.getEncodeInfo();
		getDataTask.setStep(4);
		this.getIpInfo();
		getDataTask.setStep(4);
		this.getSystemInfo();
		getDataTask.setStep(2);
	}

	/**
	 * Returns 3 when the agent is DEAD, or the validator's code when that code is nonzero. Returns
	 * -1 if any write throws, and 0 on success. Writes go out one by one, so a failure part way
	 * leaves the earlier values applied on the device while the bean keeps its old values, apart
	 * from the name buffer stored inside the try.
	 */
	public int sendEncodeInfo(int videoSource, int videoResolution, int videoGop, int videoMode, String videoSaturation, String videoHue, String videoBrightness, String videoContrast, String videoGopSize, int videoAspectRatio,
			int videoSpatialFilterMode,
			int audioSource, int audioLayer, int audioBitRate, int audioChannel, int audioSample, String audioLevel, int audioAesGroup, int audioFramesNumPerPES, String outBitRate4Encode, String encodeProgramNumber, String encodePmtPid, String encodeVideoPid,
			String encodeAudioPid, String encodeServiceName, String encodeServiceProviderName, String outputTsId,int packageLength) {
		if (agent.getStatus() == AgentDelegate.DEAD) {
			return 3;
		}
		int errorCode = 0;

		errorCode = ((ValidateEC1300Values) validatePara).validateEncodeInfo(outBitRate4Encode, videoSource, videoSaturation, videoHue, videoBrightness, videoContrast, videoGop, videoGopSize, audioBitRate, audioChannel, audioLevel,
				encodeProgramNumber, encodePmtPid, encodeVideoPid, encodeAudioPid, outputTsId);
		if (errorCode != 0) {
			return errorCode;
		}
		
		EC1300EncodeInfoBean encodeInfoBean = getEncodeInfoBean();
		TransEncodeInfo transEncodeInfo = encodeInfoBean.getTransEncodeInfo();
		TransEncodeParameter transEncodeParameter = transEncodeInfo.getTransEncodeParameter();
		byte[] encodeNameBuffer = transEncodeParameter.getEncodeNameBuffer();
		
		try {
			sendIntegerToAgent(videoSource, "1.3.6.1.4.1.1070.3.1.1.106.2.1.0");
			// Packs the spatial filter mode into bits 8 to 15 and the resolution into bits 0 to 7.
			// For example, mode 2 with resolution 5 gives (2<<8)|5 = 0x205. A mode of -1 sends
			// only the low byte of the resolution.
			if (videoSpatialFilterMode != -1) {
				videoResolution = ((videoSpatialFilterMode & 0xff) << 8) | (videoResolution & 0xff);
			} else {
				videoResolution = (videoResolution & 0xff);
			}
			sendIntegerToAgent(videoResolution, "1.3.6.1.4.1.1070.3.1.1.106.2.2.0");
			sendIntegerToAgent(videoGop, "1.3.6.1.4.1.1070.3.1.1.106.2.3.0");
			sendIntegerToAgent(videoMode, "1.3.6.1.4.1.1070.3.1.1.106.2.4.0");

			// Saturation, hue, brightness and contrast are written only for video source 1. The
			// bean fields for them are also left alone in that case, at the matching check further
			// down.
			if (videoSource == 1) {
				int saturation = stringToInt(videoSaturation);
				sendIntegerToAgent(saturation, "1.3.6.1.4.1.1070.3.1.1.106.2.6.0");
				int hue = stringToInt(videoHue);
				sendIntegerToAgent(hue, "1.3.6.1.4.1.1070.3.1.1.106.2.9.0");
				int brightness = stringToInt(videoBrightness);
				sendIntegerToAgent(brightness, "1.3.6.1.4.1.1070.3.1.1.106.2.10.0");
				int contrast = stringToInt(videoContrast);
				sendIntegerToAgent(contrast, "1.3.6.1.4.1.1070.3.1.1.106.2.11.0");
			}

			int gopSize = stringToInt(videoGopSize);
			sendIntegerToAgent(gopSize, "1.3.6.1.4.1.1070.3.1.1.106.2.12.0");
			sendIntegerToAgent(videoAspectRatio, "1.3.6.1.4.1.1070.3.1.1.106.2.13.0");

			// Uses the same packing as the video resolution: frames per PES go in bits 8 to 15 and
			// the audio source in the low byte. For example, 3 frames with source 1 gives 0x301,
			// and -1 keeps only the source byte.
			if (audioFramesNumPerPES != -1) {
				audioSource = ((audioFramesNumPerPES & 0xff) << 8) | (audioSource & 0xff);
			} else {
				audioSource = audioSource & 0xff;
			}

			sendIntegerToAgent(audioSource, "1.3.6.1.4.1.1070.3.1.1.106.3.1.0");
			sendIntegerToAgent(audioLayer, "1.3.6.1.4.1.1070.3.1.1.106.3.2.0");
			sendIntegerToAgent(audioBitRate, "1.3.6.1.4.1.1070.3.1.1.106.3.3.0");
			sendIntegerToAgent(audioChannel, "1.3.6.1.4.1.1070.3.1.1.106.3.4.0");
			sendIntegerToAgent(audioSample, "1.3.6.1.4.1.1070.3.1.1.106.3.5.0");
			int level = stringToInt(audioLevel);
			// A non-negative level is cut to 16 bits, so 70000 becomes 70000 & 0xffff = 4464. A
			// negative level is sent unchanged.
			if (level >= 0) {
				level = 0xffff & level;
			}
			sendIntegerToAgent(level, "1.3.6.1.4.1.1070.3.1.1.106.3.6.0");
			sendIntegerToAgent(audioAesGroup, "1.3.6.1.4.1.1070.3.1.1.106.3.7.0");
			// This value is kept and reused below, with an offset, for the OID ending in 106.5.11.
			int encodeOutBitRate = stringToInt(outBitRate4Encode);
			sendIntegerToAgent(encodeOutBitRate, "1.3.6.1.4.1.1070.3.1.1.106.2.5.0");
			
			int programNumber = stringToInt(encodeProgramNumber);
			sendIntegerToAgent(programNumber, "1.3.6.1.4.1.1070.3.1.1.106.5.2.0");
			int pmtPid = stringToInt(encodePmtPid);
			sendIntegerToAgent(pmtPid, "1.3.6.1.4.1.1070.3.1.1.106.5.3.0");
			int videoPid = stringToInt(encodeVideoPid);
			sendIntegerToAgent(videoPid, "1.3.6.1.4.1.1070.3.1.1.106.5.4.0");
			int audioPid = stringToInt(encodeAudioPid);
			sendIntegerToAgent(audioPid, "1.3.6.1.4.1.1070.3.1.1.106.5.5.0");
			
			// The layout is chosen from the length of the buffer last read from the agent. With 20
			// bytes or fewer, a new 20-byte buffer is padded with spaces and holds the service
			// name. Otherwise a 44-byte space-padded buffer holds the service name at offset 0 and
			// the provider name right after the bytes returned for the service name. An agent that
			// never returned a buffer gets no name write at all.
			if (encodeNameBuffer != null) {
				int length = encodeNameBuffer.length;
				int index = 0;
				byte[] tmpBuffer = stringToByteArray(encodeServiceName, 20);
				if (length <= 20) {
					encodeNameBuffer = new byte[20];
					Arrays.fill(encodeNameBuffer, (byte) ' ');
					System.arraycopy(tmpBuffer, 0, encodeNameBuffer, 0, tmpBuffer.length);
				}else{
					encodeNameBuffer = new byte[44];
					Arrays.fill(encodeNameBuffer, (byte) ' ');
					System.arraycopy(tmpBuffer, 0, encodeNameBuffer, index, tmpBuffer.length);
					index += tmpBuffer.length;
					tmpBuffer = stringToByteArray(encodeServiceProviderName, 20);
					System.arraycopy(tmpBuffer, 0, encodeNameBuffer, index, tmpBuffer.length);
				}
				sendByteArrayToAgent(encodeNameBuffer, "1.3.6.1.4.1.1070.3.1.1.106.5.6.0");
				// The new buffer replaces the stored one, so the next send picks its layout from
				// this buffer's length.
				transEncodeParameter.setEncodeNameBuffer(encodeNameBuffer);
			}
			
			int tsId = stringToInt(outputTsId);
			sendIntegerToAgent(tsId, "1.3.6.1.4.1.1070.3.1.1.106.5.7.0");
			sendIntegerToAgent(packageLength, "1.3.6.1.4.1.1070.3.1.1.106.5.10.0");
			
			// The value sent here is the encoder output rate plus 200. For example, a rate of 8000
			// sends 8200.
			if (outBitRate4Encode != null) {// 有编码时才对此字段进行设置
				encodeOutBitRate += 200;
				sendIntegerToAgent(encodeOutBitRate, "1.3.6.1.4.1.1070.3.1.1.106.5.11.0");
			}
		} catch (Exception e) {
			e.printStackTrace();
			errorCode = -1;
			return errorCode;
		}

//		encodeInfoBean的编码参数设置
		transEncodeParameter.setVideoSource(videoSource);
		// The bean keeps a different form from what was sent. When a filter mode is present, bit
		// 16 is set over the low 16 packed bits, so 0x205 is stored as 0x10205. Without a mode,
		// only the low byte stored earlier remains.
		if (videoSpatialFilterMode != -1) {
			videoResolution = 0x10000 | (videoResolution & 0xffff);
		}
		transEncodeParameter.setVideoResolution(videoResolution);
		transEncodeParameter.setVideoGop(videoGop);
		transEncodeParameter.setVideoMode(videoMode);
		if (videoSource == 1) {
			transEncodeParameter.setVideoSaturation(stringToInt(videoSaturation));
			transEncodeParameter.setVideoHue(stringToInt(videoHue));
			transEncodeParameter.setVideoBrightness(stringToInt(videoBrightness));
			transEncodeParameter.setVideoContrast(stringToInt(videoContrast));
		}
		transEncodeParameter.setVideoGopSize(stringToInt(videoGopSize));
		transEncodeParameter.setVideoAspectRatio(videoAspectRatio);

		// Audio uses the same bean form: 0x301 with frames per PES present is stored as 0x10301.
		if (audioFramesNumPerPES != -1) {
			audioSource = 0x10000 | (audioSource & 0xffff);
		}
		transEncodeParameter.setAudioSource(audioSource);
		transEncodeParameter.setAudio1Layer(audioLayer);
		transEncodeParameter.setAudioBitRate(audioBitRate);
		transEncodeParameter.setAudioChannel(audioChannel);
		transEncodeParameter.setAudio1Sample(audioSample);
		transEncodeParameter.setAudioLevel(stringToInt(audioLevel));
		transEncodeParameter.setAesGroup(audioAesGroup);

		transEncodeParameter.setOutBitRate4Encode(stringToInt(outBitRate4Encode));

		transEncodeParameter.setOutputProgramNumber(stringToInt(encodeProgramNumber));
		transEncodeParameter.setOutputPmtPid(stringToInt(encodePmtPid));
		transEncodeParameter.setOutputVideoPid(stringToInt(encodeVideoPid));
		transEncodeParameter.setOutputAudioPid(stringToInt(encodeAudioPid));
		transEncodeParameter.setOutputServiceName(encodeServiceName);
		// encodeNameBuffer now refers to the buffer built in the try. The provider name is stored
		// only when that buffer is the 44-byte layout, so a 20-byte device keeps its previous
		// provider name.
		if(encodeNameBuffer != null){
			int length = encodeNameBuffer.length;
			if(length > 20){
				transEncodeParameter.setOutputServiceProviderName(encodeServiceProviderName);
			}
		}
		
		transEncodeParameter.setOutputTsId(stringToInt(outputTsId));
		transEncodeParameter.setOutputTsPacket(packageLength);

		// Only with board type 1 does the new encoder data flow on. fillEncoderProgramInfos2Mux
		// refreshes the IP output's input program list, and then each IPTV channel's list. This
		// depends on getIpOutInfo having already created the IpOutInfo with id 0x3e9.
		EC1300IpInfoBean ipInfoBean = getIpInfoBean();
		int boardType = ipInfoBean.getExternalBoardType();
		if (boardType == 1) {
			Vector<IpOutInfo> ipOutInfos = ipInfoBean.getIpOutInfos();
			IpOutInfo ipOutInfo = getIpOutInfoBy(ipOutInfos, 0x3e9);
			Vector<ProgramListBean> outIpInProgramInfos = ipOutInfo.getOutIpInProgramInfos();
			((ProgramHandle4GET) programDispose4GetIF).fillEncoderProgramInfos2Mux(transEncodeInfo, outIpInProgramInfos);
			disposeIptvOutProgramInfos4IptvInProgramInfos(transEncodeInfo, ipOutInfo);
		}

		return errorCode;
	}

	/**
	 * Returns 3 for a DEAD agent, the validator's code for the gateway MAC or TTL when nonzero, -1
	 * on any exception, and 0 otherwise. The bean's IpOutInfo is updated only after every write,
	 * including the multicast tables and the command, has succeeded.
	 */
	public int sendIpOutInfo4Single(int outProtocol, String outStreamIp, int outTppu, String outStreamNetMask, String outTtl, String outStreamGateway, int outTos, String outGatewayMac) {
		if (agent.getStatus() == AgentDelegate.DEAD) {
			return 3;
		}
		int errorCode = 0;
		try {
			errorCode = ((ValidateEC1300Values) validatePara).validateIpOutInfo(outGatewayMac, outTtl);
			if (errorCode != 0) {
				return errorCode;
			}
			
			EC1300IpInfoBean ipInfoBean = getIpInfoBean();
			sendIntegerToAgent(outProtocol, "1.3.6.1.4.1.1070.3.1.1.106.4.8.0");
			sendIPVariableToAgent(outStreamIp, "1.3.6.1.4.1.1070.3.1.1.106.4.1.0");
			sendIntegerToAgent(outTppu, "1.3.6.1.4.1.1070.3.1.1.106.4.9.0");
			sendIPVariableToAgent(outStreamNetMask, "1.3.6.1.4.1.1070.3.1.1.106.4.2.0");
			sendIntegerToAgent(stringToInt(outTtl), "1.3.6.1.4.1.1070.3.1.1.106.4.10.0");
			sendIPVariableToAgent(outStreamGateway, "1.3.6.1.4.1.1070.3.1.1.106.4.3.0");
			sendIntegerToAgent(outTos, "1.3.6.1.4.1.1070.3.1.1.106.4.11.0");
			sendStringVariableToAgent(outGatewayMac, "1.3.6.1.4.1.1070.3.1.1.106.4.20.0");

			Vector<IpOutInfo> ipOutInfos = ipInfoBean.getIpOutInfos();
			IpOutInfo ipOutInfo = getIpOutInfoBy(ipOutInfos, 0x3e9);

			// Writes the per-channel multicast tables from the IPTV data already held in the bean,
			// not from this method's arguments. Any failure there comes back as a RuntimeException
			// and is turned into -1 by the catch below.
			sendMulticastInfo(ipOutInfo);

			// Command value 1 goes to the OID ending in 106.4.17 only after all the stream
			// parameters and multicast tables have been written.
			int command = 1;
			sendIntegerToAgent(command, "1.3.6.1.4.1.1070.3.1.1.106.4.17.0");

			ipOutInfo.setProtocol(outProtocol);
			ipOutInfo.setStreamIp(outStreamIp);
			ipOutInfo.setTppu(outTppu);
			ipOutInfo.setStreamNetmask(outStreamNetMask);
			ipOutInfo.setTtl(stringToInt(outTtl));
			ipOutInfo.setStreamGateway(outStreamGateway);
			ipOutInfo.setTos(outTos);
			ipOutInfo.setGatewayMac(outGatewayMac);
		} catch (Exception e) {
			e.printStackTrace();
			errorCode = -1;
		}
		return errorCode;
	}

	/**
	 * The validator returns a string. Matching SUCCESS maps to SUCCESSTYPE and anything else to
	 * NULLTYPE, and a nonzero result is returned unchanged.
	 */
	public int sendSystemInfo(String unitName, String deviceIp, String subnetMask, String gateway, String trapIp) {
		if (agent.getStatus() == AgentDelegate.DEAD) {
			return 3;
		}
		int errorCode = 0;
		errorCode = AgentContentBeanValidator.SUCCESS.equals(validatePara.validateSystemInfo(unitName))
				? AgentContentBeanValidator.SUCCESSTYPE : AgentContentBeanValidator.NULLTYPE;
		if (errorCode != 0) {
			return errorCode;
		}

		EC1300SystemInfoBean systemInfoBean = getSystemInfoBean();
		byte[] buffer = null;
		try {
			byte[] unitNameBuffer = systemInfoBean.getUnitNameBuffer();
			// The unit name is written only if a name buffer was read from the agent earlier. With
			// a stored buffer of 28 bytes or more, handleUnitName builds 24 name bytes, a 4-byte
			// "0000" field and 24 serial bytes, the layout getSystemInfo parses back. A shorter
			// buffer gets the 24-byte name alone. With no buffer, nothing is written, yet the bean
			// still takes the new name below and its buffer becomes null.
			if (unitNameBuffer != null) {
				// 去除多余的空格
				unitName = trimStringTrailingSpace(unitName);

				String serialNumber = systemInfoBean.getSerialNumber();

				int length = unitNameBuffer.length;
				if (length >= 28) {
					buffer = handleUnitName(unitName, 24, "0000", 4, serialNumber, 24);
				} else {
					buffer = handleUnitName(unitName, 24, "", 0, serialNumber, 0);
				}
				sendByteArrayToAgent(buffer, "1.3.6.1.4.1.1070.3.1.1.1.0");
			}
			// The addresses are written in the order trap IP, subnet mask, gateway, and device IP
			// last. An exception at any point returns -1 before the bean is touched.
			sendIPVariableToAgent(trapIp, "1.3.6.1.4.1.1070.3.1.1.9.0");
			sendIPVariableToAgent(subnetMask, "1.3.6.1.4.1.1070.3.1.1.8.0");
			sendIPVariableToAgent(gateway, "1.3.6.1.4.1.1070.3.1.1.6.0");
			sendIPVariableToAgent(deviceIp, "1.3.6.1.4.1.1070.3.1.1.7.0");
		} catch (Exception e) {
			e.printStackTrace();
			errorCode = -1;
			return errorCode;
		}
		systemInfoBean.setUnitName(unitName);
		systemInfoBean.setUnitNameBuffer(buffer);

		systemInfoBean.setDeviceIp(deviceIp);
		systemInfoBean.setSubnetMask(subnetMask);
		systemInfoBean.setGateway(gateway);
		systemInfoBean.setTrapIp(trapIp);
		// 通知该系统信息的监听者agent属性已有更改
		fireAgentPropertyChanged(systemInfoBean);

		return errorCode;
	}

	/**
	 * Returns 0 for any agent that is not DEAD. getEncodeInfo catches its own exceptions, so 0
	 * does not mean the read succeeded; the same holds for the other two refresh methods.
	 */
	public int refreshEncodeInfo() {
		if (agent.getStatus() == AgentDelegate.DEAD) {
			return 3;
		}
		getEncodeInfo();
		return 0;
	}

	/**
	 * Unlike getIpInfo, this does not store externalBoardType into the IP bean; it only rebuilds
	 * the IP output when the value is 1.
	 */
	public int refreshIpInfo(int externalBoardType) {
		if (agent.getStatus() == AgentDelegate.DEAD) {
			return 3;
		}
		getIpInfoBy(externalBoardType);
		return 0;
	}

	public int refreshSystemInfo() {
		if (agent.getStatus() == AgentDelegate.DEAD) {
			return 3;
		}
		getSystemInfo();
		return 0;
	}

	/**
	 * Position 0 is where initBeans added the encoder bean. This cast and the two below break if
	 * the add order changes.
	 */
	public EC1300EncodeInfoBean getEncodeInfoBean() {
		AgentContentModel contentModel = agent.getContentModel();
		return (EC1300EncodeInfoBean) contentModel.getContentBeanAt(0);
	}

	public EC1300IpInfoBean getIpInfoBean() {
		AgentContentModel contentModel = agent.getContentModel();
		return (EC1300IpInfoBean) contentModel.getContentBeanAt(1);
	}

	public EC1300SystemInfoBean getSystemInfoBean() {
		AgentContentModel contentModel = agent.getContentModel();
		return (EC1300SystemInfoBean) contentModel.getContentBeanAt(2);
	}

	/**
	 * Encoder data is refreshed before IP data because the IP rebuild reads the encoder bean's mux
	 * output and TransEncodeInfo. The board type is read directly from the agent here, and the
	 * DEAD codes returned by the refresh calls are ignored.
	 */
	protected void refreshAllData() {
		this.refreshEncodeInfo();
		sleep(1);
		// 得到从机类型
		int externalBoardType = getIntParameterBy("1.3.6.1.4.1.1070.3.1.1.15.0");
		this.refreshIpInfo(externalBoardType);
		sleep(1);
		this.refreshSystemInfo();
	}

	/**
	 * initMuxOutInfos runs first so that the MuxOutInfo with id 1111, needed by getIpOutInfo,
	 * exists. Every value is stored exactly as read from the agent. Packed fields such as
	 * resolution and audio source are not unpacked, unlike the form sendEncodeInfo stores.
	 */
	private void getEncodeInfo() {
		try {
			logger.info("get encode info");
			EC1300EncodeInfoBean encodeInfoBean = getEncodeInfoBean();
			initMuxOutInfos();
			TransEncodeInfo transEncodeInfo = encodeInfoBean.getTransEncodeInfo();
			// A bean with no TransEncodeInfo gets a fresh one. It is attached to the bean only at
			// the end, so an exception part way leaves the bean without it.
			if (transEncodeInfo == null) {
				transEncodeInfo = new TransEncodeInfo();
			}
			TransEncodeParameter transEncodeParameter = transEncodeInfo.getTransEncodeParameter();
			int videoSource = getIntParameterBy("1.3.6.1.4.1.1070.3.1.1.106.2.1.0");
			transEncodeParameter.setVideoSource(videoSource);
			int videoResolution = getIntParameterBy("1.3.6.1.4.1.1070.3.1.1.106.2.2.0");
			transEncodeParameter.setVideoResolution(videoResolution);
			int videoGop = getIntParameterBy("1.3.6.1.4.1.1070.3.1.1.106.2.3.0");
			transEncodeParameter.setVideoGop(videoGop);
			int videoMode = getIntParameterBy("1.3.6.1.4.1.1070.3.1.1.106.2.4.0");
			transEncodeParameter.setVideoMode(videoMode);
			int videoSaturation = getIntParameterBy("1.3.6.1.4.1.1070.3.1.1.106.2.6.0");
			transEncodeParameter.setVideoSaturation(videoSaturation);
			int videoHue = getIntParameterBy("1.3.6.1.4.1.1070.3.1.1.106.2.9.0");
			transEncodeParameter.setVideoHue(videoHue);
			int videoBrightness = getIntParameterBy("1.3.6.1.4.1.1070.3.1.1.106.2.10.0");
			transEncodeParameter.setVideoBrightness(videoBrightness);
			int videoContrast = getIntParameterBy("1.3.6.1.4.1.1070.3.1.1.106.2.11.0");
			transEncodeParameter.setVideoContrast(videoContrast);
			int videoGopSize = getIntParameterBy("1.3.6.1.4.1.1070.3.1.1.106.2.12.0");
			transEncodeParameter.setVideoGopSize(videoGopSize);
			int videoAspectRatio = getIntParameterBy("1.3.6.1.4.1.1070.3.1.1.106.2.13.0");
			transEncodeParameter.setVideoAspectRatio(videoAspectRatio);
			int audioSource = getIntParameterBy("1.3.6.1.4.1.1070.3.1.1.106.3.1.0");
			transEncodeParameter.setAudioSource(audioSource);
			int audioLayer = getIntParameterBy("1.3.6.1.4.1.1070.3.1.1.106.3.2.0");
			transEncodeParameter.setAudio1Layer(audioLayer);
			int audioBitRate = getIntParameterBy("1.3.6.1.4.1.1070.3.1.1.106.3.3.0");
			transEncodeParameter.setAudioBitRate(audioBitRate);
			int audioChannel = getIntParameterBy("1.3.6.1.4.1.1070.3.1.1.106.3.4.0");
			transEncodeParameter.setAudioChannel(audioChannel);
			int audioSample = getIntParameterBy("1.3.6.1.4.1.1070.3.1.1.106.3.5.0");
			transEncodeParameter.setAudio1Sample(audioSample);
			int audioLevel = getIntParameterBy("1.3.6.1.4.1.1070.3.1.1.106.3.6.0");
			transEncodeParameter.setAudioLevel(audioLevel);
			int audioAesGroup = getIntParameterBy("1.3.6.1.4.1.1070.3.1.1.106.3.7.0");
			transEncodeParameter.setAesGroup(audioAesGroup);
			int outBitRate4Encode = getIntParameterBy("1.3.6.1.4.1.1070.3.1.1.106.2.5.0");
			transEncodeParameter.setOutBitRate4Encode(outBitRate4Encode);

			int encodeProgramNumber = getIntParameterBy("1.3.6.1.4.1.1070.3.1.1.106.5.2.0");
			transEncodeParameter.setOutputProgramNumber(encodeProgramNumber);
			int encodePmtPid = getIntParameterBy("1.3.6.1.4.1.1070.3.1.1.106.5.3.0");
			transEncodeParameter.setOutputPmtPid(encodePmtPid);
			int encodeVideoPid = getIntParameterBy("1.3.6.1.4.1.1070.3.1.1.106.5.4.0");
			transEncodeParameter.setOutputVideoPid(encodeVideoPid);
			int encodeAudioPid = getIntParameterBy("1.3.6.1.4.1.1070.3.1.1.106.5.5.0");
			transEncodeParameter.setOutputAudioPid(encodeAudioPid);
			byte[] encodeNameBuffer = getByteArrayParameterBy("1.3.6.1.4.1.1070.3.1.1.106.5.6.0");
			transEncodeParameter.setEncodeNameBuffer(encodeNameBuffer);
			String outputServiceName = "";
			String outputServiceProviderName = "";
			// This mirrors the layout written by sendEncodeInfo. Up to 20 bytes form the service
			// name alone. Longer buffers take bytes 0 to 19 as the service name and length-24
			// bytes from offset 20 as the provider, so a 44-byte buffer yields provider bytes 20
			// to 39 and its last 4 bytes go unused. new String uses the platform default charset.
			if (encodeNameBuffer != null) {
				int length = encodeNameBuffer.length;
				if (length <= 20) {
					byte[] serviceNameBuffer = new byte[length];
					System.arraycopy(encodeNameBuffer, 0, serviceNameBuffer, 0, serviceNameBuffer.length);
					outputServiceName = new String(serviceNameBuffer);
				} else {
					byte[] serviceNameBuffer = new byte[20];
					System.arraycopy(encodeNameBuffer, 0, serviceNameBuffer, 0, serviceNameBuffer.length);
					outputServiceName = new String(serviceNameBuffer);

					byte[] serviceProviderNameBuffer = new byte[length - 24];
					System.arraycopy(encodeNameBuffer, 20, serviceProviderNameBuffer, 0, serviceProviderNameBuffer.length);
					outputServiceProviderName = new String(serviceProviderNameBuffer);
				}
			}
			// Trimming removes the space padding that sendEncodeInfo fills the fixed-size buffers
			// with. A null buffer leaves both names empty.
			outputServiceName = outputServiceName.trim();
			transEncodeParameter.setOutputServiceName(outputServiceName);
			outputServiceProviderName = outputServiceProviderName.trim();
			transEncodeParameter.setOutputServiceProviderName(outputServiceProviderName);
			
			int tsId = getIntParameterBy("1.3.6.1.4.1.1070.3.1.1.106.5.7.0");
			transEncodeParameter.setOutputTsId(tsId);
			int packageLength = getIntParameterBy("1.3.6.1.4.1.1070.3.1.1.106.5.10.0");
			transEncodeParameter.setOutputTsPacket(packageLength);

			encodeInfoBean.setTransEncodeInfo(transEncodeInfo);
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	/**
	 * Stores the board type in the bean before delegating. sendEncodeInfo reads the stored value
	 * later to decide whether to update IP programs.
	 */
	private void getIpInfo() {
		try {
			logger.info("get ip infos");
			int externalBoardType = getIntParameterBy("1.3.6.1.4.1.1070.3.1.1.15.0");
			EC1300IpInfoBean ipInfoBean = getIpInfoBean();
			ipInfoBean.setExternalBoardType(externalBoardType);

			getIpInfoBy(externalBoardType);
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	/**
	 * A buffer of 28 bytes or more is split into 24 name bytes, 4 skipped bytes, and the rest as
	 * the serial number; a 52-byte buffer gives a 24-byte serial from offset 28. A shorter buffer
	 * is all name, and the serial comes from its own OID. A null buffer gives an empty name plus
	 * that serial.
	 */
	private void getSystemInfo() {
		try {
			logger.info("get system info");
			EC1300SystemInfoBean systemInfoBean = getSystemInfoBean();
			int deviceType = getDeviceType();
			systemInfoBean.setDeviceType(deviceType);
			String unitName = "";
			String serialNumber = "";
			byte[] buffer = getByteArrayParameterBy("1.3.6.1.4.1.1070.3.1.1.1.0");
			systemInfoBean.setUnitNameBuffer(buffer);
			if (buffer != null) {
				int length = buffer.length;

				if (length >= 28) {
					byte[] temp_unitName = new byte[24];
					System.arraycopy(buffer, 0, temp_unitName, 0, temp_unitName.length);
					unitName = new String(temp_unitName);
					byte[] temp_serialNumber = new byte[buffer.length - 24 - 4];
					System.arraycopy(buffer, 28, temp_serialNumber, 0, temp_serialNumber.length);
					serialNumber = new String(temp_serialNumber);
				}else{
					unitName = new String(buffer);
					serialNumber = getStringParameterBy("1.3.6.1.4.1.1070.3.1.1.2.0");
				}
			}else{
				serialNumber = getStringParameterBy("1.3.6.1.4.1.1070.3.1.1.2.0");
			}
			unitName = trimStringTrailingSpace(unitName);
			systemInfoBean.setUnitName(unitName);
			systemInfoBean.setSerialNumber(serialNumber);
			String fpgaVersion = getStringParameterBy("1.3.6.1.4.1.1070.3.1.1.3.0");
			systemInfoBean.setFpgaVersion(fpgaVersion);
			String mcuVersion = getStringParameterBy("1.3.6.1.4.1.1070.3.1.1.4.0");
			systemInfoBean.setMcuVersion(mcuVersion);
			String deviceIp = getIpAddressParameterBy("1.3.6.1.4.1.1070.3.1.1.7.0");
			systemInfoBean.setDeviceIp(deviceIp);
			String subnetMask = getIpAddressParameterBy("1.3.6.1.4.1.1070.3.1.1.8.0");
			systemInfoBean.setSubnetMask(subnetMask);
			String gateway = getIpAddressParameterBy("1.3.6.1.4.1.1070.3.1.1.6.0");
			systemInfoBean.setGateway(gateway);
			String macAddress = getMacParameterBy("1.3.6.1.4.1.1070.3.1.1.5.0");
			systemInfoBean.setMacAddress(macAddress);
			String trapIp = getIpAddressParameterBy("1.3.6.1.4.1.1070.3.1.1.9.0");
			systemInfoBean.setTrapIp(trapIp);
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	/**
	 * A list that already holds exactly one entry is kept as it is. Any other size, including a
	 * newly created empty list, is cleared and refilled with a single MuxOutInfo id 1111, the id
	 * getIpOutInfo looks up.
	 */
	private void initMuxOutInfos(){
		EC1300EncodeInfoBean encodeInfoBean = getEncodeInfoBean();
		Vector<MuxOutInfo> muxOutInfos = encodeInfoBean.getMuxOutInfos();
		if (muxOutInfos == null) {
			muxOutInfos = new Vector<MuxOutInfo>();
		}
		if(muxOutInfos.size() != 1){
			muxOutInfos.removeAllElements();
			MuxOutInfo muxOutInfo = new MuxOutInfo(1111);
			muxOutInfos.addElement(muxOutInfo);
			muxOutInfos.trimToSize();
		}
		encodeInfoBean.setMuxOutInfos(muxOutInfos);
	}

	/**
	 * Decodes the buffer with the platform default charset and trims it. A null buffer or a
	 * decoding exception gives an empty string.
	 */
	private String handleEncoderServiceName(byte[] buffer) {
		String s = null;
		try {
			if (buffer == null) {
				s = "";
			} else {
				s = new String(buffer);
				s = s.trim();
			}
		} catch (Exception e) {
			e.printStackTrace();
			s = "";
		}
		return s;
	}

	/**
	 * Board types other than 1 leave the IP bean's output data exactly as it was.
	 */
	private void getIpInfoBy(int externalBoardType) {
		if (externalBoardType == 1) {
			getIpOutInfo();
		}
	}

	/**
	 * Rebuilds the single IP output entry with id 0x3e9 and its program chain. First the encoder's
	 * input programs come from a new SI for channel 0. Clones of them form the mux output list,
	 * which fillEncoderProgramInfos2Mux then adjusts. Clones of those form the IP output's input
	 * list. Finally the IPTV channels are built from that input list, so the list must be set on
	 * ipOutInfo before getIpOutIptvInfos runs.
	 */
	private void getIpOutInfo() {
		try {
			EC1300EncodeInfoBean encodeInfoBean = getEncodeInfoBean();
			EC1300IpInfoBean ipInfoBean = getIpInfoBean();

			Vector<IpOutInfo> ipOutInfos = ipInfoBean.getIpOutInfos();
			if (ipOutInfos == null) {
				ipOutInfos = new Vector<IpOutInfo>();
			}
			IpOutInfo ipOutInfo = null;
			// An existing list with exactly one entry keeps its object, so values not read below,
			// such as the IPTV info, survive between reads. Any other size is rebuilt with one
			// fresh IpOutInfo.
			if (ipOutInfos.size() != 1) {
				ipOutInfos.removeAllElements();
				ipOutInfo = new IpOutInfo(0x3e9);
				ipOutInfos.add(ipOutInfo);
				ipOutInfos.trimToSize();
			} else {
				ipOutInfo = getIpOutInfoBy(ipOutInfos, 0x3e9);
			}

			String outStreamIp = getIpAddressParameterBy("1.3.6.1.4.1.1070.3.1.1.106.4.1.0");
			ipOutInfo.setStreamIp(outStreamIp);
			String outStreamNetMask = getIpAddressParameterBy("1.3.6.1.4.1.1070.3.1.1.106.4.2.0");
			ipOutInfo.setStreamNetmask(outStreamNetMask);
			String outStreamGateway = getIpAddressParameterBy("1.3.6.1.4.1.1070.3.1.1.106.4.3.0");
			ipOutInfo.setStreamGateway(outStreamGateway);
			String outStreamMac = getStringParameterBy("1.3.6.1.4.1.1070.3.1.1.106.4.4.0");
			ipOutInfo.setStreamMac(outStreamMac);
			String gatewayMac = getStringParameterBy("1.3.6.1.4.1.1070.3.1.1.106.4.20.0");
			ipOutInfo.setGatewayMac(gatewayMac);
			int outProtocol = getIntParameterBy("1.3.6.1.4.1.1070.3.1.1.106.4.8.0");
			ipOutInfo.setProtocol(outProtocol);
			int outTppu = getIntParameterBy("1.3.6.1.4.1.1070.3.1.1.106.4.9.0");
			ipOutInfo.setTppu(outTppu);

			int outTtl = getIntParameterBy("1.3.6.1.4.1.1070.3.1.1.106.4.10.0");
			ipOutInfo.setTtl(outTtl);
			int outTos = getIntParameterBy("1.3.6.1.4.1.1070.3.1.1.106.4.11.0");
			ipOutInfo.setTos(outTos);

			Vector<ProgramListBean> inProgramInfos = encodeInfoBean.getInProgramInfos();
			if (inProgramInfos == null) {
				inProgramInfos = new Vector<ProgramListBean>();
			} else {
				inProgramInfos.removeAllElements();
			}
			
			int channel = 0;
			TransEncodeInfo transEncodeInfo = encodeInfoBean.getTransEncodeInfo();
			// If makeNewSi4Encoder returns null, the input list stays empty, and so do the mux, IP
			// input and filter-on IPTV lists built from it.
			SIModel si = ((EC1300ChnMdlBuilder) chnMdlBuilder).makeNewSi4Encoder(channel, transEncodeInfo);
			if (si != null) {
				programDispose4GetIF.fillProgramInfos(channel, si, inProgramInfos, "In");
			}
			inProgramInfos.trimToSize();

			Vector<MuxOutInfo> muxOutInfos = encodeInfoBean.getMuxOutInfos();
			// This relies on getEncodeInfo having run initMuxOutInfos; without it the lookup for
			// id 1111 finds nothing.
			MuxOutInfo muxOutInfo = getMuxOutInfoBy(muxOutInfos, 1111);
			MuxOutChnProgramInfo muxOutChnProgramInfo = muxOutInfo.getMuxOutChnProgramInfo();
			Vector<ProgramListBean> outProgramInfos = muxOutChnProgramInfo.getOutProgramInfos();
			if (outProgramInfos == null) {
				outProgramInfos = new Vector<ProgramListBean>();
			}else{
				outProgramInfos.removeAllElements();
			}
			
			// Each entry is added through clone() rather than shared. This is so that
			// fillEncoderProgramInfos2Mux, which works on the mux list, is applied to objects
			// other than those in the input list.
			for (ProgramListBean inProgramInfo : inProgramInfos) {
				inProgramInfo = (ProgramListBean) inProgramInfo.clone();
				outProgramInfos.addElement(inProgramInfo);
			}
			outProgramInfos.trimToSize();
			
			((ProgramHandle4GET) programDispose4GetIF).fillEncoderProgramInfos2Mux(transEncodeInfo, outProgramInfos);

			Vector<ProgramListBean> outIpInProgramInfos = ipOutInfo.getOutIpInProgramInfos();
			if (outIpInProgramInfos == null) {
				outIpInProgramInfos = new Vector<ProgramListBean>();
			}else{
				outIpInProgramInfos.removeAllElements();
			}
			
			for (ProgramListBean outProgramInfo : outProgramInfos) {
				outProgramInfo = (ProgramListBean) outProgramInfo.clone();
				outIpInProgramInfos.addElement(outProgramInfo);
			}
			outIpInProgramInfos.trimToSize();
			ipOutInfo.setOutIpInProgramInfos(outIpInProgramInfos);

			// The channel count read here sets how many IPTV channels are built, and later how
			// many sendMulticastInfo writes.
			int sMaxChannel = getIntParameterBy("1.3.6.1.4.1.1070.3.1.1.106.4.18.0");
			IpOutIptvInfo ipOutIptvInfo = getIpOutIptvInfos(sMaxChannel, ipOutInfo);
			ipOutInfo.setIptvInfo(ipOutIptvInfo);

			ipInfoBean.setIpOutInfos(ipOutInfos);
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	/**
	 * Each table read from the agent is walked in windows of 4 starting at pos, one window per
	 * channel. For example, with 3 channels pos runs 0, 4, 8 while the agent-side channel number
	 * runs 0x8ae, 0x8af, 0x8b0. The bean stores the plain index i instead. pnsOfChannel is one
	 * vector shared by every channel's service-id handling.
	 */
	private IpOutIptvInfo getIpOutIptvInfos(int maxChannel, IpOutInfo ipOutInfo) {

		int[] switchInts = getValueIntArray("1.3.6.1.4.1.1070.3.1.1.106.4.13.0");
		int[] multicastIps = getValueIntArray("1.3.6.1.4.1.1070.3.1.1.106.4.6.0");
		int[] multicastUps = getValueIntArray("1.3.6.1.4.1.1070.3.1.1.106.4.7.0");
		int[] targetMacHighs = getTargetMac("1.3.6.1.4.1.1070.3.1.1.106.4.21.0");
		int[] targetMacLows = getTargetMac("1.3.6.1.4.1.1070.3.1.1.106.4.22.0");
		
		int[] selEncodes = getValueIntArray("1.3.6.1.4.1.1070.3.1.1.106.4.19.0");

		int channel = 0x8ae;
		int pos = 0;
		Vector<AgentPNInfoMapping> pnsOfChannel = new Vector<AgentPNInfoMapping>();
		
		Vector<IptvChannelInfo> iptvChannelInfos = new Vector<IptvChannelInfo>();
		IptvChannelInfo iptvChannelInfo = null;
		// A fresh IptvChannelInfo is created per channel and the list is replaced wholesale. An
		// existing IpOutIptvInfo object is reused, and only its count and list are replaced.
		for (int i = 0; i < maxChannel; i++) {
			iptvChannelInfo = new IptvChannelInfo();
			int filterSwitch = ipOutputDataDisposeIF.getIntFromIntArray(pos, 4, switchInts);
			String multicastIp = ipOutputDataDisposeIF.getIpFromIntArray(pos, 4, multicastIps);
			int multicastUp = ipOutputDataDisposeIF.getIntFromIntArray(pos, 4, multicastUps);
			String targetMac = ipOutputDataDisposeIF.getMacFromIntArray(targetMacHighs, targetMacLows, pos);
			
			int selEncode = ipOutputDataDisposeIF.getIntFromIntArray(pos, 4, selEncodes);
			
			// The program list is built before the channel fields are set, so
			// getIptvOutProgramInfos sees a brand-new IptvChannelInfo.
			Vector<ProgramListBean> iptvOutProgramInfos = getIptvOutProgramInfos(ipOutInfo, filterSwitch, channel, selEncode, pnsOfChannel, iptvChannelInfo);

			iptvChannelInfo.setChannel(i);
			iptvChannelInfo.setFilterSwitch(filterSwitch);
			iptvChannelInfo.setMulticastIp(multicastIp);
			iptvChannelInfo.setMulticastUdpPort(multicastUp);
			iptvChannelInfo.setTargetMac(targetMac);
			iptvChannelInfo.setIptvOutProgramInfos(iptvOutProgramInfos);
			iptvChannelInfos.addElement(iptvChannelInfo);
			channel++;
			pos = pos + 4;
		}
		iptvChannelInfos.trimToSize();
		IpOutIptvInfo ipOutIptvInfo = ipOutInfo.getIptvInfo();
		if (ipOutIptvInfo == null) {
			ipOutIptvInfo = new IpOutIptvInfo();
		}
		ipOutIptvInfo.setSMaxChannel(maxChannel);
		ipOutIptvInfo.setIptvChannelInfos(iptvChannelInfos);
		return ipOutIptvInfo;
	}

	/**
	 * Filter switch 0 gives an empty list, and 1 gives clones of every IP input program. Any other
	 * value writes the channel number to the selector OID first, and only then reads the program
	 * numbers and PIDs, since those reads follow the selected channel. The PIDs are recorded on
	 * iptvChannelInfo, and with selEncode 1 clones of the channel-0 programs are added.
	 */
	private Vector<ProgramListBean> getIptvOutProgramInfos(IpOutInfo ipOutInfo, int filterSwitch, int channel, int selEncode, Vector<AgentPNInfoMapping> pnInfos, IptvChannelInfo iptvChannelInfo) {
		Vector<ProgramListBean> outIpInProgramInfos = ipOutInfo.getOutIpInProgramInfos();

		Vector<ProgramListBean> iptvOutProgramInfos = new Vector<ProgramListBean>();
		Vector<AgentPIDInfoMapping> filterPidInfos = iptvChannelInfo.getFilterPids();
		if (filterPidInfos == null) {
			filterPidInfos = new Vector<AgentPIDInfoMapping>();
		}
		
		if (filterSwitch == 0) {
			logger.info(channel + " filterSwitch is off");
		} else if (filterSwitch == 1) {
			for (ProgramListBean outIpInProgramInfo : outIpInProgramInfos) {
				outIpInProgramInfo = (ProgramListBean) outIpInProgramInfo.clone();
				iptvOutProgramInfos.addElement(outIpInProgramInfo);
			}
		} else {
			sendIntegerToAgent(channel, "1.3.6.1.4.1.1070.3.1.1.106.4.12.0");
			int[] pns = getValueIntArray("1.3.6.1.4.1.1070.3.1.1.106.4.15.0");
			int[] pids = getValueIntArray("1.3.6.1.4.1.1070.3.1.1.106.4.14.0");
			ipOutputDataDisposeIF.disposeServiceIds(pnInfos, pns);
			ipOutputDataDisposeIF.disposePids(pids, iptvChannelInfo, filterPidInfos, ipOutInfo);
			
			EC1300ProgramListBean ec1300ProgramInfo = null;
			if(selEncode == 1){
				for (ProgramListBean outIpInProgramInfo : outIpInProgramInfos) {
					int inChn = outIpInProgramInfo.getChannel();
					if (inChn == 0) {
						// The cast assumes every channel-0 program in the IP input list is an
						// EC1300ProgramListBean. Any other type throws ClassCastException, which
						// the callers' catch blocks absorb.
						ec1300ProgramInfo = (EC1300ProgramListBean) outIpInProgramInfo.clone();
						iptvOutProgramInfos.addElement(ec1300ProgramInfo);
					}
				}
			}
		}
		iptvOutProgramInfos.trimToSize();
		return iptvOutProgramInfos;
	}

	/**
	 * Any exception is printed and null is returned. getMacFromIntArray then receives null for
	 * that half of the MAC.
	 */
	private int[] getTargetMac(String oid) {
		try {
			return getValueIntArray(oid);
		} catch (Exception e) {
			e.printStackTrace();
		}
		return null;
	}

	/**
	 * Writes six per-channel tables of 4 bytes per channel, so 2 channels give 8-byte buffers. A
	 * channel with a null target MAC leaves zeros in both MAC buffers. This relies on the channel
	 * list holding at least sMaxChn entries, as getIpOutIptvInfos builds it. Exceptions are
	 * rethrown as RuntimeException so sendIpOutInfo4Single reports -1.
	 */
	private void sendMulticastInfo(IpOutInfo ipOutInfo) {
		try {
			IpOutIptvInfo ipOutIptvInfo = ipOutInfo.getIptvInfo();
			int sMaxChn = ipOutIptvInfo.getSMaxChannel();
			Vector<IptvChannelInfo> iptvChnInfos = ipOutIptvInfo.getIptvChannelInfos();
			IptvChannelInfo iptvChnInfo = null;

			byte[] switchBuffers = new byte[sMaxChn * 4];
			byte[] multicastIpBuffers = new byte[sMaxChn * 4];
			byte[] multicastUpBuffers = new byte[sMaxChn * 4];
			byte[] highTargetMacBuffers = new byte[sMaxChn * 4];
			byte[] lowTargetMacBuffers = new byte[sMaxChn * 4];
			byte[] selEncodeBuffers = new byte[sMaxChn * 4];
			int pos = 0;
			byte[] buffer = null;
			// Each channel writes its window at the same pos offset in every buffer, which matches
			// the 4-entry windows getIpOutIptvInfos reads back.
			for (int i = 0; i < sMaxChn; i++) {
				iptvChnInfo = iptvChnInfos.get(i);
				int filterSwitch = iptvChnInfo.getFilterSwitch();
				buffer = ipOutputDataDisposeIF.getIntToFourByte(filterSwitch);
				System.arraycopy(buffer, 0, switchBuffers, pos, buffer.length);
				String multicastIp = iptvChnInfo.getMulticastIp();
				buffer = ipOutputDataDisposeIF.getIpToByte(multicastIp);
				System.arraycopy(buffer, 0, multicastIpBuffers, pos, buffer.length);
				int multicastUp = iptvChnInfo.getMulticastUdpPort();
				buffer = ipOutputDataDisposeIF.getIntToFourByte(multicastUp);
				System.arraycopy(buffer, 0, multicastUpBuffers, pos, buffer.length);
				String targetMac = iptvChnInfo.getTargetMac();
				if (targetMac != null) {
					buffer = ipOutputDataDisposeIF.getMacHighBuffer(targetMac);
					System.arraycopy(buffer, 0, highTargetMacBuffers, pos, buffer.length);
					buffer = ipOutputDataDisposeIF.getMacLowBuffer(targetMac);
					System.arraycopy(buffer, 0, lowTargetMacBuffers, pos, buffer.length);
				}
				pos = pos + 4;
			}
			sendByteArrayToAgent(switchBuffers, "1.3.6.1.4.1.1070.3.1.1.106.4.13.0");
			sendByteArrayToAgent(multicastIpBuffers, "1.3.6.1.4.1.1070.3.1.1.106.4.6.0");
			sendByteArrayToAgent(multicastUpBuffers, "1.3.6.1.4.1.1070.3.1.1.106.4.7.0");
			sendByteArrayToAgent(highTargetMacBuffers, "1.3.6.1.4.1.1070.3.1.1.106.4.21.0");
			sendByteArrayToAgent(lowTargetMacBuffers, "1.3.6.1.4.1.1070.3.1.1.106.4.22.0");
			
			EC1300EncodeInfoBean encodeInfoBean = getEncodeInfoBean();
			TransEncodeInfo transEncodeInfo = encodeInfoBean.getTransEncodeInfo();
			TransEncodeParameter transEncodeParameter = transEncodeInfo.getTransEncodeParameter();
			int tsId = transEncodeParameter.getOutputTsId();
			
			Vector<Integer> chnSelEncodes = new Vector<Integer>();
			Vector<Integer> chnPns = new Vector<Integer>();
			Vector<Integer> chnPids = new Vector<Integer>();
			int channel = 0x8ae;
			int[] sources = new int[0];
			// Channels with filter switch 2 write the channel selector first and then their
			// program numbers, PIDs and PAT package, so those three writes land on the selected
			// channel. The pn and pid vectors are cleared and reused for each channel.
			for (int i = 0; i < sMaxChn; i++) {
				iptvChnInfo = iptvChnInfos.get(i);
				Vector<ProgramListBean> iptvOutProgramInfos = iptvChnInfo.getIptvOutProgramInfos();
				int filterSwitch = iptvChnInfo.getFilterSwitch();
				if (filterSwitch == 2) {
					chnPns.removeAllElements();
					chnPids.removeAllElements();
					for (ProgramListBean iptvOutProgramInfo : iptvOutProgramInfos) {
						ipOutputDataDisposeIF.addChnServiceIds(chnPns, iptvOutProgramInfo, sources);
						ipOutputDataDisposeIF.addChnPids(chnPids, iptvOutProgramInfo);
					}
					ipOutputDataDisposeIF.addTablePidToChnPids(chnPids, iptvChnInfo);
					byte[] pns = ipOutputDataDisposeIF.getProgramIdBuffer(chnPns);
					byte[] pids = ipOutputDataDisposeIF.getProgramIdBuffer(chnPids);
					byte[] patPackage = ipOutputDataDisposeIF.getPatPackage(tsId, iptvOutProgramInfos, 2);
					sendIntegerToAgent(channel, "1.3.6.1.4.1.1070.3.1.1.106.4.12.0");
					sendByteArrayToAgent(pns, "1.3.6.1.4.1.1070.3.1.1.106.4.15.0");
					sendByteArrayToAgent(pids, "1.3.6.1.4.1.1070.3.1.1.106.4.14.0");
					sendByteArrayToAgent(patPackage, "1.3.6.1.4.1.1070.3.1.1.106.4.16.0");
				}
				
				// For every channel, whatever its filter switch, the encoder is marked selected if
				// any of its output programs comes from input channel 0. This gives 1 or 0 per
				// channel, packed after the loop.
				boolean isSelEncode = false;
				for (ProgramListBean iptvOutProgramInfo : iptvOutProgramInfos) {
					int inChn = iptvOutProgramInfo.getChannel();
					if (inChn == 0) {
						isSelEncode = true;
						break;
					}
				}
				if(isSelEncode){
					chnSelEncodes.addElement(1);
				}else{
					chnSelEncodes.addElement(0);
				}
				channel++;
			}
			pos = 0;
			for (int selEncode : chnSelEncodes) {
				buffer = ipOutputDataDisposeIF.getIntToFourByte(selEncode);
				System.arraycopy(buffer, 0, selEncodeBuffers, pos, buffer.length);
				pos = pos + 4;
			}
			sendByteArrayToAgent(selEncodeBuffers, "1.3.6.1.4.1.1070.3.1.1.106.4.19.0");
		} catch (Exception e) {
			e.printStackTrace();
			throw new RuntimeException(e);
		}
	}
	
	/**
	 * Reapplies encoder program data to each IPTV channel after an encoder change. Switch 1
	 * rebuilds the channel's list from the IP input programs, switch 2 refills its own list
	 * through fillEncoderProgramInfos2Mux, and other values are left alone. Null channel entries
	 * are skipped, and a missing channel list ends the method.
	 */
	private void disposeIptvOutProgramInfos4IptvInProgramInfos(TransEncodeInfo transEncodeInfo, IpOutInfo ipOutInfo){
		Vector<ProgramListBean> iptvInProgramInfos = ipOutInfo.getOutIpInProgramInfos();
		IpOutIptvInfo ipOutIptvInfo = ipOutInfo.getIptvInfo();
		Vector<IptvChannelInfo> iptvChannelInfos = ipOutIptvInfo.getIptvChannelInfos();
		if(iptvChannelInfos == null){
			return;
		}
		int filterSwitch;
		
		for (IptvChannelInfo iptvChannelInfo : iptvChannelInfos) {
			if(iptvChannelInfo == null){
				continue;
			}
			filterSwitch = iptvChannelInfo.getFilterSwitch();
			switch (filterSwitch) {
			case 0:
				break;
			case 1:
				updateIptvOutProgramInfos(iptvChannelInfo, iptvInProgramInfos, 1);
				break;
			case 2:
				Vector<ProgramListBean> iptvOutProgramInfos = iptvChannelInfo.getIptvOutProgramInfos();
				((ProgramHandle4GET) programDispose4GetIF).fillEncoderProgramInfos2Mux(transEncodeInfo, iptvOutProgramInfos);
				break;
			default:
				break;
			}
		}
	}

	public IpOutUni_MultiDispose getIpOutUni_MultiDisposeIF() {
		return ipOutUni_MultiDisposeIF;
	}
}
