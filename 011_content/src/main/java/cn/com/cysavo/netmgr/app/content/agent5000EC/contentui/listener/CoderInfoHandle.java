/*
 * Turns the coder settings pane's input into a send request on the bean's producer, and turns the
 * producer's status code into a localized dialog. applyAction reads the pane's work mode and sends
 * either the encoder sub-pane's fields or the transcoder sub-pane's fields. Which optional fields
 * are read depends on the sub-pane's coder value length and the bean's device type. refreshAction
 * asks the producer to reload coder info, while encoderAction and transcoderAction copy the bean's
 * current TransEncodeInfo into the pane. Each action re-reads the bean from the pane and skips its
 * work when the pane returns none.
 */
package cn.com.cysavo.netmgr.app.content.agent5000EC.contentui.listener;

import cn.com.cysavo.netmgr.app.content.agent.content.TransEncodeInfo;
import cn.com.cysavo.netmgr.app.content.agent5000EC.contentModel.EC5000CoderInfoBean;
import cn.com.cysavo.netmgr.app.content.agent5000EC.contentModel.EC5000ContentBeanProducer;
import cn.com.cysavo.netmgr.app.content.agent5000EC.contentui.EC5000CoderInfoPane;
import cn.com.cysavo.netmgr.app.content.agent5000EC.contentui.EC5000EncoderInfoPane;
import cn.com.cysavo.netmgr.app.content.agent5000EC.contentui.EC5000TranscoderInfoPane;
import cn.com.cysavo.netmgr.app.content.tools.MyOptionPane;
import cn.com.cysavo.netmgr.app.content.tools.PropertySet;
import cn.com.cysavo.netmgr.tst.AgentsMgrUIFrame2;

import com.obrinia.tsdump.program.ElementaryPidMapping;
import com.obrinia.tsdump.program.ProgramListBean;

import java.util.Vector;

/**
 * Keeps only the pane it serves and the language resource set, so every action starts from the
 * pane's current bean, work mode and sub-panes rather than from cached values.
 */
public class CoderInfoHandle {
	/**
	 * Source of the bean, work mode and both sub-panes; the constructor stores it unchecked, so
	 * each action dereferences it directly.
	 */
	private EC5000CoderInfoPane pane = null;

	// 语言资源管理
	private PropertySet languageSet = null;

	public CoderInfoHandle(EC5000CoderInfoPane pane) {
		this.pane = pane;
		// 语言资源管理
		languageSet = PropertySet.getInstance();
	}

	/**
	 * Returns the producer's status code, or -1 when the pane has no bean or the work mode is
	 * neither 1 nor 2. For example, in mode 2 with the producer returning 22 and type 1, the
	 * caller gets 22 and the output video PID warning is shown.
	 */
	public int applyAction(int type) {
		int result = -1;
		EC5000CoderInfoBean bean = pane.getCoderInfoBean();
		if (bean != null) {
			EC5000ContentBeanProducer producer = bean.getProducer();
			int deviceType = bean.getDeviceType();
			int workMode = pane.getWorkMode();
			// 1: encoder mode, 2: transcoder mode
			if (workMode == 1)
				result = sendEncoderInfo(producer, deviceType);
			else if (workMode == 2)
				result = sendTranscoderInfo(producer, deviceType);
		}

		// Only type 1 shows a dialog; other callers get the raw code and must report it
		// themselves. A result of -1 matches no branch in setResult, so nothing is shown.
		if (type == 1)
			setResult(result);
		return result;
	}

	/**
	 * Only asks the producer to refresh; the pane's fields are not rewritten here, and the display
	 * step happens through encoderAction or transcoderAction.
	 */
	public void refreshAction() {
		EC5000CoderInfoBean bean = pane.getCoderInfoBean();
		if (bean != null) {
			EC5000ContentBeanProducer producer = bean.getProducer();
			producer.refreshCoderInfo();
		}
	}

	/**
	 * Fills the encoder fields from the bean's TransEncodeInfo, letting the pane show the values
	 * the bean currently holds.
	 */
	public void encoderAction() {
		EC5000CoderInfoBean bean = pane.getCoderInfoBean();
		if (bean != null) {
			TransEncodeInfo transEncodeInfo = bean.getTransEncodeInfo();
			pane.displayEncoderValues(transEncodeInfo);
		}
	}

