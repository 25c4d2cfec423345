/*
 * Sends or reloads tuner input settings for the input pane, choosing the field set by the pane's
 * input type. applyAction sends types 1, 2, 3, 5 and 65541 to private senders that read that
 * tuner's fields from the pane and pass them to the matching producer method. It can then show a
 * localized message for the returned code. refreshAction passes the input type so the producer
 * reloads that tuner's settings, and demodulatorModeChange forwards a new demodulation mode to the
 * pane only when it differs from the current one.
 */
package cn.com.cysavo.netmgr.app.content.agent4001PM.contentui.listener;

import cn.com.cysavo.netmgr.app.content.agent4001PM.contentModel.PM4001ContentBeanProducer;
import cn.com.cysavo.netmgr.app.content.agent4001PM.contentModel.PM4001InputInfoBean;
import cn.com.cysavo.netmgr.app.content.agent4001PM.contentui.PM4001InputInfoPane;
import cn.com.cysavo.netmgr.app.content.tools.MyOptionPane;
import cn.com.cysavo.netmgr.app.content.tools.PropertySet;
import cn.com.cysavo.netmgr.tst.AgentsMgrUIFrame2;

/**
 * 输入信息处理
 */
public class InputInfoHandle
{
    private PM4001InputInfoPane pane = null;
    private PropertySet languageSet = null;
    
    public InputInfoHandle(PM4001InputInfoPane pane)
    {
        this.pane = pane;
        this.languageSet = PropertySet.getInstance();
    }
    
    /*应用操作*/
    public int applyAction(int type)
    {
    	// The result stays -1 when there is no bean or the input type matches no case; setResult
    	// shows nothing for -1.
    	int result = -1;
    	PM4001InputInfoBean bean = pane.getInputInfoBean();
    	if(bean != null){
    		PM4001ContentBeanProducer producer = bean.getProducer();
        	int inputType = pane.getInputType();
        	// Types 1, 2 and 3 go to the S, C and T senders. Types 5 and 65541 both read the
        	// pane's S2 fields but send different sets of them.
        	switch(inputType){
        	case 1:
        		result = sendTunerSInfo(producer);
        		break;
        	case 2:
        		result = sendTunerCInfo(producer);
        		break;
        	case 3:
        		result = sendTunerTInfo(producer);
        		break;
        	case 5:
        		result = sendTunerS24BaiYiInfo(producer);
        		break;
        	case 65541:
        		// This is the last case, so the missing break changes nothing.
        		result = sendTunerS24SamsungInfo(producer);
        	}    	
    	}    	
    	
        if (type == 1)
        {
            setResult(result);
        }
        
        return result;
    }
    
    /*刷新操作*/
    public void refreshAction()
    {
    	PM4001InputInfoBean bean = pane.getInputInfoBean();
    	if(bean != null){
        	PM4001ContentBeanProducer producer = bean.getProducer();
        	int inputType = pane.getInputType();
        	producer.refreshInputInfo(inputType);
    	}
    }
    
    /*解调模式改变事件*/
    public void demodulatorModeChange(){
    	int curMode = pane.getCurS2DemodulatorMode();
		int demodulatorMode = pane.getS2DemodulatorMode();
		// Equal modes are skipped, so the pane's mode change runs only when the selected mode
		// actually differs from the current one.
		if(curMode != demodulatorMode){
			pane.demodulatorModeChange(demodulatorMode);
    	}
    }
    
    private int sendTunerSInfo(PM4001ContentBeanProducer producer){
    	// Frequencies and symbol rate are passed as text; the producer's returned code is what
    	// setResult turns into format or range messages.
    	String sLnbFrequency = pane.getSLnbFrequency();
		String sSatFrequency = pane.getSSatFrequency();
		String sSymbolRate = pane.getSSymbolRate();
		int sLnbVoltage = pane.getSLnbVoltage();
		int sLnb22KHz = pane.getSLnb22KHz();
		int sDisEqc = pane.getSDisEqc();
		return producer.sendTunerSInputInfo(sLnbFrequency, sSatFrequency, sSymbolRate, sLnbVoltage, sLnb22KHz, sDisEqc);
    }
    
    private int sendTunerCInfo(PM4001ContentBeanProducer producer){
    	// The C tuner sends a constellation int plus cable frequency and symbol-rate text.
    	int cConstellation = pane.getCConstellation();
		String cCableFrequency = pane.getCCableFrequency();
		String cSymbolRate = pane.getCCableSymbolRate();
		return producer.sendTunerCInputInfo(cConstellation, cCableFrequency, cSymbolRate);
    }
    
