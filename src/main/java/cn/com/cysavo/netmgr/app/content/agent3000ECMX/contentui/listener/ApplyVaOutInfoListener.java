/*
 * Sends the video and audio output settings from the pane to the device in a single call, then
 * reports the result. On an action event it reads every video field, audio field and the aspect
 * ratio from the pane. It passes them to the producer taken from the pane's current bean and turns
 * the returned status string into a localized dialog. If the pane has no bean, nothing is read or
 * sent.
 */
package cn.com.cysavo.netmgr.app.content.agent3000ECMX.contentui.listener;

import cn.com.cysavo.netmgr.app.content.agent3000ECMX.contentModel.ECMX3000VAOutInfoBean;
import cn.com.cysavo.netmgr.app.content.agent3000ECMX.contentui.ECMX3000VAOutInfoPane;
import cn.com.cysavo.netmgr.app.content.agent3000ECMX.interfaces.ECMX3000ContentBeanProducerIF;
import cn.com.cysavo.netmgr.app.ui.PropertySet;
import cn.com.cysavo.netmgr.tst.AgentsMgrUIFrame2;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.JOptionPane;

import org.apache.log4j.Logger;

public class ApplyVaOutInfoListener implements ActionListener{
	
	private Logger logger=Logger.getLogger(this.getClass());
	private ECMX3000VAOutInfoPane pane=null;
	/**
	 * Taken from the shared PropertySet instance and used only to look up localized dialog text.
	 */
	private PropertySet languageSet=null;

	public ApplyVaOutInfoListener(ECMX3000VAOutInfoPane pane){
		this.pane=pane;
		languageSet=PropertySet.getInstance();
	}
	
	/**
	 * Neither the event source nor the action command is checked, so every event this listener is
	 * registered for triggers a full submit.
	 */
	public void actionPerformed(ActionEvent e) {
		logger.info("Apply 3000ECMX VAOutInfo");	
		
		// A null bean means the pane holds no device data yet; the click is ignored and no dialog
		// is shown.
		ECMX3000VAOutInfoBean infoBean=pane.getVaOutInfoBean();
		if(infoBean!=null){
			// Values are read from the pane at click time; choice-style settings arrive as ints,
			// while the free-text ones stay as strings and are only checked by the producer, whose
			// status strings include number format and range errors.
			int videoSource=pane.getVideoSource();
			int resolution=pane.getResolution();
			int gop=pane.getGop();
			int videoCodeMode=pane.getMode();
			String outEncodeRate=pane.getEncodingBitRate();
			String saturationcontrol=pane.getSaturationControl();
			String huecontrol=pane.getHueControl();
			String brightnesscontrol=pane.getBrightnessControl();
			String contrastcontrol=pane.getContrastControl();
			String gopSize=pane.getGopSize();
			
			int audioSource=pane.getAudioSource();
			int audioqb32kmode=pane.getLayer();
			int audioBitrate=pane.getAudioBitRate();
			int audioType=pane.getChannel();
			int sampleRate=pane.getSample();
			String audioLevel=pane.getAudioLevel();
			int audioAESGroup = pane.getAesGroup();
			
			int aspectRatio=pane.getAspectRatio();
			
			ECMX3000ContentBeanProducerIF beanProducerIF=infoBean.getProducerIF();
			// The 18 arguments are positional and many share a type, so swapping two ints or two
			// strings still compiles but sends the wrong values; keep this order in step with
			// sinkVAOutInfo.
			String result=beanProducerIF.sinkVAOutInfo(videoSource,resolution,gop,videoCodeMode,outEncodeRate,saturationcontrol,huecontrol,brightnesscontrol,contrastcontrol,gopSize,audioSource,audioqb32kmode,audioBitrate,audioType,sampleRate,audioLevel,audioAESGroup,aspectRatio);			
			setResult(result);
		}
	}
	
