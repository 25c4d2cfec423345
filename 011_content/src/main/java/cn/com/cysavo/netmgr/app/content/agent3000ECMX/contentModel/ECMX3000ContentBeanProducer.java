/*
 * Reads and writes the settings of one encoding and multiplexing device through SNMP OID get and
 * set calls, and mirrors them in four content beans held by the agent's content model. initBeans
 * must run first: it registers the mux, video/audio output, IP and system beans at indices 0 to 3,
 * which the four bean getters depend on, and it creates the builder, validator and program
 * handlers that every other method uses. getData pulls everything in a fixed order: input programs
 * from input channel 1 plus a built channel 0 for the encoder, then the single mux output keyed
 * 1111, then the IP output keyed 1001 with its IPTV channels. Each send method validates its
 * input, writes OIDs, then patches the beans; it returns 3 when the agent status is 1, the
 * validator's code for bad input, or -1 when a write throws.
 */
package cn.com.cysavo.netmgr.app.content.agent3000ECMX.contentModel;

import cn.com.cysavo.netmgr.app.content.agent.content.IpOutInfo;
import cn.com.cysavo.netmgr.app.content.agent.content.IpOutIptvInfo;
import cn.com.cysavo.netmgr.app.content.agent.content.IpOutputDataDispose;
import cn.com.cysavo.netmgr.app.content.agent.content.IptvChannelInfo;
import cn.com.cysavo.netmgr.app.content.agent.content.TSTableheaderInfo;
import cn.com.cysavo.netmgr.app.content.agent.content.TransEncodeInfo;
import cn.com.cysavo.netmgr.app.content.agent.content.TransEncodeParameter;
import cn.com.cysavo.netmgr.app.content.agent.content.TransEncodeProgramDispose;
import cn.com.cysavo.netmgr.app.content.agent.content.interfaces.ProgramChooseInfoIF;
import cn.com.cysavo.netmgr.app.content.agent.contentModel.ECContentBeanProducer;
import cn.com.cysavo.netmgr.app.content.agent.contentui.listener.IpOutUni_MultiDispose;
import cn.com.cysavo.netmgr.app.content.agent.contentui.listener.ProgramChooseInfo;
import cn.com.cysavo.netmgr.app.content.agent3000ECMX.content.ECMX3000ChannelMapping;
import cn.com.cysavo.netmgr.app.content.agent3000ECMX.content.ECMX3000ProgramListBean;
import cn.com.cysavo.netmgr.app.content.agent3000ECMX.content.ProgramChoose;
import cn.com.cysavo.netmgr.app.content.agent3000ECMX.content.ProgramHandle4Edit;
import cn.com.cysavo.netmgr.app.content.agent3000ECMX.content.ProgramHandle4GET;
import cn.com.cysavo.netmgr.app.content.agent3000ECMX.content.ValidateECMX3000Values;
import cn.com.cysavo.netmgr.app.content.agent3000ECMX.tsdump.ECMX3000ChnMdlBuilder;
import cn.com.cysavo.netmgr.app.content.agent3000ECMX.tsdump.ECMX3000ChnMdlMultiplexer;
import cn.com.cysavo.netmgr.local.SnmpMgrIFImpl;
import cn.com.cysavo.netmgr.local.content.AgentContentModel;
import cn.com.cysavo.netmgr.local.resource.AgentDelegate;

import com.obrinia.tsdump.SIModel;
import com.obrinia.tsdump.interfaces.ChnMdlMultiplexIF;
import com.obrinia.tsdump.program.AgentPIDInfoMapping;
import com.obrinia.tsdump.program.AgentPNInfoMapping;
import com.obrinia.tsdump.program.MuxOutChnProgramInfo;
import com.obrinia.tsdump.program.MuxOutInfo;
import com.obrinia.tsdump.program.MuxOutTableHeaderInfo;
import com.obrinia.tsdump.program.ProgramListBean;

import java.util.Arrays;
import java.util.Vector;

/**
 * Relies on inherited state (agent, snmpIF, chnMdlBuilder, validatePara, the program handlers,
 * actionFlag, logger); actionFlag is set to 1 while a refresh or send runs and set back to 0 on
 * its normal and caught-error returns.
 */
public class ECMX3000ContentBeanProducer extends ECContentBeanProducer {

	// IpOutUni_MultiDispose.java为 单播 - 组播控件界面界面的监听器 
	private IpOutUni_MultiDispose ipOutUni_MultiDisposeIF = null;
	
	// TransEncodeProgramDispose.java为 转码编码节目的处理接口
	private TransEncodeProgramDispose transEncodeProgramDispose;
	
	/**
	 * Builds the per-device helpers and registers the beans; must run before any get or send,
	 * since those reach the beans by fixed index and cast the handlers to the device types created
	 * here.
	 */
	@Override
	public void initBeans(AgentDelegate agentDelegate) {
		// 动态模式机制获取所有参数
		chnMdlBuilder = new ECMX3000ChnMdlBuilder(this,agentDelegate,(SnmpMgrIFImpl)this.snmpIF);
		// Read before initDeviceType so that the content model learns the type after all four
		// beans are in place.
		int deviceType = getDeviceType();
		ECMX3000MuxInfoBean muxInfoBean = new ECMX3000MuxInfoBean(this);
		ECMX3000VAOutInfoBean vaOutInfoBean = new ECMX3000VAOutInfoBean(this);
		ECMX3000IpMoreInfoBean ipMoreInfoBean = new ECMX3000IpMoreInfoBean(this);
		ECMX3000SystemInfoBean systemInfoBean = new ECMX3000SystemInfoBean(this);
		
		// Only the system bean carries the agent id.
		systemInfoBean.setAgentId(agentDelegate.getId());
		
		AgentContentModel agentContentModel = agentDelegate.getContentModel();
		
		// 添加四个选项卡界面的属性
		agentContentModel.addBean(muxInfoBean);
		agentContentModel.addBean(vaOutInfoBean);
		agentContentModel.addBean(ipMoreInfoBean);
		agentContentModel.addBean(systemInfoBean);
		
		agentContentModel.initDeviceType(deviceType);
		
		// Shared validator instance; the send methods cast it to ValidateECMX3000Values to reach
		// the device-specific checks.
		this.validatePara = ValidateECMX3000Values.getInstance();
		
		this.programChooseInfoIF = new ProgramChoose();
		this.programDispose4GetIF = new ProgramHandle4GET();
		
		((ProgramHandle4GET)this.programDispose4GetIF).setChnMdlBuilder(chnMdlBuilder);
		
		this.programDispose4EditIF = new ProgramHandle4Edit();
		
		this.transEncodeProgramDispose = new TransEncodeProgramDispose();
		
		// IpOutputDataDispose.java 数据的处理(数据包格式转换)
		this.ipOutputDataDisposeIF = IpOutputDataDispose.getInstance();
		
		// Fresh instance per initBeans call, unlike the validator and data converter, which come
		// from getInstance.
		this.ipOutUni_MultiDisposeIF = new IpOutUni_MultiDispose();
	}
	
	/**
	 * Full read in dependency order: encoder program info first, because initInProgramInfos builds
	 * channel 0 from it; input programs before output programs, because disposeOutProgramInfosBy
	 * matches outputs against inputs; outputs before getMuxInfoData, which needs the 1111 entry
	 * created by initMuxOutInfos; and IP last, since getIpOutInfo copies the mux output programs.
	 */
	@Override
	public void getData() {
		logger.info(" get Data From 3000ECMX "+ this.agent);
		
		getEncodeProgramInfo();
		
		initInProgramInfos();
		initOutProgramInfos();
		
		getMuxInfoData();
		
		getEncodeInfo();
		
		getIpInfo();
		
		getSystemInfo();
	}
	
	@Override
	public void getDataWithProgress() {
		// Same sequence as getData, with progress steps reported around each stage; the step
		// values passed add up to 10 over the run.
		logger.info(" reload Data From 3000ECMX "+ this.agent);
		
		getEncodeProgramInfo();
		
		this.getDataTask.setStep(2);
		initInProgramInfos();
		this.getDataTask.setStep(2);
		initOutProgramInfos();
		
		this.getDataTask.setStep(1);
		getMuxInfoData();
		
		this.getDataTask.setStep(1);
		getEncodeInfo();
		
		this.getDataTask.setStep(1);
		getIpInfo();
		
		this.getDataTask.setStep(2);
		getSystemInfo();
		
		this.getDataTask.setStep(1);
	}
	
