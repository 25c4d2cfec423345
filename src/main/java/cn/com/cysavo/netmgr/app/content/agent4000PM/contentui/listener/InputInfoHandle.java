/*
 * Carries out apply and refresh for the input pane through InputInfoHandleIF. applyInputInfos
 * picks the tuner settings that match the pane's selected input type, sends them through the
 * matching sink method on the producer interface of the pane's bean, and shows the returned code
 * as a dialog. refreshInputInfos only asks the producer to reload input info. Both do nothing when
 * the pane has no bean.
 */
package cn.com.cysavo.netmgr.app.content.agent4000PM.contentui.listener;

import cn.com.cysavo.netmgr.app.content.agent4000PM.contentModel.PM4000InputInfoBean;
import cn.com.cysavo.netmgr.app.content.agent4000PM.contentui.PM4000InputInfoPane;
import cn.com.cysavo.netmgr.app.content.agent4000PM.interfaces.InputInfoHandleIF;
import cn.com.cysavo.netmgr.app.content.agent4000PM.interfaces.PM4000ContentBeanProducerIF;
import cn.com.cysavo.netmgr.app.ui.PropertySet;
import cn.com.cysavo.netmgr.tst.AgentsMgrUIFrame2;

import javax.swing.JOptionPane;

import org.apache.log4j.Logger;

/**
 * 
 * 4000PM Input Info Pane Handle
 */
public class InputInfoHandle implements InputInfoHandleIF {
	
	private Logger logger = Logger.getLogger(this.getClass());
	private PM4000InputInfoPane pane = null;
	private PropertySet languageSet = null;

	public InputInfoHandle(PM4000InputInfoPane pane) {
		this.pane = pane;
		languageSet = PropertySet.getInstance();
	}
	
	@Override
	public void applyInputInfos(){
		// Stays null if the input type matches no case, and setResult then shows no dialog.
		String result = null;
		PM4000InputInfoBean bean = pane.getInputInfoBean();
		if( bean != null ){
			PM4000ContentBeanProducerIF producerIF = bean.getProducerIF();
			// Types 1, 2, 3 and 5 are handled; any other value, such as 4, falls through the
			// switch and sends nothing.
			int inputType = pane.getInputType();
			// get the selected inputType
			switch( inputType ){
			// S1 input type Apply
			case 1:
				// S1 sends five ints: LNB and satellite frequency, symbol rate, LNB voltage and
				// the 22 kHz setting, in that argument order.
				int sLnbFrequency = pane.getSLnbFrequency();
				int sSatFrequency = pane.getSSatFrequency();
				int sSymbolRate = pane.getSSymbolRate();
				int sLnbVoltage = pane.getSLnbVoltage();
				int sLnb22KHz = pane.getSLnb22KHz();
				
				// send to sink interface
				result = producerIF.sinkTuner_SInputInfo(
						sLnbFrequency, sSatFrequency, sSymbolRate, sLnbVoltage, sLnb22KHz);
				break;
				
			// C input type Apply
			case 2:
				// Constellation is passed first, then cable frequency and symbol rate.
				int cConstellation = pane.getCConstellation();
				int cCableFrequency = pane.getCCableFrequency();
				int cCableSymbolRate = pane.getCCableSymbolRate();
				
				// send to sink interface
				result = producerIF.sinkTuner_CInputInfo(
						cConstellation, cCableFrequency, cCableSymbolRate);
				break;

			// T input type Apply
			case 3:
				// Passed on as the pane's string rather than an int; unlike the other types, no
				// conversion is made here.
				String tTerFrequency = pane.getTTerFrequency();
				
				// send to sink interface
				result = producerIF.sinkTuner_TInputInfo(
						tTerFrequency);
				break;
				
			// S2 input type Apply
			case 5:
				// S2 sends the five S1-style values plus demodulator mode, operation mode, pilot
				// and roll-off factor, nine ints whose order must match sinkDVB_S2InputInfo; a
				// swapped pair would still compile.
				int s2LnbFrequency = pane.getS2LnbFrequency();
				int s2SatFrequency = pane.getS2SatFrequency();
				int s2SymbolRate = pane.getS2SymbolRate();
				int s2LnbVoltage = pane.getS2LnbVoltage();
				int s2Lnb22KHz = pane.getS2Lnb22KHz();
				int s2DemodulatorMode = pane.getS2DemodulatorMode();
				int s2OperationMode = pane.getS2OperationMode();
				int s2Pilot = pane.getS2Pilot();
				int s2RollOffFactor = pane.getS2RollOffFactor();
				
				// send to sink interface
				result = producerIF.sinkDVB_S2InputInfo(
						s2LnbFrequency, s2SatFrequency, s2SymbolRate, s2LnbVoltage, s2Lnb22KHz, 
						s2DemodulatorMode, s2OperationMode, s2Pilot, s2RollOffFactor );
				break;
			}
			
			setResult(result);
		}
	}

