/*
 * Loads the state of an encoder, transcoder and multiplexer device into five content beans, and
 * writes user edits back to the device through dotted SNMP-style object identifiers. initBeans
 * registers the coder, mux, IP, output and system beans in that order, and the getters fetch them
 * by positions 0 to 4, so that order is state every method depends on. getData and the refresh
 * methods read binary parameter blocks and parse them at fixed byte offsets. From these they build
 * the input program list, the single mux-out entry keyed 1111 and the IP-output and IPTV channel
 * lists, and later steps read lists that earlier steps filled. The send methods validate input,
 * patch the buffers kept from the last read at the same offsets, write them, and then mirror the
 * values into the beans and recompute derived routing. Public send and refresh methods do nothing
 * when the agent status is 1, and otherwise hold actionFlag at 1 while they work.
 */
package cn.com.cysavo.netmgr.app.content.agent5000EC.contentModel;

import cn.com.cysavo.netmgr.app.content.agent.content.IpInInfo;
import cn.com.cysavo.netmgr.app.content.agent.content.IpOutInfo;
import cn.com.cysavo.netmgr.app.content.agent.content.IpOutIptvInfo;
import cn.com.cysavo.netmgr.app.content.agent.content.IpOutputDataDispose;
import cn.com.cysavo.netmgr.app.content.agent.content.IptvChannelInfo;
import cn.com.cysavo.netmgr.app.content.agent.content.TSTableheaderInfo;
import cn.com.cysavo.netmgr.app.content.agent.content.TransEncodeInfo;
import cn.com.cysavo.netmgr.app.content.agent.content.TransEncodeParameter;
import cn.com.cysavo.netmgr.app.content.agent.content.interfaces.CaTagDisposeIF;
import cn.com.cysavo.netmgr.app.content.agent.content.interfaces.ProgramChooseInfoIF;
import cn.com.cysavo.netmgr.app.content.agent.contentModel.ECContentBeanProducer;
import cn.com.cysavo.netmgr.app.content.agent.contentui.listener.CaTagDispose;
import cn.com.cysavo.netmgr.app.content.agent.contentui.listener.IpOutUni_MultiDispose;
import cn.com.cysavo.netmgr.app.content.agent5000EC.content.EC5000ChannelMapping;
import cn.com.cysavo.netmgr.app.content.agent5000EC.content.EC5000ProgramListBean;
import cn.com.cysavo.netmgr.app.content.agent5000EC.content.ProgramChoose;
import cn.com.cysavo.netmgr.app.content.agent5000EC.content.ProgramHandle4Edit;
import cn.com.cysavo.netmgr.app.content.agent5000EC.content.ProgramHandle4Get;
import cn.com.cysavo.netmgr.app.content.agent5000EC.content.TransEncoderProgramHandle;
import cn.com.cysavo.netmgr.app.content.agent5000EC.content.ValidateEC5000Values;
import cn.com.cysavo.netmgr.app.content.agent5000EC.tsdump.EC5000ChnMdlBuilder;
import cn.com.cysavo.netmgr.app.content.agent5000EC.tsdump.EC5000ChnMdlMultiplexer;
import cn.com.cysavo.netmgr.app.content.tools.DataTransform;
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

import java.util.Vector;

/**
 * Fields such as agent, logger, actionFlag, chnMdlBuilder, validatePara, snmpIF and the program
 * handlers are used here without being declared, so they come from ECContentBeanProducer; this
 * class supplies the offsets, OIDs and routing specific to this device family.
 */
public class EC5000ContentBeanProducer extends ECContentBeanProducer {
	/**
	 * Created in initBeans and handed the IP-output entry keyed 1001 by setReference4Ip, but only
	 * when the IP bean's external board type is 1; callers reach it through
	 * getIpOutUni_MultiDispose.
	 */
	private IpOutUni_MultiDispose ipOutUni_MultiDisposeIF = null;

	/**
	 * Shared instance, used in fillTransEncoderInfo and disposeOutProgramInfosBy to add the
	 * encoder or transcoder program to the mux-out program list when the device reports 1 for
	 * encode-to-mux selection.
	 */
	private TransEncoderProgramHandle transEncoderProgramHandle = null;

	/**
	 * Created in initBeans and only exposed through getCaTagDisposeIF; nothing else in this class
	 * calls it.
	 */
	private CaTagDisposeIF caTagDisposeIF = null;

	/**
	 * Does no setup. initBeans must run before the load and send methods, because every bean
	 * getter and handler field depends on what it creates.
	 */
	public EC5000ContentBeanProducer() {}

	/**
	 * The builder is created first because ProgramHandle4Get is handed it below, and the bean add
	 * order fixes the positions the getters read.
	 */
	public void initBeans(AgentDelegate agent) {
		// The inherited snmpIF is cast to SnmpMgrIFImpl, so this producer only works when that
		// implementation is in place.
		chnMdlBuilder = new EC5000ChnMdlBuilder(this, agent, (SnmpMgrIFImpl) snmpIF);

		EC5000CoderInfoBean coderinfoBean = new EC5000CoderInfoBean(this);
		EC5000MuxInfoBean muxInfoBean = new EC5000MuxInfoBean(this);
		EC5000IpInfoBean ipInfoBean = new EC5000IpInfoBean(this);
		EC5000OutputInfoBean outputInfoBean = new EC5000OutputInfoBean(this);
		EC5000SystemInfoBean systemInfoBean = new EC5000SystemInfoBean(this);
		// Only the system bean is given the agent id.
		systemInfoBean.setAgentId(agent.getId());

		AgentContentModel agentContentModelI = agent.getContentModel();
		// The add order matters: getCoderInfoBean through getSystemInfoBean cast positions 0, 1,
		// 2, 3 and 4, so inserting or reordering a bean here breaks every getter's cast.
		agentContentModelI.addBean(coderinfoBean);
		agentContentModelI.addBean(muxInfoBean);
		agentContentModelI.addBean(ipInfoBean);
		agentContentModelI.addBean(outputInfoBean);
		agentContentModelI.addBean(systemInfoBean);
		// The device type is passed to the content model once here; the load and send methods call
		// getDeviceType again each time rather than keeping this value.
		int deviceType = getDeviceType();
		agentContentModelI.initDeviceType(deviceType);

		// Later code casts validatePara to ValidateEC5000Values, programDispose4GetIF to
		// ProgramHandle4Get, programDispose4EditIF to ProgramHandle4Edit and programChooseInfoIF
		// to ProgramChoose, so these assignments must keep those concrete classes.
		validatePara = ValidateEC5000Values.getInstance();
		transEncoderProgramHandle = TransEncoderProgramHandle.getInstance();
		ipOutputDataDisposeIF = IpOutputDataDispose.getInstance();

		ipOutUni_MultiDisposeIF = new IpOutUni_MultiDispose();

		programDispose4GetIF = new ProgramHandle4Get();
		((ProgramHandle4Get) programDispose4GetIF).setChnMdlBuilder(chnMdlBuilder);
		programDispose4EditIF = new ProgramHandle4Edit();
		programChooseInfoIF = new ProgramChoose();
		caTagDisposeIF = new CaTagDispose();
	}

	public void getData() {
		try {
			logger.info(new StringBuilder(" get data from ").append(agent).toString());
			// The order is required. This step empties and refills the input programs that
			// getCoderInfo(1) copies from, and initInEncoderOrTranscoderProgramInfos needs the
			// TransEncodeInfo that getCoderInfo builds. initOutProgramInfos needs both, getIpInfo
			// reads the mux-out programs initOutProgramInfos creates, and getMuxInfo needs the
			// 1111 entry.
			initInAsiOrIpProgramInfos();
			getOutputInfo();
			getSystemInfo();
			getCoderInfo(1);
			setCoderInfo();
			initInEncoderOrTranscoderProgramInfos();
			initOutProgramInfos();
			getIpInfo();
			getMuxInfo();
		}
		catch (Exception e) {
			// An exception that escapes a step is printed and skips every step after it; beans
			// keep whatever the finished steps stored. Most steps catch their own exceptions, so
			// this mainly covers initOutProgramInfos.
			e.printStackTrace();
		}
	}

	/**
	 * Runs the same sequence as getData and reports progress to getDataTask between steps; the
	 * step arguments add up to 10. It has no catch of its own, so an exception escaping a step
	 * reaches the caller.
	 */
	public void getDataWithProgress() {
		logger.info(new StringBuilder(" reload data from ").append(agent).toString());

		initInAsiOrIpProgramInfos();
		getDataTask.setStep(2);
		getOutputInfo();
		getSystemInfo();
		getDataTask.setStep(1);
		getCoderInfo(1);
		getDataTask.setStep(1);
		setCoderInfo();
		getDataTask.setStep(1);
		initInEncoderOrTranscoderProgramInfos();
		getDataTask.setStep(1);
		initOutProgramInfos();
		getDataTask.setStep(2);
		getIpInfo();
		getDataTask.setStep(1);
		getMuxInfo();
		getDataTask.setStep(1);
	}