	@Override
	/*
	 * Description: 物理转码输出信息的设置
	 */
	public int sendMuxInfo(int outChannel,
			String encodeProgramNumber,
			String encodePmtPid,
			String encodeVideoPid,
			String encodeAudioPid,
			String encodeServiceName,
			String encodeServiceProviderName,
			String outputTsId,
			String outputOnId,
			int packageLength,
			String outBitRate) {
		
		// Status 1 is what refreshSystemInfo reports as "device dead"; nothing is written and 3 is
		// returned.
		if(this.agent.getStatus() == 1)
			return 3;
			
		this.actionFlag = 1;
		
		// Only the numeric fields and the bit rate go through validation here; the service names,
		// package length and output channel are not checked before being written.
		int result = ((ValidateECMX3000Values)this.validatePara).validateMuxOutInfo(
				encodeProgramNumber,
				encodePmtPid,
				encodeVideoPid,
				encodeAudioPid,
				outputTsId,
				outputOnId,
				outBitRate);
		
		if(result != 0)
		{
			this.actionFlag = 0;
			
			return result;
		}
		
		ECMX3000MuxInfoBean muxInfoBean = getMuxInfoBean();
		TransEncodeInfo transEncodeInfo = muxInfoBean.getTransEncodeInfo();
		TransEncodeParameter transEncodeParameter = transEncodeInfo.getTransEncodeParameter();
		
		try
		{
			// Each numeric field is parsed and written in turn; if any parse or write throws, the
			// catch below returns -1, leaving earlier writes already applied on the device and the
			// beans untouched.
			int programNumber = this.stringToInt(encodeProgramNumber);
			this.sendIntegerToAgent(programNumber, "1.3.6.1.4.1.1070.3.1.1.106.5.2.0");
			
			int pmtPid = this.stringToInt(encodePmtPid);
			this.sendIntegerToAgent(pmtPid, "1.3.6.1.4.1.1070.3.1.1.106.5.3.0");
			
			int videoPid = this.stringToInt(encodeVideoPid);
			this.sendIntegerToAgent(videoPid, "1.3.6.1.4.1.1070.3.1.1.106.5.4.0");
			
			int audioPid = this.stringToInt(encodeAudioPid);
			this.sendIntegerToAgent(audioPid, "1.3.6.1.4.1.1070.3.1.1.106.5.5.0");
			
			// The length of the name buffer last read from the device decides the layout written
			// back; when no buffer was read, the names are not sent at all.
			byte[] encodeNameBuffer = transEncodeParameter.getEncodeNameBuffer();
			
			if(null != encodeNameBuffer)
			{
				// Example: a stored buffer of 24 bytes or fewer yields a 24-byte buffer holding
				// only the service name; a longer one, such as 48, yields 48 bytes with the
				// provider name after the service name.
				int length = encodeNameBuffer.length;
				
				byte[] tmpBuffer = stringToByteArray(encodeServiceName, 24);
				
				int index = 0;
				
				// 24 字节: 仅业务名; 48 字节: 业务名 + 提供商名
				if(length <= 24)
				{
					// Pre-filled with ASCII spaces (0x20) so unused tail bytes are padding rather
					// than zeros.
					encodeNameBuffer = new byte[24];
					
					Arrays.fill(encodeNameBuffer,(byte)0x20);
					
					// Copies as many bytes as the device's previous buffer held, so a 20-byte
					// stored buffer carries only the first 20 bytes of the name and leaves the
					// last 4 as spaces.
					System.arraycopy(tmpBuffer, 0, encodeNameBuffer, index, length);
				}
				else
				{
					encodeNameBuffer = new byte[24*2];
					
					Arrays.fill(encodeNameBuffer,(byte)0x20);
					
					System.arraycopy(tmpBuffer, 0, encodeNameBuffer,index, tmpBuffer.length);
					
					// The provider name starts right after however many bytes the service-name
					// conversion returned.
					index += tmpBuffer.length;
					
					tmpBuffer = stringToByteArray(encodeServiceProviderName, 24);
					
					System.arraycopy(tmpBuffer, 0, encodeNameBuffer, index, tmpBuffer.length);
				}
				
				this.sendByteArrayToAgent(encodeNameBuffer, "1.3.6.1.4.1.1070.3.1.1.106.5.6.0");
				
				// The new buffer is stored so the next send uses the same layout decision.
				transEncodeParameter.setEncodeNameBuffer(encodeNameBuffer);
			}
			
			int tsId = this.stringToInt(outputTsId);
			this.sendIntegerToAgent(tsId, "1.3.6.1.4.1.1070.3.1.1.106.5.7.0");
			
			this.sendIntegerToAgent(packageLength, "1.3.6.1.4.1.1070.3.1.1.106.5.10.0");
			
			int bitRate = this.stringToInt(outBitRate);
			this.sendIntegerToAgent(bitRate, "1.3.6.1.4.1.1070.3.1.1.106.5.11.0");
		}
		catch (Exception e)
		{
			e.printStackTrace();
			
			this.actionFlag = 0;
			
			return -1;
		}
		
		// Bean updates happen only after every write succeeded, so a failed send leaves the local
		// model as it was.
		transEncodeParameter.setOutputProgramNumber(this.stringToInt(encodeProgramNumber));
		transEncodeParameter.setOutputPmtPid(this.stringToInt(encodePmtPid));
				
		int videoPid = this.stringToInt(encodeVideoPid);
		// A video PID of 8191 records a PCR PID of 8175; any other value makes the PCR PID equal
		// to the video PID.
		if(videoPid == 8191)
			transEncodeParameter.setOutputPcrPid(8175);
		else
			transEncodeParameter.setOutputPcrPid(videoPid);
		
		transEncodeParameter.setOutputVideoPid(videoPid);
		transEncodeParameter.setOutputAudioPid(this.stringToInt(encodeAudioPid));
		transEncodeParameter.setOutputServiceName(encodeServiceName);
		transEncodeParameter.setOutputServiceProviderName(encodeServiceProviderName);
		
		Vector<ProgramListBean> inProgramInfos = muxInfoBean.getInProgramInfos();
		Vector<MuxOutInfo> muxOutInfos = muxInfoBean.getMuxOutInfos();
		// The mux output is always looked up by key 1111, the only entry initMuxOutInfos keeps.
		MuxOutInfo muxOutInfo = this.getMuxOutInfoBy(muxOutInfos,1111);
		MuxOutChnProgramInfo muxOutChnProgramInfo = muxOutInfo.getMuxOutChnProgramInfo();
		MuxOutTableHeaderInfo muxOutTableHeaderInfo = muxOutInfo.getMuxOutTableHeaderInfo();
		
		muxOutInfo.setPackageLength(packageLength);
		muxOutInfo.setOutTotalBitRate(this.stringToInt(outBitRate));
		
		muxOutTableHeaderInfo.setTsId(this.stringToInt(outputTsId));
		muxOutTableHeaderInfo.setOriginalNetworkId(this.stringToInt(outputOnId));
		
		int deviceType = this.getDeviceType();
		// Source 0 is the encoder's channel, the channel initInProgramInfos builds from the
		// trans-encode info.
		int[] sources = new int[]{0};
		
		// The output programs are updated in mode 2 before startMultiplex and in mode 1 after it,
		// so the multiplexer sees the prepared list and the stored list is settled once it
		// returns.
		this.updateMultiplexingInfo(muxOutInfo,transEncodeInfo,deviceType,sources,2);
		
		ChnMdlMultiplexIF multiplexIF = chnMdlBuilder.getChnMdlMultiplexIF();
		
		// The return value is kept until the end; only -1 turns into a -1 result for the caller,
		// after all local updates are done.
		int i = multiplexIF.startMultiplex(outChannel, muxOutChnProgramInfo, muxOutTableHeaderInfo);
		
		this.updateMultiplexingInfo(muxOutInfo,transEncodeInfo,deviceType,sources,1);
		
		((ECMX3000ChnMdlMultiplexer)multiplexIF).updateSectionInfo2SiIn(inProgramInfos,transEncodeInfo,deviceType,transEncodeProgramDispose);
		// Pushes the new encoder section data into the input SI model and then refreshes the input
		// program list from the same encode info, so the mux tab shows the changed program.
		this.updateInputProgramInfos(inProgramInfos,transEncodeInfo,sources,deviceType);
		
		ECMX3000IpMoreInfoBean ipInfoBean = this.getIpInfoBean();
		// Only board type 1 has IP output state, built by getIpOutInfo; for other types the IP
		// bean is not touched.
		int externalBoardType = ipInfoBean.getExternalBoardType();
		if(externalBoardType == 1)
		{
			Vector<IpOutInfo> ipOutInfos = ipInfoBean.getIpOutInfos();
			IpOutInfo ipOutInfo = this.getIpOutInfoBy(ipOutInfos ,1001);
			Vector<ProgramListBean> outIpInProgramInfos = ipOutInfo.getOutIpInProgramInfos();
			Vector<ProgramListBean> muxOutProgramInfos = muxOutChnProgramInfo.getOutProgramInfos();
			// Refills the IP input list from the mux output programs, then rebuilds each IPTV
			// channel's output list from it by its filter switch.
			this.fillOutIpInProgramInfos(outIpInProgramInfos,muxOutProgramInfos,1, 2);
			this.disposeIptvOutProgramInfosFromIptvInProgramInfos(ipOutInfo);
		}
		
		// The old values are set to the new ones so later edits compare against what was just
		// written.
		transEncodeParameter.setOldProgramNumber(this.stringToInt(encodeProgramNumber));
		transEncodeParameter.setOldPmtPid(this.stringToInt(encodePmtPid));
		transEncodeParameter.setOldVideoPid(this.stringToInt(encodeVideoPid));
		transEncodeParameter.setOldAudio1Pid(this.stringToInt(encodeAudioPid));
		
		// Passes the current vectors back through the mux bean setters so listeners see the
		// updated lists.
		this.updateMuxUiInfo();
		
		if(i != -1)
		{
			this.actionFlag = 0;
			
			return 0;
		}
		else
		{
			this.actionFlag = 0;
			
			return -1;
		}
	}
	
