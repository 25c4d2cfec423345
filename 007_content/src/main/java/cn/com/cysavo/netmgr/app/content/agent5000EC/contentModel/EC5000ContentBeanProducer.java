/*
 * Drives one device agent's content model over SNMP. It reads the encoder/transcoder, multiplex,
 * IP input/output, output-channel and system parameters into five content beans, and writes user
 * edits back as packed byte arrays or single values. initBeans must run first: it creates the
 * beans in the fixed order that the bean getters cast against (indexes 0 to 4), plus the helper
 * objects every other method calls. getData reads in dependency order: input programs, then coder
 * settings, then the output program list built from them, then IP and mux data that read those
 * lists. The int-returning sink and refresh methods return 3 while the agent status is 1;
 * otherwise they set actionFlag to 1 while they work and back to 0 on their normal paths.
 */
package cn.com.cysavo.netmgr.app.content.agent5000EC.contentModel;

import cn.com.cysavo.netmgr.app.content.agent.content.IpInInfo;
import cn.com.cysavo.netmgr.app.content.agent.content.IpOutInfo;
import cn.com.cysavo.netmgr.app.content.agent.content.IpOutIptvInfo;
import cn.com.cysavo.netmgr.app.content.agent.content.IpOutputDataDispose;
import cn.com.cysavo.netmgr.app.content.agent.content.IptvChannelInfo;
import cn.com.cysavo.netmgr.app.content.agent.content.Trans_EncoderInfo;
import cn.com.cysavo.netmgr.app.content.agent.content.interfaces.CaTagDisposeIF;
import cn.com.cysavo.netmgr.app.content.agent.content.interfaces.ProgramChooseInfoIF;
import cn.com.cysavo.netmgr.app.content.agent.contentModel.ECContentBeanProducer;
import cn.com.cysavo.netmgr.app.content.agent.contentui.listener.CaTagDispose;
import cn.com.cysavo.netmgr.app.content.agent.contentui.listener.IpOutUni_MultiDispose;
import cn.com.cysavo.netmgr.app.content.agent5000EC.content.DataTransform;
import cn.com.cysavo.netmgr.app.content.agent5000EC.content.EC5000ProgramListBean;
import cn.com.cysavo.netmgr.app.content.agent5000EC.content.ProgramChoose;
import cn.com.cysavo.netmgr.app.content.agent5000EC.content.ProgramHandle4Edit;
import cn.com.cysavo.netmgr.app.content.agent5000EC.content.ProgramHandle4Get;
import cn.com.cysavo.netmgr.app.content.agent5000EC.content.TransEncoderProgramHandle;
import cn.com.cysavo.netmgr.app.content.agent5000EC.content.ValidateEC5000Values;
import cn.com.cysavo.netmgr.app.content.agent5000EC.tsdump.EC5000ChnMdlBuilder;
import cn.com.cysavo.netmgr.app.content.agent5000EC.tsdump.EC5000ChnMdlMultiplexer;
import cn.com.cysavo.netmgr.local.SnmpMgrIFImpl;
import cn.com.cysavo.netmgr.local.resource.AgentDelegate;

import com.obrinia.tsdump.SIModel;
import com.obrinia.tsdump.program.AgentPIDInfoMapping;
import com.obrinia.tsdump.program.AgentPNInfoMapping;
import com.obrinia.tsdump.program.MuxOutChnProgramInfo;
import com.obrinia.tsdump.program.MuxOutInfo;
import com.obrinia.tsdump.program.MuxOutTableHeaderInfo;
import com.obrinia.tsdump.program.ProgramListBean;

import java.util.HashMap;
import java.util.Iterator;
import java.util.Vector;

/**
 * Device-specific producer built on ECContentBeanProducer. The inherited fields it relies on
 * (chnMdlBuilder, multiplexIF, systemInfoBean, agentContentModel, validatePara and the program
 * handlers) are assigned in initBeans, and the methods here read them without null checks.
 */
public class EC5000ContentBeanProducer extends ECContentBeanProducer {

	/**
	 * Created in initBeans and exposed through getIpOutUni_MultiDispose; getIpInfo hands it the
	 * bean's current IpOutInfo after every IP read.
	 */
	private IpOutUni_MultiDispose ipOutUni_MultiDisposeIF = null;

	/**
	 * Shared DataTransform instance. Every pack and parse step in this class goes through it: ints
	 * to fixed-width bytes, addresses and MACs to bytes, and fields back out of the int arrays
	 * read from the device.
	 */
	private DataTransform dataTransform = null;

	/**
	 * Adds the coder's own program to an output program list; it is used only when the device
	 * reports 1 at OID 1.3.6.1.4.1.1070.3.1.1.108.3.3.0.
	 */
	private TransEncoderProgramHandle transEncoderProgramHandle = null;
	private CaTagDisposeIF caTagDisposeIF = null;

	/**
	 * Leaves every field at its default value; initBeans supplies the agent and does all setup.
	 */
	public EC5000ContentBeanProducer() {

	}

	/**
	 * Builds the channel model builder first, because its multiplexer and channel model are handed
	 * to multiplexIF, ProgramHandle4Get and ProgramChoose below. The five beans are added in the
	 * order coder, mux, IP, output, system, which is the index order 0 to 4 that getCoderInfoBean
	 * through getSystemInfoBean cast against, so reordering these calls breaks every getter. The
	 * inherited snmpIF is cast to SnmpMgrIFImpl, so it must hold that type by now.
	 */
	public void initBeans(AgentDelegate agent) {

		this.chnMdlBuilder = new EC5000ChnMdlBuilder(this, agent,
				(SnmpMgrIFImpl) this.snmpIF);
		this.multiplexIF = chnMdlBuilder.getChnMdlMultiplexIF();

		EC5000CoderInfoBean coderInfoBean = new EC5000CoderInfoBean(this);
		EC5000MuxInfoBean muxInfoBean = new EC5000MuxInfoBean(this);
		EC5000IpInfoBean ipInfoBean = new EC5000IpInfoBean(this);
		EC5000OutputInfoBean outputInfoBean = new EC5000OutputInfoBean(this);

		// The system bean is kept in a field as well as in the model, and is tagged with the agent
		// id before being added last, at index 4.
		this.systemInfoBean = new EC5000SystemInfoBean(this);
		this.systemInfoBean.setAgentId(agent.getId());

		this.agentContentModel = agent.getContentModel();
		this.agentContentModel.addBean(coderInfoBean);
		this.agentContentModel.addBean(muxInfoBean);
		this.agentContentModel.addBean(ipInfoBean);
		this.agentContentModel.addBean(outputInfoBean);

		this.agentContentModel.addBean(this.systemInfoBean);

		// The validator, data transformer, transcoder handler and IP output data handler are
		// shared getInstance objects; the IP output dispose handler, the two program handlers, the
		// chooser and the CA tag handler are created anew for each producer.
		this.validatePara = ValidateEC5000Values.getInstance();

		this.dataTransform = DataTransform.getInstance();

		this.transEncoderProgramHandle = TransEncoderProgramHandle
				.getInstance();
		this.ipOutputDataDisposeIF = IpOutputDataDispose.getInstance();
		this.ipOutUni_MultiDisposeIF = new IpOutUni_MultiDispose();
		// The handler fields are typed by interface, hence the casts; ProgramHandle4Get needs the
		// builder before it can fill program lists from SI models.
		this.programDispose4GetIF = new ProgramHandle4Get();
		((ProgramHandle4Get) this.programDispose4GetIF)
				.setChnMdlBuilder(chnMdlBuilder);
		this.programDispose4EditIF = new ProgramHandle4Edit();
		// ProgramChoose gets the channel model here and the mux output list later, in
		// setupRefrence.
		this.programChooseInfoIF = new ProgramChoose();
		((ProgramChoose) this.programChooseInfoIF)
				.setChannelModel(chnMdlBuilder.getChannelModel());

		this.caTagDisposeIF = new CaTagDispose();
	}

