/*
 * Collects the encoder output settings from a 3000ECMX encoder pane and sends them to the device
 * through the bean's producer. The returned code becomes a message dialog. applyAction is the
 * submit path: the factory calls it with type 2 for a quiet attempt and with type 1 to report the
 * result. refreshAction asks the producer to reload the settings. Both do nothing when the pane
 * has no bean.
 */
package cn.com.cysavo.netmgr.app.content.agent3000ECMX.contentui.listener;

import cn.com.cysavo.netmgr.app.content.agent3000ECMX.contentModel.ECMX3000ContentBeanProducer;
import cn.com.cysavo.netmgr.app.content.agent3000ECMX.contentModel.ECMX3000VAOutInfoBean;
import cn.com.cysavo.netmgr.app.content.agent3000ECMX.contentui.ECMX3000VAOutInfoPane;
import cn.com.cysavo.netmgr.app.content.tools.MyOptionPane;
import cn.com.cysavo.netmgr.app.content.tools.PropertySet;
import cn.com.cysavo.netmgr.tst.AgentsMgrUIFrame2;

public class EncoderInfoHandle {
	
	private ECMX3000VAOutInfoPane pane = null;
	
	private PropertySet languageSet = null;
	
	public EncoderInfoHandle(ECMX3000VAOutInfoPane pane) {
		this.pane = pane;
		this.languageSet = PropertySet.getInstance();
	}
	
	/**
	 * Returns the producer's result code, which is 0 on success, or -1 when the pane has no bean;
	 * in that case no dialog appears even for type 1. Only type 1 shows a dialog.
	 */
	public int applyAction(int type) {
		int result = -1;
		ECMX3000VAOutInfoBean vaOutInfoBean = this.pane.getVaOutInfoBean();
		if (vaOutInfoBean != null) {
			// Values are read straight from the pane. Text fields are passed as typed strings, and
			// problems such as a bad number come back as result codes.
			int videoSource = this.pane.getVideoSource();
			int videoResolution = this.pane.getVideoResolution();
			int videoGop = this.pane.getVideoGop();
			int videoMode = this.pane.getVideoMode();
			String videoSaturation = this.pane.getVideoSaturation();
			String videoHue = this.pane.getVideoHue();
			String videoBrightness = this.pane.getVideoBrightness();
			String videoContrast = this.pane.getVideoContrast();
			String videoGopSize = this.pane.getVideoGopSize();
			int videoAspectRatio = this.pane.getVideoAspectRatio();
			// -1 is sent unless the pane's flag is 1; with flag 0, for example, -1 goes out
			// whatever mode is selected.
			int videoSpatialFilterMode = -1;
			int videoSpatialFilterModeFlag = this.pane.getVideoSpatialFilterModeFlag();
			if (videoSpatialFilterModeFlag == 1) {
				videoSpatialFilterMode = this.pane.getVideoSpatialFilterMode();
			}
			int audioSource = this.pane.getAudioSource();
			int audioLayer = this.pane.getAudioLayer();
			int audioBitRate = this.pane.getAudioBitRate();
			int audioChannel = this.pane.getAudioChannel();
			int audioSample = this.pane.getAudioSample();
			String audioLevel = this.pane.getAudioLevel();
			int audioAesGroup = this.pane.getAudioAesGroup();
			// Same rule as the spatial filter mode: -1 is sent unless the flag is 1.
			int audioFramesNumPerPES = -1;
			int audioFramesNumPerPESFlag = this.pane.getAudioFramesNumPerPESFlag();
			if (audioFramesNumPerPESFlag == 1) {
				audioFramesNumPerPES = this.pane.getAudioFramesNumPerPES();
			}
			String outBitRate4Encode = this.pane.getBitRate4Encode();
			ECMX3000ContentBeanProducer producer = vaOutInfoBean.getProducer();
			// The argument order must match sendEncodeInfo exactly. Many neighbouring arguments
			// share the int or String type, so a swap would still compile.
			result = producer.sendEncodeInfo(videoSource, videoResolution,
					videoGop, videoMode, videoSaturation, videoHue, 
					videoBrightness, videoContrast, videoGopSize,videoAspectRatio,videoSpatialFilterMode,
					audioSource, audioLayer, audioBitRate, audioChannel, 
					audioSample, audioLevel, audioAesGroup, audioFramesNumPerPES,
					outBitRate4Encode);
			if (type == 1) {
				setResult(result);
			}
		}
		return result;
	}
	
