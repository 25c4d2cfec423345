/*
 * Sends the video and audio encoder settings from an ECMX3001VAInfoPane to the producer held by
 * the pane's bean, and asks that producer to refresh them. applyVAOutInfo and refreshVAOutInfo
 * both fetch the bean at call time and do nothing if it is null. Otherwise they pass the
 * producer's status string to setResult, which shows a localized dialog over the main frame.
 */
package cn.com.cysavo.netmgr.app.content.agent3001ECMX.contentui.listener;

import cn.com.cysavo.netmgr.app.content.agent3001ECMX.contentModel.ECMX3001VAInfoBean;
import cn.com.cysavo.netmgr.app.content.agent3001ECMX.contentui.ECMX3001VAInfoPane;
import cn.com.cysavo.netmgr.app.content.agent3001ECMX.interfaces.ECMX3001ContentBeanProducerIF;
import cn.com.cysavo.netmgr.app.content.agent3001ECMX.interfaces.VAInfoHandleIF;
import cn.com.cysavo.netmgr.app.ui.PropertySet;
import cn.com.cysavo.netmgr.tst.AgentsMgrUIFrame2;

import javax.swing.JOptionPane;

public class VAInfoHandle implements VAInfoHandleIF{

	private ECMX3001VAInfoPane pane = null;
	/**
	 * Shared PropertySet instance, fetched once in the constructor, used to localize every message
	 * shown by setResult.
	 */
	private PropertySet languageSet = null;
	public VAInfoHandle(ECMX3001VAInfoPane pane){
		this.pane = pane;
		this.languageSet = PropertySet.getInstance();
	}
	
	public void applyVAOutInfo() {
		// A null bean ends the call before any field is read, so nothing is sent and no dialog
		// appears.
		ECMX3001VAInfoBean bean = pane.getVAOutInfoBean();
		if(bean != null){
			int videoSource = pane.getVideoSource();
			int resolution = pane.getResolution();
			int gop = pane.getGop();
			int mode = pane.getMode();
			// Choices such as source, resolution and audio bit rate arrive from the pane as ints,
			// while the encoding bit rate, the four picture controls, GOP size and audio level
			// stay strings and reach the producer exactly as the pane returns them.
			String encodingBitRate = pane.getEncodingBitRate();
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
			ECMX3001ContentBeanProducerIF producerIF = bean.getProducerIF();
			// The seventeen arguments are positional, so their order must match the sinkVAOutInfo
			// declaration; swapping two ints such as layer and audioBitRate would still compile
			// but would send the wrong settings.
			String s = producerIF.sinkVAOutInfo(videoSource, resolution, gop, mode, encodingBitRate, saturationControl, hueControl, brightnessControl, contrastControl, gopSize, audioSource, layer, audioBitRate, channel, sample, audioLevel, aesGroup);
			setResult(s);

		}
	}
	
	/**
	 * Compares the status by exact equality, case included, so the mixed casing of the literals
	 * matters: "video gop size error" is lower case while "Video Hue Control Error" is
	 * capitalized. A null or unknown status shows nothing; "device dead" and "success" give
	 * information dialogs and the rest give warnings.
	 */
	private void setResult(String s){
		if("device dead".equals(s)){
			JOptionPane.showMessageDialog(AgentsMgrUIFrame2.mainFrame, languageSet.getLanProperty("Device Dead"));
		}
		else if("success".equals(s)){
			JOptionPane.showMessageDialog(AgentsMgrUIFrame2.mainFrame, languageSet.getLanProperty("Submit Successfully"));
		}
		else if("nullError".equals(s)){
			JOptionPane.showMessageDialog(AgentsMgrUIFrame2.mainFrame, languageSet.getLanProperty("Null Error"), languageSet.getLanProperty("Warning"), JOptionPane.WARNING_MESSAGE);
		}
		else if("Number Format Error".equals(s)){
			JOptionPane.showMessageDialog(AgentsMgrUIFrame2.mainFrame, languageSet.getLanProperty("Number Format Error"), languageSet.getLanProperty("Warning"), JOptionPane.WARNING_MESSAGE);
		}
		else if("Encoding BitRate Error".equals(s)){
			JOptionPane.showMessageDialog(AgentsMgrUIFrame2.mainFrame, languageSet.getLanProperty("Out Encoding BitRate Error For 3000ECMX"), languageSet.getLanProperty("Warning"), JOptionPane.WARNING_MESSAGE);
		}
		else if("Video Saturation Control Error".equals(s)){
			JOptionPane.showMessageDialog(AgentsMgrUIFrame2.mainFrame, languageSet.getLanProperty("Out Video Saturation Control Error For 3000ECMX"), languageSet.getLanProperty("Warning"), JOptionPane.WARNING_MESSAGE);
		}
		else if("Video Hue Control Error".equals(s)){
			JOptionPane.showMessageDialog(AgentsMgrUIFrame2.mainFrame, languageSet.getLanProperty("Out Video Hue Control Error For 3000ECMX"), languageSet.getLanProperty("Warning"), JOptionPane.WARNING_MESSAGE);
		}
		else if("Video Brightness Control Error".equals(s)){
			JOptionPane.showMessageDialog(AgentsMgrUIFrame2.mainFrame, languageSet.getLanProperty("Out Video Brightness Control Error For 3000ECMX"), languageSet.getLanProperty("Warning"), JOptionPane.WARNING_MESSAGE);
		}
		else if("Video Contrast Control Error".equals(s)){
			JOptionPane.showMessageDialog(AgentsMgrUIFrame2.mainFrame, languageSet.getLanProperty("Out Video Contrast Control Error For 3000ECMX"), languageSet.getLanProperty("Warning"), JOptionPane.WARNING_MESSAGE);
		}
		else if ("video gop size error".equals(s)) {
			JOptionPane.showMessageDialog(AgentsMgrUIFrame2.mainFrame,
					languageSet.getLanProperty("Video Gop Size Error 4 3000ECMX"),
					languageSet.getLanProperty("Warning"),
					JOptionPane.WARNING_MESSAGE);
		} 
		else if ("Single can't 256 and 384 Error".equals(s)) {
			// The status text and the message key differ for this and the next branch, so a
			// translation must be keyed by the text passed to getLanProperty, not by the status.
			JOptionPane.showMessageDialog(AgentsMgrUIFrame2.mainFrame,
					languageSet.getLanProperty("Single Can't 256 And 384 Error 4 3000ECMX"),
					languageSet.getLanProperty("Warning"),
					JOptionPane.WARNING_MESSAGE);
		} 
		else if ("Bit32 can't single Error".equals(s)) {
			JOptionPane.showMessageDialog(AgentsMgrUIFrame2.mainFrame,
					languageSet.getLanProperty("BitRate 32K Only is Single Error 4 3000ECMX"),
					languageSet.getLanProperty("Warning"),
					JOptionPane.WARNING_MESSAGE);
		}
		else if("audio level error".equals(s)){
			JOptionPane.showMessageDialog(AgentsMgrUIFrame2.mainFrame, languageSet.getLanProperty("Audio Level Error 4 300ECMX"), languageSet.getLanProperty("Warning"), JOptionPane.WARNING_MESSAGE);
		}
	}

	public void refreshVAOutInfo() {
		ECMX3001VAInfoBean bean = pane.getVAOutInfoBean();
		if(bean != null){
			ECMX3001ContentBeanProducerIF producerIF = bean.getProducerIF();
			// Refresh statuses use the same mapping, so a refresh can show "success" or "device
			// dead" too.
			String s = producerIF.refreshVaOutInfo();
			setResult(s);
		}
		
	}

}