	@Override
	/*
	 * Description: 视音频编码输出的设置
	 */
	public int sendEncodeInfo(int videoSource, 
			int videoResolution, 
			int videoGop,
			int videoMode,
			String videoSaturation,
			String videoHue,
			String videoBrightness,
			String videoContrast,
			String videoGopSize,
			int videoAspectRatio,
			int videoSpatialFilterMode,
			int audioSource,
			int audioLayer,
			int audioBitRate,
			int audioChannel,
			int audioSample,
			String audioLevel,
			int audioAesGroup,
			int audioFramesNumPerPES,
			String outBitRate4Encode) {
		
		if(this.agent.getStatus() == 1)
			return 3;
			
		this.actionFlag = 1;
				
		// Returns the validator's code unchanged when it is not 0, before anything is written.
		int result = ((ValidateECMX3000Values)this.validatePara).validateEncodeInfo(
	   						   outBitRate4Encode, videoSource, videoSaturation, videoHue, 
	   						   videoBrightness, videoContrast, videoGop, videoGopSize, 
	   						   audioBitRate, audioChannel, audioLevel);

		if(result != 0)
		{
			this.actionFlag = 0;
			
			return result;
		}
		
		try
		{
			this.sendIntegerToAgent(videoSource, "1.3.6.1.4.1.1070.3.1.1.106.2.1.0");
			
			// 空间滤波模式放在高字节, 分辨率放在低字节
			if(videoSpatialFilterMode != -1)
				videoResolution = ((videoSpatialFilterMode & 0x000000FF) << 8) | (videoResolution & 0x000000FF);
			else
				videoResolution &= 0x000000FF;
			
			// The existing comment's packing, for example: filter mode 2 with resolution 5 sends
			// (2 << 8) | 5 = 517; with mode -1 only the low byte, here 5, is sent.
			this.sendIntegerToAgent(videoResolution, "1.3.6.1.4.1.1070.3.1.1.106.2.2.0");
			
			this.sendIntegerToAgent(videoGop, "1.3.6.1.4.1.1070.3.1.1.106.2.3.0");
			
			this.sendIntegerToAgent(videoMode, "1.3.6.1.4.1.1070.3.1.1.106.2.4.0");
			
			// Saturation, hue, brightness and contrast are written only when videoSource is 1; for
			// other sources the device keeps its values.
			if(videoSource == 1)
			{
				int saturation = this.stringToInt(videoSaturation);
				this.sendIntegerToAgent(saturation, "1.3.6.1.4.1.1070.3.1.1.106.2.6.0");
			
				int hue = this.stringToInt(videoHue);
				this.sendIntegerToAgent(hue, "1.3.6.1.4.1.1070.3.1.1.106.2.9.0");
			
				int brightness = this.stringToInt(videoBrightness);
				this.sendIntegerToAgent(brightness, "1.3.6.1.4.1.1070.3.1.1.106.2.10.0");
			
				int contrast = this.stringToInt(videoContrast);
				this.sendIntegerToAgent(contrast, "1.3.6.1.4.1.1070.3.1.1.106.2.11.0");
			}
			
			int gopSize = this.stringToInt(videoGopSize);
			this.sendIntegerToAgent(gopSize, "1.3.6.1.4.1.1070.3.1.1.106.2.12.0");
			
			this.sendIntegerToAgent(videoAspectRatio, "1.3.6.1.4.1.1070.3.1.1.106.2.13.0");
			
			// 每个 PES 的音频帧数放在高字节, 音频源放在低字节
			if(audioFramesNumPerPES != -1)
				audioSource = ((audioFramesNumPerPES & 0x000000FF) << 8) | (audioSource & 0x000000FF);
			else
				audioSource &= 0x000000FF;
			
			// Same packing as the resolution: 4 frames per PES with source 1 sends (4 << 8) | 1 =
			// 1025.
			this.sendIntegerToAgent(audioSource, "1.3.6.1.4.1.1070.3.1.1.106.3.1.0");
			
			this.sendIntegerToAgent(audioLayer, "1.3.6.1.4.1.1070.3.1.1.106.3.2.0");
			
			this.sendIntegerToAgent(audioBitRate, "1.3.6.1.4.1.1070.3.1.1.106.3.3.0");
			
			this.sendIntegerToAgent(audioChannel, "1.3.6.1.4.1.1070.3.1.1.106.3.4.0");
			
			this.sendIntegerToAgent(audioSample, "1.3.6.1.4.1.1070.3.1.1.106.3.5.0");
			
			// Non-negative levels are cut to 16 bits, so 70000 is sent as 70000 & 0xFFFF = 4464;
			// negative levels go out unchanged.
			int level = this.stringToInt(audioLevel);
			if(level >= 0)
				level &= 0x0000FFFF;
			
			this.sendIntegerToAgent(level, "1.3.6.1.4.1.1070.3.1.1.106.3.6.0");
			
			this.sendIntegerToAgent(audioAesGroup, "1.3.6.1.4.1.1070.3.1.1.106.3.7.0");
			
			// The encoder bit rate is written after all audio settings.
			int bitRate = this.stringToInt(outBitRate4Encode);
			this.sendIntegerToAgent(bitRate, "1.3.6.1.4.1.1070.3.1.1.106.2.5.0");
		}
		catch (Exception e)
		{
			e.printStackTrace();
			
			this.actionFlag = 0;
			
			return -1;
		}
		
		ECMX3000VAOutInfoBean vaOutInfoBean = this.getVaOutInfoBean();
		TransEncodeInfo transEncodeInfo = vaOutInfoBean.getTransEncodeInfo();
		TransEncodeParameter transEncodeParameter = transEncodeInfo.getTransEncodeParameter();
		transEncodeParameter.setVideoSource(videoSource);
		
		// The stored resolution keeps the packed low 16 bits and sets bit 16 as a marker, so 517
		// is kept as 0x10205 = 66053; with mode -1 it stays the plain low byte.
		if(videoSpatialFilterMode != -1)
			videoResolution = (videoResolution & 0x0000FFFF) | 0x00010000;
		transEncodeParameter.setVideoResolution(videoResolution);
		
		transEncodeParameter.setVideoGop(videoGop);
		
		transEncodeParameter.setVideoMode(videoMode);
		
		if(videoSource == 1)
		{
			transEncodeParameter.setVideoSaturation(this.stringToInt(videoSaturation));
			transEncodeParameter.setVideoHue(this.stringToInt(videoHue));
			transEncodeParameter.setVideoBrightness(this.stringToInt(videoBrightness));
			transEncodeParameter.setVideoContrast(this.stringToInt(videoContrast));
		}
		
		transEncodeParameter.setVideoGopSize(this.stringToInt(videoGopSize));
		
		transEncodeParameter.setVideoAspectRatio(videoAspectRatio);
		
		// Same marker as for the resolution: 1025 is stored as 0x10401 = 66561.
		if(audioFramesNumPerPES != -1)
			audioSource = (audioSource & 0x0000FFFF) | 0x00010000;
		transEncodeParameter.setAudioSource(audioSource);
		
		transEncodeParameter.setAudio1Layer(audioLayer);
		
		transEncodeParameter.setAudioBitRate(audioBitRate);
		
		transEncodeParameter.setAudioChannel(audioChannel);
		
		transEncodeParameter.setAudio1Sample(audioSample);
		
		// The bean keeps the unmasked level, while the device received the masked one.
		transEncodeParameter.setAudioLevel(this.stringToInt(audioLevel));
		
		transEncodeParameter.setAesGroup(audioAesGroup);
		
		transEncodeParameter.setOutBitRate4Encode(this.stringToInt(outBitRate4Encode));
		
		this.actionFlag = 0;
		
		// result is 0 here, since any other validator code returned earlier.
		return result;
	}
	
	@Override
	/*
	 * Description: 设置IP流输出参数
	 */
	public int sendIpOutInfo(String streamIp,
			String streamNetMask,
			String streamGateway,
			int 	 protocol,
			int 	 tppu,
			String ttl,
			int tos,
			String gatewayMac) {
		
		if(this.agent.getStatus() == 1)
			return 3;
			
		this.actionFlag = 1;
				
		// Only the TTL and gateway MAC are validated; the IP strings are passed to
		// sendIPVariableToAgent as given.
		int result = ((ValidateECMX3000Values)this.validatePara).validateIpOutInfo(
	   						   ttl, gatewayMac);
		
		if(result != 0)
		{
			this.actionFlag = 0;
			
			return result;
		}
		
		// These writes are outside any try block, so an exception from them goes to the caller
		// with actionFlag still 1.
		this.sendIPVariableToAgent(streamIp, "1.3.6.1.4.1.1070.3.1.1.106.4.1.0"); 
		
		this.sendIPVariableToAgent(streamNetMask, "1.3.6.1.4.1.1070.3.1.1.106.4.2.0");
		
		this.sendIPVariableToAgent(streamGateway,"1.3.6.1.4.1.1070.3.1.1.106.4.3.0");
		
		this.sendIntegerToAgent(protocol,"1.3.6.1.4.1.1070.3.1.1.106.4.8.0");
		
		this.sendIntegerToAgent(tppu,"1.3.6.1.4.1.1070.3.1.1.106.4.9.0");
		
		// TTL is parsed once and the same number is both written and stored.
		int time2LiveRead = this.stringToInt(ttl);
		this.sendIntegerToAgent(time2LiveRead, "1.3.6.1.4.1.1070.3.1.1.106.4.10.0");
		
		this.sendIntegerToAgent(tos, "1.3.6.1.4.1.1070.3.1.1.106.4.11.0");
		
		this.sendStringVariableToAgent(gatewayMac, "1.3.6.1.4.1.1070.3.1.1.106.4.20.0");
		
		ECMX3000IpMoreInfoBean ipInfoBean = this.getIpInfoBean();
		Vector<IpOutInfo> ipOutInfos = ipInfoBean.getIpOutInfos();
		// Expects the IP output entry created by getIpOutInfo, which exists only after a read with
		// board type 1.
		IpOutInfo ipOutInfo = this.getIpOutInfoBy(ipOutInfos, 1001);
		
		// Writes the IPTV multicast tables for every channel, built from the bean's current IPTV
		// state, before the value below.
		this.sendMulticastInfo(ipOutInfo,1111);
		
		// Writes the constant 1 to this OID after the multicast tables have gone out.
		this.sendIntegerToAgent(1,"1.3.6.1.4.1.1070.3.1.1.106.4.17.0");

		// The IP output bean is updated only after all writes, keeping it in step with the device.
		ipOutInfo.setStreamIp(streamIp);
		ipOutInfo.setStreamNetmask(streamNetMask);
		ipOutInfo.setStreamGateway(streamGateway);
		
		ipOutInfo.setProtocol(protocol);
		ipOutInfo.setTppu(tppu);
		ipOutInfo.setTtl(time2LiveRead);
		ipOutInfo.setTos(tos);
		ipOutInfo.setGatewayMac(gatewayMac);
				
		this.actionFlag = 0;
		
		return result;
	}
	
	@Override
	/*
	 * Description: 设置 系统 参数
	 */
	public int sendSystemInfo(String unitName,
			String deviceIp,
			String deviceSubnetMask,
			String deviceGateway,
			String trapIp) {
		
		if(this.agent.getStatus() == 1)
			return 3;
			
		this.actionFlag = 1;
				
		// Uses the base validator, which checks only the unit name.
		int result = this.validatePara.validateSystemInfo(
				   						   unitName);

		if(result != 0)
		{
			this.actionFlag = 0;
			
			return result;
		}
		
		ECMX3000SystemInfoBean systemInfoBean = this.getSystemInfoBean();
		
		byte[] buffer = null;
		try
		{
			// The stored buffer's length picks the encoding: 28 bytes or more goes through process
			// with the serial number appended, shorter goes through handleUnitName padded to 24;
			// with no stored buffer, buffer remains null.
			byte[] unitNameBuffer = systemInfoBean.getUnitNameBuffer();
			
			if(null != unitNameBuffer)
			{
				int length = unitNameBuffer.length;
				
				if(length >= 28)
					buffer = this.process(unitName.trim(), "0000", systemInfoBean.getSerialNumber());
				else
					buffer = this.handleUnitName(unitName.trim(), 24, "", 0, systemInfoBean.getSerialNumber(), 0);
					
			}
			
			// The name buffer is written before the trap IP, mask and gateway; the device IP is
			// written last.
			this.sendByteArrayToAgent(buffer, "1.3.6.1.4.1.1070.3.1.1.1.0");
			
			this.sendIPVariableToAgent(trapIp, "1.3.6.1.4.1.1070.3.1.1.9.0");
			
			this.sendIPVariableToAgent(deviceSubnetMask, "1.3.6.1.4.1.1070.3.1.1.8.0");
			
			this.sendIPVariableToAgent(deviceGateway, "1.3.6.1.4.1.1070.3.1.1.6.0");
			
			this.sendIPVariableToAgent(deviceIp, "1.3.6.1.4.1.1070.3.1.1.7.0");
		}
		catch (Exception e)
		{
			e.printStackTrace();
			
			this.actionFlag = 0;
			
			return -1;
		}
		
		// The trimmed name and the buffer actually sent are stored together, so the next send sees
		// the new buffer length.
		systemInfoBean.setUnitName(unitName.trim());
		systemInfoBean.setUnitNameBuffer(buffer);
		systemInfoBean.setDeviceIp(deviceIp);
		systemInfoBean.setSubnetMask(deviceSubnetMask);
		systemInfoBean.setGateway(deviceGateway);
		systemInfoBean.setTrapIp(trapIp);
		
		// Notifies listeners that the system bean changed; the other send methods do not call
		// this.
		this.fireAgentPropertyChanged(systemInfoBean);
		
		this.actionFlag = 0;
		
		return result;
	}
	