	/**
	 * Validates the encoder settings, patches them into the coder block at the offsets
	 * getCoderInfo reads, mirrors them into TransEncodeParameter and the other beans, and writes
	 * the block. Returns 3 when the agent status is 1, a validation code when a check fails, -1
	 * for an empty block or any exception, and 0 otherwise.
	 */
	public int sendEncoderInfo(int workMode, int videoSource, int audioSource, int videoRateCtl, int videoMode,
			int audioFormat, String audio1BitRate, int audioChannel, String videoBitRate, String outputVideoPid,
			String outputAudioPid, String outputPmtPid, String outputPcrPid, String outputProgramNumber,
			int aesGroup, String audioLevel, String videoBrightness, String videoContrast, String videoSaturation,
			String videoHue, int videoYPbPrBlue, int videoYPbPrGreen, int videoYPbPrRed, String encodeOutBitRate,
			String outputAudioPid4Insert, int audioSdiEmb4Insert, String audioLevel4Insert, int audioSource4Insert,
			String ptsTime, int videoAspectRatio, int audioBitRate4Insert1, int audioChannel4Insert1) {

		// Status 1 is the state refreshSystemInfo reports as "device dead"; 3 is returned before
		// actionFlag is touched.
		if (agent.getStatus() == 1) {
			return 3;
		}

		try {
			actionFlag = 1;
			int deviceType = getDeviceType();
			EC5000CoderInfoBean coderInfoBean = getCoderInfoBean();
			// This is the coder block getCoderInfo stored from its read of the same OID. It is
			// patched in place, so every byte this method skips is sent back with the value
			// already in the bean's buffer.
			byte[] encoderValues = coderInfoBean.getTransEncoderBuffer();
			int length = encoderValues.length;
			TransEncodeInfo transEncodeInfo = coderInfoBean.getTransEncodeInfo();

			if ((encoderValues == null) || (transEncodeInfo == null) || (length == 0)) {
				actionFlag = 0;
				return -1;
			}

			// The first non-zero validation code is returned to the caller unchanged, after
			// actionFlag is cleared.
			int result = ((ValidateEC5000Values) validatePara).validateEncodeInputInfo(deviceType, audioFormat,
					audio1BitRate, audioChannel, videoBitRate, encodeOutBitRate, outputVideoPid, outputAudioPid,
					outputPmtPid, outputPcrPid, outputProgramNumber, audioLevel, outputAudioPid4Insert,
					audioLevel4Insert, ptsTime);

			if (result != 0) {
				actionFlag = 0;
				return result;
			}

			// Blocks longer than 104 bytes carry the picture-control fields, so their values are
			// checked only when the device's block has room for them.
			if (length > 104) {
				result = ((ValidateEC5000Values) validatePara).validateVideoAnalogInfo(videoSource, videoBrightness,
						videoContrast, videoSaturation, videoHue);

				if (result != 0) {
					actionFlag = 0;
					return result;
				}
			}

			DataTransform dataTransform = DataTransform.getInstance();
			// Layout written below, in byte offsets: work mode 0, video source 2, audio source 4,
			// rate control 6, video mode 8, audio format 10, audio bit rate 12, audio channel 14,
			// video bit rate 16 to 19 (4 bytes). index counts bytes and advances by each buffer's
			// length.
			int index = 0;

			byte[] buffer = dataTransform.intToByteArray4Reverse(workMode, 2);
			System.arraycopy(buffer, 0, encoderValues, index, buffer.length);
			index += buffer.length;

			buffer = dataTransform.intToByteArray4Reverse(videoSource, 2);
			System.arraycopy(buffer, 0, encoderValues, index, buffer.length);
			index += buffer.length;

			buffer = dataTransform.intToByteArray4Reverse(audioSource, 2);
			System.arraycopy(buffer, 0, encoderValues, index, buffer.length);
			index += buffer.length;

			buffer = dataTransform.intToByteArray4Reverse(videoRateCtl, 2);
			System.arraycopy(buffer, 0, encoderValues, index, buffer.length);
			index += buffer.length;

			buffer = dataTransform.intToByteArray4Reverse(videoMode, 2);
			System.arraycopy(buffer, 0, encoderValues, index, buffer.length);
			index += buffer.length;

			buffer = dataTransform.intToByteArray4Reverse(audioFormat, 2);
			System.arraycopy(buffer, 0, encoderValues, index, buffer.length);
			index += buffer.length;

			// Text inputs go through stringToInt both here and when the parameter bean is updated
			// below, so the block and the bean hold the same converted value.
			int audio1Rate = stringToInt(audio1BitRate);
			buffer = dataTransform.intToByteArray4Reverse(audio1Rate, 2);
			System.arraycopy(buffer, 0, encoderValues, index, buffer.length);
			index += buffer.length;

			buffer = dataTransform.intToByteArray4Reverse(audioChannel, 2);
			System.arraycopy(buffer, 0, encoderValues, index, buffer.length);
			index += buffer.length;

			int videoRate = stringToInt(videoBitRate);
			buffer = dataTransform.intToByteArray4Reverse(videoRate, 4);
			System.arraycopy(buffer, 0, encoderValues, index, buffer.length);
			index += buffer.length;

			// Skips offsets 20 to 27, which getCoderInfo reads as the VBR average and peak bit
			// rates; the device keeps whatever the read returned there.
			index += 8;

			// Output video PID at 28, output audio PID at 30, output PMT PID at 32.
			int videoPid = stringToInt(outputVideoPid);
			buffer = dataTransform.intToByteArray4Reverse(videoPid, 2);
			System.arraycopy(buffer, 0, encoderValues, index, buffer.length);
			index += buffer.length;

			int audioPid = stringToInt(outputAudioPid);
			buffer = dataTransform.intToByteArray4Reverse(audioPid, 2);
			System.arraycopy(buffer, 0, encoderValues, index, buffer.length);
			index += buffer.length;

			int pmtPid = stringToInt(outputPmtPid);
			buffer = dataTransform.intToByteArray4Reverse(pmtPid, 2);
			System.arraycopy(buffer, 0, encoderValues, index, buffer.length);
			index += buffer.length;

			// Offset 34 is left as read; getCoderInfo stores it as the output SIT PID.
			index += 2;

			// PCR PID at 36, program number at 38, AES group at 40 and audio level at 42, ending
			// at 44.
			int pcrPid = stringToInt(outputPcrPid);
			buffer = dataTransform.intToByteArray4Reverse(pcrPid, 2);
			System.arraycopy(buffer, 0, encoderValues, index, buffer.length);
			index += buffer.length;

			int programNumber = stringToInt(outputProgramNumber);
			buffer = dataTransform.intToByteArray4Reverse(programNumber, 2);
			System.arraycopy(buffer, 0, encoderValues, index, buffer.length);
			index += buffer.length;

			buffer = dataTransform.intToByteArray4Reverse(aesGroup, 2);
			System.arraycopy(buffer, 0, encoderValues, index, buffer.length);
			index += buffer.length;

			int level = stringToInt(audioLevel);
			buffer = dataTransform.intToByteArray4Reverse(level, 2);
			System.arraycopy(buffer, 0, encoderValues, index, buffer.length);
			index += buffer.length;

			// Bytes 44 to 83 hold the 40-byte output service name, which this method leaves alone;
			// sendMuxOutInfo sends the service name under a separate OID.
			int fourtyOffset = 40;
			index += fourtyOffset;

			// Bytes 84 to 103 are the transcoder input and packet words getCoderInfo reads. index
			// now equals 104, the size of the base block, which is why the next section is guarded
			// by length > 104.
			int twentyOffset = 20;
			index += twentyOffset;

			// Extended block from 104. Brightness, contrast, saturation and hue go to 104 to 111
			// only when videoSource is 2, and the three component levels go to 112 to 117 only
			// when it is 3. Otherwise those ranges are skipped so the later fields keep their
			// offsets.
			if (length > 104) {
				if (videoSource == 2) {
					int brightness = stringToInt(videoBrightness);
					buffer = dataTransform.intToByteArray4Reverse(brightness, 2);
					System.arraycopy(buffer, 0, encoderValues, index, buffer.length);
					index += buffer.length;

					int contrast = stringToInt(videoContrast);
					buffer = dataTransform.intToByteArray4Reverse(contrast, 2);
					System.arraycopy(buffer, 0, encoderValues, index, buffer.length);
					index += buffer.length;

					int saturation = stringToInt(videoSaturation);
					buffer = dataTransform.intToByteArray4Reverse(saturation, 2);
					System.arraycopy(buffer, 0, encoderValues, index, buffer.length);
					index += buffer.length;

					int hue = stringToInt(videoHue);
					buffer = dataTransform.intToByteArray4Reverse(hue, 2);
					System.arraycopy(buffer, 0, encoderValues, index, buffer.length);
					index += buffer.length;
				}
				else {
					int videoAnalogOffset = 8;
					index += videoAnalogOffset;
				}

				if (videoSource == 3) {
					buffer = dataTransform.intToByteArray4Reverse(videoYPbPrBlue, 2);
					System.arraycopy(buffer, 0, encoderValues, index, buffer.length);
					index += buffer.length;

					buffer = dataTransform.intToByteArray4Reverse(videoYPbPrGreen, 2);
					System.arraycopy(buffer, 0, encoderValues, index, buffer.length);
					index += buffer.length;

					buffer = dataTransform.intToByteArray4Reverse(videoYPbPrRed, 2);
					System.arraycopy(buffer, 0, encoderValues, index, buffer.length);
					index += buffer.length;
				}
				else {
					int videoYPbPrOffset = 6;
					index += videoYPbPrOffset;
				}

				// Offset 118 is skipped, so the encode output bit rate lands at 120 to 123; the 4
				// bytes after it, read as the input program video format, are skipped, leaving
				// index at 128.
				int reservedOffset = 2;
				index += reservedOffset;

				int outBitRate = stringToInt(encodeOutBitRate);
				buffer = dataTransform.intToByteArray4Reverse(outBitRate, 4);
				System.arraycopy(buffer, 0, encoderValues, index, buffer.length);
				index += buffer.length;

				int fourOffset = 4;
				index += fourOffset;

				// Past 128 bytes the layout depends on device type. 7771 skips 12 bytes to 140.
				// 7772, 7773, 7779, 7774 and 7776 skip the second-audio PID at 128 and write the
				// inserted-audio PID, SDI embed, level, source and PTS time at 130 to 139. Any
				// other type writes nothing in this section.
				if (length > 128) {
					if (deviceType == 7771) {
						twentyOffset = 12;
						index += twentyOffset;
					}
					else if ((deviceType == 7772)
							|| (deviceType == 7773)
							|| (deviceType == 7779)
							|| (deviceType == 7774)
							|| (deviceType == 7776)) {

						reservedOffset = 2;
						index += reservedOffset;

						int audioPid4Insert = stringToInt(outputAudioPid4Insert);
						buffer = dataTransform.intToByteArray4Reverse(audioPid4Insert, 2);
						System.arraycopy(buffer, 0, encoderValues, index, buffer.length);
						index += buffer.length;

						buffer = dataTransform.intToByteArray4Reverse(audioSdiEmb4Insert, 2);
						System.arraycopy(buffer, 0, encoderValues, index, buffer.length);
						index += buffer.length;

						int level4Insert = stringToInt(audioLevel4Insert);
						buffer = dataTransform.intToByteArray4Reverse(level4Insert, 2);
						System.arraycopy(buffer, 0, encoderValues, index, buffer.length);
						index += buffer.length;

						buffer = dataTransform.intToByteArray4Reverse(audioSource4Insert, 2);
						System.arraycopy(buffer, 0, encoderValues, index, buffer.length);
						index += buffer.length;

						int pts = stringToInt(ptsTime);
						buffer = dataTransform.intToByteArray4Reverse(pts, 2);
						System.arraycopy(buffer, 0, encoderValues, index, buffer.length);
						index += buffer.length;
					}

					// Skips 140 to 143, read elsewhere as the second-audio format and a reserved
					// word, so for 7771 and the five listed types the aspect ratio goes to 144 to
					// 147.
					fourOffset = 4;
					index += fourOffset;

					if ((deviceType == 7771)
							|| (deviceType == 7772)
							|| (deviceType == 7773)
							|| (deviceType == 7779)
							|| (deviceType == 7774)
							|| (deviceType == 7776)) {

						buffer = dataTransform.intToByteArray4Reverse(videoAspectRatio, 4);
						System.arraycopy(buffer, 0, encoderValues, index, buffer.length);
						index += buffer.length;
					}
					else {
						fourOffset = 4;
						index += fourOffset;
					}

					// 28 reserved bytes bring index to 176 for 7771 and the five listed types,
					// where the next length guard starts.
					int twentyEightOffset = 28;
					index += twentyEightOffset;

					// Past 176 bytes, 7771 only skips 4 bytes, while 7772, 7773, 7779, 7774 and
					// 7776 write the second inserted audio's bit rate and channel at 176 and 178.
					if (length > 176) {
						if (deviceType == 7771) {
							index += 4;
						}
						else if ((deviceType == 7772)
								|| (deviceType == 7773)
								|| (deviceType == 7779)
								|| (deviceType == 7774)
								|| (deviceType == 7776)) {

							buffer = dataTransform.intToByteArray4Reverse(audioBitRate4Insert1, 2);
							System.arraycopy(buffer, 0, encoderValues, index, buffer.length);
							index += buffer.length;

							buffer = dataTransform.intToByteArray4Reverse(audioChannel4Insert1, 2);
							System.arraycopy(buffer, 0, encoderValues, index, buffer.length);
							index += buffer.length;
						}
					}
				}
			}

			// The beans are updated after the block is patched and before it is sent. The same
			// length and device-type gates are used, so the parameter bean only receives fields
			// the device block actually contains.
			coderInfoBean.setWorkMode(workMode);
			TransEncodeParameter transEncodeParameter = transEncodeInfo.getTransEncodeParameter();
			transEncodeParameter.setWorkMode(workMode);
			transEncodeParameter.setVideoSource(videoSource);
			transEncodeParameter.setAudioSource(audioSource);
			transEncodeParameter.setVideoRateCtl(videoRateCtl);
			transEncodeParameter.setVideoMode(videoMode);
			transEncodeParameter.setAudioFormat(audioFormat);
			transEncodeParameter.setAudioBitRate(stringToInt(audio1BitRate));
			transEncodeParameter.setAudioChannel(audioChannel);
			transEncodeParameter.setVideoBitRate(stringToInt(videoBitRate));
			transEncodeParameter.setOutputVideoPid(stringToInt(outputVideoPid));
			transEncodeParameter.setOutputAudioPid(stringToInt(outputAudioPid));
			transEncodeParameter.setOutputPmtPid(stringToInt(outputPmtPid));
			transEncodeParameter.setOutputPcrPid(stringToInt(outputPcrPid));
			transEncodeParameter.setOutputProgramNumber(stringToInt(outputProgramNumber));
			transEncodeParameter.setAesGroup(aesGroup);
			transEncodeParameter.setAudioLevel(stringToInt(audioLevel));

			// Only one picture-control group is stored: the analog controls when videoSource is 2,
			// or the component levels when it is 3.
			if (length > 104) {
				if (videoSource == 2) {
					transEncodeParameter.setVideoBrightness(stringToInt(videoBrightness));
					transEncodeParameter.setVideoContrast(stringToInt(videoContrast));
					transEncodeParameter.setVideoSaturation(stringToInt(videoSaturation));
					transEncodeParameter.setVideoHue(stringToInt(videoHue));
				}
				else if (videoSource == 3) {
					transEncodeParameter.setVideoYPbPrBlue(videoYPbPrBlue);
					transEncodeParameter.setVideoYPbPrGreen(videoYPbPrGreen);
					transEncodeParameter.setVideoYPbPrRed(videoYPbPrRed);
				}

				transEncodeParameter.setOutBitRate4Encode(stringToInt(encodeOutBitRate));

				if (length > 128) {
					if (deviceType == 7771) {
						transEncodeParameter.setVideoAspectRatio(videoAspectRatio);
					}
					else if ((deviceType == 7772)
							|| (deviceType == 7773)
							|| (deviceType == 7779)
							|| (deviceType == 7774)
							|| (deviceType == 7776)) {

						transEncodeParameter.setOutputAudioPid4Insert(stringToInt(outputAudioPid4Insert));
						transEncodeParameter.setAudioSdiEmb4Insert(audioSdiEmb4Insert);
						transEncodeParameter.setAudioLevel4Insert(stringToInt(audioLevel4Insert));
						transEncodeParameter.setAudioSource4Insert(audioSource4Insert);
						transEncodeParameter.setOutputPtsTime(stringToInt(ptsTime));
						transEncodeParameter.setVideoAspectRatio(videoAspectRatio);
					}
				}

				// This gate is separate from the length > 128 branch above, but any block over 176
				// bytes passes both.
				if (length > 176) {
					if ((deviceType == 7772)
							|| (deviceType == 7773)
							|| (deviceType == 7779)
							|| (deviceType == 7774)
							|| (deviceType == 7776)) {

						transEncodeParameter.setAudioBitRate4Insert1(audioBitRate4Insert1);
						transEncodeParameter.setAudioChannel4Insert1(audioChannel4Insert1);
					}
				}
			}

			// Mux, IP and output beans are updated before the write below, so if the write throws,
			// the method returns -1 with those beans already changed.
			updateBeanInfo(1111, transEncodeInfo, deviceType);
			// The whole patched block goes back under the same OID that getCoderInfo and
			// getWorkMode read it from.
			sendByteArrayToAgent(encoderValues, "1.3.6.1.4.1.1070.3.1.1.108.2.1.0");

			updateUiInfo();

			actionFlag = 0;

			// The caller waits five seconds after the write, with actionFlag already cleared;
			// result is 0 here because every validation passed.
			sleep(5000L);
			return result;
		}
		catch (Exception e) {
			e.printStackTrace();
		}

		actionFlag = 0;
		return -1;
	}

