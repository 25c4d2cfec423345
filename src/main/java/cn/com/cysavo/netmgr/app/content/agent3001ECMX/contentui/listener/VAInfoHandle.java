/*
 * Gathers the video and audio encoding settings from the pane, hands them to the bean's producer
 * in one call, and shows a localized dialog for the status that comes back. Refresh reloads these
 * settings through the same producer and reports the same way. Both actions depend on the pane
 * holding a bean and are skipped without one. The status mapping shares codes 0 to 3 with the
 * multiplexing handler but uses its own range of error codes.
 */
package cn.com.cysavo.netmgr.app.content.agent3001ECMX.contentui.listener;

import javax.swing.JOptionPane;

import cn.com.cysavo.netmgr.app.content.agent3001ECMX.contentModel.ECMX3001ContentBeanProducer;
import cn.com.cysavo.netmgr.app.content.agent3001ECMX.contentModel.ECMX3001VAInfoBean;
import cn.com.cysavo.netmgr.app.content.agent3001ECMX.contentui.ECMX3001VAInfoPane;
import cn.com.cysavo.netmgr.app.content.tools.MyOptionPane;
import cn.com.cysavo.netmgr.app.ui.PropertySet;
import cn.com.cysavo.netmgr.tst.AgentsMgrUIFrame2;

/**
 * 3001音视频信息处理类
 * 
 */
public class VAInfoHandle {
	//音视频设置面板
	private ECMX3001VAInfoPane pane = null;
	//语言
	private  PropertySet languageSet = null;
	
	/**
	 * @param pane
	 */
	public VAInfoHandle(ECMX3001VAInfoPane pane) {
		this.pane = pane;
		// The shared language lookup is taken once at construction and reused by every dialog
		// below.
		this.languageSet = PropertySet.getInstance();
	}

	/**
	 * 执行3001音视频信息应用操作
	 */
	public void applyVAOutInfo() {
		// A null bean means no producer is available, so nothing is read, sent or shown.
		ECMX3001VAInfoBean bean = pane.getVAOutInfoBean();
		if (bean != null) {
			// Selections such as source, resolution, GOP and mode arrive as ints. Bit rate,
			// picture controls, GOP size and audio level arrive as strings and are passed on here
			// without being parsed.
			int videoSource = pane.getVideoSource();
			int resolution = pane.getVideoResolution();
			int gop = pane.getVideoGop();
			int mode = pane.getVideoMode();
			String encodingBitRate = pane.getBitRate4Encode();
			String saturationControl = pane.getVideoSaturation();
			String hueControl = pane.getVideoHue();
			String brightnessControl = pane.getVideoBrightness();
			String contrastControl = pane.getVideoContrast();
			String gopSize = pane.getVideoGopSize();
			
			// The audio values follow the video values and must stay in this order. sinkVAOutInfo
			// takes all seventeen arguments positionally, so swapping two ints of the same type
			// would not be caught at compile time.
			int audioSource = pane.getAudioSource();
			int layer = pane.getAudioLayer();
			int audioBitRate = pane.getAudioBitRate();
			int channel = pane.getAudioChannel();
			int sample = pane.getAudioSample();
			String audioLevel = pane.getAudioLevel();
			int aesGroup = pane.getAudioAesGroup();
			
			ECMX3001ContentBeanProducer producer = bean.getProducer();
			int s = producer.sinkVAOutInfo(videoSource, resolution, gop, mode, encodingBitRate,
						saturationControl, hueControl, brightnessControl, contrastControl, gopSize,audioSource,
						layer, audioBitRate, channel, sample, audioLevel, aesGroup);
			
			// Only the status code is used after the call; the pane is not refreshed from the
			// device here.
			setResult(s);
		}
	}

