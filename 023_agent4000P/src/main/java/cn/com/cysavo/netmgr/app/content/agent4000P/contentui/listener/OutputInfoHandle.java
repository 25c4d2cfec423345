/*
 * Handles the user actions of the output settings pane: it switches which BISS card is shown,
 * updates the language choices when the decoder program changes, submits every output setting, and
 * refreshes the values from the device. applyAction reads each value from the pane. It fills the
 * ASI2/SDI and BISS fields only for the selected mode, then passes everything to the producer of
 * the pane's bean through sinkOutputInfo. The returned result string is turned into a dialog. The
 * mode-dependent fields keep their values between applies.
 */
package cn.com.cysavo.netmgr.app.content.agent4000P.contentui.listener;

import cn.com.cysavo.netmgr.app.content.agent4000P.contentModel.P4000OutputInfoBean;
import cn.com.cysavo.netmgr.app.content.agent4000P.contentui.P4000OutputInfoPane;
import cn.com.cysavo.netmgr.app.content.agent4000P.interfaces.OutputInfoHandleIF;
import cn.com.cysavo.netmgr.app.content.agent4000P.interfaces.P4000ContentBeanProducerIF;
import cn.com.cysavo.netmgr.app.ui.PropertySet;
import cn.com.cysavo.netmgr.tst.AgentsMgrUIFrame2;

import javax.swing.JOptionPane;

import org.apache.log4j.Logger;

/**
 * 4000P的输出信息类，包括ASI1,ASI2，BISS，辅音频，解码控制信息等
 */
public class OutputInfoHandle implements OutputInfoHandleIF
{
	private Logger logger = Logger.getLogger(getClass());
	private P4000OutputInfoPane pane = null;
	private PropertySet languageSet = null;

	/**
	 * These start at -1 and are overwritten only by fillAsi2AndSdiInfoBy when the matching mode is
	 * selected. Otherwise apply sends whatever an earlier apply read, or -1 if none has.
	 */
	private int asi2Source = -1;
	private int asi2PacketSize = -1;
	private int audioDid = -1;
	private int embAudios = -1;

	/**
	 * These are null until fillBissValueBy reads them for BISS mode 1 or 2, and they keep stale
	 * values the same way as the ASI2/SDI fields.
	 */
	private String biss1Key;
	private String bissEKey;
	private String bissEId;

	public OutputInfoHandle(P4000OutputInfoPane pane)
	{
		this.pane = pane;
		languageSet = PropertySet.getInstance();
	}

