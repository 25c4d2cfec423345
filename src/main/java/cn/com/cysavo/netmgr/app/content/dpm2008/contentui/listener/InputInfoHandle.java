/*
 * Applies and refreshes tuner input settings and reacts to demodulator mode changes. applyAction
 * walks the rows of the view and picks a sender by each row's input type. Each sender reads that
 * type's fields from the row pane and passes them to the matching producer sink method, whose code
 * it returns. A view-level instance, with pane and languageSet set, serves applyAction and
 * refreshAction; a row-level instance serves demodulatorModeChange, and each kind leaves the
 * other's fields null. setResult turns the final code into a dialog whose text is looked up
 * through languageSet.
 */
package cn.com.cysavo.netmgr.app.content.dpm2008.contentui.listener;

import cn.com.cysavo.netmgr.app.content.dpm2008.contentModel.DPM2008ContentBeanProducer;
import cn.com.cysavo.netmgr.app.content.dpm2008.contentModel.DPM2008InputInfoBean;
import cn.com.cysavo.netmgr.app.content.dpm2008.contentui.DPM2008InputInfoPane;
import cn.com.cysavo.netmgr.app.content.dpm2008.contentui.TunerInputInfoPane;
import cn.com.cysavo.netmgr.app.content.tools.MyOptionPane;
import cn.com.cysavo.netmgr.app.content.tools.PropertySet;
import cn.com.cysavo.netmgr.tst.AgentsMgrUIFrame2;

public class InputInfoHandle
{
	private DPM2008InputInfoPane pane = null;
	private PropertySet languageSet = null;
	
	/**
	 * Row pane used by demodulatorModeChange; it is null on a view-level instance, and pane and
	 * languageSet are null on a row-level one.
	 */
	private TunerInputInfoPane tunerInputInfoPane = null;
	
	public InputInfoHandle(DPM2008InputInfoPane pane)
	{
		this.pane = pane;
		this.languageSet = PropertySet.getInstance();
	}
	
	public InputInfoHandle(TunerInputInfoPane tunerInputInfoPane)
	{
		this.tunerInputInfoPane = tunerInputInfoPane;		
	}

	/**
	 * Returns the code of the last row handled, or -1 when the bean is null or no row has a
	 * channel, and shows a dialog for that code unless type is 1.
	 */
	public int applyAction(int type) 
	{
		DPM2008InputInfoBean bean = pane.getInputInfoBean();
		//判断响应码，在循环中出现错误立即跳出循环
		int information = -1;
		
		if(bean != null)
		{
			DPM2008ContentBeanProducer producer = bean.getProducer();
			int tunerInputInfoCount = pane.getTunerInputInfoCount();
			for (int i = 0; i < tunerInputInfoCount; i++)
			{
				TunerInputInfoPane tunerInputInfoPane = pane.getTunerInputInfoPaneBy(i);
				int channel = tunerInputInfoPane.getChannel();
				if (channel != -1)
				{
					int inputType = tunerInputInfoPane.getInputType();
					// Type 1 goes to the S sender, 2 to C, 3 to T, 5 to the BaiYi S2 sender and
					// 65541 to the Samsung S2 sender. Any other type sends nothing and leaves
					// information as it was. On the first row that value is -1, which is non-zero
					// and ends the loop. After a row that returned 0, the unknown row is passed
					// over and the loop goes on.
					switch (inputType)
					{
						case 1:
							information = sendTuner_SInputInfo(channel, tunerInputInfoPane, producer);
							break;
						case 2:
							information = sendTuner_CInputInfo(channel, tunerInputInfoPane, producer);
							break;
						case 3:
							information = sendTuner_TInputInfo(channel, tunerInputInfoPane, producer);
							break;
						case 5:
							information = sendTuner_S24BaiYiInputInfo(channel, tunerInputInfoPane, producer);
							break;
						case 65541:
							information = sendTuner_S24SamsungInputInfo(channel, tunerInputInfoPane, producer);
							break;
					}
					
					if (information != 0)	break;
				}
			}
			
			if (type != 1)
				this.setResult(information);
		}
		return information;
	}

