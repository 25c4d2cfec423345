/*
 * Gathers the encoder's video, audio, output bit rate and stream identification settings from the
 * encode info pane and hands them to the bean's producer in one sendEncodeInfo call, or asks the
 * producer to refresh them. Both actions start from the pane's bean and do nothing when it is
 * null. The integer status the producer returns goes back to the caller. For single-board sends
 * and for failed refreshes it also goes into setResult, which turns known codes into localized
 * dialogs on the main frame.
 */
package cn.com.cysavo.netmgr.app.content.agent1300EC.contentui.listener;

import cn.com.cysavo.netmgr.app.content.agent1300EC.contentModel.EC1300ContentBeanProducer;
import cn.com.cysavo.netmgr.app.content.agent1300EC.contentModel.EC1300EncodeInfoBean;
import cn.com.cysavo.netmgr.app.content.agent1300EC.contentui.EC1300EncodeInfoPane;
import cn.com.cysavo.netmgr.app.content.tools.MyOptionPane;
import cn.com.cysavo.netmgr.app.content.tools.PropertySet;
import cn.com.cysavo.netmgr.tst.AgentsMgrUIFrame2;

/**
 * 编码信息设置, 单板模块功能监听处理器
 * 
 */
public class EncodeInfoHandle {
	/**
	 * Source of the bean, read afresh on each action, and of every value sent; it is set once in
	 * the constructor.
	 */
	private EC1300EncodeInfoPane pane = null; // 编码信息设置布局面板

	/**
	 * Singleton lookup that turns the English message keys used in setResult into text in the
	 * current language.
	 */
	private PropertySet languageSet = null; // 中英文参数配置信息加载器

	/**
	 * 构造函数
	 * 
	 * @param pane
	 *            编码信息设置, 单板模块布局面板
	 */
	public EncodeInfoHandle(EC1300EncodeInfoPane pane) {
		this.pane = pane;

		languageSet = PropertySet.getInstance();
	}

	/**
	 * 应用动作事件
	 * 
	 * @param type
	 *            控制标识信息 0 表示群发设置, 1 表示单独（单板模块）发送
	 * @return 发送结果
	 */
	public int applyAction(int type) {
		// -1 is returned untouched when the pane has no bean, and setResult has no case for it, so
		// nothing is shown.
		int result = -1;

		EC1300EncodeInfoBean bean = pane.getVAOutInfoBean(); // 获得对象
		if (bean != null) {
			// 视频参数
			int videoSource = pane.getVideoSource();
			int videoResolution = pane.getVideoResolution();
			int videoGop = pane.getVideoGop();
			int videoMode = pane.getVideoMode();
			String videoSaturation = pane.getVideoSaturation();
			String videoHue = pane.getVideoHue();
			String videoBrightness = pane.getVideoBrightness();
			String videoContrast = pane.getVideoContrast();
			String videoGopSize = pane.getVideoGopSize();
			int videoAspectRatio = pane.getVideoAspectRatio();
			// -1 is sent in place of the spatial filter mode unless the pane's flag equals 1; for
			// example, flag 0 sends -1 even if a mode is selected in the pane.
			int videoSpatialFilterMode = -1;
			int videoSpatialFilterModeFlag = pane.getVideoSpatialFilterModeFlag();
			if (videoSpatialFilterModeFlag == 1) {
				videoSpatialFilterMode = pane.getVideoSpatialFilterMode();
			}

			// 音频参数
			int audioSource = pane.getAudioSource();
			int audioLayer = pane.getAudioLayer();
			int audioBitRate = pane.getAudioBitRate();
			int audioChannel = pane.getAudioChannel();
			int audioSample = pane.getAudioSample();
			String audioLevel = pane.getAudioLevel();
			int audioAesGroup = pane.getAudioAesGroup();
			// Same scheme as the spatial filter: -1 is sent unless the frames-per-PES flag is 1.
			int audioFramesNumPerPES = -1;
			int audioFramesNumPerPESFlag = pane.getAudioFramesNumPerPESFlag();
			if (audioFramesNumPerPESFlag == 1) {
				audioFramesNumPerPES = pane.getAudioFramesNumPerPES();
			}

			// 输出码率
			String outBitRate4Encode = pane.getBitRate4Encode();

			// 基本参数
			String encodeProgramNumber = pane.getEncodeProgramNumber();
			String encodePmtPid = pane.getEncodePmtPid();
			String encodeVideoPid = pane.getEncodeVideoPid();
			String encodeAudioPid = pane.getEncodeAudioPid();
			String encodeServiceName = pane.getEncodeServiceName();			
			// Stays null unless the name buffer length is above 20: a length of 20 sends null,
			// while 21 reads the provider name from the pane.
			String encodeServiceProviderName = null;
			int encodeNameBufferLength = pane.getEncodeNameBufferLength();
			if (encodeNameBufferLength > 20) {
				encodeServiceProviderName = pane.getEncodeServiceProviderName();
			}				
			String outputTsId = pane.getOutputTsId();
			int packageLength = pane.getPackageLength();

			// 发送编码信息
			EC1300ContentBeanProducer producer = bean.getProducer(); // 获得对象发送器
			// Argument order must match sendEncodeInfo's parameter list exactly; many neighbouring
			// arguments share a type (int or String), so a swap still compiles but sends values to
			// the wrong fields.
			result = producer.sendEncodeInfo(videoSource, videoResolution, videoGop, videoMode, videoSaturation,
					videoHue, videoBrightness, videoContrast, videoGopSize, videoAspectRatio, videoSpatialFilterMode,
					audioSource, audioLayer, audioBitRate, audioChannel, audioSample, audioLevel, audioAesGroup,
					audioFramesNumPerPES, outBitRate4Encode, encodeProgramNumber, encodePmtPid, encodeVideoPid,
					encodeAudioPid, encodeServiceName, encodeServiceProviderName, outputTsId, packageLength);
			// Type 0 (group send) shows no dialog and leaves the code to the caller; type 1
			// reports this board's outcome directly.
			if (type == 1) {
				this.setResult(result);
			}
		}

		return result;
	}

