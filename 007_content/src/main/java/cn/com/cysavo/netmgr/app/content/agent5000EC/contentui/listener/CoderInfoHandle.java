/*
 * Carries out the buttons of an EC5000CoderInfoPane against its EC5000CoderInfoBean. On apply, the
 * pane's work mode picks encoder or transcoder, the matching sub-pane's fields are read and passed
 * in one call to the bean's producer, and the returned code becomes a localized dialog unless the
 * apply is a batch one. Refresh asks the producer to reload, and the encoder and transcoder
 * display actions hand the bean's Trans_EncoderInfo back to the pane. Beyond the pane and the
 * language lookup it keeps no state, so each call reads the pane afresh.
 */
package cn.com.cysavo.netmgr.app.content.agent5000EC.contentui.listener;

import cn.com.cysavo.netmgr.app.content.agent.content.Trans_EncoderInfo;
import cn.com.cysavo.netmgr.app.content.agent5000EC.contentModel.EC5000CoderInfoBean;
import cn.com.cysavo.netmgr.app.content.agent5000EC.contentModel.EC5000ContentBeanProducer;
import cn.com.cysavo.netmgr.app.content.agent5000EC.contentui.EC5000CoderInfoPane;
import cn.com.cysavo.netmgr.app.content.agent5000EC.contentui.EC5000EncoderInfoPane;
import cn.com.cysavo.netmgr.app.content.agent5000EC.contentui.EC5000TranscoderInfoPane;
import cn.com.cysavo.netmgr.app.content.tools.MyOptionPane;
import cn.com.cysavo.netmgr.app.ui.PropertySet;
import cn.com.cysavo.netmgr.tst.AgentsMgrUIFrame2;

import com.obrinia.tsdump.program.ElementaryPidMapping;
import com.obrinia.tsdump.program.ProgramListBean;

import java.util.Iterator;
import java.util.Vector;

public class CoderInfoHandle
{
	private EC5000CoderInfoPane pane = null;
	private PropertySet languageSet = null;

	/**
	 * The pane is fixed for the handle's lifetime and is where every bean, work mode and sub-pane
	 * is read from.
	 */
	public CoderInfoHandle(EC5000CoderInfoPane pane) {
		this.pane = pane;
		// Labels for result dialogs come from this shared PropertySet by English keys.
		languageSet = PropertySet.getInstance();
	}

	/**
	 * 提交编码或转码信息
	 * 
	 * @param type
	 *            确认类型：单个确认还是批量确认
	 * @return result 确认结果
	 */
	public int applyAction(int type) {
		// Stays -1 when the bean is null or the work mode is neither 1 nor 2; setResult has no
		// branch for -1, so such an apply ends silently and returns -1.
		int result = -1;
		EC5000CoderInfoBean bean = pane.getCoderInfoBean();

		if (bean != null) {
			EC5000ContentBeanProducer producer = bean.getProducer();
			// Device type is read from the bean, not the pane, and only the value 7772 changes
			// what the send methods collect.
			int deviceType = bean.getDeviceType();
			int workMode = pane.getWorkMode();
			
			// 1：编码，2：转码
			if (workMode == 1) {
				result = sendEncoderInfo(producer, deviceType);
			} else if (workMode == 2) {
				result = sendTranscoderInfo(producer, deviceType);
			}
		}

		// 批量确认时不弹出结果
		if (type != 1) {		
			// Any type other than 1, such as 0, shows the dialog; the code is returned in both
			// cases so the caller can act on it.
			setResult(result);
		}
		
		return result;
	}
	
	/**
	 * 重新获取编解码信息
	 */
	public void refreshAction() {
		EC5000CoderInfoBean bean = pane.getCoderInfoBean();
		if (bean != null) {
			EC5000ContentBeanProducer producer = bean.getProducer();
			// Only the producer is asked to reload; this method itself does not touch the pane.
			producer.refreshCoderInfo();
		}
	}
	
	/**
	 * 显示编码信息
	 */
	public void encoderAction() {
		EC5000CoderInfoBean bean = pane.getCoderInfoBean();
		if (bean != null) {
			// Both display actions read the same Trans_EncoderInfo and differ only in which pane
			// method shows it.
			Trans_EncoderInfo transEncoderInfo = bean.getTransEncoderInfo();
			pane.displayEncoderValues(transEncoderInfo);
		}
	}

	/**
	 * 显示转码信息
	 */
	public void transcoderAction() {
		EC5000CoderInfoBean bean = pane.getCoderInfoBean();
		if (bean != null) {
			Trans_EncoderInfo transEncoderInfo = bean.getTransEncoderInfo();
			pane.displayTranscoderValues(transEncoderInfo);
		}
	}

