/*
 * Turns the pane's input-settings form into a submission. applyInputInfo reads the bean held by
 * the pane and takes the tuner input type from it. It then collects that type's fields from the
 * pane and hands them to the bean's producer, whose string result becomes a localized dialog.
 * refreshInputInfo asks the same producer to reload values for the current type and then has the
 * pane display the bean. demodulatorModeChange only forwards a changed S2 demodulator selection
 * back to the pane.
 */
package cn.com.cysavo.netmgr.app.content.agent4001PM.contentui.listener;

import cn.com.cysavo.netmgr.app.content.agent4001PM.contentModel.PM4001InputInfoBean;
import cn.com.cysavo.netmgr.app.content.agent4001PM.contentui.PM4001InputInfoPane;
import cn.com.cysavo.netmgr.app.content.agent4001PM.interfaces.InputInfoHandleIF;
import cn.com.cysavo.netmgr.app.content.agent4001PM.interfaces.PM4001ContentBeanProducerIF;
import cn.com.cysavo.netmgr.app.ui.PropertySet;
import cn.com.cysavo.netmgr.tst.AgentsMgrUIFrame2;

import javax.swing.JOptionPane;

public class InputInfoHandle implements InputInfoHandleIF{

	private PM4001InputInfoPane pane = null;
	/**
	 * Localized text source, fetched once from the PropertySet singleton in the constructor and
	 * used for every dialog message and title.
	 */
	private PropertySet languageSet = null;
	
	public InputInfoHandle(PM4001InputInfoPane pane) {
		this.pane = pane;
		languageSet = PropertySet.getInstance();
	}
	
	@Override
	public void applyInputInfo() {
		String result = null;
		PM4001InputInfoBean bean = pane.getInputInfoBean();
		// With no bean nothing is submitted and no dialog appears.
		if(bean != null){
			PM4001ContentBeanProducerIF producerIF = bean.getProducerIF();
			int inputType = bean.getInputType();
			// Each case gathers a different set of pane fields. An input type not listed here
			// falls to default, leaves result null, and setResult then shows nothing.
			switch(inputType){
			/*普通S输入信息提交*/
			case 1:
				String sLnbFrequency = pane.getSLnbFrequency();
				String sSatFrequency = pane.getSSatFrequency();
				String sSymbolRate = pane.getSSymbolRate();
				int sLnbVoltage = pane.getSLnbVoltage();
				int sLnb22KHz = pane.getSLnb22KHz();
				int sDisEqc = pane.getSDisEqc();
			
				result = producerIF.sinkTuner_SInputInfo(sLnbFrequency, 
						sSatFrequency, sSymbolRate, sLnbVoltage, sLnb22KHz, sDisEqc);
				break;
			/*C输入信息提交*/	
			case 2:
				int cConstellation = pane.getCConstellation();	
				String cCableFrequency = pane.getCCableFrequency();
				String cSymbolRate = pane.getCCableSymbolRate();
				result = producerIF.sinkTuner_CInputInfo(cConstellation, 
						cCableFrequency, cSymbolRate);
				break;
			/*T输入信息提交*/	
			case 3:
				String tFrequency = pane.getTFrequency();
				int tBandWidth = pane.getTBandWidth();		
				result = producerIF.sinkTuner_TInputInfo(tFrequency, tBandWidth);
				break;
			/*BaiYi S2输入信息提交*/
			case 5:	
				result = sendTunerS24BaiYiInfo(producerIF);
				break;
			/*三星S2输入信息提交*/
			case 65541:					
				result = sendTunerS24SamsungInfo(producerIF);
				break;
			default:
				break;				
			}
			
			setResult(result);
		}
	}
	
	@Override
	public void refreshInputInfo() {
		PM4001InputInfoBean bean = pane.getInputInfoBean();
		if(bean != null){
			PM4001ContentBeanProducerIF producerIF = bean.getProducerIF();
			int inputType = bean.getInputType();
			// The refresh runs before displayValues, so the pane is redrawn only after the
			// producer call for this input type returns, using the same bean read above.
			producerIF.refreshInputInfo(inputType);;
			pane.displayValues(bean);
		}
	}
	
	@Override
	public void demodulatorModeChange(){
		int curMode = pane.getCurS2DemodulatorMode();
		int demodulatorMode = pane.getS2DemodulatorMode();
		// Comparing with the current mode keeps the pane from switching again when the same mode
		// is chosen.
		if(curMode != demodulatorMode){
			pane.demodulatorModeChange(demodulatorMode);
		}		
	}