	/**
	 * 刷新动作事件
	 * 
	 */
	public void refreshAction() {
		EC1300EncodeInfoBean bean = pane.getVAOutInfoBean(); // 获得对象
		if (bean != null) {
			// 获得对象发送器
			EC1300ContentBeanProducer producer = bean.getProducer();

			// 发送刷新编码信息
			int result = producer.refreshEncodeInfo();
			// Skipping 0 means a successful refresh stays silent; only error codes produce a
			// warning.
			if (result != 0) {
				this.setResult(result);
			}
		}
	}

	/**
	 * 根据返回的信息状态进行动作处理
	 * 
	 * @param result
	 *            信息状态标识
	 */
	private void setResult(int result) {
		// Known codes are 0 for success (a dialog with no title), 1 to 3 for general errors, 11 to
		// 21 for bit rate, video and audio value checks, and 31 to 36 for program number, PID, TS
		// ID and duplicate-PID checks; every non-zero case shows a dialog titled with the
		// localized "Warning" text.
		switch (result) {
		case 0:
			MyOptionPane.showMessageDialog(AgentsMgrUIFrame2.mainFrame,
					languageSet.getLanProperty("Submit Successfully"));

			break;

		case 1:
			MyOptionPane.showMessageDialog(AgentsMgrUIFrame2.mainFrame, languageSet.getLanProperty("Null Error"),
					languageSet.getLanProperty("Warning"), 2);

			break;

		case 2:
			MyOptionPane.showMessageDialog(AgentsMgrUIFrame2.mainFrame,
					languageSet.getLanProperty("Number Format Error"), languageSet.getLanProperty("Warning"),
					2);

			break;

		case 3:
			MyOptionPane.showMessageDialog(AgentsMgrUIFrame2.mainFrame, languageSet.getLanProperty("Device Dead"),
					languageSet.getLanProperty("Warning"), 2);

			break;

		case 11:
			MyOptionPane.showMessageDialog(AgentsMgrUIFrame2.mainFrame,
					languageSet.getLanProperty("Encode Out Bit Rate Range Error 4 1300EC"),
					languageSet.getLanProperty("Warning"), 2);

			break;

		case 12:
			MyOptionPane.showMessageDialog(AgentsMgrUIFrame2.mainFrame,
					languageSet.getLanProperty("Out Video Saturation Control Error For 3000ECMX"),
					languageSet.getLanProperty("Warning"), 2);

			break;

		case 13:
			MyOptionPane.showMessageDialog(AgentsMgrUIFrame2.mainFrame,
					languageSet.getLanProperty("Out Video Hue Control Error For 3000ECMX"),
					languageSet.getLanProperty("Warning"), 2);

			break;

		case 14:
			MyOptionPane.showMessageDialog(AgentsMgrUIFrame2.mainFrame,
					languageSet.getLanProperty("Out Video Brightness Control Error For 3000ECMX"),
					languageSet.getLanProperty("Warning"), 2);

			break;

		case 15:
			MyOptionPane.showMessageDialog(AgentsMgrUIFrame2.mainFrame,
					languageSet.getLanProperty("Out Video Contrast Control Error For 3000ECMX"),
					languageSet.getLanProperty("Warning"), 2);

			break;

		case 16:
			MyOptionPane.showMessageDialog(AgentsMgrUIFrame2.mainFrame,
					languageSet.getLanProperty("Video Gop Size Range Error"), languageSet.getLanProperty("Warning"),
					2);

			break;

		case 17:
			MyOptionPane.showMessageDialog(AgentsMgrUIFrame2.mainFrame,
					languageSet.getLanProperty("Video Gop Size Error 4 IBIPBPBPB"),
					languageSet.getLanProperty("Warning"), 2);

			break;

		case 18:
			MyOptionPane.showMessageDialog(AgentsMgrUIFrame2.mainFrame,
					languageSet.getLanProperty("Video Gop Size Error 4 IBBPBBPBB"),
					languageSet.getLanProperty("Warning"), 2);

			break;

		case 19:
			MyOptionPane.showMessageDialog(AgentsMgrUIFrame2.mainFrame,
					languageSet.getLanProperty("Encode Audio Bit Rate Error 4 Single"),
					languageSet.getLanProperty("Warning"), 2);

			break;

		case 20:
			MyOptionPane.showMessageDialog(AgentsMgrUIFrame2.mainFrame,
					languageSet.getLanProperty("Encode Audio Bit Rate Error 4 Not Single"),
					languageSet.getLanProperty("Warning"), 2);

			break;

		case 21:
			MyOptionPane.showMessageDialog(AgentsMgrUIFrame2.mainFrame,
					languageSet.getLanProperty("Audio Level Error 4 3000ECMX"), languageSet.getLanProperty("Warning"),
					2);

			break;

		case 31:
			MyOptionPane.showMessageDialog(AgentsMgrUIFrame2.mainFrame,
					languageSet.getLanProperty("Output Program Number Error"), languageSet.getLanProperty("Warning"),
					2);

			break;

		case 32:
			MyOptionPane.showMessageDialog(AgentsMgrUIFrame2.mainFrame,
					languageSet.getLanProperty("Output Pmt PID Error"), languageSet.getLanProperty("Warning"),
					2);

			break;

		case 33:
			MyOptionPane.showMessageDialog(AgentsMgrUIFrame2.mainFrame,
					languageSet.getLanProperty("Output Video PID Error 8191"), languageSet.getLanProperty("Warning"),
					2);

			break;

		case 34:
			MyOptionPane.showMessageDialog(AgentsMgrUIFrame2.mainFrame,
					languageSet.getLanProperty("Output Audio PID Error 8191"), languageSet.getLanProperty("Warning"),
					2);

			break;

		case 35:
			MyOptionPane.showMessageDialog(AgentsMgrUIFrame2.mainFrame,
					languageSet.getLanProperty("Out TS ID Error"), languageSet.getLanProperty("Warning"),
					2);

			break;

		case 36:
			MyOptionPane.showMessageDialog(AgentsMgrUIFrame2.mainFrame,
					languageSet.getLanProperty("PID Is Repeated For Encoder Output Error"),
					languageSet.getLanProperty("Warning"), 2);

			break;

		// Codes without a case, including the -1 from a missing bean, are dropped without any
		// message.
		default:
			break;
		}
	}
}
