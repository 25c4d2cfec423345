/*
 * Drives a P4000OutputInfoPane: it switches the BISS card shown for a chosen mode and passes
 * decoder program changes to the pane. It also applies or refreshes output settings through the
 * bean's AgentPContentBeanProducer. applyAction reads the fields from the pane and fills only the
 * mode-specific ones the selected modes use. It sends them all in one sinkOutputInfo call, and
 * setResult turns the returned status into a localized dialog over the main frame.
 */
package cn.com.cysavo.netmgr.app.content.agent4000P.contentui.listener;

import cn.com.cysavo.netmgr.app.content.agent4000P.contentModel.AgentPContentBeanProducer;
import cn.com.cysavo.netmgr.app.content.agent4000P.contentModel.P4000OutputInfoBean;
import cn.com.cysavo.netmgr.app.content.agent4000P.contentui.P4000OutputInfoPane;
import cn.com.cysavo.netmgr.app.content.tools.PropertySet;
import cn.com.cysavo.netmgr.tst.AgentsMgrUIFrame2;

import javax.swing.JOptionPane;

public class OutputInfoHandle {
	private P4000OutputInfoPane pane = null;

	private PropertySet languageSet = null;

	public OutputInfoHandle(P4000OutputInfoPane pane) {
		this.pane = pane;
		languageSet = PropertySet.getInstance();
	}

	/**
	 * Mode 0 only switches the card. Modes 1 and 2 first clear the pane's password for that mode
	 * and then show their card; any other mode does nothing.
	 */
	public void bissModeChange(int mode) {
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

	public void decoderProgramChange(int programInfo) {
		pane.showAvailableLanguage(programInfo);
	}

	public void applyAction() {
		P4000OutputInfoBean bean = pane.getOutputInfoBean();
		if (bean != null) {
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

			// -1 marks these four values as unused. They are read from the pane only when
			// modeSelect is 1 (asi2Source, asi2PacketSize) or 2 (audioDid, embAudios), so with any
			// other modeSelect all four reach the sink as -1.
			int asi2Source = -1;
			int asi2PacketSize = -1;
			int audioDid = -1;
			int embAudios = -1;
			if (modeSelect == 1) {
				asi2Source = pane.getAsi2Source();
				asi2PacketSize = pane.getAsi2PacketSize();
			} else if (modeSelect == 2) {
				audioDid = pane.getAudioDid();
				embAudios = pane.getEmbAudios();
			}

			// The keys likewise stay null unless bissMode selects them: mode 1 sends only
			// biss1Key, and mode 2 sends bissEId and bissEKey. Any other mode sends all three as
			// null.
			String biss1Key = null;
			String bissEKey = null;
			String bissEId = null;
			if (bissMode == 1)
				biss1Key = pane.getBiss1Key();
			else if (bissMode == 2) {
				bissEId = pane.getBissEId();
				bissEKey = pane.getBissEKey();
			}

			// The argument order must match the sink's 23 parameters exactly. Many neighbouring
			// arguments share a type, so a swap would still compile.
			int s = producerIF.sinkOutputInfo(asiSource, asiPacketSize, modeSelect, asi2Source, asi2PacketSize,
					audioDid, embAudios, decoderSource, decoderProgram, videoStandard, videoScreen, dvbSubtitleLang,
					ebuSubtitleLang, subtitlePriority, videoFailMode, closeCaption, audioLevel, audioMode, audioLang,
					bissMode, biss1Key, bissEId, bissEKey);
			setResult(s);
		}
	}

	public void refreshAction() {
		P4000OutputInfoBean bean = pane.getOutputInfoBean();
		if (bean != null) {
			AgentPContentBeanProducer producerIF = bean.getProducerIF();
			// Called before displayValues2Ui, so the pane redraws only after the producer's
			// refresh call has returned.
			producerIF.refreshOutputInfo();
			pane.displayValues2Ui();
		}
	}

	/**
	 * Code 0 gives a plain success message, and codes 1, 2, 16, 17 and 24 through 27 give
	 * warnings; for example, 25 shows 'Biss E Key Len Error'. Any other code shows nothing.
	 */
	private void setResult(int s) {
		if (s == 0) {
			JOptionPane.showMessageDialog(AgentsMgrUIFrame2.mainFrame, languageSet.getLanProperty("Submit Successfully"));
		} else if (1 == s) {
			JOptionPane.showMessageDialog(AgentsMgrUIFrame2.mainFrame, languageSet.getLanProperty("Null Error"),
					languageSet.getLanProperty("Warning"), JOptionPane.WARNING_MESSAGE);
		} else if (2 == s) {
			JOptionPane.showMessageDialog(AgentsMgrUIFrame2.mainFrame,
					languageSet.getLanProperty("Number Format Error"), languageSet.getLanProperty("Warning"),
					JOptionPane.WARNING_MESSAGE);
		} else if (16 == s) {
			JOptionPane.showMessageDialog(AgentsMgrUIFrame2.mainFrame, languageSet.getLanProperty("Lang Length Error"),
					languageSet.getLanProperty("Warning"), JOptionPane.WARNING_MESSAGE);
		} else if (17 == s) {
			JOptionPane.showMessageDialog(AgentsMgrUIFrame2.mainFrame, languageSet.getLanProperty("Audio Level Error"),
					languageSet.getLanProperty("Warning"), JOptionPane.WARNING_MESSAGE);
		} else if (24 == s) {
			JOptionPane.showMessageDialog(AgentsMgrUIFrame2.mainFrame,
					languageSet.getLanProperty("Biss 1 Key Len Error"), languageSet.getLanProperty("Warning"),
					JOptionPane.WARNING_MESSAGE);
		} else if (25 == s) {
			JOptionPane.showMessageDialog(AgentsMgrUIFrame2.mainFrame,
					languageSet.getLanProperty("Biss E Key Len Error"), languageSet.getLanProperty("Warning"),
					JOptionPane.WARNING_MESSAGE);
		} else if (26 == s) {
			JOptionPane.showMessageDialog(AgentsMgrUIFrame2.mainFrame,
					languageSet.getLanProperty("Biss E ID Len Error"), languageSet.getLanProperty("Warning"),
					JOptionPane.WARNING_MESSAGE);
		} else if (27 == s) {
			JOptionPane.showMessageDialog(AgentsMgrUIFrame2.mainFrame, languageSet.getLanProperty("Biss Hex Error"),
					languageSet.getLanProperty("Warning"), JOptionPane.WARNING_MESSAGE);
		}
	}
}