	/*BaiYi S2输入信息提交*/
	private String sendTunerS24BaiYiInfo(PM4001ContentBeanProducerIF producerIF){
		
		// Reads the six shared S2 fields plus demodulator mode, operation mode, pilot and
		// roll-off, ten values in all, in the parameter order of the producer method.
		String lnbFrequency = pane.getS2LnbFrequency();
		String satFrequency = pane.getS2SatFrequency();
		String symbolRate = pane.getS2SymbolRate();
		int lnbVoltage = pane.getS2LnbVoltage();		
		int lnb22KHz = pane.getS2Lnb22KHz();
		int disEqc = pane.getS2DisEqc();
		int demodulatorMode = pane.getS2DemodulatorMode();
		int operationMode = pane.getS2OperationMode();
		int pilot = pane.getS2Pilot();
		int rollOffFactor =  pane.getS2RollOffFactor();
		
		return producerIF.sinkTuner_S24BaiYiInputInfo(lnbFrequency, 
				satFrequency, symbolRate, lnbVoltage, lnb22KHz, 
				disEqc, demodulatorMode, operationMode, pilot, rollOffFactor);
	}
	
	/*三星S2输入信息提交*/
	private String sendTunerS24SamsungInfo(PM4001ContentBeanProducerIF producerIF){
		
		// Uses the same six S2 getters as the other S2 sender but sends no demodulator, operation,
		// pilot or roll-off values.
		String lnbFrequency = pane.getS2LnbFrequency();
		String satFrequency = pane.getS2SatFrequency();
		String symbolRate = pane.getS2SymbolRate();
		int lnbVoltage = pane.getS2LnbVoltage();		
		int lnb22KHz = pane.getS2Lnb22KHz();
		int disEqc = pane.getS2DisEqc();
		
		return producerIF.sinkTuner_S24SamsungInputInfo(lnbFrequency, 
				satFrequency, symbolRate, lnbVoltage, lnb22KHz, disEqc);
	}
	
	private void setResult(String result){
		// Result codes are matched by exact string. "success" gets a plain information dialog and
		// each listed error code a warning with a localized title, while null or any other code
		// shows nothing. Calling equals on the literal keeps a null result from throwing.
		if("success".equals(result)){
			JOptionPane.showMessageDialog(AgentsMgrUIFrame2.mainFrame, 
					 languageSet.getLanProperty("Submit Successfully"));
		}else if("nullError".equals(result)){
			JOptionPane.showMessageDialog(AgentsMgrUIFrame2.mainFrame, 
					languageSet.getLanProperty("Null Error"), 
					languageSet.getLanProperty("Warning"), JOptionPane.WARNING_MESSAGE);
		}else if("Number Format Error".equals(result)){
			JOptionPane.showMessageDialog(AgentsMgrUIFrame2.mainFrame, 
					languageSet.getLanProperty("Number Format Error"), 
					languageSet.getLanProperty("Warning"), JOptionPane.WARNING_MESSAGE);
		}else if("frequencyMarginError".equals(result)){
			JOptionPane.showMessageDialog(AgentsMgrUIFrame2.mainFrame, 
					languageSet.getLanProperty("Frequency Margin Error"), 
					languageSet.getLanProperty("Warning"), JOptionPane.WARNING_MESSAGE);
		}else if("symbolRateError".equals(result)){
			JOptionPane.showMessageDialog(AgentsMgrUIFrame2.mainFrame, 
					languageSet.getLanProperty("SymbolRate Error"), 
					languageSet.getLanProperty("Warning"), JOptionPane.WARNING_MESSAGE);
		}else if("cableFrequencyError".equals(result)){
			JOptionPane.showMessageDialog(AgentsMgrUIFrame2.mainFrame, 
					languageSet.getLanProperty("Cable Frequency Error"), 
					languageSet.getLanProperty("Warning"), JOptionPane.WARNING_MESSAGE);
		}else if("cableSymbolRateError".equals(result)){
			JOptionPane.showMessageDialog(AgentsMgrUIFrame2.mainFrame, 
					languageSet.getLanProperty("Cable SymbolRate Error"), 
					languageSet.getLanProperty("Warning"), JOptionPane.WARNING_MESSAGE);
		}else if("terFrequencyError".equals(result)){
			JOptionPane.showMessageDialog(AgentsMgrUIFrame2.mainFrame, 
					languageSet.getLanProperty("Ter Frequency Error"), 
					languageSet.getLanProperty("Warning"), JOptionPane.WARNING_MESSAGE);
		}
	}
	
}