	/**
	 *根据s对音视频信息设置结果进行提示
	 * @param s
	 */
	private void setResult(int s) {
		// Codes 0 and 3 give a plain message, while codes 1, 2, 11, 12, 15 to 17 and 26 to 29 give
		// a warning with the "Warning" title. Codes with no branch, such as 13 or 14, produce no
		// dialog at all. For example, s = 27 shows the "BitRate 32K Only is Single" text. The 20
		// to 25 codes used by the multiplexing handler are not handled here and would show
		// nothing.
		if (3 == s) {
			MyOptionPane.showMessageDialog(AgentsMgrUIFrame2.mainFrame,languageSet.getLanProperty("Device Dead")); // 设备已掉线无法操作
		} else if (s == 0) {
			MyOptionPane.showMessageDialog(AgentsMgrUIFrame2.mainFrame,languageSet.getLanProperty("Submit Successfully")); // 提交成功
		} else if (1 == s) {
			MyOptionPane.showMessageDialog(AgentsMgrUIFrame2.mainFrame,languageSet.getLanProperty("Null Error"), languageSet.getLanProperty("Warning"),// 存在为空的信息
					JOptionPane.WARNING_MESSAGE);
		} else if (2 == s) {
			MyOptionPane.showMessageDialog(AgentsMgrUIFrame2.mainFrame,languageSet.getLanProperty("Number Format Error"), languageSet.getLanProperty("Warning"),// 数字格式异常
					JOptionPane.WARNING_MESSAGE);
		}
		else if (11 == s) {
			MyOptionPane.showMessageDialog(AgentsMgrUIFrame2.mainFrame, languageSet.getLanProperty("Out Encoding BitRate Error For 3000ECMX"), languageSet.getLanProperty("Warning"),// 编码码率超出范围
					JOptionPane.WARNING_MESSAGE);
		} else if (12 == s) {
			MyOptionPane.showMessageDialog(AgentsMgrUIFrame2.mainFrame, languageSet.getLanProperty("Out Video Saturation Control Error For 3000ECMX"), languageSet.getLanProperty("Warning"),// 饱和度超出范围
					JOptionPane.WARNING_MESSAGE);
		}
		else if (15 == s) {
			MyOptionPane.showMessageDialog(AgentsMgrUIFrame2.mainFrame, languageSet.getLanProperty("Out Video Hue Control Error For 3000ECMX"), languageSet.getLanProperty("Warning"), // 色调超出范围
					JOptionPane.WARNING_MESSAGE);
		} 
		else if (16 == s) {
			MyOptionPane.showMessageDialog(AgentsMgrUIFrame2.mainFrame, languageSet.getLanProperty("Out Video Brightness Control Error For 3000ECMX"), languageSet.getLanProperty("Warning"), // 亮度超出范围
					JOptionPane.WARNING_MESSAGE);
		} else if (17 == s) {
			MyOptionPane.showMessageDialog(AgentsMgrUIFrame2.mainFrame, languageSet.getLanProperty("Out Video Contrast Control Error For 3000ECMX"), languageSet.getLanProperty("Warning"),// 对比度超出范围
					JOptionPane.WARNING_MESSAGE);
		}
		else if (28 == s) {
			MyOptionPane.showMessageDialog(AgentsMgrUIFrame2.mainFrame, languageSet.getLanProperty("Video Gop Size Error 4 3000ECMX"), languageSet.getLanProperty("Warning"),// 视频GOP SIZE超出范围
					JOptionPane.WARNING_MESSAGE);
		} 
		else if (26 == s ) {
			MyOptionPane.showMessageDialog(AgentsMgrUIFrame2.mainFrame, languageSet.getLanProperty("Single Can't 256 And 384 Error 4 3000ECMX"), languageSet.getLanProperty("Warning"),// 单声道的不能配置码率为256和384
					JOptionPane.WARNING_MESSAGE);
		}
		else if ( 27 == s) {
			MyOptionPane.showMessageDialog(AgentsMgrUIFrame2.mainFrame, languageSet.getLanProperty("BitRate 32K Only is Single Error 4 3000ECMX"), languageSet.getLanProperty("Warning"),// 码率配置为32K时只能配置单声道
					JOptionPane.WARNING_MESSAGE);
		} 
		else if (29 == s) {
			MyOptionPane.showMessageDialog(AgentsMgrUIFrame2.mainFrame, languageSet.getLanProperty("Audio Level Error 4 300ECMX"), languageSet.getLanProperty("Warning"),// 音频电平超出范围
					JOptionPane.WARNING_MESSAGE);
		}
		
	}

	/**
	 * 刷新音视频信息
	 */
	public void refreshVAOutInfo() {
		ECMX3001VAInfoBean bean = pane.getVAOutInfoBean();
		if (bean != null) {
			ECMX3001ContentBeanProducer producer = bean.getProducer();
			// This producer method is refreshVaOutInfo, spelled with a lowercase "a" unlike
			// sinkVAOutInfo. Its status uses the same mapping as apply.
			int s = producer.refreshVaOutInfo();
			setResult(s);
		}
	}

	
}