	@Override
	public void bissModeChange(int mode)
	{
		// Mode 0 shows its card without clearing anything. Modes 1 and 2 first clear the password
		// fields for that mode. Any other value leaves the pane unchanged.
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

	@Override
	public void decoderProgramChange(int programInfo)
	{
		pane.showAvailableLanguage(programInfo);
	}

	@Override
	public void applyAction()
	{
		logger.info("apply 4000p output infos");

		// Without a bean nothing is read or sent and no dialog appears.
		P4000OutputInfoBean bean = pane.getOutputInfoBean();
		if (bean != null) {
			P4000ContentBeanProducerIF producerIF = bean.getProducerIF();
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

			// These must run before sinkOutputInfo, because that call passes the fields these
			// methods set rather than local values.
			fillAsi2AndSdiInfoBy(modeSelect);
			fillBissValueBy(bissMode);

			String result = producerIF.sinkOutputInfo(asiSource, asiPacketSize,
					modeSelect, asi2Source, asi2PacketSize, audioDid, embAudios,
					decoderSource, decoderProgram, videoStandard, videoScreen,
					dvbSubtitleLang, ebuSubtitleLang, subtitlePriority,
					videoFailMode, closeCaption, audioLevel, audioMode,
					audioLang, bissMode, biss1Key, bissEId, bissEKey);

			setResult(result);
		}
	}

	@Override
	public void refreshAction()
	{
		logger.info("refresh 400p output infos");
		P4000OutputInfoBean bean = pane.getOutputInfoBean();
		if (bean != null) {
			P4000ContentBeanProducerIF producerIF = bean.getProducerIF();
			// The producer refreshes first so that displayValues2Ui redraws the pane from the
			// reloaded data. Reversing the order would show the old values.
			producerIF.refreshOutputInfo();
			pane.displayValues2Ui();
		}
	}

	private void fillAsi2AndSdiInfoBy(int outMode)
	{
		// Mode 1 reads the ASI2 source and packet size, and mode 2 reads the SDI audio DID and
		// embedded audio count. Any other mode leaves all four fields unchanged.
		if (outMode == 1) {
			asi2Source = pane.getAsi2Source();
			asi2PacketSize = pane.getAsi2PacketSize();
		} else if (outMode == 2) {// sdi
			audioDid = pane.getAudioDid();
			embAudios = pane.getEmbAudios();
		}
	}

	private void fillBissValueBy(int bissMode)
	{
		// Mode 1 reads only the BISS-1 key, and mode 2 reads the BISS-E ID and key. Other modes
		// leave all three fields as they were.
		if (bissMode == 1) {
			biss1Key = pane.getBiss1Key();
		} else if (bissMode == 2) {
			bissEId = pane.getBissEId();
			bissEKey = pane.getBissEKey();
		}
	}

	/**
	 * Maps the code returned by sinkOutputInfo to a localized dialog. "success" gives a plain
	 * message plus a log line, and each recognised error code gives a warning dialog. Codes must
	 * match exactly, and an unknown or null result shows nothing because the literal's equals
	 * returns false.
	 */
	private void setResult(String result)
	{
		if ("success".equals(result)) {
			JOptionPane.showMessageDialog(AgentsMgrUIFrame2.mainFrame,
					languageSet.getLanProperty("Submit Successfully"));
			logger.info("you have submited successfully");
		}
		else if("nullError".equals(result)){
			JOptionPane.showMessageDialog(AgentsMgrUIFrame2.mainFrame,				
					languageSet.getLanProperty("Null Error"),
					languageSet.getLanProperty("Warning"),
					JOptionPane.WARNING_MESSAGE);
		}
		else if("Number Format Error".equals(result)){
			JOptionPane.showMessageDialog(AgentsMgrUIFrame2.mainFrame,				
					languageSet.getLanProperty("Number Format Error"),
					languageSet.getLanProperty("Warning"),
					JOptionPane.WARNING_MESSAGE);
		}
		else if("LangLengthError".equals(result)){
			JOptionPane.showMessageDialog(AgentsMgrUIFrame2.mainFrame,				
					languageSet.getLanProperty("Lang Length Error"),
					languageSet.getLanProperty("Warning"),
					JOptionPane.WARNING_MESSAGE);
		}		
		else if("audioLevelError".equals(result)){
			JOptionPane.showMessageDialog(AgentsMgrUIFrame2.mainFrame,				
					languageSet.getLanProperty("Audio Level Error"),
					languageSet.getLanProperty("Warning"),
					JOptionPane.WARNING_MESSAGE);
		}
		else if("Biss 1 Key Error".equals(result)){
			JOptionPane.showMessageDialog(AgentsMgrUIFrame2.mainFrame,				
					languageSet.getLanProperty("Biss 1 Key Len Error"),
					languageSet.getLanProperty("Warning"),
					JOptionPane.WARNING_MESSAGE);
		}
		else if("Biss E Key Error".equals(result)){
			JOptionPane.showMessageDialog(AgentsMgrUIFrame2.mainFrame,				
					languageSet.getLanProperty("Biss E Key Len Error"),
					languageSet.getLanProperty("Warning"),
					JOptionPane.WARNING_MESSAGE);
		}
		else if("Biss E ID Error".equals(result)){
			JOptionPane.showMessageDialog(AgentsMgrUIFrame2.mainFrame,				
					languageSet.getLanProperty("Biss E ID Len Error"),
					languageSet.getLanProperty("Warning"),
					JOptionPane.WARNING_MESSAGE);
		}
		else if("Biss Hex Error".equals(result)){
			JOptionPane.showMessageDialog(AgentsMgrUIFrame2.mainFrame,				
					languageSet.getLanProperty("Biss Hex Error"),
					languageSet.getLanProperty("Warning"),
					JOptionPane.WARNING_MESSAGE);
		}
		
	}

}
