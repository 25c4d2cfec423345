/*
 * Reads the modulation output settings from a pane and sends them to the device through the
 * producer held by the pane's modulation output bean. The pane's modulation mode picks the send
 * path: mode 1 sends QAM values and mode 2 sends COFDM values. The producer's status code is
 * returned to the caller. Unless the caller passes type 1, that code is also shown in a dialog
 * whose text comes from the shared language property set. refreshModulationOutInfo asks the same
 * producer to reload the output info.
 */
package cn.com.cysavo.netmgr.app.content.agent3000TMPlus.contentui.listener;

import javax.swing.JOptionPane;

import cn.com.cysavo.netmgr.app.content.agent3000TMPlus.contentModel.TM3000PlusContentBeanProducer;
import cn.com.cysavo.netmgr.app.content.agent3000TMPlus.contentModel.TM3000PlusModulationOutInfoBean;
import cn.com.cysavo.netmgr.app.content.agent3000TMPlus.contentui.TM3000PlusModulationOutInfoPane;
import cn.com.cysavo.netmgr.app.content.tools.MyOptionPane;
import cn.com.cysavo.netmgr.app.content.tools.PropertySet;
import cn.com.cysavo.netmgr.tst.AgentsMgrUIFrame2;

public class ModulationOutputInfoHandle {	
	private TM3000PlusModulationOutInfoPane pane=null;			
	private PropertySet languageSet=null;
	public ModulationOutputInfoHandle(TM3000PlusModulationOutInfoPane pane){
		this.pane=pane;
		this.languageSet=PropertySet.getInstance();			
	}
	/**
	 * The result stays -1 when the mode is neither 1 nor 2 or the bean is null, and setResult
	 * shows nothing for -1.
	 */
	public int applyModulationOutputInfo(int type){
		int result=-1;			
		// In COFDM mode the value stays -1 for device type 1201. Every other case reads it from
		// the pane.
		int asiMode=-1;			
		int inputType=pane.getInputType();
		TM3000PlusModulationOutInfoBean bean = pane.getModulationOutInfoBean();
		int modulationOutputMode = pane.getModulationMode();	
		// The QAM path reads the C-prefixed fields from the pane. The RF frequency, RF level and
		// symbol rate go on as strings, so the producer parses them and reports parse or range
		// errors as codes.
		if (modulationOutputMode==1){
			int qamNumber=pane.getCConstellation();
			int iqInversion=pane.getCIqInversion();
			String symbolRate=pane.getCSymbolRate();
			int modulation=pane.getCModulation();
			String rfFreq=pane.getCRfFrequency();
			String rfLevel=pane.getCRFLevel();
			asiMode=pane.getAsiOutMode();			
			// Only input types 2 and 0 pass a DS3 protocol. Any other input type sends -1 in that
			// slot. Both calls pass -1 as the last argument.
			if (inputType==2||inputType==0){
				int ds3Protocol=pane.getCDS3Protocol();
				if (bean!=null) {								
					TM3000PlusContentBeanProducer producer = bean.getProducer();				
					result = producer.sinkQamOutInfo(qamNumber, iqInversion, symbolRate, modulation, rfFreq, rfLevel,ds3Protocol,asiMode,-1);
				}
			}else{
				if (bean!=null) {								
					TM3000PlusContentBeanProducer producer = bean.getProducer();				
					result = producer.sinkQamOutInfo(qamNumber, iqInversion, symbolRate, modulation, rfFreq, rfLevel,-1,asiMode,-1);
				}
			}		
		}else if (modulationOutputMode==2){
			int qamOrder=pane.getTQamOrder();
			int fec=pane.getTFec();
			int bandWidths=pane.getTBandWidths();
			int modulation=pane.getTModulation();
			int spec=pane.getTSpec();
			int guardInterval=pane.getTGuardInterval();
			String rfFrquency=pane.getTRfFrequency();
			String rfAttenuation=pane.getjfTRfAttenuation();
			// Device type 1201 leaves the ASI mode at -1. Any other device type takes it from the
			// pane.
			if(pane.getModulationOutInfoBean().getDeviceType()!=1201)asiMode=pane.getAsiOutMode();			
			// The COFDM path reads the DS3 protocol through the same getCDS3Protocol getter as the
			// QAM path, using the same input type rule.
			if (inputType==2||inputType==0){
				int ds3Protocol=pane.getCDS3Protocol();
				if (bean!=null) {								
					TM3000PlusContentBeanProducer producer = bean.getProducer();
					result = producer.sinkCofdmOutInfo(qamOrder, fec, bandWidths, modulation, spec, guardInterval, rfFrquency, rfAttenuation, ds3Protocol,asiMode, -1);
				}
			}else{
				if (bean!=null) {								
					TM3000PlusContentBeanProducer producer = bean.getProducer();
					result = producer.sinkCofdmOutInfo(qamOrder, fec, bandWidths, modulation, spec, guardInterval, rfFrquency, rfAttenuation, -1,asiMode, -1);
				}
			}
		}
		// Type 1 returns the code without showing any dialog.
		if(type!=1)this.setResult(result);
		return result;
	}
	/**
	 * Does nothing when the pane has no bean.
	 */
	public void refreshModulationOutInfo(){
		TM3000PlusModulationOutInfoBean bean = pane.getModulationOutInfoBean();
		if (bean!=null) {								
			TM3000PlusContentBeanProducer producer = 
				bean.getProducer();	
			producer.refreshModulationOutInfo();
		}
	}
	/**
	 * Maps status codes to dialogs: 0 means success, 1 and 2 are null and number format errors, 11
	 * to 13 are QAM symbol rate, frequency and level errors, and 21 and 22 are COFDM frequency and
	 * level errors. For example, code 12 shows the QAM RF frequency warning. Code -1 and any other
	 * code show nothing.
	 */
	private void setResult(int result){
		if(result!=-1){
			if (result==0){
				MyOptionPane.showMessageDialog(AgentsMgrUIFrame2.mainFrame, languageSet.getLanProperty("Submit Successfully"));
			}else if(1==result){
		    	MyOptionPane.showMessageDialog(AgentsMgrUIFrame2.mainFrame, languageSet.getLanProperty("Null Error"),languageSet.getLanProperty("Warning"),JOptionPane.WARNING_MESSAGE);
			}else if(2==result){
		    	MyOptionPane.showMessageDialog(AgentsMgrUIFrame2.mainFrame, languageSet.getLanProperty("Number Format Error"),languageSet.getLanProperty("Warning"),JOptionPane.WARNING_MESSAGE);
			}else if(13==result){
		    	MyOptionPane.showMessageDialog(AgentsMgrUIFrame2.mainFrame, languageSet.getLanProperty("QAM Output RF Level Error 4 3000TMPlus"),languageSet.getLanProperty("Warning"),JOptionPane.WARNING_MESSAGE);				
			}else if(12==result){
		    	MyOptionPane.showMessageDialog(AgentsMgrUIFrame2.mainFrame, languageSet.getLanProperty("QAM Output RF Frequency Error 4 3000TMPlus"),languageSet.getLanProperty("Warning"),JOptionPane.WARNING_MESSAGE);				
			}else if(11==result){
		    	MyOptionPane.showMessageDialog(AgentsMgrUIFrame2.mainFrame, languageSet.getLanProperty("QAM Output SymbolRate Error 4 3000TMPlus"),languageSet.getLanProperty("Warning"),JOptionPane.WARNING_MESSAGE);				
			}else if(21==result){
		    	MyOptionPane.showMessageDialog(AgentsMgrUIFrame2.mainFrame, languageSet.getLanProperty("COFDM Output RF Frequency Error 4 3000TMPlus"),languageSet.getLanProperty("Warning"),JOptionPane.WARNING_MESSAGE);				
			}else if(22==result){
		    	MyOptionPane.showMessageDialog(AgentsMgrUIFrame2.mainFrame, languageSet.getLanProperty("COFDM Output RF Level Error 4 3000TMPlus"),languageSet.getLanProperty("Warning"),JOptionPane.WARNING_MESSAGE);				
			}
		}
	}
}
