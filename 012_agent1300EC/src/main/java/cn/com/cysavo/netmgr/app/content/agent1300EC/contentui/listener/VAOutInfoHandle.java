/*
 * Submits and refreshes the EC1300 video and audio output settings shown in the pane, then reports
 * the producer's answer. applyVAOutInfo collects every field from the pane, derives one extra
 * value from the encoding bit rate and sends them all in one sinkVAOutInfo call, while
 * refreshVAOutInfo asks the producer to reload. Both do nothing when the pane has no bean.
 * setResult turns the returned status string into a localized message dialog on the main frame,
 * using the shared PropertySet language set fetched in the constructor.
 */
package cn.com.cysavo.netmgr.app.content.agent1300EC.contentui.listener;

import cn.com.cysavo.netmgr.app.content.agent1300EC.contentModel.EC1300VAOutInfoBean;
import cn.com.cysavo.netmgr.app.content.agent1300EC.contentui.EC1300VAOutInfoPane;
import cn.com.cysavo.netmgr.app.content.agent1300EC.interfaces.EC1300ContentBeanProducerIF;
import cn.com.cysavo.netmgr.app.content.agent1300EC.interfaces.VAOutInfoHandleIF;
import cn.com.cysavo.netmgr.app.ui.PropertySet;
import cn.com.cysavo.netmgr.tst.AgentsMgrUIFrame2;

import javax.swing.JOptionPane;

/**
 * @description 3000 视音频输出信息事件。
 * 
 * 
 */

public class VAOutInfoHandle implements VAOutInfoHandleIF {

	/** * @description 目标容器 */
	private EC1300VAOutInfoPane pane = null;

	/** * @description 语言包 */
	private PropertySet languageSet = null;

	public VAOutInfoHandle(EC1300VAOutInfoPane pane) {
		this.pane = pane;
		languageSet = PropertySet.getInstance();
	}

	/** * @description 提交信息 */
	public void applyVAOutInfo() {
		// 获取内容域对象;
		EC1300VAOutInfoBean bean = pane.getVAOutInfoBean();
		if (bean != null) {
			int videoSource = pane.getVideoSource();
			int resolution = pane.getResolution();
			int Gop = pane.getGop();
			int mode = pane.getMode();
			String encodingBitRate = pane.getEncodingBitRate();
			int temp;
			try {
				// The bit rate must parse as a decimal int, and the derived value is that number
				// plus 200, so "1500" becomes 1700. It is passed as the second-to-last argument,
				// while the unparsed string still goes in as encodingBitRate.
				temp = Integer.parseInt(encodingBitRate) + 200;
			} catch (NumberFormatException e) {
				// A non-numeric or empty bit rate shows the number-format warning and returns
				// before the remaining fields are read or anything is sent.
				setResult("Number Format Error");
				return;
			}
			String saturationControl = pane.getSaturationControl();
			String hueControl = pane.getHueControl();
			String brightnessControl = pane.getBrightnessControl();
			String contrastControl = pane.getContrastControl();
			String gopSize = pane.getGopSize();
			int audioSource = pane.getAudioSource();
			int layer = pane.getLayer();
			int audioBitRate = pane.getAudioBitRate();
			int channel = pane.getChannel();
			int sample = pane.getSample();
			String audioLevel = pane.getAudioLevel();
			int aesGroup = pane.getAesGroup();
			int aspectRatio = pane.getAspectRatio();
			EC1300ContentBeanProducerIF producerIF = bean.getProducerIF();
			String s = producerIF.sinkVAOutInfo(videoSource, resolution, Gop,
					mode, encodingBitRate, saturationControl, hueControl,
					brightnessControl, contrastControl, gopSize, audioSource,
					layer, audioBitRate, channel, sample, audioLevel, aesGroup,
					temp, aspectRatio);
			setResult(s);
		}
	}