	/**
	 * Same as encoderAction but fills the transcoder fields from the same TransEncodeInfo object.
	 */
	public void transcoderAction() {
		EC5000CoderInfoBean bean = pane.getCoderInfoBean();
		if (bean != null) {
			TransEncodeInfo transEncodeInfo = bean.getTransEncodeInfo();
			pane.displayTranscoderValues(transEncodeInfo);
		}
	}

	/**
	 * Reads the fields every encoder has, then adds optional groups gated by the coder value
	 * length thresholds 104, 128 and 176 and by device type, and passes everything to the producer
	 * in one call.
	 */
	private int sendEncoderInfo(EC5000ContentBeanProducer producer,
			int deviceType) {
		EC5000EncoderInfoPane encoderInfoPane = pane.getEncoderInfoPane();
		// The sub-pane's coder value length selects which optional field groups exist for this
		// device; all gates below compare against it.
		int coderValuesLength = encoderInfoPane.getCoderValuesLength();
		int workMode = pane.getWorkMode();
		int videoSource = encoderInfoPane.getVideoSource();
		int audioSource = encoderInfoPane.getAudio1Source();
		int videoRateCtl = encoderInfoPane.getVideoRateCtl();
		int videoMode = encoderInfoPane.getVideoMode();
		int audio1Format = encoderInfoPane.getAudio1Format();
		String audio1BitRate = encoderInfoPane.getAudio1BitRate();
		int audioChannel = encoderInfoPane.getAudio1Channel();
		String videoBitRate = encoderInfoPane.getVideoBitRate();
		String outputVideoPid = encoderInfoPane.getOutputVideoPid();
		String outputAudioPid = encoderInfoPane.getOutputAudioPid();
		String outputPmtpid = encoderInfoPane.getOutputPmtPid();
		String outputPcrPid = encoderInfoPane.getOutputPcrPid();
		String outputProgramNumber = encoderInfoPane.getOutputProgramNumber();

		int aesGroup = encoderInfoPane.getAesGroup();
		String audioLevel = encoderInfoPane.getAudioLevel();
		String videoBrightness = encoderInfoPane.getVideoBrightness();
		String videoContrast = encoderInfoPane.getVideoContrast();
		String videoSaturation = encoderInfoPane.getVideoSaturation();
		String videoHue = encoderInfoPane.getVideoHue();

		int videoYPbPrBlue = encoderInfoPane.getVideoYPbPrBlue();
		int videoYPbPrGreen = encoderInfoPane.getVideoYPbPrGreen();
		int videoYPbPrRed = encoderInfoPane.getVideoYPbPrRed();

		// Optional values keep null or -1 when their gate is not met, and are passed to the
		// producer as they are.
		String encodeOutBitRate = null;
		String outputAudioPid4Insert = null;
		String audioLevel4Insert = null;
		String ptsTime = null;
		int audioSdiEmb4Insert = -1;
		int audioSource4Insert = -1;
		int videoAspectRatio = -1;
		int audioBitRate4Insert1 = -1;
		int audioChannel4Insert1 = -1;
		// Example: a length of 120 reads only encodeOutBitRate; the insert-audio fields, PTS time
		// and aspect ratio stay at their defaults.
		if (coderValuesLength > 104)
			encodeOutBitRate = encoderInfoPane.getEncodeOutBitRate();
		if (coderValuesLength > 128) {
			// Device 7771 reads only the aspect ratio. Types 7772, 7773, 7779, 7774 and 7776 read
			// the inserted audio group, the PTS time and the aspect ratio. Any other type leaves
			// all of these at their defaults even when the length exceeds 128.
			if (deviceType == 7771) {
				videoAspectRatio = encoderInfoPane.getVideoAspectRatio();
			} else if (deviceType == 7772
					|| deviceType == 7773
					|| deviceType == 7779
					|| deviceType == 7774
					|| deviceType == 7776) {
				outputAudioPid4Insert = encoderInfoPane
						.getOutputAudioPid4Insert();
				audioSdiEmb4Insert = encoderInfoPane.getAudioSdiEmb4Insert();
				audioLevel4Insert = encoderInfoPane.getAudioLevel4Insert();
				audioSource4Insert = encoderInfoPane.getAudioSource4Insert();
				ptsTime = encoderInfoPane.getPtsTime();
				videoAspectRatio = encoderInfoPane.getVideoAspectRatio();
			}
			// Nested inside the 128 gate and limited to the same five device types. For example, a
			// length of 200 on type 7773 reads both values, while type 7771 keeps -1 for both.
			if (coderValuesLength > 176
					&& (deviceType == 7772
							|| deviceType == 7773
							|| deviceType == 7779
							|| deviceType == 7774
							|| deviceType == 7776)) {
				audioBitRate4Insert1 = encoderInfoPane.getAudioBitRate4Insert1();
				audioChannel4Insert1 = encoderInfoPane.getAudioChannel4Insert1();
			}
		}
		// Arguments are positional and must follow the producer's parameter order exactly;
		// swapping two same-typed values, such as the PID strings, would still compile.
		return producer.sendEncoderInfo(workMode, videoSource, audioSource,
				videoRateCtl, videoMode, audio1Format, audio1BitRate,
				audioChannel, videoBitRate, outputVideoPid, outputAudioPid,
				outputPmtpid, outputPcrPid, outputProgramNumber, aesGroup,
				audioLevel, videoBrightness, videoContrast, videoSaturation,
				videoHue, videoYPbPrBlue, videoYPbPrGreen, videoYPbPrRed,
				encodeOutBitRate, outputAudioPid4Insert, audioSdiEmb4Insert,
				audioLevel4Insert, audioSource4Insert, ptsTime, videoAspectRatio, 
				audioBitRate4Insert1, audioChannel4Insert1);
	}