	/**
	 * Patches the same coder block as sendEncoderInfo with the transcoder fields and leaves the
	 * encoder-only words as read. It returns 3, a validation code, -1 or 0 under the same
	 * conditions.
	 */
	public int sendTranscoderInfo(int workMode, int videoRateCtl, int videoMode, int audioFormat, String videoBitRate,
			String outputVideoPid, String outputAudioPid, String outputPmtPid, String outputPcrPid,
			String outputProgramNumber, int inputVideoMode, int inputVideoPid, int inputAudioPid2,
			int transcoderAudioPid, int inputPmtPid, int inputPcrPid, int inputProgramNumber,
			String transcoderOutBitRate, String outputAudio2Pid, String outputAudioPid4Insert, int audioSdiEmb4Insert,
			String audioLevel4Insert, int audioSource4Insert, String ptsTime, int audio2Format, int videoAspectRatio,
			int audioBitRate4Insert1, int audioChannel4Insert1) {

		if (agent.getStatus() == 1) {
			return 3;
		}

		try {
			actionFlag = 1;

			int deviceType = getDeviceType();
			EC5000CoderInfoBean coderInfoBean = getCoderInfoBean();
			byte[] transcoderValues = coderInfoBean.getTransEncoderBuffer();
			int length = transcoderValues.length;
			TransEncodeInfo transEncodeInfo = coderInfoBean.getTransEncodeInfo();

			if ((transcoderValues == null) || (transEncodeInfo == null) || (length == 0)) {
				actionFlag = 0;
				return -1;
			}

			// Validation covers the output fields and the insert and second-audio text; the
			// int-typed input PIDs and numbers are written without checks here.
			int result = ((ValidateEC5000Values) validatePara).validateTranscoderInfo(deviceType, audioFormat,
					videoBitRate, transcoderOutBitRate, outputVideoPid, outputAudioPid, outputPmtPid, outputPcrPid,
					outputProgramNumber, outputAudio2Pid, outputAudioPid4Insert, audioLevel4Insert, ptsTime);

			if (result != 0) {
				actionFlag = 0;
				return result;
			}

			DataTransform dataTransform = DataTransform.getInstance();
			int index = 0;

			// Offsets: work mode 0, then 2 to 5 skipped (video and audio source), rate control 6,
			// video mode 8, audio format 10, 12 to 15 skipped (audio bit rate and channel), video
			// bit rate 16 to 19, and 20 to 27 skipped.
			byte[] buffer = dataTransform.intToByteArray4Reverse(workMode, 2);
			System.arraycopy(buffer, 0, transcoderValues, index, buffer.length);
			index += buffer.length;

			int fourOffset = 4;
			index += fourOffset;

			buffer = dataTransform.intToByteArray4Reverse(videoRateCtl, 2);
			System.arraycopy(buffer, 0, transcoderValues, index, buffer.length);
			index += buffer.length;

			buffer = dataTransform.intToByteArray4Reverse(videoMode, 2);
			System.arraycopy(buffer, 0, transcoderValues, index, buffer.length);
			index += buffer.length;

			buffer = dataTransform.intToByteArray4Reverse(audioFormat, 2);
			System.arraycopy(buffer, 0, transcoderValues, index, buffer.length);
			index += buffer.length;

			fourOffset = 4;
			index += fourOffset;

			int videoRate = stringToInt(videoBitRate);
			buffer = dataTransform.intToByteArray4Reverse(videoRate, 4);
			System.arraycopy(buffer, 0, transcoderValues, index, buffer.length);
			index += buffer.length;

			fourOffset = 8;
			index += fourOffset;

			// Output video, audio and PMT PIDs at 28, 30 and 32, offset 34 skipped, then the PCR
			// PID at 36 and the program number at 38.
			int videoPid = stringToInt(outputVideoPid);
			buffer = dataTransform.intToByteArray4Reverse(videoPid, 2);
			System.arraycopy(buffer, 0, transcoderValues, index, buffer.length);
			index += buffer.length;

			int audioPid = stringToInt(outputAudioPid);
			buffer = dataTransform.intToByteArray4Reverse(audioPid, 2);
			System.arraycopy(buffer, 0, transcoderValues, index, buffer.length);
			index += buffer.length;

			int pmtPid = stringToInt(outputPmtPid);
			buffer = dataTransform.intToByteArray4Reverse(pmtPid, 2);
			System.arraycopy(buffer, 0, transcoderValues, index, buffer.length);
			index += buffer.length;

			fourOffset = 2;
			index += fourOffset;

			int pcrPid = stringToInt(outputPcrPid);
			buffer = dataTransform.intToByteArray4Reverse(pcrPid, 2);
			System.arraycopy(buffer, 0, transcoderValues, index, buffer.length);
			index += buffer.length;

			int programNumber = stringToInt(outputProgramNumber);
			buffer = dataTransform.intToByteArray4Reverse(programNumber, 2);
			System.arraycopy(buffer, 0, transcoderValues, index, buffer.length);
			index += buffer.length;

			// 40 to 43 (AES group, audio level) and the 40-byte service name at 44 to 83 are
			// skipped, so the input video mode lands at 84 and the input video PID at 86.
			fourOffset = 4;
			index += fourOffset;

			int fourtyOffset = 40;
			index += fourtyOffset;

			buffer = dataTransform.intToByteArray4Reverse(inputVideoMode, 2);
			System.arraycopy(buffer, 0, transcoderValues, index, buffer.length);
			index += buffer.length;

			buffer = dataTransform.intToByteArray4Reverse(inputVideoPid, 2);
			System.arraycopy(buffer, 0, transcoderValues, index, buffer.length);
			index += buffer.length;

			// Offset 88, the first input audio PID in getCoderInfo's layout, is written only for
			// 7772, 7773, 7779, 7774 and 7776; other types keep the value read there.
			if ((deviceType == 7772)
					|| (deviceType == 7773)
					|| (deviceType == 7779)
					|| (deviceType == 7774)
					|| (deviceType == 7776)) {

				buffer = dataTransform.intToByteArray4Reverse(inputAudioPid2, 2);
				System.arraycopy(buffer, 0, transcoderValues, index, buffer.length);
				index += buffer.length;
			}
			else {
				int twoOffset = 2;
				index += twoOffset;
			}

			// Transcoded audio PID at 90, input PMT PID at 92, offset 94 skipped (input SIT PID),
			// input PCR PID at 96, input program number at 98, then 100 to 103 skipped, ending the
			// base block at 104.
			buffer = dataTransform.intToByteArray4Reverse(transcoderAudioPid, 2);
			System.arraycopy(buffer, 0, transcoderValues, index, buffer.length);
			index += buffer.length;

			buffer = dataTransform.intToByteArray4Reverse(inputPmtPid, 2);
			System.arraycopy(buffer, 0, transcoderValues, index, buffer.length);
			index += buffer.length;

			int twoOffset = 2;
			index += twoOffset;

			buffer = dataTransform.intToByteArray4Reverse(inputPcrPid, 2);
			System.arraycopy(buffer, 0, transcoderValues, index, buffer.length);
			index += buffer.length;

			buffer = dataTransform.intToByteArray4Reverse(inputProgramNumber, 2);
			System.arraycopy(buffer, 0, transcoderValues, index, buffer.length);
			index += buffer.length;

			fourOffset = 4;
			index += fourOffset;

			// For blocks over 104 bytes, the 16 bytes of picture controls and reserved space at
			// 104 to 119 are skipped and the transcoder output bit rate goes to 120 to 123,
			// leaving index at 128.
			if (length > 104) {
				fourOffset = 16;
				index += fourOffset;

				int outBitRate = stringToInt(transcoderOutBitRate);
				buffer = dataTransform.intToByteArray4Reverse(outBitRate, 4);
				System.arraycopy(buffer, 0, transcoderValues, index, buffer.length);
				index += buffer.length;

				fourOffset = 4;
				index += fourOffset;
			}

			// Past 128 bytes, 7771 skips 14 bytes to 142. The five listed types write second-audio
			// PID, inserted-audio PID, SDI embed, insert level, insert source, PTS time and
			// second-audio format at 128 to 141.
			if (length > 128) {
				if (deviceType == 7771) {
					fourtyOffset = 14;
					index += fourtyOffset;
				}
				else if ((deviceType == 7772)
						|| (deviceType == 7773)
						|| (deviceType == 7779)
						|| (deviceType == 7774)
						|| (deviceType == 7776)) {

					// When the transcoded audio PID equals inputAudioPid2, the second output audio
					// PID is replaced by the main one. For example, with both PIDs 257 and
					// outputAudioPid "300", 300 is written at 128 and also stored in the bean
					// below.
					if (transcoderAudioPid == inputAudioPid2) {
						outputAudio2Pid = outputAudioPid;
					}
					int audio2Pid = stringToInt(outputAudio2Pid);
					buffer = dataTransform.intToByteArray4Reverse(audio2Pid, 2);
					System.arraycopy(buffer, 0, transcoderValues, index, buffer.length);
					index += buffer.length;

					int audioPid4Insert = stringToInt(outputAudioPid4Insert);
					buffer = dataTransform.intToByteArray4Reverse(audioPid4Insert, 2);
					System.arraycopy(buffer, 0, transcoderValues, index, buffer.length);
					index += buffer.length;

					buffer = dataTransform.intToByteArray4Reverse(audioSdiEmb4Insert, 2);
					System.arraycopy(buffer, 0, transcoderValues, index, buffer.length);
					index += buffer.length;

					int level4Insert = stringToInt(audioLevel4Insert);
					buffer = dataTransform.intToByteArray4Reverse(level4Insert, 2);
					System.arraycopy(buffer, 0, transcoderValues, index, buffer.length);
					index += buffer.length;

					buffer = dataTransform.intToByteArray4Reverse(audioSource4Insert, 2);
					System.arraycopy(buffer, 0, transcoderValues, index, buffer.length);
					index += buffer.length;

					int pts = stringToInt(ptsTime);
					buffer = dataTransform.intToByteArray4Reverse(pts, 2);
					System.arraycopy(buffer, 0, transcoderValues, index, buffer.length);
					index += buffer.length;

					buffer = dataTransform.intToByteArray4Reverse(audio2Format, 2);
					System.arraycopy(buffer, 0, transcoderValues, index, buffer.length);
					index += buffer.length;
				}

				// 142 and 143 are skipped. 7771 and the five listed types get the aspect ratio at
				// 144 to 147, other types skip it, and 28 reserved bytes bring index to 176.
				twoOffset = 2;
				index += twoOffset;

				if ((deviceType == 7771)
						|| (deviceType == 7772)
						|| (deviceType == 7773)
						|| (deviceType == 7779)
						|| (deviceType == 7774)
						|| (deviceType == 7776)) {

					buffer = dataTransform.intToByteArray4Reverse(videoAspectRatio, 4);
					System.arraycopy(buffer, 0, transcoderValues, index, buffer.length);
					index += buffer.length;
				}
				else {
					fourOffset = 4;
					index += fourOffset;
				}

				fourtyOffset = 28;
				index += fourtyOffset;
			}

			// Past 176 bytes, 7771 skips 4 bytes, and the five listed types write the second
			// inserted audio's bit rate and channel at 176 and 178.
			if (length > 176) {
				if (deviceType == 7771) {
					fourOffset = 4;
					index += fourOffset;
				}
				else if ((deviceType == 7772)
						|| (deviceType == 7773)
						|| (deviceType == 7779)
						|| (deviceType == 7774)
						|| (deviceType == 7776)) {

					buffer = dataTransform.intToByteArray4Reverse(audioBitRate4Insert1, 2);
					System.arraycopy(buffer, 0, transcoderValues, index, buffer.length);
					index += buffer.length;

					buffer = dataTransform.intToByteArray4Reverse(audioChannel4Insert1, 2);
					System.arraycopy(buffer, 0, transcoderValues, index, buffer.length);
					index += buffer.length;
				}
			}

			coderInfoBean.setWorkMode(workMode);
			TransEncodeParameter transEncodeParameter = transEncodeInfo.getTransEncodeParameter();
			transEncodeParameter.setWorkMode(workMode);
			transEncodeParameter.setVideoRateCtl(videoRateCtl);
			transEncodeParameter.setVideoMode(videoMode);
			transEncodeParameter.setAudioFormat(audioFormat);
			transEncodeParameter.setVideoBitRate(stringToInt(videoBitRate));
			transEncodeParameter.setOutputVideoPid(stringToInt(outputVideoPid));
			transEncodeParameter.setOutputAudioPid(stringToInt(outputAudioPid));
			transEncodeParameter.setOutputPmtPid(stringToInt(outputPmtPid));
			transEncodeParameter.setOutputPcrPid(stringToInt(outputPcrPid));
			transEncodeParameter.setOutputProgramNumber(stringToInt(outputProgramNumber));
			transEncodeParameter.setInputVideoMode(inputVideoMode);
			transEncodeParameter.setInputVideoPid(inputVideoPid);

			// inputAudioPid2 is stored in the bean's first input audio PID field, the field
			// getCoderInfo reads from offset 88, but only for blocks over 128 bytes and the five
			// listed types.
			if (length > 128) {
				if ((deviceType == 7772)
						|| (deviceType == 7773)
						|| (deviceType == 7779)
						|| (deviceType == 7774)
						|| (deviceType == 7776)) {
					
					transEncodeParameter.setInputAudioPid1(inputAudioPid2);
				}
			}

			transEncodeParameter.setTranscoderAudioPid(transcoderAudioPid);
			transEncodeParameter.setInputPmtPid(inputPmtPid);
			transEncodeParameter.setInputPcrPid(inputPcrPid);
			transEncodeParameter.setInputProgramNumber(inputProgramNumber);

			// Unlike sendEncoderInfo, the second-audio and insert fields reach the bean for any
			// block over 104 bytes, not only over 128; the aspect ratio is stored only for the
			// five listed types, not 7771.
			if (length > 104) {
				transEncodeParameter.setOutBitRate4Encode(stringToInt(transcoderOutBitRate));

				if ((deviceType == 7772)
						|| (deviceType == 7773)
						|| (deviceType == 7779)
						|| (deviceType == 7774)
						|| (deviceType == 7776)) {
					
					transEncodeParameter.setOutputAudio2Pid(stringToInt(outputAudio2Pid));
					transEncodeParameter.setOutputAudioPid4Insert(stringToInt(outputAudioPid4Insert));
					transEncodeParameter.setAudioSdiEmb4Insert(audioSdiEmb4Insert);
					transEncodeParameter.setAudioLevel4Insert(stringToInt(audioLevel4Insert));
					transEncodeParameter.setAudioSource4Insert(audioSource4Insert);
					transEncodeParameter.setOutputPtsTime(stringToInt(ptsTime));
					transEncodeParameter.setAudio2Format(audio2Format);
					transEncodeParameter.setVideoAspectRatio(videoAspectRatio);
				}
			}

			if (length > 176) {
				if ((deviceType == 7772)
						|| (deviceType == 7773)
						|| (deviceType == 7779)
						|| (deviceType == 7774)
						|| (deviceType == 7776)) {
					
					transEncodeParameter.setAudioBitRate4Insert1(audioBitRate4Insert1);
					transEncodeParameter.setAudioChannel4Insert1(audioChannel4Insert1);
				}
			}

			// Same order as in sendEncoderInfo: the beans first, then the device write, then the
			// five-second wait before 0 is returned.
			updateBeanInfo(1111, transEncodeInfo, deviceType);
			sendByteArrayToAgent(transcoderValues, "1.3.6.1.4.1.1070.3.1.1.108.2.1.0");

			updateUiInfo();

			actionFlag = 0;

			sleep(5000L);
			return result;
		}
		catch (Exception e) {
			e.printStackTrace();
			// actionFlag is cleared inside the catch, so a failure anywhere in the try returns -1
			// with the flag reset.
			actionFlag = 0;
		}
		
		return -1;
	}

	/**
	 * Writes the mux output parameters, updates the local mux-out entry and program service info,
	 * restarts the multiplexer model, and refreshes the IP feed when the output routes through the
	 * mux. Returns 3, a validation code, -1 or 0.
	 */
	public int sendMuxOutInfo(int outChannel, String tsId, String outBitRate, boolean isRemoveCA, boolean isInsertNIT,
			String outputServiceName4Encode, String outputServiceProviderName4Encode) {

		if (agent.getStatus() == 1) {
			return 3;
		}

		try {
			actionFlag = 1;
			// sendMuxOutParameter validates and writes the TS id, total bit rate and service name;
			// a non-zero code stops here, before any local state changes.
			int result = sendMuxOutParameter(tsId, outBitRate, outputServiceName4Encode, outputServiceProviderName4Encode);

			if (result != 0) {
				actionFlag = 0;
				return result;
			}

			int deviceType = getDeviceType();
			EC5000CoderInfoBean coderInfoBean = getCoderInfoBean();
			EC5000MuxInfoBean muxInfoBean = getMuxInfoBean();
			int[] sources = new int[1];

			TransEncodeInfo transEncodeInfo = coderInfoBean.getTransEncodeInfo();
			TransEncodeParameter transEncodeParameter = transEncodeInfo.getTransEncodeParameter();
			transEncodeParameter.setOutputServiceName(outputServiceName4Encode);
			transEncodeParameter.setOutputServiceProviderName(outputServiceProviderName4Encode);

			// The booleans become the device's two-valued codes: true is 1 and false is 2.
			int removeCA = isRemoveCA ? 1 : 2;
			int insertNIT = isInsertNIT ? 1 : 2;
			Vector<MuxOutInfo> muxOutInfos = muxInfoBean.getMuxOutInfos();
			// getMuxOutInfoBy looks up the entry for outChannel; initMuxOutInfos creates only the
			// one keyed 1111.
			MuxOutInfo muxOutInfo = getMuxOutInfoBy(muxOutInfos, outChannel);
			MuxOutChnProgramInfo muxOutChnProgramInfo = muxOutInfo.getMuxOutChnProgramInfo();
			MuxOutTableHeaderInfo muxOutTableHeaderInfo = muxOutInfo.getMuxOutTableHeaderInfo();
			muxOutInfo.setOutTotalBitRate(stringToInt(outBitRate));
			muxOutInfo.setRemoveCA(removeCA);

			muxOutTableHeaderInfo.setInsertNIT(insertNIT);
			int outTsId = stringToInt(tsId);
			muxOutTableHeaderInfo.setTsId(outTsId);

			Vector<ProgramListBean> outProgramInfos = muxOutChnProgramInfo.getOutProgramInfos();
			// Output programs are updated with mode 2 before the multiplex starts, and input
			// programs with mode 1 after it; the same one-element sources array is passed to both
			// calls.
			updateProgramServiceInfos(outProgramInfos, transEncodeInfo, deviceType, 2, sources);
			ChnMdlMultiplexIF multiplexIF = chnMdlBuilder.getChnMdlMultiplexIF();

			// startMultiplex gets the updated program and table-header info. Its result decides
			// the return value, but the steps after it run whatever it returns.
			result = multiplexIF.startMultiplex(outChannel, muxOutChnProgramInfo, muxOutTableHeaderInfo, isRemoveCA,
					isInsertNIT, true);

			Vector<ProgramListBean> inProgramInfos = muxInfoBean.getInProgramInfos();
			updateProgramServiceInfos(inProgramInfos, transEncodeInfo, deviceType, 1, sources);

			EC5000OutputInfoBean outputInfoBean = getOutputInfoBean();
			int outChnSetting = outputInfoBean.getOutChnSetting();

			// When the output setting is 1 and the external board type is 1, the IP-output feed is
			// rebuilt from these mux-out programs. Each IPTV channel's list is then recomputed
			// from it, as sendOutputInfo does for setting 1.
			if (outChnSetting == 1) {
				EC5000IpInfoBean ipInfoBean = getIpInfoBean();
				int externalBoardType = ipInfoBean.getExternalBoardType();

				if (externalBoardType == 1) {
					Vector<IpOutInfo> ipOutInfos = ipInfoBean.getIpOutInfos();
					IpOutInfo ipOutInfo = getIpOutInfoBy(ipOutInfos, 1001);
					Vector<ProgramListBean> outIpInProgramInfos = ipOutInfo.getOutIpInProgramInfos();
					Vector<ProgramListBean> muxOutProgramInfos = muxOutChnProgramInfo.getOutProgramInfos();
					int muxOutChn = 1;
					int forwardInChn = 2;
					fillOutIpInProgramInfos(outIpInProgramInfos, muxOutProgramInfos, muxOutChn, forwardInChn);
					disposeIptvOutProgramInfosFromIptvInProgramInfos(ipOutInfo);
				}
			}

			updateMuxUiInfo();
			actionFlag = 0;

			// Only -1 from startMultiplex is reported as -1; every other result, including other
			// non-zero values, becomes 0.
			if (result == -1) {
				return -1;
			}
			return 0;
		}
		catch (Exception e) {
			e.printStackTrace();
		}

		actionFlag = 0;
		return -1;
	}

	/**
	 * Writes the IP input settings into the block getIpInInfo read, sends it, and then mirrors the
	 * values into the bean. Returns 3, a validation code, -1 or 0.
	 */
	public int sendIpInputInfo(String multicastIp, String multicastUp, String streamIp, int protocol,
			String streamNetmask, int outputSmoothing, String streamGateway, String tsBitRate) {

		if (agent.getStatus() == 1) {
			return 3;
		}

		try {
			actionFlag = 1;
			// Only the UDP port and TS bit rate text are validated; the address strings go
			// straight to ipToByteArray.
			int result = ((ValidateEC5000Values) validatePara).validateIpInputInfo(multicastUp, tsBitRate);

			if (result != 0) {
				actionFlag = 0;
				return result;
			}

			EC5000IpInfoBean ipInfoBean = getIpInfoBean();
			// The block is patched in the layout getIpInInfo parses, with 4-byte fields: stream IP
			// 0, netmask 4, gateway 8, stream MAC 12 to 19 left as read, protocol 20, smoothing
			// 24, multicast IP 28, UDP port 32 and TS bit rate 36.
			byte[] ipInValues = ipInfoBean.getIpInBuffer();
			IpInInfo ipInInfo = ipInfoBean.getIpInInfo();

			DataTransform dataTransform = DataTransform.getInstance();
			int index = 0;

			byte buffer[] = dataTransform.ipToByteArray(streamIp);
			System.arraycopy(buffer, 0, ipInValues, index, buffer.length);
			index += buffer.length;

			buffer = dataTransform.ipToByteArray(streamNetmask);
			System.arraycopy(buffer, 0, ipInValues, index, buffer.length);
			index += buffer.length;

			buffer = dataTransform.ipToByteArray(streamGateway);
			System.arraycopy(buffer, 0, ipInValues, index, buffer.length);
			index += buffer.length;

			int eightOffset = 8;
			index += eightOffset;

			buffer = dataTransform.intToByteArray4Reverse(protocol, 4);
			System.arraycopy(buffer, 0, ipInValues, index, buffer.length);
			index += buffer.length;

			buffer = dataTransform.intToByteArray4Reverse(outputSmoothing, 4);
			System.arraycopy(buffer, 0, ipInValues, index, buffer.length);
			index += buffer.length;

			buffer = dataTransform.ipToByteArray(multicastIp);
			System.arraycopy(buffer, 0, ipInValues, index, buffer.length);
			index += buffer.length;

			int udpPort = stringToInt(multicastUp);
			buffer = dataTransform.intToByteArray4Reverse(udpPort, 4);
			System.arraycopy(buffer, 0, ipInValues, index, buffer.length);
			index += buffer.length;

			int bitRate = stringToInt(tsBitRate);
			buffer = dataTransform.intToByteArray4Reverse(bitRate, 4);
			System.arraycopy(buffer, 0, ipInValues, index, buffer.length);
			index += buffer.length;

			sendByteArrayToAgent(ipInValues, "1.3.6.1.4.1.1070.3.1.1.108.5.1.0");

			// The bean changes only after the write succeeds; a failing write returns -1 and
			// leaves ipInInfo as it was.
			ipInInfo.setStreamIp(streamIp);
			ipInInfo.setStreamNetmask(streamNetmask);
			ipInInfo.setStreamGateway(streamGateway);
			ipInInfo.setProtocol(protocol);
			ipInInfo.setOutputSmoothing(outputSmoothing);
			ipInInfo.setMulticastIp(multicastIp);
			ipInInfo.setMulticastUp(stringToInt(multicastUp));
			ipInInfo.setTsBitRate(stringToInt(tsBitRate));

			actionFlag = 0;
			return result;
		}
		catch (Exception e) {
			e.printStackTrace();
		}

		actionFlag = 0;
		return -1;
	}