	/** * @description 特征值处理 */
	private void setResult(String s) {
		// Compares the constant to s, so a null status matches nothing and shows no dialog instead
		// of throwing, and the same holds for any string not listed. "device dead" and "success"
		// show plain information dialogs, and every other match shows a warning with a localized
		// Warning title.
		if ("device dead".equals(s)) {
			JOptionPane.showMessageDialog(AgentsMgrUIFrame2.mainFrame,
					languageSet.getLanProperty("Device Dead"));
		} else if ("success".equals(s)) {
			JOptionPane.showMessageDialog(AgentsMgrUIFrame2.mainFrame,
					languageSet.getLanProperty("Submit Successfully"));
		} else if ("nullError".equals(s)) {
			JOptionPane.showMessageDialog(AgentsMgrUIFrame2.mainFrame,
					languageSet.getLanProperty("Null Error"), languageSet
							.getLanProperty("Warning"),
					JOptionPane.WARNING_MESSAGE);
		} else if ("Number Format Error".equals(s)) {
			JOptionPane.showMessageDialog(AgentsMgrUIFrame2.mainFrame,
					languageSet.getLanProperty("Number Format Error"),
					languageSet.getLanProperty("Warning"),
					JOptionPane.WARNING_MESSAGE);
		} else if ("Encoding BitRate Error".equals(s)) {
			// Status strings and language keys differ here: each validation status is looked up
			// under a longer key, e.g. "Encoding BitRate Error" under "Out Encoding BitRate Error
			// For 3000ECMX".
			JOptionPane.showMessageDialog(AgentsMgrUIFrame2.mainFrame,
					languageSet
							.getLanProperty("Out Encoding BitRate Error For 3000ECMX"),
					languageSet.getLanProperty("Warning"),
					JOptionPane.WARNING_MESSAGE);
		} else if ("Video Saturation Control Error".equals(s)) {
			JOptionPane
					.showMessageDialog(
							AgentsMgrUIFrame2.mainFrame,
							languageSet
									.getLanProperty("Out Video Saturation Control Error For 3000ECMX"),
							languageSet.getLanProperty("Warning"),
							JOptionPane.WARNING_MESSAGE);
		} else if ("Video Hue Control Error".equals(s)) {
			JOptionPane.showMessageDialog(AgentsMgrUIFrame2.mainFrame,
					languageSet
							.getLanProperty("Out Video Hue Control Error For 3000ECMX"),
					languageSet.getLanProperty("Warning"),
					JOptionPane.WARNING_MESSAGE);
		} else if ("Video Brightness Control Error".equals(s)) {
			JOptionPane
					.showMessageDialog(
							AgentsMgrUIFrame2.mainFrame,
							languageSet
									.getLanProperty("Out Video Brightness Control Error For 3000ECMX"),
							languageSet.getLanProperty("Warning"),
							JOptionPane.WARNING_MESSAGE);
		} else if ("Video Contrast Control Error".equals(s)) {
			JOptionPane.showMessageDialog(AgentsMgrUIFrame2.mainFrame,
					languageSet
							.getLanProperty("Out Video Contrast Control Error For 3000ECMX"),
					languageSet.getLanProperty("Warning"),
					JOptionPane.WARNING_MESSAGE);
		} else if ("video gop size error".equals(s)) {
			// This status is matched in lower case, like "audio level error" below, and equals is
			// case-sensitive, so an answer in any other case falls through with no dialog.
			JOptionPane.showMessageDialog(AgentsMgrUIFrame2.mainFrame,
					languageSet.getLanProperty("Video Gop Size Error 4 3000ECMX"),
					languageSet.getLanProperty("Warning"),
					JOptionPane.WARNING_MESSAGE);
		} else if ("Single can't 256 and 384 Error".equals(s)) {
			// The two audio-setting statuses use keys ending in "4 3000ECMX" rather than "For
			// 3000ECMX", so the lookup key must be kept exactly as written.
			JOptionPane
					.showMessageDialog(
							AgentsMgrUIFrame2.mainFrame,
							languageSet
									.getLanProperty("Single Can't 256 And 384 Error 4 3000ECMX"),
							languageSet.getLanProperty("Warning"),
							JOptionPane.WARNING_MESSAGE);
		} else if ("Bit32 can't single Error".equals(s)) {
			JOptionPane
					.showMessageDialog(
							AgentsMgrUIFrame2.mainFrame,
							languageSet
									.getLanProperty("BitRate 32K Only is Single Error 4 3000ECMX"),
							languageSet.getLanProperty("Warning"),
							JOptionPane.WARNING_MESSAGE);
		} else if ("audio level error".equals(s)) {
			JOptionPane.showMessageDialog(AgentsMgrUIFrame2.mainFrame,
					languageSet.getLanProperty("Audio Level Error 4 3000ECMX"),
					languageSet.getLanProperty("Warning"),
					JOptionPane.WARNING_MESSAGE);
		}
	}

	/** * @description 刷新表单 */
	public void refreshVAOutInfo() {
		EC1300VAOutInfoBean bean = pane.getVAOutInfoBean();
		if (bean != null) {
			EC1300ContentBeanProducerIF producerIF = bean.getProducerIF();
			// Refresh results pass through the same mapping, so a refresh that returns "success"
			// shows the submit-success message.
			String s = producerIF.refreshVaOutInfo();
			setResult(s);
		}
	}

}