	public void refreshAction() {
		ECMX3000VAOutInfoBean vaOutInfoBean = this.pane.getVaOutInfoBean();
		if (vaOutInfoBean != null) {
			ECMX3000ContentBeanProducer producer = vaOutInfoBean.getProducer();
			producer.refreshEncodeInfo();
		}
	}
	
	/**
	 * Maps result codes to localized messages. 0 means success, 1 a null value and 2 a number
	 * format error. Codes 11 to 21 each mark one range or format error in bit rate, picture
	 * controls, GOP size, audio bit rate or audio level. Any other code shows nothing.
	 */
	private void setResult(int result) {
		if (result == 0) {
			MyOptionPane.showMessageDialog(AgentsMgrUIFrame2.mainFrame,
					languageSet.getLanProperty("Submit Successfully"));
		} else if (1 == result) {
			MyOptionPane.showMessageDialog(AgentsMgrUIFrame2.mainFrame,
					languageSet.getLanProperty("Null Error"),
						languageSet.getLanProperty("Warning"),
							2);
		} else if (2 == result) {
			MyOptionPane.showMessageDialog(AgentsMgrUIFrame2.mainFrame,
					languageSet.getLanProperty("Number Format Error"),
						languageSet.getLanProperty("Warning"),
							2);
		} else if (11 == result) {
			MyOptionPane.showMessageDialog(AgentsMgrUIFrame2.mainFrame,
					languageSet.getLanProperty("Encode Out Bit Rate Range Error 4 3000ECMX"),
					languageSet.getLanProperty("Warning"),
					2);
		} else if (12 == result) {
			MyOptionPane.showMessageDialog(AgentsMgrUIFrame2.mainFrame,
					languageSet.getLanProperty("Out Video Saturation Control Error For 3000ECMX"),
					languageSet.getLanProperty("Warning"),
					2);
		} else if (13 == result) {
			MyOptionPane.showMessageDialog(AgentsMgrUIFrame2.mainFrame,
					languageSet.getLanProperty("Out Video Hue Control Error For 3000ECMX"),
					languageSet.getLanProperty("Warning"),
					2);
		} else if (14 == result) {
			MyOptionPane.showMessageDialog(AgentsMgrUIFrame2.mainFrame,
					languageSet.getLanProperty("Out Video Brightness Control Error For 3000ECMX"),
					languageSet.getLanProperty("Warning"),
					2);	
		} else if (15 == result) {
			MyOptionPane.showMessageDialog(AgentsMgrUIFrame2.mainFrame,
					languageSet.getLanProperty("Out Video Contrast Control Error For 3000ECMX"),
					languageSet.getLanProperty("Warning"),
					2);
		} else if (16 == result) {
			// Codes 16 to 18 are all GOP size errors; the last two are keyed to a GOP structure
			// name.
			MyOptionPane.showMessageDialog(AgentsMgrUIFrame2.mainFrame,
					languageSet.getLanProperty("Video Gop Size Error 4 3000ECMX"),
					languageSet.getLanProperty("Warning"),
					2);
		} else if (17 == result) {
			MyOptionPane.showMessageDialog(AgentsMgrUIFrame2.mainFrame,
					languageSet.getLanProperty("Video Gop Size Error 4 IBIPBPBPB"),
					languageSet.getLanProperty("Warning"),
					2);
		} else if (18 == result) {
			MyOptionPane.showMessageDialog(AgentsMgrUIFrame2.mainFrame,
					languageSet.getLanProperty("Video Gop Size Error 4 IBBPBBPBB"),
					languageSet.getLanProperty("Warning"),
					2);
		} else if (19 == result) {
			MyOptionPane.showMessageDialog(AgentsMgrUIFrame2.mainFrame,
					languageSet.getLanProperty("Encode Audio Bit Rate Error 4 Single"),
					languageSet.getLanProperty("Warning"),
					2);
		} else if (20 == result) {
			MyOptionPane.showMessageDialog(AgentsMgrUIFrame2.mainFrame,
					languageSet.getLanProperty("Encode Audio Bit Rate Error 4 Not Single"),
					languageSet.getLanProperty("Warning"),
					2);
		} else if (21 == result) {
			MyOptionPane.showMessageDialog(AgentsMgrUIFrame2.mainFrame,
					languageSet.getLanProperty("Audio Level Error 4 3000ECMX"),
					languageSet.getLanProperty("Warning"),
					2);
		}
	}
	
}