    private int sendTunerTInfo(PM4001ContentBeanProducer producer){
    	// The T tuner needs only frequency text and a bandwidth int.
    	String tFrequency = pane.getTFrequency();
		int tBandWidth = pane.getTBandWidth();
		return producer.sendTunerTInputInfo(tFrequency, tBandWidth);
    }
    
    private int sendTunerS24BaiYiInfo(PM4001ContentBeanProducer producer){
    	String lnbFrequency = pane.getS2LnbFrequency();
		String satFrequency = pane.getS2SatFrequency();
		String symbolRate = pane.getS2SymbolRate();
		int lnbVoltage = pane.getS2LnbVoltage();
		int lnb22KHz = pane.getS2Lnb22KHz();
		int disEqc = pane.getS2DisEqc();
		int demodulatorMode = pane.getS2DemodulatorMode();			//解调模式
		// Case 5 is the only sender that adds demodulation mode, operation mode, pilot and
		// roll-off to the six S2 fields.
		int operationMode = pane.getS2OperationMode();
		int pilot = pane.getS2Pilot();
		int rollOffFactor = pane.getS2RollOffFactor();
		return producer.sendTunerS24BaiYiInputInfo(lnbFrequency, satFrequency, symbolRate, lnbVoltage, lnb22KHz, disEqc, 
								demodulatorMode, operationMode, pilot, rollOffFactor);
    }
    
    /**
     * Sends the same six S2 fields as case 5 but not the four extra mode values, so those pane
     * settings are never sent for type 65541.
     */
    private int sendTunerS24SamsungInfo(PM4001ContentBeanProducer producer){
    	String lnbFrequency = pane.getS2LnbFrequency();
		String satFrequency = pane.getS2SatFrequency();
		String symbolRate = pane.getS2SymbolRate();
		int lnbVoltage = pane.getS2LnbVoltage();
		int lnb22KHz = pane.getS2Lnb22KHz();
		int disEqc = pane.getS2DisEqc();
		return producer.sendTunerS24SamsungInputInfo(lnbFrequency, satFrequency, symbolRate, lnbVoltage, lnb22KHz, disEqc);
    }
    
    /*提示执行结果*/
    private void setResult(int result)
    {
        // Codes 0 (success), 1 (null), 2 (number format) and 11 (frequency margin) have messages.
        // Codes 12 to 17 report out-of-range LNB frequency, satellite frequency, symbol rate,
        // cable frequency, cable symbol rate and TER frequency, in that order. Any other code
        // shows nothing.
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
        }else if(11 == result){
        	MyOptionPane.showMessageDialog(AgentsMgrUIFrame2.mainFrame, languageSet.getLanProperty("Frequency Margin Error"), languageSet.getLanProperty("Warning"), 2);
        }else if(12 == result){
        	MyOptionPane.showMessageDialog(AgentsMgrUIFrame2.mainFrame, languageSet.getLanProperty("Out of range LNB Frequency"), languageSet.getLanProperty("Warning"), 2);
        }else if(13 == result){
        	MyOptionPane.showMessageDialog(AgentsMgrUIFrame2.mainFrame, languageSet.getLanProperty("Out of range Satellite Frequency"), languageSet.getLanProperty("Warning"), 2);
        }else if(14 == result){
        	MyOptionPane.showMessageDialog(AgentsMgrUIFrame2.mainFrame, languageSet.getLanProperty("Out of range Symbol Rate"), languageSet.getLanProperty("Warning"), 2);
        }else if(15 == result){
        	MyOptionPane.showMessageDialog(AgentsMgrUIFrame2.mainFrame, languageSet.getLanProperty("Out of range Cable Frequency"), languageSet.getLanProperty("Warning"), 2);
        }else if(16 == result){
        	MyOptionPane.showMessageDialog(AgentsMgrUIFrame2.mainFrame, languageSet.getLanProperty("Out of range Cable Symbol Rate"), languageSet.getLanProperty("Warning"), 2);
        }else if(17 == result){
        	MyOptionPane.showMessageDialog(AgentsMgrUIFrame2.mainFrame, languageSet.getLanProperty("Out of range TER Frequency"), languageSet.getLanProperty("Warning"), 2);
        }
    }   
}
