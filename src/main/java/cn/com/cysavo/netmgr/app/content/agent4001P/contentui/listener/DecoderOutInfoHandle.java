/*
 * Handles the decoder output pane: applying its settings, switching BISS mode, program and source,
 * and refreshing. applyAction reads every setting from the pane, fills the BISS fields for the
 * chosen mode, passes all of them to the producer's sinkDecoderOutInfo, and uses the returned
 * string to pick the dialog setResult shows. The three BISS fields keep their values between
 * calls, so a value read for one mode is still set when another mode is applied later. Each method
 * that needs the pane's bean does nothing when it is null.
 */
package cn.com.cysavo.netmgr.app.content.agent4001P.contentui.listener;

import cn.com.cysavo.netmgr.app.content.agent4001P.contentModel.P4001ContentBeanProducer;
import cn.com.cysavo.netmgr.app.content.agent4001P.contentModel.P4001DecoderOutInfoBean;
import cn.com.cysavo.netmgr.app.content.agent4001P.contentui.P4001DecoderOutputInfoPane;
import cn.com.cysavo.netmgr.app.content.agent4001P.interfaces.DecoderOutInfoHandleIF;
import cn.com.cysavo.netmgr.app.ui.PropertySet;
import cn.com.cysavo.netmgr.tst.AgentsMgrUIFrame2;

import javax.swing.JOptionPane;

public class DecoderOutInfoHandle implements DecoderOutInfoHandleIF {

	/**
	 * decoder output info pane
	 */
	private P4001DecoderOutputInfoPane pane = null;

	/**
	 * language set
	 */
	private PropertySet languageSet = null;

	/**
	 * biss1 data
	 */
	private String biss1Key = null;

	/**
	 * bissE key
	 */
	private String bissEKey = null;

	/**
	 * biss id
	 */
	private String bissEId = null;

	/**
	 * @param pane
	 */
	public DecoderOutInfoHandle(P4001DecoderOutputInfoPane pane) {
		super();
		this.pane = pane;
		this.languageSet = PropertySet.getInstance();
	}

	@Override
	public String applyAction(int type) {
		P4001DecoderOutInfoBean bean = this.pane.getDecoderOutInfoBean();
		// Stays "" when the pane has no bean, so callers get an empty string instead of a status.
		String s = "";
		if (bean != null) {
			P4001ContentBeanProducer producer = bean.getProducer();

			int decoderSource = this.pane.getDecoderSource();
			int decoderProgram = this.pane.getDecoderProgram();

			int videoStandard = this.pane.getVideoStandard();
			int videoScreen = this.pane.getVideoScreen();

			String dvbSubtitleLang = this.pane.getDvbSubTitleLang();
			String ebuSubtitleLang = this.pane.getEbuSubtitleLang();
			int subtitlePriority = this.pane.getSubtitlePriority();

			int videoFailMode = this.pane.getVideoFailMode();

			int closeCaption = this.pane.getCloseCaption();
			int videoOutAlarmEn = this.pane.getVideoOutAlarmEn();
			int videoVbiMode = this.pane.getVideoVbiMode();

			String audioLevel = this.pane.getAudioLevel();

			int audioMode = this.pane.getAudioMode();
			String audioLang = this.pane.getAudioLang();
			int audioOutAlarmEn = this.pane.getAudioOutAlarmEn();

			int bissMode = this.pane.getBissMode();

			// Must run before the sink call, which reads the three BISS fields; mode 0 leaves them
			// as earlier calls set them, or null if none did.
			fillBissValueBy(bissMode);

			// Every pane value goes to the producer, e.g. with bissMode 1 it gets the fresh
			// biss1Key plus any bissEId and bissEKey kept from an earlier mode-2 apply.
			s = producer.sinkDecoderOutInfo(decoderSource, decoderProgram,
					videoStandard, videoScreen, dvbSubtitleLang,
					ebuSubtitleLang, subtitlePriority, videoFailMode,
					closeCaption, videoOutAlarmEn, videoVbiMode, audioLevel,
					audioMode, audioLang, audioOutAlarmEn, bissMode, biss1Key,
					bissEId, bissEKey);

			// type 2 passes only results other than "success" to setResult, so it shows just the
			// known error warnings; type 1 passes every result, success message included; any
			// other type shows nothing.
			if (type == 2 && s.equals("success")) {

			} else if (type == 2 && !s.equals("success")) {
				setResult(s);
			} else if (type == 1) {
				setResult(s);
			}
		}
		return s;
	}

	@Override
	public void bissModeChange(int mode) {
		// Modes 1 and 2 clear the pane's password entry for that mode before showing their card;
		// mode 0 shows its card without clearing, and any other value changes nothing.
		switch (mode) {
		case 0:
			this.pane.showBissInfoUi("card with biss0 pane");
			return;
		case 1:
			this.pane.clearPasswordBy(mode);
			this.pane.showBissInfoUi("card with biss1 pane");
			return;
		case 2:
			this.pane.clearPasswordBy(mode);
			this.pane.showBissInfoUi("card with bissE pane");
			return;
		}
	}