	/**
	 * Repeats the mux part of getData in the same order; needed because input and output programs
	 * depend on the encoder program info read first.
	 */
	@Override
	public int refreshMuxInfo() {
		if(this.agent.getStatus() == 1)
			return 3;
			
		this.actionFlag = 1;
		
		getEncodeProgramInfo();
		
		initInProgramInfos();
		initOutProgramInfos();
		
		getMuxInfoData();
		
		this.actionFlag = 0;
		
		return 0;
	}
	
	@Override
	public int refreshEncodeInfo() {
		if(this.agent.getStatus() == 1)
			return 3;
			
		this.actionFlag = 1;
		
		getEncodeInfo();
		
		this.actionFlag = 0;
		
		return 0;
	}
	
	/**
	 * Rereads the board type and, for type 1, the IP and IPTV output state.
	 */
	@Override
	public int refreshIpInfo() {
		if(this.agent.getStatus() == 1)
			return 3;
			
		this.actionFlag = 1;
		
		this.getIpInfo();
		this.actionFlag = 0;
		
		return 0;
	}
	
	/**
	 * Returns a status string instead of the numeric codes the other refresh methods use.
	 */
	@Override
	public String refreshSystemInfo() {
		if(this.agent.getStatus() == 1)
			return "device dead";
			
		this.actionFlag = 1;
		
		this.getSystemInfo();
		this.actionFlag = 0;
		
		return "success";
	}
	
	/**
	 * Rebuilds the input program list from two sources into one vector: input channel 1 from the
	 * device SI, and channel 0 from the encoder settings. One table header is added per channel
	 * whose SI model is not null.
	 */
	private void initInProgramInfos() {
		
		// Clears inherited input state before the new SI models are built.
		clearInInfos();
		
		ECMX3000MuxInfoBean muxInfoBean = this.getMuxInfoBean();
		Vector<TSTableheaderInfo> in_tsTableHeaderInfos = new Vector<TSTableheaderInfo>();
		// Reuses the bean's vector when present, emptying it, so holders of the old reference see
		// the new contents.
		Vector<ProgramListBean> in_programInfos = muxInfoBean.getInProgramInfos();
		
		if(in_programInfos == null)
		{
			in_programInfos = new Vector<ProgramListBean>();
		}
		else
		{
			in_programInfos.removeAllElements();
		}
		
		int channel = 1;
		SIModel si = this.chnMdlBuilder.initSiInModel(channel);
		
		if(si != null)
		{
			this.programDispose4GetIF.fillProgramInfos(channel,si,in_programInfos,"In");
			
			TSTableheaderInfo tsTableHeaderInfo = this.getTSTableHeaderInfo(si,channel);
			if(tsTableHeaderInfo != null)
				in_tsTableHeaderInfos.addElement(tsTableHeaderInfo);
		}
		
		// Channel 0 has no device SI; its model is built from the trans-encode info loaded by
		// getEncodeProgramInfo.
		channel = 0;
		
		TransEncodeInfo transEncodeInfo = muxInfoBean.getTransEncodeInfo();
		int deviceType = this.getDeviceType();
		si = ((ECMX3000ChnMdlBuilder)this.chnMdlBuilder).makeSiModel4Encode(channel, transEncodeInfo, transEncodeProgramDispose,deviceType);
		
		if(si != null)
		{
			this.programDispose4GetIF.fillProgramInfos(channel,si,in_programInfos,"In");
			
			TSTableheaderInfo tsTableHeaderInfo = this.getTSTableHeaderInfo(si,channel);
			if(tsTableHeaderInfo != null)
				in_tsTableHeaderInfos.addElement(tsTableHeaderInfo);
		}
		
		in_tsTableHeaderInfos.trimToSize();
		in_programInfos.trimToSize();
		
		logger.info("3000ECMX In ProgramInfos's size = "+in_programInfos.size());
		
		// Table headers always go in as a new vector; the program list is set back even when it is
		// the same object.
		muxInfoBean.setTsTableHeaderInfos(in_tsTableHeaderInfos);
		muxInfoBean.setInProgramInfos(in_programInfos);
	}
	
	/**
	 * Output rebuild order: reset the single mux output, read filters and muxed programs from the
	 * device, merge them with inputs, then hand the updated lists to the chooser and editor.
	 */
	private void initOutProgramInfos(){
		
		clearSiOuts();
		
		this.initMuxOutInfos();
		
		this.getFilterAndOutProgramInfos();
		
		this.disposeOutProgramInfos();
		
		this.setReference4Mux();
	}
	
	private void initMuxOutInfos()
	{
		ECMX3000MuxInfoBean muxInfoBean = this.getMuxInfoBean();
		
		Vector<MuxOutInfo> muxOutInfos = muxInfoBean.getMuxOutInfos();
		
		if(muxOutInfos == null)
			muxOutInfos = new Vector<MuxOutInfo>();
		
		// Keeps an existing single entry with its state; an empty list or one with two or more
		// entries is replaced by one new MuxOutInfo keyed 1111.
		if(muxOutInfos.size() != 1)
		{
			muxOutInfos.removeAllElements();
			MuxOutInfo muxOutInfo = new MuxOutInfo(1111);
			muxOutInfos.addElement(muxOutInfo);
			muxOutInfos.trimToSize();
		}
		
		muxInfoBean.setMuxOutInfos(muxOutInfos);
	}
	
	private void getFilterAndOutProgramInfos()
	{
		this.getFilterAndOutProgramInfosBy(1111);
	}
	
	/**
	 * Reads the device's PN and PID filter tables and the muxed output programs into the output
	 * channel's vectors; any exception is printed and the rest of the step is skipped.
	 */
	private void getFilterAndOutProgramInfosBy(int outChannel) {
		
		try
		{
			ECMX3000MuxInfoBean muxInfoBean = this.getMuxInfoBean();
			
			Vector<MuxOutInfo> muxOutInfos = muxInfoBean.getMuxOutInfos();
		
			MuxOutInfo muxOutInfo = this.getMuxOutInfoBy(muxOutInfos,outChannel);
		
			MuxOutChnProgramInfo muxOutChnProgramInfo = muxOutInfo.getMuxOutChnProgramInfo();
			Vector<AgentPNInfoMapping> filterPnInfos = muxOutChnProgramInfo.getFilterPns();
			Vector<AgentPIDInfoMapping> filterPidInfos = muxOutChnProgramInfo.getFilterPids();
		
			// Selects filter data with argument 2 before the fill calls below read it.
			this.chnMdlBuilder.filterGeter(2);
		
			this.programDispose4GetIF.fillFilterPns(filterPnInfos);
		
			// PID filters are read only when PN filters exist; with none, the PID filter list is
			// emptied so disposeOutProgramInfosBy takes its rebuild branch.
			if(filterPnInfos.size() != 0)
			{
				this.programDispose4GetIF.fillFilterPids(filterPidInfos);
			}
			else
			{
				filterPidInfos.removeAllElements();
				filterPidInfos.trimToSize();
			}	
		
			SIModel si = chnMdlBuilder.initSiOutModel(outChannel);
		
			Vector<ProgramListBean> outProgramInfos = muxOutChnProgramInfo.getOutProgramInfos();
		
			this.programDispose4GetIF.fillProgramInfos(outChannel,si,outProgramInfos,"Muxed");
		
			// TS id and original network id come from the GET handler after the output SI model is
			// read.
			getOutTableHeaderInfosBy(outChannel);
		}
		catch (Exception e)
		{
			e.printStackTrace();
		}
	}
	
	private void getOutTableHeaderInfosBy(int outChannel) {
		
		try
		{	
			ECMX3000MuxInfoBean muxInfoBean = this.getMuxInfoBean();		
			Vector<MuxOutInfo> muxOutInfos = muxInfoBean.getMuxOutInfos();
			MuxOutInfo muxOutInfo = this.getMuxOutInfoBy(muxOutInfos,outChannel);
			
			MuxOutTableHeaderInfo muxOutTableHeaderInfo = muxOutInfo.getMuxOutTableHeaderInfo();
			
			// Both ids come from the handler's state after fillProgramInfos; called earlier they
			// would reflect the previous read.
			int tsId = this.programDispose4GetIF.getOutTsId();
			muxOutTableHeaderInfo.setTsId(tsId);
			
			int originalNetworkId = this.programDispose4GetIF.getOutOriginalNetworkId();
			muxOutTableHeaderInfo.setOriginalNetworkId(originalNetworkId);
		}
		catch (Exception e)
		{
			e.printStackTrace();
		}
	}
	
	private void disposeOutProgramInfos()
	{
		this.disposeOutProgramInfosBy(1111);
	}
	
