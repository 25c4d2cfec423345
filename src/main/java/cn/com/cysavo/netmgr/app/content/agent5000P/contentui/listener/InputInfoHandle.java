/*
 * Turns the input settings pane into a device command. applyInputInfo reads the bean's input type
 * and picks one of six send helpers. Each helper pulls that tuner's fields from the pane and hands
 * them to the bean's producer. The producer's integer status goes back to the caller and, when
 * asked, into setResult, which shows a localized dialog on the main frame. refreshInputInfo works
 * the other way, asking the producer to reload settings for the first tuner's input type. Both
 * public methods do nothing when the pane has no bean.
 */
package cn.com.cysavo.netmgr.app.content.agent5000P.contentui.listener;

import cn.com.cysavo.netmgr.app.content.agent.content.TunerInputInfo;
import cn.com.cysavo.netmgr.app.content.agent5000P.contentModel.P5000ContentBeanProducer;
import cn.com.cysavo.netmgr.app.content.agent5000P.contentModel.P5000InputInfoBean;
import cn.com.cysavo.netmgr.app.content.agent5000P.contentui.P5000InputInfoPane;
import cn.com.cysavo.netmgr.app.content.tools.MyOptionPane;
import cn.com.cysavo.netmgr.app.content.tools.PropertySet;
import cn.com.cysavo.netmgr.tst.AgentsMgrUIFrame2;

/**
 * 输入信息处理
 * 
 *
 */
public class InputInfoHandle {
	/**
	 * Supplies the bean, and through it the producer, plus every field value sent. It is read on
	 * each call, so whatever the pane holds at that moment is what gets sent.
	 */
	private P5000InputInfoPane pane = null;
	private PropertySet languageSet = null;
	
	public InputInfoHandle(P5000InputInfoPane pane){
		this.pane = pane;
		this.languageSet = PropertySet.getInstance();
	}
	
	
	/**
	 * Returns the producer's status code, or -1 when the pane has no bean or the input type
	 * matches no case. A type of 1 also shows the outcome dialog. Any other type only returns the
	 * code, so the caller decides about messages.
	 */
	public int applyInputInfo(int type){
		int result = -1;
		
		P5000InputInfoBean bean = pane.getInputInfoBean();
		
		if( bean != null ){
			P5000ContentBeanProducer producer = bean.getProducer();
			
			int inputType = bean.getInputType();

			// Each listed input type selects its own helper. The two S2 helpers read the same six
			// base fields, but only the type 5 one also sends demodulator mode, operation mode,
			// pilot and roll-off. An unlisted type sends nothing and leaves result at -1.
			switch (inputType) {
			case 1:
				result = sendTunerSInputInfo(producer);
				break;
			case 2:
				result = sendTunerCInputInfo(producer);
				break;
			case 3:
				result = sendTunerTInputInfo(producer);
				break;
			case 5:
				result = sendTunerS24BaiYiInputInfo(producer);
				break;
			case 65541:
				result = sendTunerS24SamsungInputInfo(producer);
				break;
			case 7:
				result = sendE3InputInfo(producer);
				break;
			}
			
			// A result of -1 from an unmatched type falls through every branch of setResult, so no
			// dialog appears.
			if( type == 1 )
				setResult(result);
		}

		return result;
	}
	
	
	public void refreshInputInfo(){
		P5000InputInfoBean bean = pane.getInputInfoBean();
		if( bean != null ){
			P5000ContentBeanProducer producer = bean.getProducer();
			
			// Uses the first tuner entry's input type, not the bean's getInputType that
			// applyInputInfo switches on. The list must hold at least one element, or get(0)
			// throws.
			TunerInputInfo tunerInputInfo = bean.getTunerInputInfos().get(0);
			int inputType = tunerInputInfo.getInputType();
		 	producer.refreshInputInfo(inputType);	
		}
		
	}	
	
	/**
	 * Frequencies and symbol rate go to the producer as raw strings, so any parsing or range
	 * checking happens there, not in this class.
	 */
	private int sendTunerSInputInfo(P5000ContentBeanProducer producer){
		String freq = pane.getSLnbFrequency();
		String satFreq = pane.getSSatFrequency();
		String symbRate = pane.getSSymbolRate();
		int volType = pane.getSLnbVoltage();
		int k22Type = pane.getSLnb22KHz();
		int disEqc = pane.getSDisEqc();
		return producer.sendTunerSInputInfo(freq, satFreq, symbRate, volType, k22Type, disEqc);
	}
	
