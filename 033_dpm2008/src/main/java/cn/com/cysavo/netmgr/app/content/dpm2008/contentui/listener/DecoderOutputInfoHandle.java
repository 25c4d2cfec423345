/*
 * Connects the decoder output panes to the device producer. applyAction reads every per-channel
 * sub-pane (source, program, video, subtitle, audio and BISS values) and sends each one through
 * the bean's producer. It stops at the first reply other than success, and setResult turns the
 * status string into a dialog. The other handlers react to changes made in a single sub-pane: BISS
 * mode, program and source. The outer-pane constructor serves applyAction and refreshAction, and
 * the sub-pane constructor serves the change handlers, so each method needs the matching kind of
 * instance.
 */
package cn.com.cysavo.netmgr.app.content.dpm2008.contentui.listener;

import cn.com.cysavo.netmgr.app.content.dpm2008.contentModel.DPM2008DecoderOutputInfoBean;
import cn.com.cysavo.netmgr.app.content.dpm2008.contentui.DPM2008DecoderOutInfoPane;
import cn.com.cysavo.netmgr.app.content.dpm2008.contentui.DecoderOutputInfoPane;
import cn.com.cysavo.netmgr.app.content.dpm2008.interfaces.DPM2008ContentBeanProducerIF;
import cn.com.cysavo.netmgr.app.content.dpm2008.interfaces.DecoderOutputInfoHandleIF;
import cn.com.cysavo.netmgr.app.ui.PropertySet;
import cn.com.cysavo.netmgr.tst.AgentsMgrUIFrame2;

import javax.swing.JOptionPane;

public class DecoderOutputInfoHandle implements DecoderOutputInfoHandleIF {

	private DPM2008DecoderOutInfoPane pane = null;
	private PropertySet languageSet = null;
	private DecoderOutputInfoPane decoderOutputInfoPane = null;

	/**
	 * These hold the BISS values that each sink call sends. Because they are fields, they keep
	 * their values across sub-panes and across calls, and only modes 1 and 2 overwrite them.
	 */
	private String biss1Key = null;
	private String bissEKey = null;
	private String bissEId = null;

	public DecoderOutputInfoHandle(DPM2008DecoderOutInfoPane pane) {
		this.pane = pane;
		languageSet = PropertySet.getInstance();
	}

	public DecoderOutputInfoHandle(DecoderOutputInfoPane decoderOutputInfoPane) {
		this.decoderOutputInfoPane = decoderOutputInfoPane;
	}

	/** 设置 */
	@Override
	public void applyAction() {
		// With no bean there is no producer, so nothing is sent and no dialog is shown.
		DPM2008DecoderOutputInfoBean bean = pane.getDecoderOutputInfoBean();
		if (bean == null) {
			return;
		}
		String result = null;
		DPM2008ContentBeanProducerIF producerIF = bean.getProducerIF();
		int count = pane.getDecoderOutputInfoCount();
		for (int i = 0; i < count; i++) {// for all decoder panes on the pane
			DecoderOutputInfoPane dowPane = pane.getDecoderOutputInfoPaneBy(i);
			int channel = dowPane.getChannel();
			if (channel == -1) {// channel not set
				continue;
			}
			int decoderSource = dowPane.getDecoderSource();
			int decoderProgram = dowPane.getDecoderProgram();

			int videoStandard = dowPane.getVideoStandard();
			int videoScreen = dowPane.getVideoScreen();

			String dvbSubtitleLang = dowPane.getDvbSubTitleLang();
			String ebuSubtitleLang = dowPane.getEbuSubtitleLang();
			int subtitlePriotity = dowPane.getSubtitlePriority();
			int videoFailMode = dowPane.getVideoFailMode();
			String audioLevel = dowPane.getAudioLevel();
			String audioLang = dowPane.getAudioLang();
			int bissMode = dowPane.getBissMode();
			// This must run before the sink call so the fields hold this sub-pane's keys. Mode 1
			// refreshes only biss1Key, and mode 2 refreshes only bissEId and bissEKey.
			this.fillBissValueBy(dowPane, bissMode);
			// The producer returns a status string, such as "success", "audioLevelError" or "Biss
			// Hex Error", which setResult maps to a dialog.
			result = producerIF.sinkDecoderOutputInfo(channel, decoderSource,
					decoderProgram, videoStandard, videoScreen,
					dvbSubtitleLang, ebuSubtitleLang, subtitlePriotity,
					videoFailMode, audioLevel, audioLang, bissMode, biss1Key,
					bissEId, bissEKey);
			// The first failure ends the loop, so later channels are not sent and that failure is
			// the one reported.
			if (!"success".equals(result)) {
				break;
			}
		}
		this.setResult(result);
	}

	@Override
	public void bissModeChange(int mode) {
		// Shows the BISS card for the chosen mode. Modes 1 and 2 first clear the password for that
		// mode, and mode 0 only switches the card. Any other value changes nothing.
		switch (mode) {
		case 0:// none
			this.decoderOutputInfoPane.showBissInfoUi("card with biss0 pane");
			break;
		case 1:// biss1
			this.decoderOutputInfoPane.clearPasswordBy(mode);
			this.decoderOutputInfoPane.showBissInfoUi("card with biss1 pane");
			break;
		case 2:// bissE
			this.decoderOutputInfoPane.clearPasswordBy(mode);
			this.decoderOutputInfoPane.showBissInfoUi("card with bissE pane");
			break;
		}
	}

