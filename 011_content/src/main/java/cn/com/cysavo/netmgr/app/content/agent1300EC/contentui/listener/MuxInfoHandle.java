/*
 * Submits and reloads the mux settings shown in an EC1300MuxInfoPane, then reports the outcome in
 * a dialog. Both applyAction and refreshMuxInfo reach the device layer through the producer of the
 * pane's current mux bean. Neither does anything when the pane has no bean. The int code the
 * producer returns goes to setResult, which turns it into a localized message over the main frame.
 */
package cn.com.cysavo.netmgr.app.content.agent1300EC.contentui.listener;

import javax.swing.JOptionPane;

import cn.com.cysavo.netmgr.app.content.agent1300EC.contentModel.EC1300ContentBeanProducer;
import cn.com.cysavo.netmgr.app.content.agent1300EC.contentModel.EC1300MuxInfoBean;
import cn.com.cysavo.netmgr.app.content.agent1300EC.contentui.EC1300MuxInfoPane;
import cn.com.cysavo.netmgr.app.content.tools.MyOptionPane;
import cn.com.cysavo.netmgr.app.ui.PropertySet;
import cn.com.cysavo.netmgr.tst.AgentsMgrUIFrame2;

public class MuxInfoHandle{
	/**
	 * Message lookup taken from the shared PropertySet instance when the handle is built; every
	 * dialog text and title goes through it.
	 */
	private PropertySet languageSet = null;
	/**
	 * Source of both the submitted field values and the bean. Both public methods dereference it
	 * first, so a null pane throws before any work.
	 */
	private EC1300MuxInfoPane pane = null;
	
	public MuxInfoHandle(EC1300MuxInfoPane pane)
	{
		this.pane = pane;
		this.languageSet = PropertySet.getInstance();
	}
	
	/**
	 * Reads the current field values from the pane, sends them in one sinkMuxInfo call and returns
	 * the producer's code. Only a type of 1 also shows the matching dialog; with any other type
	 * the caller must report the code itself. Returns -1 without reading any field when the pane
	 * has no bean.
	 */
	public int applyAction(int type)
	{int result = -1;
		//call bean to submit the data
		EC1300MuxInfoBean bean = pane.getMuxInfoBean();
		if(bean != null)
		{
			int encoderPn = pane.getEncoderPn();
			int encoderPmtPid = pane.getEncoderPmtPid();
			int encoderVideoPid = pane.getEncoderVideoPid();
			int encoderAudioPid = pane.getEncoderAudioPid();
			String encoderServiceName = pane.getEncoderServiceName();
			int tsId = pane.getTsIdInt();
			int packetSize = pane.getPacketSize();
			// The output bit rate is not read from the pane: 0 is passed to sinkMuxInfo in its
			// place.
			int outBitRate = 0;
			EC1300ContentBeanProducer producer = bean.getProducer();
			result = producer.sinkMuxInfo(encoderPn,encoderPmtPid,encoderVideoPid,encoderAudioPid,encoderServiceName,tsId,packetSize,outBitRate);
			//error handle and success submit 
			if(type == 1)
				setResult(result);
		}
		return result;
	}
	
	public void refreshMuxInfo()
	{
		EC1300MuxInfoBean bean = pane.getMuxInfoBean();
		if(bean != null)
		{
			EC1300ContentBeanProducer producer = bean.getProducer();
			// Unlike applyAction, the reload result is shown every time, so a successful refresh
			// also shows the submit-success message.
			int result = producer.refreshMuxInfo();
			setResult(result);
		}
	}
	
	/**
	 * Maps a producer code to a dialog. Codes 0 and 3 use a plain message dialog. The other listed
	 * codes use a warning dialog titled with the localized Warning text. Any unlisted code,
	 * including -1, shows nothing.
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
		else if(24 == result)
		{
			MyOptionPane.showMessageDialog(AgentsMgrUIFrame2.mainFrame, languageSet.getLanProperty("Sid Range Error"),languageSet.getLanProperty("Warning"), JOptionPane.WARNING_MESSAGE);
		}
		else if(23 == result)
		{
			MyOptionPane.showMessageDialog(AgentsMgrUIFrame2.mainFrame, languageSet.getLanProperty("Pid Scope Error"),languageSet.getLanProperty("Warning"), JOptionPane.WARNING_MESSAGE);
		}
		else if(22 == result)
		{
			MyOptionPane.showMessageDialog(AgentsMgrUIFrame2.mainFrame, languageSet.getLanProperty("Pid is used in standard"),languageSet.getLanProperty("Warning"), JOptionPane.WARNING_MESSAGE);
		}
		else if(21 == result)
		{
			MyOptionPane.showMessageDialog(AgentsMgrUIFrame2.mainFrame, languageSet.getLanProperty("Out TS ID Error"),languageSet.getLanProperty("Warning"), JOptionPane.WARNING_MESSAGE);
		}
		else if(25 == result)
		{
			MyOptionPane.showMessageDialog(AgentsMgrUIFrame2.mainFrame, languageSet.getLanProperty("Out Original Network ID Error"),languageSet.getLanProperty("Warning"), JOptionPane.WARNING_MESSAGE);
		}
		else if(20 == result)
		{
			MyOptionPane.showMessageDialog(AgentsMgrUIFrame2.mainFrame, languageSet.getLanProperty("Mux BitRate Error 4 3000ECMX"),languageSet.getLanProperty("Warning"), JOptionPane.WARNING_MESSAGE);
		}
		
		
	}
	
	
	
}
