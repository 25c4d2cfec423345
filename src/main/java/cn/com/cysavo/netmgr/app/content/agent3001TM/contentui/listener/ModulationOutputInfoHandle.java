/*
 * Reads modulation output settings from a TM3001ModulationOutInfoPane and sends them through the
 * producer of the pane's bean, in either the COFDM form or the QAM form. Each apply method returns
 * the producer's result code, or -1 when the pane has no bean. When type is 1, it also shows a
 * message for that code over AgentsMgrUIFrame2.mainFrame. Refresh asks the producer to reload
 * modulation info and reports nothing back.
 */
package cn.com.cysavo.netmgr.app.content.agent3001TM.contentui.listener;

import cn.com.cysavo.netmgr.app.content.agent3001TM.contentModel.TM3001ContentBeanProducer;
import cn.com.cysavo.netmgr.app.content.agent3001TM.contentModel.TM3001ModulationOutInfoBean;
import cn.com.cysavo.netmgr.app.content.agent3001TM.contentui.TM3001ModulationOutInfoPane;
import cn.com.cysavo.netmgr.app.content.tools.MyOptionPane;
import cn.com.cysavo.netmgr.app.content.tools.PropertySet;
import cn.com.cysavo.netmgr.tst.AgentsMgrUIFrame2;

public class ModulationOutputInfoHandle {
	private TM3001ModulationOutInfoPane pane = null;
	private PropertySet languageSet = null;
	
	public ModulationOutputInfoHandle(TM3001ModulationOutInfoPane pane)
	{
		this.pane = pane;
		languageSet = PropertySet.getInstance();
	}
	public int applyCofdmOutInfo(int type)
	 {
		TM3001ModulationOutInfoBean bean = pane.getModulationOutInfoBean();
		// Stays -1 when the pane has no bean, and in that case no dialog is shown even for type 1.
		int result = -1;
		if(null != bean)
		{
			int qamOrder = pane.getTQamOrder();
			int bandWidths = pane.getTBandWidths();
			int fec = pane.getTFec();
			int guardInterval = pane.getTGuardInterval();
			int modulation = pane.getTModulation();
			// Frequency and attenuation are passed on as the raw strings from the pane.
			String rfFrequency = pane.getTRfFrequency();
			String rfAttenuation = pane.getTRfAttenuation();
			int iqInversion = pane.getTIqInversion();
			int asiOutMode = pane.getTAsiOutMode();
			TM3001ContentBeanProducer producer = bean.getProducer();
			result = producer.sendCofdmOutInfo(qamOrder, bandWidths, fec, guardInterval,
					modulation, rfFrequency, rfAttenuation, iqInversion, asiOutMode);
			// Only type 1 shows a message; other callers get the code back without a dialog.
			if(type == 1)
			    setResult(result);
		}
		return result;
	 }
	
	 public int applyQamOutInfo(int type)
	 {
		 // Unlike the COFDM path, the QAM fields are read before the bean is checked, so they are
		 // read even when nothing is sent.
		 int constellation = pane.getCConstellation();
		 int iqInversion =pane.getCIqInversion();
		 String symbolRate = pane.getCSymbolRate();
		 int modulation = pane.getCModulation();
		 String rfFrequency = pane.getCRfFrequency();
		 String rfAttenuation = pane.getCRfAttenuation();
		 int asiOutMode = pane.getCAsiOutMode();
		 TM3001ModulationOutInfoBean bean =pane.getModulationOutInfoBean();
		 int result = -1;
		 if(null != bean)
		 {
			TM3001ContentBeanProducer producer = bean.getProducer();
			result = producer.sendQamOutInfo(constellation, iqInversion, symbolRate, modulation, rfFrequency, rfAttenuation, asiOutMode);
			if(type == 1)
			  setResult(result);
		 }  
		 return result; 
	 }
	 public void refreshModulationOutputInfo()
	 {
			// Without a bean this does nothing and gives no feedback.
			TM3001ModulationOutInfoBean bean = pane.getModulationOutInfoBean();
			if(null != bean)
			{
				TM3001ContentBeanProducer producer = bean.getProducer();
				producer.refreshModulationInfo();
			}
	 }
	 
	 /**
	  * Maps a result code to a localized dialog: 0 is success, 1 is a null error, 2 a number
	  * format error, 3 a dead device, 31 to 34 QAM frequency, level and symbol-rate errors, and 41
	  * and 42 COFDM frequency and level errors. Any other code, for example 5, shows nothing.
	  */
	 private void setResult(int result)
	 {
			if(result == 0)
				 MyOptionPane.showMessageDialog(AgentsMgrUIFrame2.mainFrame, languageSet
							.getLanProperty("Submit Successfully"));
				else if(3 == result)
					MyOptionPane.showMessageDialog(AgentsMgrUIFrame2.mainFrame, languageSet
						.getLanProperty("Device Dead"), languageSet
						.getLanProperty("Warning"), 2);
				else if(1 == result)
					MyOptionPane.showMessageDialog(AgentsMgrUIFrame2.mainFrame, languageSet
							.getLanProperty("Null Error"), languageSet
							.getLanProperty("Warning"), 2);
				else if(2 == result)
					MyOptionPane.showMessageDialog(AgentsMgrUIFrame2.mainFrame, languageSet
							.getLanProperty("Number Format Error"), languageSet
							.getLanProperty("Warning"), 2);
				else if(31 == result)
					MyOptionPane.showMessageDialog(AgentsMgrUIFrame2.mainFrame, languageSet
							.getLanProperty("QAM Output RF Frequency Error 4 3001TM"), languageSet
							.getLanProperty("Warning"), 2);
				else if(32 == result)
					MyOptionPane.showMessageDialog(AgentsMgrUIFrame2.mainFrame, languageSet
							.getLanProperty("QAM Output RF Level Error 4 3001TM"), languageSet
							.getLanProperty("Warning"), 2);
				else if(33 == result)
					MyOptionPane.showMessageDialog(AgentsMgrUIFrame2.mainFrame, languageSet
							.getLanProperty("QAM SR Error ANNEXA"), languageSet
							.getLanProperty("Warning"), 2);
				else if(34 == result)
					MyOptionPane.showMessageDialog(AgentsMgrUIFrame2.mainFrame, languageSet
							.getLanProperty("QAM SR Error ANNEXB"), languageSet
							.getLanProperty("Warning"), 2);
				else if(41 == result)
					MyOptionPane.showMessageDialog(AgentsMgrUIFrame2.mainFrame, languageSet
							.getLanProperty("COFDM Output RF Frequency Error 4 3001TM"), languageSet
							.getLanProperty("Warning"), 2);
				else if(42 == result)
					MyOptionPane.showMessageDialog(AgentsMgrUIFrame2.mainFrame, languageSet
							.getLanProperty("COFDM Output RF Level Error 4 3001TM"), languageSet
							.getLanProperty("Warning"), 2);
	 }
}