	/**
	 * Writes the IP output settings into the block getIpOutInfo read, re-sends the IPTV channel
	 * tables, and mirrors the values into the IP-output entry keyed 1001. Returns 3, a validation
	 * code, -1 or 0.
	 */
	public int sendIpOutputInfo(String streamIp, String streamNetMask, String streamGateWay, int protocol, int tppu,
			String ttl, int tos, String gatewayMac) {

		if (agent.getStatus() == 1) {
			return 3;
		}

		try {
			actionFlag = 1;
			// Only the TTL text is validated.
			int result = ((ValidateEC5000Values) validatePara).validateIpOutInfo(ttl);

			if (result != 0) {
				actionFlag = 0;
				return result;
			}

			EC5000IpInfoBean ipInfoBean = getIpInfoBean();
			// Layout as parsed by getIpOutInfo: stream IP 0, netmask 4, gateway 8, stream MAC 12
			// to 19 kept as read, protocol 20, TPPU 24, TTL 28, TOS 32, gateway MAC from 36. The
			// channel-count word at 44 is not written.
			byte[] ipOutValues = ipInfoBean.getIpOutBuffer();

			DataTransform dataTransform = DataTransform.getInstance();
			int index = 0;

			byte[] buffer = dataTransform.ipToByteArray(streamIp);
			System.arraycopy(buffer, 0, ipOutValues, index, buffer.length);
			index += buffer.length;

			buffer = dataTransform.ipToByteArray(streamNetMask);
			System.arraycopy(buffer, 0, ipOutValues, index, buffer.length);
			index += buffer.length;

			buffer = dataTransform.ipToByteArray(streamGateWay);
			System.arraycopy(buffer, 0, ipOutValues, index, buffer.length);
			index += buffer.length;

			int eightOffset = 8;
			index += eightOffset;

			buffer = dataTransform.intToByteArray4Reverse(protocol, 4);
			System.arraycopy(buffer, 0, ipOutValues, index, buffer.length);
			index += buffer.length;

			buffer = dataTransform.intToByteArray4Reverse(tppu, 4);
			System.arraycopy(buffer, 0, ipOutValues, index, buffer.length);
			index += buffer.length;

			int ttl_int = stringToInt(ttl);
			buffer = dataTransform.intToByteArray4Reverse(ttl_int, 4);
			System.arraycopy(buffer, 0, ipOutValues, index, buffer.length);
			index += buffer.length;

			buffer = dataTransform.intToByteArray4Reverse(tos, 4);
			System.arraycopy(buffer, 0, ipOutValues, index, buffer.length);
			index += buffer.length;

			buffer = dataTransform.macToByteArray(gatewayMac);
			System.arraycopy(buffer, 0, ipOutValues, index, buffer.length);
			index += buffer.length;

			sendByteArrayToAgent(ipOutValues, "1.3.6.1.4.1.1070.3.1.1.108.4.1.0");

			Vector<IpOutInfo> ipOutInfos = ipInfoBean.getIpOutInfos();
			IpOutInfo ipOutInfo = getIpOutInfoBy(ipOutInfos, 1001);
			sendMulticastInfo(ipOutInfo, 1111);
			sendIntegerToAgent(1, "1.3.6.1.4.1.1070.3.1.1.108.4.12.0");

			// The local fields change only after all the device writes above have gone through.
			ipOutInfo.setStreamIp(streamIp);
			ipOutInfo.setStreamNetmask(streamNetMask);
			ipOutInfo.setStreamGateway(streamGateWay);
			ipOutInfo.setProtocol(protocol);
			ipOutInfo.setTppu(tppu);
			ipOutInfo.setTtl(stringToInt(ttl));
			ipOutInfo.setTos(tos);
			ipOutInfo.setGatewayMac(gatewayMac);
			actionFlag = 0;
			return result;
		}
		catch (Exception e) {
			e.printStackTrace();
		}

		actionFlag = 0;
		return -1;
	}

	/**
	 * The device write is the only step that can abort. Once it succeeds, the local routing is
	 * recomputed, actionFlag is reset and the method returns 0.
	 */
	public int sendOutputInfo(int outChnSetting) {
		if (agent.getStatus() == 1) {
			return 3;
		}

		try {
			actionFlag = 1;
			// The setting is written before any local change, so a write failure leaves the IP and
			// output beans as they were.
			sendIntegerToAgent(outChnSetting, "1.3.6.1.4.1.1070.3.1.1.108.3.5.0");
		}
		catch (Exception e) {
			e.printStackTrace();
			actionFlag = 0;
			return -1;
		}

		EC5000MuxInfoBean muxInfoBean = getMuxInfoBean();
		EC5000IpInfoBean ipInfoBean = getIpInfoBean();
		EC5000OutputInfoBean outputInfoBean = getOutputInfoBean();
		ipInfoBean.setOutChannelSetting(outChnSetting);

		// Setting 1 feeds the IP output from the programs of mux-out entry 1111, with 1 and 2 as
		// the channel arguments. Setting 0 feeds it from the input programs with 0 and 0, and
		// setting 2 from the input programs with 2 then 1. Each branch acts only for external
		// board type 1 and then recomputes every IPTV channel list from the new feed.
		if (outChnSetting == 1) {
			int externalBoardType = ipInfoBean.getExternalBoardType();

			if (externalBoardType == 1) {
				Vector<IpOutInfo> ipOutInfos = ipInfoBean.getIpOutInfos();
				IpOutInfo ipOutInfo = getIpOutInfoBy(ipOutInfos, 1001);
				Vector<ProgramListBean> outIpInProgramInfos = ipOutInfo.getOutIpInProgramInfos();

				Vector<MuxOutInfo> muxOutInfos = muxInfoBean.getMuxOutInfos();
				MuxOutInfo muxOutInfo = getMuxOutInfoBy(muxOutInfos, 1111);
				MuxOutChnProgramInfo muxOutChnProgramInfo = muxOutInfo.getMuxOutChnProgramInfo();
				int muxOutChn = 1;
				int forwardInChn = 2;
				fillOutIpInProgramInfos(outIpInProgramInfos, muxOutChnProgramInfo.getOutProgramInfos(), muxOutChn,
						forwardInChn);
				disposeIptvOutProgramInfosFromIptvInProgramInfos(ipOutInfo);
			}
		}
		else if (outChnSetting == 0) {
			int externalBoardType = ipInfoBean.getExternalBoardType();

			if (externalBoardType == 1) {
				Vector<IpOutInfo> ipOutInfos = ipInfoBean.getIpOutInfos();
				IpOutInfo ipOutInfo = getIpOutInfoBy(ipOutInfos, 1001);
				Vector<ProgramListBean> outIpInProgramInfos = ipOutInfo.getOutIpInProgramInfos();
				Vector<ProgramListBean> inProgramInfos = muxInfoBean.getInProgramInfos();
				int inChn = 0;
				int selEncodeChn = 0;
				fillOutIpInProgramInfos(outIpInProgramInfos, inProgramInfos, inChn, selEncodeChn);
				disposeIptvOutProgramInfosFromIptvInProgramInfos(ipOutInfo);
			}
		}
		else if (outChnSetting == 2) {
			int externalBoardType = ipInfoBean.getExternalBoardType();

			if (externalBoardType == 1) {
				Vector<IpOutInfo> ipOutInfos = ipInfoBean.getIpOutInfos();
				IpOutInfo ipOutInfo = getIpOutInfoBy(ipOutInfos, 1001);
				Vector<ProgramListBean> outIpInProgramInfos = ipOutInfo.getOutIpInProgramInfos();
				int asiChn = 1;
				int mpegChn = 2;
				fillOutIpInProgramInfos(outIpInProgramInfos, muxInfoBean.getInProgramInfos(), mpegChn, asiChn);
				disposeIptvOutProgramInfosFromIptvInProgramInfos(ipOutInfo);
			}
		}

		// Any other setting value is stored, but the IP feed is not rebuilt for it.
		outputInfoBean.setOutChnSetting(outChnSetting);
		actionFlag = 0;
		return 0;
	}

	/**
	 * Validates the unit name, writes the name block and four addresses, then stores them and
	 * notifies listeners. Returns 3, a validation code, -1 or 0.
	 */
	public int sendSystemInfo(String unitName, String deviceIp, String subnetMask, String gateway, String trapIp) {
		if (agent.getStatus() == 1) {
			return 3;
		}

		actionFlag = 1;
		// Validation runs outside the try and only checks unitName; the four address strings are
		// sent as given.
		int result = this.validatePara.validateSystemInfo(unitName);

		if (result != 0) {
			actionFlag = 0;
			return result;
		}

		EC5000SystemInfoBean systemInfoBean = getSystemInfoBean();

		try {
			// A null unitName skips the name write, and null is still stored in the bean below.
			if (unitName != null) {
				// Trailing spaces are removed before the name is packed with "0000" and the
				// current serial number; getSystemInfo trims read names the same way.
				unitName = trimStringTrailingSpace(unitName);

				byte[] buffer = process(unitName, "0000", systemInfoBean.getSerialNumber());
				sendByteArrayToAgent(buffer, "1.3.6.1.4.1.1070.3.1.1.1.0");
			}

			// Written in order: trap IP, subnet mask, gateway, device IP. An exception at any
			// write returns -1 with the bean untouched, although the earlier writes in this
			// sequence have already reached the device.
			sendIPVariableToAgent(trapIp, "1.3.6.1.4.1.1070.3.1.1.9.0");
			sendIPVariableToAgent(subnetMask, "1.3.6.1.4.1.1070.3.1.1.8.0");
			sendIPVariableToAgent(gateway, "1.3.6.1.4.1.1070.3.1.1.6.0");
			sendIPVariableToAgent(deviceIp, "1.3.6.1.4.1.1070.3.1.1.7.0");

		}
		catch (Exception e) {
			e.printStackTrace();
			actionFlag = 0;
			return -1;
		}

		systemInfoBean.setUnitName(unitName);
		systemInfoBean.setTrapIp(trapIp);
		systemInfoBean.setSubnetMask(subnetMask);
		systemInfoBean.setGateway(gateway);
		systemInfoBean.setDeviceIp(deviceIp);

		// Listeners are notified only after all five bean fields are set.
		this.fireAgentPropertyChanged(systemInfoBean);

		actionFlag = 0;
		return result;
	}

	public int refreshCoderInfo() {
		if (agent.getStatus() == 1) {
			return 3;
		}

		actionFlag = 1;
		// The input list is reset first because fillTransEncoderInfo appends the encoder programs
		// to it again; without the reset each refresh would add another copy.
		initInAsiOrIpProgramInfos();
		getCoderInfo(1);
		// The mux-out filters and program list are not reloaded. fillTransEncoderInfo passes the
		// existing 1111 output list to the encoder-program handler when encoding is selected into
		// the mux.
		fillTransEncoderInfo(1111);
		setCoderInfo();
		actionFlag = 0;
		return 0;
	}

	public int refreshMuxInfo() {
		if (agent.getStatus() == 1) {
			return 3;
		}

		actionFlag = 1;
		EC5000MuxInfoBean muxInfoBean = getMuxInfoBean();
		// Refreshes the mux bean's board type, then repeats getData's input, coder, mux-out and
		// mux steps, skipping IP, output and system info.
		int externalBoardType = getIntParameterBy("1.3.6.1.4.1.1070.3.1.1.15.0");
		muxInfoBean.setExternalBoardType(externalBoardType);

		initInAsiOrIpProgramInfos();
		getCoderInfo(1);
		initInEncoderOrTranscoderProgramInfos();
		initOutProgramInfos();
		getMuxInfo();
		actionFlag = 0;
		return 0;
	}

	public int refreshIpInfo(int externalBoardType) {
		if (agent.getStatus() == 1) {
			return 3;
		}

		actionFlag = 1;
		// Uses the caller's board type instead of reading it: 1 loads the IP output, 2 the IP
		// input, anything else loads nothing. setReference4Ip is not run again here.
		getIpInfoBy(externalBoardType);
		actionFlag = 0;
		return 0;
	}

	public int refreshOutputInfo() {
		if (agent.getStatus() == 1) {
			return 3;
		}

		actionFlag = 1;
		getOutputInfo();
		actionFlag = 0;
		return 0;
	}

	/**
	 * Unlike the other refresh methods, this one reports through strings: "device dead" for status
	 * 1, "success" otherwise.
	 */
	public String refreshSystemInfo() {
		if (agent.getStatus() == 1) {
			return "device dead";
		}

		actionFlag = 1;
		getSystemInfo();
		actionFlag = 0;
		return "success";
	}

	public IpOutUni_MultiDispose getIpOutUni_MultiDispose() {
		return ipOutUni_MultiDisposeIF;
	}

	public ProgramChooseInfoIF getProgramChooseIF() {
		return programChooseInfoIF;
	}

	/**
	 * Position 0 of the agent's content model, fixed by the add order in initBeans; the getters
	 * below rely on positions 1 to 4 in the same way.
	 */
	public EC5000CoderInfoBean getCoderInfoBean() {
		AgentContentModel agentContentModelI = agent.getContentModel();
		return (EC5000CoderInfoBean) agentContentModelI.getContentBeanAt(0);
	}

	public EC5000MuxInfoBean getMuxInfoBean() {
		AgentContentModel agentContentModelI = agent.getContentModel();
		return (EC5000MuxInfoBean) agentContentModelI.getContentBeanAt(1);
	}

	public EC5000IpInfoBean getIpInfoBean() {
		AgentContentModel agentContentModelI = agent.getContentModel();
		return (EC5000IpInfoBean) agentContentModelI.getContentBeanAt(2);
	}

	public EC5000OutputInfoBean getOutputInfoBean() {
		AgentContentModel agentContentModelI = agent.getContentModel();
		return (EC5000OutputInfoBean) agentContentModelI.getContentBeanAt(3);
	}

	public EC5000SystemInfoBean getSystemInfoBean() {
		AgentContentModel agentContentModelI = agent.getContentModel();
		return (EC5000SystemInfoBean) agentContentModelI.getContentBeanAt(4);
	}

	public CaTagDisposeIF getCaTagDisposeIF() {
		return caTagDisposeIF;
	}

	/**
	 * The SDT is kept as text in the mux bean, filled when outputs are loaded. Here it is encoded
	 * back into the SI output model of entry 1111.
	 */
	public void updateSDTInfo2SiOut() {
		EC5000MuxInfoBean muxInfoBean = getMuxInfoBean();
		String sdtActualTable = muxInfoBean.getSdtActualTable();
		SIModel siOut = getSiOut(1111);
		siOut.setSdta(this.encoderSdtAnalysis(sdtActualTable));
	}

	/**
	 * Same round trip for the NIT: the text set by getFilterAndOutProgramInfosBy is encoded back
	 * into the 1111 SI output model.
	 */
	public void updateNITInfo2SiOut() {
		EC5000MuxInfoBean muxInfoBean = getMuxInfoBean();
		String nitActualTable = muxInfoBean.getNitActualTable();
		SIModel siOut = getSiOut(1111);
		siOut.setNita(this.encoderNitActual(nitActualTable));
	}

	/**
	 * Only pauses 50 ms; no data is reloaded.
	 */
	protected void refreshAllData() {
		sleep(50L);
	}

	/**
	 * Pushes the current mux-out program info to the edit and choose handlers again, then the
	 * IP-output entry to the IP handler.
	 */
	public void updateReference() {
		setReference4Mux();
		setReference4Ip();
	}