	/**
	 * Works like sendEncoderInfo for the output fields, and also resolves input-side PIDs and the
	 * program number. Each one prefers the program list chosen in the transcoder pane and
	 * otherwise falls back to the bean's TransEncodeParameter.
	 */
	private int sendTranscoderInfo(EC5000ContentBeanProducer producer,
			int deviceType) {
		EC5000TranscoderInfoPane transcoderInfoPane = pane
				.getTranscoderInfoPane();
		int coderValuesLength = transcoderInfoPane.getCoderValuesLength();
		// This bean is read again here only to supply fallback input values when the pane gives
		// none.
		EC5000CoderInfoBean bean = pane.getCoderInfoBean();
		int workMode = pane.getWorkMode();
		int videoRateCtl = transcoderInfoPane.getVideoRateCtl();
		int videoMode = transcoderInfoPane.getVideoMode();
		int audioFormat = transcoderInfoPane.getAudio1Format();
		String videoBitRate = transcoderInfoPane.getVideoBitRate();
		String outputVideoPid = transcoderInfoPane.getOutputVideoPid();
		String outputAudioPid = transcoderInfoPane.getOutputAudio1Pid();
		String outputPmtPid = transcoderInfoPane.getOutputPmtPid();
		String outputPcrPid = transcoderInfoPane.getOutputPcrPid();
		String outputProgramNumber = transcoderInfoPane
				.getOutputProgramNumber();
        int inputVideoMode = transcoderInfoPane.getInputVideoMode();
        // The program list may be null when no program is selected, which sends every input value
        // below to its bean fallback.
        ProgramListBean programListBean = transcoderInfoPane.getTranscoderProgramInfo();
        int inputVideoPid = -1;
        // The loop keeps the last entry whose stream type is 1, 2 or 27; for entries of types 2
        // then 27, the PID of the type 27 entry wins. If a list exists but holds no such entry,
        // the value stays -1 and the bean is not consulted.
        if (programListBean != null && programListBean.getElementaryPids() != null){
            Vector<ElementaryPidMapping> elementaryPidInfos = programListBean.getElementaryPids();
            for( ElementaryPidMapping elementaryPidInfo : elementaryPidInfos){
                int streamType = elementaryPidInfo.getStreamType();
                // video stream types: MPEG-1, MPEG-2, H.264
                if(streamType==1 || streamType==2 || streamType==27){
                    inputVideoPid =  elementaryPidInfo.getOldElementaryPid();
                }
            }
        }else{
            // Taken only when the program list or its elementary PID vector is null.
            inputVideoPid = bean.getTransEncodeInfo().getTransEncodeParameter().getInputVideoPid();
        }
        int transcoderAudioPid = -1;
        // A pane value of -1 means no transcoder audio PID was picked, so the one from the bean's
        // parameters is used.
        if (transcoderInfoPane.getTranscoderAudioPid() == -1) {
            transcoderAudioPid = bean.getTransEncodeInfo().getTransEncodeParameter().getTranscoderAudioPid();

        } else {
            transcoderAudioPid = transcoderInfoPane.getTranscoderAudioPid();
        }
		// Set only for the five multi-audio device types; every other type sends -1.
		int inputAudio2Pid = -1;
		if (deviceType == 7772
				|| deviceType == 7773
				|| deviceType == 7779
				|| deviceType == 7774
				|| deviceType == 7776) {
            if (transcoderInfoPane.getTranscoderAudio2Pid()== -1){
                // With no second audio PID picked in the pane, this falls back to the bean's input
                // audio PID 1.
                inputAudio2Pid = bean.getTransEncodeInfo().getTransEncodeParameter().getInputAudioPid1();
            }else{
                inputAudio2Pid = transcoderInfoPane.getTranscoderAudio2Pid();
            }
		}
        int inputPmtPid = -1;
        // The program list marks an unknown PMT PID with -1, and in that case the bean's value is
        // used. The PCR PID and program number below follow the same rule.
        if (programListBean != null && programListBean.getOld_pmt_pid() != -1) {
            inputPmtPid = programListBean.getOld_pmt_pid();

        } else {
            inputPmtPid = bean.getTransEncodeInfo().getTransEncodeParameter().getInputPmtPid();
        }
        int inputPcrPid = -1;
        if (programListBean != null && programListBean.getOld_pcr_pid() != -1){
            inputPcrPid = programListBean.getOld_pcr_pid();
        }else{
            inputPcrPid = bean.getTransEncodeInfo().getTransEncodeParameter().getInputPcrPid();
        }
        int inputProgramNumber = -1;
        if (programListBean != null && programListBean.getOld_programNumber() != -1){
            inputProgramNumber = programListBean.getOld_programNumber();
        }else{
            inputProgramNumber = bean.getTransEncodeInfo().getTransEncodeParameter().getInputProgramNumber();
        }

		// Defaults for the optional transcoder groups; as in the encoder path, they are sent
		// unchanged when their gate fails.
		String transcoderOutBitRate = null;
		String outputAudio2Pid = null;
		String outputAudioPid4Insert = null;
		String audioLevel4Insert = null;
		String ptsTime = null;
		int audioSdiEmb4Insert = -1;
		int audioSource4Insert = -1;
		int audio2Format = -1;
		int videoAspectRatio = -1;
		int audioBitRate4Insert1 = -1;
		int audioChannel4Insert1 = -1;
		if (coderValuesLength > 104) {
			transcoderOutBitRate = transcoderInfoPane.getTranscoderOutBitRate();
		}
		// Device 7771 reads only the aspect ratio. The five multi-audio types read, in addition to
		// the encoder's insert group, the second audio output PID and the audio 2 format.
		if (coderValuesLength > 128) {
			if (deviceType == 7771) {
				videoAspectRatio = transcoderInfoPane.getVideoAspectRatio();
			} else if (deviceType == 7772
					|| deviceType == 7773
					|| deviceType == 7779
					|| deviceType == 7774
					|| deviceType == 7776) {
				outputAudio2Pid = transcoderInfoPane.getOutputAudio2Pid();
				outputAudioPid4Insert = transcoderInfoPane
						.getOutputAudioPid4Insert();
				audioSdiEmb4Insert = transcoderInfoPane
						.getAudioSdiEmb4Insert();
				audioLevel4Insert = transcoderInfoPane.getAudioLevel4Insert();
				audioSource4Insert = transcoderInfoPane.getAudioSource4Insert();
				ptsTime = transcoderInfoPane.getPtsTime();
				audio2Format = transcoderInfoPane.getAudio2Format();
				videoAspectRatio = transcoderInfoPane.getVideoAspectRatio();
			}
		}
		// Sits outside the 128 block, but a length above 176 is also above 128, so it fires for
		// the same inputs as the nested check in sendEncoderInfo.
		if (coderValuesLength > 176
				&& (deviceType == 7772
						|| deviceType == 7773
						|| deviceType == 7779
						|| deviceType == 7774
						|| deviceType == 7776)) {
			audioBitRate4Insert1 = transcoderInfoPane.getAudioBitRate4Insert1();
			audioChannel4Insert1 = transcoderInfoPane.getAudioChannel4Insert1();
		}
		// Input values sit between the output program number and the out bit rate; the order must
		// match the producer's transcoder parameters.
		return producer.sendTranscoderInfo(workMode, videoRateCtl, videoMode,
				audioFormat, videoBitRate, outputVideoPid, outputAudioPid,
				outputPmtPid, outputPcrPid, outputProgramNumber,
                inputVideoMode,inputVideoPid,inputAudio2Pid,transcoderAudioPid,
                inputPmtPid,inputPcrPid,inputProgramNumber,
                transcoderOutBitRate, outputAudio2Pid,
				outputAudioPid4Insert, audioSdiEmb4Insert, audioLevel4Insert, audioSource4Insert, 
				ptsTime, audio2Format, videoAspectRatio, audioBitRate4Insert1, audioChannel4Insert1);
	}

