/*
 * Sends tuner input settings read from a P5000InputInfoPane to the device model and reports the
 * outcome in a dialog. applyInputInfo takes the input type of the first tuner in the pane's bean
 * and collects the fields that type needs. It passes them to the matching sinkTuner_ method of the
 * bean's producer and hands the returned status string to setResult. refreshInputInfo asks the
 * same producer to reload data for that input type. Both methods do nothing when the pane has no
 * bean.
 */
package cn.com.cysavo.netmgr.app.content.agent5000P.contentui.listener;

import cn.com.cysavo.netmgr.app.content.agent.content.TunerInputInfo;
import cn.com.cysavo.netmgr.app.content.agent5000P.contentModel.P5000ContentBeanProducer;
import cn.com.cysavo.netmgr.app.content.agent5000P.contentModel.P5000InputInfoBean;
import cn.com.cysavo.netmgr.app.content.agent5000P.contentui.P5000InputInfoPane;
import cn.com.cysavo.netmgr.app.content.agent5000P.interfaces.InputInfoHandleIF;
import cn.com.cysavo.netmgr.app.ui.PropertySet;
import cn.com.cysavo.netmgr.tst.AgentsMgrUIFrame2;

import javax.swing.JOptionPane;

/**
 * 输入信息处理类
 * 
 *
 */
public class InputInfoHandle implements InputInfoHandleIF {

	private P5000InputInfoPane pane = null;			/* 输入信息面板 */
	private PropertySet languageSet = null;			/* 在wigets上显示的信息的key */

	public InputInfoHandle(P5000InputInfoPane pane) {
		this.pane = pane;
		languageSet = PropertySet.getInstance();
	}
	
	public void applyInputInfo() {
		
		// Stays null for any input type without a case, and setResult then shows no dialog.
		String result = null;
		P5000InputInfoBean bean = pane.getInputInfoBean();
		if(bean != null) {
			P5000ContentBeanProducer producer = bean.getProducer();
			// Only the first tuner's input type decides which fields are sent.
			int inputType = ((TunerInputInfo) bean.getTunerInputInfos().get(0)).getInputType();
			switch(inputType) {
			// Type 1 sends six values: three text fields passed as the raw strings the pane
			// returns, and three int selections.
			case 1:			/*S*/
				
				String sLnbFrequency = pane.getSLnbFrequency();
				String sSatFrequency = pane.getSSatFrequency();
				String sSymbolRate = pane.getSSymbolRate();
				int sLnbVoltage = pane.getSLnbVoltage();
				int sLnb22KHz = pane.getSLnb22KHz();
				int sDisEqc = pane.getSDisEqc();
				
				result = producer.sinkTuner_SInputInfo(sLnbFrequency,
						sSatFrequency, sSymbolRate, sLnbVoltage, sLnb22KHz, sDisEqc);
				break;
			// Type 2 sends one int selection ahead of two text fields, in the order the producer
			// method takes them.
			case 2:				/*C*/
				
				int cConstellation = pane.getCConstellation();
				String cCableFrequency = pane.getCCableFrequency();
				String cSymbolRate = pane.getCCableSymbolRate();
				result = producer.sinkTuner_CInputInfo(cConstellation, cCableFrequency, cSymbolRate);
				break;
			case 3: 		/*T*/
				
				String tFrequency = pane.getTFrequency();
				int tBandWidth = pane.getTBandWidth();
				result = producer.sinkTuner_TInputInfo(tFrequency, tBandWidth);
				break;
				
			// Types 5 and 65541 both read the S2 field group. Type 5 also sends demodulator mode,
			// operation mode, pilot and roll-off, ten values in all, while 65541 sends only the
			// first six.
			case 5:
				result = sendTunerS24BaiYiInfo(producer);
				break;
				
			case 65541:
				result = sendTunerS24SamsungInfo(producer);
				break;
				
			// Any other type, including 4, leaves result null.
			default:
				break;
			}
			
			setResult(result);
			
		}
		
	}

	public void refreshInputInfo() {
		
		P5000InputInfoBean bean = pane.getInputInfoBean();
		if(bean != null) {
			P5000ContentBeanProducer producer = bean.getProducer();
			int inputType = ((TunerInputInfo) bean.getTunerInputInfos().get(0)).getInputType();
			producer.refreshInputInfo(inputType);
		}
	}