	/**
	 * 发送编码信息
	 */
	private int sendEncoderInfo(EC5000ContentBeanProducer producer,
			int deviceType) {
		// Values are taken from the encoder sub-pane as it returns them: rates, PIDs, program
		// number, levels and picture settings arrive as strings and are passed on unparsed, so
		// nothing in this method checks them.
		EC5000EncoderInfoPane encoderInfoPane = pane.getEncoderInfoPane();

		int workMode = pane.getWorkMode();
		int videoSource = encoderInfoPane.getVideoSource();
		int audioSource = encoderInfoPane.getAudio1Source();
		int videoRateCtl = encoderInfoPane.getVideoRateCtl();
		int videoMode = encoderInfoPane.getVideoMode();
		int audio1Format = encoderInfoPane.getAudio1Format();

		int audioBitRate = encoderInfoPane.getAudioBitRate();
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

		String encoderOutBitRate = encoderInfoPane.getEncoderOutBitRate();
		// 仅设备类型7772时需要考虑
		String outputAudioPid4Insert = null;
		String audioLevel4Insert = null;
		String ptsTime = null;
		int audioSdiEmb4Insert = -1;
		int audioSource4Insert = -1;
		int videoAspectRatio = -1;

		// For every device type other than 7772 the six insert, PTS and aspect values stay null or
		// -1 and are sent as such.
		if (deviceType == 7772) {
			outputAudioPid4Insert = encoderInfoPane.getOutputAudioPid4Insert();
			audioSdiEmb4Insert = encoderInfoPane.getAudioSdiEmb4Insert();
			audioLevel4Insert = encoderInfoPane.getAudioLevel4Insert();
			audioSource4Insert = encoderInfoPane.getAudioSource4Insert();
			ptsTime = encoderInfoPane.getPtsTime();
			videoAspectRatio = encoderInfoPane.getVideoAspectRatio();
		}

		// Arguments are positional and many neighbours share a type, so their order must match
		// sinkEncoderInfo's parameters exactly; a swap of two Strings or two ints still compiles.
		return producer.sinkEncoderInfo(workMode, videoSource, audioSource,
				videoRateCtl, videoMode, audio1Format, audioBitRate,
				audioChannel, videoBitRate, outputVideoPid, outputAudioPid,
				outputPmtpid, outputPcrPid, outputProgramNumber, aesGroup,
				audioLevel, videoBrightness, videoContrast, videoSaturation,
				videoHue, videoYPbPrBlue, videoYPbPrGreen, videoYPbPrRed,
				encoderOutBitRate, outputAudioPid4Insert, audioSdiEmb4Insert,
				audioLevel4Insert, audioSource4Insert, ptsTime,
				videoAspectRatio);
	}