	// ----------------------------------------------------------------------------------
	// get data
	public void getData() {
		// Full read in the order the steps depend on. The input program list comes first because
		// getCoderInfo(1) copies channel 1 programs out of it. The coder info must exist before
		// the encoder program is appended to the input list. The output list is derived from the
		// input list. getIpInfo and getMuxInfo read the mux output entry 1111 that
		// initOutProgramInfos creates. An exception escaping any step stops the remaining steps
		// and is only printed.
		try {
			this.logger.info(new StringBuilder().append(" get data from 5000EC ")
					.append(this.agent).toString());
			initInAsiOrIpProgramInfos();
			getOutputInfo();
			getSystemInfo();
			getCoderInfo(1);
			setCoderInfo();
			initInEncoderOrTranscoderProgramInfos();
			initOutProgramInfos();
			getIpInfo();
			getMuxInfo();
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	/**
	 * Same sequence as getData, but it reports progress to getDataTask. The step weights are
	 * 2+1+1+1+1+2+1+1 = 10: the input program read and the output program build count as 2 each,
	 * and the output and system reads share a single step. There is no catch here, so exceptions
	 * reach the caller.
	 */
	public void getDataWithProgress() {
		this.logger.info(new StringBuilder().append(" reload data from 5000EC ")
				.append(this.agent).toString());
		initInAsiOrIpProgramInfos();
		this.getDataTask.setStep(2);

		getOutputInfo();

		getSystemInfo();
		this.getDataTask.setStep(1);
		getCoderInfo(1);
		this.getDataTask.setStep(1);
		setCoderInfo();
		this.getDataTask.setStep(1);
		initInEncoderOrTranscoderProgramInfos();
		this.getDataTask.setStep(1);
		initOutProgramInfos();
		this.getDataTask.setStep(2);
		getIpInfo();
		this.getDataTask.setStep(1);
		getMuxInfo();
		this.getDataTask.setStep(1);
	}

	// ----------------------------------------------------------------------------------
	// user
	public int sinkEncoderInfo(int workMode, int videoSource, int audioSource,
			int videoRateCtl, int videoMode, int audioFormat, int audioBitRate,
			int audioChannel, String videoBitRate, String outputVideoPid,
			String outputAudioPid, String outputPmtPid, String outputPcrPid,
			String outputProgramNumber, int aesGroup, String audioLevel,
			String videoBrightness, String videoContrast,
			String videoSaturation, String videoHue, int videoYPbPrBlue,
			int videoYPbPrGreen, int videoYPbPrRed, String encoderOutBitRate,
			String outputAudioPid4Insert, int audioSdiEmb4Insert,
			String audioLevel4Insert, int audioSource4Insert, String ptsTime,
			int videoAspectRatio) {
		// Returns 3 without touching the device when the agent status is 1. Otherwise it returns a
		// nonzero validator code, or -1 when coder data is missing or anything throws, or 0 after
		// the packed buffer is sent to OID 1.3.6.1.4.1.1070.3.1.1.108.2.1.0. String arguments are
		// parsed with stringToInt only after the validator has accepted them.
		if (this.agent.getStatus() == 1) {
			return 3;
		}
		int index = 0;
		int result = 0;
		byte[] buffer = null;
		try {
			// actionFlag stays 1 until the send completes; each early return below sets it back to
			// 0.
			this.actionFlag = 1;

			int deviceType = getDeviceType();

			EC5000CoderInfoBean coderInfoBean = getCoderInfoBean();
			// The values are written into this array in place and the same array is sent, so
			// ranges that the index merely skips keep whatever the array already held.
			byte[] encoderValues = coderInfoBean.getTransEncoderBuffer();
			int length = encoderValues.length;
			Trans_EncoderInfo transEncoderInfo = coderInfoBean
					.getTransEncoderInfo();
			// A zero-length buffer means no coder data was read; returning -1 tells the caller
			// nothing was sent.
			if ((encoderValues == null) || (transEncoderInfo == null)
					|| (length == 0)) {
				this.actionFlag = 0;
				return -1;
			}

			result = ((ValidateEC5000Values) this.validatePara)
					.validateEncoderInputInfo(deviceType, audioFormat,
							audioBitRate, audioChannel, videoBitRate,
							encoderOutBitRate, outputVideoPid, outputAudioPid,
							outputPmtPid, outputPcrPid, outputProgramNumber,
							audioLevel, outputAudioPid4Insert,
							audioLevel4Insert, ptsTime);
			if (result != 0) {
				this.actionFlag = 0;
				return result;
			}

			// Only buffers longer than 104 bytes carry the extended section that starts at byte
			// 104, so the analog picture values are validated only then.
			if (length > 104) {
				result = ((ValidateEC5000Values) this.validatePara)
						.validateVideoAnalogInfo(videoSource, videoBrightness,
								videoContrast, videoSaturation, videoHue);
				if (result != 0) {
					this.actionFlag = 0;
					return result;
				}

			}

			// Fixed layout matching the parse in getCoderInfo: eight 2-byte fields from workMode
			// to audioChannel fill bytes 0 to 15, and the 4-byte video bit rate fills bytes 16 to
			// 19.
			index = 0;

			buffer = this.dataTransform.intToByteArray4Reverse(
					workMode, 2);
			System.arraycopy(buffer, 0, encoderValues, index, buffer.length);
			index += buffer.length;

			buffer = this.dataTransform.intToByteArray4Reverse(
					videoSource, 2);
			System.arraycopy(buffer, 0, encoderValues, index, buffer.length);
			index += buffer.length;

			buffer = this.dataTransform.intToByteArray4Reverse(
					audioSource, 2);
			System.arraycopy(buffer, 0, encoderValues, index, buffer.length);
			index += buffer.length;

			buffer = this.dataTransform.intToByteArray4Reverse(
					videoRateCtl, 2);
			System.arraycopy(buffer, 0, encoderValues, index, buffer.length);
			index += buffer.length;

			buffer = this.dataTransform.intToByteArray4Reverse(
					videoMode, 2);
			System.arraycopy(buffer, 0, encoderValues, index, buffer.length);
			index += buffer.length;

			buffer = this.dataTransform.intToByteArray4Reverse(
					audioFormat, 2);
			System.arraycopy(buffer, 0, encoderValues, index, buffer.length);
			index += buffer.length;

			buffer = this.dataTransform.intToByteArray4Reverse(
					audioBitRate, 2);
			System.arraycopy(buffer, 0, encoderValues, index, buffer.length);
			index += buffer.length;

			buffer = this.dataTransform.intToByteArray4Reverse(
					audioChannel, 2);
			System.arraycopy(buffer, 0, encoderValues, index, buffer.length);
			index += buffer.length;

			int videoRate = stringToInt(videoBitRate);
			buffer = this.dataTransform.intToByteArray4Reverse(
					videoRate, 4);
			System.arraycopy(buffer, 0, encoderValues, index, buffer.length);
			index += buffer.length;

			// Bytes 20 to 27 hold the two 4-byte values that getCoderInfo reads as VBR average and
			// VBR peak; they are not written here.
			index += 8;

			int videoPid = stringToInt(outputVideoPid);
			buffer = this.dataTransform.intToByteArray4Reverse(
					videoPid, 2);
			System.arraycopy(buffer, 0, encoderValues, index, buffer.length);
			index += buffer.length;

			int audioPid = stringToInt(outputAudioPid);
			buffer = this.dataTransform.intToByteArray4Reverse(
					audioPid, 2);
			System.arraycopy(buffer, 0, encoderValues, index, buffer.length);
			index += buffer.length;

			int pmtPid = stringToInt(outputPmtPid);
			buffer = this.dataTransform
					.intToByteArray4Reverse(pmtPid, 2);
			System.arraycopy(buffer, 0, encoderValues, index, buffer.length);
			index += buffer.length;

			// Bytes 34 and 35 are the output SIT PID in getCoderInfo's layout and are left alone,
			// so the PCR PID lands at 36 and the program number at 38.
			index += 2;

			int pcrPid = stringToInt(outputPcrPid);
			buffer = this.dataTransform
					.intToByteArray4Reverse(pcrPid, 2);
			System.arraycopy(buffer, 0, encoderValues, index, buffer.length);
			index += buffer.length;

			int programNumber = stringToInt(outputProgramNumber);
			buffer = this.dataTransform.intToByteArray4Reverse(
					programNumber, 2);
			System.arraycopy(buffer, 0, encoderValues, index, buffer.length);
			index += buffer.length;

			buffer = this.dataTransform.intToByteArray4Reverse(
					aesGroup, 2);
			System.arraycopy(buffer, 0, encoderValues, index, buffer.length);
			index += buffer.length;

			int level = stringToInt(audioLevel);
			buffer = this.dataTransform.intToByteArray4Reverse(
					level, 2);
			System.arraycopy(buffer, 0, encoderValues, index, buffer.length);
			index += buffer.length;

			// After the audio level the index is 44. Skipping the 40-byte service name (44 to 83)
			// and the 20 bytes of input-side fields (84 to 103) lands exactly on 104, the start of
			// the extended section.
			index += 40;

			index += 20;

			// Extended section. For video source 2 the four picture values go to bytes 104 to 111,
			// otherwise those 8 bytes are skipped. For source 3 the three YPbPr values go to 112
			// to 117, otherwise 6 bytes are skipped.
			if (length > 104) {
				if (videoSource == 2) {
					int brightness = stringToInt(videoBrightness);
					buffer = this.dataTransform
							.intToByteArray4Reverse(brightness, 2);
					System.arraycopy(buffer, 0, encoderValues, index,
							buffer.length);
					index += buffer.length;
					int contrast = stringToInt(videoContrast);
					buffer = this.dataTransform
							.intToByteArray4Reverse(contrast, 2);
					System.arraycopy(buffer, 0, encoderValues, index,
							buffer.length);
					index += buffer.length;
					int saturation = stringToInt(videoSaturation);
					buffer = this.dataTransform
							.intToByteArray4Reverse(saturation, 2);
					System.arraycopy(buffer, 0, encoderValues, index,
							buffer.length);
					index += buffer.length;
					int hue = stringToInt(videoHue);
					buffer = this.dataTransform.intToByteArray4Reverse(
							hue, 2);
					System.arraycopy(buffer, 0, encoderValues, index,
							buffer.length);
					index += buffer.length;
				} else {
					index += 8;
				}

				if (videoSource == 3) {
					buffer = this.dataTransform
							.intToByteArray4Reverse(videoYPbPrBlue, 2);
					System.arraycopy(buffer, 0, encoderValues, index,
							buffer.length);
					index += buffer.length;
					buffer = this.dataTransform
							.intToByteArray4Reverse(videoYPbPrGreen, 2);
					System.arraycopy(buffer, 0, encoderValues, index,
							buffer.length);
					index += buffer.length;
					buffer = this.dataTransform
							.intToByteArray4Reverse(videoYPbPrRed, 2);
					System.arraycopy(buffer, 0, encoderValues, index,
							buffer.length);
					index += buffer.length;
				} else {
					index += 6;
				}

				// Bytes 118 and 119 are skipped, so the encoder output bit rate lands at 120 to
				// 123. The next 4 bytes, which getCoderInfo reads as input program video format,
				// are skipped to reach 128.
				index += 2;

				int outBitRate = stringToInt(encoderOutBitRate);
				buffer = this.dataTransform.intToByteArray4Reverse(
						outBitRate, 4);
				System.arraycopy(buffer, 0, encoderValues, index, buffer.length);
				index += buffer.length;

				index += 4;

				// Only device type 7772 has this tail. The index skips 2 bytes to 130. The insert
				// audio PID, SDI embed, insert level, insert source and PTS time then fill 130 to
				// 139. Four bytes are skipped to 144, the 4-byte aspect ratio fills 144 to 147,
				// and a final 28-byte skip ends the index at 176.
				if (deviceType == 7772) {
					index += 2;

					int audioPid4Insert = stringToInt(outputAudioPid4Insert);
					buffer = this.dataTransform.intToByteArray4Reverse(
							audioPid4Insert, 2);
					System.arraycopy(buffer, 0, encoderValues, index,
							buffer.length);
					index += buffer.length;

					buffer = this.dataTransform.intToByteArray4Reverse(
							audioSdiEmb4Insert, 2);
					System.arraycopy(buffer, 0, encoderValues, index,
							buffer.length);
					index += buffer.length;
					int level4Insert = stringToInt(audioLevel4Insert);
					buffer = this.dataTransform.intToByteArray4Reverse(
							level4Insert, 2);
					System.arraycopy(buffer, 0, encoderValues, index,
							buffer.length);
					index += buffer.length;

					buffer = this.dataTransform.intToByteArray4Reverse(
							audioSource4Insert, 2);
					System.arraycopy(buffer, 0, encoderValues, index,
							buffer.length);
					index += buffer.length;
					int pts = stringToInt(ptsTime);
					buffer = this.dataTransform.intToByteArray4Reverse(
							pts, 2);
					System.arraycopy(buffer, 0, encoderValues, index,
							buffer.length);
					index += buffer.length;

					index += 4;

					buffer = this.dataTransform.intToByteArray4Reverse(
							videoAspectRatio, 4);
					System.arraycopy(buffer, 0, encoderValues, index,
							buffer.length);
					index += buffer.length;

					index += 28;
				}
			}

			// The cached model follows the same rules as the buffer: picture values only for
			// source 2, YPbPr only for source 3, and insert and aspect-ratio values only for
			// device type 7772 on an extended buffer. This happens before the send, so an
			// exception from the send returns -1 with the cache already holding the new values.
			coderInfoBean.setWorkMode(workMode);
			transEncoderInfo.setWorkMode(workMode);

			transEncoderInfo.setVideoSource(videoSource);
			transEncoderInfo.setAudioSource(audioSource);
			transEncoderInfo.setVideoRateCtl(videoRateCtl);
			transEncoderInfo.setVideoMode(videoMode);
			transEncoderInfo.setAudioFormat(audioFormat);
			transEncoderInfo.setAudioBitRate(audioBitRate);
			transEncoderInfo.setAudioChannel(audioChannel);
			transEncoderInfo.setVideoBitRate(stringToInt(videoBitRate));
			transEncoderInfo.setOutputVideoPid(stringToInt(outputVideoPid));
			transEncoderInfo.setOutputAudioPid(stringToInt(outputAudioPid));
			transEncoderInfo.setOutputPmtPid(stringToInt(outputPmtPid));
			transEncoderInfo.setOutputPcrPid(stringToInt(outputPcrPid));
			transEncoderInfo.setOutputProgramNumber(stringToInt(outputProgramNumber));
			transEncoderInfo.setAesGroup(aesGroup);
			transEncoderInfo.setAudioLevel(stringToInt(audioLevel));
			if (length > 104) {
				if (videoSource == 2) {
					transEncoderInfo.setVideoBrightness(stringToInt(videoBrightness));
					transEncoderInfo.setVideoContrast(stringToInt(videoContrast));
					transEncoderInfo.setVideoSaturation(stringToInt(videoSaturation));
					transEncoderInfo.setVideoHue(stringToInt(videoHue));
				} else if (videoSource == 3) {
					transEncoderInfo.setVideoYPbPrBlue(videoYPbPrBlue);
					transEncoderInfo.setVideoYPbPrGreen(videoYPbPrGreen);
					transEncoderInfo.setVideoYPbPrRed(videoYPbPrRed);
				}

				transEncoderInfo
						.setOutBitRate4Encoder(stringToInt(encoderOutBitRate));

				if (deviceType == 7772) {
					transEncoderInfo
							.setOutputAudioPid4Insert(stringToInt(outputAudioPid4Insert));
					transEncoderInfo.setAudioSdiEmb4Insert(audioSdiEmb4Insert);
					transEncoderInfo
							.setAudioLevel4Insert(stringToInt(audioLevel4Insert));
					transEncoderInfo.setAudioSource4Insert(audioSource4Insert);
					transEncoderInfo.setOutputPtsTime(stringToInt(ptsTime));
					transEncoderInfo.setVideoAspectRatio(videoAspectRatio);
				}
			}

			// Pushes the edited coder settings into output channel 1111's program list, its SI and
			// the input program list before the buffer goes to the device.
			updateMultiplexingInfo(1111, transEncoderInfo, deviceType);

			sendByteArrayToAgent(encoderValues, "1.3.6.1.4.1.1070.3.1.1.108.2.1.0");

			this.actionFlag = 0;
			// After the send, the call blocks for 5 seconds before returning; actionFlag is
			// already 0 by then.
			sleep(5000L);
		} catch (Exception e) {
			e.printStackTrace();
			this.actionFlag = 0;
			return -1;
		}
		return result;
	}

	/**
	 * Transcoder counterpart of sinkEncoderInfo. It writes into the same coder buffer and OID,
	 * skips the encoder-only source, audio bit rate, audio channel and picture fields, and writes
	 * the input-side PIDs and program number instead. There is no analog validation step. It
	 * returns 3 for agent status 1, a nonzero validator code, -1 on missing data or any exception,
	 * or 0 after the send.
	 */
	public int sinkTranscoderInfo(int workMode, int videoRateCtl,
			int videoMode, int audioFormat, String videoBitRate,
			String outputVideoPid, String outputAudioPid, String outputPmtPid,
			String outputPcrPid, String outputProgramNumber,
			int inputVideoMode, int inputVideoPid, int inputAudioPid2,
			int transcoderAudioPid, int inputPmtPid, int inputPcrPid,
			int inputProgramNumber, String transcoderOutBitRate,
			String outputAudio2Pid, String outputAudioPid4Insert,
			int audioSdiEmb4Insert, String audioLevel4Insert,
			int audioSource4Insert, String ptsTime, int audio2Format,
			int videoAspectRatio) {
		if (this.agent.getStatus() == 1) {
			return 3;
		}
		int index = 0;
		int result = 0;
		byte[] buffer = null;
		try {
			this.actionFlag = 1;

			int deviceType = getDeviceType();

			EC5000CoderInfoBean coderInfoBean = getCoderInfoBean();
			byte[] transcoderValues = coderInfoBean.getTransEncoderBuffer();
			int length = transcoderValues.length;
			Trans_EncoderInfo transEncoderInfo = coderInfoBean
					.getTransEncoderInfo();
			if ((transcoderValues == null) || (transEncoderInfo == null)
					|| (length == 0)) {
				return -1;
			}

			result = ((ValidateEC5000Values) this.validatePara)
					.validateTranscoderInfo(deviceType, audioFormat,
							videoBitRate, transcoderOutBitRate,
							outputVideoPid, outputAudioPid, outputPmtPid,
							outputPcrPid, outputProgramNumber,
							outputAudio2Pid, outputAudioPid4Insert,
							audioLevel4Insert, ptsTime);
			if (result != 0) {
				this.actionFlag = 0;
				return result;
			}

			// Layout: workMode at 0 to 1. The 4 bytes of video and audio source are skipped, so
			// video rate control, video mode and audio format land at 6, 8 and 10. The next 4
			// bytes (audio bit rate and channel) are skipped, which puts the video bit rate at 16
			// to 19.
			index = 0;

			buffer = this.dataTransform.intToByteArray4Reverse(
					workMode, 2);
			System.arraycopy(buffer, 0, transcoderValues, index, buffer.length);
			index += buffer.length;

			index += 4;

			buffer = this.dataTransform.intToByteArray4Reverse(
					videoRateCtl, 2);
			System.arraycopy(buffer, 0, transcoderValues, index, buffer.length);
			index += buffer.length;

			buffer = this.dataTransform.intToByteArray4Reverse(
					videoMode, 2);
			System.arraycopy(buffer, 0, transcoderValues, index, buffer.length);
			index += buffer.length;

			buffer = this.dataTransform.intToByteArray4Reverse(
					audioFormat, 2);
			System.arraycopy(buffer, 0, transcoderValues, index, buffer.length);
			index += buffer.length;

			index += 4;

			int videoRate = stringToInt(videoBitRate);
			buffer = this.dataTransform.intToByteArray4Reverse(
					videoRate, 4);
			System.arraycopy(buffer, 0, transcoderValues, index, buffer.length);
			index += buffer.length;

			// Same output-side block as the encoder. The skip of the two VBR values brings the
			// index to 28. Video, audio and PMT PIDs fill 28 to 33, the SIT slot at 34 is skipped,
			// and the PCR PID and program number fill 36 to 39.
			index += 8;

			int videoPid = stringToInt(outputVideoPid);
			buffer = this.dataTransform.intToByteArray4Reverse(
					videoPid, 2);
			System.arraycopy(buffer, 0, transcoderValues, index, buffer.length);
			index += buffer.length;

			int audioPid = stringToInt(outputAudioPid);
			buffer = this.dataTransform.intToByteArray4Reverse(
					audioPid, 2);
			System.arraycopy(buffer, 0, transcoderValues, index, buffer.length);
			index += buffer.length;

			int pmtPid = stringToInt(outputPmtPid);
			buffer = this.dataTransform
					.intToByteArray4Reverse(pmtPid, 2);
			System.arraycopy(buffer, 0, transcoderValues, index, buffer.length);
			index += buffer.length;

			index += 2;

			int pcrPid = stringToInt(outputPcrPid);
			buffer = this.dataTransform
					.intToByteArray4Reverse(pcrPid, 2);
			System.arraycopy(buffer, 0, transcoderValues, index, buffer.length);
			index += buffer.length;

			int programNumber = stringToInt(outputProgramNumber);
			buffer = this.dataTransform.intToByteArray4Reverse(
					programNumber, 2);
			System.arraycopy(buffer, 0, transcoderValues, index, buffer.length);
			index += buffer.length;

			// Skipping the AES group and audio level (40 to 43) and then the 40-byte service name
			// brings the index to 84, where the input-side fields start.
			index += 4;

			index += 40;

			buffer = this.dataTransform.intToByteArray4Reverse(
					inputVideoMode, 2);
			System.arraycopy(buffer, 0, transcoderValues, index, buffer.length);
			index += buffer.length;

			buffer = this.dataTransform.intToByteArray4Reverse(
					inputVideoPid, 2);
			System.arraycopy(buffer, 0, transcoderValues, index, buffer.length);
			index += buffer.length;

			// The second input audio PID at bytes 88 to 89 is written only for device type 7772;
			// other types leave those bytes untouched. getCoderInfo reads this slot back as
			// inputAudioPid1, which is the setter the cache update below uses for it.
			if (deviceType == 7772) {
				buffer = this.dataTransform.intToByteArray4Reverse(
						inputAudioPid2, 2);
				System.arraycopy(buffer, 0, transcoderValues, index,
						buffer.length);
				index += buffer.length;
			} else {
				index += 2;
			}

			buffer = this.dataTransform.intToByteArray4Reverse(
					transcoderAudioPid, 2);
			System.arraycopy(buffer, 0, transcoderValues, index, buffer.length);
			index += buffer.length;

			buffer = this.dataTransform.intToByteArray4Reverse(
					inputPmtPid, 2);
			System.arraycopy(buffer, 0, transcoderValues, index, buffer.length);
			index += buffer.length;

			// Bytes 94 and 95 (input SIT PID) are skipped. After the input PCR PID and program
			// number, the last 4 bytes (the two packet values getCoderInfo reads) are skipped,
			// ending the base section at 104.
			index += 2;

			buffer = this.dataTransform.intToByteArray4Reverse(
					inputPcrPid, 2);
			System.arraycopy(buffer, 0, transcoderValues, index, buffer.length);
			index += buffer.length;

			buffer = this.dataTransform.intToByteArray4Reverse(
					inputProgramNumber, 2);
			System.arraycopy(buffer, 0, transcoderValues, index, buffer.length);
			index += buffer.length;

			index += 4;

			// In the extended section, the 16 bytes of picture and YPbPr values (104 to 119) are
			// skipped, which puts the output bit rate at 120 to 123; the 4 bytes after it are
			// skipped to reach 128.
			if (length > 104) {
				index += 16;

				int outBitRate = stringToInt(transcoderOutBitRate);
				buffer = this.dataTransform.intToByteArray4Reverse(
						outBitRate, 4);
				System.arraycopy(buffer, 0, transcoderValues, index,
						buffer.length);
				index += buffer.length;

				index += 4;

				if (deviceType == 7772) {
					// When the transcoded audio PID equals the second input audio PID, the second
					// output audio PID is replaced by the main output audio PID. For example, if
					// both PIDs are 257, audio2Pid becomes the parsed outputAudioPid. The replaced
					// string is also what the cache stores below.
					if (transcoderAudioPid == inputAudioPid2) {
						outputAudio2Pid = outputAudioPid;
					}
					int audio2Pid = stringToInt(outputAudio2Pid);
					buffer = this.dataTransform.intToByteArray4Reverse(
							audio2Pid, 2);
					System.arraycopy(buffer, 0, transcoderValues, index,
							buffer.length);
					index += buffer.length;

					int audioPid4Insert = stringToInt(outputAudioPid4Insert);
					buffer = this.dataTransform.intToByteArray4Reverse(
							audioPid4Insert, 2);
					System.arraycopy(buffer, 0, transcoderValues, index,
							buffer.length);
					index += buffer.length;
					buffer = this.dataTransform.intToByteArray4Reverse(
							audioSdiEmb4Insert, 2);
					System.arraycopy(buffer, 0, transcoderValues, index,
							buffer.length);
					index += buffer.length;

					int level4Insert = stringToInt(audioLevel4Insert);
					buffer = this.dataTransform.intToByteArray4Reverse(
							level4Insert, 2);
					System.arraycopy(buffer, 0, transcoderValues, index,
							buffer.length);
					index += buffer.length;
					buffer = this.dataTransform.intToByteArray4Reverse(
							audioSource4Insert, 2);
					System.arraycopy(buffer, 0, transcoderValues, index,
							buffer.length);
					index += buffer.length;
					int pts = stringToInt(ptsTime);
					buffer = this.dataTransform.intToByteArray4Reverse(
							pts, 2);
					System.arraycopy(buffer, 0, transcoderValues, index,
							buffer.length);
					index += buffer.length;
					buffer = this.dataTransform.intToByteArray4Reverse(
							audio2Format, 2);
					System.arraycopy(buffer, 0, transcoderValues, index,
							buffer.length);
					index += buffer.length;

					// Transcoder tail for 7772: audio2 PID, the four insert values, PTS time and
					// audio2 format fill 128 to 141. Two bytes are skipped to 144, the aspect
					// ratio takes 144 to 147, and the index ends at 176 after the 28-byte skip.
					index += 2;

					buffer = this.dataTransform.intToByteArray4Reverse(
							videoAspectRatio, 4);
					System.arraycopy(buffer, 0, transcoderValues, index,
							buffer.length);
					index += buffer.length;

					index += 28;
				}
			}

			coderInfoBean.setWorkMode(workMode);
			transEncoderInfo.setWorkMode(workMode);

			transEncoderInfo.setVideoRateCtl(videoRateCtl);
			transEncoderInfo.setVideoMode(videoMode);
			transEncoderInfo.setAudioFormat(audioFormat);
			transEncoderInfo.setVideoBitRate(stringToInt(videoBitRate));
			transEncoderInfo.setOutputVideoPid(stringToInt(outputVideoPid));
			transEncoderInfo.setOutputAudioPid(stringToInt(outputAudioPid));
			transEncoderInfo.setOutputPmtPid(stringToInt(outputPmtPid));
			transEncoderInfo.setOutputPcrPid(stringToInt(outputPcrPid));
			transEncoderInfo.setOutputProgramNumber(stringToInt(outputProgramNumber));
			transEncoderInfo.setInputVideoMode(inputVideoMode);
			transEncoderInfo.setInputVideoPid(inputVideoPid);

			if (deviceType == 7772) {
				transEncoderInfo.setInputAudioPid1(inputAudioPid2);
			}

			transEncoderInfo.setTranscoderAudioPid(transcoderAudioPid);
			transEncoderInfo.setInputPmtPid(inputPmtPid);
			transEncoderInfo.setInputPcrPid(inputPcrPid);
			transEncoderInfo.setInputProgramNumber(inputProgramNumber);
			if (length > 104) {
				transEncoderInfo
						.setOutBitRate4Encoder(stringToInt(transcoderOutBitRate));

				if (deviceType == 7772) {
					transEncoderInfo
							.setOutputAudio2Pid(stringToInt(outputAudio2Pid));
					transEncoderInfo
							.setOutputAudioPid4Insert(stringToInt(outputAudioPid4Insert));
					transEncoderInfo.setAudioSdiEmb4Insert(audioSdiEmb4Insert);
					transEncoderInfo
							.setAudioLevel4Insert(stringToInt(audioLevel4Insert));
					transEncoderInfo.setAudioSource4Insert(audioSource4Insert);
					transEncoderInfo.setOutputPtsTime(stringToInt(ptsTime));
					transEncoderInfo.setAudio2Format(audio2Format);
					transEncoderInfo.setVideoAspectRatio(videoAspectRatio);
				}
			}

			updateMultiplexingInfo(1111, transEncoderInfo, deviceType);

			sendByteArrayToAgent(transcoderValues, "1.3.6.1.4.1.1070.3.1.1.108.2.1.0");

			this.actionFlag = 0;
			sleep(5000L);
		} catch (Exception e) {
			e.printStackTrace();
			this.actionFlag = 0;
			return -1;
		}
		return result;
	}

	/**
	 * Sends the TS id, output bit rate and service name first through sinkMuxOutParameter; a
	 * nonzero code from it is returned unchanged. It then updates the cached mux output entry and
	 * restarts multiplexing for outChannel with the new table header. When the output setting is 1
	 * and the external board type is 1, it also rebuilds the IP output program lists from the new
	 * mux output. Only -1 from startMultiplex is reported; any other result from it still ends in
	 * 0.
	 */
	public int sinkMuxOutInfo(int outChannel, String tsId, String outBitRate,
			boolean isDelCa, boolean isInsertNIT,
			String outputServiceName4Encode,
			String outputServiceProviderName4Encode) {
		if (this.agent.getStatus() == 1) {
			return 3;
		}
		int result = 0;
		try {
			this.actionFlag = 1;

			result = sinkMuxOutParameter(tsId, outBitRate,
					outputServiceName4Encode, outputServiceProviderName4Encode);
			if (result != 0) {
				this.actionFlag = 0;
				return result;
			}

			EC5000CoderInfoBean coderInfoBean = getCoderInfoBean();
			EC5000MuxInfoBean muxInfoBean = getMuxInfoBean();
			EC5000IpInfoBean ipInfoBean = getIpInfoBean();
			EC5000OutputInfoBean outputInfoBean = getOutputInfoBean();

			int[] sources = new int[1];

			Trans_EncoderInfo transEncoderInfo = coderInfoBean
					.getTransEncoderInfo();
			// Both names are stored on the coder info, but only the service name is sent to the
			// device (in sinkMuxOutParameter); the provider name is kept locally.
			transEncoderInfo.setOutputServiceName(outputServiceName4Encode);
			transEncoderInfo
					.setOutputServiceProviderName(outputServiceProviderName4Encode);

			// The booleans become the 1/0 flags that MuxOutInfo stores, while startMultiplex below
			// takes the original booleans.
			int delCa = isDelCa ? 1 : 0;
			int insertNIT = isInsertNIT ? 1 : 0;

			Vector<MuxOutInfo> muxOutInfos = muxInfoBean.getMuxOutInfos();
			MuxOutInfo muxOutInfo = getMuxOutInfoBy(muxOutInfos, outChannel);
			muxOutInfo.setOutBitRate(stringToInt(outBitRate));
			muxOutInfo.setDelCa(delCa);
			muxOutInfo.setTransNit(insertNIT);

			MuxOutChnProgramInfo muxOutChnProgramInfo = muxOutInfo
					.getMuxOutChnProgramInfo();
			Vector<ProgramListBean> outProgramInfos = muxOutChnProgramInfo
					.getOutProgramInfos();

			// Reapplies the coder settings to the output program list before startMultiplex
			// receives the same program info object.
			updateMuxOutProgramInfos(outProgramInfos, transEncoderInfo,
					sources);

			MuxOutTableHeaderInfo muxOutTableHeaderInfo = muxOutInfo.getOutTableHeader();
			// The TS id is parsed after validation and set on the same header object that
			// startMultiplex receives.
			int outTsId = stringToInt(tsId);
			muxOutTableHeaderInfo.setTsId(outTsId);
			result = this.multiplexIF.startMultiplex(
					outChannel, muxOutChnProgramInfo, muxOutTableHeaderInfo,
					isDelCa, isInsertNIT, true);

			int outChnSetting = outputInfoBean.getOutChnSetting();
			if (outChnSetting == 1) {
				int externalBoardType = ipInfoBean.getExternalBoardType();
				if (externalBoardType == 1) {
					IpOutInfo ipOutInfo = ipInfoBean.getIpOutInfo();
					Vector<ProgramListBean> outIpInProgramInfos = ipOutInfo
							.getOutIpInProgramInfos();
					Vector<ProgramListBean> muxOutProgramInfos = muxOutChnProgramInfo
							.getOutProgramInfos();
					// The mux output programs become the IP output's input list with the arguments
					// 1 and 2, the same pairing sendOutputInfo uses for setting 1. The per-channel
					// IPTV lists are then refreshed from that list.
					fillOutIpInProgramInfos(outIpInProgramInfos,
							muxOutProgramInfos, 1, 2);

					disposeIptvOutProgramInfosFromIptvInProgramInfos(ipOutInfo);
				}
			}

			this.actionFlag = 0;
			if (result == -1) {
				return -1;
			}
		} catch (Exception e) {
			e.printStackTrace();
			this.actionFlag = 0;
			return -1;
		}
		return 0;
	}

	/**
	 * Validates only the UDP port and bit-rate strings, logs every argument, and packs the values
	 * into the IP input buffer. It sends that buffer to OID 1.3.6.1.4.1.1070.3.1.1.108.5.1.0 and
	 * then copies the values into IpInInfo. The cache is updated only after the send, so on an
	 * exception it keeps its previous values and -1 is returned.
	 */
	public int sinkIpInInfo(String multicastIp, String multicastUp,
			String streamIp, int protocol, String streamNetmask,
			int outputSmoothing, String streamGateway, String tsBitRate) {
		if (this.agent.getStatus() == 1) {
			return 3;
		}
		int index = 0;
		int result = 0;
		byte[] buffer = null;
		try {
			this.actionFlag = 1;

			result = ((ValidateEC5000Values) this.validatePara)
					.validateIpInputInfo(multicastUp, tsBitRate);
			if (result != 0) {
				this.actionFlag = 0;
				return result;
			}

			this.logger.info(new StringBuilder().append("inMulticastIp = ")
					.append(multicastIp).toString());
			this.logger.info(new StringBuilder().append("inMulticastUdpPort = ")
					.append(multicastUp).toString());
			this.logger.info(new StringBuilder().append("inStreamIp = ")
					.append(streamIp).toString());
			this.logger.info(new StringBuilder().append("inProtocol = ")
					.append(protocol).toString());
			this.logger.info(new StringBuilder().append("inStreamNetmask = ")
					.append(streamNetmask).toString());
			this.logger.info(new StringBuilder().append("outputSmoothing = ")
					.append(outputSmoothing).toString());
			this.logger.info(new StringBuilder().append("inStreamGateway = ")
					.append(streamGateway).toString());
			this.logger.info(new StringBuilder().append("inTsBitRate = ")
					.append(tsBitRate).toString());

			EC5000IpInfoBean ipInfoBean = getIpInfoBean();
			byte[] ipInValues = ipInfoBean.getIpInBuffer();
			IpInInfo ipInInfo = ipInfoBean.getIpInInfo();
			// Layout as parsed in getIpInInfo, where each address takes 4 values: stream IP,
			// netmask and gateway at 0, 4 and 8. The 8 bytes that getIpInInfo reads as the stream
			// MAC are then skipped.
			index = 0;
			buffer = this.dataTransform
					.ipToByteArray(streamIp);
			System.arraycopy(buffer, 0, ipInValues, index, buffer.length);
			index += buffer.length;

			buffer = this.dataTransform
					.ipToByteArray(streamNetmask);
			System.arraycopy(buffer, 0, ipInValues, index, buffer.length);
			index += buffer.length;

			buffer = this.dataTransform
					.ipToByteArray(streamGateway);
			System.arraycopy(buffer, 0, ipInValues, index, buffer.length);
			index += buffer.length;

			index += 8;

			// From byte 20: protocol and output smoothing as 4-byte values, then the multicast
			// address at 28, the UDP port at 32 and the TS bit rate at 36, for 40 bytes written in
			// all.
			buffer = this.dataTransform.intToByteArray4Reverse(
					protocol, 4);
			System.arraycopy(buffer, 0, ipInValues, index, buffer.length);
			index += buffer.length;

			buffer = this.dataTransform.intToByteArray4Reverse(
					outputSmoothing, 4);
			System.arraycopy(buffer, 0, ipInValues, index, buffer.length);
			index += buffer.length;

			buffer = this.dataTransform
					.ipToByteArray(multicastIp);
			System.arraycopy(buffer, 0, ipInValues, index, buffer.length);
			index += buffer.length;

			int udpPort = stringToInt(multicastUp);
			buffer = this.dataTransform.intToByteArray4Reverse(
					udpPort, 4);
			System.arraycopy(buffer, 0, ipInValues, index, buffer.length);
			index += buffer.length;

			int bitRate = stringToInt(tsBitRate);
			buffer = this.dataTransform.intToByteArray4Reverse(
					bitRate, 4);
			System.arraycopy(buffer, 0, ipInValues, index, buffer.length);
			index += buffer.length;

			sendByteArrayToAgent(ipInValues, "1.3.6.1.4.1.1070.3.1.1.108.5.1.0");

			ipInInfo.setStreamIp(streamIp);
			ipInInfo.setStreamNetmask(streamNetmask);
			ipInInfo.setStreamGateway(streamGateway);
			ipInInfo.setProtocol(protocol);
			ipInInfo.setOutputSmoothing(outputSmoothing);
			ipInInfo.setMulticastIp(multicastIp);
			ipInInfo.setMulticastUp(stringToInt(multicastUp));
			ipInInfo.setTsBitRate(stringToInt(tsBitRate));

			this.actionFlag = 0;
		} catch (Exception e) {
			e.printStackTrace();
			this.actionFlag = 0;
			return -1;
		}
		return result;
	}

	/**
	 * Validates only the TTL and packs the IP output buffer. It sends the buffer to OID
	 * 1.3.6.1.4.1.1070.3.1.1.108.4.1.0, then sends the per-channel IPTV tables held in the current
	 * IpOutInfo, and finally writes 1 to OID 1.3.6.1.4.1.1070.3.1.1.108.4.12.0. The IpOutInfo
	 * fields are updated only after all three sends.
	 */
	public int sinkIpOutInfo(String streamIp, String streamNetMask,
			String streamGateWay, int protocol, int tppu, String ttl, int tos,
			String gatewayMac) {
		if (this.agent.getStatus() == 1) {
			return 3;
		}
		int index = 0;
		int result = 0;
		byte[] buffer = null;
		try {
			this.actionFlag = 1;

			result = ((ValidateEC5000Values) this.validatePara)
					.validateIpOutInfo(ttl);
			if (result != 0) {
				this.actionFlag = 0;
				return result;
			}

			EC5000IpInfoBean ipInfoBean = getIpInfoBean();
			byte[] ipOutValues = ipInfoBean.getIpOutBuffer();
			IpOutInfo ipOutInfo = ipInfoBean.getIpOutInfo();
			// The header matches the IP input buffer up to byte 19: three addresses and a skipped
			// 8-byte MAC. Protocol, TPPU, TTL and TOS follow at 20, 24, 28 and 32, and the gateway
			// MAC at 36; these are the offsets getIpOutInfo reads them from.
			index = 0;
			buffer = this.dataTransform
					.ipToByteArray(streamIp);
			System.arraycopy(buffer, 0, ipOutValues, index, buffer.length);
			index += buffer.length;

			buffer = this.dataTransform
					.ipToByteArray(streamNetMask);
			System.arraycopy(buffer, 0, ipOutValues, index, buffer.length);
			index += buffer.length;

			buffer = this.dataTransform
					.ipToByteArray(streamGateWay);
			System.arraycopy(buffer, 0, ipOutValues, index, buffer.length);
			index += buffer.length;

			index += 8;

			buffer = this.dataTransform.intToByteArray4Reverse(
					protocol, 4);
			System.arraycopy(buffer, 0, ipOutValues, index, buffer.length);
			index += buffer.length;

			buffer = this.dataTransform.intToByteArray4Reverse(tppu,
					4);
			System.arraycopy(buffer, 0, ipOutValues, index, buffer.length);
			index += buffer.length;

			int ttl_int = stringToInt(ttl);
			buffer = this.dataTransform.intToByteArray4Reverse(
					ttl_int, 4);
			System.arraycopy(buffer, 0, ipOutValues, index, buffer.length);
			index += buffer.length;

			buffer = this.dataTransform.intToByteArray4Reverse(tos,
					4);
			System.arraycopy(buffer, 0, ipOutValues, index, buffer.length);
			index += buffer.length;

			buffer = this.dataTransform
					.macToByteArray(gatewayMac);
			System.arraycopy(buffer, 0, ipOutValues, index, buffer.length);
			index += buffer.length;

			sendByteArrayToAgent(ipOutValues, "1.3.6.1.4.1.1070.3.1.1.108.4.1.0");
			// The IPTV tables come from the IpOutInfo's IPTV info, not from the fields set in this
			// call, and the PAT uses the TS id held for output channel 1111.
			sendMulticastInfo(ipOutInfo, 1111);
			sendIntegerToAgent(1, "1.3.6.1.4.1.1070.3.1.1.108.4.12.0");

			ipOutInfo.setStreamIp(streamIp);
			ipOutInfo.setStreamNetmask(streamNetMask);
			ipOutInfo.setStreamGateway(streamGateWay);
			ipOutInfo.setProtocol(protocol);
			ipOutInfo.setTppu(tppu);
			ipOutInfo.setTtl(stringToInt(ttl));
			ipOutInfo.setTos(tos);
			ipOutInfo.setGatewayMac(gatewayMac);

			this.actionFlag = 0;
		} catch (Exception e) {
			e.printStackTrace();
			this.actionFlag = 0;
			return -1;
		}
		return result;
	}

	/**
	 * Sends the output channel setting to OID 1.3.6.1.4.1.1070.3.1.1.108.3.5.0. When the external
	 * board type is 1, it then rebuilds the IP output's input program list from the source the
	 * setting selects. Setting 1 uses mux output 1111's programs with arguments 1 and 2, setting 0
	 * uses the input list with 0 and 0, and setting 2 uses the input list with 2 and 1; each case
	 * then refreshes the IPTV channel lists. Returns -1 only if the send throws.
	 */
	public int sendOutputInfo(int outChnSetting) {
		if (this.agent.getStatus() == 1) {
			return 3;
		}
		try {
			this.actionFlag = 1;

			sendIntegerToAgent(outChnSetting, "1.3.6.1.4.1.1070.3.1.1.108.3.5.0");
		} catch (Exception e) {
			e.printStackTrace();
			this.actionFlag = 0;
			return -1;
		}
		EC5000MuxInfoBean muxInfoBean = getMuxInfoBean();
		EC5000IpInfoBean ipInfoBean = getIpInfoBean();
		EC5000OutputInfoBean outputInfoBean = getOutputInfoBean();
		// The IP bean and the output bean both record the setting, matching what getOutputInfo
		// stores when it reads the setting back.
		ipInfoBean.setOutChannelSetting(outChnSetting);
		if (outChnSetting == 1) {
			int externalBoardType = ipInfoBean.getExternalBoardType();
			if (externalBoardType == 1) {
				IpOutInfo ipOutInfo = ipInfoBean.getIpOutInfo();
				Vector<ProgramListBean> outIpInProgramInfos = ipOutInfo
						.getOutIpInProgramInfos();
				Vector<MuxOutInfo> muxOutInfos = muxInfoBean.getMuxOutInfos();
				MuxOutInfo muxOutInfo = getMuxOutInfoBy(muxOutInfos, 1111);

				MuxOutChnProgramInfo muxOutChnProgramInfo = muxOutInfo
						.getMuxOutChnProgramInfo();
				fillOutIpInProgramInfos(outIpInProgramInfos,
						muxOutChnProgramInfo.getOutProgramInfos(), 1, 2);

				disposeIptvOutProgramInfosFromIptvInProgramInfos(ipOutInfo);
			}
		} else if (outChnSetting == 0) {
			int externalBoardType = ipInfoBean.getExternalBoardType();
			if (externalBoardType == 1) {
				IpOutInfo ipOutInfo = ipInfoBean.getIpOutInfo();
				Vector<ProgramListBean> outIpInProgramInfos = ipOutInfo
						.getOutIpInProgramInfos();

				Vector<ProgramListBean> inProgramInfos = muxInfoBean
						.getInProgramInfos();
				fillOutIpInProgramInfos(outIpInProgramInfos, inProgramInfos, 0,
						0);

				disposeIptvOutProgramInfosFromIptvInProgramInfos(ipOutInfo);
			}
		} else if (outChnSetting == 2) {
			int externalBoardType = ipInfoBean.getExternalBoardType();
			if (externalBoardType == 1) {
				IpOutInfo ipOutInfo = ipInfoBean.getIpOutInfo();
				Vector<ProgramListBean> outIpInProgramInfos = ipOutInfo
						.getOutIpInProgramInfos();
				fillOutIpInProgramInfos(outIpInProgramInfos,
						muxInfoBean.getInProgramInfos(), 2, 1);
				disposeIptvOutProgramInfosFromIptvInProgramInfos(ipOutInfo);
			}
		}
		outputInfoBean.setOutChnSetting(outChnSetting);
		this.actionFlag = 0;

		return 0;
	}

	/**
	 * Returns "device dead" for agent status 1, the validator's message when it is not "success",
	 * null when any send throws, and "success" otherwise. Only the unit name is validated. The
	 * trap IP, subnet mask, gateway and device IP are sent in that order after the name. The
	 * cached fields change, and fireAgentPropertyChanged runs, only after every send has gone
	 * through.
	 */
	public String sinkSystemInfo(String unitName, String deviceIp,
			String subnetMask, String gateway, String trapIp) {
		if (this.agent.getStatus() == 1) {
			return "device dead";
		}
		this.actionFlag = 1;
		String s = this.validatePara.validateSystemInfo(unitName);

		if (!("success".equals(s))) {
			this.actionFlag = 0;
			return s;
		}

		this.logger.info(new StringBuilder().append("unit name = ")
				.append(unitName).toString());
		this.logger.info(new StringBuilder().append("device ip = ")
				.append(deviceIp).toString());
		this.logger.info(new StringBuilder().append("subnet mask = ")
				.append(subnetMask).toString());
		this.logger.info(new StringBuilder().append("gateway = ")
				.append(gateway).toString());
		this.logger.info(new StringBuilder().append("trap ip = ")
				.append(trapIp).toString());
		try {
			// A null unit name skips the name write entirely, and the null is still stored in the
			// bean afterwards. A non-null name is trimmed of trailing spaces and packed together
			// with the cached serial number before being sent.
			if (unitName != null) {
				unitName = trimStringTrailingSpace(unitName);
				byte[] buffer = process(unitName, "0000",
						this.systemInfoBean.getSerialNumber());

				sendByteArrayToAgent(buffer, "1.3.6.1.4.1.1070.3.1.1.1.0");
			}
			sendIPVariableToAgent(trapIp, "1.3.6.1.4.1.1070.3.1.1.9.0");
			sendIPVariableToAgent(subnetMask, "1.3.6.1.4.1.1070.3.1.1.8.0");
			sendIPVariableToAgent(gateway, "1.3.6.1.4.1.1070.3.1.1.6.0");
			sendIPVariableToAgent(deviceIp, "1.3.6.1.4.1.1070.3.1.1.7.0");
		} catch (Exception e) {
			e.printStackTrace();
			this.actionFlag = 0;
			return null;
		}

		this.systemInfoBean.setUnitName(unitName);
		this.systemInfoBean.setTrapIp(trapIp);
		this.systemInfoBean.setSubnetMask(subnetMask);
		this.systemInfoBean.setGateway(gateway);
		this.systemInfoBean.setDeviceIp(deviceIp);

		fireAgentPropertyChanged();
		this.actionFlag = 0;
		return s;
	}

	/**
	 * Reads the coder buffer with type 0, which builds the transcoder program list directly from
	 * channel 1's SI, because this refresh has not rebuilt the input list at that point.
	 * fillTransEncoderInfo then rebuilds the input and output program lists around the new coder
	 * values.
	 */
	public int refreshCoderInfo() {
		if (this.agent.getStatus() == 1) {
			return 3;
		}
		this.actionFlag = 1;

		getCoderInfo(0);
		fillTransEncoderInfo(1111);
		setCoderInfo();
		this.actionFlag = 0;

		return 0;
	}

	/**
	 * Re-reads the external board type into the mux bean, then repeats the coder, input program,
	 * output program and mux steps of getData. getCoderInfo(0) is used because it runs before the
	 * input list is rebuilt. The IP, output and system beans are not reread.
	 */
	public int refreshMuxInfo() {
		if (this.agent.getStatus() == 1) {
			return 3;
		}
		this.actionFlag = 1;

		EC5000MuxInfoBean muxInfoBean = getMuxInfoBean();
		int externalBoardType = getIntParameterBy("1.3.6.1.4.1.1070.3.1.1.15.0");
		muxInfoBean.setExternalBoardType(externalBoardType);

		getCoderInfo(0);
		initInAsiOrIpProgramInfos();
		initInEncoderOrTranscoderProgramInfos();

		initOutProgramInfos();
		getMuxInfo();
		this.actionFlag = 0;
		return 0;
	}

	/**
	 * Reads IP data for the board type the caller passes instead of re-reading it from the device:
	 * 1 reads IP output, 2 reads IP input, and any other value reads nothing.
	 */
	public int refreshIpInfo(int externalBoardType) {
		if (this.agent.getStatus() == 1) {
			return 3;
		}
		this.actionFlag = 1;

		getIpInfoBy(externalBoardType);
		this.actionFlag = 0;

		return 0;
	}

	/**
	 * Refreshes only the output channel setting held by the IP and output beans.
	 */
	public int refreshOutputInfo() {
		if (this.agent.getStatus() == 1) {
			return 3;
		}
		this.actionFlag = 1;

		getOutputInfo();
		this.actionFlag = 0;

		return 0;
	}

	/**
	 * Reports "success" for a live agent even when the read failed, because getSystemInfo prints
	 * and swallows its own exceptions.
	 */
	public String refreshSystemInfo() {
		if (this.agent.getStatus() == 1) {
			return "device dead";
		}
		this.actionFlag = 1;
		getSystemInfo();
		this.actionFlag = 0;

		return "success";
	}

	public IpOutUni_MultiDispose getIpOutUni_MultiDispose() {
		return this.ipOutUni_MultiDisposeIF;
	}

	public ProgramChooseInfoIF getProgramChooseIF() {
		return this.programChooseInfoIF;
	}

	/**
	 * The index casts in these five getters match the addBean order in initBeans: 0 coder, 1 mux,
	 * 2 IP, 3 output, 4 system.
	 */
	public EC5000CoderInfoBean getCoderInfoBean() {
		return ((EC5000CoderInfoBean) this.agentContentModel
				.getContentBeanAt(0));
	}

	public EC5000MuxInfoBean getMuxInfoBean() {
		return ((EC5000MuxInfoBean) this.agentContentModel.getContentBeanAt(1));
	}

	public EC5000IpInfoBean getIpInfoBean() {
		return ((EC5000IpInfoBean) this.agentContentModel.getContentBeanAt(2));
	}

	public EC5000OutputInfoBean getOutputInfoBean() {
		return ((EC5000OutputInfoBean) this.agentContentModel.getContentBeanAt(3));
	}

	public EC5000SystemInfoBean getSystemInfoBean() {
		return ((EC5000SystemInfoBean) this.agentContentModel.getContentBeanAt(4));
	}

	/**
	 * Input SI models come from the multiplexer's channel model and are keyed by string.
	 */
	public HashMap<String, SIModel> getSiIns() {
		return this.multiplexIF.getAgentChannelModel().getSiIns();
	}

	/**
	 * The output SI is looked up by the channel number turned into a string; for example, 1111
	 * becomes "1111".
	 */
	public SIModel getSiOut(int outChannel) {
		return this.multiplexIF.getAgentChannelModel().getSiOut(
				String.valueOf(outChannel));
	}

	public CaTagDisposeIF getCaTagDisposeIF() {
		return this.caTagDisposeIF;
	}

	/**
	 * Encodes the SDT text cached in the mux bean with encoderSdtAnalysis and stores it in output
	 * channel 1111's SI; getFilterAndOutProgramInfosBy produces that text with the reverse call,
	 * decoderSdtAnalysis.
	 */
	public void updateSDTInfo2SiOut() {
		EC5000MuxInfoBean muxInfoBean = getMuxInfoBean();
		String sdtActualTable = muxInfoBean.getSdtActualTable();
		SIModel siOut = getSiOut(1111);
		siOut.setSdta(encoderSdtAnalysis(sdtActualTable));
	}

	/**
	 * NIT counterpart of updateSDTInfo2SiOut, pairing encoderNitActual here with the
	 * decoderNitActual call made when the output SI is read.
	 */
	public void updateNITInfo2SiOut() {
		EC5000MuxInfoBean muxInfoBean = getMuxInfoBean();
		String nitActualTable = muxInfoBean.getNitActualTable();
		SIModel siOut = getSiOut(1111);
		siOut.setNita(encoderNitActual(nitActualTable));
	}

	/**
	 * Waits 50 ms and does nothing else.
	 */
	protected void refreshAllData() {
		sleep(50L);
	}

	/**
	 * Hands the current mux output entries to the edit handler and the chooser again.
	 */
	public void updateReference() {
		setupRefrence();
	}

	// ----------------------------------------------------------------------------------
	// get
	private void initInAsiOrIpProgramInfos() {
		// Clears the input infos and the input program list, then fills the list from channel 1's
		// newly built SI, labelled "In". The vector is emptied in place and set back on the bean,
		// so holders of the same vector see the new content. This must run before
		// initInEncoderOrTranscoderProgramInfos, which appends to the list instead of clearing it.
		try {
			clearInInfos();

			EC5000MuxInfoBean muxInfoBean = getMuxInfoBean();
			Vector<ProgramListBean> inProgramInfos = muxInfoBean
					.getInProgramInfos();
			inProgramInfos.removeAllElements();

			int channel = 1;
			SIModel si = this.chnMdlBuilder.initSiInModel(channel);
			this.programDispose4GetIF.fillProgramInfos(channel, si,
					inProgramInfos, "In");

			this.logger
					.info(new StringBuilder()
							.append("5000EC In Asi/Ip ProgramInfos's size = ")
							.append(inProgramInfos.size()).toString());
			muxInfoBean.setInProgramInfos(inProgramInfos);

			return;
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	/**
	 * Appends the coder's program to the input program list without clearing it. The program comes
	 * from a channel 0 SI built from the cached coder info and device type. When the coder info or
	 * the built SI is null, nothing is appended. After both init methods, the list holds the
	 * channel 1 programs followed by the channel 0 ones.
	 */
	private void initInEncoderOrTranscoderProgramInfos() {
		try {
			SIModel si = null;
			int channel = 0;

			int deviceType = getDeviceType();
			EC5000CoderInfoBean coderInfoBean = getCoderInfoBean();
			EC5000MuxInfoBean muxInfoBean = getMuxInfoBean();
			Trans_EncoderInfo transEncoderInfo = coderInfoBean
					.getTransEncoderInfo();

			Vector<ProgramListBean> inProgramInfos = muxInfoBean
					.getInProgramInfos();

			if (transEncoderInfo != null) {
				si = ((EC5000ChnMdlBuilder) this.chnMdlBuilder)
						.makeSiModel4Encoder(channel, transEncoderInfo,
								deviceType);
				if (si != null) {
					this.programDispose4GetIF.fillProgramInfos(channel, si,
							inProgramInfos, "In");
					this.logger
							.info(new StringBuilder()
									.append("5000EC input program's size = ")
									.append(inProgramInfos.size()).toString());
				}
			}
			muxInfoBean.setInProgramInfos(inProgramInfos);

			return;
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	/**
	 * Rebuilds the output side in this order: clear it, make sure mux entry 1111 exists, read the
	 * filter tables and the output SI, derive the final program list, then give the entries to the
	 * edit handler and the chooser.
	 */
	private void initOutProgramInfos() {
		clearOutputInfos();

		initMuxOutInfos();

		getFilterAndOutProgramInfos();

		disposeOutProgramInfos();
		setupRefrence();
	}

	/**
	 * Keeps exactly one MuxOutInfo. An existing single entry is kept as it is, without checking
	 * its channel; any other count, including zero, is replaced by a new entry for channel 1111.
	 */
	private void initMuxOutInfos() {
		EC5000MuxInfoBean muxInfoBean = getMuxInfoBean();
		Vector<MuxOutInfo> muxOutInfos = muxInfoBean.getMuxOutInfos();
		if (muxOutInfos == null) {
			muxOutInfos = new Vector<MuxOutInfo>();
		}

		if (muxOutInfos.size() != 1) {
			muxOutInfos.removeAllElements();
			MuxOutInfo muxOutInfo = new MuxOutInfo(1111);
			muxOutInfos.addElement(muxOutInfo);
		}
		muxInfoBean.setMuxOutInfos(muxOutInfos);
	}

	private void getFilterAndOutProgramInfos() {
		getFilterAndOutProgramInfosBy(1111);
	}

	/**
	 * Creates any missing container (program info, filter PN and PID lists, output list) so the
	 * later steps can fill them in place. filterGeter(2) loads the filters before the PN list is
	 * filled. PIDs are read only when at least one PN mapping came back; otherwise the PID list is
	 * emptied and trimmed. The output SI supplies the SDT and NIT text stored on the mux bean and
	 * the "Muxed" program list, and the table header is read last.
	 */
	private void getFilterAndOutProgramInfosBy(int channel) {
		try {
			EC5000MuxInfoBean muxInfoBean = getMuxInfoBean();
			Vector<MuxOutInfo> muxOutInfos = muxInfoBean.getMuxOutInfos();
			MuxOutInfo muxOutInfo = getMuxOutInfoBy(muxOutInfos, channel);

			MuxOutChnProgramInfo muxOutChnProgramInfo = muxOutInfo
					.getMuxOutChnProgramInfo();
			if (muxOutChnProgramInfo == null) {
				muxOutChnProgramInfo = new MuxOutChnProgramInfo(channel);
				muxOutInfo.setMuxOutChnProgramInfo(muxOutChnProgramInfo);
			}
			Vector<AgentPNInfoMapping> filterPns = muxOutChnProgramInfo
					.getFilterPns();
			if (filterPns == null) {
				filterPns = new Vector<AgentPNInfoMapping>();
				muxOutChnProgramInfo.setFilterPns(filterPns);
			}
			Vector<AgentPIDInfoMapping> filterPids = muxOutChnProgramInfo
					.getFilterPids();
			if (filterPids == null) {
				filterPids = new Vector<AgentPIDInfoMapping>();
				muxOutChnProgramInfo.setFilterPids(filterPids);
			}
			this.chnMdlBuilder.filterGeter(2);
			this.programDispose4GetIF.fillFilterPns(filterPns);

			if ((filterPns == null) || (filterPns.size() == 0)) {
				filterPids.removeAllElements();
				filterPids.trimToSize();
			} else {
				this.programDispose4GetIF.fillFilterPids(filterPids);
			}

			SIModel si = this.chnMdlBuilder.initSiOutModel(1111);
			muxInfoBean.setSdtActualTable(decoderSdtAnalysis(si.getSdta()));
			muxInfoBean.setNitActualTable(decoderNitActual(si.getNita()));

			Vector<ProgramListBean> outProgramInfos = muxOutChnProgramInfo
					.getOutProgramInfos();
			if (outProgramInfos == null) {
				outProgramInfos = new Vector<ProgramListBean>();
				muxOutChnProgramInfo.setOutProgramInfos(outProgramInfos);
			}
			this.programDispose4GetIF.fillProgramInfos(channel, si,
					outProgramInfos, "Muxed");

			getOutTableHeaderInfosBy(channel);
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	/**
	 * Rebuilds both input lists, then empties the output list for outChannel and refills it from a
	 * newly built output SI. When OID 1.3.6.1.4.1.1070.3.1.1.108.3.3.0 reads 1, the coder program
	 * is added to that list and its info filled in. Unlike disposeOutProgramInfosBy, no filter
	 * mapping is applied and no entries are removed.
	 */
	private void fillTransEncoderInfo(int outChannel) {
		EC5000MuxInfoBean muxInfoBean = getMuxInfoBean();
		Vector<MuxOutInfo> muxOutInfos = muxInfoBean.getMuxOutInfos();
		MuxOutInfo muxOutInfo = getMuxOutInfoBy(muxOutInfos, outChannel);
		MuxOutChnProgramInfo muxOutChnProgramInfo = muxOutInfo
				.getMuxOutChnProgramInfo();
		Vector<ProgramListBean> outProgramInfos = muxOutChnProgramInfo
				.getOutProgramInfos();

		initInAsiOrIpProgramInfos();
		initInEncoderOrTranscoderProgramInfos();

		outProgramInfos.removeAllElements();
		SIModel siOut = this.chnMdlBuilder.initSiOutModel(outChannel);
		this.programDispose4GetIF.fillProgramInfos(outChannel, siOut,
				outProgramInfos, "Muxed");

		int selectedEncodeToMux = getIntParameterBy("1.3.6.1.4.1.1070.3.1.1.108.3.3.0");
		if (selectedEncodeToMux == 1) {
			EC5000CoderInfoBean coderInfoBean = getCoderInfoBean();
			Trans_EncoderInfo transEncoderInfo = coderInfoBean
					.getTransEncoderInfo();
			int deviceType = getDeviceType();
			this.transEncoderProgramHandle.fillTransEncoderProgramInfos(
					outProgramInfos, transEncoderInfo, 0, deviceType);
			this.transEncoderProgramHandle.fillTransEncoderInfo(
					outProgramInfos, transEncoderInfo);
		}
	}

	/**
	 * Copies the TS id and original network id reported by the get handler into this channel's
	 * header, first creating the header with the channel number if there was none.
	 */
	private void getOutTableHeaderInfosBy(int channel) {
		try {
			EC5000MuxInfoBean muxInfoBean = getMuxInfoBean();
			Vector<MuxOutInfo> muxOutInfos = muxInfoBean.getMuxOutInfos();
			MuxOutInfo muxOutInfo = getMuxOutInfoBy(muxOutInfos, channel);

			MuxOutTableHeaderInfo muxOutTableHeaderInfo = muxOutInfo
					.getOutTableHeader();
			if (muxOutTableHeaderInfo == null) {
				muxOutTableHeaderInfo = new MuxOutTableHeaderInfo(channel);
				muxOutInfo.setOutTableHeader(muxOutTableHeaderInfo);
			}
			int tsId = this.programDispose4GetIF.getOutTsId();
			muxOutTableHeaderInfo.setTsId(tsId);
			int originalNetworkId = this.programDispose4GetIF
					.getOutOriginalNetworkId();
			muxOutTableHeaderInfo.setOriginalNetworkId(originalNetworkId);

			return;
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	private void disposeOutProgramInfos() {
		disposeOutProgramInfosBy(1111);
	}

	/**
	 * Turns the raw output program list into the final one. Invalid filter entries are dropped and
	 * old program numbers come from the PN filter. Old PIDs come from the PID filter or, when it
	 * is empty, from the input programs, and PMT PIDs always come from the input programs. Used
	 * PNs and PIDs are collected, and the coder program is added when OID
	 * 1.3.6.1.4.1.1070.3.1.1.108.3.3.0 reads 1. Every program still carrying old program number -1
	 * is then dropped, and the mapping is written into output SI 1111.
	 */
	private void disposeOutProgramInfosBy(int channel) {
		try {
			EC5000MuxInfoBean muxInfoBean = getMuxInfoBean();
			Vector<ProgramListBean> inProgramInfos = muxInfoBean
					.getInProgramInfos();
			Vector<MuxOutInfo> muxOutInfos = muxInfoBean.getMuxOutInfos();
			MuxOutInfo muxOutInfo = getMuxOutInfoBy(muxOutInfos, channel);
			MuxOutChnProgramInfo muxOutChnProgramInfo = muxOutInfo
					.getMuxOutChnProgramInfo();
			Vector<ProgramListBean> outProgramInfos = muxOutChnProgramInfo
					.getOutProgramInfos();

			Vector<AgentPNInfoMapping> filterPns = muxOutChnProgramInfo
					.getFilterPns();
			Vector<AgentPIDInfoMapping> filterPids = muxOutChnProgramInfo
					.getFilterPids();
			cleanUpFilterTables(filterPns, filterPids);

			this.programDispose4GetIF.getOldPnFromFilter(outProgramInfos,
					filterPns);

			// An empty PID filter after clean-up means there is no mapping to read, so PIDs are
			// taken from the input programs and written back into the filter as new entries, with
			// source 1.
			if (filterPids.size() == 0) {
				int[] sources = { 1 };
				fillOutProgramInfosPidsFromInProgramInfos(outProgramInfos,
						inProgramInfos);
				addFilterPidsFromOutProgramInfos(filterPids, outProgramInfos,
						sources);
			} else {
				this.programDispose4GetIF.getOldPidFromFilter(outProgramInfos,
						filterPids);
			}

			this.programDispose4GetIF.getOldPmtPidFromInProgramInfos(
					outProgramInfos, inProgramInfos);

			Vector<AgentPNInfoMapping> usedPns = muxOutChnProgramInfo
					.getUsedPns();
			// Missing used-PN or used-PID lists are created here and set on the program info after
			// they are filled.
			if (usedPns == null) {
				usedPns = new Vector<AgentPNInfoMapping>();
			}
			Vector<AgentPIDInfoMapping> usedPids = muxOutChnProgramInfo
					.getUsedPids();
			if (usedPids == null) {
				usedPids = new Vector<AgentPIDInfoMapping>();
			}
			this.programDispose4GetIF.addUsedPnsAndPids(outProgramInfos,
					usedPns, usedPids);
			muxOutChnProgramInfo.setUsedPns(usedPns);
			muxOutChnProgramInfo.setUsedPids(usedPids);

			int selectedEncodeToMux = getIntParameterBy("1.3.6.1.4.1.1070.3.1.1.108.3.3.0");
			if (selectedEncodeToMux == 1) {
				EC5000CoderInfoBean coderInfoBean = getCoderInfoBean();
				Trans_EncoderInfo transEncoderInfo = coderInfoBean
						.getTransEncoderInfo();
				int deviceType = getDeviceType();
				this.transEncoderProgramHandle.fillTransEncoderProgramInfos(
						outProgramInfos, transEncoderInfo, 0, deviceType);
				this.transEncoderProgramHandle.fillTransEncoderInfo(
						outProgramInfos, transEncoderInfo);
			}

			// Walks backwards so that removing index i does not shift entries that are still to be
			// checked. For example, with 3 entries where only index 1 has -1, indexes 2, 1 and 0
			// are visited and only index 1 is removed.
			for (int i = outProgramInfos.size() - 1; i >= 0; --i) {
				ProgramListBean programInfo = (ProgramListBean) outProgramInfos
						.get(i);
				if (programInfo.getOld_programNumber() == -1) {
					outProgramInfos.remove(i);
				}
			}
			this.chnMdlBuilder.fillMappingInfoInSiOut(1111, outProgramInfos);

			return;
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	/**
	 * Drops PN mappings whose channel is 0 or whose old or new PN is 0 or 65535. PID mappings are
	 * dropped in two passes: first those with channel 0, then those with an old PID of 0 or at
	 * least 8191 or a new PID of 0 or above 8191. So an old PID of 8191 is removed while a new PID
	 * of 8191 is kept. Every loop runs from the end so removals do not skip entries.
	 */
	private void cleanUpFilterTables(Vector<AgentPNInfoMapping> filterPns,
			Vector<AgentPIDInfoMapping> filterPids) {
		for (int i = filterPns.size() - 1; i >= 0; --i) {
			AgentPNInfoMapping pnInfo = (AgentPNInfoMapping) filterPns
					.elementAt(i);
			int channel = pnInfo.getChannel();
			int oldPn = pnInfo.getOld_pn();
			int newPn = pnInfo.getNew_pn();
			if ((channel == 0) || (oldPn == 0) || (oldPn == 65535)
					|| (newPn == 0) || (newPn == 65535)) {
				filterPns.removeElementAt(i);
			}
		}
		int i = filterPids.size() - 1;
		for (AgentPIDInfoMapping pidInfo; i >= 0; --i) {
			pidInfo = (AgentPIDInfoMapping) filterPids.elementAt(i);
			int channel = pidInfo.getChannel();
			if (channel == 0) {
				filterPids.removeElementAt(i);
			}
		}
		i = filterPids.size() - 1;
		while (true) {
			if (i < 0) {
				break;
			}
			AgentPIDInfoMapping pidInfo = (AgentPIDInfoMapping) filterPids.elementAt(i);
			int oldPid = pidInfo.getOld_pid();
			int newPid = pidInfo.getNew_pid();

			if ((oldPid == 0) || (oldPid >= 8191) || (newPid == 0)
					|| (newPid > 8191)) {
				filterPids.removeElementAt(i);
			}
			i--;
		}
	}

	/**
	 * Collects each mux output entry's program info into a new list for ProgramHandle4Edit and
	 * gives ProgramChoose the mux output list itself; both casts need the handler types created in
	 * initBeans. An exception before the setters leaves the earlier references in place.
	 */
	private void setupRefrence() {
		try {
			Vector<MuxOutChnProgramInfo> muxOutChnProgramInfos = new Vector<MuxOutChnProgramInfo>();
			EC5000MuxInfoBean muxInfoBean = getMuxInfoBean();
			Vector<MuxOutInfo> muxInfos = muxInfoBean.getMuxOutInfos();
			Iterator iterator = muxInfos.iterator();
			MuxOutInfo muxOutInfo;
			while (true) {
				if (!iterator.hasNext())
					break;
				muxOutInfo = (MuxOutInfo) iterator.next();
				muxOutChnProgramInfos.add((MuxOutChnProgramInfo) muxOutInfo
						.getMuxOutChnProgramInfo());
			}

			((ProgramHandle4Edit) this.programDispose4EditIF)
					.setMuxOutChnProgramInfos(muxOutChnProgramInfos);
			((ProgramChoose) this.programChooseInfoIF).setMuxOutInfos(muxInfos);

			return;
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	/**
	 * Reads the external board type from OID 1.3.6.1.4.1.1070.3.1.1.15.0 into both the mux and IP
	 * beans, reads the matching IP data, then gives the IP handler the bean's IpOutInfo. getData
	 * runs it after initOutProgramInfos because the IP output path copies mux output 1111's
	 * programs.
	 */
	private void getIpInfo() {
		try {
			int externalBoardType = getIntParameterBy("1.3.6.1.4.1.1070.3.1.1.15.0");
			EC5000MuxInfoBean muxInfoBean = getMuxInfoBean();
			EC5000IpInfoBean ipInfoBean = getIpInfoBean();

			muxInfoBean.setExternalBoardType(externalBoardType);
			ipInfoBean.setExternalBoardType(externalBoardType);

			getIpInfoBy(externalBoardType);

			this.ipOutUni_MultiDisposeIF.setIpOutInfo(ipInfoBean
					.getIpOutInfo());

			return;
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	/**
	 * Board type 1 reads IP output and 2 reads IP input; any other value reads neither.
	 */
	private void getIpInfoBy(int externalBoardType) {
		switch (externalBoardType) {
		case 1:
			getIpOutInfo();
			break;
		case 2:
			getIpInInfo();
		}
	}

	/**
	 * Reads the IP output buffer from OID 1.3.6.1.4.1.1070.3.1.1.108.4.1.0 and keeps the raw bytes
	 * on the bean. It then builds the list of programs the IP output carries according to the
	 * output channel setting, parses the fixed fields, and reads the per-channel IPTV tables whose
	 * count is stored at byte 44. A missing IpOutInfo or program list is created, and an existing
	 * list is emptied in place.
	 */
	private void getIpOutInfo() {
		try {
			this.logger.info("get ip out data");

			byte[] buffer = getByteArrayParameterBy("1.3.6.1.4.1.1070.3.1.1.108.4.1.0");
			
			EC5000IpInfoBean ipInfoBean = getIpInfoBean();
			ipInfoBean.setIpOutBuffer(buffer);
			int[] ipOutValues = this.dataTransform
					.byteArrayToIntArray(buffer);
			EC5000MuxInfoBean muxInfoBean = getMuxInfoBean();

			IpOutInfo ipOutInfo = ipInfoBean.getIpOutInfo();
			if (ipOutInfo == null) {
				ipOutInfo = new IpOutInfo();
			}
			Vector<ProgramListBean> outIpInProgramInfos = ipOutInfo
					.getOutIpInProgramInfos();
			if (outIpInProgramInfos == null) {
				outIpInProgramInfos = new Vector<ProgramListBean>();
			} else {
				outIpInProgramInfos.removeAllElements();
			}

			int outChannelSetting = getIntParameterBy("1.3.6.1.4.1.1070.3.1.1.108.3.5.0");
			ipInfoBean.setOutChannelSetting(outChannelSetting);

			// Setting 1 takes every program of mux output 1111, setting 2 takes the input programs
			// of channel 1, and setting 0 takes only the first channel 0 input program. These are
			// the same objects as in the source lists, not copies. Any other setting leaves the
			// list empty.
			if (outChannelSetting == 1) {
				Vector<MuxOutInfo> muxOutInfos = muxInfoBean.getMuxOutInfos();
				MuxOutInfo muxOutInfo = getMuxOutInfoBy(muxOutInfos, 1111);
				MuxOutChnProgramInfo muxOutChnProgramInfo = muxOutInfo
						.getMuxOutChnProgramInfo();
				Vector<ProgramListBean> outProgramInfos = muxOutChnProgramInfo
						.getOutProgramInfos();
				for (ProgramListBean outProgramInfo : outProgramInfos) {
					outIpInProgramInfos.addElement(outProgramInfo);
				}
			} else if (outChannelSetting == 2) {
				Vector<ProgramListBean> inProgramInfos = muxInfoBean
						.getInProgramInfos();
				int channel;
				for (ProgramListBean inProgramInfo : inProgramInfos) {
					channel = inProgramInfo.getChannel();
					if (channel != 1)
						continue;
					outIpInProgramInfos.addElement(inProgramInfo);
				}
			} else if (outChannelSetting == 0) {
				Vector<ProgramListBean> inProgramInfos = muxInfoBean
						.getInProgramInfos();

				// only the first program of channel 0 is taken
				for (ProgramListBean inProgramInfo : inProgramInfos) {
					int channel = inProgramInfo.getChannel();
					if (channel != 0)
						continue;
					outIpInProgramInfos.addElement(inProgramInfo);
					break;
				}
			}
			this.logger
					.info(new StringBuilder()
							.append("outIpInProgramInfos'size = ").append(
									outIpInProgramInfos.size()).toString());
			ipOutInfo.setOutIpInProgramInfos(outIpInProgramInfos);

			// Layout: stream IP, netmask and gateway at 0, 4 and 8, and the stream MAC at 12. The
			// MAC is 8 wide, so the next field starts at 20: protocol, TPPU, TTL and TOS at 20,
			// 24, 28 and 32. The gateway MAC is at 36 and the IPTV channel count at 44.
			// Expressions such as index += (n = 8) move the index by 8, and the following n = 4
			// resets the width.
			int index = 0;
			int n = 4;
			String streamIp = this.dataTransform.getIpFromIntArray(
					index, n, ipOutValues);
			ipOutInfo.setStreamIp(streamIp);
			index += n;
			String streamNetmask = this.dataTransform.getIpFromIntArray(
					index, n, ipOutValues);
			ipOutInfo.setStreamNetmask(streamNetmask);
			index += n;
			String streamGateway = this.dataTransform.getIpFromIntArray(
					index, n, ipOutValues);
			ipOutInfo.setStreamGateway(streamGateway);
			index += n;
			String streamMac = this.dataTransform.getMacFromIntArray(
					index, ipOutValues);
			ipOutInfo.setStreamMac(streamMac);
			index += (n = 8);
			n = 4;
			int protocol = this.dataTransform.getIntFromIntArray(
					index, n, ipOutValues);
			ipOutInfo.setProtocol(protocol);
			index += n;
			int tppu = this.dataTransform.getIntFromIntArray(index, n,
					ipOutValues);
			ipOutInfo.setTppu(tppu);
			index += n;
			int ttl = this.dataTransform.getIntFromIntArray(index, n,
					ipOutValues);
			ipOutInfo.setTtl(ttl);
			index += n;
			int tos = this.dataTransform.getIntFromIntArray(index, n,
					ipOutValues);
			ipOutInfo.setTos(tos);
			index += n;
			String gatewayMac = this.dataTransform.getMacFromIntArray(
					index, ipOutValues);
			ipOutInfo.setGatewayMac(gatewayMac);
			index += (n = 8);
			n = 4;
			int sMaxChannel = this.dataTransform.getIntFromIntArray(index, n,
					ipOutValues);

			// The per-channel IPTV data is read after the program list is stored on ipOutInfo,
			// because getIptvOutProgramInfos takes its programs from that list.
			IpOutIptvInfo ipOutIptvInfo = getIpOutIptvInfos(ipOutInfo,sMaxChannel);
			ipOutInfo.setIptvInfo(ipOutIptvInfo);

			ipInfoBean.setIpOutInfo(ipOutInfo);
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	/**
	 * Reads the IP input buffer from OID 1.3.6.1.4.1.1070.3.1.1.108.5.1.0 and stores the raw bytes
	 * on the bean. It parses three 4-byte addresses at 0, 4 and 8, the stream MAC at 12, then
	 * protocol, output smoothing, multicast address, UDP port and TS bit rate at 20, 24, 28, 32
	 * and 36. These are the offsets sinkIpInInfo writes.
	 */
	private void getIpInInfo() {
		try {
			this.logger.info("get ip in data");
			byte[] buffer = getByteArrayParameterBy("1.3.6.1.4.1.1070.3.1.1.108.5.1.0");
			EC5000IpInfoBean ipInfoBean = getIpInfoBean();
			ipInfoBean.setIpInBuffer(buffer);
			int[] ipInValues = this.dataTransform.byteArrayToIntArray(buffer);
			IpInInfo ipInInfo = ipInfoBean.getIpInInfo();
			if (ipInInfo == null) {
				ipInInfo = new IpInInfo();
			}
			int index = 0;
			int n = 4;
			String streamIp = this.dataTransform.getIpFromIntArray(index, n,ipInValues);
			ipInInfo.setStreamIp(streamIp);
			
			index += n;
			String streamNetmask = this.dataTransform.getIpFromIntArray(index, n,ipInValues);
			ipInInfo.setStreamNetmask(streamNetmask);
			
			index += n;
			String streamGateway = this.dataTransform.getIpFromIntArray(index, n,ipInValues);
			ipInInfo.setStreamGateway(streamGateway);
			
			index += n;
			String streamMac = this.dataTransform.getMacFromIntArray(index,ipInValues);
			ipInInfo.setStreamMac(streamMac);
			
			// index1 starts 8 past the MAC offset, that is at 20; n = 4 is assigned inside the
			// argument list, so every later field is 4 wide.
			int index1 = index + (n = 8);
			int protocol = this.dataTransform.getIntFromIntArray(index1, n = 4,ipInValues);
			ipInInfo.setProtocol(protocol);
			
			index1 += n;
			int outputSmoothing = this.dataTransform.getIntFromIntArray(index1, n,ipInValues);
			ipInInfo.setOutputSmoothing(outputSmoothing);
			
			index1 += n;
			String multicastIp = this.dataTransform.getIpFromIntArray(index1, n,ipInValues);
			ipInInfo.setMulticastIp(multicastIp);
			
			index1 += n;
			int multicastUp = this.dataTransform.getIntFromIntArray(index1, n,ipInValues);
			ipInInfo.setMulticastUp(multicastUp);
			
			index1 += n;
			int tsBitRate = this.dataTransform.getIntFromIntArray(index1, n,ipInValues);
			ipInInfo.setTsBitRate(tsBitRate);
			
			ipInfoBean.setIpInInfo(ipInInfo);
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	/**
	 * Reads six parallel per-channel arrays (filter switch, multicast IP, UDP port, MAC high and
	 * low halves, encoder selection) and walks maxChannel channels, each taking the 4 values at
	 * position 4 * i. The device channel number starts at 2222 and rises by one, while the stored
	 * IptvChannelInfo channel is the index i. For example, maxChannel 3 gives device channels
	 * 2222, 2223 and 2224 at positions 0, 4 and 8, stored as 0, 1 and 2. The selection value
	 * shapes the program list but is not stored on the channel info.
	 */
	private IpOutIptvInfo getIpOutIptvInfos(IpOutInfo ipOutInfo, int maxChannel) {
		int[] switchInts = getValueIntArray("1.3.6.1.4.1.1070.3.1.1.108.4.6.0");
		int[] multicastIps = getValueIntArray("1.3.6.1.4.1.1070.3.1.1.108.4.7.0");
		int[] multicastUps = getValueIntArray("1.3.6.1.4.1.1070.3.1.1.108.4.8.0");
		int[] targetMacHighs = getValueIntArray("1.3.6.1.4.1.1070.3.1.1.108.4.9.0");
		int[] targetMacLows = getValueIntArray("1.3.6.1.4.1.1070.3.1.1.108.4.10.0");
		int[] selEncodes = getValueIntArray("1.3.6.1.4.1.1070.3.1.1.108.4.11.0");

		int channel = 2222;
		int pos = 0;
		// The same PN mapping vector is passed to every channel's program lookup.
		Vector<AgentPNInfoMapping> pnsOfChannel = new Vector<AgentPNInfoMapping>();
		Vector<IptvChannelInfo> iptvChannelInfos = new Vector<IptvChannelInfo>();
		IptvChannelInfo iptvChannelInfo = null;
		for (int i = 0; i < maxChannel; i++) {
			int filterSwitch = this.ipOutputDataDisposeIF.getIntValue(switchInts,
					pos);

			String multicastIp = this.ipOutputDataDisposeIF.getIpValue(multicastIps,
					pos);

			int multicastUp = this.ipOutputDataDisposeIF.getIntValue(multicastUps,
					pos);

			String targetMac = this.ipOutputDataDisposeIF.getMacValue(targetMacHighs,
					targetMacLows, pos);

			int selEncode = this.ipOutputDataDisposeIF.getIntValue(selEncodes,
					pos);

			Vector<ProgramListBean> iptvOutProgramInfos = getIptvOutProgramInfos(
					ipOutInfo, filterSwitch, channel, selEncode, pnsOfChannel);

			iptvChannelInfo = new IptvChannelInfo();
			iptvChannelInfo.setChannel(i);
			iptvChannelInfo.setFilterSwitch(filterSwitch);
			iptvChannelInfo.setMulticastIp(multicastIp);
			iptvChannelInfo.setMulticastUdpPort(multicastUp);
			iptvChannelInfo.setTargetMac(targetMac);
			iptvChannelInfo.setIptvOutProgramInfos(iptvOutProgramInfos);

			iptvChannelInfos.addElement(iptvChannelInfo);
			++channel;
			pos += 4;
		}
		IpOutIptvInfo ipOutIptvInfo = new IpOutIptvInfo();
		ipOutIptvInfo.setSMaxChannel(maxChannel);
		ipOutIptvInfo.setIptvChannelInfos(iptvChannelInfos);
		return ipOutIptvInfo;
	}

	/**
	 * Filter switch 0 gives an empty list, and 1 gives clones of all IP output programs. Any other
	 * value selects the channel on the device by writing it to OID
	 * 1.3.6.1.4.1.1070.3.1.1.108.4.2.0, reads its service ids from
	 * 1.3.6.1.4.1.1070.3.1.1.108.4.3.0, and keeps clones of the channel 1 programs whose old
	 * program number matches a mapping's old PN. With selEncode 1, clones of every channel 0
	 * program are appended as well. Cloning keeps the returned entries separate objects from the
	 * source list.
	 */
	private Vector<ProgramListBean> getIptvOutProgramInfos(
			IpOutInfo ipOutInfo, int filterSwitch, int channel, int selEncode,
			Vector<AgentPNInfoMapping> pnInfos) {
		int inChn;
		ProgramListBean programInfo = null;
		Vector<ProgramListBean> outIpInProgramInfos = ipOutInfo
				.getOutIpInProgramInfos();
		Vector<ProgramListBean> iptvOutProgramInfos = new Vector<ProgramListBean>();
		if (filterSwitch == 0) {
			this.logger.info(new StringBuilder().append(channel)
					.append(" filterSwitch is off").toString());
		} else if (filterSwitch == 1) {
			for (ProgramListBean programInfo_tmp : outIpInProgramInfos) {
				programInfo = (ProgramListBean) programInfo_tmp.clone();
				iptvOutProgramInfos.addElement(programInfo);
			}
		} else {
			sendIntegerToAgent(channel, "1.3.6.1.4.1.1070.3.1.1.108.4.2.0");
			int[] pns = getValueIntArray("1.3.6.1.4.1.1070.3.1.1.108.4.3.0");
			this.ipOutputDataDisposeIF.disposeServiceIds(pnInfos, pns);
			boolean inHas = false;
			for (AgentPNInfoMapping pnInfo : pnInfos) {
				int inChn_tmp;
				inHas = false;
				int oldPn = pnInfo.getOld_pn();
				for (ProgramListBean outIpInProgramInfo : outIpInProgramInfos) {
					inChn_tmp = outIpInProgramInfo.getChannel();
					if (inChn_tmp != 1)
						continue;
					int inPn = outIpInProgramInfo.getOld_programNumber();
					if (oldPn == inPn) {
						// The clone is cast to EC5000ProgramListBean, so matching channel 1
						// entries must be of that subtype, whereas the switch-1 branch keeps plain
						// ProgramListBean clones.
						programInfo = (EC5000ProgramListBean) outIpInProgramInfo
								.clone();
						inHas = true;
						break;
					}
				}
				if (!inHas)
					continue;
				iptvOutProgramInfos.addElement(programInfo);
			}
			if (selEncode == 1) {
				for (ProgramListBean outIpInProgramInfo : outIpInProgramInfos) {
					inChn = outIpInProgramInfo.getChannel();
					if (inChn != 0)
						continue;
					programInfo = (EC5000ProgramListBean) outIpInProgramInfo
							.clone();
					iptvOutProgramInfos.addElement(programInfo);
				}
			}
		}
		return iptvOutProgramInfos;
	}

	/**
	 * Reads the coder buffer from OID 1.3.6.1.4.1.1070.3.1.1.108.2.1.0, stores the raw bytes on
	 * the coder bean, and parses them into a Trans_EncoderInfo that is created if missing; the
	 * work mode is copied to the coder, mux and IP beans. An empty buffer leaves every parsed
	 * field as it was but still rebuilds the transcoder program list. Type 1 copies channel 1
	 * programs out of the mux bean's input list, type 0 builds them from channel 1's SI, and any
	 * other type leaves the list empty.
	 */
	private void getCoderInfo(int type) {
		try {
			this.logger.info("get encoder/transcoder data");
			EC5000CoderInfoBean coderInfoBean = getCoderInfoBean();
			EC5000MuxInfoBean muxInfoBean = getMuxInfoBean();
			EC5000IpInfoBean ipInfoBean = getIpInfoBean();

			int deviceType = getDeviceType();
			coderInfoBean.setDeviceType(deviceType);

			byte[] buffer = getByteArrayParameterBy("1.3.6.1.4.1.1070.3.1.1.108.2.1.0");
			coderInfoBean.setTransEncoderBuffer(buffer);
			int[] coderValues = this.dataTransform.byteArrayToIntArray(buffer);
			Trans_EncoderInfo transEncoderInfo = coderInfoBean
					.getTransEncoderInfo();
			if (transEncoderInfo == null) {
				transEncoderInfo = new Trans_EncoderInfo();
				coderInfoBean.setTransEncoderInfo(transEncoderInfo);
			}
			int length = coderValues.length;

			// Base section (bytes 0 to 103): eight 2-byte values up to 15, and three 4-byte rates
			// (bit rate, VBR average, VBR peak) up to 27. Then come eight 2-byte output values up
			// to 43, the 40-byte service name read as text from the raw bytes at 44 to 83, and ten
			// 2-byte input-side values up to 103.
			if (length > 0) {
				int index = 0;
				int n = 2;

				int workMode = this.dataTransform
						.getIntFromIntArray(index, n, coderValues);
				coderInfoBean.setWorkMode(workMode);
				muxInfoBean.setWorkMode(workMode);
				ipInfoBean.setWorkMode(workMode);
				transEncoderInfo.setWorkMode(workMode);
				index += n;

				int videoSource = this.dataTransform.getIntFromIntArray(index,
						n, coderValues);
				transEncoderInfo.setVideoSource(videoSource);
				index += n;
				int audioSource = this.dataTransform.getIntFromIntArray(index,
						n, coderValues);
				transEncoderInfo.setAudioSource(audioSource);
				index += n;
				int videoRateCtl = this.dataTransform.getIntFromIntArray(index,
						n, coderValues);
				transEncoderInfo.setVideoRateCtl(videoRateCtl);
				index += n;
				int videoMode = this.dataTransform.getIntFromIntArray(index, n,
						coderValues);
				transEncoderInfo.setVideoMode(videoMode);
				index += n;
				int audioFormat = this.dataTransform.getIntFromIntArray(index,
						n, coderValues);
				transEncoderInfo.setAudioFormat(audioFormat);
				index += n;
				int audioBitRate = this.dataTransform.getIntFromIntArray(index,
						n, coderValues);
				transEncoderInfo.setAudioBitRate(audioBitRate);
				index += n;
				int audioChannel = this.dataTransform.getIntFromIntArray(index,
						n, coderValues);
				transEncoderInfo.setAudioChannel(audioChannel);
				index += n;

				n = 4;
				int videoBitRate = this.dataTransform.getIntFromIntArray(index,
						n, coderValues);
				transEncoderInfo.setVideoBitRate(videoBitRate);
				index += n;
				int videoBitRateVbrAverage = this.dataTransform
						.getIntFromIntArray(index, n, coderValues);
				transEncoderInfo.setVideoBitRateVbrAverage(videoBitRateVbrAverage);
				index += n;
				int videoBitRateVbrPeak = this.dataTransform.getIntFromIntArray(
						index, n, coderValues);
				transEncoderInfo.setVideoBitRateVbrPeak(videoBitRateVbrPeak);
				index += n;

				n = 2;
				int outputVideoPid = this.dataTransform.getIntFromIntArray(
						index, n, coderValues);
				transEncoderInfo.setOutputVideoPid(outputVideoPid);
				index += n;
				int outputAudioPid = this.dataTransform.getIntFromIntArray(
						index, n, coderValues);
				transEncoderInfo.setOutputAudioPid(outputAudioPid);
				index += n;
				int outputPmtPid = this.dataTransform.getIntFromIntArray(index,
						n, coderValues);
				transEncoderInfo.setOutputPmtPid(outputPmtPid);
				index += n;
				int outputSitPid = this.dataTransform.getIntFromIntArray(index,
						n, coderValues);
				transEncoderInfo.setOutputSitPid(outputSitPid);
				index += n;
				int outputPcrPid = this.dataTransform.getIntFromIntArray(index,
						n, coderValues);
				transEncoderInfo.setOutputPcrPid(outputPcrPid);
				index += n;
				int outputProgramNumber = this.dataTransform
						.getIntFromIntArray(index, n, coderValues);
				transEncoderInfo.setOutputProgramNumber(outputProgramNumber);
				index += n;
				int aesGroup = this.dataTransform.getIntFromIntArray(index, n,
						coderValues);
				transEncoderInfo.setAesGroup(aesGroup);
				index += n;
				int audioLevel = this.dataTransform.getIntFromIntArray(index, n,
						coderValues);
				transEncoderInfo.setAudioLevel(audioLevel);
				index += n;

				n = 40;
				String outputServiceName = this.dataTransform
						.getStringFromByteArray(index, n, buffer);
				transEncoderInfo.setOutputServiceName(outputServiceName);
				index += n;

				n = 2;
				int inputVideoMode = this.dataTransform
						.getIntFromIntArray(index, n, coderValues);
				transEncoderInfo.setInputVideoMode(inputVideoMode);
				index += n;
				int inputVideoPid = this.dataTransform.getIntFromIntArray(index,
						n, coderValues);
				transEncoderInfo.setInputVideoPid(inputVideoPid);
				index += n;
				int inputAudioPid1 = this.dataTransform.getIntFromIntArray(
						index, n, coderValues);
				transEncoderInfo.setInputAudioPid1(inputAudioPid1);
				index += n;
				int inputAudioPid = this.dataTransform.getIntFromIntArray(index,
						n, coderValues);
				transEncoderInfo.setTranscoderAudioPid(inputAudioPid);
				index += n;
				int inputPmtPid = this.dataTransform.getIntFromIntArray(index,
						n, coderValues);
				transEncoderInfo.setInputPmtPid(inputPmtPid);
				index += n;
				int inputSitPid = this.dataTransform.getIntFromIntArray(index,
						n, coderValues);
				transEncoderInfo.setInputSitPid(inputSitPid);
				index += n;
				int inputPcrPid = this.dataTransform.getIntFromIntArray(index,
						n, coderValues);
				transEncoderInfo.setInputPcrPid(inputPcrPid);
				index += n;
				int inputProgramNumber = this.dataTransform.getIntFromIntArray(
						index, n, coderValues);
				transEncoderInfo.setInputProgramNumber(inputProgramNumber);
				index += n;
				int inputTsPacket = this.dataTransform.getIntFromIntArray(index,
						n, coderValues);
				transEncoderInfo.setInputTsPacket(inputTsPacket);
				index += n;
				int outputTsPacket = this.dataTransform.getIntFromIntArray(
						index, n, coderValues);
				transEncoderInfo.setOutputTsPacket(outputTsPacket);
				index += n;
				// Extended section, present only when there are more than 104 values. Seven 2-byte
				// picture and YPbPr values fill 104 to 117, and the doubled index += n steps over
				// 118 to 119. The 4-byte encoder output bit rate then sits at 120 and the input
				// program video format at 124, ending at 128.
				if (length > 104) {
					int videoBrightness = this.dataTransform
							.getIntFromIntArray(index, n, coderValues);
					transEncoderInfo.setVideoBrightness(videoBrightness);
					index += n;
					int videoContrast = this.dataTransform.getIntFromIntArray(
							index, n, coderValues);
					transEncoderInfo.setVideoContrast(videoContrast);
					index += n;
					int videoSaturation = this.dataTransform
							.getIntFromIntArray(index, n, coderValues);
					transEncoderInfo.setVideoSaturation(videoSaturation);
					index += n;
					int videoHue = this.dataTransform.getIntFromIntArray(index,
							n, coderValues);
					transEncoderInfo.setVideoHue(videoHue);
					index += n;
					int videoYPbPrBlue = this.dataTransform.getIntFromIntArray(
							index, n, coderValues);
					transEncoderInfo.setVideoYPbPrBlue(videoYPbPrBlue);
					index += n;
					int videoYPbPrGreen = this.dataTransform
							.getIntFromIntArray(index, n, coderValues);
					transEncoderInfo.setVideoYPbPrGreen(videoYPbPrGreen);
					index += n;
					int videoYPbPrRed = this.dataTransform.getIntFromIntArray(
							index, n, coderValues);
					transEncoderInfo.setVideoYPbPrRed(videoYPbPrRed);
					index += n;
					index += n;
					n = 4;
					int outBitRate4Encoder = this.dataTransform
							.getIntFromIntArray(index, n, coderValues);
					transEncoderInfo.setOutBitRate4Encoder(outBitRate4Encoder);
					index += n;
					int inputProgramVideoFormat = this.dataTransform
							.getIntFromIntArray(index, n, coderValues);
					transEncoderInfo
							.setInputProgramVideoFormat(inputProgramVideoFormat);
					index += n;

					// Tail for device type 7772: audio2 PID, the four insert values, PTS time and
					// audio2 format at 128 to 141, a 2-byte slot at 142 that is stepped over, and
					// the 4-byte aspect ratio at 144 to 147.
					if (deviceType == 7772) {
						n = 2;
						int outputAudio2Pid = this.dataTransform
								.getIntFromIntArray(index, n, coderValues);
						transEncoderInfo.setOutputAudio2Pid(outputAudio2Pid);
						index += n;
						int outputAudioPid4Insert = this.dataTransform
								.getIntFromIntArray(index, n, coderValues);
						transEncoderInfo
								.setOutputAudioPid4Insert(outputAudioPid4Insert);
						index += n;
						int audioSdiEmb4Insert = this.dataTransform
								.getIntFromIntArray(index, n, coderValues);
						transEncoderInfo.setAudioSdiEmb4Insert(audioSdiEmb4Insert);
						index += n;
						int audioLevel4Insert = this.dataTransform
								.getIntFromIntArray(index, n, coderValues);
						transEncoderInfo.setAudioLevel4Insert(audioLevel4Insert);
						index += n;
						int audioSource4Insert = this.dataTransform
								.getIntFromIntArray(index, n, coderValues);
						transEncoderInfo.setAudioSource4Insert(audioSource4Insert);
						index += n;
						int outputPtsTime = this.dataTransform
								.getIntFromIntArray(index, n, coderValues);
						transEncoderInfo.setOutputPtsTime(outputPtsTime);
						index += n;
						int audio2Format = this.dataTransform
								.getIntFromIntArray(index, n, coderValues);
						transEncoderInfo.setAudio2Format(audio2Format);
						index += n;

						this.dataTransform.getIntFromIntArray(index, n,
								coderValues);
						index += n;
						n = 4;
						int videoAspectRatio = this.dataTransform
								.getIntFromIntArray(index, n, coderValues);
						transEncoderInfo.setVideoAspectRatio(videoAspectRatio);
						index += n;
					}
				}
			}
			Vector<ProgramListBean> transcoderProgramInfos = transEncoderInfo
					.getTranscoderProgramInfos();
			// An existing transcoder list is emptied in place; a missing one is created, and
			// either way the list is set on the coder info at the end.
			if (transcoderProgramInfos == null) {
				transcoderProgramInfos = new Vector<ProgramListBean>();
			} else {
				transcoderProgramInfos.removeAllElements();
			}

			if (type == 1) {
				Vector<ProgramListBean> inProgramInfos = muxInfoBean
						.getInProgramInfos();
				this.programDispose4GetIF.fillSpecifyInChnProgramInfos(1,
						inProgramInfos, transcoderProgramInfos);
			} else if (type == 0) {
				SIModel si = this.chnMdlBuilder.initSiInModel(1);
				this.programDispose4GetIF.fillProgramInfos(1, si,
						transcoderProgramInfos, "In");
			}
			transEncoderInfo.setTranscoderProgramInfos(transcoderProgramInfos);
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	/**
	 * Passes the bean's current coder info back through its own setter, so whatever the setter
	 * does on assignment happens after parsing; the object itself is not replaced.
	 */
	private void setCoderInfo() {
		EC5000CoderInfoBean coderInfoBean = getCoderInfoBean();
		coderInfoBean.setTransEncoderInfo(coderInfoBean.getTransEncoderInfo());
	}

	/**
	 * Applies the coder info to the output channel's program list in two passes around the
	 * multiplexer's SI update: first with argument 2, then the SI update for the same MuxOutInfo,
	 * then with argument 1. The input program list is updated last. One single-element sources
	 * array is shared by all three list updates.
	 */
	private void updateMultiplexingInfo(int outChannel,
			Trans_EncoderInfo transEncoderInfo, int deviceType) {
		int[] sources = new int[1];

		EC5000MuxInfoBean muxInfoBean = getMuxInfoBean();
		Vector<ProgramListBean> inProgramInfos = muxInfoBean
				.getInProgramInfos();
		Vector<MuxOutInfo> muxOutInfos = muxInfoBean.getMuxOutInfos();
		MuxOutInfo muxOutInfo = getMuxOutInfoBy(muxOutInfos, outChannel);
		MuxOutChnProgramInfo muxOutChnProgramInfo = muxOutInfo
				.getMuxOutChnProgramInfo();
		Vector<ProgramListBean> outProgramInfos = muxOutChnProgramInfo
				.getOutProgramInfos();

		updateMuxOutProgramInfos(outProgramInfos, transEncoderInfo, sources, 2,
				deviceType);
		((EC5000ChnMdlMultiplexer) this.multiplexIF).updateProgramInfoInSi(
				muxOutInfo, transEncoderInfo, deviceType);
		updateMuxOutProgramInfos(outProgramInfos, transEncoderInfo, sources, 1,
				deviceType);
		updateInputProgramInfos(inProgramInfos, transEncoderInfo, sources,
				deviceType);
	}

	/**
	 * Reads the output channel setting from OID 1.3.6.1.4.1.1070.3.1.1.108.3.5.0 into both the IP
	 * bean and the output bean; a read error is printed and leaves both beans as they were.
	 */
	private void getOutputInfo() {
		try {
			this.logger.info("get output info");

			EC5000IpInfoBean ipInfoBean = getIpInfoBean();
			EC5000OutputInfoBean outputInfoBean = getOutputInfoBean();

			int outChnSetting = getIntParameterBy("1.3.6.1.4.1.1070.3.1.1.108.3.5.0");
			ipInfoBean.setOutChannelSetting(outChnSetting);
			outputInfoBean.setOutChnSetting(outChnSetting);
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	/**
	 * Splits the name buffer read from OID 1.3.6.1.4.1.1070.3.1.1.1.0. When it is longer than 28
	 * bytes, bytes 0 to 23 are the unit name, 24 to 27 are skipped, and the rest is the serial
	 * number; for example, a 40-byte buffer yields a 24-byte name and a 12-byte serial. A shorter
	 * buffer is taken whole as the name, with the serial read from 1.3.6.1.4.1.1070.3.1.1.2.0. A
	 * null buffer leaves the name null. The strings use the platform default charset and keep any
	 * padding bytes.
	 */
	private void getSystemInfo() {
		try {
			this.logger.info("get system info");

			int deviceType = this.agent.getDeviceType();
			this.systemInfoBean.setDeviceType(deviceType);

			byte[] buffer = getByteArrayParameterBy("1.3.6.1.4.1.1070.3.1.1.1.0");

			String unitName = null;
			String serialNumber = null;
			if (buffer != null) {
				int length = buffer.length;
				if (length > 28) {
					byte[] temp_unitName = new byte[24];
					System.arraycopy(buffer, 0, temp_unitName, 0,
							temp_unitName.length);
					unitName = new String(temp_unitName);
					byte[] temp_serialNumber = new byte[buffer.length
							- temp_unitName.length - 4];
					System.arraycopy(buffer, (temp_unitName.length + 4),
							temp_serialNumber, 0, temp_serialNumber.length);
					serialNumber = new String(temp_serialNumber);
				} else {
					unitName = new String(buffer);
					serialNumber = getStringParameterBy("1.3.6.1.4.1.1070.3.1.1.2.0");
				}
			} else {
				serialNumber = getStringParameterBy("1.3.6.1.4.1.1070.3.1.1.2.0");
			}

			this.systemInfoBean.setUnitName(unitName);
			this.systemInfoBean.setSerialNumber(serialNumber);

			// The remaining values come from OIDs 1.3.6.1.4.1.1070.3.1.1.3.0 through
			// 1.3.6.1.4.1.1070.3.1.1.9.0. The gateway, device IP, subnet mask and trap IP read
			// here use the same OIDs that sinkSystemInfo writes.
			String fpgaVersion = getStringParameterBy("1.3.6.1.4.1.1070.3.1.1.3.0");
			this.systemInfoBean.setFpgaVersion(fpgaVersion);

			String mcuVersion = getStringParameterBy("1.3.6.1.4.1.1070.3.1.1.4.0");
			this.systemInfoBean.setMcuVersion(mcuVersion);

			String macAddress = getMacParameterBy("1.3.6.1.4.1.1070.3.1.1.5.0");
			this.systemInfoBean.setMacAddress(macAddress);

			String gateway = getIpAddressParameterBy("1.3.6.1.4.1.1070.3.1.1.6.0");
			this.systemInfoBean.setGateway(gateway);

			String deviceIp = getIpAddressParameterBy("1.3.6.1.4.1.1070.3.1.1.7.0");
			this.systemInfoBean.setDeviceIp(deviceIp);

			String subnetMask = getIpAddressParameterBy("1.3.6.1.4.1.1070.3.1.1.8.0");
			this.systemInfoBean.setSubnetMask(subnetMask);

			String trapIp = getIpAddressParameterBy("1.3.6.1.4.1.1070.3.1.1.9.0");
			this.systemInfoBean.setTrapIp(trapIp);
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	/**
	 * Reads the TS id and output bit rate from OIDs 1.3.6.1.4.1.1070.3.1.1.108.3.1.0 and
	 * 1.3.6.1.4.1.1070.3.1.1.108.3.2.0 into mux output 1111; these are the OIDs
	 * sinkMuxOutParameter writes. The mux bean is then pointed at the coder bean's
	 * Trans_EncoderInfo object. A missing table header is created with the no-argument
	 * constructor, whereas getOutTableHeaderInfosBy passes the channel.
	 */
	private void getMuxInfo() {
		try {
			this.logger.info("get mux info data");
			int tsId = getIntParameterBy("1.3.6.1.4.1.1070.3.1.1.108.3.1.0");
			int outBitRate = getIntParameterBy("1.3.6.1.4.1.1070.3.1.1.108.3.2.0");

			EC5000CoderInfoBean coderInfoBean = getCoderInfoBean();
			EC5000MuxInfoBean muxInfoBean = getMuxInfoBean();

			Vector<MuxOutInfo> muxOutInfos = muxInfoBean.getMuxOutInfos();
			MuxOutInfo muxOutInfo = getMuxOutInfoBy(muxOutInfos, 1111);
			muxOutInfo.setOutBitRate(outBitRate);

			MuxOutTableHeaderInfo muxOutTableHeaderInfo = muxOutInfo.getOutTableHeader();
			if (muxOutTableHeaderInfo == null) {
				muxOutTableHeaderInfo = new MuxOutTableHeaderInfo();
			}
			muxOutTableHeaderInfo.setTsId(tsId);
			muxOutInfo.setOutTableHeader(muxOutTableHeaderInfo);

			muxInfoBean.setMuxOutInfos(muxOutInfos);

			Trans_EncoderInfo transEncoderInfo = coderInfoBean.getTransEncoderInfo();
			muxInfoBean.setTransEncoderInfo(transEncoderInfo);
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	/**
	 * Writes the IPTV channel tables back in the layout getIpOutIptvInfos reads: five arrays of 4
	 * bytes per channel (switch, multicast IP, UDP port, MAC high, MAC low). For example, sMaxChn
	 * 4 gives 16-byte arrays with channel k at offset 4k. A null target MAC leaves that channel's
	 * MAC bytes at zero. Errors are printed and stop the remaining sends.
	 */
	private void sendMulticastInfo(IpOutInfo ipOutInfo, int outChannel) {
		try {
			IpOutIptvInfo ipOutIptvInfo = ipOutInfo.getIptvInfo();
			int sMaxChn = ipOutIptvInfo.getSMaxChannel();
			Vector<IptvChannelInfo> iptvChnInfos = ipOutIptvInfo
					.getIptvChannelInfos();

			byte[] switchBuffers = new byte[sMaxChn * 4];
			byte[] multicastIpBuffers = new byte[sMaxChn * 4];
			byte[] multicastUpBuffers = new byte[sMaxChn * 4];
			byte[] highTargetMacBuffers = new byte[sMaxChn * 4];
			byte[] lowTargetMacBuffers = new byte[sMaxChn * 4];
			int pos = 0;
			byte[] buffer = null;
			for (IptvChannelInfo iptvChnInfo : iptvChnInfos) {
				int filterSwitch = iptvChnInfo.getFilterSwitch();
				buffer = this.ipOutputDataDisposeIF.getBufferByInteger(filterSwitch);
				System.arraycopy(buffer, 0, switchBuffers, pos, buffer.length);

				String multicastIp = iptvChnInfo.getMulticastIp();
				buffer = this.ipOutputDataDisposeIF.getBufferByIPAddress(multicastIp);
				System.arraycopy(buffer, 0, multicastIpBuffers, pos,
						buffer.length);

				int multicastUp = iptvChnInfo.getMulticastUdpPort();
				buffer = this.ipOutputDataDisposeIF.getBufferByInteger(multicastUp);
				System.arraycopy(buffer, 0, multicastUpBuffers, pos,
						buffer.length);

				String targetMac = iptvChnInfo.getTargetMac();
				if (targetMac != null) {
					buffer = this.ipOutputDataDisposeIF.getMacHighBuffer(targetMac);
					System.arraycopy(buffer, 0, highTargetMacBuffers, pos,
							buffer.length);

					buffer = this.ipOutputDataDisposeIF.getMacLowBuffer(targetMac);
					System.arraycopy(buffer, 0, lowTargetMacBuffers, pos,
							buffer.length);
				}
				pos += 4;
			}
			sendByteArrayToAgent(switchBuffers, "1.3.6.1.4.1.1070.3.1.1.108.4.6.0");
			sendByteArrayToAgent(multicastIpBuffers,
					"1.3.6.1.4.1.1070.3.1.1.108.4.7.0");
			sendByteArrayToAgent(multicastUpBuffers,
					"1.3.6.1.4.1.1070.3.1.1.108.4.8.0");
			sendByteArrayToAgent(highTargetMacBuffers,
					"1.3.6.1.4.1.1070.3.1.1.108.4.9.0");
			sendByteArrayToAgent(lowTargetMacBuffers,
					"1.3.6.1.4.1.1070.3.1.1.108.4.10.0");

			EC5000MuxInfoBean muxInfoBean = getMuxInfoBean();
			Vector<MuxOutInfo> muxOutInfos = muxInfoBean.getMuxOutInfos();
			MuxOutInfo muxOutInfo = getMuxOutInfoBy(muxOutInfos, outChannel);
			MuxOutTableHeaderInfo muxOutTableHeaderInfo = muxOutInfo
					.getOutTableHeader();
			int tsId = muxOutTableHeaderInfo.getTsId();
			Vector<Integer> chnSelEncodes = new Vector<Integer>();

			// Each channel with filter switch 2 is selected at OID
			// 1.3.6.1.4.1.1070.3.1.1.108.4.2.0, numbered from 2222 as the reader does. Its service
			// ids, its PIDs plus the table PIDs, and a PAT built with output 1111's TS id are then
			// sent. The PN and PID vectors are emptied for each such channel and reused.
			int channel = 2222;
			Vector<Integer> chnPns = new Vector<Integer>();
			Vector<Integer> chnPids = new Vector<Integer>();
			int[] sources = { 1 };
			for (IptvChannelInfo iptvChnInfo : iptvChnInfos) {
				Vector<ProgramListBean> iptvOutProgramInfos = iptvChnInfo
						.getIptvOutProgramInfos();
				int filterSwitch = iptvChnInfo.getFilterSwitch();
				if (filterSwitch == 2) {
					chnPns.removeAllElements();
					chnPids.removeAllElements();
					for (ProgramListBean iptvOutProgramInfo : iptvOutProgramInfos) {
						this.ipOutputDataDisposeIF.addChnServiceIds(chnPns,
								iptvOutProgramInfo, sources);
						this.ipOutputDataDisposeIF.addChnPids(chnPids,
								iptvOutProgramInfo);
					}
					this.ipOutputDataDisposeIF.addTablePidToChnPids(chnPids);
					byte[] pns = this.ipOutputDataDisposeIF
							.getProgramIdBuffer(chnPns);
					byte[] pids = this.ipOutputDataDisposeIF
							.getProgramIdBuffer(chnPids);
					byte[] patPackage = this.ipOutputDataDisposeIF
							.getPatPackage(tsId, iptvOutProgramInfos, 2);

					sendIntegerToAgent(channel,
							"1.3.6.1.4.1.1070.3.1.1.108.4.2.0");
					sendByteArrayToAgent(pns, "1.3.6.1.4.1.1070.3.1.1.108.4.3.0");
					sendByteArrayToAgent(pids, "1.3.6.1.4.1.1070.3.1.1.108.4.4.0");
					sendByteArrayToAgent(patPackage,
							"1.3.6.1.4.1.1070.3.1.1.108.4.5.0");
				}

				// A channel counts as carrying the encoder program when any of its programs comes
				// from input channel 0. That 1 or 0 per channel becomes the array sent to
				// 1.3.6.1.4.1.1070.3.1.1.108.4.11.0, which getIpOutIptvInfos reads back as
				// selEncode.
				boolean isSelEncode = false;
				for (ProgramListBean iptvOutProgramInfo : iptvOutProgramInfos) {
					int inChn = iptvOutProgramInfo.getChannel();
					if (inChn != 0)
						continue;
					isSelEncode = true;
					break;
				}

				if (isSelEncode)
					chnSelEncodes.addElement(Integer.valueOf(1));
				else
					chnSelEncodes.addElement(Integer.valueOf(0));
				++channel;
			}

			byte[] selEncodeBuffers = new byte[sMaxChn * 4];
			pos = 0;
			for (Integer chnSelEncode : chnSelEncodes) {
				int selEncode = chnSelEncode.intValue();
				buffer = this.ipOutputDataDisposeIF.getBufferByInteger(selEncode);
				System.arraycopy(buffer, 0, selEncodeBuffers, pos, buffer.length);
				pos += 4;
			}

			sendByteArrayToAgent(selEncodeBuffers, "1.3.6.1.4.1.1070.3.1.1.108.4.11.0");
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	/**
	 * Refreshes each IPTV channel's program list from the IP output's input list: switch 1 with
	 * mode 1, switch 2 with mode 2, and other switches are left untouched. A null channel list
	 * does nothing, but the IPTV info object itself must exist.
	 */
	private void disposeIptvOutProgramInfosFromIptvInProgramInfos(
			IpOutInfo ipOutInfo) {
		Vector<ProgramListBean> iptvInProgramInfos = ipOutInfo
				.getOutIpInProgramInfos();
		Vector<IptvChannelInfo> iptvChannelInfos = ipOutInfo.getIptvInfo()
				.getIptvChannelInfos();
		if (iptvChannelInfos != null)
			for (IptvChannelInfo iptvChannelInfo : iptvChannelInfos) {
				int filterSwitch = iptvChannelInfo.getFilterSwitch();
				if (filterSwitch == 1)
					updateIptvOutProgramInfos(iptvChannelInfo,
							iptvInProgramInfos, 1);
				else if (filterSwitch == 2)
					updateIptvOutProgramInfos(iptvChannelInfo,
							iptvInProgramInfos, 2);
			}
	}

	// ----------------------------------------------------------------------------------
	// private
	private int sinkMuxOutParameter(String tsId, String outBitRate,
			String outputServiceName4Encode,
			String outputServiceProviderName4Encode) {
		// Validates the TS id and output bit rate against the cached video bit rate. It then sends
		// the TS id, the bit rate and the service name packed to 40 bytes, the same width as the
		// service name field in the coder buffer. Returns the validator code, -1 if a send throws,
		// or 0.
		EC5000CoderInfoBean coderInfoBean = getCoderInfoBean();
		Trans_EncoderInfo transEncoderInfo = coderInfoBean
				.getTransEncoderInfo();
		int videoBitRate = transEncoderInfo.getVideoBitRate();
		int result = ((ValidateEC5000Values) this.validatePara)
				.validateMuxOutInfo(tsId, outBitRate, videoBitRate);
		if (result != 0) {
			return result;
		}

		this.logger.info(new StringBuilder().append("tsId = ").append(tsId)
				.toString());
		this.logger.info(new StringBuilder().append("outBitRate = ")
				.append(outBitRate).toString());
		try {
			int id = stringToInt(tsId);
			sendIntegerToAgent(id, "1.3.6.1.4.1.1070.3.1.1.108.3.1.0");
			int bitRate = stringToInt(outBitRate);
			sendIntegerToAgent(bitRate, "1.3.6.1.4.1.1070.3.1.1.108.3.2.0");
			byte[] serviceName = this.dataTransform.stringToByteArray(
					outputServiceName4Encode, 40);
			sendByteArrayToAgent(serviceName, "1.3.6.1.4.1.1070.3.1.1.108.3.9.0");
		} catch (Exception e) {
			e.printStackTrace();
			return -1;
		}
		return result;
	}

	/**
	 * The device type is taken from the agent on every call, not from the copy cached on the coder
	 * bean.
	 */
	private int getDeviceType() {
		return this.agent.getDeviceType();
	}
}
