/*
 * Applies, refreshes and edits decoder output settings. applyAction gathers each row's decoder
 * parameters and sends them through the content bean producer. The row-level methods switch BISS
 * key cards, show languages for a chosen program and request program lists when the decoder source
 * changes. A view-level instance, with pane and languageSet set, serves applyAction and
 * refreshAction; a row-level instance serves the rest, and each kind leaves the other's fields
 * null. setResult turns the producer's result code into a warning dialog whose text is looked up
 * through languageSet.
 */
package cn.com.cysavo.netmgr.app.content.dpm2008.contentui.listener;

import cn.com.cysavo.netmgr.app.content.dpm2008.contentModel.DPM2008ContentBeanProducer;
import cn.com.cysavo.netmgr.app.content.dpm2008.contentModel.DPM2008DecoderOutputInfoBean;
import cn.com.cysavo.netmgr.app.content.dpm2008.contentui.DPM2008DecoderOutInfoPane;
import cn.com.cysavo.netmgr.app.content.dpm2008.contentui.DecoderOutputInfoPane;
import cn.com.cysavo.netmgr.app.content.tools.MyOptionPane;
import cn.com.cysavo.netmgr.app.content.tools.PropertySet;
import cn.com.cysavo.netmgr.tst.AgentsMgrUIFrame2;

public class DecoderOutputInfoHandle 
{
	private DPM2008DecoderOutInfoPane pane = null;
	private PropertySet languageSet = null;
	
	/**
	 * Row pane used by bissModeChange, decoderProgramChange and decoderSourceChange; it is null on
	 * a view-level instance, and pane and languageSet are null on a row-level one.
	 */
	private DecoderOutputInfoPane decoderOutputInfoPane = null;
	
	public DecoderOutputInfoHandle(DPM2008DecoderOutInfoPane pane)
	{
		this.pane = pane;
		this.languageSet = PropertySet.getInstance();
	}
	
	public DecoderOutputInfoHandle(DecoderOutputInfoPane decoderOutputInfoPane)
	{
		this.decoderOutputInfoPane = decoderOutputInfoPane;
	}

	/**
	 * Returns the code of the last row sent, or -1 when the bean is null or no row has a channel,
	 * and shows a dialog for that code unless type is 1.
	 */
	public int applyAction(int type) 
	{
		//判断响应值，在循环中出现错误立即跳出循环
		int information = -1;
		
		DPM2008DecoderOutputInfoBean bean = pane.getDecoderOutputInfoBean();
		if (bean != null)
		{
			DPM2008ContentBeanProducer producer = bean.getProducer();
			int decoderOutputInfoCount = pane.getDecoderOutputInfoCount();
			for (int i = 0; i < decoderOutputInfoCount; i++)
			{
				DecoderOutputInfoPane decoderOutputInfoPane = pane.getDecoderOutputInfoPaneBy(i);
				int channel = decoderOutputInfoPane.getChannel();
				if (channel != -1)
				{
					int decoderSource = decoderOutputInfoPane.getDecoderSource();
					int decoderProgram = decoderOutputInfoPane.getDecoderProgram();
					int videoStandard = decoderOutputInfoPane.getVideoStandard();
					int videoScreen = decoderOutputInfoPane.getVideoScreen();
					String dvbSubtitleLang = decoderOutputInfoPane.getDvbSubTitleLang();
					String ebuSubtitleLang = decoderOutputInfoPane.getEbuSubtitleLang();
					int subtitlePriority = decoderOutputInfoPane.getSubtitlePriority();
					int videoFailMode = decoderOutputInfoPane.getVideoFailMode();
					String audioLevel = decoderOutputInfoPane.getAudioLevel();
					String audioLang = decoderOutputInfoPane.getAudioLang();
					int bissMode = decoderOutputInfoPane.getBissMode();
					// Key fields stay null unless the mode needs them. Mode 1 sends only the
					// BISS-1 key, mode 2 sends the BISS-E id and key, and any other mode sends all
					// three as null.
					String biss1Key = null;
					String bissEKey = null;
					String bissEId = null;
					if (bissMode == 1)
					{
						biss1Key = decoderOutputInfoPane.getBiss1Key();
					}
					else if (bissMode == 2)
					{
						bissEId = decoderOutputInfoPane.getBissEId();
						bissEKey = decoderOutputInfoPane.getBissEKey();
					}
					// A non-zero code stops the loop at this row. For example, with three rows
					// where the second returns 22, the third row is never sent and 22 is returned
					// and shown as the audio level warning.
					information = producer.sinkDecoderOutputInfo(channel, decoderSource, decoderProgram, videoStandard, videoScreen, 
							dvbSubtitleLang, ebuSubtitleLang, subtitlePriority, videoFailMode, audioLevel, audioLang, bissMode, biss1Key, bissEId, bissEKey);
					if (information != 0) break;
				}
			}
			
			if (type != 1)
				this.setResult(information);
		}
		return information;
	}