	private void initInAsiOrIpProgramInfos() {
		try {
			clearInInfos();

			EC5000MuxInfoBean muxInfoBean = getMuxInfoBean();
			// A new header list replaces the mux bean's list, so headers from an earlier load are
			// dropped; initInEncoderOrTranscoderProgramInfos appends to this one later.
			Vector<TSTableheaderInfo> tsTableHeaderInfos = new Vector<TSTableheaderInfo>();
			Vector<ProgramListBean> inProgramInfos = muxInfoBean.getInProgramInfos();
			// The bean's vector is emptied in place rather than replaced, so anything holding the
			// same vector sees it empty until it is refilled below.
			inProgramInfos.removeAllElements();
			inProgramInfos.trimToSize();

			// Only input channel 1 is read from the device here; the channel 0 programs come later
			// from initInEncoderOrTranscoderProgramInfos.
			int channel = 1;
			SIModel si = this.chnMdlBuilder.initSiInModel(channel);
			String inKey = "In";
			programDispose4GetIF.fillProgramInfos(channel, si, inProgramInfos, inKey);
			TSTableheaderInfo tsTableHeaderInfo = getTSTableHeaderInfo(si, channel);

			if (tsTableHeaderInfo != null) {
				tsTableHeaderInfos.addElement(tsTableHeaderInfo);
			}

			logger.info(new StringBuilder("5000EC In Asi/Ip ProgramInfos's size = ").append(inProgramInfos.size())
					.toString());

			muxInfoBean.setInProgramInfos(inProgramInfos);
			tsTableHeaderInfos.trimToSize();
			muxInfoBean.setTsTableHeaderInfos(tsTableHeaderInfos);
		}
		catch (Exception e) {
			// On an exception the input list stays empty or partly filled, and the header list may
			// not be replaced.
			e.printStackTrace();
		}
	}

	/**
	 * Returns null for a null SI model. Otherwise the header is labelled with a channel string
	 * chosen from the channel, the board type and the work mode, and each of those costs a device
	 * read, since getWorkMode fetches the whole coder block.
	 */
	private TSTableheaderInfo getTSTableHeaderInfo(SIModel si, int channel) {
		TSTableheaderInfo tsTableHeaderInfo = null;

		if (si != null) {
			int externalBoardType = getIntParameterBy("1.3.6.1.4.1.1070.3.1.1.15.0");
			int workMode = getWorkMode();
			String channelStr = EC5000ChannelMapping.getInstance().getChannelString(channel, externalBoardType,
					workMode);

			// The TS id comes from the model's PAT and the original network id from its SDT.
			tsTableHeaderInfo = new TSTableheaderInfo(si.getPata().getTransport_stream_id(), si.getSdta()
					.getOriginal_network_id(), channelStr);
		}

		return tsTableHeaderInfo;
	}

	private void initInEncoderOrTranscoderProgramInfos() {
		try {
			SIModel siModel = null;
			// Channel 0 is used for the SI model built locally from TransEncodeInfo rather than
			// read from the device.
			int channel = 0;

			int deviceType = getDeviceType();
			EC5000CoderInfoBean coderInfoBean = getCoderInfoBean();
			EC5000MuxInfoBean muxInfoBean = getMuxInfoBean();
			// Appends to the header list created by initInAsiOrIpProgramInfos, so that method must
			// run first in any load or refresh.
			Vector<TSTableheaderInfo> tsTableHeaderInfos = muxInfoBean.getTsTableHeaderInfos();
			TransEncodeInfo transEncodeInfo = coderInfoBean.getTransEncodeInfo();
			Vector<ProgramListBean> inProgramInfos = muxInfoBean.getInProgramInfos();

			if (transEncodeInfo != null) {
				siModel = ((EC5000ChnMdlBuilder) this.chnMdlBuilder).makeSiModel4Encoder(channel, transEncodeInfo,
						deviceType);

				if (siModel != null) {
					// The encoder programs are appended after the channel-1 input programs in the
					// same list, under the same "In" key.
					programDispose4GetIF.fillProgramInfos(channel, siModel, inProgramInfos, "In");
					logger.info(new StringBuilder("5000EC input program's size = ").append(inProgramInfos.size())
							.toString());
					TSTableheaderInfo tsTableHeaderInfo = getTSTableHeaderInfo(siModel, channel);

					if (tsTableHeaderInfo != null) {
						tsTableHeaderInfos.addElement(tsTableHeaderInfo);
					}
				}
			}

			inProgramInfos.trimToSize();
			muxInfoBean.setInProgramInfos(inProgramInfos);
		}
		catch (Exception e) {
			e.printStackTrace();
		}
	}

	/**
	 * The order matters: clear the SI outputs, make sure one mux-out entry exists, read the
	 * device's filters and output SI into it, reconcile those against the inputs, and then give
	 * the handlers the result.
	 */
	private void initOutProgramInfos() {
		clearSiOuts();
		initMuxOutInfos();
		getFilterAndOutProgramInfos();
		disposeOutProgramInfos();
		setReference4Mux();
	}

	/**
	 * Keeps exactly one mux-out entry. A list of size 1 is left as it is, so its removeCA, NIT
	 * flag and program state carry over between reloads; an empty list or one with several entries
	 * is replaced by a single new entry keyed 1111.
	 */
	private void initMuxOutInfos() {
		EC5000MuxInfoBean muxInfoBean = getMuxInfoBean();
		Vector<MuxOutInfo> muxOutInfos = muxInfoBean.getMuxOutInfos();

		if (muxOutInfos == null) {
			muxOutInfos = new Vector<MuxOutInfo>();
			muxInfoBean.setMuxOutInfos(muxOutInfos);
		}

		if (muxOutInfos.size() != 1) {
			muxOutInfos.removeAllElements();
			MuxOutInfo muxOutInfo = new MuxOutInfo(1111);
			muxOutInfos.addElement(muxOutInfo);
			muxOutInfos.trimToSize();
		}
	}

	private void getFilterAndOutProgramInfos() {
		getFilterAndOutProgramInfosBy(1111);
	}

	/**
	 * The builder is put into filter mode 2 before the handler reads the PN filter. A null or
	 * empty PN filter clears the PID filter; otherwise the PID filter is read as well.
	 */
	private void getFilterAndOutProgramInfosBy(int channel) {
		try {
			EC5000MuxInfoBean muxInfoBean = getMuxInfoBean();
			Vector<MuxOutInfo> muxOutInfos = muxInfoBean.getMuxOutInfos();
			MuxOutInfo muxOutInfo = getMuxOutInfoBy(muxOutInfos, channel);
			MuxOutChnProgramInfo muxOutChnProgramInfo = muxOutInfo.getMuxOutChnProgramInfo();
			Vector<AgentPNInfoMapping> filterPns = muxOutChnProgramInfo.getFilterPns();

			Vector<AgentPIDInfoMapping> filterPids = muxOutChnProgramInfo.getFilterPids();
			this.chnMdlBuilder.filterGeter(2);

			programDispose4GetIF.fillFilterPns(filterPns);

			if ((filterPns == null) || (filterPns.size() == 0)) {
				filterPids.removeAllElements();
				filterPids.trimToSize();
			}
			else {
				programDispose4GetIF.fillFilterPids(filterPids);
			}

			// The SI output model is set up for 1111 rather than the channel argument; the only
			// caller passes 1111.
			SIModel si = this.chnMdlBuilder.initSiOutModel(1111);
			// The SDT and NIT are kept as text in the mux bean; updateSDTInfo2SiOut and
			// updateNITInfo2SiOut encode them back.
			muxInfoBean.setSdtActualTable(decoderSdtAnalysis(si.getSdta()));
			muxInfoBean.setNitActualTable(decoderNitActual(si.getNita()));
			Vector<ProgramListBean> outProgramInfos = muxOutChnProgramInfo.getOutProgramInfos();

			String muxedKey = "Muxed";
			programDispose4GetIF.fillProgramInfos(channel, si, outProgramInfos, muxedKey);

			// The TS id and original network id are taken from the handler after fillProgramInfos
			// has processed the output SI.
			getOutTableHeaderInfosBy(channel);
		}
		catch (Exception e) {
			e.printStackTrace();
		}
	}

	private void fillTransEncoderInfo(int outChannel) {
		EC5000MuxInfoBean muxInfoBean = getMuxInfoBean();
		Vector<MuxOutInfo> muxOutInfos = muxInfoBean.getMuxOutInfos();
		MuxOutInfo muxOutInfo = getMuxOutInfoBy(muxOutInfos, outChannel);
		MuxOutChnProgramInfo muxOutChnProgramInfo = muxOutInfo.getMuxOutChnProgramInfo();
		Vector<ProgramListBean> outProgramInfos = muxOutChnProgramInfo.getOutProgramInfos();

		// Appends the encoder programs to the input list again, so the caller must reset that list
		// first, as refreshCoderInfo does.
		initInEncoderOrTranscoderProgramInfos();
		int selectedEncodeToMux = getIntParameterBy("1.3.6.1.4.1.1070.3.1.1.108.3.3.0");

		if (selectedEncodeToMux == 1) {
			EC5000CoderInfoBean coderInfoBean = getCoderInfoBean();
			TransEncodeInfo transEncodeInfo = coderInfoBean.getTransEncodeInfo();
			int deviceType = getDeviceType();
			this.transEncoderProgramHandle.fillTransEncoderProgramInfos(outProgramInfos, transEncodeInfo, 0,
					deviceType);
			this.transEncoderProgramHandle.fillTransEncoderInfo(outProgramInfos, transEncodeInfo);
		}

		// The vector handed back is the one just read from the bean.
		muxInfoBean.setMuxOutInfos(muxOutInfos);
	}

	private void getOutTableHeaderInfosBy(int channel) {
		try {
			EC5000MuxInfoBean muxInfoBean = getMuxInfoBean();
			Vector<MuxOutInfo> muxOutInfos = muxInfoBean.getMuxOutInfos();
			MuxOutInfo muxOutInfo = getMuxOutInfoBy(muxOutInfos, channel);
			MuxOutTableHeaderInfo muxOutTableHeaderInfo = muxOutInfo.getMuxOutTableHeaderInfo();

			// Both values come from the getter handler's state as left by the last
			// fillProgramInfos on the output SI.
			int tsId = programDispose4GetIF.getOutTsId();
			muxOutTableHeaderInfo.setTsId(tsId);

			int originalNetworkId = programDispose4GetIF.getOutOriginalNetworkId();
			muxOutTableHeaderInfo.setOriginalNetworkId(originalNetworkId);
		}
		catch (Exception e) {
			e.printStackTrace();
		}
	}

	private void disposeOutProgramInfos() {
		disposeOutProgramInfosBy(1111);
	}

	private void disposeOutProgramInfosBy(int channel) {
		try {
			EC5000MuxInfoBean muxInfoBean = getMuxInfoBean();
			Vector<ProgramListBean> inProgramInfos = muxInfoBean.getInProgramInfos();
			Vector<MuxOutInfo> muxOutInfos = muxInfoBean.getMuxOutInfos();
			MuxOutInfo muxOutInfo = getMuxOutInfoBy(muxOutInfos, channel);
			MuxOutChnProgramInfo muxOutChnProgramInfo = muxOutInfo.getMuxOutChnProgramInfo();
			Vector<ProgramListBean> outputProgramInfos = muxOutChnProgramInfo.getOutProgramInfos();
			Vector<AgentPNInfoMapping> filterPnInfos = muxOutChnProgramInfo.getFilterPns();
			Vector<AgentPIDInfoMapping> filterPidInfos = muxOutChnProgramInfo.getFilterPids();

			int clearUpPn = 0;
			// Step order: tidy the filter tables with 0, restore old program numbers from the PN
			// filter, then either build from the inputs or restore old PIDs from the PID filter.
			clearUpFilterTables(filterPnInfos, filterPidInfos, clearUpPn);
			programDispose4GetIF.getOldPnFromFilter(outputProgramInfos, filterPnInfos);

			// An empty PID filter, as left when no PN filter was read, means the output list is
			// filled from the input programs and PID filters are derived from it with source 1.
			if (filterPidInfos.size() == 0) {
				int[] sources = { 1 };
				fillOutProgramInfosFromInProgramInfos(outputProgramInfos, inProgramInfos);
				addFilterPidsFromOutProgramInfos(filterPidInfos, outputProgramInfos, sources);
			}
			else {
				programDispose4GetIF.getOldPidFromFilter(outputProgramInfos, filterPidInfos);
			}

			// In both cases, old PIDs are then taken from the input programs, and the used PN and
			// PID lists are rebuilt from the resulting output list.
			programDispose4GetIF.getOldPidFromInProgramInfos(outputProgramInfos, inProgramInfos);
			Vector<AgentPNInfoMapping> usedPnInfos = muxOutChnProgramInfo.getUsedPns();
			Vector<AgentPIDInfoMapping> usedPidInfos = muxOutChnProgramInfo.getUsedPids();
			programDispose4GetIF.addUsedPnsAndPids(outputProgramInfos, usedPnInfos, usedPidInfos);

			int selectedEncodeToMux = getIntParameterBy("1.3.6.1.4.1.1070.3.1.1.108.3.3.0");

			if (selectedEncodeToMux == 1) {
				EC5000CoderInfoBean coderInfoBean = getCoderInfoBean();
				TransEncodeInfo transEncodeInfo = coderInfoBean.getTransEncodeInfo();
				int deviceType = getDeviceType();
				this.transEncoderProgramHandle.fillTransEncoderProgramInfos(outputProgramInfos, transEncodeInfo, 0,
						deviceType);
				this.transEncoderProgramHandle.fillTransEncoderInfo(outputProgramInfos, transEncodeInfo);
			}

			// Clean-up and PMT old-value filling run last so they work on the final list,
			// including any encoder program added above.
			clearUpOutputProgramInfos(outputProgramInfos);
			clearUpFilterPidInfos(filterPidInfos);
			programDispose4GetIF.clearUpEmmPidInfos(outputProgramInfos);

			programDispose4GetIF.fillOldValue4PmtTable(outputProgramInfos);

			filterPnInfos.trimToSize();
			filterPidInfos.trimToSize();
			outputProgramInfos.trimToSize();
		}
		catch (Exception e) {
			e.printStackTrace();
		}
	}

	private void setReference4Mux() {
		try {
			// A new list of the entries' channel program infos is built each time. The casts below
			// require the handler classes initBeans installed.
			Vector<MuxOutChnProgramInfo> muxOutChnProgramInfos = new Vector<MuxOutChnProgramInfo>();
			EC5000MuxInfoBean muxInfoBean = getMuxInfoBean();
			Vector<MuxOutInfo> muxOutInfos = muxInfoBean.getMuxOutInfos();
			for (MuxOutInfo muxOutInfo : muxOutInfos) {
				muxOutChnProgramInfos.addElement(muxOutInfo.getMuxOutChnProgramInfo());
			}
			((ProgramHandle4Edit) programDispose4EditIF).setMuxOutChnProgramInfos(muxOutChnProgramInfos);
			((ProgramChoose) programChooseInfoIF).setMuxOutInfos(muxOutInfos);
		}
		catch (Exception e) {
			e.printStackTrace();
		}
	}

	private void getIpInfo() {
		try {
			// The board type is read from the device and stored in both the mux and IP beans
			// before the matching IP block is loaded, because setReference4Ip reads it back from
			// the IP bean.
			int externalBoardType = getIntParameterBy("1.3.6.1.4.1.1070.3.1.1.15.0");

			EC5000MuxInfoBean muxInfoBean = getMuxInfoBean();
			EC5000IpInfoBean ipInfoBean = getIpInfoBean();
			muxInfoBean.setExternalBoardType(externalBoardType);
			ipInfoBean.setExternalBoardType(externalBoardType);
			getIpInfoBy(externalBoardType);
			setReference4Ip();
		}
		catch (Exception e) {
			e.printStackTrace();
		}
	}

	private void getIpInfoBy(int externalBoardType) {
		// Board type 1 loads the IP output block and 2 the IP input block; other values load
		// nothing.
		switch (externalBoardType) {
		case 1:
			getIpOutInfo();
			break;
		case 2:
			getIpInInfo();
			break;
		}
	}

	private void setReference4Ip() {
		EC5000IpInfoBean ipInfoBean = getIpInfoBean();
		// Uses the board type stored in the IP bean, not a device read; only type 1 hands the
		// entry keyed 1001 to the IP handler.
		int externalBoardType = ipInfoBean.getExternalBoardType();

		switch (externalBoardType) {
		case 1: {
			Vector<IpOutInfo> ipOutInfos = ipInfoBean.getIpOutInfos();
			IpOutInfo ipOutInfo = getIpOutInfoBy(ipOutInfos, 1001);
			this.ipOutUni_MultiDisposeIF.setIpOutInfo(ipOutInfo);
			break;
		}
		default:
			break;
		}
	}

