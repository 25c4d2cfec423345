/*
 * Handles the decoder pane's actions. Apply collects the full decoder configuration from the pane,
 * passes it in one call to the bean's producer, and shows a dialog chosen by the reply string.
 * Refresh asks the producer to reload. A source change reloads the program list for the new
 * channel. A program change asks the pane to show that program's available languages. Actions that
 * need the producer do nothing while the pane has no bean.
 */
package cn.com.cysavo.netmgr.app.content.agent5000P.contentui.listener;

import cn.com.cysavo.netmgr.app.content.agent.content.DecoderProgramInfo;
import cn.com.cysavo.netmgr.app.content.agent5000P.contentModel.P5000ContentBeanProducer;
import cn.com.cysavo.netmgr.app.content.agent5000P.contentModel.P5000DecoderInfoBean;
import cn.com.cysavo.netmgr.app.content.agent5000P.contentui.P5000DecoderInfoPane;
import cn.com.cysavo.netmgr.app.content.agent5000P.interfaces.DecoderInfoHandleIF;
import cn.com.cysavo.netmgr.app.ui.PropertySet;
import cn.com.cysavo.netmgr.tst.AgentsMgrUIFrame2;

import javax.swing.JOptionPane;

public class DecoderInfoHandle implements DecoderInfoHandleIF {

	private P5000DecoderInfoPane pane = null;
	private PropertySet languageSet = null;

	public DecoderInfoHandle(P5000DecoderInfoPane pane) {
		this.pane = pane;
		languageSet = PropertySet.getInstance();
	}
	
	@Override
	public void applyAction() {
		P5000DecoderInfoBean bean = pane.getDecoderInfoBean();
		if (bean != null) {
			P5000ContentBeanProducer producer = bean.getProducer();
			// The nineteen values are read in the exact order of the sinkDecoderInfo parameters.
			// Thirteen are ints and six are strings: two subtitle languages, two audio levels and
			// two audio languages, passed here without parsing.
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
			String audioLevel = pane.getAudioLevel();
			int audioMode = pane.getAudioMode();
			String audioLang = pane.getAudioLang();
			String audio2Level = pane.getAudio2Level();
			int audio2Mode = pane.getAudio2Mode();
			String audio2Lang = pane.getAudio2Lang();
			// The returned string is the only feedback from the producer, and setResult maps it to
			// a dialog.
			String s = producer.sinkDecoderInfo(decoderSource,
					decoderProgram, decoderMode, videoStandard,
					videoScreen, dvbSubtitleLang, ebuSubtitleLang,
					subtitlePriority, videoFailMode, closeCaption,
					cvbsPal, cvbsNtsc, vbiMode, audioLevel, audioMode,
					audioLang, audio2Level, audio2Mode, audio2Lang);
			setResult(s);
		}
	}

	@Override
	public void decoderProgramChange(int programInfo) {
		// Only forwards the selected value to the pane; no bean or producer is consulted.
		pane.showAvailableLanguage(programInfo);
	}
	
	@Override
	public void refreshAction() {
		P5000DecoderInfoBean bean = pane.getDecoderInfoBean();
		if (bean != null) {
			P5000ContentBeanProducer producer = bean.getProducer();
			producer.refreshDecoderInfo();
		}
	}

	@Override
	public void decoderSourceChange() {
		int channel = pane.getDecoderSource();
		int curDecoderSource = pane.getCurDecoderSource();
		// program源改变了
		if (channel != curDecoderSource) {
			P5000DecoderInfoBean bean = pane.getDecoderInfoBean();
			if (bean != null) {
				P5000ContentBeanProducer producer = bean.getProducer();
				// The first entry of the bean's decoder info vector is passed along with the
				// channel, so that vector must not be empty. The pane redisplays afterwards, and
				// the current source is recorded last.
				producer.getDecoderProgramInfos(channel, (DecoderProgramInfo) pane.getDecoderInfoBean().getDecoderInfos().elementAt(0));
				pane.displayDecoderProgramInfos();
				// 更新当前的源
				pane.setCurDecoderSource(channel);
			}
		}
	}

	/**
	 * Nine reply strings are recognised. "success" gives a plain message, and the other eight,
	 * including the BISS key codes, give a warning whose text comes from the language set. Any
	 * other reply, including null, shows nothing.
	 */
	private void setResult(String s) {
		if ("success".equals(s)) {
			JOptionPane.showMessageDialog(AgentsMgrUIFrame2.mainFrame,
					languageSet.getLanProperty("Submit Successfully"));
		} else if ("nullError".equals(s)) {
			JOptionPane.showMessageDialog(AgentsMgrUIFrame2.mainFrame,
					languageSet.getLanProperty("Null Error"),
					languageSet.getLanProperty("Warning"),
					JOptionPane.WARNING_MESSAGE);
		} else if ("Number Format Error".equals(s)) {
			JOptionPane.showMessageDialog(AgentsMgrUIFrame2.mainFrame,
					languageSet.getLanProperty("Number Format Error"),
					languageSet.getLanProperty("Warning"),
					JOptionPane.WARNING_MESSAGE);
		} else if ("LangLengthError".equals(s)) {
			JOptionPane.showMessageDialog(AgentsMgrUIFrame2.mainFrame,
					languageSet.getLanProperty("Lang Length Error"),
					languageSet.getLanProperty("Warning"),
					JOptionPane.WARNING_MESSAGE);
		} else if ("audioLevelError".equals(s)) {
			JOptionPane.showMessageDialog(AgentsMgrUIFrame2.mainFrame,
					languageSet.getLanProperty("Audio Level Error"),
					languageSet.getLanProperty("Warning"),
					JOptionPane.WARNING_MESSAGE);
		} else if ("Biss 1 Key Error".equals(s)) {
			JOptionPane.showMessageDialog(AgentsMgrUIFrame2.mainFrame,
					languageSet.getLanProperty("Biss 1 Key Len Error"),
					languageSet.getLanProperty("Warning"),
					JOptionPane.WARNING_MESSAGE);
		} else if ("Biss E Key Error".equals(s)) {
			JOptionPane.showMessageDialog(AgentsMgrUIFrame2.mainFrame,
					languageSet.getLanProperty("Biss E Key Len Error"),
					languageSet.getLanProperty("Warning"),
					JOptionPane.WARNING_MESSAGE);
		} else if ("Biss E ID Error".equals(s)) {
			JOptionPane.showMessageDialog(AgentsMgrUIFrame2.mainFrame,
					languageSet.getLanProperty("Biss E ID Len Error"),
					languageSet.getLanProperty("Warning"),
					JOptionPane.WARNING_MESSAGE);
		} else if ("Biss Hex Error".equals(s)) {
			JOptionPane.showMessageDialog(AgentsMgrUIFrame2.mainFrame,
					languageSet.getLanProperty("Biss Hex Error"),
					languageSet.getLanProperty("Warning"),
					JOptionPane.WARNING_MESSAGE);
		}
	}

}
