/*
 * Submits the output settings shown in the output pane to the device. actionPerformed does nothing
 * when the pane has no bean. Otherwise it reads thirteen ASI, decoder, video, subtitle and audio
 * values from the pane and passes them in one call to the bean's producer. It then hands the
 * returned status code to setResult, which shows a matching success or warning dialog.
 */
package cn.com.cysavo.netmgr.app.content.agent4000PM.contentui.listener;

import cn.com.cysavo.netmgr.app.content.agent4000PM.contentModel.Agent4000PMContentBeanProducer;
import cn.com.cysavo.netmgr.app.content.agent4000PM.contentModel.PM4000OutputInfoBean;
import cn.com.cysavo.netmgr.app.content.agent4000PM.contentui.PM4000OutputInfoPane;
import cn.com.cysavo.netmgr.app.ui.PropertySet;
import cn.com.cysavo.netmgr.tst.AgentsMgrUIFrame2;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.JOptionPane;

public class ApplyOutputInfoListener implements ActionListener {
	private PM4000OutputInfoPane pane = null;
	private PropertySet languageSet = null;
	
	public ApplyOutputInfoListener(PM4000OutputInfoPane pane) {
		this.pane = pane;
		languageSet = PropertySet.getInstance();
	}

	public void actionPerformed(ActionEvent e) {
		int status = -1;
		PM4000OutputInfoBean bean = pane.getOutputInfoBean();
		if(bean != null) {
			Agent4000PMContentBeanProducer producerIF = bean.getProducer();
	        int asiSource = pane.getAsiSource();
	        int asiPacketSize = pane.getAsiPacketSize();
	        int decoderSource = pane.getDecoderSource();
	        int decoderInfo = pane.getDecoderInfo();
	        int videoMode = pane.getVideoMode();
	        int videoScreen = pane.getVideoScreen();
	        String dvbSubTitleLang = pane.getDvbSubTitleLang();
	        String ebuSubTitleLang = pane.getEbuSubTitleLang();
	        int subTitlePriority = pane.getSubTitlePriority();
	        int videoFailMode = pane.getVideoFailMode();
	        int audioLevel = pane.getAudioLevel();
	        int audioMode = pane.getAudioMode();
	        String audioLang = pane.getAudioLang();
	        
	        // The arguments are positional and most are int, so their order must match the
	        // producer's parameter order exactly; a swap still compiles but sends values to the
	        // wrong settings.
	        status = producerIF.sinkOutputInfo(asiSource, asiPacketSize, decoderSource, decoderInfo, videoMode, videoScreen, dvbSubTitleLang, ebuSubTitleLang, subTitlePriority, videoFailMode, audioLevel, audioMode, audioLang);
	        setResult(status);
		}
	}
	
	/**
	 * Maps 0 to success and 1, 2, 16 and 17 to localized warnings; any other code shows nothing.
	 */
	private void setResult(int status) {
		if(status == 0) {
			JOptionPane.showMessageDialog(AgentsMgrUIFrame2.mainFrame, languageSet.getLanProperty("Submit Successfully"));
		} else if(1 == status) {
			JOptionPane.showMessageDialog(AgentsMgrUIFrame2.mainFrame, languageSet.getLanProperty("Null Error"), languageSet.getLanProperty("Warning"), JOptionPane.WARNING_MESSAGE);  
		} else if(2 == status) {
			JOptionPane.showMessageDialog(AgentsMgrUIFrame2.mainFrame, languageSet.getLanProperty("Number Format Error"), languageSet.getLanProperty("Warning"), JOptionPane.WARNING_MESSAGE); 
		} else if(16 == status) {
			JOptionPane.showMessageDialog(AgentsMgrUIFrame2.mainFrame, languageSet.getLanProperty("Lang Length Error"), languageSet.getLanProperty("Warning"), JOptionPane.WARNING_MESSAGE); 
		} else if(17 == status) {
			JOptionPane.showMessageDialog(AgentsMgrUIFrame2.mainFrame, languageSet.getLanProperty("Audio Level Error"), languageSet.getLanProperty("Warning"), JOptionPane.WARNING_MESSAGE); 
		}
	}

}
