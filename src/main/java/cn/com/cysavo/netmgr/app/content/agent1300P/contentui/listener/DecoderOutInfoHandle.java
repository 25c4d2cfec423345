/*
 * Handles the decoder output pane's actions by reading values from the pane and passing them to
 * the producer held by the pane's current bean. For submits, a localized dialog can then report
 * the producer's result code. Each action does nothing when the pane has no bean. A source change
 * asks the producer for the new channel's program infos and then records that channel in the pane,
 * so picking the already current source again sends nothing.
 */
package cn.com.cysavo.netmgr.app.content.agent1300P.contentui.listener;

import cn.com.cysavo.netmgr.app.content.agent.content.DecoderProgramInfo;
import cn.com.cysavo.netmgr.app.content.agent1300P.contentModel.P1300ContentBeanProducer;
import cn.com.cysavo.netmgr.app.content.agent1300P.contentModel.P1300DecoderOutInfoBean;
import cn.com.cysavo.netmgr.app.content.agent1300P.contentui.P1300DecoderOutputInfoPane;
import cn.com.cysavo.netmgr.app.content.tools.MyOptionPane;
import cn.com.cysavo.netmgr.app.ui.PropertySet;
import cn.com.cysavo.netmgr.tst.AgentsMgrUIFrame2;

//-----------------------------------------------------------
//   类    名：解码器输出信息事件处理
//
//-----------------------------------------------------------
public class DecoderOutInfoHandle {
	/**
	 * Set once in the constructor; every setting is read from this pane and every UI change is
	 * made on it.
	 */
	private P1300DecoderOutputInfoPane pane = null;
	/**
	 * Supplies the localized texts for the result dialogs.
	 */
	private PropertySet languageSet = null;	
	public DecoderOutInfoHandle(P1300DecoderOutputInfoPane pane) {
	    this.pane = pane;
	    languageSet = PropertySet.getInstance();
	}
	/**
	 * Collects every decoder setting from the pane and submits it. type 1 (the button) shows the
	 * result dialog, any other type returns the code without one. Returns -1 when there is no bean.
	 */
	public int applyAction(int type){
        P1300DecoderOutInfoBean bean = pane.getDecoderOutInfoBean();
        int s = -1;
        if (bean != null) {
            P1300ContentBeanProducer producerIF = bean.getProducerIF();
        	int decoderSource = pane.getDecoderSource();
        	int decoderProgram = pane.getDecoderProgram();
        	int videoStandard = pane.getVideoStandard();
        	int videoScreen = pane.getVideoScreen();
        	String dvbSubtitleLang = pane.getDvbSubTitleLang();
        	String ebuSubtitleLang = pane.getEbuSubtitleLang();
        	int subtitlePriority = pane.getSubtitlePriority();
        	int videoFailMode = pane.getVideoFailMode();
        	String audioLevel = pane.getAudioLevel();
        	int audioMode = pane.getAudioMode();
        	String audioLang = pane.getAudioLang();
        	
        	// Only the key fields for the chosen BISS mode are read and the rest are sent as null:
        	// mode 1 sends biss1Key with bissEId and bissEKey null, mode 2 sends the ID and E key
        	// with biss1Key null, and any other mode sends all three as null.
        	int bissMode = pane.getBissMode();
        	String biss1Key = null;
        	String bissEKey = null;
        	String bissEId = null;
        	if(bissMode == 1){
        		biss1Key = pane.getBiss1Key();
        	}else if(bissMode == 2){
        		bissEId = pane.getBissEId();
        		bissEKey = pane.getBissEKey();
        	}
            s = producerIF.sendDecoderOutInfo(decoderSource, decoderProgram, videoStandard, videoScreen, dvbSubtitleLang, 
					ebuSubtitleLang, subtitlePriority, videoFailMode, audioLevel, audioMode, audioLang, 
					bissMode, biss1Key, bissEId, bissEKey);
			// The dialog is shown only after the send, so it reports the producer's code for this
			// submit.
			if(type == 1){
				setResult(s);
			}
		}
        return s;
	}
	/**
	 * Shows the card for the chosen BISS mode. Modes 1 and 2 first clear password fields through
	 * clearPasswordBy(mode), mode 0 only switches the card, and any other mode changes nothing.
	 */
	public void bissModeChange(int mode){
		switch (mode) {
			case 0:
				pane.showBissInfoUi("card with biss0 pane");				
				break;
			case 1:
				pane.clearPasswordBy(mode);
				pane.showBissInfoUi("card with biss1 pane");
				break;
			case 2:
				pane.clearPasswordBy(mode);
				pane.showBissInfoUi("card with bissE pane");
				break;
		}
	}
	
