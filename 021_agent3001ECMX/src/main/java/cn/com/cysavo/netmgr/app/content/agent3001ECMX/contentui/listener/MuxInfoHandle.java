/*
 * Passes the mux settings typed into an ECMX3001MuxInfoPane to the producer held by the pane's
 * current bean, and asks that producer to refresh them. Both applyMuxInfo and refreshMuxInfo fetch
 * the bean from the pane at call time and do nothing when it is null. Otherwise they route the
 * producer's status string through setResult, which turns it into a localized message dialog over
 * the main frame.
 */
package cn.com.cysavo.netmgr.app.content.agent3001ECMX.contentui.listener;

import cn.com.cysavo.netmgr.app.content.agent3001ECMX.contentModel.ECMX3001MuxInfoBean;
import cn.com.cysavo.netmgr.app.content.agent3001ECMX.contentui.ECMX3001MuxInfoPane;
import cn.com.cysavo.netmgr.app.content.agent3001ECMX.interfaces.ECMX3001ContentBeanProducerIF;
import cn.com.cysavo.netmgr.app.content.agent3001ECMX.interfaces.MuxInfoHandleIF;
import cn.com.cysavo.netmgr.app.ui.PropertySet;
import cn.com.cysavo.netmgr.tst.AgentsMgrUIFrame2;

import javax.swing.JOptionPane;

public class MuxInfoHandle implements MuxInfoHandleIF{
	
	/**
	 * Shared PropertySet instance, fetched once in the constructor, that maps message keys to the
	 * user's language for every dialog.
	 */
	private PropertySet languageSet = null;
	private ECMX3001MuxInfoPane pane = null;
	public MuxInfoHandle(ECMX3001MuxInfoPane pane){
		this.pane = pane;
		this.languageSet = PropertySet.getInstance();
	}
	
	public void applyMuxInfo() {
		// The bean is read fresh on each call, so an apply made while the pane has no bean sends
		// nothing and shows no dialog.
		ECMX3001MuxInfoBean bean = pane.getMuxInfoBean();
		if(bean != null){
			int encoderPn = pane.getEncoderPn();
			int encoderPmtPid = pane.getEncoderPmtPid();
			int encoderVideoPid = pane.getEncoderVideoPid();
			int encoderAudioPid = pane.getEncoderAudioPid();
			String encoderServiceName = pane.getEncoderServiceName();
			int tsId = pane.getTsId();
			int packetSize = pane.getPacketSize();
			int outBitRate = pane.getOutBitRate();
			
			ECMX3001ContentBeanProducerIF producerIF = bean.getProducerIF();
			// All eight values are gathered from the pane before this single call, and the status
			// string the producer returns alone decides which dialog appears.
			String s = producerIF.sinkMuxInfo(encoderPn, encoderPmtPid, encoderVideoPid,encoderAudioPid, encoderServiceName,tsId ,packetSize, outBitRate);
			setResult(s);
		}
	}
	
	/**
	 * Compares the status by exact, case-sensitive equality against each literal, so a null or
	 * unrecognized status shows no dialog at all. "device dead" and "success" open plain
	 * information dialogs; every other recognized status opens a warning titled with the localized
	 * "Warning" text.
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
		else if ("Pn Range Error".equals(s)) {
			// The status and the message key differ here: "Pn Range Error" is shown with the text
			// for the "Sid Range Error" key.
			JOptionPane.showMessageDialog(AgentsMgrUIFrame2.mainFrame,
					languageSet.getLanProperty("Sid Range Error"),
					languageSet.getLanProperty("Warning"),
					JOptionPane.WARNING_MESSAGE);
		}
		else if("Pid Range Error".equals(s)){
			JOptionPane.showMessageDialog(AgentsMgrUIFrame2.mainFrame, languageSet.getLanProperty("Pid Scope Error"), languageSet.getLanProperty("Warning"), JOptionPane.WARNING_MESSAGE);
		}
		else if("Pid Has Error".equals(s)){
			JOptionPane.showMessageDialog(AgentsMgrUIFrame2.mainFrame, languageSet.getLanProperty("Pid is used in standard"), languageSet.getLanProperty("Warning"), JOptionPane.WARNING_MESSAGE);
		}
		else if("Out TS ID Error".equals(s)){
			JOptionPane.showMessageDialog(AgentsMgrUIFrame2.mainFrame, languageSet.getLanProperty("Out TS ID Error"), languageSet.getLanProperty("Warning"), JOptionPane.WARNING_MESSAGE);
		}
		else if("Out On Id Error".equals(s)){
			JOptionPane.showMessageDialog(AgentsMgrUIFrame2.mainFrame, languageSet.getLanProperty("Out Original Network ID Error"), languageSet.getLanProperty("Warning"), JOptionPane.WARNING_MESSAGE);
		}
		else if("Out BitRate Error".equals(s)){
			JOptionPane.showMessageDialog(AgentsMgrUIFrame2.mainFrame, languageSet.getLanProperty("Mux BitRate Error 4 3001ECMX"), languageSet.getLanProperty("Warning"), JOptionPane.WARNING_MESSAGE);
		}
		
	}

	public void refreshMuxInfo() {
		ECMX3001MuxInfoBean bean = pane.getMuxInfoBean();
		if(bean != null){
			ECMX3001ContentBeanProducerIF producerIF = bean.getProducerIF();
			// Refresh sends no values, but its status goes through the same mapping, so a refresh
			// can also report "success" or "device dead".
			String s = producerIF.refreshMuxInfo();
			setResult(s);
		}
		
	}

}
