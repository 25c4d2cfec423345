/*
 * Submits and reloads the video and audio output settings of an EC1300VAOutInfoPane, then reports
 * the result in a dialog. applyAction and refreshVAOutInfo both go through the producer of the
 * pane's current bean. Both skip all work when the pane has no bean. The producer's int code is
 * returned to the caller or passed to setResult, which picks a localized message by code.
 */
package cn.com.cysavo.netmgr.app.content.agent1300EC.contentui.listener;

import javax.swing.JOptionPane;

import cn.com.cysavo.netmgr.app.content.agent1300EC.contentModel.EC1300ContentBeanProducer;
import cn.com.cysavo.netmgr.app.content.agent1300EC.contentModel.EC1300VAOutInfoBean;
import cn.com.cysavo.netmgr.app.content.agent1300EC.contentui.EC1300VAOutInfoPane;
import cn.com.cysavo.netmgr.app.content.tools.MyOptionPane;
import cn.com.cysavo.netmgr.app.ui.PropertySet;
import cn.com.cysavo.netmgr.tst.AgentsMgrUIFrame2;

public class VAOutInfoHandle {
	/**
	 * Supplies every submitted value and the bean whose producer does the device calls.
	 */
	private EC1300VAOutInfoPane pane = null;
	/**
	 * Lookup for dialog texts and the Warning title, fetched once in the constructor.
	 */
	private PropertySet languageSet = null;
	
	public VAOutInfoHandle(EC1300VAOutInfoPane pane)
	{
		this.pane = pane;
		this.languageSet = PropertySet.getInstance();
	}
	
	/**
	 * Gathers the video and audio values from the pane and submits them in one sinkVAOutInfo call,
	 * returning its code, or -1 when the pane has no bean. Only type 1 shows the outcome dialog;
	 * any other type leaves the returned code to the caller.
	 */
	public int applyAction(int type)
	{
		int result = -1;
		//call bean to submit the data
		EC1300VAOutInfoBean bean = pane.getVAOutInfoBean();
		if(bean != null)
		{
			int videoSource = pane.getVideoSource();
			int resolution = pane.getResolution();
			int gop = pane.getGop();
			int mode = pane.getMode();
			String encodingBitRate = pane.getEncodingBitRate();
			
			// A derived value sent alongside the raw string: bit rate text "3000" gives 3200.
			// Integer.parseInt runs before the producer is called, so empty, null or non-numeric
			// text throws NumberFormatException out of this method and nothing is submitted.
			int encodingBitRateOffset = Integer.parseInt(encodingBitRate)+200;
			
			// These values, like the gop size and audio level below, are passed on as text without
			// parsing here, unlike the encoding bit rate.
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
			
			EC1300ContentBeanProducer producer = bean.getProducer();
			// The argument order must match sinkVAOutInfo's parameters. The offset bit rate sits
			// near the end, after aesGroup, not next to the raw bit rate string.
			result = producer.sinkVAOutInfo(videoSource,resolution,gop,mode,encodingBitRate,saturationControl,hueControl,brightnessControl,contrastControl,gopSize,audioSource,layer,audioBitRate,channel,sample,audioLevel,aesGroup,encodingBitRateOffset,aspectRatio);
			//error handle and success submit 
			if(type == 1)
				setResult(result);
		}
		return result;
	}
	public void refreshVAOutInfo()
	{
		EC1300VAOutInfoBean bean = pane.getVAOutInfoBean();
		if(bean != null)
		{
			EC1300ContentBeanProducer producer = bean.getProducer();
			// The reload code is shown every time, so a successful refresh displays the same
			// success message as a submit.
			int result = producer.refreshVaOutInfo();
			setResult(result);
		}
	}
	