	/**
	 * Reads all ten S2 fields from the pane and returns the producer's status string unchanged.
	 */
	private String sendTunerS24BaiYiInfo(P5000ContentBeanProducer producer) {
		
		String lnbFrequency = pane.getS2LnbFrequency();
		String satFrequency = pane.getS2SatFrequency();
		String symbolRate = pane.getS2SymbolRate();
		int lnbVoltage = pane.getS2LnbVoltage();
		int lnb22KHz = pane.getS2Lnb22KHz();
		int disEqc = pane.getS2DisEqc();
		int demodulatorMode = pane.getS2DemodulatorMode();
		int operationMode = pane.getS2OperationMode();
		int pilot = pane.getS2Pilot();
		int rollOffFactor = pane.getS2RollOffFactor();
			
		return producer.sinkTuner_S24BaiYiInputInfo(lnbFrequency, satFrequency, 
				symbolRate, lnbVoltage, lnb22KHz, disEqc, demodulatorMode, 
				operationMode, pilot, rollOffFactor);
	}

	/**
	 * Reads the same first six S2 fields as the ten-field sender and leaves the other four S2
	 * controls out. It returns the producer's status string unchanged.
	 */
	private String sendTunerS24SamsungInfo(P5000ContentBeanProducer producer) {
		
		String lnbFrequency = pane.getS2LnbFrequency();
		String satFrequency = pane.getS2SatFrequency();
		String symbolRate = pane.getS2SymbolRate();
		int lnbVoltage = pane.getS2LnbVoltage();
		int lnb22KHz = pane.getS2Lnb22KHz();
		int disEqc = pane.getS2DisEqc();
		
		return producer.sinkTuner_S24SamsungInputInfo(lnbFrequency, satFrequency, 
				symbolRate, lnbVoltage, lnb22KHz, disEqc);
	}
	
	/**
	 * Maps each known status string to a dialog: success gets a plain message, and each of the
	 * seven error codes gets a warning with localized text. Matching is exact and case-sensitive,
	 * so null or an unrecognized string shows nothing.
	 */
	private void setResult(String result) {
		if("success".equals(result)) {
			JOptionPane.showMessageDialog(AgentsMgrUIFrame2.mainFrame,
					languageSet.getLanProperty("Submit Successfully"));
		}else if("nullError".equals(result)) {
			JOptionPane.showMessageDialog(AgentsMgrUIFrame2.mainFrame,
					languageSet.getLanProperty("Null Error"),
					languageSet.getLanProperty("Warning"),
					JOptionPane.WARNING_MESSAGE);
		}else if("Number Format Error".equals(result)) {
			JOptionPane.showMessageDialog(AgentsMgrUIFrame2.mainFrame,
					languageSet.getLanProperty("Number Format Error"),
					languageSet.getLanProperty("Warning"),
					JOptionPane.WARNING_MESSAGE);
		}else if("frequencyMarginError".equals(result)) {
			JOptionPane.showMessageDialog(AgentsMgrUIFrame2.mainFrame,
					languageSet.getLanProperty("Frequency Margin Error"),
					languageSet.getLanProperty("Warning"),
					JOptionPane.WARNING_MESSAGE);
		}else if("symbolRateError".equals(result)) {
			JOptionPane.showMessageDialog(AgentsMgrUIFrame2.mainFrame,
					languageSet.getLanProperty("SymbolRate Error"),
					languageSet.getLanProperty("Warning"),
					JOptionPane.WARNING_MESSAGE);
		}else if("cableFrequencyError".equals(result)) {
			JOptionPane.showMessageDialog(AgentsMgrUIFrame2.mainFrame,
					languageSet.getLanProperty("Cable Frequency Error"),
					languageSet.getLanProperty("Warning"),
					JOptionPane.WARNING_MESSAGE);
		}else if("cableSymbolRateError".equals(result)) {
			JOptionPane.showMessageDialog(AgentsMgrUIFrame2.mainFrame,
					languageSet.getLanProperty("Cable SymbolRate Error"),
					languageSet.getLanProperty("Warning"),
					JOptionPane.WARNING_MESSAGE);
		}else if("terFrequencyError".equals(result)) {
			JOptionPane.showMessageDialog(AgentsMgrUIFrame2.mainFrame,
					languageSet.getLanProperty("Ter Frequency Error"),
					languageSet.getLanProperty("Warning"),
					JOptionPane.WARNING_MESSAGE);
		}
	}
}