	private void getIpOutInfo() {
		try {
			logger.info("get ip out data");
			// The raw block is kept in the bean so sendIpOutputInfo can patch and resend it.
			byte[] buffer = getByteArrayParameterBy("1.3.6.1.4.1.1070.3.1.1.108.4.1.0");

			EC5000IpInfoBean ipInfoBean = getIpInfoBean();
			ipInfoBean.setIpOutBuffer(buffer);

			DataTransform dataTransform = DataTransform.getInstance();
			int[] ipOutValues = dataTransform.byteArrayToIntArray(buffer);

			EC5000MuxInfoBean muxInfoBean = getMuxInfoBean();
			Vector<IpOutInfo> ipOutInfos = ipInfoBean.getIpOutInfos();

			if (ipOutInfos == null) {
				ipOutInfos = new Vector<IpOutInfo>();
			}

			IpOutInfo ipOutInfo = null;

			// A single existing entry is reused, so its IPTV info object survives the reload; any
			// other count is reset to one new entry keyed 1001.
			if (ipOutInfos.size() == 1) {
				ipOutInfo = getIpOutInfoBy(ipOutInfos, 1001);
			}
			else {
				ipOutInfos.removeAllElements();
				ipOutInfo = new IpOutInfo(1001);
				ipOutInfos.addElement(ipOutInfo);
				ipOutInfos.trimToSize();
			}

			Vector<ProgramListBean> outIpInProgramInfos = ipOutInfo.getOutIpInProgramInfos();

			if (outIpInProgramInfos == null) {
				outIpInProgramInfos = new Vector<ProgramListBean>();
			}
			else {
				outIpInProgramInfos.removeAllElements();
			}

			// The output setting chooses the IP feed. 0 takes only the first input program on
			// channel 0, 2 takes every input program on channel 1, and 1 or any other value takes
			// every program of mux-out entry 1111.
			int outChannelSetting = getIntParameterBy("1.3.6.1.4.1.1070.3.1.1.108.3.5.0");
			ipInfoBean.setOutChannelSetting(outChannelSetting);

			Vector<ProgramListBean> inProgramInfos = muxInfoBean.getInProgramInfos();

			int inChn;

			switch (outChannelSetting) {
			case 0:
				for (ProgramListBean inProgramInfo : inProgramInfos) {
					inChn = inProgramInfo.getChannel();

					if (inChn == 0) {
						outIpInProgramInfos.addElement(inProgramInfo);
						break;
					}
				}

				break;
			case 2:
				for (ProgramListBean inProgramInfo : inProgramInfos) {
					inChn = inProgramInfo.getChannel();

					if (inChn == 1) {
						outIpInProgramInfos.addElement(inProgramInfo);
					}
				}
				break;
			case 1:
			default:
				Vector<MuxOutInfo> muxOutInfos = muxInfoBean.getMuxOutInfos();
				MuxOutInfo muxOutInfo = getMuxOutInfoBy(muxOutInfos, 1111);
				MuxOutChnProgramInfo muxOutChnProgramInfo = muxOutInfo.getMuxOutChnProgramInfo();
				Vector<ProgramListBean> outProgramInfos = muxOutChnProgramInfo.getOutProgramInfos();

				for (ProgramListBean outProgramInfo : outProgramInfos) {
					outIpInProgramInfos.addElement(outProgramInfo);
				}
			}

			logger.info(new StringBuilder("outIpInProgramInfos'size = ").append(outIpInProgramInfos.size()).toString());
			outIpInProgramInfos.trimToSize();
			// The feed is stored before the IPTV channels are parsed, because
			// getIptvOutProgramInfos reads it back from ipOutInfo.
			ipOutInfo.setOutIpInProgramInfos(outIpInProgramInfos);

			// Offsets: stream IP 0, netmask 4, gateway 8, stream MAC 12 to 19, protocol 20, TPPU
			// 24, TTL 28, TOS 32, gateway MAC 36 to 43, channel count 44 to 47.
			int index = 0;
			int n = 4;
			String streamIp = dataTransform.getIpFromIntArray(index, n, ipOutValues);
			ipOutInfo.setStreamIp(streamIp);
			index += n;

			String streamNetmask = dataTransform.getIpFromIntArray(index, n, ipOutValues);
			ipOutInfo.setStreamNetmask(streamNetmask);
			index += n;

			String streamGateway = dataTransform.getIpFromIntArray(index, n, ipOutValues);
			ipOutInfo.setStreamGateway(streamGateway);
			index += n;

			String streamMac = dataTransform.getMacFromIntArray(index, ipOutValues);
			ipOutInfo.setStreamMac(streamMac);
			index += 8;

			n = 4;

			int protocol = dataTransform.getIntFromIntArray(index, n, ipOutValues);
			ipOutInfo.setProtocol(protocol);
			index += n;

			int tppu = dataTransform.getIntFromIntArray(index, n, ipOutValues);
			ipOutInfo.setTppu(tppu);
			index += n;

			int ttl = dataTransform.getIntFromIntArray(index, n, ipOutValues);
			ipOutInfo.setTtl(ttl);
			index += n;

			int tos = dataTransform.getIntFromIntArray(index, n, ipOutValues);
			ipOutInfo.setTos(tos);
			index += n;

			String gatewayMac = dataTransform.getMacFromIntArray(index, ipOutValues);
			ipOutInfo.setGatewayMac(gatewayMac);
			index += 8;

			n = 4;

			// The channel count sets how many 4-byte slots are read from each per-channel array;
			// for example, 4 reads four channels at positions 0, 4, 8 and 12.
			int sMaxChannel = dataTransform.getIntFromIntArray(index, n, ipOutValues);

			IpOutIptvInfo ipOutIptvInfo = getIpOutIptvInfos(ipOutInfo, sMaxChannel);
			ipOutInfo.setIptvInfo(ipOutIptvInfo);

			ipInfoBean.setIpOutInfos(ipOutInfos);
			// Getting the work mode costs another full read of the coder block.
			int workMode = getWorkMode();
			ipInfoBean.setWorkMode(workMode);
		}
		catch (Exception e) {
			e.printStackTrace();
		}
	}

	private void getIpInInfo() {
		try {
			logger.info("get ip in data");
			byte[] buffer = getByteArrayParameterBy("1.3.6.1.4.1.1070.3.1.1.108.5.1.0");
			EC5000IpInfoBean ipInfoBean = getIpInfoBean();
			ipInfoBean.setIpInBuffer(buffer);

			DataTransform dataTransform = DataTransform.getInstance();
			int[] ipInValues = dataTransform.byteArrayToIntArray(buffer);

			IpInInfo ipInInfo = ipInfoBean.getIpInInfo();
			// When the bean has no IpInInfo yet, one is created here and stored at the end.
			if (ipInInfo == null) {
				ipInInfo = new IpInInfo();
			}

			// Offsets: stream IP 0, netmask 4, gateway 8, stream MAC 12 to 19, protocol 20,
			// smoothing 24, multicast IP 28, UDP port 32, TS bit rate 36; sendIpInputInfo writes
			// back the same layout.
			int index = 0;
			int n = 4;
			String streamIp = dataTransform.getIpFromIntArray(index, n, ipInValues);
			ipInInfo.setStreamIp(streamIp);
			index += n;

			String streamNetmask = dataTransform.getIpFromIntArray(index, n, ipInValues);
			ipInInfo.setStreamNetmask(streamNetmask);
			index += n;

			String streamGateway = dataTransform.getIpFromIntArray(index, n, ipInValues);
			ipInInfo.setStreamGateway(streamGateway);
			index += n;

			String streamMac = dataTransform.getMacFromIntArray(index, ipInValues);
			ipInInfo.setStreamMac(streamMac);
			index += 8;
			n = 4;

			int protocol = dataTransform.getIntFromIntArray(index, n, ipInValues);
			ipInInfo.setProtocol(protocol);
			index += n;

			int outputSmoothing = dataTransform.getIntFromIntArray(index, n, ipInValues);
			ipInInfo.setOutputSmoothing(outputSmoothing);
			index += n;

			String multicastIp = dataTransform.getIpFromIntArray(index, n, ipInValues);
			ipInInfo.setMulticastIp(multicastIp);
			index += n;

			int multicastUp = dataTransform.getIntFromIntArray(index, n, ipInValues);
			ipInInfo.setMulticastUp(multicastUp);
			index += n;

			int tsBitRate = dataTransform.getIntFromIntArray(index, n, ipInValues);
			ipInInfo.setTsBitRate(tsBitRate);
			ipInfoBean.setIpInInfo(ipInInfo);
		}
		catch (Exception e) {
			e.printStackTrace();
		}
	}