	/**
	 * 发送转码信息
	 */
	private int sendTranscoderInfo(EC5000ContentBeanProducer producer, int deviceType) {
		// Output-side values come straight from the transcoder sub-pane, while each input-side
		// value prefers the program chosen in that pane and falls back to the bean's
		// Trans_EncoderInfo.
		EC5000TranscoderInfoPane transcoderInfoPane = pane.getTranscoderInfoPane();
		// Used only for fallbacks; each fallback dereferences getTransEncoderInfo() directly, so
		// it must be non-null whenever the pane or program lacks a value.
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
		// 源视频Pid优先使用转码界面返回的节目信息
		int inputVideoPid = -1;
		// When this is null, every input value below comes from the bean.
		ProgramListBean programListBean = transcoderInfoPane.getTranscoderProgramInfo();
		if (programListBean != null && programListBean.getElementaryPids() != null) {
			Vector<ElementaryPidMapping> elementaryPids = programListBean.getElementaryPids();
			Iterator<ElementaryPidMapping> iterator = elementaryPids.iterator();
			// The loop keeps the last video stream it sees: with mappings of type 0x1b at old PID
			// 0x100 followed by type 2 at old PID 0x200, the result is 0x200. If the list holds no
			// video stream, the value stays -1 and the bean is not consulted.
			while (iterator.hasNext()) {
				ElementaryPidMapping elementaryPid = iterator.next();
				int streamType = elementaryPid.getStreamType();
				// 1, 2 and 0x1b are the MPEG transport-stream stream types for MPEG-1, MPEG-2 and
				// H.264 video.
				if (streamType == 1 || streamType == 2 || streamType == 0x1b) {
					inputVideoPid = elementaryPid.getOldElementaryPid();
				}
			}
		} else {
			// Reached only when the program or its elementary PID list is null.
			inputVideoPid = bean.getTransEncoderInfo().getInputVideoPid();
		}
		
		int transcoderAudioPid = -1;
		// The pane's -1 defers to the bean: pane -1 with bean value 0x101 sends 0x101, while pane
		// 0x102 sends 0x102.
		if (transcoderInfoPane.getTranscoderAudioPid() == -1) {
			transcoderAudioPid = bean.getTransEncoderInfo().getTranscoderAudioPid();
		} else {
			transcoderAudioPid = transcoderInfoPane.getTranscoderAudioPid();
		}
		
		// 仅设备类型7772才考虑
		int inputAudio2Pid = -1;
		// Other device types send -1; for 7772 a pane value of -1 falls back to the bean's input
		// audio PID 1.
		if (deviceType == 7772) {
			if (transcoderInfoPane.getTranscoderAudio2Pid() == -1) {
				inputAudio2Pid = bean.getTransEncoderInfo().getInputAudioPid1();
			} else {
				inputAudio2Pid = transcoderInfoPane.getTranscoderAudio2Pid();
			}
		}

		// 源Pmt
		int inputPmtPid = -1;
		// PMT, PCR and program number use one rule: the program's old value unless it is -1, else
		// the bean's. These tests need only the program, not its PID list, so a program with a
		// null list can still supply them while the video PID comes from the bean.
		if (programListBean != null && programListBean.getOld_pmt_pid() != -1) {
			inputPmtPid = programListBean.getOld_pmt_pid();
		} else {
			inputPmtPid = bean.getTransEncoderInfo().getInputPmtPid();
		}
		
		// 源pcr
		int inputPcrPid = -1;
		if (programListBean != null && programListBean.getOld_pcr_pid() != -1) {
			inputPcrPid = programListBean.getOld_pcr_pid();
		} else {
			inputPcrPid = bean.getTransEncoderInfo().getInputPcrPid();
		}

		// 源节目号码
		int inputProgramNumber = -1;
		if (programListBean != null && programListBean.getOld_programNumber() != -1) {
			inputProgramNumber = programListBean.getOld_programNumber();
		} else {
			inputProgramNumber = bean.getTransEncoderInfo().getInputProgramNumber();
		}
		
		String transcoderOutBitRate = transcoderInfoPane.getTranscoderOutBitRate();

		// 仅设备类型7772才有的
		String outputAudio2Pid = null;
		String outputAudioPid4Insert = null;
		String audioLevel4Insert = null;
		String ptsTime = null;
		int audioSdiEmb4Insert = -1;
		int audioSource4Insert = -1;
		int audio2Format = -1;
		int videoAspectRatio = -1;
		
		// As on the encoder path, these eight values are filled only for device type 7772 and
		// otherwise stay null or -1.
		if (deviceType == 7772) {
			outputAudio2Pid = transcoderInfoPane.getOutputAudio2Pid();
			outputAudioPid4Insert = transcoderInfoPane.getOutputAudioPid4Insert();
			audioSdiEmb4Insert = transcoderInfoPane.getAudioSdiEmb4Insert();
			audioLevel4Insert = transcoderInfoPane.getAudioLevel4Insert();
			audioSource4Insert = transcoderInfoPane.getAudioSource4Insert();
			ptsTime = transcoderInfoPane.getPtsTime();
			audio2Format = transcoderInfoPane.getAudio2Format();
			videoAspectRatio = transcoderInfoPane.getVideoAspectRatio();
		}
		
		// Same positional contract as sinkEncoderInfo: the order must match sinkTranscoderInfo's
		// parameters.
		return producer.sinkTranscoderInfo(workMode, videoRateCtl, videoMode,
				audioFormat, videoBitRate, outputVideoPid, outputAudioPid,
				outputPmtPid, outputPcrPid, outputProgramNumber,
				inputVideoMode, inputVideoPid, inputAudio2Pid,
				transcoderAudioPid, inputPmtPid, inputPcrPid,
				inputProgramNumber, transcoderOutBitRate, outputAudio2Pid,
				outputAudioPid4Insert, audioSdiEmb4Insert, audioLevel4Insert,
				audioSource4Insert, ptsTime, audio2Format, videoAspectRatio);
	}