	public void refreshAction() 
	{
		// Needs a view-level instance; a null bean means no refresh request is made.
		DPM2008InputInfoBean bean = pane.getInputInfoBean();
		if (bean != null)
		{
			DPM2008ContentBeanProducer producer = bean.getProducer();
			producer.refreshInputInfo();
		}
	}
	
	public void demodulatorModeChange()
	{
		// Calls back into the row pane only when the selected S2 demodulator mode differs from the
		// current one, so choosing the same mode again does nothing.
		int curDemodulatorMode = tunerInputInfoPane.getCurS2DemodulatorMode();
		int demodulatorMode = tunerInputInfoPane.getS2DemodulatorMode();
		
		if (curDemodulatorMode != demodulatorMode)
		{
			tunerInputInfoPane.demodulatorModeChange(demodulatorMode);
		}
		
	}
	
	private int sendTuner_SInputInfo(int channel, TunerInputInfoPane tunerInputInfoPane, DPM2008ContentBeanProducer producer)
	{
		// The LNB frequency, satellite frequency and symbol rate are read as text and passed on
		// unchanged; this method does no checks of its own.
		String lnbFrequency = tunerInputInfoPane.getSLnbFrequency();
		String satelliteFrequency = tunerInputInfoPane.getSSatFrequency();
		String symbolRate = tunerInputInfoPane.getSSymbolRate();
		int lnbVoltage = tunerInputInfoPane.getSLnbVoltage();
		int lnb22KHz = tunerInputInfoPane.getSLnb22KHz();
		return producer.sinkTuner_SInputInfo(channel, lnbFrequency, satelliteFrequency, symbolRate, lnbVoltage, lnb22KHz);
	}

	private int sendTuner_CInputInfo(int channel, TunerInputInfoPane tunerInputInfoPane, DPM2008ContentBeanProducer producer) 
	{
		// Only the constellation is read as a number; frequency and symbol rate are passed on as
		// text.
		int constellation = tunerInputInfoPane.getCConstellation();
		String frequency = tunerInputInfoPane.getCCableFrequency();
		String symbolRate = tunerInputInfoPane.getCCableSymbolRate();
		return producer.sinkTuner_CInputInfo(channel, constellation, frequency, symbolRate);
	}

	private int sendTuner_TInputInfo(int channel, TunerInputInfoPane tunerInputInfoPane, DPM2008ContentBeanProducer producer) 
	{
		// Sends only the frequency text and the bandwidth value.
		String frequency = tunerInputInfoPane.getTFrequency();
		int bandWidth = tunerInputInfoPane.getTBandWidth();
		return producer.sinkTuner_TInputInfo(channel, frequency, bandWidth);
	}

	/**
	 * S24资源插卡信息发送方法
	 */
	private int sendTuner_S24BaiYiInputInfo(int channel, TunerInputInfoPane tunerInputInfoPane, DPM2008ContentBeanProducer producer) 
	{
		String lnbFrequency = tunerInputInfoPane.getS2LnbFrequency();
		String satelliteFrequency = tunerInputInfoPane.getS2SatFrequency();
		String symbolRate = tunerInputInfoPane.getS2SymbolRate();
		
		int lnbVoltage = tunerInputInfoPane.getS2LnbVoltage();
		int lnb22KHz = tunerInputInfoPane.getS2Lnb22KHz();
		
		// Unlike the Samsung sender, this one also sends demodulator mode, operation mode, pilot
		// and roll-off factor, all read from the same S2 fields of the row pane.
		int demodulatorMode = tunerInputInfoPane.getS2DemodulatorMode();
		
		int operationMode = tunerInputInfoPane.getS2OperationMode();
		
		int pilot = tunerInputInfoPane.getS2Pilot();
		
		int rollOffFactor = tunerInputInfoPane.getS2RollOffFactor();
		
		return producer.sinkTuner_S24BaiYiInputInfo(channel, lnbFrequency, satelliteFrequency, symbolRate, lnbVoltage, lnb22KHz, 
				demodulatorMode, operationMode, pilot, rollOffFactor);
	}
	