	/**
	 * Translates a producer code into a dialog over the main frame. Codes 0 and 3 show a plain
	 * message, and the listed video and audio codes show a warning titled with the localized
	 * Warning text. Any unlisted code, including 20 to 25, which the mux handle reports, shows
	 * nothing here.
	 */
	private void setResult(int result) {
		if(3 == result)
		{
			MyOptionPane.showMessageDialog(AgentsMgrUIFrame2.mainFrame,languageSet.getLanProperty("Device Dead"));
		}
		else if(result == 0)
		{
			MyOptionPane.showMessageDialog(AgentsMgrUIFrame2.mainFrame, languageSet.getLanProperty("Submit Successfully"));
		}
		else if(1 == result)
		{
			MyOptionPane.showMessageDialog(AgentsMgrUIFrame2.mainFrame, languageSet.getLanProperty("Null Error"),languageSet.getLanProperty("Warning"), JOptionPane.WARNING_MESSAGE);		
		}
		else if(2 == result)
		{
			MyOptionPane.showMessageDialog(AgentsMgrUIFrame2.mainFrame, languageSet.getLanProperty("Number Format Error"),languageSet.getLanProperty("Warning"), JOptionPane.WARNING_MESSAGE);
		}
		else if(11 == result)
		{
			MyOptionPane.showMessageDialog(AgentsMgrUIFrame2.mainFrame, languageSet.getLanProperty("Out Encoding BitRate Error For 3000ECMX"),languageSet.getLanProperty("Warning"), JOptionPane.WARNING_MESSAGE);
		}
		else if(12 == result)
		{
			MyOptionPane.showMessageDialog(AgentsMgrUIFrame2.mainFrame, languageSet.getLanProperty("Out Video Saturation Control Error For 3000ECMX"),languageSet.getLanProperty("Warning"), JOptionPane.WARNING_MESSAGE);
		}
		else if(15 == result)
		{
			MyOptionPane.showMessageDialog(AgentsMgrUIFrame2.mainFrame, languageSet.getLanProperty("Out Video Hue Control Error For 3000ECMX"),languageSet.getLanProperty("Warning"), JOptionPane.WARNING_MESSAGE);
		}
		else if(16 == result)
		{
			MyOptionPane.showMessageDialog(AgentsMgrUIFrame2.mainFrame, languageSet.getLanProperty("Out Video Brightness Control Error For 3000ECMX"),languageSet.getLanProperty("Warning"), JOptionPane.WARNING_MESSAGE);
		}
		else if(17 == result)
		{
			MyOptionPane.showMessageDialog(AgentsMgrUIFrame2.mainFrame, languageSet.getLanProperty("Out Video Contrast Control Error For 3000ECMX"),languageSet.getLanProperty("Warning"), JOptionPane.WARNING_MESSAGE);
		}
		
		else if(28 == result)
		{
			MyOptionPane.showMessageDialog(AgentsMgrUIFrame2.mainFrame, languageSet.getLanProperty("Video Gop Size Error 4 3000ECMX"),languageSet.getLanProperty("Warning"), JOptionPane.WARNING_MESSAGE);
		}
		else if(26 == result)
		{
			MyOptionPane.showMessageDialog(AgentsMgrUIFrame2.mainFrame, languageSet.getLanProperty("Single Can't 256 And 384 Error 4 3000ECMX"),languageSet.getLanProperty("Warning"), JOptionPane.WARNING_MESSAGE);
		}
		else if(27 == result)
		{
			MyOptionPane.showMessageDialog(AgentsMgrUIFrame2.mainFrame, languageSet.getLanProperty("BitRate 32K Only is Single Error 4 3000ECMX"),languageSet.getLanProperty("Warning"), JOptionPane.WARNING_MESSAGE);
		}
		else if(29 == result)
		{
			MyOptionPane.showMessageDialog(AgentsMgrUIFrame2.mainFrame, languageSet.getLanProperty("Audio Level Error 4 3000ECMX"),languageSet.getLanProperty("Warning"), JOptionPane.WARNING_MESSAGE);
		}
		
	}

}
