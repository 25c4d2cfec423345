/*
 * Connects the output pane's buttons and selections to the producer of the pane's bean. Apply
 * collects every ASI, decoder, video, subtitle, audio and scrambling field and sends them in one
 * sinkOutputInfo call, then reports the result in a dialog. The BISS key fields are kept on this
 * handler between calls, so they hold their last values. Changing the decoder source reloads that
 * channel's program list, and changing the decoder program updates the available languages.
 */
package cn.com.cysavo.netmgr.app.content.agent4100P.contentui.listener;

import cn.com.cysavo.netmgr.app.content.agent4100P.contentModel.P4100OutputInfoBean;
import cn.com.cysavo.netmgr.app.content.agent4100P.contentui.P4100OutputInfoPane;
import cn.com.cysavo.netmgr.app.content.agent4100P.interfaces.OutputInfoHandleIF;
import cn.com.cysavo.netmgr.app.content.agent4100P.interfaces.P4100ContentBeanProducerIF;
import cn.com.cysavo.netmgr.app.ui.PropertySet;
import cn.com.cysavo.netmgr.tst.AgentsMgrUIFrame2;

import javax.swing.JOptionPane;

public class OutputInfoHandle implements OutputInfoHandleIF {
	private P4100OutputInfoPane pane = null;
	private PropertySet languageSet = null;

	/**
	 * These fields are filled only by fillBissValueBy and last as long as the handler does. They
	 * are not reset, so a later apply sends whatever an earlier apply stored, which is null before
	 * the first one.
	 */
	private String biss1Key = null;
	private String bissEKey = null;
	private String bissEId = null;

	public OutputInfoHandle(P4100OutputInfoPane pane) {
		this.pane = pane;
		this.languageSet = PropertySet.getInstance();
	}

	public void applyAction() {
		P4100OutputInfoBean bean = pane
				.getOutputInfoBean();
		if (bean != null) {
			P4100ContentBeanProducerIF producerIF = bean
					.getProducerIF();
			/**
			 * asi1
			 */
			int asiSource = pane.getAsiSource();
			int asiPackageLength = pane.getAsiPackageLength();
			/**
			 * asi2
			 */
			int asi2Source = pane.getAsi2Source();
			int asi2PackageLength = pane.getAsi2PackageLength();
			/**
			 * decoder
			 */
			int decoderSource = pane.getDecoderSource();
			int decoderProgram = pane.getDecoderProgram();

			/**
			 * video
			 */
			int videoStandard = pane.getVideoStandard();
			int videoScreen = pane.getVideoScreen();

			/**
			 * subtitle
			 */
			String dvbSubtitleLang = pane.getDvbSubTitleLang();
			String ebuSubtitleLang = pane.getEbuSubtitleLang();
			int subtitlePriority = pane.getSubtitlePriority();

			/**
			 * video else
			 */
			int videoFailMode = pane.getVideoFailMode();
			int closeCaption = pane.getCloseCaption();
			int videoOutAlarmEn = pane.getVideoOutAlarmEn();

			/**
			 * audio
			 */
			// audio level
			String audioLevel = pane.getAudioLevel();
			// audio mixer
			int audioMode = pane.getAudioMode();
			// audio language
			String audioLang = pane.getAudioLang();
			// audio out alarm
			int audioOutAlarmEn = pane.getAudioOutAlarmEn();

			/**
			 * scramble
			 */
			int bissMode = pane.getBissMode();
			// This runs before the sink call, so the key fields passed below reflect the current
			// mode. In mode 0 they are left unchanged.
			fillBissValueBy(bissMode);

			// Argument order must match the producer's signature. The BISS values go as key, ID
			// and then E key, not in the order the fields are declared.
			String s = producerIF.sinkOutputInfo(asiSource, asiPackageLength,
					asi2Source, asi2PackageLength, decoderSource,
					decoderProgram, videoStandard, videoScreen,
					dvbSubtitleLang, ebuSubtitleLang, subtitlePriority,
					videoFailMode, closeCaption, videoOutAlarmEn,
					audioLevel, audioMode, audioLang,
					audioOutAlarmEn, bissMode, biss1Key, bissEId, bissEKey);
			setResult(s);
		}

	}

	/**
	 * Modes 1 and 2 clear the stored password for that mode before showing their view. Mode 0 only
	 * switches the view. Any other value does nothing.
	 */
	public void bissModeChange(int mode) {
		switch (mode) {
		case 0: // biss0
			pane.showBissInfoUi("card with biss0 pane");
			break;
		case 1: // biss1
			pane.clearPasswordBy(mode);
			pane.showBissInfoUi("card with biss1 pane");
			break;
		case 2: // bissE
			pane.clearPasswordBy(mode);
			pane.showBissInfoUi("card with bissE pane");
			break;
		}
	}