	/**
	 * 三星S24资源插卡信息发送方法
	 */
	private int sendTuner_S24SamsungInputInfo(int channel, TunerInputInfoPane tunerInputInfoPane, DPM2008ContentBeanProducer producer) 
	{
		// Reads the same S2 fields as the BaiYi sender but stops after the five LNB and signal
		// values, so demodulator, operation, pilot and roll-off settings are not sent for this
		// type.
		String lnbFrequency = tunerInputInfoPane.getS2LnbFrequency();
		String satelliteFrequency = tunerInputInfoPane.getS2SatFrequency();
		String symbolRate = tunerInputInfoPane.getS2SymbolRate();
		
		int lnbVoltage = tunerInputInfoPane.getS2LnbVoltage();
		int lnb22KHz = tunerInputInfoPane.getS2Lnb22KHz();
		
		return producer.sinkTuner_S24SamsungInputInfo(channel, lnbFrequency, satelliteFrequency, symbolRate, lnbVoltage, lnb22KHz);
	}
	
	private void setResult(int result)
	{
		// Codes 11 and 16 both show the frequency margin warning. Code -1, code 3 and any other
		// unlisted code show no dialog.
		if (result == 0)
		{
			MyOptionPane.showMessageDialog(AgentsMgrUIFrame2.mainFrame, languageSet.getLanProperty("Submit Successfully"));
		}
		else if (1 == result)
		{
			MyOptionPane.showMessageDialog(AgentsMgrUIFrame2.mainFrame, languageSet.getLanProperty("Null Error"), languageSet.getLanProperty("Warning"), 2);
		}
		else if (2 == result)
		{
			MyOptionPane.showMessageDialog(AgentsMgrUIFrame2.mainFrame, languageSet.getLanProperty("Number Format Error"), languageSet.getLanProperty("Warning"), 2);
		}
		else if (11 == result)
		{
			MyOptionPane.showMessageDialog(AgentsMgrUIFrame2.mainFrame, languageSet.getLanProperty("Frequency Margin Error"), languageSet.getLanProperty("Warning"), 2);
		}
		else if (12 == result)
		{
			MyOptionPane.showMessageDialog(AgentsMgrUIFrame2.mainFrame, languageSet.getLanProperty("SymbolRate Error"), languageSet.getLanProperty("Warning"), 2);
		}
		else if (13 == result)
		{
			MyOptionPane.showMessageDialog(AgentsMgrUIFrame2.mainFrame, languageSet.getLanProperty("Cable Frequency Error"), languageSet.getLanProperty("Warning"), 2);
		}
		else if (14 == result)
		{
			MyOptionPane.showMessageDialog(AgentsMgrUIFrame2.mainFrame, languageSet.getLanProperty("Cable SymbolRate Error"), languageSet.getLanProperty("Warning"), 2);
		}
		else if (15 == result)
		{
			MyOptionPane.showMessageDialog(AgentsMgrUIFrame2.mainFrame, languageSet.getLanProperty("Ter Frequency Error"), languageSet.getLanProperty("Warning"), 2);
		}
		else if (16 == result)
		{
			MyOptionPane.showMessageDialog(AgentsMgrUIFrame2.mainFrame, languageSet.getLanProperty("Frequency Margin Error"), languageSet.getLanProperty("Warning"), 2);
		}
		else if (17 == result)
		{
			MyOptionPane.showMessageDialog(AgentsMgrUIFrame2.mainFrame, languageSet.getLanProperty("Out of range LNB Frequency"), languageSet.getLanProperty("Warning"), 2);
		}
		else if (18 == result)
		{
			MyOptionPane.showMessageDialog(AgentsMgrUIFrame2.mainFrame, languageSet.getLanProperty("Out of range Satellite Frequency"), languageSet.getLanProperty("Warning"), 2);
		}
		else if (19 == result)
		{
			MyOptionPane.showMessageDialog(AgentsMgrUIFrame2.mainFrame, languageSet.getLanProperty("Out of range Symbol Rate"), languageSet.getLanProperty("Warning"), 2);
		}
	}
}