	private int sendTunerCInputInfo(P5000ContentBeanProducer producer){
		int cmode = pane.getCConstellation();
		String cableFreq = pane.getCCableFrequency();
		String cableSymbRate = pane.getCCableSymbolRate();
		return producer.sendTunerCInputInfo(cmode, cableFreq, cableSymbRate);
	}
	
	private int sendTunerTInputInfo(P5000ContentBeanProducer producer){
		String t_freq = pane.getTFrequency();
		int t_bandWidth = pane.getTBandWidth();
		return producer.sendTunerTInputInfo(t_freq, t_bandWidth);
	}
	
	private int sendTunerS24BaiYiInputInfo(P5000ContentBeanProducer producer){
		String freq = pane.getS2LnbFrequency();
		String satFreq = pane.getS2SatFrequency();
		String symbRate = pane.getS2SymbolRate();
		int volType = pane.getS2LnbVoltage();
		int k22Type = pane.getS2Lnb22KHz();
		int disEqc = pane.getS2DisEqc();
		
		int demodMode = pane.getS2DemodulatorMode();
		int opemMode = pane.getS2OperationMode();
		int pilot = pane.getS2Pilot();
		int rollOffFactor = pane.getS2RollOffFactor();
		
		return producer.sendTunerS24BaiYiInputInfo(freq, satFreq, symbRate, 
				volType, k22Type, disEqc, demodMode, opemMode, pilot, rollOffFactor);
	}
	
	private int sendTunerS24SamsungInputInfo(P5000ContentBeanProducer producer){
		String freq = pane.getS2LnbFrequency();
		String satFreq = pane.getS2SatFrequency();
		String symbRate = pane.getS2SymbolRate();
		int volType = pane.getS2LnbVoltage();
		int k22Type = pane.getS2Lnb22KHz();
		int disEqc = pane.getS2DisEqc();
		
		return producer.sendTunerS24SamsungInputInfo(freq, satFreq, symbRate, 
				volType, k22Type, disEqc);
	}
	
	private int sendE3InputInfo(P5000ContentBeanProducer producer){		
		int e3InputType = pane.getE3InputType();
		return producer.sendE3InputInfo(e3InputType);
	}
	
	
	/**
	 * Codes 0, 1, 2 and 11 to 17 each map to one localized message. Code 0 is a plain notice and
	 * the rest carry a Warning title. Any other code, including -1, shows nothing.
	 */
	private void setResult(int result){
		if(0 == result){
			MyOptionPane.showMessageDialog(AgentsMgrUIFrame2.mainFrame,languageSet.getLanProperty("Submit Successfully"));
		}else if(1 == result){
			MyOptionPane.showMessageDialog(AgentsMgrUIFrame2.mainFrame,
					languageSet.getLanProperty("Null Error"),languageSet.getLanProperty("Warning"), 2);
		}else if(2 == result){
			MyOptionPane.showMessageDialog(AgentsMgrUIFrame2.mainFrame,
					languageSet.getLanProperty("Number Format Error"),languageSet.getLanProperty("Warning"), 2);
		}else if (11 == result) {
			MyOptionPane.showMessageDialog(AgentsMgrUIFrame2.mainFrame,
					languageSet.getLanProperty("Frequency Margin Error"),languageSet.getLanProperty("Warning"), 2);	
		}else if (12 == result) {
			MyOptionPane.showMessageDialog(AgentsMgrUIFrame2.mainFrame,
					languageSet.getLanProperty("Out of range LNB Frequency"),languageSet.getLanProperty("Warning"), 2);	
		}else if (13 == result) {
			MyOptionPane.showMessageDialog(AgentsMgrUIFrame2.mainFrame,
					languageSet.getLanProperty("Out of range Satellite Frequency"),languageSet.getLanProperty("Warning"), 2);	
		}else if (14 == result) {
			MyOptionPane.showMessageDialog(AgentsMgrUIFrame2.mainFrame,
					languageSet.getLanProperty("Out of range Symbol Rate"),languageSet.getLanProperty("Warning"), 2);	
		}else if (15 == result) {
			MyOptionPane.showMessageDialog(AgentsMgrUIFrame2.mainFrame,
					languageSet.getLanProperty("Out of range Cable Frequency"),languageSet.getLanProperty("Warning"), 2);	
		}else if (16 == result) {
			MyOptionPane.showMessageDialog(AgentsMgrUIFrame2.mainFrame,
					languageSet.getLanProperty("Out of range Cable Symbol Rate"),languageSet.getLanProperty("Warning"), 2);	
		}else if (17 == result) {
			MyOptionPane.showMessageDialog(AgentsMgrUIFrame2.mainFrame,
					languageSet.getLanProperty("Out of range TER Frequency"),languageSet.getLanProperty("Warning"), 2);	
		}
	}
}
