/*
 * Reads COFDM or QAM modulator settings from the output pane and sends them through the bean's
 * producer. The producer returns a code, which becomes a localized dialog. Both apply methods pack
 * the modulation and ASI output flags into one int the same way. They return the code so callers
 * passing type 1 can handle it without a dialog. When the pane has no bean, nothing is sent and -1
 * comes back.
 */
package cn.com.cysavo.netmgr.app.content.agent1300TM.contentui.listener;

import cn.com.cysavo.netmgr.app.content.agent1300TM.contentModel.TM1300ContentBeanProducer;
import cn.com.cysavo.netmgr.app.content.agent1300TM.contentModel.TM1300ModulationOutInfoBean;
import cn.com.cysavo.netmgr.app.content.agent1300TM.contentui.TM1300ModulationOutInfoPane;
import cn.com.cysavo.netmgr.app.content.tools.MyOptionPane;
import cn.com.cysavo.netmgr.app.content.tools.PropertySet;
import cn.com.cysavo.netmgr.tst.AgentsMgrUIFrame2;

public class ModulationOutputInfoHandle {
	private TM1300ModulationOutInfoPane pane = null;
	private PropertySet languageSet = null;
	public ModulationOutputInfoHandle(TM1300ModulationOutInfoPane pane){
		this.pane = pane;
		this.languageSet = PropertySet.getInstance();
	}
	
	/**
	 * Sends the COFDM parameters and returns the producer's code, or -1 when there is no bean.
	 */
	public int applyCofdmOutInfo(int type){
		int s=-1;
		int qamOrder = this.pane.getTQamOrder();
		int bandWidths = this.pane.getTBandWidths();
		int fec = this.pane.getTFec();
		int guardInterval = this.pane.getTGuardInterval();
		int modulation = this.pane.getTModulation();
		String rfFrequency = this.pane.getTRfFrequency();
		String rfAttenuation = this.pane.getTRfAttenuation();
		int iqInversion = this.pane.getTIqInversion();
		int asiOutMode = this.pane.getAsiOutMode();
		int modulationSource=0;
		// The modulation source is read only when the modulation flag is 3; otherwise 0 is packed.
		if(this.pane.getIsModulation()==3){
			modulationSource = this.pane.getModulatinSource();
		}
		// high byte: modulation flag and source, low byte: ASI output flag and mode
		int  asiModeSource = (this.pane.getIsModulation()<<4 | modulationSource)<<8 |(this.pane.getIsAsiOut()<<4 |asiOutMode);
		TM1300ModulationOutInfoBean bean = this.pane.getModulationOutInfoBean();
		if(bean!=null){
			TM1300ContentBeanProducer producer = bean.getProducer();
			s=producer.sinkCmOutInfo(qamOrder, bandWidths, fec, guardInterval, modulation, rfFrequency, rfAttenuation, iqInversion,asiModeSource);
			// Type 1 suppresses the dialog so a caller can combine this with other submits; any
			// other type shows the result.
			if(type != 1){
				setResult(s);
			}
		}
		return s;
	}
	/**
	 * Same flow as applyCofdmOutInfo, but sends the QAM parameters with the same packed ASI and
	 * modulation value.
	 */
	public int applyQamOutInfo(int type){
		int s=-1;
		int constellation = this.pane.getCConstellation();
		int iqInversion = this.pane.getCIqInversion();
		String symbolRate = this.pane.getCSymbolRate();
		int modulation =this.pane.getCModulation();
		String rfFrequency = this.pane.getCRfFrequency();
		String rfAttenuation = this.pane.getCRfAttenuation();
		int asiOutMode = this.pane.getAsiOutMode();
		int modulationSource=0;
		if(this.pane.getIsModulation()==3){
			modulationSource = this.pane.getModulatinSource();
		}
		// high byte: modulation flag and source, low byte: ASI output flag and mode
		int  asiModeSource = (this.pane.getIsModulation()<<4 | modulationSource)<<8 |(this.pane.getIsAsiOut()<<4 |asiOutMode);
		TM1300ModulationOutInfoBean bean = this.pane.getModulationOutInfoBean();
		if(bean!=null){
			TM1300ContentBeanProducer producer = bean.getProducer();
			s=producer.sinkQamOutInfo(constellation, iqInversion, symbolRate, modulation, rfFrequency, rfAttenuation, asiModeSource);
			if(type != 1){
				setResult(s);
			}
		}
		return s;
	}
	/**
	 * Maps producer codes to localized warnings. -1 and unlisted codes show nothing. 0 is a plain
	 * success message, and codes 13 and 21, and 14 and 22, share a message.
	 */
	private void setResult(int result){
		if(result==-1){
		}else if(result==0){
			MyOptionPane.showMessageDialog(AgentsMgrUIFrame2.mainFrame, languageSet.getLanProperty("Submit Successfully"));
		}else if(1==result){
			MyOptionPane.showMessageDialog(AgentsMgrUIFrame2.mainFrame, languageSet.getLanProperty("Null Error"),languageSet.getLanProperty("Warning"),2);
		}else if(2==result){
			MyOptionPane.showMessageDialog(AgentsMgrUIFrame2.mainFrame, languageSet.getLanProperty("Number Format Error"),languageSet.getLanProperty("Warning"),2);
		}else if(11==result){
			MyOptionPane.showMessageDialog(AgentsMgrUIFrame2.mainFrame, languageSet.getLanProperty("QAM SR Error ANNEXA"),languageSet.getLanProperty("Warning"),2);
		}else if(12==result){
			MyOptionPane.showMessageDialog(AgentsMgrUIFrame2.mainFrame, languageSet.getLanProperty("QAM SR Error ANNEXB"),languageSet.getLanProperty("Warning"),2);
		}else if(13==result){
			MyOptionPane.showMessageDialog(AgentsMgrUIFrame2.mainFrame, languageSet.getLanProperty("RF Error"),languageSet.getLanProperty("Warning"),2);
		}else if(14==result){
			MyOptionPane.showMessageDialog(AgentsMgrUIFrame2.mainFrame, languageSet.getLanProperty("RF Level Error 4 1300TM"),languageSet.getLanProperty("Warning"),2);
		}else if(21==result){
			MyOptionPane.showMessageDialog(AgentsMgrUIFrame2.mainFrame, languageSet.getLanProperty("RF Error"),languageSet.getLanProperty("Warning"),2);
		}else if(22==result){
			MyOptionPane.showMessageDialog(AgentsMgrUIFrame2.mainFrame, languageSet.getLanProperty("RF Level Error 4 1300TM"),languageSet.getLanProperty("Warning"),2);
		}else if(3==result){
			MyOptionPane.showMessageDialog(AgentsMgrUIFrame2.mainFrame, languageSet.getLanProperty("Device Dead"),languageSet.getLanProperty("Warning"),2);
		}
	}
	/**
	 * Asks the producer to reload the modulator settings and does nothing when the pane has no
	 * bean.
	 */
	public void refreshModulationOutputInfo(){
		TM1300ModulationOutInfoBean bean = this.pane.getModulationOutInfoBean();
		if(bean!=null){
			TM1300ContentBeanProducer producer = bean.getProducer();
			producer.refreshModulationOutputInfo();
		}
	}
}