	/**
	 * Links each muxed output program to its input and filter data, then tidies the tables; all
	 * vectors are edited in place inside the MuxOutChnProgramInfo.
	 */
	private void disposeOutProgramInfosBy(int outChannel) {
		
		try
		{
			ECMX3000MuxInfoBean muxInfoBean = this.getMuxInfoBean();
		
			Vector<ProgramListBean> in_programInfos = muxInfoBean.getInProgramInfos();
		
			Vector<MuxOutInfo> muxOutInfos = muxInfoBean.getMuxOutInfos();
			MuxOutInfo muxOutInfo = this.getMuxOutInfoBy(muxOutInfos,outChannel);
			MuxOutChnProgramInfo muxOutChnProgramInfo = muxOutInfo.getMuxOutChnProgramInfo();
		
			Vector<ProgramListBean> outProgramInfos = muxOutChnProgramInfo.getOutProgramInfos();
			Vector<AgentPNInfoMapping> filterPnInfos = muxOutChnProgramInfo.getFilterPns();
			Vector<AgentPIDInfoMapping> filterPidInfos = muxOutChnProgramInfo.getFilterPids();
		
			// Filter tables are cleaned with mode 0 before old program numbers are recovered from
			// them.
			clearUpFilterTables(filterPnInfos,filterPidInfos,0);
		
			this.programDispose4GetIF.getOldPnFromFilter(outProgramInfos, filterPnInfos);
		
			// Source 1 marks PIDs taken from input channel 1.
			int[] sources = new int[]{1};
		
			// With no PID filters the outputs are rebuilt from the inputs and the filter table is
			// filled from them; otherwise the old PIDs are recovered from the existing filters.
			if(filterPidInfos.size() == 0)
			{
				this.fillOutProgramInfosFromInProgramInfos(outProgramInfos,in_programInfos);
				this.addFilterPidsFromOutProgramInfos(filterPidInfos,outProgramInfos,sources);
			}
			else
			{
				this.programDispose4GetIF.getOldPidFromFilter(outProgramInfos, filterPidInfos);
			}
		
			this.programDispose4GetIF.getOldPidFromInProgramInfos(outProgramInfos,in_programInfos);
		
			Vector<AgentPNInfoMapping> usedPnInfos = muxOutChnProgramInfo.getUsedPns();
			Vector<AgentPIDInfoMapping> usedPidInfos = muxOutChnProgramInfo.getUsedPids();
		
			// Used PN and PID lists are built after all old values are resolved, so they match the
			// final outputs.
			this.programDispose4GetIF.addUsedPnsAndPids(outProgramInfos, usedPnInfos, usedPidInfos);
		
			// 是否选择转码直通给复用
			int selectedEncode2Mux = getIntParameterBy("1.3.6.1.4.1.1070.3.1.1.106.5.1.0"); 
			// When this OID reads 1, the encoded program is added to the outputs with source 0,
			// and its trans-encode info is filled from those outputs.
			if(selectedEncode2Mux == 1)
			{
				TransEncodeInfo transEncodeInfo = muxInfoBean.getTransEncodeInfo();
				((ProgramHandle4GET)this.programDispose4GetIF).fillEncodeProgramInfos(outProgramInfos, transEncodeInfo, 0);
				((ProgramHandle4GET)this.programDispose4GetIF).fillTransEncoderInfo(outProgramInfos, transEncodeInfo);
				muxInfoBean.setTransEncodeInfo(transEncodeInfo);
			}
		
			// Clean-up order: filter PIDs, output programs, EMM PIDs, then the PMT old values,
			// which must see the cleaned list.
			clearUpFilterPidInfos(filterPidInfos);
			clearUpOutputProgramInfos(outProgramInfos);
			this.programDispose4GetIF.clearUpEmmPidInfos(outProgramInfos);
			this.programDispose4GetIF.fillOldValue4PmtTable(outProgramInfos);
			
			filterPnInfos.trimToSize();
			filterPidInfos.trimToSize();
			outProgramInfos.trimToSize();
		}
		catch (Exception e)
		{
			e.printStackTrace();
		}
	}
	
	/**
	 * Gives the chooser the bean's own mux output vector and the editor a new vector of the
	 * per-output program info objects, so both work on the same objects as the bean; rerun after
	 * muxOutInfos is replaced.
	 */
	private void setReference4Mux() {

		ECMX3000MuxInfoBean	muxInfoBean = this.getMuxInfoBean();
		
		Vector<MuxOutInfo> muxOutInfos = muxInfoBean.getMuxOutInfos();
		
		Vector<MuxOutChnProgramInfo> muxOutChnProgramInfos = new Vector<MuxOutChnProgramInfo>();
		
		for(MuxOutInfo muxOutInfo : muxOutInfos)
		{
			muxOutChnProgramInfos.addElement(muxOutInfo.getMuxOutChnProgramInfo());
		}
		
		muxOutChnProgramInfos.trimToSize();
		
		((ProgramChooseInfo)programChooseInfoIF).setMuxOutInfos(muxOutInfos);
		((ProgramHandle4Edit)programDispose4EditIF).setMuxOutChnProgramInfos(muxOutChnProgramInfos);
	}
	
	private void getEncodeInfo() {
		
		try
		{
			logger.info("get encode Info");
			
			ECMX3000VAOutInfoBean vaOutInfoBean = this.getVaOutInfoBean();
			TransEncodeInfo transEncodeInfo = vaOutInfoBean.getTransEncodeInfo();
			// A new TransEncodeInfo is used when the bean holds none; it reaches the bean only
			// through the setter at the end.
			if(transEncodeInfo == null)
				transEncodeInfo = new TransEncodeInfo();
			TransEncodeParameter transEncodeParameter = transEncodeInfo.getTransEncodeParameter();
			
			int videoSource = this.getIntParameterBy("1.3.6.1.4.1.1070.3.1.1.106.2.1.0");
			transEncodeParameter.setVideoSource(videoSource);
			
			int videoResolution = this.getIntParameterBy("1.3.6.1.4.1.1070.3.1.1.106.2.2.0");
			transEncodeParameter.setVideoResolution(videoResolution);
			
			int videoGop = this.getIntParameterBy("1.3.6.1.4.1.1070.3.1.1.106.2.3.0");
			transEncodeParameter.setVideoGop(videoGop);
			
			int videoMode = this.getIntParameterBy("1.3.6.1.4.1.1070.3.1.1.106.2.4.0");
			transEncodeParameter.setVideoMode(videoMode);

			int outBitRate4Encode = this.getIntParameterBy("1.3.6.1.4.1.1070.3.1.1.106.2.5.0");
			transEncodeParameter.setOutBitRate4Encode(outBitRate4Encode);
			
			{
				// The color values are read whatever the video source, though sendEncodeInfo
				// writes them only for source 1.
				int videoSaturation = this.getIntParameterBy("1.3.6.1.4.1.1070.3.1.1.106.2.6.0");
				transEncodeParameter.setVideoSaturation(videoSaturation);
				
				int videoHue = this.getIntParameterBy("1.3.6.1.4.1.1070.3.1.1.106.2.9.0");
				transEncodeParameter.setVideoHue(videoHue);
				
				int videoBrightness = this.getIntParameterBy("1.3.6.1.4.1.1070.3.1.1.106.2.10.0");
				transEncodeParameter.setVideoBrightness(videoBrightness);
				
				int videoContrast = this.getIntParameterBy("1.3.6.1.4.1.1070.3.1.1.106.2.11.0");
				transEncodeParameter.setVideoContrast(videoContrast);
			}
			
			int videoGopSize = this.getIntParameterBy("1.3.6.1.4.1.1070.3.1.1.106.2.12.0");
			
			transEncodeParameter.setVideoGopSize(videoGopSize);
			
			int videoAspectRatio = this.getIntParameterBy("1.3.6.1.4.1.1070.3.1.1.106.2.13.0");
			transEncodeParameter.setVideoAspectRatio(videoAspectRatio);
			
			// Read back as the device reports it; packed values from sendEncodeInfo are not
			// unpacked here.
			int audioSource = this.getIntParameterBy("1.3.6.1.4.1.1070.3.1.1.106.3.1.0");
			transEncodeParameter.setAudioSource(audioSource);
			
			int audioLayer = this.getIntParameterBy("1.3.6.1.4.1.1070.3.1.1.106.3.2.0");
			transEncodeParameter.setAudio1Layer(audioLayer);
			
			int audioBitRate = this.getIntParameterBy("1.3.6.1.4.1.1070.3.1.1.106.3.3.0");
			transEncodeParameter.setAudioBitRate(audioBitRate);
			
			int audioChannel = this.getIntParameterBy("1.3.6.1.4.1.1070.3.1.1.106.3.4.0");
			transEncodeParameter.setAudioChannel(audioChannel);
			
			int audioSample = this.getIntParameterBy("1.3.6.1.4.1.1070.3.1.1.106.3.5.0");
			transEncodeParameter.setAudio1Sample(audioSample);
			
			int audioLevel = this.getIntParameterBy("1.3.6.1.4.1.1070.3.1.1.106.3.6.0");
			transEncodeParameter.setAudioLevel(audioLevel);
			
			int audioAesGroup = this.getIntParameterBy("1.3.6.1.4.1.1070.3.1.1.106.3.7.0");
			transEncodeParameter.setAesGroup(audioAesGroup);
			
			vaOutInfoBean.setTransEncodeInfo(transEncodeInfo);
		}
		catch (Exception e)
		{
			e.printStackTrace();
		}
	}

	private void getIpInfo()
	{
		try
		{
			logger.info("get ip infos");
			
			ECMX3000IpMoreInfoBean ipInfoBean = this.getIpInfoBean();
			
			// The board type is stored first; only type 1 leads to reading IP output settings.
			int externalBoardType = getIntParameterBy("1.3.6.1.4.1.1070.3.1.1.15.0");
			ipInfoBean.setExternalBoardType(externalBoardType);
			
			this.getIpInfoBy(externalBoardType);
		}
		catch (Exception e)
		{
			e.printStackTrace();
		}
	}
	
	private void getIpInfoBy(int externalBoardType) {
		
		if(externalBoardType == 1)
		{
			this.getIpOutInfo();
		}
	}
	