	private IpOutIptvInfo getIpOutIptvInfos(IpOutInfo ipOutInfo, int maxChannel) {
		// Six parallel arrays, one per OID, each with 4 entries per channel: filter switch,
		// multicast IP, UDP port, high and low halves of the target MAC, and the encode-selection
		// flag.
		int[] switchInts = getValueIntArray("1.3.6.1.4.1.1070.3.1.1.108.4.6.0");
		int[] multicastIps = getValueIntArray("1.3.6.1.4.1.1070.3.1.1.108.4.7.0");
		int[] multicastUps = getValueIntArray("1.3.6.1.4.1.1070.3.1.1.108.4.8.0");
		int[] targetMacHighs = getValueIntArray("1.3.6.1.4.1.1070.3.1.1.108.4.9.0");
		int[] targetMacLows = getValueIntArray("1.3.6.1.4.1.1070.3.1.1.108.4.10.0");
		int[] selEncodes = getValueIntArray("1.3.6.1.4.1.1070.3.1.1.108.4.11.0");
		// Device channel numbers start at 2222 and rise by one per channel, while IptvChannelInfo
		// stores the zero-based index. For example, the third channel (i = 2) reads position 8 and
		// is addressed on the device as 2224.
		int channel = 2222;
		int pos = 0;
		// One pnsOfChannel vector is passed to every channel's call rather than a new one for each
		// channel.
		Vector<AgentPNInfoMapping> pnsOfChannel = new Vector<AgentPNInfoMapping>();
		Vector<IptvChannelInfo> iptvChannelInfos = new Vector<IptvChannelInfo>();
		IptvChannelInfo iptvChannelInfo = null;

		for (int i = 0; i < maxChannel; i++) {
			iptvChannelInfo = new IptvChannelInfo();

			int filterSwitch = this.ipOutputDataDisposeIF.getIntFromIntArray(pos, 4, switchInts);
			String multicastIp = this.ipOutputDataDisposeIF.getIpFromIntArray(pos, 4, multicastIps);
			int multicastUp = this.ipOutputDataDisposeIF.getIntFromIntArray(pos, 4, multicastUps);
			String targetMac = this.ipOutputDataDisposeIF.getMacFromIntArray(targetMacHighs, targetMacLows, pos);
			int selEncode = this.ipOutputDataDisposeIF.getIntFromIntArray(pos, 4, selEncodes);

			// getIptvOutProgramInfos may write the channel number to the device, so loading the IP
			// output can itself issue writes.
			Vector<ProgramListBean> iptvOutProgramInfos = getIptvOutProgramInfos(ipOutInfo, filterSwitch, channel,
					selEncode, pnsOfChannel, iptvChannelInfo);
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

		// An existing IpOutIptvInfo is reused, and its count and channel list are replaced.
		IpOutIptvInfo ipOutIptvInfo = ipOutInfo.getIptvInfo();
		if (ipOutIptvInfo == null) {
			ipOutIptvInfo = new IpOutIptvInfo();
		}

		ipOutIptvInfo.setSMaxChannel(maxChannel);
		ipOutIptvInfo.setIptvChannelInfos(iptvChannelInfos);
		return ipOutIptvInfo;
	}

	private Vector<ProgramListBean> getIptvOutProgramInfos(IpOutInfo ipOutInfo, int filterSwitch, int channel,
			int selEncode, Vector<AgentPNInfoMapping> pnInfos, IptvChannelInfo iptvChannelInfo) {

		Vector<ProgramListBean> outIpInProgramInfos = ipOutInfo.getOutIpInProgramInfos();
		Vector<ProgramListBean> iptvOutProgramInfos = new Vector<ProgramListBean>();
		Vector<AgentPIDInfoMapping> filterPidInfos = iptvChannelInfo.getFilterPids();

		if (filterPidInfos == null) {
			filterPidInfos = new Vector<AgentPIDInfoMapping>();
		}

		// Switch 0 leaves the list empty, 1 clones every feed program, and any other value reads
		// this channel's PN and PID selection from the device.
		switch (filterSwitch) {
		case 0:
			logger.info(new StringBuilder(String.valueOf(channel)).append(" filterSwitch is off").toString());
			break;
		case 1:
			for (ProgramListBean programInfo : outIpInProgramInfos) {
				// Each channel list holds clones, not the feed list's own objects.
				programInfo = (ProgramListBean) programInfo.clone();
				iptvOutProgramInfos.addElement(programInfo);
			}
			this.ipOutputDataDisposeIF.cleanUpFilterPidInfos4OutProgramInfos(filterPidInfos, iptvOutProgramInfos, 2);

			break;
		default:
			// The channel number is written before the PN and PID reads, the same order
			// sendMulticastInfo uses when it writes these lists.
			sendIntegerToAgent(channel, "1.3.6.1.4.1.1070.3.1.1.108.4.2.0");

			int[] pns = getValueIntArray("1.3.6.1.4.1.1070.3.1.1.108.4.3.0");
			int[] pids = getValueIntArray("1.3.6.1.4.1.1070.3.1.1.108.4.4.0");

			this.ipOutputDataDisposeIF.disposePids(pids, iptvChannelInfo, filterPidInfos, ipOutInfo);

			this.ipOutputDataDisposeIF.disposeServiceIds(pnInfos, pns);

			boolean inHas = false;
			ProgramListBean programInfo = null;

			// Each device PN is matched against channel-1 feed programs by old program number. The
			// first match is cloned, and PNs with no match add nothing.
			for (AgentPNInfoMapping pnInfo : pnInfos) {
				inHas = false;
				int oldPn = pnInfo.getOld_pn();

				for (ProgramListBean outIpInProgramInfo : outIpInProgramInfos) {
					int inChn = outIpInProgramInfo.getChannel();

					if (inChn == 1) {
						int inPn = outIpInProgramInfo.getOld_programNumber();

						if (oldPn == inPn) {
							programInfo = (EC5000ProgramListBean) outIpInProgramInfo.clone();
							inHas = true;
							break;
						}
					}
				}

				if (inHas) {
					iptvOutProgramInfos.addElement(programInfo);
				}
			}

			// When the channel's encode flag is 1, every channel-0 feed program is cloned in as
			// well.
			if (selEncode == 1) {
				for (ProgramListBean outIpInProgramInfo : outIpInProgramInfos) {
					int inChn = outIpInProgramInfo.getChannel();

					if (inChn == 0) {
						programInfo = (EC5000ProgramListBean) outIpInProgramInfo.clone();
						iptvOutProgramInfos.addElement(programInfo);
					}
				}

			}

			this.ipOutputDataDisposeIF.cleanUpFilterPidInfos(iptvOutProgramInfos, filterPidInfos, 2);
		}

		iptvOutProgramInfos.trimToSize();
		filterPidInfos.trimToSize();
		// A filter list is attached to the channel in every branch, a new one if the channel had
		// none.
		iptvChannelInfo.setFilterPids(filterPidInfos);

		return iptvOutProgramInfos;
	}

	private void getCoderInfo(int type) {
		try {
			logger.info("get encoder/transcoder data");

			EC5000CoderInfoBean coderInfoBean = getCoderInfoBean();
			EC5000MuxInfoBean muxInfoBean = getMuxInfoBean();
			EC5000IpInfoBean ipInfoBean = getIpInfoBean();

			EC5000OutputInfoBean outputInfoBean = getOutputInfoBean();

			int deviceType = getDeviceType();
			coderInfoBean.setDeviceType(deviceType);

			// The raw block is stored for the send methods to patch, and its length decides which
			// optional sections below exist.
			byte[] buffer = getByteArrayParameterBy("1.3.6.1.4.1.1070.3.1.1.108.2.1.0");
			coderInfoBean.setTransEncoderBuffer(buffer);

			DataTransform dataTransform = DataTransform.getInstance();
			int[] coderValues = dataTransform.byteArrayToIntArray(buffer);
			// TransEncodeInfo and its parameter object are created only if absent and reused on
			// later reads.
			TransEncodeInfo transEncodeInfo = coderInfoBean.getTransEncodeInfo();
			if (transEncodeInfo == null) {
				transEncodeInfo = new TransEncodeInfo();
				coderInfoBean.setTransEncodeInfo(transEncodeInfo);
			}

			TransEncodeParameter transEncodeParameter = transEncodeInfo.getTransEncodeParameter();
			if (transEncodeParameter == null) {
				transEncodeParameter = new TransEncodeParameter();
				transEncodeInfo.setTransEncodeParameter(transEncodeParameter);
			}

			int length = coderValues.length;

			// An empty block leaves the previous parameter values in place; the program list below
			// is still rebuilt.
			if (length > 0) {
				int index = 0;
				int n = 2;

				// The work mode is copied to all four beans and the parameter object so each view
				// shows the same mode.
				int workMode = dataTransform.getIntFromIntArray(index, n, coderValues);
				coderInfoBean.setWorkMode(workMode);
				muxInfoBean.setWorkMode(workMode);
				ipInfoBean.setWorkMode(workMode);
				outputInfoBean.setWorkMode(workMode);
				transEncodeParameter.setWorkMode(workMode);
				index += n;

				// Base block offsets: 0 to 15 hold eight 2-byte words (mode, sources, rate
				// control, video mode, audio format, bit rate, channel), 16 to 27 three 4-byte bit
				// rates, 28 to 43 eight 2-byte output words, 44 to 83 the name, and 84 to 103 ten
				// 2-byte input and packet words.
				int videoSource = dataTransform.getIntFromIntArray(index, n, coderValues);
				transEncodeParameter.setVideoSource(videoSource);
				index += n;

				int audioSource = dataTransform.getIntFromIntArray(index, n, coderValues);
				transEncodeParameter.setAudioSource(audioSource);
				index += n;

				int videoRateCtl = dataTransform.getIntFromIntArray(index, n, coderValues);
				transEncodeParameter.setVideoRateCtl(videoRateCtl);
				index += n;

				int videoMode = dataTransform.getIntFromIntArray(index, n, coderValues);
				transEncodeParameter.setVideoMode(videoMode);
				index += n;

				int audioFormat = dataTransform.getIntFromIntArray(index, n, coderValues);
				transEncodeParameter.setAudioFormat(audioFormat);
				index += n;

				int audioBitRate = dataTransform.getIntFromIntArray(index, n, coderValues);
				transEncodeParameter.setAudioBitRate(audioBitRate);
				index += n;

				int audioChannel = dataTransform.getIntFromIntArray(index, n, coderValues);
				transEncodeParameter.setAudioChannel(audioChannel);
				index += n;

				n = 4;

				int videoBitRate = dataTransform.getIntFromIntArray(index, n, coderValues);
				transEncodeParameter.setVideoBitRate(videoBitRate);
				index += n;

				int videoBitRateVbrAverage = dataTransform.getIntFromIntArray(index, n, coderValues);
				transEncodeParameter.setVideoBitRateVbrAverage(videoBitRateVbrAverage);
				index += n;

				int videoBitRateVbrPeak = dataTransform.getIntFromIntArray(index, n, coderValues);
				transEncodeParameter.setVideoBitRateVbrPeak(videoBitRateVbrPeak);
				index += n;

				n = 2;

				int outputVideoPid = dataTransform.getIntFromIntArray(index, n, coderValues);
				transEncodeParameter.setOutputVideoPid(outputVideoPid);
				index += n;

				int outputAudioPid = dataTransform.getIntFromIntArray(index, n, coderValues);
				transEncodeParameter.setOutputAudioPid(outputAudioPid);
				index += n;

				int outputPmtPid = dataTransform.getIntFromIntArray(index, n, coderValues);
				transEncodeParameter.setOutputPmtPid(outputPmtPid);
				index += n;

				int outputSitPid = dataTransform.getIntFromIntArray(index, n, coderValues);
				transEncodeParameter.setOutputSitPid(outputSitPid);
				index += n;

				int outputPcrPid = dataTransform.getIntFromIntArray(index, n, coderValues);
				transEncodeParameter.setOutputPcrPid(outputPcrPid);
				index += n;

				int outputProgramNumber = dataTransform.getIntFromIntArray(index, n, coderValues);
				transEncodeParameter.setOutputProgramNumber(outputProgramNumber);
				index += n;

				int aesGroup = dataTransform.getIntFromIntArray(index, n, coderValues);
				transEncodeParameter.setAesGroup(aesGroup);
				index += n;

				int audioLevel = dataTransform.getIntFromIntArray(index, n, coderValues);
				transEncodeParameter.setAudioLevel(audioLevel);
				index += n;

				n = 40;
				// The service name is read from the raw byte buffer at the same index, covering
				// offsets 44 to 83.
				String outputServiceName = dataTransform.getStringFromByteArray(index, n, buffer);
				transEncodeParameter.setOutputServiceName(outputServiceName);
				index += n;

				n = 2;

				int inputVideoMode = dataTransform.getIntFromIntArray(index, n, coderValues);
				transEncodeParameter.setInputVideoMode(inputVideoMode);
				index += n;

				int inputVideoPid = dataTransform.getIntFromIntArray(index, n, coderValues);
				transEncodeParameter.setInputVideoPid(inputVideoPid);
				index += n;

				int inputAudioPid1 = dataTransform.getIntFromIntArray(index, n, coderValues);
				transEncodeParameter.setInputAudioPid1(inputAudioPid1);
				index += n;

				int inputAudioPid = dataTransform.getIntFromIntArray(index, n, coderValues);
				transEncodeParameter.setTranscoderAudioPid(inputAudioPid);
				index += n;

				int inputPmtPid = dataTransform.getIntFromIntArray(index, n, coderValues);
				transEncodeParameter.setInputPmtPid(inputPmtPid);
				index += n;

				int inputSitPid = dataTransform.getIntFromIntArray(index, n, coderValues);
				transEncodeParameter.setInputSitPid(inputSitPid);
				index += n;

				int inputPcrPid = dataTransform.getIntFromIntArray(index, n, coderValues);
				transEncodeParameter.setInputPcrPid(inputPcrPid);
				index += n;

				int inputProgramNumber = dataTransform.getIntFromIntArray(index, n, coderValues);
				transEncodeParameter.setInputProgramNumber(inputProgramNumber);
				index += n;

				int inputTsPacket = dataTransform.getIntFromIntArray(index, n, coderValues);
				transEncodeParameter.setInputTsPacket(inputTsPacket);
				index += n;

				int outputTsPacket = dataTransform.getIntFromIntArray(index, n, coderValues);
				transEncodeParameter.setOutputTsPacket(outputTsPacket);
				index += n;

				// Extended block: picture controls 104 to 111, component levels 112 to 117, 118 to
				// 119 skipped by the second index += n, output bit rate 120 to 123 and input video
				// format 124 to 127.
				if (length > 104) {
					int videoBrightness = dataTransform.getIntFromIntArray(index, n, coderValues);
					transEncodeParameter.setVideoBrightness(videoBrightness);
					index += n;

					int videoContrast = dataTransform.getIntFromIntArray(index, n, coderValues);
					transEncodeParameter.setVideoContrast(videoContrast);
					index += n;

					int videoSaturation = dataTransform.getIntFromIntArray(index, n, coderValues);
					transEncodeParameter.setVideoSaturation(videoSaturation);
					index += n;

					int videoHue = dataTransform.getIntFromIntArray(index, n, coderValues);
					transEncodeParameter.setVideoHue(videoHue);
					index += n;

					int videoYPbPrBlue = dataTransform.getIntFromIntArray(index, n, coderValues);
					transEncodeParameter.setVideoYPbPrBlue(videoYPbPrBlue);
					index += n;

					int videoYPbPrGreen = dataTransform.getIntFromIntArray(index, n, coderValues);
					transEncodeParameter.setVideoYPbPrGreen(videoYPbPrGreen);
					index += n;

					int videoYPbPrRed = dataTransform.getIntFromIntArray(index, n, coderValues);
					transEncodeParameter.setVideoYPbPrRed(videoYPbPrRed);
					index += n;
					index += n;

					n = 4;

					int outBitRate4Encode = dataTransform.getIntFromIntArray(index, n, coderValues);
					transEncodeParameter.setOutBitRate4Encode(outBitRate4Encode);
					index += n;

					int inputProgramVideoFormat = dataTransform.getIntFromIntArray(index, n, coderValues);
					transEncodeParameter.setInputProgramVideoFormat(inputProgramVideoFormat);
					index += n;

					// Past 128 bytes, the five listed types read second-audio PID, insert PID, SDI
					// embed, insert level, insert source, PTS time and second-audio format at 128
					// to 141. 7771 skips those 14 bytes, and other types skip nothing, so their
					// later reads start at 128.
					if (length > 128) {
						if ((deviceType == 7772)
								|| (deviceType == 7773)
								|| (deviceType == 7779)
								|| (deviceType == 7774)
								|| (deviceType == 7776)) {
							
							n = 2;
							int outputAudio2Pid = dataTransform.getIntFromIntArray(index, n, coderValues);
							transEncodeParameter.setOutputAudio2Pid(outputAudio2Pid);
							index += n;

							int outputAudioPid4Insert = dataTransform.getIntFromIntArray(index, n, coderValues);
							transEncodeParameter.setOutputAudioPid4Insert(outputAudioPid4Insert);
							index += n;

							int audioSdiEmb4Insert = dataTransform.getIntFromIntArray(index, n, coderValues);
							transEncodeParameter.setAudioSdiEmb4Insert(audioSdiEmb4Insert);
							index += n;

							int audioLevel4Insert = dataTransform.getIntFromIntArray(index, n, coderValues);
							transEncodeParameter.setAudioLevel4Insert(audioLevel4Insert);
							index += n;

							int audioSource4Insert = dataTransform.getIntFromIntArray(index, n, coderValues);
							transEncodeParameter.setAudioSource4Insert(audioSource4Insert);
							index += n;

							int outputPtsTime = dataTransform.getIntFromIntArray(index, n, coderValues);
							transEncodeParameter.setOutputPtsTime(outputPtsTime);
							index += n;

							int audio2Format = dataTransform.getIntFromIntArray(index, n, coderValues);
							transEncodeParameter.setAudio2Format(audio2Format);
							index += n;
						}
						else if (deviceType == 7771) {
							index += 14;
						}

						n = 2;
						// The reserved word at 142 is read but not stored. The aspect ratio
						// follows at 144, and 28 bytes are skipped to 176.
						int reservedInt5 = dataTransform.getIntFromIntArray(index, n, coderValues);
						index += n;

						n = 4;

						int videoAspectRatio = dataTransform.getIntFromIntArray(index, n, coderValues);
						transEncodeParameter.setVideoAspectRatio(videoAspectRatio);
						index += n;
						index += 28;

						// Past 176 bytes, only the five listed types store the second inserted
						// audio's bit rate and channel, read at 176 and 178.
						if (length > 176) {
							if ((deviceType == 7772)
									|| (deviceType == 7773)
									|| (deviceType == 7779)
									|| (deviceType == 7774)
									|| (deviceType == 7776)) {
								
								n = 2;
								int audioBitRate4Insert1 = dataTransform.getIntFromIntArray(index, n, coderValues);
								transEncodeParameter.setAudioBitRate4Insert1(audioBitRate4Insert1);
								index += n;

								int audioChannel4Insert1 = dataTransform.getIntFromIntArray(index, n, coderValues);
								transEncodeParameter.setAudioChannel4Insert1(audioChannel4Insert1);
								index += n;
							}
							else if (deviceType == 7771) {
								int reservedInt176 = 4;
								index += reservedInt176;
							}
						}
					}
				}
			}

			// The transcoder's selectable input programs are rebuilt in the existing vector when
			// there is one.
			Vector<ProgramListBean> transcoderProgramInfos = transEncodeParameter.getTranscoderProgramInfos();

			if (transcoderProgramInfos == null) {
				transcoderProgramInfos = new Vector<ProgramListBean>();
			}
			else {
				transcoderProgramInfos.removeAllElements();
			}

			// Type 1 copies channel-1 programs from the input list already loaded, so
			// initInAsiOrIpProgramInfos must run first. Type 0 reads a new SI model for channel 1,
			// and any other type leaves the list empty.
			if (type == 1) {
				Vector<ProgramListBean> inProgramInfos = muxInfoBean.getInProgramInfos();
				programDispose4GetIF.fillSpecifyInChnProgramInfos(1, inProgramInfos, transcoderProgramInfos);
			}
			else if (type == 0) {
				SIModel si = this.chnMdlBuilder.initSiInModel(1);
				String inKey = "In";
				programDispose4GetIF.fillProgramInfos(1, si, transcoderProgramInfos, inKey);
			}

			transEncodeParameter.setTranscoderProgramInfos(transcoderProgramInfos);
		}
		catch (Exception e) {
			e.printStackTrace();
		}
	}

	private void setCoderInfo() {
		EC5000CoderInfoBean coderInfoBean = getCoderInfoBean();
		// Sets the bean's TransEncodeInfo to the value it already holds, so only what the setter
		// itself does takes effect.
		coderInfoBean.setTransEncodeInfo(coderInfoBean.getTransEncodeInfo());
	}

	private void updateBeanInfo(int outChannel, TransEncodeInfo transEncodeInfo, int deviceType) {
		// Called by both coder send methods before the write: mux programs first, then the work
		// mode in the IP and output beans.
		updateMultiplexingInfo(outChannel, transEncodeInfo, deviceType);
		updateIpInfo(transEncodeInfo);
		updateOutputInfo(transEncodeInfo);
	}

	private void updateMultiplexingInfo(int outChannel, TransEncodeInfo transEncodeInfo, int deviceType) {
		EC5000MuxInfoBean muxInfoBean = getMuxInfoBean();
		TransEncodeParameter transEncodeParameter = transEncodeInfo.getTransEncodeParameter();
		// The mux bean takes its work mode from the parameter object the send method just updated.
		int workMode = transEncodeParameter.getWorkMode();
		muxInfoBean.setWorkMode(workMode);

		Vector<ProgramListBean> inProgramInfos = muxInfoBean.getInProgramInfos();
		int[] sources = new int[1];

		Vector<MuxOutInfo> muxOutInfos = muxInfoBean.getMuxOutInfos();
		MuxOutInfo muxOutInfo = getMuxOutInfoBy(muxOutInfos, outChannel);
		MuxOutChnProgramInfo muxOutChnProgramInfo = muxOutInfo.getMuxOutChnProgramInfo();
		Vector<ProgramListBean> outProgramInfos = muxOutChnProgramInfo.getOutProgramInfos();
		// Order: output programs with mode 2, the multiplexer's SI for the entry, output programs
		// with mode 1, and finally the input programs. The one-element sources array is shared by
		// all three update calls.
		updateMuxOutProgramInfos(outProgramInfos, transEncodeInfo, sources, 2, deviceType);

		ChnMdlMultiplexIF multiplexIF = this.chnMdlBuilder.getChnMdlMultiplexIF();

		((EC5000ChnMdlMultiplexer) multiplexIF).updateProgramInfoInSi(muxOutInfo, transEncodeInfo, deviceType);

		updateMuxOutProgramInfos(outProgramInfos, transEncodeInfo, sources, 1, deviceType);
		updateInputProgramInfos(inProgramInfos, transEncodeInfo, sources, deviceType);
	}

	private void updateIpInfo(TransEncodeInfo transEncodeInfo) {
		EC5000IpInfoBean ipInfoBean = getIpInfoBean();
		int externalBoardType = ipInfoBean.getExternalBoardType();

		// Only board type 1 keeps a work mode in the IP bean.
		if (externalBoardType == 1) {
			TransEncodeParameter transEncodeParameter = transEncodeInfo.getTransEncodeParameter();
			int workMode = transEncodeParameter.getWorkMode();
			ipInfoBean.setWorkMode(workMode);
		}
	}

	private void updateOutputInfo(TransEncodeInfo transEncodeInfo) {
		TransEncodeParameter transEncodeParameter = transEncodeInfo.getTransEncodeParameter();
		int workMode = transEncodeParameter.getWorkMode();
		EC5000OutputInfoBean outputInfoBean = getOutputInfoBean();
		outputInfoBean.setWorkMode(workMode);
	}

	private void updateUiInfo() {
		// Mux first, then output.
		updateMuxUiInfo();
		updateOutputUiInfo();
	}

	private void updateMuxUiInfo() {
		EC5000MuxInfoBean muxInfoBean = getMuxInfoBean();
		Vector<ProgramListBean> inProgramInfos = muxInfoBean.getInProgramInfos();
		// Calls each setter with the value its getter just returned, so the setters run without
		// any new data.
		muxInfoBean.setInProgramInfos(inProgramInfos);

		Vector<MuxOutInfo> muxOutInfos = muxInfoBean.getMuxOutInfos();
		muxInfoBean.setMuxOutInfos(muxOutInfos);
	}

	private void updateOutputUiInfo() {
		EC5000OutputInfoBean outputInfoBean = getOutputInfoBean();
		int outChnSetting = outputInfoBean.getOutChnSetting();
		// Same pattern: the output setting is set to its own current value.
		outputInfoBean.setOutChnSetting(outChnSetting);
	}

	private void getOutputInfo() {
		try {
			logger.info("get output info");
			EC5000IpInfoBean ipInfoBean = getIpInfoBean();
			EC5000OutputInfoBean outputInfoBean = getOutputInfoBean();

			// The board type, work mode and output setting each come from a separate device read;
			// the work mode read fetches the whole coder block.
			int externalBoardType = getIntParameterBy("1.3.6.1.4.1.1070.3.1.1.15.0");
			outputInfoBean.setExternalBoardType(externalBoardType);

			int workMode = getWorkMode();
			outputInfoBean.setWorkMode(workMode);

			int outChnSetting = getIntParameterBy("1.3.6.1.4.1.1070.3.1.1.108.3.5.0");
			// The output setting is stored in both the IP and output beans.
			ipInfoBean.setOutChannelSetting(outChnSetting);
			outputInfoBean.setOutChnSetting(outChnSetting);
		}
		catch (Exception e) {
			e.printStackTrace();
		}
	}

	private void getSystemInfo() {
		try {
			logger.info("get system info");
			EC5000SystemInfoBean systemInfoBean = getSystemInfoBean();

			int deviceType = getDeviceType();
			systemInfoBean.setDeviceType(deviceType);
			String unitName = "";
			String serialNumber = "";

			byte[] buffer = getByteArrayParameterBy("1.3.6.1.4.1.1070.3.1.1.1.0");
			systemInfoBean.setUnitNameBuffer(buffer);
			if (buffer != null) {
				int length = buffer.length;

				// Blocks over 28 bytes hold the name in bytes 0 to 23 and the serial number from
				// byte 28 on. For example, a 40-byte block gives a 24-byte name and a 12-byte
				// serial, with bytes 24 to 27 ignored. Shorter blocks are taken whole as the name,
				// and the serial comes from its own OID.
				if (length > 28) {
					byte[] temp_unitName = new byte[24];
					System.arraycopy(buffer, 0, temp_unitName, 0, temp_unitName.length);
					// new String(byte[]) decodes with the platform's default charset.
					unitName = new String(temp_unitName);

					byte[] temp_serialNumber = new byte[buffer.length - 28];
					System.arraycopy(buffer, 28, temp_serialNumber, 0, temp_serialNumber.length);
					serialNumber = new String(temp_serialNumber);
				}
				else {
					unitName = new String(buffer);
					serialNumber = getStringParameterBy("1.3.6.1.4.1.1070.3.1.1.2.0");
				}
			}
			else {
				// With no name block the unit name stays empty and only the serial is read.
				serialNumber = getStringParameterBy("1.3.6.1.4.1.1070.3.1.1.2.0");
			}

			// Trailing spaces are removed before the name reaches the bean, as in sendSystemInfo.
			unitName = trimStringTrailingSpace(unitName);
			systemInfoBean.setUnitName(unitName);
			systemInfoBean.setSerialNumber(serialNumber);

			String fpgaVersion = getStringParameterBy("1.3.6.1.4.1.1070.3.1.1.3.0");

			systemInfoBean.setFpgaVersion(fpgaVersion);

			String mcuVersion = getStringParameterBy("1.3.6.1.4.1.1070.3.1.1.4.0");

			systemInfoBean.setMcuVersion(mcuVersion);

			String macAddress = getMacParameterBy("1.3.6.1.4.1.1070.3.1.1.5.0");

			systemInfoBean.setMacAddress(macAddress);

			String gateway = getIpAddressParameterBy("1.3.6.1.4.1.1070.3.1.1.6.0");

			systemInfoBean.setGateway(gateway);

			String deviceIp = getIpAddressParameterBy("1.3.6.1.4.1.1070.3.1.1.7.0");

			systemInfoBean.setDeviceIp(deviceIp);

			String subnetMask = getIpAddressParameterBy("1.3.6.1.4.1.1070.3.1.1.8.0");

			systemInfoBean.setSubnetMask(subnetMask);

			String trapIp = getIpAddressParameterBy("1.3.6.1.4.1.1070.3.1.1.9.0");

			systemInfoBean.setTrapIp(trapIp);
		}
		catch (Exception e) {
			e.printStackTrace();
		}
	}

	private void getMuxInfo() {
		try {
			logger.info("get mux info data");
			// The TS id and total bit rate are read into the 1111 entry created by
			// initMuxOutInfos, so initOutProgramInfos must have run.
			int tsId = getIntParameterBy("1.3.6.1.4.1.1070.3.1.1.108.3.1.0");
			int outBitRate = getIntParameterBy("1.3.6.1.4.1.1070.3.1.1.108.3.2.0");

			EC5000CoderInfoBean coderInfoBean = getCoderInfoBean();
			EC5000MuxInfoBean muxInfoBean = getMuxInfoBean();
			Vector<MuxOutInfo> muxOutInfos = muxInfoBean.getMuxOutInfos();
			MuxOutInfo muxOutInfo = getMuxOutInfoBy(muxOutInfos, 1111);
			MuxOutTableHeaderInfo muxOutTableHeaderInfo = muxOutInfo.getMuxOutTableHeaderInfo();
			if (muxOutTableHeaderInfo == null) {
				muxOutTableHeaderInfo = new MuxOutTableHeaderInfo();
				muxOutInfo.setMuxOutTableHeaderInfo(muxOutTableHeaderInfo);
			}
			muxOutInfo.setOutTotalBitRate(outBitRate);
			muxOutTableHeaderInfo.setTsId(tsId);

			int removeCa = muxOutInfo.getRemoveCA();

			// -1 counts as unset: removeCA then becomes 2 and insertNIT becomes 1, the codes
			// sendMuxOutInfo uses for false and true.
			if (removeCa == -1)
				removeCa = 2;
			int insertNIT = muxOutTableHeaderInfo.getInsertNIT();
			if (insertNIT == -1) {
				insertNIT = 1;
			}
			muxOutInfo.setRemoveCA(removeCa);
			muxOutTableHeaderInfo.setInsertNIT(insertNIT);
			muxOutInfos.trimToSize();
			muxInfoBean.setMuxOutInfos(muxOutInfos);

			// The mux bean receives the coder bean's TransEncodeInfo, so getCoderInfo must have
			// run earlier in the sequence.
			TransEncodeInfo transEncodeInfo = coderInfoBean.getTransEncodeInfo();
			muxInfoBean.setTransEncodeInfo(transEncodeInfo);
		}
		catch (Exception e) {
			e.printStackTrace();
		}
	}

	private void sendMulticastInfo(IpOutInfo ipOutInfo, int outChannel) {
		try {
			IpOutIptvInfo ipOutIptvInfo = ipOutInfo.getIptvInfo();
			int sMaxChn = ipOutIptvInfo.getSMaxChannel();
			Vector<IptvChannelInfo> iptvChnInfos = ipOutIptvInfo.getIptvChannelInfos();

			// Each table has 4 bytes per channel; for example, an sMaxChn of 3 gives 12-byte
			// buffers with channels at 0, 4 and 8. New Java arrays start zeroed, so a channel with
			// no target MAC sends zeros in both halves.
			byte[] switchBuffers = new byte[sMaxChn * 4];
			byte[] multicastIpBuffers = new byte[sMaxChn * 4];
			byte[] multicastUpBuffers = new byte[sMaxChn * 4];
			byte[] highTargetMacBuffers = new byte[sMaxChn * 4];
			byte[] lowTargetMacBuffers = new byte[sMaxChn * 4];
			byte[] selEncodeBuffers = new byte[sMaxChn * 4];

			int pos = 0;
			byte[] buffer = (byte[]) null;

			for (IptvChannelInfo iptvChnInfo : iptvChnInfos) {
				int filterSwitch = iptvChnInfo.getFilterSwitch();
				buffer = this.ipOutputDataDisposeIF.getIntToFourByte(filterSwitch);
				System.arraycopy(buffer, 0, switchBuffers, pos, buffer.length);

				String multicastIp = iptvChnInfo.getMulticastIp();
				buffer = this.ipOutputDataDisposeIF.getIpToByte(multicastIp);
				System.arraycopy(buffer, 0, multicastIpBuffers, pos, buffer.length);

				int multicastUp = iptvChnInfo.getMulticastUdpPort();
				buffer = this.ipOutputDataDisposeIF.getIntToFourByte(multicastUp);
				System.arraycopy(buffer, 0, multicastUpBuffers, pos, buffer.length);

				String targetMac = iptvChnInfo.getTargetMac();

				if (targetMac != null) {
					buffer = this.ipOutputDataDisposeIF.getMacHighBuffer(targetMac);
					System.arraycopy(buffer, 0, highTargetMacBuffers, pos, buffer.length);

					buffer = this.ipOutputDataDisposeIF.getMacLowBuffer(targetMac);
					System.arraycopy(buffer, 0, lowTargetMacBuffers, pos, buffer.length);
				}

				pos += 4;
			}

			// The five per-channel tables are written before any per-channel PN, PID or PAT lists.
			sendByteArrayToAgent(switchBuffers, "1.3.6.1.4.1.1070.3.1.1.108.4.6.0");
			sendByteArrayToAgent(multicastIpBuffers, "1.3.6.1.4.1.1070.3.1.1.108.4.7.0");
			sendByteArrayToAgent(multicastUpBuffers, "1.3.6.1.4.1.1070.3.1.1.108.4.8.0");
			sendByteArrayToAgent(highTargetMacBuffers, "1.3.6.1.4.1.1070.3.1.1.108.4.9.0");
			sendByteArrayToAgent(lowTargetMacBuffers, "1.3.6.1.4.1.1070.3.1.1.108.4.10.0");

			EC5000MuxInfoBean muxInfoBean = getMuxInfoBean();
			Vector<MuxOutInfo> muxOutInfos = muxInfoBean.getMuxOutInfos();
			MuxOutInfo muxOutInfo = getMuxOutInfoBy(muxOutInfos, outChannel);
			MuxOutTableHeaderInfo muxOutTableHeaderInfo = muxOutInfo.getMuxOutTableHeaderInfo();
			// The PAT for each filtered channel uses the TS id of the given mux-out entry.
			int tsId = muxOutTableHeaderInfo.getTsId();

			Vector<Integer> chnSelEncodes = new Vector<Integer>();
			Vector<Integer> chnPns = new Vector<Integer>();
			Vector<Integer> chnPids = new Vector<Integer>();
			// Channels are addressed from 2222 in list order, matching getIpOutIptvInfos.
			int channel = 2222;
			int[] sources = { 1 };
			int mpegChn = 2;
			int inChn = 1;

			for (IptvChannelInfo iptvChnInfo : iptvChnInfos) {
				Vector<ProgramListBean> iptvOutProgramInfos = iptvChnInfo.getIptvOutProgramInfos();
				int filterSwitch = iptvChnInfo.getFilterSwitch();

				// Only channels with switch value 2 get PN, PID and PAT writes. The channel number
				// goes first, then its three lists, and the PN and PID vectors are cleared for
				// each such channel.
				if (filterSwitch == 2) {
					chnPns.removeAllElements();
					chnPids.removeAllElements();

					for (ProgramListBean iptvOutProgramInfo : iptvOutProgramInfos) {
						this.ipOutputDataDisposeIF.addChnServiceIds(chnPns, iptvOutProgramInfo, sources);
						this.ipOutputDataDisposeIF.addChnPids(chnPids, iptvOutProgramInfo);
					}

					// The channel's table and filter PIDs are added to the program PIDs before the
					// PID buffer is built.
					this.ipOutputDataDisposeIF.addTablePidToChnPids(chnPids, iptvChnInfo);
					this.ipOutputDataDisposeIF.addFilterPidToChnPids(chnPids, iptvChnInfo);
					byte[] pns = this.ipOutputDataDisposeIF.getProgramIdBuffer(chnPns);
					byte[] pids = this.ipOutputDataDisposeIF.getProgramIdBuffer(chnPids);

					byte[] patPackage = this.ipOutputDataDisposeIF.getPatPackage(tsId, iptvOutProgramInfos, mpegChn);

					sendIntegerToAgent(channel, "1.3.6.1.4.1.1070.3.1.1.108.4.2.0");
					sendByteArrayToAgent(pns, "1.3.6.1.4.1.1070.3.1.1.108.4.3.0");
					sendByteArrayToAgent(pids, "1.3.6.1.4.1.1070.3.1.1.108.4.4.0");
					sendByteArrayToAgent(patPackage, "1.3.6.1.4.1.1070.3.1.1.108.4.5.0");
				}

				// A channel's encode flag is 1 when any of its programs is on channel 0, otherwise
				// 0, and it is set for every channel whatever its switch value.
				boolean isSelEncode = false;

				for (ProgramListBean iptvOutProgramInfo : iptvOutProgramInfos) {
					inChn = iptvOutProgramInfo.getChannel();

					if (inChn == 0) {
						isSelEncode = true;
						break;
					}
				}

				if (isSelEncode) {
					chnSelEncodes.addElement(Integer.valueOf(1));
				}
				else {
					chnSelEncodes.addElement(Integer.valueOf(0));
				}

				channel++;
			}

			pos = 0;

			for (Integer chnSelEncode : chnSelEncodes) {
				int selEncode = chnSelEncode.intValue();
				buffer = this.ipOutputDataDisposeIF.getIntToFourByte(selEncode);
				System.arraycopy(buffer, 0, selEncodeBuffers, pos, buffer.length);
				pos += 4;
			}

			// The flags are written last, as one buffer in channel order.
			sendByteArrayToAgent(selEncodeBuffers, "1.3.6.1.4.1.1070.3.1.1.108.4.11.0");
		}
		catch (Exception e) {
			e.printStackTrace();
		}
	}

	private void disposeIptvOutProgramInfosFromIptvInProgramInfos(IpOutInfo ipOutInfo) {
		Vector<ProgramListBean> iptvInProgramInfos = ipOutInfo.getOutIpInProgramInfos();
		// Needs the IPTV info that getIpOutInfo sets; a null one would throw here.
		Vector<IptvChannelInfo> iptvChannelInfos = ipOutInfo.getIptvInfo().getIptvChannelInfos();

		if (iptvChannelInfos != null) {
			for (IptvChannelInfo iptvChannelInfo : iptvChannelInfos) {
				int filterSwitch = iptvChannelInfo.getFilterSwitch();

				// Switch 1 channels get their program list rebuilt with type 1 and their filter
				// PIDs updated with index 2. Switch 2 channels only get the program list rebuilt
				// with 2, and other values are left as they are.
				if (filterSwitch == 1) {
					int type = 1;
					updateIptvOutProgramInfos(iptvChannelInfo, iptvInProgramInfos, type);

					int index = 2;
					updateFiterPids(iptvInProgramInfos, iptvChannelInfo, index);
				}
				else {
					if (filterSwitch != 2) {
						continue;
					}

					int index = 2;
					updateIptvOutProgramInfos(iptvChannelInfo, iptvInProgramInfos, index);
				}
			}
		}
	}

	private int sendMuxOutParameter(String tsId, String outBitRate, String outputServiceName4Encode,
			String outputServiceProviderName4Encode) {

		EC5000CoderInfoBean coderInfoBean = getCoderInfoBean();
		TransEncodeInfo transEncodeInfo = coderInfoBean.getTransEncodeInfo();
		TransEncodeParameter transEncodeParameter = transEncodeInfo.getTransEncodeParameter();
		int videoBitRate = transEncodeParameter.getVideoBitRate();

		// The TS id and bit rate are validated against the current video bit rate before any
		// write.
		int result = ((ValidateEC5000Values) validatePara).validateMuxOutInfo(tsId, outBitRate, videoBitRate);

		if (result != 0) {
			return result;
		}

		try {
			int id = stringToInt(tsId);
			// Written in order: TS id, total bit rate, service name. A failure at any of them
			// returns -1 after the earlier ones have already been sent.
			sendIntegerToAgent(id, "1.3.6.1.4.1.1070.3.1.1.108.3.1.0");

			int bitRate = stringToInt(outBitRate);
			sendIntegerToAgent(bitRate, "1.3.6.1.4.1.1070.3.1.1.108.3.2.0");

			DataTransform dataTransform = DataTransform.getInstance();
			// The service name is converted with length 40, the size of the name field
			// getCoderInfo reads at offset 44.
			byte serviceName[] = dataTransform.stringToByteArray(outputServiceName4Encode, 40);
			sendByteArrayToAgent(serviceName, "1.3.6.1.4.1.1070.3.1.1.108.3.9.0");
		}
		catch (Exception e) {
			e.printStackTrace();
			return -1;
		}

		return result;
	}

	private int getWorkMode() {
		// Reads the whole coder block just to decode its first 2-byte word. Returns -1 when the
		// block is empty or any step throws, and callers store that -1 as the work mode.
		int workMode = -1;

		try {
			byte[] buffer = getByteArrayParameterBy("1.3.6.1.4.1.1070.3.1.1.108.2.1.0");
			DataTransform dataTransform = DataTransform.getInstance();
			int[] coderValues = dataTransform.byteArrayToIntArray(buffer);
			int length = coderValues.length;

			if (length > 0) {
				int index = 0;
				int n = 2;
				workMode = dataTransform.getIntFromIntArray(index, n, coderValues);
			}
		}
		catch (Exception e) {
			e.printStackTrace();
		}

		return workMode;
	}
}
