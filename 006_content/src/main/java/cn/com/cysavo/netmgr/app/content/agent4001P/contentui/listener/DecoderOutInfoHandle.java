/*
 * Carries out the decoder output pane's actions. It collects the pane's video, subtitle, audio and
 * BISS settings and sends them in one producer call, switches the BISS input card, refreshes the
 * subtitle and language choices when the program changes, and reloads the program list when the
 * source changes. Each producer action goes through the pane's bean and is skipped when that bean
 * is null. setResult turns results from the apply call into localized dialogs.
 */
package cn.com.cysavo.netmgr.app.content.agent4001P.contentui.listener;

import cn.com.cysavo.netmgr.app.content.agent4001P.contentModel.P4001ContentBeanProducer;
import cn.com.cysavo.netmgr.app.content.agent4001P.contentModel.P4001DecoderOutInfoBean;
import cn.com.cysavo.netmgr.app.content.agent4001P.contentui.P4001DecoderOutputInfoPane;
import cn.com.cysavo.netmgr.app.content.tools.MyOptionPane;
import cn.com.cysavo.netmgr.app.content.tools.PropertySet;
import cn.com.cysavo.netmgr.tst.AgentsMgrUIFrame2;

import com.obrinia.tsdump.program.DvbSubtitleLanguage;
import com.obrinia.tsdump.program.EbuSubtitleLanguage;

public class DecoderOutInfoHandle
{
	private P4001DecoderOutputInfoPane pane = null;
	private PropertySet languageSet = null;
	
	public DecoderOutInfoHandle( P4001DecoderOutputInfoPane pane)
	{
		this.pane = pane;
		languageSet = PropertySet.getInstance();
	}
	
	public int applyAction( int type)
	{
		P4001DecoderOutInfoBean bean = (P4001DecoderOutInfoBean)pane.getDecoderOutInfoBean();
		// The result is returned unchanged as -1 when the pane has no bean.
		int result = -1;
		if( bean != null)
		{
			P4001ContentBeanProducer producer = (P4001ContentBeanProducer)bean.getProducer();
			int decoderSource = pane.getDecoderSource();
			int decoderProgram = pane.getDecoderProgram();
			int videoStandard = pane.getVideoStandard();
			int videoScreen = pane.getVideoScreen();
			
			// The subtitle values default to null and 0 and are filled only when the pane has a
			// DVB or EBU subtitle selected, so the producer always receives every argument.
			String dvbSubtitleLang = null;
			String ebuSubtitleLang = null;
			int subtitlingType = 0;
			int compositionPageId = 0;
			int ancillaryPageId = 0;
			int teletextType = 0;
			int magazineNumber = 0; 
			int pageNumber = 0;
			DvbSubtitleLanguage dvbSubtitleLanguage = pane.getDvbSubtitleLanguage();
			if( dvbSubtitleLanguage != null)
			{
				dvbSubtitleLang = dvbSubtitleLanguage.getSubtitleLanguage();
				subtitlingType = dvbSubtitleLanguage.getSubtitlingType();
				compositionPageId = dvbSubtitleLanguage.getCompositionPageId();
				ancillaryPageId = dvbSubtitleLanguage.getAncillaryPageId();
			}
			EbuSubtitleLanguage ebuSubtitleLanguage = pane.getEbuSubtitleLanguage();
			if( ebuSubtitleLanguage != null)
			{
				ebuSubtitleLang = ebuSubtitleLanguage.getSubtitleLanguage();
				teletextType = ebuSubtitleLanguage.getTeletextType();
				magazineNumber = ebuSubtitleLanguage.getMagazineNumber();
				pageNumber = ebuSubtitleLanguage.getPageNumber();
			}
			int subtitlePriority = pane.getSubtitlePriority();
			int videoFailMode = pane.getVideoFailMode();
			int closeCaption = pane.getCloseCaption();
			int videoOutAlarmEn = pane.getVideoOutAlarmEn();
			int videoVbiMode = pane.getVbiMode();
			String audioLevel = pane.getAudioLevel();
			int audioMode = pane.getAudioMode();
			String audioLang = pane.getAudioLang();
			int audioOutAlarmEn = pane.getAudioOutAlarmEn();
			
			// Only the key fields for the chosen BISS mode are read. Mode 1 sends just the BISS-1
			// key, mode 2 sends the ID and the E key, and any other mode sends all three as null.
			int bissMode = pane.getBissMode();
			String biss1Key = null;
			String bissEKey = null;
			String bissEId = null;
			if( bissMode == 1)
			{
				biss1Key = pane.getBiss1Key();
			}
			else if( bissMode == 2)
			{
				bissEId = pane.getBissEId();
				bissEKey = pane.getBissEKey();
			}
			// The 25 values are passed by position, so their order must match the producer's
			// parameters.
			result = producer.sendDecoderOutInfo( decoderSource, decoderProgram, 	videoStandard, videoScreen,
					dvbSubtitleLang, subtitlingType, compositionPageId, ancillaryPageId, 
					ebuSubtitleLang, teletextType, magazineNumber, pageNumber, 
					subtitlePriority, videoFailMode, closeCaption, videoOutAlarmEn, videoVbiMode,
					audioLevel, audioMode, audioLang, audioOutAlarmEn, 
					bissMode, biss1Key, bissEId, bissEKey);
			// Type 1 reports every result, success included. Type 2 reports only non-zero results,
			// so a successful apply stays silent while errors still raise a warning.
			if( type == 2)
			{
				if( result != 0	)
				{
					setResult( result);
				}
			}
			else if( type == 1)
			{
				setResult( result);
			}
		}
		return result;
	}
	