	/**
	 * 显示配置的结果
	 * @param result
	 */
	private void setResult(int result) {
		// Maps the producer's code to a message: 0 gives a plain success notice, each listed error
		// code a warning with a localized title, and any other value, including -1, shows nothing.
		// The branches are not in numeric order, but each code appears once, so order does not
		// change the outcome.
		if (result == 0) {
			// Every dialog is parented on the static AgentsMgrUIFrame2.mainFrame and its text is
			// looked up by key through languageSet.
			MyOptionPane.showMessageDialog(AgentsMgrUIFrame2.mainFrame, languageSet.getLanProperty("Submit Successfully"));			
		} else if (1 == result) {
			MyOptionPane.showMessageDialog(AgentsMgrUIFrame2.mainFrame, languageSet.getLanProperty("Null Error"), languageSet.getLanProperty("Warning"), 2);
		} else if (2 == result) {
			MyOptionPane.showMessageDialog(AgentsMgrUIFrame2.mainFrame, languageSet.getLanProperty("Number Format Error"), languageSet.getLanProperty("Warning"), 2);
		} else if (21 == result) {
			MyOptionPane.showMessageDialog(AgentsMgrUIFrame2.mainFrame, languageSet.getLanProperty("Output Program Number Error"), languageSet.getLanProperty("Warning"), 2);
		} else if (22 == result) {
			MyOptionPane.showMessageDialog(AgentsMgrUIFrame2.mainFrame, languageSet.getLanProperty("Output Video PID Error"), languageSet.getLanProperty("Warning"), 2);
		} else if (23 == result) {
			MyOptionPane.showMessageDialog(AgentsMgrUIFrame2.mainFrame, languageSet.getLanProperty("Output Audio PID Error"), languageSet.getLanProperty("Warning"), 2);
		} else if (24 == result) {
			MyOptionPane.showMessageDialog(AgentsMgrUIFrame2.mainFrame, languageSet.getLanProperty("Output Pmt PID Error"), languageSet.getLanProperty("Warning"), 2);
		} else if (25 == result) {
			MyOptionPane.showMessageDialog(AgentsMgrUIFrame2.mainFrame, languageSet.getLanProperty("Output Pcr PID Error"), languageSet.getLanProperty("Warning"), 2);
		} else if (20 == result) {
			MyOptionPane.showMessageDialog(AgentsMgrUIFrame2.mainFrame, languageSet.getLanProperty("Video BitRate Error"), languageSet.getLanProperty("Warning"), 2);
		} else if (27 == result) {
			MyOptionPane.showMessageDialog(AgentsMgrUIFrame2.mainFrame, languageSet.getLanProperty("Audio BitRate Error 4 MPEG1 SINGLE"), languageSet.getLanProperty("Warning"), 2);
		} else if (28 == result) {
			MyOptionPane.showMessageDialog(AgentsMgrUIFrame2.mainFrame, languageSet.getLanProperty("Audio BitRate Error 4 MPEG1 STEREO"), languageSet.getLanProperty("Warning"), 2);
		} else if (29 == result) {
			MyOptionPane.showMessageDialog(AgentsMgrUIFrame2.mainFrame, languageSet.getLanProperty("Audio BitRate Error 4 AC3 SINGLE"), languageSet.getLanProperty("Warning"), 2);
		} else if (30 == result) {
			MyOptionPane.showMessageDialog(AgentsMgrUIFrame2.mainFrame, languageSet.getLanProperty("Audio BitRate Error 4 AC3 STEREO"), languageSet.getLanProperty("Warning"), 2);
		} else if (26 == result) {
			MyOptionPane.showMessageDialog(AgentsMgrUIFrame2.mainFrame,languageSet.getLanProperty("Audio Level Error 4 5000EC"),languageSet.getLanProperty("Warning"), 2);
		} else if (31 == result) {
			MyOptionPane.showMessageDialog(AgentsMgrUIFrame2.mainFrame,languageSet.getLanProperty("Encoder Video Brightness Error"),languageSet.getLanProperty("Warning"), 2);
		} else if (32 == result) {
			MyOptionPane.showMessageDialog(AgentsMgrUIFrame2.mainFrame,languageSet.getLanProperty("Encoder Video Contrast Error"),languageSet.getLanProperty("Warning"), 2);
		} else if (33 == result) {
			MyOptionPane.showMessageDialog(AgentsMgrUIFrame2.mainFrame,languageSet.getLanProperty("Encoder Video Saturation Error"),languageSet.getLanProperty("Warning"), 2);
		} else if (34 == result) {
			MyOptionPane.showMessageDialog(AgentsMgrUIFrame2.mainFrame,languageSet.getLanProperty("Encoder Video Hue Error"),languageSet.getLanProperty("Warning"), 2);
		} else if (35 == result) {
			MyOptionPane.showMessageDialog(AgentsMgrUIFrame2.mainFrame,languageSet.getLanProperty("PID Is Repeated For Encoder Output Error"),languageSet.getLanProperty("Warning"), 2);
		} else if (36 == result) {
			MyOptionPane.showMessageDialog(AgentsMgrUIFrame2.mainFrame,languageSet.getLanProperty("Video Bit Rate Is Bigger Than Out Bit Rate Error"),languageSet.getLanProperty("Warning"), 2);
		} else if (37 == result) {
			MyOptionPane.showMessageDialog(AgentsMgrUIFrame2.mainFrame,languageSet.getLanProperty("Video Bit Rate Is Less 300K Than Out Bit Rate Error"),languageSet.getLanProperty("Warning"), 2);
		}
	}
}
