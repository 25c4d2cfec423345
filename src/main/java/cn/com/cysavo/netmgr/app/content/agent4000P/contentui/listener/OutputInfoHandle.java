/*
 * Turns user actions on the output information pane into work. A biss mode change swaps the biss
 * sub-panel. A submit reads every output field from the pane and hands them in one call to the
 * producer taken from the pane's bean, then reports the returned code in a localized dialog. A
 * refresh asks that producer to re-read the unit before the pane redisplays its values. The pane
 * is the only shared state, and both actions fetch the bean afresh and quietly do nothing when it
 * is null.
 */
package cn.com.cysavo.netmgr.app.content.agent4000P.contentui.listener;

import cn.com.cysavo.netmgr.app.content.agent4000P.interfaces.OutputInfoHandleIF;
import cn.com.cysavo.netmgr.app.content.agent4000P.contentModel.AgentPContentBeanProducer;
import cn.com.cysavo.netmgr.app.content.agent4000P.contentModel.P4000OutputInfoBean;
import cn.com.cysavo.netmgr.app.content.agent4000P.contentui.P4000OutputInfoPane;
import cn.com.cysavo.netmgr.app.ui.PropertySet;
import cn.com.cysavo.netmgr.tst.AgentsMgrUIFrame2;

import javax.swing.JOptionPane;

public class OutputInfoHandle implements OutputInfoHandleIF {
	/**
	 * Supplies both the field values and the bean whose producer talks to the unit; it is set once
	 * in the constructor.
	 */
	private P4000OutputInfoPane pane = null;
	private PropertySet languageSet = null;
	