	@Override
	public void refreshInputInfos() {
		PM4000InputInfoBean bean = pane.getInputInfoBean();
		if( bean != null ){
			PM4000ContentBeanProducerIF producerIF = bean.getProducerIF();
			// No result is returned or shown for a refresh.
			producerIF.refreshInputInfo();
		}
	}
	
	private void setResult(String result) {
		// Each known code shows one dialog, success as plain info and the rest as warnings; null
		// or unknown codes show nothing.
		if ("success".equals(result)) {
			JOptionPane.showMessageDialog(AgentsMgrUIFrame2.mainFrame, languageSet.getLanProperty("Submit Successfully"));
			logger.info("you have submited successfully");
		} else if ("nullError".equals(result)) {
			JOptionPane.showMessageDialog(AgentsMgrUIFrame2.mainFrame, languageSet.getLanProperty("Null Error"), 
					languageSet.getLanProperty("Warning"), JOptionPane.WARNING_MESSAGE);
		} else if ("Number Format Error".equals(result)) {
			JOptionPane.showMessageDialog(AgentsMgrUIFrame2.mainFrame, languageSet.getLanProperty("Number Format Error"), 
					languageSet.getLanProperty("Warning"), JOptionPane.WARNING_MESSAGE);
		} else if ("frequencyMarginError".equals(result)) {
			JOptionPane.showMessageDialog(AgentsMgrUIFrame2.mainFrame, languageSet.getLanProperty("Frequency Margin Error"), 
					languageSet.getLanProperty("Warning"), JOptionPane.WARNING_MESSAGE);
		} else if ("symbolRateError".equals(result)) {
			JOptionPane.showMessageDialog(AgentsMgrUIFrame2.mainFrame, languageSet.getLanProperty("SymbolRate Error"), 
					languageSet.getLanProperty("Warning"), JOptionPane.WARNING_MESSAGE);
		} else if ("cableFrequencyError".equals(result)) {
			JOptionPane.showMessageDialog(AgentsMgrUIFrame2.mainFrame, languageSet.getLanProperty("Cable Frequency Error"), 
					languageSet.getLanProperty("Warning"), JOptionPane.WARNING_MESSAGE);
		} else if ("cableSymbolRateError".equals(result)) {
			JOptionPane.showMessageDialog(AgentsMgrUIFrame2.mainFrame, languageSet.getLanProperty("Cable SymbolRate Error"), 
					languageSet.getLanProperty("Warning"), JOptionPane.WARNING_MESSAGE);
		} else if ("terFrequencyError".equals(result)) {
			JOptionPane.showMessageDialog(AgentsMgrUIFrame2.mainFrame, languageSet.getLanProperty("Ter Frequency Error"), 
					languageSet.getLanProperty("Warning"), JOptionPane.WARNING_MESSAGE);
		} 
	}

}