	@Override
	public void decoderProgramChange(int programInfo) {
		this.pane.showAvailableLanguage(programInfo);
	}

	@Override
	public void decoderSourceChange() {
		int channel = this.pane.getDecoderSource();
		int curDecoderSource = this.pane.getCurDecoderSource();

		// The program list is reloaded only when the source actually changed; the pane is
		// redisplayed before the new source is recorded, and nothing is recorded when there is no
		// bean.
		if (channel != curDecoderSource) {
			P4001DecoderOutInfoBean bean = this.pane.getDecoderOutInfoBean();
			if (bean != null) {
				P4001ContentBeanProducer producer = bean.getProducer();
				producer.getDecoderProgramInfos(channel);
				this.pane.displayDecoderProgramInfos();
				this.pane.setCurDecoderSource(channel);
			}
		}
	}

	@Override
	public void refreshAction() {
		P4001DecoderOutInfoBean bean = this.pane.getDecoderOutInfoBean();
		if (bean != null) {
			P4001ContentBeanProducer producer = bean.getProducer();
			// Only the producer is asked to refresh; this method does not redisplay the pane.
			producer.refreshDecoderOutInfo();
		}
	}

	/**
	 * @param bissMode 1 for biss1, 2 for bissE
	 */
	private void fillBissValueBy(int bissMode) {
		// Reads only the fields for the given mode, e.g. mode 2 updates bissEId and bissEKey and
		// leaves biss1Key as it was; any other mode reads nothing.
		if (bissMode == 1) {
			this.biss1Key = this.pane.getBiss1Key();
		} else if (bissMode == 2) {
			this.bissEId = this.pane.getBissEId();
			this.bissEKey = this.pane.getBissEKey();
		}
	}

	/**
	 * Shows a message for the submit result
	 * 
	 * @param s
	 */
	private void setResult(String s) {
		// Each known result string maps to a localized message: "success" gets a plain dialog,
		// each error a warning titled by the localized "Decoder Output", and unknown strings show
		// nothing.
		if ("success".equals(s)) {
			JOptionPane.showMessageDialog(AgentsMgrUIFrame2.mainFrame,
					languageSet.getLanProperty("Submit Successfully"));
		} else if ("nullError".equals(s)) {
			JOptionPane.showMessageDialog(AgentsMgrUIFrame2.mainFrame,
					languageSet.getLanProperty("Null Error"),
					languageSet.getLanProperty("Decoder Output"), JOptionPane.WARNING_MESSAGE);
		} else if ("Number Format Error".equals(s)) {
			JOptionPane
					.showMessageDialog(AgentsMgrUIFrame2.mainFrame,
							languageSet.getLanProperty("Number Format Error"),
							languageSet.getLanProperty("Decoder Output"), JOptionPane.WARNING_MESSAGE);
		} else if ("LangLengthError".equals(s)) {
			JOptionPane.showMessageDialog(AgentsMgrUIFrame2.mainFrame,
					languageSet.getLanProperty("Lang Length Error"),
					languageSet.getLanProperty("Decoder Output"), JOptionPane.WARNING_MESSAGE);
		} else if ("audioLevelError".equals(s)) {
			JOptionPane.showMessageDialog(AgentsMgrUIFrame2.mainFrame,
					languageSet.getLanProperty("Audio Level Error"),
					languageSet.getLanProperty("Decoder Output"), JOptionPane.WARNING_MESSAGE);
		} else if ("Biss 1 Key Error".equals(s)) {
			JOptionPane.showMessageDialog(AgentsMgrUIFrame2.mainFrame,
					languageSet.getLanProperty("Biss 1 Key Len Error"),
					languageSet.getLanProperty("Decoder Output"), JOptionPane.WARNING_MESSAGE);
		} else if ("Biss E Key Error".equals(s)) {
			JOptionPane.showMessageDialog(AgentsMgrUIFrame2.mainFrame,
					languageSet.getLanProperty("Biss E Key Len Error"),
					languageSet.getLanProperty("Decoder Output"), JOptionPane.WARNING_MESSAGE);
		} else if ("Biss E ID Error".equals(s)) {
			JOptionPane.showMessageDialog(AgentsMgrUIFrame2.mainFrame,
					languageSet.getLanProperty("Biss E ID Len Error"),
					languageSet.getLanProperty("Decoder Output"), JOptionPane.WARNING_MESSAGE);
		} else if ("Biss Hex Error".equals(s)) {
			JOptionPane.showMessageDialog(AgentsMgrUIFrame2.mainFrame,
					languageSet.getLanProperty("Biss Hex Error"),
					languageSet.getLanProperty("Decoder Output"), JOptionPane.WARNING_MESSAGE);
		}
	}
}