	/**
	 * Maps status codes to language keys. 0 gives a plain message with no title, and 1, 2 and 20
	 * to 43 give a message titled with the Warning key and a message type of 2. Codes outside
	 * these values, such as -1 or 3 to 19, show nothing.
	 */
	private void setResult(int result) {
		if (result == 0) {
			MyOptionPane.showMessageDialog(AgentsMgrUIFrame2.mainFrame,
					languageSet.getLanProperty("Submit Successfully"));
		} else if (1 == result) {
			MyOptionPane.showMessageDialog(AgentsMgrUIFrame2.mainFrame,
					languageSet.getLanProperty("Null Error"), languageSet
							.getLanProperty("Warning"),
					2);
		} else if (2 == result) {
			MyOptionPane.showMessageDialog(AgentsMgrUIFrame2.mainFrame,
					languageSet.getLanProperty("Number Format Error"),
					languageSet.getLanProperty("Warning"),
					2);
		} else if (20 == result) {
			MyOptionPane.showMessageDialog(AgentsMgrUIFrame2.mainFrame,
					languageSet.getLanProperty("Video BitRate Error"),
					languageSet.getLanProperty("Warning"),
					2);
		} else if (21 == result) {
			MyOptionPane.showMessageDialog(AgentsMgrUIFrame2.mainFrame,
					languageSet.getLanProperty("Output Program Number Error"),
					languageSet.getLanProperty("Warning"),
					2);
		} else if (22 == result) {
			MyOptionPane.showMessageDialog(AgentsMgrUIFrame2.mainFrame,
					languageSet.getLanProperty("Output Video PID Error 8190"),
					languageSet.getLanProperty("Warning"),
					2);
		} else if (23 == result) {
			MyOptionPane.showMessageDialog(AgentsMgrUIFrame2.mainFrame,
					languageSet.getLanProperty("Output Audio PID Error 8190"),
					languageSet.getLanProperty("Warning"),
					2);
		} else if (24 == result) {
			MyOptionPane.showMessageDialog(AgentsMgrUIFrame2.mainFrame,
					languageSet.getLanProperty("Output Pmt PID Error"),
					languageSet.getLanProperty("Warning"),
					2);
		} else if (25 == result) {
			MyOptionPane.showMessageDialog(AgentsMgrUIFrame2.mainFrame,
					languageSet.getLanProperty("Output Pcr PID Error"),
					languageSet.getLanProperty("Warning"),
					2);
		} else if (26 == result) {
			MyOptionPane.showMessageDialog(AgentsMgrUIFrame2.mainFrame,
					languageSet.getLanProperty("Audio Level Error 4 5000EC"),
					languageSet.getLanProperty("Warning"),
					2);
		} else if (27 == result) {
			MyOptionPane
					.showMessageDialog(
							AgentsMgrUIFrame2.mainFrame,
							languageSet
									.getLanProperty("Audio BitRate Error 4 MPEG1 SINGLE"),
							languageSet.getLanProperty("Warning"),
							2);
		} else if (28 == result) {
			MyOptionPane
					.showMessageDialog(
							AgentsMgrUIFrame2.mainFrame,
							languageSet
									.getLanProperty("Audio BitRate Error 4 MPEG1 STEREO"),
							languageSet.getLanProperty("Warning"),
							2);
		} else if (29 == result) {
			MyOptionPane
					.showMessageDialog(
							AgentsMgrUIFrame2.mainFrame,
							languageSet
									.getLanProperty("Audio BitRate Error 4 AC3 SINGLE"),
							languageSet.getLanProperty("Warning"),
							2);
		} else if (30 == result) {
			MyOptionPane
					.showMessageDialog(
							AgentsMgrUIFrame2.mainFrame,
							languageSet
									.getLanProperty("Audio BitRate Error 4 AC3 STEREO"),
							languageSet.getLanProperty("Warning"),
							2);
		} else if (31 == result) {
			MyOptionPane
					.showMessageDialog(
							AgentsMgrUIFrame2.mainFrame,
							languageSet
									.getLanProperty("Audio-1 Bit Rate Error 4 H52 MPEG2 AAC LC"),
							languageSet.getLanProperty("Warning"),
							2);
		} else if (32 == result) {
			MyOptionPane.showMessageDialog(AgentsMgrUIFrame2.mainFrame,
					languageSet.getLanProperty("Encoder Video Brightness Error"),
					languageSet.getLanProperty("Warning"),
					2);
		} else if (33 == result) {
			MyOptionPane.showMessageDialog(AgentsMgrUIFrame2.mainFrame,
					languageSet.getLanProperty("Encoder Video Contrast Error"),
					languageSet.getLanProperty("Warning"),
					2);
		} else if (34 == result) {
			MyOptionPane.showMessageDialog(AgentsMgrUIFrame2.mainFrame,
					languageSet.getLanProperty("Encoder Video Saturation Error"),
					languageSet.getLanProperty("Warning"),
					2);
		} else if (35 == result) {
			MyOptionPane.showMessageDialog(AgentsMgrUIFrame2.mainFrame,
					languageSet.getLanProperty("Encoder Video Hue Error"),
					languageSet.getLanProperty("Warning"),
					2);
		} else if (36 == result) {
			MyOptionPane
					.showMessageDialog(
							AgentsMgrUIFrame2.mainFrame,
							languageSet
									.getLanProperty("PID Is Repeated For Encoder Output Error"),
							languageSet.getLanProperty("Warning"),
							2);
		} else if (37 == result) {
			MyOptionPane
					.showMessageDialog(
							AgentsMgrUIFrame2.mainFrame,
							languageSet
									.getLanProperty("Video Bit Rate Is Bigger Than Out Bit Rate Error"),
							languageSet.getLanProperty("Warning"),
							2);
		} else if (38 == result) {
			MyOptionPane
					.showMessageDialog(
							AgentsMgrUIFrame2.mainFrame,
							languageSet
									.getLanProperty("Video Bit Rate Is Less 300K Than Out Bit Rate Error"),
							languageSet.getLanProperty("Warning"),
							2);
		} else if (39 == result) {
			MyOptionPane
					.showMessageDialog(
							AgentsMgrUIFrame2.mainFrame,
							languageSet
									.getLanProperty("Encode Out Bit Rate Range Error 4 5000EC"),
							languageSet.getLanProperty("Warning"),
							2);
		} else if (40 == result) {
			MyOptionPane
					.showMessageDialog(
							AgentsMgrUIFrame2.mainFrame,
							languageSet
									.getLanProperty("Encode Output Audio 2 PID 4 Insert Range Error"),
							languageSet.getLanProperty("Warning"),
							2);
		} else if (41 == result) {
			MyOptionPane
					.showMessageDialog(
							AgentsMgrUIFrame2.mainFrame,
							languageSet
									.getLanProperty("Encode Output Audio 2 Level 4 Insert Range Error"),
							languageSet.getLanProperty("Warning"),
							2);
		} else if (42 == result) {
			MyOptionPane.showMessageDialog(AgentsMgrUIFrame2.mainFrame,
					languageSet.getLanProperty("Encode Output PTS Time Range Error"),
					languageSet.getLanProperty("Warning"),
					2);
		} else if (43 == result) {
			MyOptionPane.showMessageDialog(AgentsMgrUIFrame2.mainFrame,
					languageSet.getLanProperty("Encode Output Audio 2 PID Range Error"),
					languageSet.getLanProperty("Warning"),
					2);
		}
	}
}
