/*
 * Handles the output pane's apply button: it reads thirteen settings (ASI source and packet size,
 * decoder source and info, video mode, screen and fail mode, subtitle languages and priority,
 * audio level, mode and language) from the pane and passes them in one sinkOutputInfo call on the
 * producer interface of the pane's bean. The returned code is turned into a success or warning
 * dialog.
 */
package cn.com.cysavo.netmgr.app.content.agent4000PM.contentui.listener;

import cn.com.cysavo.netmgr.app.content.agent4000PM.contentModel.PM4000OutputInfoBean;
import cn.com.cysavo.netmgr.app.content.agent4000PM.contentui.PM4000OutputInfoPane;
import cn.com.cysavo.netmgr.app.content.agent4000PM.interfaces.PM4000ContentBeanProducerIF;
import cn.com.cysavo.netmgr.app.ui.PropertySet;
import cn.com.cysavo.netmgr.tst.AgentsMgrUIFrame2;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.JOptionPane;

import org.apache.log4j.Logger;

/**
 * 
 * OutputInfo module Apply Button Listener
 */
public class ApplyOutputInfoListener implements ActionListener {
	
	private Logger logger = Logger.getLogger(this.getClass());
	private PM4000OutputInfoPane pane = null;
	private PropertySet languageSet = null;

	public ApplyOutputInfoListener(PM4000OutputInfoPane pane) {
		this.pane = pane;
		languageSet = PropertySet.getInstance();
	}

	@Override
	public void actionPerformed(ActionEvent e) {
		logger.info("Apply 4000PM Output Info");
		String result = null;
		// Without a bean there is no producer to send to, so the click is ignored.
		PM4000OutputInfoBean bean = pane.getOutputInfoBean();
		if( null != bean ){
			PM4000ContentBeanProducerIF producerIF = bean.getProducerIF();
			// Values are read in the order sinkOutputInfo takes them; most arguments are ints, so
			// a swapped pair would still compile but send the wrong setting.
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
			
			// send to sink interface
			result = producerIF.sinkOutputInfo(asiSource, asiPacketSize, decoderSource, decoderInfo, videoMode, videoScreen, 
					dvbSubTitleLang, ebuSubTitleLang, subTitlePriority, videoFailMode, audioLevel, audioMode, audioLang);
			setResult(result);
		}
	}

	private void setResult(String result) {
		// Codes not listed here, including null, produce no dialog; only success is also logged.
		if ("success".equals(result)) {
			JOptionPane.showMessageDialog(AgentsMgrUIFrame2.mainFrame, languageSet.getLanProperty("Submit Successfully"));
			logger.info("you have submited successfully");
		} else if ("nullError".equals(result)) {
			JOptionPane.showMessageDialog(AgentsMgrUIFrame2.mainFrame, languageSet.getLanProperty("Null Error"), 
					languageSet.getLanProperty("Warning"), JOptionPane.WARNING_MESSAGE);
		} else if ("Number Format Error".equals(result)) {
			JOptionPane.showMessageDialog(AgentsMgrUIFrame2.mainFrame, languageSet.getLanProperty("Number Format Error"), 
					languageSet.getLanProperty("Warning"), JOptionPane.WARNING_MESSAGE);
		} else if ("LangLengthError".equals(result)) {
			JOptionPane.showMessageDialog(AgentsMgrUIFrame2.mainFrame, languageSet.getLanProperty("Lang Length Error"), 
					languageSet.getLanProperty("Warning"), JOptionPane.WARNING_MESSAGE);
		} else if ("audioLevelError".equals(result)) {
			JOptionPane.showMessageDialog(AgentsMgrUIFrame2.mainFrame, languageSet.getLanProperty("Audio Level Error"), 
					languageSet.getLanProperty("Warning"), JOptionPane.WARNING_MESSAGE);
		}
	}
}