	/**
	 * Keeps exactly one IP output keyed 1001, fills its input list from the mux output programs,
	 * reads stream settings, then builds the IPTV channel table. Needs the mux output built by
	 * initOutProgramInfos.
	 */
	private void getIpOutInfo() {
		
		try
		{
			ECMX3000MuxInfoBean muxInfoBean = this.getMuxInfoBean();
			ECMX3000IpMoreInfoBean ipInfoBean = this.getIpInfoBean();
			Vector<IpOutInfo> ipOutInfos = ipInfoBean.getIpOutInfos();
 			if(ipOutInfos == null)
				ipOutInfos = new Vector<IpOutInfo>();
			
			IpOutInfo ipOutInfo = null;
			// Keeps an existing single entry; any other count is replaced by one new IpOutInfo
			// keyed 1001.
			if(ipOutInfos.size() != 1)
			{
				ipOutInfos.removeAllElements();
				ipOutInfo = new IpOutInfo(1001);
				ipOutInfos.addElement(ipOutInfo);
				ipOutInfos.trimToSize();
			}
			else
			{
				ipOutInfo = this.getIpOutInfoBy(ipOutInfos,1001);
			}
			
			// Reuses the existing vector, emptying it, so references handed out earlier stay
			// current.
			Vector<ProgramListBean> outIpInProgramInfos = ipOutInfo.getOutIpInProgramInfos();
			if(outIpInProgramInfos == null)
			{
				outIpInProgramInfos = new Vector<ProgramListBean>();
			}
			else
			{
				outIpInProgramInfos.removeAllElements();
			}
			
			Vector<MuxOutInfo> muxOutInfos = muxInfoBean.getMuxOutInfos();
			
			MuxOutInfo muxOutInfo = this.getMuxOutInfoBy(muxOutInfos,1111);
			MuxOutChnProgramInfo muxOutChnProgramInfo = muxOutInfo.getMuxOutChnProgramInfo();
			Vector<ProgramListBean> outProgramInfos = muxOutChnProgramInfo.getOutProgramInfos();
			
			// Adds the same bean objects as the mux output list, not copies, so changes through
			// either list show in both.
			for(ProgramListBean outProgramInfo : outProgramInfos)
			{
				outIpInProgramInfos.addElement(outProgramInfo);
			}
			outIpInProgramInfos.trimToSize();
			ipOutInfo.setOutIpInProgramInfos(outIpInProgramInfos);
			
			String streamIp = this.getIpAddressParameterBy("1.3.6.1.4.1.1070.3.1.1.106.4.1.0");
			ipOutInfo.setStreamIp(streamIp);
			
			String streamNetMask = this.getIpAddressParameterBy("1.3.6.1.4.1.1070.3.1.1.106.4.2.0");
			ipOutInfo.setStreamNetmask(streamNetMask);
			
			String streamGateway = this.getIpAddressParameterBy("1.3.6.1.4.1.1070.3.1.1.106.4.3.0");
			ipOutInfo.setStreamGateway(streamGateway);
			
			String streamMac = this.getStringParameterBy("1.3.6.1.4.1.1070.3.1.1.106.4.4.0");
			ipOutInfo.setStreamMac(streamMac);
			
			int protocol = this.getIntParameterBy("1.3.6.1.4.1.1070.3.1.1.106.4.8.0");
			ipOutInfo.setProtocol(protocol);
			
			int tppu = this.getIntParameterBy("1.3.6.1.4.1.1070.3.1.1.106.4.9.0");
			ipOutInfo.setTppu(tppu);
			
			int ttl = this.getIntParameterBy("1.3.6.1.4.1.1070.3.1.1.106.4.10.0");
			ipOutInfo.setTtl(ttl);
			
			int tos = this.getIntParameterBy("1.3.6.1.4.1.1070.3.1.1.106.4.11.0");
			ipOutInfo.setTos(tos);
			
			String gatewayMac = this.getStringParameterBy("1.3.6.1.4.1.1070.3.1.1.106.4.20.0");
			ipOutInfo.setGatewayMac(gatewayMac);
			
			// The channel count read here sizes the IPTV table; it is stored in the IPTV info and
			// later sizes the buffers in sendMulticastInfo.
			int sMaxChannel = this.getIntParameterBy("1.3.6.1.4.1.1070.3.1.1.106.4.18.0");
			IpOutIptvInfo ipOutIptvInfo = this.getIpOutIptvInfos(sMaxChannel,ipOutInfo);
			ipOutInfo.setIptvInfo(ipOutIptvInfo);
			// Set last, after the IPTV info is attached.
			ipInfoBean.setIpOutInfos(ipOutInfos);
		}
		catch (Exception e)
		{
			e.printStackTrace();
		}
	}
	
	/*
	 * Description: 获取IPTV参数信息
	 */
	private IpOutIptvInfo getIpOutIptvInfos(int maxChannel,IpOutInfo ipOutInfo) {
		
		// Six per-channel tables are read once, before the loop, and indexed by channel.
		int[] switchInts = this.getValueIntArray("1.3.6.1.4.1.1070.3.1.1.106.4.13.0");
		int[] multicastIps = this.getValueIntArray("1.3.6.1.4.1.1070.3.1.1.106.4.6.0");
		int[] multicastUps = this.getValueIntArray("1.3.6.1.4.1.1070.3.1.1.106.4.7.0");
		int[] targetMacHighs = this.getValueIntArray("1.3.6.1.4.1.1070.3.1.1.106.4.21.0");
		int[] targetMacLows = this.getValueIntArray("1.3.6.1.4.1.1070.3.1.1.106.4.22.0");
		int[] selEncodes = this.getValueIntArray("1.3.6.1.4.1.1070.3.1.1.106.4.19.0");
		
		// Channel keys start at 2222 and step by one, the same numbering sendMulticastInfo uses
		// when writing.
		int channel = 2222;
		int pos = 0;
		// One list shared by all channels and passed to getIptvOutProgramInfos on each pass.
		Vector<AgentPNInfoMapping> pnsOfChannel = new Vector<AgentPNInfoMapping>();
		
		Vector<IptvChannelInfo> iptvChannelInfos = new Vector<IptvChannelInfo>();
		IptvChannelInfo iptvChannelInfo = null;
		
		// 每个通道的参数在数组中占 4 字节
		for(int i= 0; i<maxChannel; i++)
		{
			iptvChannelInfo = new IptvChannelInfo();
			
			// Each channel takes 4 array positions, so channel i reads from pos = 4 * i; for
			// example channel 2 reads positions 8 to 11.
			int filterSwitch = ipOutputDataDisposeIF.getIntFromIntArray(pos, 4, switchInts);
			
			String multicastIp = ipOutputDataDisposeIF.getIpFromIntArray(pos, 4, multicastIps);
			
			int multicastUp = ipOutputDataDisposeIF.getIntFromIntArray(pos, 4, multicastUps);
			
			String targetMac = ipOutputDataDisposeIF.getMacFromIntArray(targetMacHighs, targetMacLows, pos);
			
			int selEncode = ipOutputDataDisposeIF.getIntFromIntArray(pos, 4, selEncodes);
			
			// Built before the channel's fields are set, because it reads and replaces the
			// channel's filter PIDs.
			Vector<ProgramListBean> iptvOutProgramInfos = this.getIptvOutProgramInfos(ipOutInfo, filterSwitch,channel,selEncode,pnsOfChannel,iptvChannelInfo);
			
			iptvChannelInfo.setChannel(i);
			iptvChannelInfo.setFilterSwitch(filterSwitch);
			iptvChannelInfo.setMulticastIp(multicastIp);
			iptvChannelInfo.setMulticastUdpPort(multicastUp);
			iptvChannelInfo.setTargetMac(targetMac);
			iptvChannelInfo.setIptvOutProgramInfos(iptvOutProgramInfos);
			iptvChannelInfos.addElement(iptvChannelInfo);
			
			channel++;
			pos += 4;
		}
		
		iptvChannelInfos.trimToSize();
		// Reuses an existing IPTV info object when present, so references to it stay valid.
		IpOutIptvInfo ipOutIptvInfo = ipOutInfo.getIptvInfo();
		if(ipOutIptvInfo == null)
			ipOutIptvInfo = new IpOutIptvInfo();
		ipOutIptvInfo.setSMaxChannel(maxChannel);
		ipOutIptvInfo.setIptvChannelInfos(iptvChannelInfos);
		
		pnsOfChannel = null;
		selEncodes = null;
		
		targetMacLows = null;
		targetMacHighs = null;
		multicastUps = null;
		multicastIps = null;
		switchInts = null;
		
		return ipOutIptvInfo;
	}
	
	/**
	 * Builds one IPTV channel's program list by filter switch: 0 gives an empty list; 1 gives
	 * clones of every IP input program; any other value reads the channel's service ids and PIDs
	 * from the device and keeps the matching programs.
	 */
	private Vector<ProgramListBean> getIptvOutProgramInfos(IpOutInfo ipOutInfo,int filterSwitch,
			int channel,int selEncode,Vector<AgentPNInfoMapping> pnInfos,IptvChannelInfo iptvChannelInfo) {
		
		Vector<ProgramListBean> outIpInProgramInfos = ipOutInfo.getOutIpInProgramInfos();
		Vector<ProgramListBean> iptvOutProgramInfos = new Vector<ProgramListBean>();
		
		Vector<AgentPIDInfoMapping> filterPidInfos = iptvChannelInfo.getFilterPids();
		if(filterPidInfos == null)
			filterPidInfos = new Vector<AgentPIDInfoMapping>();
		
		if(filterSwitch == 0)
			logger.info(channel + " filterSwitch is off");
		else if(filterSwitch == 1)
		{
			// Clones each program so later edits to this channel do not change the shared IP input
			// list.
			for(ProgramListBean programInfo : outIpInProgramInfos)
			{
				programInfo = (ProgramListBean) programInfo.clone();
				iptvOutProgramInfos.addElement(programInfo);
			}
			
			this.ipOutputDataDisposeIF.cleanUpFilterPidInfos4OutProgramInfos(filterPidInfos, iptvOutProgramInfos,2);
		}
		else
		{
			// Writes the channel key first; the service-id and PID reads follow this write.
			this.sendIntegerToAgent(channel, "1.3.6.1.4.1.1070.3.1.1.106.4.12.0");
			
			int[] outServiceIds = this.getValueIntArray("1.3.6.1.4.1.1070.3.1.1.106.4.15.0");
			
			int[] outPids = this.getValueIntArray("1.3.6.1.4.1.1070.3.1.1.106.4.14.0");
			
			this.ipOutputDataDisposeIF.disposePids(outPids, iptvChannelInfo, filterPidInfos,ipOutInfo);
			this.ipOutputDataDisposeIF.disposeServiceIds(pnInfos, outServiceIds);
			
			boolean inHas = false;
			ProgramListBean programInfo = null;
			// Keeps programs from input channel 1 whose old program number matches a listed
			// service; entries must be ECMX3000ProgramListBean or the cast throws.
			for(AgentPNInfoMapping pnInfo : pnInfos)
			{
				inHas = false;
				int oldPn = pnInfo.getOld_pn();
				
				for(ProgramListBean outIpInProgramInfo : outIpInProgramInfos)
				{
					int inChn = outIpInProgramInfo.getChannel();
					if(inChn != 1)
						continue;
					
					int inPn = outIpInProgramInfo.getOld_programNumber();
					if(oldPn == inPn)
					{
						programInfo = (ECMX3000ProgramListBean) outIpInProgramInfo.clone();
						inHas = true;
						break;
					}
				}
				
				if(inHas)
					iptvOutProgramInfos.addElement(programInfo);
			}
			
			// When the channel selects the encoder, every channel-0 program is added as well.
			if(selEncode == 1)
			{
				for(ProgramListBean outIpInProgramInfo : outIpInProgramInfos)
				{
					int inChn = outIpInProgramInfo.getChannel();
					if(inChn == 0)
					{
						programInfo = (ECMX3000ProgramListBean) outIpInProgramInfo.clone();
						iptvOutProgramInfos.addElement(programInfo);
					}
				}
			}
			
			this.ipOutputDataDisposeIF.cleanUpFilterPidInfos(iptvOutProgramInfos, filterPidInfos, 2);
		}
		
		iptvOutProgramInfos.trimToSize();
		
		// The filter PID list is stored even for switch 0, where it is the channel's previous list
		// or an empty one.
		iptvChannelInfo.setFilterPids(filterPidInfos);
		
		return iptvOutProgramInfos;
	}
	
