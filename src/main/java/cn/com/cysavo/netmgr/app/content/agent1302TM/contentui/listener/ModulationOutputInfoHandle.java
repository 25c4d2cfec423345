/*
 * Gathers COFDM or QAM modulation output settings from TM1302ModulationOutputInfoPane, pushes them
 * through the pane bean's TM1302ContentBeanProducer, and reports the producer's status code as a
 * localized dialog. Both apply methods return -1 when the pane has no bean, otherwise the
 * producer's code; a type of 1 returns the code silently, leaving any reporting to the caller.
 * refreshModulationOutputInfo asks the same producer to refresh, and does nothing without a bean.
 */
package cn.com.cysavo.netmgr.app.content.agent1302TM.contentui.listener;

import cn.com.cysavo.netmgr.app.content.agent1302TM.contentModel.TM1302ContentBeanProducer;
import cn.com.cysavo.netmgr.app.content.agent1302TM.contentModel.TM1302ModulationOutputInfoBean;
import cn.com.cysavo.netmgr.app.content.agent1302TM.contentui.TM1302ModulationOutputInfoPane;
import cn.com.cysavo.netmgr.app.content.tools.MyOptionPane;
import cn.com.cysavo.netmgr.app.content.tools.PropertySet;
import cn.com.cysavo.netmgr.tst.AgentsMgrUIFrame2;

public class ModulationOutputInfoHandle {
	private TM1302ModulationOutputInfoPane pane = null;
	private PropertySet languageSet = null;
	
	public ModulationOutputInfoHandle(TM1302ModulationOutputInfoPane pane){
		this.pane = pane;
		
		languageSet = PropertySet.getInstance();
	}
	
	public int applyCofdmOutInfo(int type){
		// The -1 default is returned unchanged when there is no bean; setResult has no branch for
		// it, so even a non-silent call would show nothing.
		int result = -1;
		TM1302ModulationOutputInfoBean bean = pane.getModulationOutInfoBean();
		if (bean != null){
			int qamOrder = pane.getTQamOrder();
			int bandWidths = pane.getTBandWidths();
			int fec = pane.getTFec();
			int guardInterval = pane.getTGuardInterval();
			int modulation = pane.getTModulation();
			// Frequency and attenuation travel as unparsed text, so number-format and range
			// problems come back only as producer codes such as 2, 21 or 22.
			String rfFrequency = pane.getTRfFrequency();
			String rfLevel = pane.getTRfAttenuation();
			int iqInversion = pane.getTIqInversion();
			// The ASI output mode and modulation output source are sent with both COFDM and QAM
			// settings.
			int asiOutSource = pane.getAsiOutMode();
			int modulationOutSource = pane.getModulationOutSource();
			
			TM1302ContentBeanProducer producer = bean.getProducer();
			result = producer.sinkCofdmOutInfo(qamOrder, bandWidths, fec, guardInterval, modulation, rfFrequency, rfLevel, iqInversion, asiOutSource, modulationOutSource);
			if (type != 1){
				setResult(result);
			}	
		}
		
		return result;
	}
	
	/**
	 * Mirrors applyCofdmOutInfo with the pane's C-prefixed fields; the symbol rate is also passed
	 * as text, and a bad value shows up as code 11 or 12.
	 */
	public int applyQamOutInfo(int type){
		int result = -1;
		TM1302ModulationOutputInfoBean OutputInfoBean = pane.getModulationOutInfoBean();
		if (OutputInfoBean != null){
			int qamNumber = pane.getCConstellation();
			int iqInversion = pane.getCIqInversion();
			String  symbolRate = pane.getCSymbolRate();
			int modulation = pane.getCModulation();
			String rfFreq = pane.getCRfFrequency();
			String rfLevel = pane.getCRfAttenuation();
			int asiOutSource = pane.getAsiOutMode();
			int modulationOutSource = pane.getModulationOutSource();
			
			TM1302ContentBeanProducer producer = OutputInfoBean.getProducer();
			result = producer.sinkQamOutInfo(qamNumber, iqInversion, symbolRate, modulation, rfFreq, rfLevel, asiOutSource, modulationOutSource);
			if (type != 1){
				setResult(result);
			}	
		}
		
		return result;
	}
	
	public void refreshModulationOutputInfo(){
		TM1302ModulationOutputInfoBean bean = pane.getModulationOutInfoBean();
		if (bean != null){			
			TM1302ContentBeanProducer producer = bean.getProducer();
			producer.refreshModulationInfo();
		}
	}

	protected void setResult(int s){
		// Code 0 shows the success text with no title or type; the other listed codes show
		// warnings, 21 and 22 with COFDM keys and 18, 14, 11 and 12 with QAM keys. For example,
		// applyQamOutInfo(0) with the producer returning 18 shows "QAM Output RF Frequency Error 4
		// 1302TM"; unlisted codes show nothing.
		if (s == 0) {
            MyOptionPane.showMessageDialog(AgentsMgrUIFrame2.mainFrame,
                    languageSet.getLanProperty("Submit Successfully"));
        } else if (3 == s) {
            MyOptionPane.showMessageDialog(AgentsMgrUIFrame2.mainFrame,
                    languageSet.getLanProperty("Device Dead"),
                    languageSet.getLanProperty("Warning"),
                    2);
        } else if (1 == s) {
            MyOptionPane.showMessageDialog(AgentsMgrUIFrame2.mainFrame,
                    languageSet.getLanProperty("Null Error"),
                    languageSet.getLanProperty("Warning"),
                    2);
        } else if (2 == s) {
            MyOptionPane.showMessageDialog(AgentsMgrUIFrame2.mainFrame,
                    languageSet.getLanProperty("Number Format Error"),
                    languageSet.getLanProperty("Warning"),
                    2);
        } else if (21 == s) {
            MyOptionPane.showMessageDialog(AgentsMgrUIFrame2.mainFrame,
                    languageSet.getLanProperty("COFDM Output RF Frequency Error 4 1302TM"),
                    languageSet.getLanProperty("Warning"),
                    2);
        } else if (22 == s) {
            MyOptionPane.showMessageDialog(AgentsMgrUIFrame2.mainFrame,
                    languageSet.getLanProperty("COFDM Output RF Level Error 4 1302TM"),
                    languageSet.getLanProperty("Warning"),
                    2);
        }else if (18 == s) {
            MyOptionPane.showMessageDialog(AgentsMgrUIFrame2.mainFrame,
                    languageSet.getLanProperty("QAM Output RF Frequency Error 4 1302TM"),
                    languageSet.getLanProperty("Warning"),
                    2);
        } else if (14 == s) {
            MyOptionPane.showMessageDialog(AgentsMgrUIFrame2.mainFrame,
                    languageSet.getLanProperty("QAM Output RF Level Error 4 1302TM"),
                    languageSet.getLanProperty("Warning"),
                    2);
        }else if (11 == s) {
            MyOptionPane.showMessageDialog(AgentsMgrUIFrame2.mainFrame,
                    languageSet.getLanProperty("QAM Output SymbolRate Error ANNEXA 4 1302TM"),
                    languageSet.getLanProperty("Warning"),
                    2);
        }else if (12 == s) {
            MyOptionPane.showMessageDialog(AgentsMgrUIFrame2.mainFrame,
                    languageSet.getLanProperty("QAM Output SymbolRate Error ANNEXB 4 1302TM"),
                    languageSet.getLanProperty("Warning"),
                    2);
        }
	}
}