	@Override
	public void decoderProgramChange(int programInfo) {
		// Passes the chosen program straight to the sub-pane so it can list the languages that
		// program offers.
		this.decoderOutputInfoPane.showAvailableLanguage(programInfo);
	}

	@Override
	public void decoderSourceChange() {
		int decoderSource = decoderOutputInfoPane.getDecoderSource();
		int curDecoderSource = decoderOutputInfoPane.getCurDecoderSource();
		// A request goes out only when the selected source differs from the recorded one, so
		// reselecting the same source sends nothing. The recorded source is updated only after a
		// request is made; with no bean or with channel -1 it stays as it was, so the next change
		// asks again.
		if (decoderSource != curDecoderSource) {
			DPM2008DecoderOutInfoPane decoderInfoPane = decoderOutputInfoPane
					.getDecoderOutputInfoPane();
			DPM2008DecoderOutputInfoBean bean = decoderInfoPane
					.getDecoderOutputInfoBean();
			if (bean != null) {
				DPM2008ContentBeanProducerIF producerIF = bean.getProducerIF();
				int channel = decoderOutputInfoPane.getChannel();
				if (channel != -1) {
					producerIF.getDecoderProgramInfos(channel, decoderSource);
					decoderOutputInfoPane.setCurDecoderSource(decoderSource);
				}
			}
		}
	}

	/** 获取 */
	@Override
	public void refreshAction() {
		DPM2008DecoderOutputInfoBean bean = pane.getDecoderOutputInfoBean();
		if (bean == null) {
			return;
		}
		DPM2008ContentBeanProducerIF producerIF = bean.getProducerIF();
		producerIF.refreshDecoderOutputInfo();
	}

	private void setResult(String result) {
		// Null means there were no sub-panes or none had a channel set, so no dialog is shown;
		// strings not listed below also show nothing.
		if (result == null) {
			return;
		}
		if ("success".equals(result)) {// set successfully
			JOptionPane.showMessageDialog(AgentsMgrUIFrame2.mainFrame,
					languageSet.getLanProperty("Submit Successfully"));
		} else if ("device dead".equals(result)) {
			// The offline message is a fixed text and is not looked up through languageSet,
			// although the title is.
			JOptionPane.showMessageDialog(AgentsMgrUIFrame2.mainFrame,
					"device offline", languageSet.getLanProperty("Warning"),
					JOptionPane.WARNING_MESSAGE);
		} else if ("nullError".equals(result)) {
			JOptionPane.showMessageDialog(AgentsMgrUIFrame2.mainFrame,
					languageSet.getLanProperty("Null Error"),
					languageSet.getLanProperty("Warning"),
					JOptionPane.WARNING_MESSAGE);
		} else if ("Number Format Error".equals(result)) {
			JOptionPane.showMessageDialog(AgentsMgrUIFrame2.mainFrame,
					languageSet.getLanProperty("Number Format Error"),
					languageSet.getLanProperty("Warning"),
					JOptionPane.WARNING_MESSAGE);
		} else if ("LangLengthError".equals(result)) {
			JOptionPane.showMessageDialog(AgentsMgrUIFrame2.mainFrame,
					languageSet.getLanProperty("Lang Length Error"),
					languageSet.getLanProperty("Warning"),
					JOptionPane.WARNING_MESSAGE);
		} else if ("audioLevelError".equals(result)) {
			JOptionPane.showMessageDialog(AgentsMgrUIFrame2.mainFrame,
					languageSet.getLanProperty("Audio Level Error"),
					languageSet.getLanProperty("Warning"),
					JOptionPane.WARNING_MESSAGE);
		} else if ("Biss 1 Key Error".equals(result)) {
			JOptionPane.showMessageDialog(AgentsMgrUIFrame2.mainFrame,
					languageSet.getLanProperty("Biss 1 Key Len Error"),
					languageSet.getLanProperty("Warning"),
					JOptionPane.WARNING_MESSAGE);
		} else if ("Biss E Key Error".equals(result)) {
			JOptionPane.showMessageDialog(AgentsMgrUIFrame2.mainFrame,
					languageSet.getLanProperty("Biss E Key Len Error"),
					languageSet.getLanProperty("Warning"),
					JOptionPane.WARNING_MESSAGE);
		} else if ("Biss E ID Error".equals(result)) {
			JOptionPane.showMessageDialog(AgentsMgrUIFrame2.mainFrame,
					languageSet.getLanProperty("Biss E ID Len Error"),
					languageSet.getLanProperty("Warning"),
					JOptionPane.WARNING_MESSAGE);
		} else if ("Biss Hex Error".equals(result)) {
			JOptionPane.showMessageDialog(AgentsMgrUIFrame2.mainFrame,
					languageSet.getLanProperty("Biss Hex Error"),
					languageSet.getLanProperty("Warning"),
					JOptionPane.WARNING_MESSAGE);
		}
	}

	/**
	 * Copies only the keys the mode uses into the fields; mode 0 or any other value leaves them
	 * unchanged.
	 */
	private void fillBissValueBy(DecoderOutputInfoPane dowPane, int mode) {
		if (mode == 1) {
			this.biss1Key = dowPane.getBiss1Key();
		} else if (mode == 2) {
			this.bissEId = dowPane.getBissEId();
			this.bissEKey = dowPane.getBissEKey();
		}
	}

}