	/**
	 * Reads identity, versions and network settings into the system bean; any exception is printed
	 * and the rest is skipped.
	 */
	private void getSystemInfo()
	{
		try
		{
			logger.info("get system info");
			
			ECMX3000SystemInfoBean systemInfoBean = this.getSystemInfoBean();
			
			int deviceType = this.getDeviceType();
			systemInfoBean.setDeviceType(deviceType);
			
			String unitName = "";
			String serialNumber = "";
			
			// The raw buffer is stored as is, so sendSystemInfo can choose its layout from the
			// length.
			byte[] buffer = getByteArrayParameterBy("1.3.6.1.4.1.1070.3.1.1.1.0");
			
			systemInfoBean.setUnitNameBuffer(buffer);
			
			if(null != buffer)
			{
				// Over 28 bytes: bytes 0 to 23 are the name, 24 to 27 are skipped, and the serial
				// starts at 28; a 40-byte buffer yields a 12-byte serial. At 28 or fewer the whole
				// buffer is the name and the serial comes from its own OID.
				int length = buffer.length;
				
				// 长缓冲区: 前 24 字节为单元名, 第 28 字节起为序列号
				if(length > 28)
				{
					byte[] temp_unitName = new byte[24];
					System.arraycopy(buffer, 0, temp_unitName, 0, temp_unitName.length);
					unitName = new String(temp_unitName);
					
					byte[] temp_serialNumber = new byte[buffer.length - 28];
					System.arraycopy(buffer, 28, temp_serialNumber, 0, temp_serialNumber.length);
					serialNumber = new String(temp_serialNumber);
				}
				else
				{
					unitName = new String(buffer);
					
					serialNumber = this.getStringParameterBy("1.3.6.1.4.1.1070.3.1.1.2.0");
				}
			}
			else
			{
				serialNumber = this.getStringParameterBy("1.3.6.1.4.1.1070.3.1.1.2.0");
			}
			
			// Only trailing spaces are removed from the name; the serial number is stored
			// untrimmed.
			unitName = trimStringTrailingSpace(unitName);
			systemInfoBean.setUnitName(unitName);
			
			systemInfoBean.setSerialNumber(serialNumber);
			
			String fpgaVersion = this.getStringParameterBy("1.3.6.1.4.1.1070.3.1.1.3.0");
			systemInfoBean.setFpgaVersion(fpgaVersion);
			
			String mcuVersion = this.getStringParameterBy("1.3.6.1.4.1.1070.3.1.1.4.0");
			systemInfoBean.setMcuVersion(mcuVersion);
			
			String deviceIp = this.getIpAddressParameterBy("1.3.6.1.4.1.1070.3.1.1.7.0");
			systemInfoBean.setDeviceIp(deviceIp);
			
			String subnetMask = this.getIpAddressParameterBy("1.3.6.1.4.1.1070.3.1.1.8.0");
			systemInfoBean.setSubnetMask(subnetMask);
			
			String gateway = this.getIpAddressParameterBy("1.3.6.1.4.1.1070.3.1.1.6.0");
			systemInfoBean.setGateway(gateway);
			
			String macAddress = this.getMacParameterBy("1.3.6.1.4.1.1070.3.1.1.5.0");
			systemInfoBean.setMacAddress(macAddress);
			
			String trapIp = this.getIpAddressParameterBy("1.3.6.1.4.1.1070.3.1.1.9.0");
			systemInfoBean.setTrapIp(trapIp);
		}
		catch (Exception e)
		{
			e.printStackTrace();
		}
	}
	
	/**
	 * Reads the encoder's output program settings into the mux bean's trans-encode info, setting
	 * each output value and its old value alike so later edits start from the device state.
	 */
	private void getEncodeProgramInfo() {
		
		try
		{
			ECMX3000MuxInfoBean muxInfoBean = this.getMuxInfoBean();
			TransEncodeInfo transEncodeInfo = muxInfoBean.getTransEncodeInfo();
			
			if(transEncodeInfo == null)
				transEncodeInfo = new TransEncodeInfo();
			TransEncodeParameter transEncodeParameter = transEncodeInfo.getTransEncodeParameter();
			
			int outputProgramNumber = this.getIntParameterBy("1.3.6.1.4.1.1070.3.1.1.106.5.2.0");
			transEncodeParameter.setOutputProgramNumber(outputProgramNumber);
			transEncodeParameter.setOldProgramNumber(outputProgramNumber);
			
			int outputPmtPid = this.getIntParameterBy("1.3.6.1.4.1.1070.3.1.1.106.5.3.0");
			transEncodeParameter.setOutputPmtPid(outputPmtPid);
			transEncodeParameter.setOldPmtPid(outputPmtPid);
			
			int outputVideoPid = this.getIntParameterBy("1.3.6.1.4.1.1070.3.1.1.106.5.4.0");
			// The PCR PID is set equal to the video PID on read, unlike sendMuxInfo, which
			// replaces 8191 with 8175.
			transEncodeParameter.setOutputPcrPid(outputVideoPid);
			transEncodeParameter.setOutputVideoPid(outputVideoPid);
			transEncodeParameter.setOldVideoPid(outputVideoPid);
			
			int outputAudioPid = this.getIntParameterBy("1.3.6.1.4.1.1070.3.1.1.106.5.5.0");
			transEncodeParameter.setOutputAudioPid(outputAudioPid);
			transEncodeParameter.setOldAudio1Pid(outputAudioPid);
			
			byte[] encodeNameBuffer = this.getByteArrayParameterBy("1.3.6.1.4.1.1070.3.1.1.106.5.6.0");
			transEncodeParameter.setEncodeNameBuffer(encodeNameBuffer);
			
			String outputServiceName = "";
			String outputServiceProviderName = "";
			if(null != encodeNameBuffer)
			{
				int length = encodeNameBuffer.length;
				
				// Reverses sendMuxInfo's layout: up to 24 bytes is all service name; longer
				// buffers split at byte 24, so 48 bytes give 24 for the service and 24 for the
				// provider.
				if(length <= 24)
				{
					byte[] serviceNameBuffer = new byte[length];
					System.arraycopy(encodeNameBuffer, 0, serviceNameBuffer, 0, serviceNameBuffer.length);
					outputServiceName = new String(serviceNameBuffer);
				}
				else
				{
					byte[] serviceNameBuffer = new byte[24];
					System.arraycopy(encodeNameBuffer, 0, serviceNameBuffer, 0, serviceNameBuffer.length);
					outputServiceName = new String(serviceNameBuffer);
				
					byte[] serviceProviderNameBuffer = new byte[length - 24];
					System.arraycopy(encodeNameBuffer, 24, 
							serviceProviderNameBuffer, 0, serviceProviderNameBuffer.length );
					outputServiceProviderName = new String(serviceProviderNameBuffer);
				}
			}
			
			// Trimming removes the space padding written by sendMuxInfo.
			outputServiceName = outputServiceName.trim();
			transEncodeParameter.setOutputServiceName(outputServiceName);
			
			outputServiceProviderName = outputServiceProviderName.trim();
			transEncodeParameter.setOutputServiceProviderName(outputServiceProviderName);
			
			muxInfoBean.setTransEncodeInfo(transEncodeInfo);
		}
		catch (Exception e)
		{
			e.printStackTrace();
		}
	}
	
	/**
	 * Uses the transport stream id of the SI model's PAT and the original network id of its SDT,
	 * with a label from the channel mapping; returns null when si is null.
	 */
	private TSTableheaderInfo getTSTableHeaderInfo(SIModel si,int channel)
	{
		if(si != null)
		{
			String channelStr = ECMX3000ChannelMapping.getInstance().getChannelString(channel);
			TSTableheaderInfo tsTableHeaderInfo = new TSTableheaderInfo(si.getPata().getTransport_stream_id(),
					si.getSdta().getOriginal_network_id(),channelStr);
		
			return tsTableHeaderInfo;
		}
		else
			return null;
	}
	
	/**
	 * Fills the 1111 output with TS id, package length and total bit rate; the original network id
	 * is not read here.
	 */
	private void getMuxInfoData()
	{
		try
		{
			ECMX3000MuxInfoBean muxInfoBean = this.getMuxInfoBean();
			Vector<MuxOutInfo> muxOutInfos = muxInfoBean.getMuxOutInfos();
			MuxOutInfo muxOutInfo = this.getMuxOutInfoBy(muxOutInfos, 1111);
			MuxOutTableHeaderInfo muxOutTableHeaderInfo = muxOutInfo.getMuxOutTableHeaderInfo();
			
			int tsId = this.getIntParameterBy("1.3.6.1.4.1.1070.3.1.1.106.5.7.0");
			muxOutTableHeaderInfo.setTsId(tsId);
			
			int packageLength = this.getIntParameterBy("1.3.6.1.4.1.1070.3.1.1.106.5.10.0");
			muxOutInfo.setPackageLength(packageLength);
			
			int outBitRate = this.getIntParameterBy("1.3.6.1.4.1.1070.3.1.1.106.5.11.0");
			muxOutInfo.setOutTotalBitRate(outBitRate);
			
			muxInfoBean.setMuxOutInfos(muxOutInfos);
		}
		catch (Exception e)
		{
			e.printStackTrace();
		}
	}
	
	/**
	 * Applies the given mode to the output channel's program list; sendMuxInfo calls it with mode
	 * 2 before multiplexing and mode 1 after.
	 */
	private void updateMultiplexingInfo(MuxOutInfo muxOutInfo,TransEncodeInfo transEncodeInfo,int deviceType,int[] sources,int type)
	{
		MuxOutChnProgramInfo muxOutChnProgramInfo = muxOutInfo.getMuxOutChnProgramInfo();
		Vector<ProgramListBean> outProgramInfos = muxOutChnProgramInfo.getOutProgramInfos();
		this.updateMuxOutProgramInfos(outProgramInfos, transEncodeInfo, sources, type, deviceType);
	}
	