	public void bissModeChange( int mode)
	{
		// Modes 1 and 2 clear the password fields for that mode before showing their card. Mode 0
		// only switches the card, and any other value changes nothing.
		switch( mode)
		{
		case 0:
			pane.showBissInfoUi( "card with biss0 pane");
			break;
		case 1:
			pane.clearPasswordBy( mode);
			pane.showBissInfoUi( "card with biss1 pane");
			break;
		case 2:
			pane.clearPasswordBy( mode);
			pane.showBissInfoUi( "card with bissE pane");
			break;
		}
		
	}
	
	public void decoderProgramChange( int programNumber)
	{
		// The subtitle choices are refreshed before the audio languages for the given program
		// number.
		pane.showAvailableDvbAndEbuSubtitle();
		pane.showAvailableLanguage( programNumber);
	}
	
	public void decoderSourceChange()
	{
		// There is no check against the current source, so every call fetches the program list
		// again.
		int channel = pane.getDecoderSource();
		P4001DecoderOutInfoBean bean = (P4001DecoderOutInfoBean)pane.getDecoderOutInfoBean();
		if( bean != null)
		{
			P4001ContentBeanProducer producer = (P4001ContentBeanProducer)bean.getProducer();
			producer.getDecoderProgramInfos( channel);
			pane.displayDecoderProgramInfos();
			pane.setCurDecoderSource( channel);
		}
	}
	
	public void refreshAction()
	{
		P4001DecoderOutInfoBean bean = (P4001DecoderOutInfoBean)pane.getDecoderOutInfoBean();
		if( bean != null)
		{
			P4001ContentBeanProducer producer = (P4001ContentBeanProducer)bean.getProducer();
			producer.refreshDecoderOutInfo();
		}
	}
	
	private void setResult( int result)
	{
		// Maps producer codes to messages: 0 is success, 1 is a null error, 21 and 22 are the
		// language length and audio level errors, and 41 to 46 are the BISS key, ID and hex
		// checks. Any code not listed shows nothing.
		if( result == 0)
		{
			MyOptionPane.showMessageDialog( AgentsMgrUIFrame2.mainFrame, languageSet.getLanProperty( "Submit Successfully"));
		}
		else if( 1 == result)
		{
			MyOptionPane.showMessageDialog( AgentsMgrUIFrame2.mainFrame, languageSet.getLanProperty( "Null Error"), languageSet.getLanProperty( "Warning"), 2);
		}
		else if( "Number Format Error".equals( result))
		{
			MyOptionPane.showMessageDialog( AgentsMgrUIFrame2.mainFrame, languageSet.getLanProperty( "Number Format Error"), languageSet.getLanProperty( "Warning"), 2);
		}
		else if( 21 == result)
		{
			MyOptionPane.showMessageDialog( AgentsMgrUIFrame2.mainFrame, languageSet.getLanProperty( "Lang Length Error"), languageSet.getLanProperty( "Warning"), 2);
		}
		else if( 22 == result)
		{
			MyOptionPane.showMessageDialog( AgentsMgrUIFrame2.mainFrame, languageSet.getLanProperty( "Audio Level Error"), languageSet.getLanProperty( "Warning"), 2);
		}
		else if( 41 == result)
		{
			MyOptionPane.showMessageDialog( AgentsMgrUIFrame2.mainFrame, languageSet.getLanProperty( "Biss 1 Key Len Error"), languageSet.getLanProperty( "Warning"), 2);
		}
		else if( 42 == result)
		{
			MyOptionPane.showMessageDialog( AgentsMgrUIFrame2.mainFrame, languageSet.getLanProperty( "Biss E Key Len Error"), languageSet.getLanProperty( "Warning"), 2);
		}
		else if( 43 == result)
		{
			MyOptionPane.showMessageDialog( AgentsMgrUIFrame2.mainFrame, languageSet.getLanProperty( "Biss E ID Len Error"), languageSet.getLanProperty( "Warning"), 2);
		}
		else if( 44 == result)
		{
			MyOptionPane.showMessageDialog( AgentsMgrUIFrame2.mainFrame, languageSet.getLanProperty( "Biss 1 Hex Error"), languageSet.getLanProperty( "Warning"), 2);
		}
		else if( 45 == result)
		{
			MyOptionPane.showMessageDialog( AgentsMgrUIFrame2.mainFrame, languageSet.getLanProperty( "Biss E ID Hex Error"), languageSet.getLanProperty( "Warning"), 2);
		}
		else if( 46 == result)
		{
			MyOptionPane.showMessageDialog( AgentsMgrUIFrame2.mainFrame, languageSet.getLanProperty( "Biss E Key Hex Error"), languageSet.getLanProperty( "Warning"), 2);
		}
	}
}