	public OutputInfoHandle(P4000OutputInfoPane pane){
		this.pane = pane;
		// The localized texts for the result dialogs come from the shared PropertySet instance.
		languageSet = PropertySet.getInstance();
	}
	
	
	/**
	 * biss slot mode change
	 * @param bissMode
	 */
	public void bissModeChange(int bissMode){
		// Mode 0 leaves any entered keys alone, while modes 1 and 2 first clear that mode's
		// password fields before their panel is shown; any other value changes nothing.
		switch(bissMode){
		case 0:
			pane.showBissInfoUi("card with biss0 pane");
			break;
		case 1:
			pane.clearPasswordBy(bissMode);
			pane.showBissInfoUi("card with biss1 pane");
			break;
		case 2:
			pane.clearPasswordBy(bissMode);
			pane.showBissInfoUi("card with bissE pane");
			break;
		}
	}
	
	
	/**
	 * decoder program change, shows the languages available for it
	 * @param programInfo
	 */
	public void decoderProgramChange(int programInfo){
		pane.showAvailableLanguage(programInfo);
	}
	
	
	/**
	 * submit currently output informations to unit with full parameters
	 * set method
	 */
	public void applyAction(){
		P4000OutputInfoBean bean = pane.getOutputInfoBean();
		if (bean == null){
			return;
		}
		AgentPContentBeanProducer producerIF = bean.getProducerIF();
		
		int asiSource = pane.getAsiSource();
		int asiPacketSize = pane.getAsiPacketSize();
		int modeSelect = pane.getModeSelect();
		int decoderSource = pane.getDecoderSource();
		int decoderProgram = pane.getDecoderProgram();
		int videoStandard = pane.getVideoMode();
		int videoScreen = pane.getVideoScreen();
		String dvbSubtitleLang = pane.getDvbSubTitleLang();
		String ebuSubtitleLang = pane.getEbuSubtitleLang();
		int subtitlePriority = pane.getSubtitlePriority();
		int videoFailMode = pane.getVideoFailMode();
		int closeCaption = pane.getCloseCaption();
		int audioLevel = pane.getAudioLevel();
		int audioMode = pane.getAudioMode();
		String audioLang = pane.getAudioLang();
		int bissMode = pane.getBissMode();
		
		// -1 marks the values that do not belong to the chosen mode: mode 1 fills the second ASI
		// source and packet size, mode 2 fills the audio DID and embedded audios, and any other
		// mode sends all four as -1.
		int asi2Source = -1;
		int asi2PacketSize = -1;
		int audioDid = -1;
		int embAudios = -1;
		
		if (modeSelect == 1){
			asi2Source = pane.getAsi2Source();
			asi2PacketSize = pane.getAsi2PacketSize();
		}else if (modeSelect == 2){
			audioDid = pane.getAudioDid();
			embAudios = pane.getEmbAudios();
		}
		
		// Keys are read only for the active biss mode, so mode 1 sends just biss1Key and mode 2
		// just the E ID and E key, with the rest null; mode 0 sends all three as null.
		String biss1Key = null;
		String bissEKey = null;
		String bissEId = null;
		if (bissMode == 1){
			biss1Key = pane.getBiss1Key();
		}else if (bissMode == 2){
			bissEId = pane.getBissEId();
			bissEKey = pane.getBissEKey();
		}
		
		// All 23 values go in one call in this fixed order, with videoStandard taken from
		// getVideoMode; the returned int is the code that setResult reports.
		int result = producerIF.sinkOutputInfo(asiSource, asiPacketSize, modeSelect, asi2Source, asi2PacketSize, 
				audioDid, embAudios, decoderSource, decoderProgram, videoStandard, videoScreen, 
				dvbSubtitleLang, ebuSubtitleLang, subtitlePriority, videoFailMode, closeCaption, 
				audioLevel, audioMode, audioLang, bissMode, biss1Key, bissEId, bissEKey);
		
		this.setResult(result);
	}
	
	
	/**
	 * refresh output informations from 4000P unit
	 * get method
	 */
	public void refreshAction(){
		P4000OutputInfoBean bean = pane.getOutputInfoBean();
		if (bean == null){
			return;
		}
		
		AgentPContentBeanProducer producerIF = bean.getProducerIF();
		// The producer refresh runs before the pane redraws, so the display follows the freshly
		// read values.
		producerIF.refreshOutputInfo();
		pane.displayValues2Ui();
	}
	
	
	/**
	 * set apply result notify
	 * @param result 0 on success, otherwise an error code
	 */
	private void setResult(int result){
		// Codes 0, 1, 2, 16, 17 and 24 to 27 each have their own dialog, where 0 is a plain
		// message and the rest are warnings; any other code shows no dialog.
		if (result == 0){
			JOptionPane.showMessageDialog(AgentsMgrUIFrame2.mainFrame, languageSet.getLanProperty("Submit Successfully"));
		}else if (1 == result){
			JOptionPane.showMessageDialog(AgentsMgrUIFrame2.mainFrame, languageSet.getLanProperty("Null Error"), 
					languageSet.getLanProperty("Warning"), JOptionPane.WARNING_MESSAGE);
		}else if (2 == result){
			JOptionPane.showMessageDialog(AgentsMgrUIFrame2.mainFrame, languageSet.getLanProperty("Number Format Error"), 
					languageSet.getLanProperty("Warning"), JOptionPane.WARNING_MESSAGE);
		}else if (16 == result){
			JOptionPane.showMessageDialog(AgentsMgrUIFrame2.mainFrame, languageSet.getLanProperty("Lang Length Error"), 
					languageSet.getLanProperty("Warning"), JOptionPane.WARNING_MESSAGE);
		}else if (17 == result){
			JOptionPane.showMessageDialog(AgentsMgrUIFrame2.mainFrame, languageSet.getLanProperty("Audio Level Error"), 
					languageSet.getLanProperty("Warning"), JOptionPane.WARNING_MESSAGE);
		}else if (24 == result){
			JOptionPane.showMessageDialog(AgentsMgrUIFrame2.mainFrame, languageSet.getLanProperty("Biss 1 Key Len Error"), 
					languageSet.getLanProperty("Warning"), JOptionPane.WARNING_MESSAGE);
		}else if (25 == result){
			JOptionPane.showMessageDialog(AgentsMgrUIFrame2.mainFrame, languageSet.getLanProperty("Biss E Key Len Error"), 
					languageSet.getLanProperty("Warning"), JOptionPane.WARNING_MESSAGE);
		}else if (26 == result){
			JOptionPane.showMessageDialog(AgentsMgrUIFrame2.mainFrame, languageSet.getLanProperty("Biss E ID Len Error"), 
					languageSet.getLanProperty("Warning"), JOptionPane.WARNING_MESSAGE);
		}else if (27 == result){
			JOptionPane.showMessageDialog(AgentsMgrUIFrame2.mainFrame, languageSet.getLanProperty("Biss Hex Error"), 
					languageSet.getLanProperty("Warning"), JOptionPane.WARNING_MESSAGE);
		}
	}
}