	/**
	 * Switches the BISS card for modes 0, 1 and 2 and ignores any other value.
	 */
	public void bissModeChange(int mode) 
	{	
		switch (mode)
		{
			case 0:
			{
				decoderOutputInfoPane.showBissInfoUi("card with biss0 pane");
			}
			break;
			
			case 1:
			{
				// Modes 1 and 2 clear the stored password for that mode before their card is
				// shown, while mode 0 shows its card without clearing anything.
				decoderOutputInfoPane.clearPasswordBy(mode);
				decoderOutputInfoPane.showBissInfoUi("card with biss1 pane");
			}
			break;
			
			case 2:
			{
				decoderOutputInfoPane.clearPasswordBy(mode);
				decoderOutputInfoPane.showBissInfoUi("card with bissE pane");
			}
			break;
		}
	}

	public void decoderProgramChange(int programInfo) 
	{
		decoderOutputInfoPane.showAvailableLanguage(programInfo);
	}

	/**
	 * 解码信源改变，让通道号取得相应解码信源的节目信息。
	 */
	public void decoderSourceChange()
	{
		// The request is sent only when the selected source differs from the remembered one, so
		// choosing the same source again makes no producer call.
		int decoderSource = decoderOutputInfoPane.getDecoderSource();
		int curDecoderSource = decoderOutputInfoPane.getCurDecoderSource();
		
		if (decoderSource != curDecoderSource)
		{
			DPM2008DecoderOutInfoPane pane = decoderOutputInfoPane.getDecoderOutputInfoPane();
			DPM2008DecoderOutputInfoBean bean = pane.getDecoderOutputInfoBean();
			if (bean != null)
			{
				DPM2008ContentBeanProducer producer = bean.getProducer();
				
				int channel = decoderOutputInfoPane.getChannel();
				if (channel != -1)
				{
					producer.getDecoderProgramInfos(channel, decoderSource);
					// The remembered source is updated only after a request is made. If the bean
					// is null or the channel is -1 it is left unchanged, so a later call retries
					// the same source.
					decoderOutputInfoPane.setCurDecoderSource(decoderSource);
				}
			}
		}
	}
	
	public void refreshAction()
	{
		// Needs a view-level instance; when the bean is null no refresh is requested.
		DPM2008DecoderOutputInfoBean bean = pane.getDecoderOutputInfoBean();
		if (bean != null)
		{
			DPM2008ContentBeanProducer producer = bean.getProducer();
			producer.refreshDecoderOutputInfo();
		}
	}
	
	private void setResult(int result)
	{
		// A result of -1 means nothing was sent and shows no dialog, and codes not listed here
		// also show nothing. Codes 1, 2, 3, 21, 22 and 31 to 36 each map to one message; for
		// example, 32 shows the BISS-E key length warning.
		if (result != -1)
		{
			if (result == 0)
			{
				MyOptionPane.showMessageDialog(AgentsMgrUIFrame2.mainFrame, languageSet.getLanProperty("Submit Successfully"));
			}
			else if (3 == result)
			{
				MyOptionPane.showMessageDialog(AgentsMgrUIFrame2.mainFrame, "device offline", languageSet.getLanProperty("Warning"), 2);
			}
			else if (1 == result)
			{
				MyOptionPane.showMessageDialog(AgentsMgrUIFrame2.mainFrame, languageSet.getLanProperty("Null Error"), languageSet.getLanProperty("Warning"), 2);
			}
			else if (2 == result)
			{
				MyOptionPane.showMessageDialog(AgentsMgrUIFrame2.mainFrame, languageSet.getLanProperty("Number Format Error"), languageSet.getLanProperty("Warning"), 2);
			}
			else if (21 == result)
			{
				MyOptionPane.showMessageDialog(AgentsMgrUIFrame2.mainFrame, languageSet.getLanProperty("Lang Length Error"), languageSet.getLanProperty("Warning"), 2);
			}
			else if (22 == result)
			{
				MyOptionPane.showMessageDialog(AgentsMgrUIFrame2.mainFrame, languageSet.getLanProperty("Audio Level Error"), languageSet.getLanProperty("Warning"), 2);
			}
			else if (31 == result)
			{
				MyOptionPane.showMessageDialog(AgentsMgrUIFrame2.mainFrame, languageSet.getLanProperty("Biss 1 Key Len Error"), languageSet.getLanProperty("Warning"), 2);
			}
			else if (32 == result)
			{
				MyOptionPane.showMessageDialog(AgentsMgrUIFrame2.mainFrame, languageSet.getLanProperty("Biss E Key Len Error"), languageSet.getLanProperty("Warning"), 2);
			}
			else if (33 == result)
			{
				MyOptionPane.showMessageDialog(AgentsMgrUIFrame2.mainFrame, languageSet.getLanProperty("Biss E ID Len Error"), languageSet.getLanProperty("Warning"), 2);
			}
			else if (34 == result)
			{
				MyOptionPane.showMessageDialog(AgentsMgrUIFrame2.mainFrame, languageSet.getLanProperty("Biss 1 Hex Error"), languageSet.getLanProperty("Warning"), 2);
			}
			else if (35 == result)
			{
				MyOptionPane.showMessageDialog(AgentsMgrUIFrame2.mainFrame, languageSet.getLanProperty("Biss E ID Hex Error"), languageSet.getLanProperty("Warning"), 2);
			}
			else if (36 == result)
			{
				MyOptionPane.showMessageDialog(AgentsMgrUIFrame2.mainFrame, languageSet.getLanProperty("Biss E Key Hex Error"), languageSet.getLanProperty("Warning"), 2);
			}
		}
		
	}

}
