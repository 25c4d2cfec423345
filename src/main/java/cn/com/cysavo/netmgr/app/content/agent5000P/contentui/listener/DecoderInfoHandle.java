/*
 * Collects decoder settings from a P5000 decoder pane and sends them in one call to the pane
 * bean's producer, choosing which optional fields to fill by device type. It also refreshes the
 * language and subtitle choices when the program changes, reloads programs when the source
 * changes, and asks the producer for a refresh. A send's result can be shown in a dialog through
 * setResult.
 */
package cn.com.cysavo.netmgr.app.content.agent5000P.contentui.listener;

import cn.com.cysavo.netmgr.app.content.agent5000P.contentModel.P5000ContentBeanProducer;
import cn.com.cysavo.netmgr.app.content.agent5000P.contentModel.P5000DecoderInfoBean;
import cn.com.cysavo.netmgr.app.content.agent5000P.contentui.P5000DecoderInfoPane;
import cn.com.cysavo.netmgr.app.content.tools.MyOptionPane;
import cn.com.cysavo.netmgr.app.content.tools.PropertySet;
import cn.com.cysavo.netmgr.tst.AgentsMgrUIFrame2;

public class DecoderInfoHandle {

	private P5000DecoderInfoPane pane = null;
	private PropertySet languageSet = null;
	public DecoderInfoHandle(P5000DecoderInfoPane pane){
		this.pane = pane;
		languageSet = PropertySet.getInstance();
	}

	/**
	 * Returns -1 without a bean, otherwise the producer's result; only type 1 shows it to the
	 * user.
	 */
	public int applyAction(int type){
		P5000DecoderInfoBean bean = pane.getDecoderInfoBean();
		int result = -1;
		if(bean!=null){
			int deviceType = bean.getDeviceType();
			P5000ContentBeanProducer producer = bean.getProducer();
			int decoderSource = pane.getDecoderSource();
			int decoderProgram = pane.getDecoderProgram();
			int decoderMode = pane.getDecoderMode();
			int videoStandard = pane.getVideoStandard();
			int videoScreen = pane.getVideoScreen();
			String dvbSubtitleLang = pane.getDvbSubTitleLang();
			String ebuSubtitleLang = pane.getEbuSubtitleLang();
			int subtitlePriority = pane.getSubtitlePriority();
			int videoFailMode = pane.getVideoFailMode();
			int closeCaption = pane.getCloseCaption();
			int cvbsPal = pane.getCvbsPal();
			int cvbsNtsc = pane.getCvbsNtsc();
			int vbiMode = pane.getVbiMode();
			
			int videoAlarm = -1;
			int audioAlarm = -1;
			// The video and audio alarms are read only for device types 5003, 3500, 5000 and 5004;
			// other types send -1 for both.
			switch(deviceType){
			case 5003:
			case 3500:
			case 5000:
			case 5004:
				videoAlarm = pane.getVideoAlarm();
				audioAlarm = pane.getAudioAlarm();
				break;
			}
			
			String audioLevel = pane.getAudioLevel();
			int audioMode = pane.getAudioMode();
			String audioLang = pane.getAudioLang();
			String audio2Level = null;
			int audio2Mode = -1;
			String audio2Lang = null;
			
			// The second audio track is read only for 5003, 3500 and 5000. A 5004 therefore sends
			// its alarms but null level and language and mode -1 for audio 2.
			switch(deviceType){
			case 5003:
			case 3500:
			case 5000:
				audio2Level = pane.getAudio2Level();
				audio2Mode = pane.getAudio2Mode();
				audio2Lang = pane.getAudio2Lang();
				break;
			}
			// Argument order must follow sendDecoderInfo's parameter list. Many neighbouring
			// arguments are ints or Strings, so a swap would still compile.
			result = producer.sendDecoderInfo(decoderSource, decoderProgram, 
					decoderMode, videoStandard, videoScreen, dvbSubtitleLang, ebuSubtitleLang, 
					subtitlePriority, videoFailMode, closeCaption, cvbsPal, cvbsNtsc, vbiMode, 
					audioLevel, audioMode, audioLang, audio2Level, audio2Mode, audio2Lang, 
					videoAlarm, audioAlarm);
			if(type==1){
				setResult(result);
			}
		}
		return result;
	}

	/**
	 * Refreshes the audio languages for the chosen program first, then the DVB and EBU subtitle
	 * lists.
	 */
	public void decoderProgramChange(int programInfo){
		pane.showAvailableLanguage(programInfo);
		pane.showAvailableDvbAndEbuSubtitle();
	}
	
	public void refreshAction(){
		P5000DecoderInfoBean bean = pane.getDecoderInfoBean();
		if(bean!=null){
			P5000ContentBeanProducer producer = bean.getProducer();
			producer.refreshDecoderInfo();
		}
	}


	/**
	 * Unlike the BISS and CI handlers, this reloads on every call without comparing against the
	 * current source, then records the new source.
	 */
	public void decoderSourceChange() {
		int channel = pane.getDecoderSource();
		P5000DecoderInfoBean bean = pane.getDecoderInfoBean();
		if(bean!=null){
			P5000ContentBeanProducer producer = bean.getProducer();
			producer.getDecoderProgramInfos(channel);
			pane.displayDecoderProgramInfos();
			pane.setCurDecoderSource(channel);
		}
	}
	
	/**
	 * Handles 0, 1, 2, 21 (language length) and 22 (audio level). Other codes, including -1, show
	 * nothing.
	 */
	private void setResult(int result){
		if(result == 0){
			MyOptionPane.showMessageDialog(AgentsMgrUIFrame2.mainFrame, languageSet
					.getLanProperty("Submit Successfully"));
		}else if(1 == result){
			MyOptionPane.showMessageDialog(AgentsMgrUIFrame2.mainFrame, languageSet
					.getLanProperty("Null Error"), languageSet.getLanProperty("Warning"), 2);
		}else if(2 == result){
			MyOptionPane.showMessageDialog(AgentsMgrUIFrame2.mainFrame, languageSet
					.getLanProperty("Number Format Error"), languageSet.getLanProperty("Warning"), 2);
		}else if(21 == result){
			MyOptionPane.showMessageDialog(AgentsMgrUIFrame2.mainFrame, languageSet
					.getLanProperty("Lang Length Error"), languageSet.getLanProperty("Warning"), 2);
		}else if(22 == result){
			MyOptionPane.showMessageDialog(AgentsMgrUIFrame2.mainFrame, languageSet
					.getLanProperty("Audio Level Error"), languageSet.getLanProperty("Warning"), 2);
		}
		
	}

	
	
}