	/**
	 * Sets the same vectors back through the bean setters so listeners see the in-place changes.
	 */
	private void updateMuxUiInfo() {
		
		ECMX3000MuxInfoBean muxInfoBean = this.getMuxInfoBean();
		Vector<ProgramListBean> inProgramInfos = muxInfoBean.getInProgramInfos();
		muxInfoBean.setInProgramInfos(inProgramInfos);
		Vector<MuxOutInfo> muxOutInfos = muxInfoBean.getMuxOutInfos();
		muxInfoBean.setMuxOutInfos(muxOutInfos);
	}
	
	/**
	 * Rebuilds the output list of every IPTV channel whose switch is 1 or 2, in that mode; switch
	 * 0 channels are left as they are. Requires the IPTV info to be set.
	 */
	private void disposeIptvOutProgramInfosFromIptvInProgramInfos(IpOutInfo ipOutInfo) {
		
		Vector<ProgramListBean> iptvInProgramInfos = ipOutInfo.getOutIpInProgramInfos();
		
		Vector<IptvChannelInfo> iptvChannelInfos = ipOutInfo.getIptvInfo().getIptvChannelInfos();
		int filterSwitch = 0;
		
		if(iptvChannelInfos != null)
		{
			for(IptvChannelInfo iptvChannelInfo: iptvChannelInfos)
			{	
				filterSwitch = iptvChannelInfo.getFilterSwitch();
				
				if(filterSwitch == 1)
					this.updateIptvOutProgramInfos(iptvChannelInfo, iptvInProgramInfos,1);
				else if(filterSwitch == 2)
					this.updateIptvOutProgramInfos(iptvChannelInfo, iptvInProgramInfos,2);
			}
		}
	}
	
	/**
	 * Writes the IPTV tables to the device: five per-channel arrays first, then the service-id,
	 * PID and PAT data for each switch-2 channel, then the encoder-selection array. Returns 1 both
	 * on success and when an exception is caught.
	 */
	private int sendMulticastInfo(IpOutInfo ipOutInfo,int outChannel)
	{
		try
		{
			IpOutIptvInfo ipOutIptvInfo = ipOutInfo.getIptvInfo();
			int sMaxChn  = ipOutIptvInfo.getSMaxChannel();
			Vector<IptvChannelInfo> iptvChnInfos = ipOutIptvInfo.getIptvChannelInfos();
			// Each table holds 4 bytes per channel, so 8 channels give 32-byte buffers; a channel
			// list longer than sMaxChn makes the copy throw.
			byte[] switchBuffers = new byte[sMaxChn*4];
			byte[] multicastIpBuffers = new byte[sMaxChn*4];
			byte[] multicastUpBuffers = new byte[sMaxChn*4];
			byte[] highTargetMacBuffers = new byte[sMaxChn*4];
			byte[] lowTargetMacBuffers = new byte[sMaxChn*4];
			byte[] selEncodeBuffers = new byte[sMaxChn*4];
			int pos = 0;
			byte[] buffer = null;
			
			for(IptvChannelInfo iptvChnInfo : iptvChnInfos)
			{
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
				// Without a target MAC the channel's MAC slots stay zero.
				if(targetMac != null)
				{
					buffer = ipOutputDataDisposeIF.getMacHighBuffer(targetMac);
					System.arraycopy(buffer, 0, highTargetMacBuffers, pos, buffer.length);
					
					buffer = ipOutputDataDisposeIF.getMacLowBuffer(targetMac);
					System.arraycopy(buffer, 0, lowTargetMacBuffers, pos, buffer.length);
				}
				
				pos += 4;
			}
			
			// The encoder-selection buffer is not sent here; it is filled after the loop below
			// decides each channel's flag.
			this.sendByteArrayToAgent(switchBuffers, "1.3.6.1.4.1.1070.3.1.1.106.4.13.0");
			this.sendByteArrayToAgent(multicastIpBuffers, "1.3.6.1.4.1.1070.3.1.1.106.4.6.0");
			this.sendByteArrayToAgent(multicastUpBuffers, "1.3.6.1.4.1.1070.3.1.1.106.4.7.0");
			this.sendByteArrayToAgent(highTargetMacBuffers, "1.3.6.1.4.1.1070.3.1.1.106.4.21.0");
			this.sendByteArrayToAgent(lowTargetMacBuffers, "1.3.6.1.4.1.1070.3.1.1.106.4.22.0");
			
			ECMX3000MuxInfoBean muxInfoBean = this.getMuxInfoBean();
			Vector<MuxOutInfo> muxOutInfos = muxInfoBean.getMuxOutInfos();
			MuxOutInfo muxOutInfo = this.getMuxOutInfoBy(muxOutInfos, outChannel);
			MuxOutTableHeaderInfo muxOutTableHeaderInfo = muxOutInfo.getMuxOutTableHeaderInfo();
			
			// The TS id for the PAT comes from the mux output's table header.
			int tsId = muxOutTableHeaderInfo.getTsId();
			Vector<Integer> chnSelEncodes = new Vector<Integer>();
			Vector<Integer> chnPns = new Vector<Integer>();
			Vector<Integer> chnPids = new Vector<Integer>();
			
			// Channel keys start at 2222 and advance for every channel, including those that are
			// not switch 2, so keys match the order of the read in getIpOutIptvInfos.
			int channel = 2222;
			int[] sources = new int[]{1};
			for(IptvChannelInfo iptvChnInfo : iptvChnInfos)
			{
				Vector<ProgramListBean> iptvOutProgramInfos = iptvChnInfo.getIptvOutProgramInfos();
				int filterSwitch = iptvChnInfo.getFilterSwitch();
				
				// The service and PID lists are cleared and rebuilt for each switch-2 channel;
				// table PIDs and filter PIDs are added after the program PIDs.
				if(filterSwitch == 2)
				{
					chnPns.removeAllElements();
					chnPids.removeAllElements();
					
					for(ProgramListBean iptvOutProgramInfo : iptvOutProgramInfos)
					{
						ipOutputDataDisposeIF.addChnServiceIds(chnPns, iptvOutProgramInfo, sources);
						ipOutputDataDisposeIF.addChnPids(chnPids, iptvOutProgramInfo);	
					}
					ipOutputDataDisposeIF.addTablePidToChnPids(chnPids, iptvChnInfo);
					ipOutputDataDisposeIF.addFilterPidToChnPids(chnPids, iptvChnInfo);
					
					byte[] pns = ipOutputDataDisposeIF.getProgramIdBuffer(chnPns);
					byte[] pids = ipOutputDataDisposeIF.getProgramIdBuffer(chnPids);
					
					byte[] patPackage = ipOutputDataDisposeIF.getPatPackage(tsId,iptvOutProgramInfos,2);
					
					// The channel key is written before that channel's service, PID and PAT
					// arrays.
					this.sendIntegerToAgent(channel, "1.3.6.1.4.1.1070.3.1.1.106.4.12.0");
					
					this.sendByteArrayToAgent(pns, "1.3.6.1.4.1.1070.3.1.1.106.4.15.0");
					this.sendByteArrayToAgent(pids, "1.3.6.1.4.1.1070.3.1.1.106.4.14.0");
					this.sendByteArrayToAgent(patPackage, "1.3.6.1.4.1.1070.3.1.1.106.4.16.0");

				}
				
				// A channel counts as selecting the encoder when any of its programs comes from
				// input channel 0; this is computed for every channel.
				boolean isSelEncode = false;
				for(ProgramListBean iptvOutProgramInfo : iptvOutProgramInfos)
				{
					int inChn = iptvOutProgramInfo.getChannel();
					if(inChn == 0)
					{
						isSelEncode = true;
						break;
					}
				}
				if(isSelEncode)
					chnSelEncodes.addElement(1);
				else
					chnSelEncodes.addElement(0);
				
				channel++;
			}
			// Flags are packed 4 bytes each in channel order; this buffer is sent last.
			pos = 0;
			for(Integer chnSelEncode : chnSelEncodes)
			{
				int selEncode = chnSelEncode.intValue();
				
				buffer = ipOutputDataDisposeIF.getIntToFourByte(selEncode);
				System.arraycopy(buffer, 0, selEncodeBuffers, pos, buffer.length);
				
				pos += 4;
			}
			
			this.sendByteArrayToAgent(selEncodeBuffers, "1.3.6.1.4.1.1070.3.1.1.106.4.19.0");
			
			return 1;
		}
		catch (Exception e)
		{
			e.printStackTrace();
		}
		
		return 1;
	}
	
	/**
	 * Index 0 is valid only because initBeans registers the mux bean first; the same holds for
	 * indices 1 to 3 in the next three getters.
	 */
	public ECMX3000MuxInfoBean getMuxInfoBean()
	{
		AgentContentModel agentContentModel = this.agent.getContentModel();
		
		return (ECMX3000MuxInfoBean)agentContentModel.getContentBeanAt(0);
	}
	
	public ECMX3000VAOutInfoBean getVaOutInfoBean() {
		
		AgentContentModel agentContentModel = this.agent.getContentModel();
		
		return (ECMX3000VAOutInfoBean)agentContentModel.getContentBeanAt(1);
	}
	
	public ECMX3000IpMoreInfoBean getIpInfoBean() {
		
		AgentContentModel agentContentModel = this.agent.getContentModel();
		
		return (ECMX3000IpMoreInfoBean)agentContentModel.getContentBeanAt(2);
	}
	
	public ECMX3000SystemInfoBean getSystemInfoBean()
	{
		AgentContentModel agentContentModel = this.agent.getContentModel();
		
		return (ECMX3000SystemInfoBean)agentContentModel.getContentBeanAt(3);
	}
	
	/**
	 * @return Returns the programChooseInfoIF.
	 */
	public ProgramChooseInfoIF getProgramChooseIF() {
		
		return programChooseInfoIF;
	}
	
	/**
	 * @return Returns the ipOutUni_MultiDisposeIF.
	 */
	public IpOutUni_MultiDispose getIpOutUni_MultiDisposeIF() {
		
		return ipOutUni_MultiDisposeIF;
	}
	
	/**
	 * Public entry for setReference4Mux; any exception is printed and not passed on.
	 */
	public void updateReference() {
		
		try
		{
			this.setReference4Mux();
		}
		catch (Exception e)
		{
			e.printStackTrace();
		}
	}
}