	/**
	 * Passes the selected program straight to the pane, which updates the languages it offers.
	 */
	public void decoderProgramChange(int programInfo){
		pane.showAvailableLanguage(programInfo);
	}
	
	public void decoderSourceChange(){
		int channel = pane.getDecoderSource();
		int curDecoderSource = pane.getCurDecoderSource();
        // The source recorded in the pane is compared with the selected one, so reselecting the
        // same channel sends no request.
        if (channel == curDecoderSource) {
        } else {
        	P1300DecoderOutInfoBean bean = pane.getDecoderOutInfoBean();
		    if (bean != null) {
		    	DecoderProgramInfo decoderInfo = bean.getDecoderProgramInfos().get(0);
		    	P1300ContentBeanProducer producerIF = bean.getProducerIF();
		    	// 切换输出源
		        producerIF.getDecoderProgramInfos(channel);
		        // The new source is recorded only after the request and only when a bean exists;
		        // with no bean the old value stays, so the next change is compared against it
		        // again.
		        pane.setCurDecoderSource(channel);
		    }
        }
	}
	/**
	 * Asks the producer to reload decoder infos; with no bean nothing happens.
	 */
	public void refreshAction() {
		P1300DecoderOutInfoBean bean = pane.getDecoderOutInfoBean();
		if (bean != null) {
		    P1300ContentBeanProducer producerIF = bean.getProducerIF();
		    producerIF.refreshDecoderInfos();
		}
	}
	/**
	 * Maps the submit code to a dialog: 0 shows the success text, while 1, 2, 16, 17, 24 to 27 and
	 * 3 show warnings. Any other code, including -1, shows nothing. For example, s = 25 shows
	 * "Biss E Key Len Error". The offline text is not looked up in the language set.
	 */
	private void setResult(int s){
		if (s == 0) {
			MyOptionPane.showMessageDialog(AgentsMgrUIFrame2.mainFrame, languageSet.getLanProperty("Submit Successfully"));
		} else	if (1 == s) {// 空值
			MyOptionPane.showMessageDialog(AgentsMgrUIFrame2.mainFrame, languageSet.getLanProperty("Null Error"), languageSet.getLanProperty("Warning"), 2);
		} else	if (2 == s) {// 数字格式有误
			MyOptionPane.showMessageDialog(AgentsMgrUIFrame2.mainFrame, languageSet.getLanProperty("Number Format Error"), languageSet.getLanProperty("Warning"), 2);
		} else	if (16 == s) {
			MyOptionPane.showMessageDialog(AgentsMgrUIFrame2.mainFrame, languageSet.getLanProperty("Lang Length Error"), languageSet.getLanProperty("Warning"), 2);
		} else	if (17 == s) {
			MyOptionPane.showMessageDialog(AgentsMgrUIFrame2.mainFrame, languageSet.getLanProperty("Audio Level Error"), languageSet.getLanProperty("Warning"), 2);
		} else	if (24 == s) {
			MyOptionPane.showMessageDialog(AgentsMgrUIFrame2.mainFrame, languageSet.getLanProperty("Biss 1 Key Len Error"), languageSet.getLanProperty("Warning"), 2);
		} else	if (25 == s) {
			MyOptionPane.showMessageDialog(AgentsMgrUIFrame2.mainFrame, languageSet.getLanProperty("Biss E Key Len Error"), languageSet.getLanProperty("Warning"), 2);
		} else	if (26 == s) {
			MyOptionPane.showMessageDialog(AgentsMgrUIFrame2.mainFrame, languageSet.getLanProperty("Biss E ID Len Error"), languageSet.getLanProperty("Warning"), 2);
		} else	if (27 == s) {
			MyOptionPane.showMessageDialog(AgentsMgrUIFrame2.mainFrame, languageSet.getLanProperty("Biss Hex Error"), languageSet.getLanProperty("Warning"), 2);
		} else if (3 == s) {//设备断线
			MyOptionPane.showMessageDialog(AgentsMgrUIFrame2.mainFrame, "Device offline", languageSet.getLanProperty("Warning"), 2);
		}
	}
}