	/**
	 * Each status is compared with equals on the literal, so a null or unrecognized result matches
	 * no branch and shows no dialog. "success" gets a plain information dialog. Every other known
	 * status gets a warning titled with the localized "Warning" text. The property key often
	 * differs from the status string; for example, "video gop size error" is shown with the key
	 * "Video Gop Size Error 4 3000ECMX".
	 */
	private void setResult(String result){
		// Status strings must match the producer's returned text exactly, including case and
		// spacing.
		if("success".equals(result))
			JOptionPane.showMessageDialog(AgentsMgrUIFrame2.mainFrame,languageSet.getLanProperty("Submit Successfully"));
		else if("nullError".equals(result))
			JOptionPane.showMessageDialog(AgentsMgrUIFrame2.mainFrame,languageSet.getLanProperty("Null Error"),languageSet.getLanProperty("Warning"),JOptionPane.WARNING_MESSAGE);
		else if("Number Format Error".equals(result))
			JOptionPane.showMessageDialog(AgentsMgrUIFrame2.mainFrame,languageSet.getLanProperty("Number Format Error"),languageSet.getLanProperty("Warning"),JOptionPane.WARNING_MESSAGE);
		else if("Encoding BitRate Error".equals(result))
			JOptionPane.showMessageDialog(AgentsMgrUIFrame2.mainFrame,languageSet.getLanProperty("Out Encoding BitRate Error For 3000ECMX"),languageSet.getLanProperty("Warning"),JOptionPane.WARNING_MESSAGE);
		else if("Video Saturation Control Error".equals(result))
			JOptionPane.showMessageDialog(AgentsMgrUIFrame2.mainFrame,languageSet.getLanProperty("Out Video Saturation Control Error For 3000ECMX"),languageSet.getLanProperty("Warning"),JOptionPane.WARNING_MESSAGE);
		else if("Video Hue Control Error".equals(result))
			JOptionPane.showMessageDialog(AgentsMgrUIFrame2.mainFrame,languageSet.getLanProperty("Out Video Hue Control Error For 3000ECMX"),languageSet.getLanProperty("Warning"),JOptionPane.WARNING_MESSAGE);
		else if("Video Brightness Control Error".equals(result))
			JOptionPane.showMessageDialog(AgentsMgrUIFrame2.mainFrame,languageSet.getLanProperty("Out Video Brightness Control Error For 3000ECMX"),languageSet.getLanProperty("Warning"),JOptionPane.WARNING_MESSAGE);
		else if("Video Contrast Control Error".equals(result))
			JOptionPane.showMessageDialog(AgentsMgrUIFrame2.mainFrame,languageSet.getLanProperty("Out Video Contrast Control Error For 3000ECMX"),languageSet.getLanProperty("Warning"),JOptionPane.WARNING_MESSAGE);
		else if("video gop size error".equals(result))
			JOptionPane.showMessageDialog(AgentsMgrUIFrame2.mainFrame,languageSet.getLanProperty("Video Gop Size Error 4 3000ECMX"),languageSet.getLanProperty("Warning"),JOptionPane.WARNING_MESSAGE);
		else if("Single can't 256 and 384 Error".equals(result))
			JOptionPane.showMessageDialog(AgentsMgrUIFrame2.mainFrame,languageSet.getLanProperty("Single Can't 256 And 384 Error 4 3000ECMX"),languageSet.getLanProperty("Warning"),JOptionPane.WARNING_MESSAGE);
		else if("Bit32 can't single Error".equals(result))
			JOptionPane.showMessageDialog(AgentsMgrUIFrame2.mainFrame,languageSet.getLanProperty("BitRate 32K Only is Single Error 4 3000ECMX"),languageSet.getLanProperty("Warning"),JOptionPane.WARNING_MESSAGE);
		else if("audio level error".equals(result))
			JOptionPane.showMessageDialog(AgentsMgrUIFrame2.mainFrame,languageSet.getLanProperty("Audio Level Error 4 3000ECMX"),languageSet.getLanProperty("Warning"),JOptionPane.WARNING_MESSAGE);
	}

}