	public void decoderProgramChange(int programInfo) {
		pane.showAvailableLanguage(programInfo);
	}

	public void refreshAction() {
		P4100OutputInfoBean bean = pane
				.getOutputInfoBean();
		if (bean != null) {
			P4100ContentBeanProducerIF producerIF = bean
					.getProducerIF();
			producerIF.refreshOutputInfo();
			pane.displayValues(bean);
		}

	}

	/**
	 * As with the CI source, programs are reloaded only on a real channel change. The current
	 * source is stored after display, and only when a bean exists.
	 */
	public void decoderSourceChange() {
		int channel = pane.getDecoderSource();
		int curDecoderSource = pane.getCurDecoderSource();
		if (channel != curDecoderSource) {
			P4100OutputInfoBean bean = pane
					.getOutputInfoBean();
			if (bean != null) {
				P4100ContentBeanProducerIF producerIF = bean
						.getProducerIF();
				producerIF.getDecoderProgramInfos(channel);
				pane.displayDecoderProgramInfos();
				pane.setCurDecoderSource(channel);
			}
		}
	}

	/**
	 * Mode 1 updates only biss1Key and mode 2 updates only the E ID and key. The fields for the
	 * other mode keep their earlier values.
	 */
	private void fillBissValueBy(int bissMode) {
		if (bissMode == 1)
			biss1Key = pane.getBiss1Key();
		else if (bissMode == 2) {
			bissEId = pane.getBissEId();
			bissEKey = pane.getBissEKey();
		}
	}

	/**
	 * Maps the producer's result literals to localized warnings, and "success" to an information
	 * dialog. Any other or null result gives no feedback. Some message keys differ from the result
	 * literal, for example "Biss 1 Key Error" shows "Biss 1 Key Len Error".
	 */
	private void setResult(String s) {
		if (("success").equals(s))
			JOptionPane.showMessageDialog(AgentsMgrUIFrame2.mainFrame,
					languageSet.getLanProperty("Submit Successfully"));
		else if ("nullError".equals(s))
			JOptionPane.showMessageDialog(AgentsMgrUIFrame2.mainFrame,
					languageSet.getLanProperty("Null Error"),
					languageSet.getLanProperty("Warning"),
					JOptionPane.WARNING_MESSAGE);
		else if ("Number Format Error".equals(s))
			JOptionPane.showMessageDialog(AgentsMgrUIFrame2.mainFrame,
					languageSet.getLanProperty("Number Format Error"),
					languageSet.getLanProperty("Warning"),
					JOptionPane.WARNING_MESSAGE);
		else if ("LangLengthError".equals(s))
			JOptionPane.showMessageDialog(AgentsMgrUIFrame2.mainFrame,
					languageSet.getLanProperty("Lang Length Error"),
					languageSet.getLanProperty("Warning"),
					JOptionPane.WARNING_MESSAGE);
		else if ("audioLevelError".equals(s))
			JOptionPane.showMessageDialog(AgentsMgrUIFrame2.mainFrame,
					languageSet.getLanProperty("Audio Level Error"),
					languageSet.getLanProperty("Warning"),
					JOptionPane.WARNING_MESSAGE);
		else if ("Biss 1 Key Error".equals(s))
			JOptionPane.showMessageDialog(AgentsMgrUIFrame2.mainFrame,
					languageSet.getLanProperty("Biss 1 Key Len Error"),
					languageSet.getLanProperty("Warning"),
					JOptionPane.WARNING_MESSAGE);
		else if ("Biss E Key Error".equals(s))
			JOptionPane.showMessageDialog(AgentsMgrUIFrame2.mainFrame,
					languageSet.getLanProperty("Biss E Key Len Error"),
					languageSet.getLanProperty("Warning"),
					JOptionPane.WARNING_MESSAGE);
		else if ("Biss E ID Error".equals(s))
			JOptionPane.showMessageDialog(AgentsMgrUIFrame2.mainFrame,
					languageSet.getLanProperty("Biss E ID Len Error"),
					languageSet.getLanProperty("Warning"),
					JOptionPane.WARNING_MESSAGE);
		else if ("Biss Hex Error".equals(s))
			JOptionPane.showMessageDialog(AgentsMgrUIFrame2.mainFrame,
					languageSet.getLanProperty("Biss Hex Error"),
					languageSet.getLanProperty("Warning"),
					JOptionPane.WARNING_MESSAGE);
	}

}
