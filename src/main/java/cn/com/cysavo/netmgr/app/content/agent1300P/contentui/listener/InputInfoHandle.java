/*
 * Handles the tuner input pane's actions, using the producer held by the pane's current bean. On
 * submit, the pane's input type decides which fields are read and which producer send method gets
 * them, and a localized dialog can then report the returned code. Refresh reloads using the input
 * type stored in the bean, not the one selected in the pane. A demodulator mode change reaches the
 * pane only when it differs from the pane's current mode. Without a bean, submit returns -1 and
 * refresh does nothing.
 */
package cn.com.cysavo.netmgr.app.content.agent1300P.contentui.listener;

import cn.com.cysavo.netmgr.app.content.agent1300P.contentModel.P1300ContentBeanProducer;
import cn.com.cysavo.netmgr.app.content.agent1300P.contentModel.P1300InputInfoBean;
import cn.com.cysavo.netmgr.app.content.agent1300P.contentui.P1300InputInfoPane;
import cn.com.cysavo.netmgr.app.content.tools.MyOptionPane;
import cn.com.cysavo.netmgr.app.ui.PropertySet;
import cn.com.cysavo.netmgr.tst.AgentsMgrUIFrame2;

//-----------------------------------------------------------
//   类    名：输入信息事件处理
//
//-----------------------------------------------------------
public class InputInfoHandle {
	
	/**
	 * Set once in the constructor; all input values are read from this pane.
	 */
	private P1300InputInfoPane pane = null;
	private PropertySet languageSet = null;
	
	public InputInfoHandle(P1300InputInfoPane pane) {
	    this.pane = pane;
		languageSet = PropertySet.getInstance();
	}
	
	/** 输入信息，提交设置*/
	public int applyInputInfos(int type) {
        // Starts at -1, so a missing bean or an unlisted input type returns -1 and nothing is
        // sent.
        int s = -1;
		P1300InputInfoBean bean = pane.getInputInfoBean();
	    if (bean != null) {
	    	P1300ContentBeanProducer producerIF = bean.getProducer();
	    	// 首先获得输入类型
	    	int inputType = pane.getInputType();
	    	// Types 2 and 10002 share the cable path; any type not listed falls through the switch
	    	// with s still -1.
	    	switch (inputType) {
	    	case 1: // Sat
	    	    String sLnbFrequency = pane.getSLnbFrequency();
	    	    String sSatFrequency = pane.getSSatFrequency();
	    	    String sSymbolRate = pane.getSSymbolRate();
	        	int sLnbVoltage = pane.getSLnbVoltage();
	        	int sLnb22KHz = pane.getSLnb22KHz();
                s = producerIF.sendTunerSInputInfo(sLnbFrequency, sSatFrequency, 
                       sSymbolRate, sLnbVoltage, sLnb22KHz);
	    		break;
	    	case 2:// Cable
	    	case 10002:// Cable
	    		int cConstellation = pane.getCConstellation();
	    	    String cCableFrequency = pane.getCCableFrequency();
	    	    String cSymbolRate = pane.getCCableSymbolRate();
                s = producerIF.sendTunerCInputInfo(cConstellation, cCableFrequency,
                		cSymbolRate);
	    		break;
	    	case 3:// Ter
	    	    String tFrequency = pane.getTFrequency();
	        	int tBandWidth = pane.getTBandWidth();
                s = producerIF.sendTunerTInputInfo(tFrequency, tBandWidth);
	    		break;
	    	case 5:
	    		s = sendTunerS24BaiYiInfo(producerIF);
	    		break;
	    	case 65541:
	    		s = sendTunerS24SamsungInfo(producerIF);
	    		break;
	    	}
	    	// Even with type 1, a code of -1 shows no dialog because setResult has no case for it.
	    	if(type == 1){
				setResult(s);
			}
	    }
		return s;
	}
	
	/** 输入信息，刷新请求*/
	public void refreshInputInfos() {
		P1300InputInfoBean bean = pane.getInputInfoBean();
		if (bean != null) {
	        P1300ContentBeanProducer producerIF = bean.getProducer();
	        // 输入类型
	        int inputType = bean.getTunerInputInfos().get(0).getInputType();
	        producerIF.refreshInputInfos(inputType);  
	    }
	}
	
	/**
	 * Passes the selected demodulator mode to the pane only when it differs from the pane's
	 * current one, so selecting the same mode again does nothing.
	 */
	public void demodulatorModeChange() {
		int curMode = pane.getCurS2DemodulatorMode();
		int demodulatorMode = pane.getS2DemodulatorMode();
		if(curMode != demodulatorMode){
			pane.demodulatorModeChange(demodulatorMode);
		}
	}	
	
	/**
	 * Reads all nine S2 fields, including the demodulator mode, operation mode, pilot and
	 * roll-off, and returns the producer's code unchanged. It is protected, so a subclass can
	 * replace it.
	 */
	protected int sendTunerS24BaiYiInfo(P1300ContentBeanProducer producerIF){
		String lnbFrequency = pane.getS2LnbFrequency();
		String satFrequency = pane.getS2SatFrequency();
		String symbolRate = pane.getS2SymbolRate();
        int lnbVoltage = pane.getS2LnbVoltage();
        int lnb22kHz = pane.getS2Lnb22KHz();
        int demodulatorMode = pane.getS2DemodulatorMode();
        int operationMode = pane.getS2OperationMode();
        int pilot = pane.getS2Pilot();
        int rollOffFactor = pane.getS2RollOffFactor();
        return producerIF.sendTunerS24BaiYiInputInfo(lnbFrequency, satFrequency, 
        		symbolRate, lnbVoltage, lnb22kHz, demodulatorMode, operationMode, 
        		pilot, rollOffFactor);
	}
	/**
	 * Sends only the five LNB, frequency and symbol rate fields from the S2 getters, without any
	 * of the demodulator-related fields.
	 */
	protected int sendTunerS24SamsungInfo(P1300ContentBeanProducer producerIF){
		String lnbFrequency = pane.getS2LnbFrequency();
		String satFrequency = pane.getS2SatFrequency();
		String symbolRate = pane.getS2SymbolRate();
        int lnbVoltage = pane.getS2LnbVoltage();
        int lnb22kHz = pane.getS2Lnb22KHz();
        return producerIF.sendTunerS24SamsungInputInfo(lnbFrequency, satFrequency, 
        		symbolRate, lnbVoltage, lnb22kHz);
	}
	/**
	 * Maps the submit code to a dialog: 0 shows the success text, while 1, 2, 11 to 15 and 3 show
	 * warnings. Any other code shows nothing. For example, s = 13 shows "Cable Frequency Error".
	 * It is protected, so a subclass can add codes.
	 */
	protected void setResult(int s){
		if (s == 0) {
			MyOptionPane.showMessageDialog(AgentsMgrUIFrame2.mainFrame, languageSet.getLanProperty("Submit Successfully"));
		} else if (1 == s) {// 空值
			MyOptionPane.showMessageDialog(AgentsMgrUIFrame2.mainFrame, languageSet.getLanProperty("Null Error"), languageSet.getLanProperty("Warning"), 2);
		} else if (2 == s) {// 数字格式有误
			MyOptionPane.showMessageDialog(AgentsMgrUIFrame2.mainFrame, languageSet.getLanProperty("Number Format Error"), languageSet.getLanProperty("Warning"), 2);
		} else if (11 == s) {
			MyOptionPane.showMessageDialog(AgentsMgrUIFrame2.mainFrame, languageSet.getLanProperty("Frequency Margin Error"), languageSet.getLanProperty("Warning"), 2);
		} else if (12 == s) {
			MyOptionPane.showMessageDialog(AgentsMgrUIFrame2.mainFrame, languageSet.getLanProperty("SymbolRate Error"), languageSet.getLanProperty("Warning"), 2);
		} else if (13 == s) {
			MyOptionPane.showMessageDialog(AgentsMgrUIFrame2.mainFrame, languageSet.getLanProperty("Cable Frequency Error"), languageSet.getLanProperty("Warning"), 2);
		} else if (14 == s) {
			MyOptionPane.showMessageDialog(AgentsMgrUIFrame2.mainFrame, languageSet.getLanProperty("Cable SymbolRate Error"), languageSet.getLanProperty("Warning"), 2);
		} else if (15 == s) {
			MyOptionPane.showMessageDialog(AgentsMgrUIFrame2.mainFrame, languageSet.getLanProperty("Ter Frequency Error"), languageSet.getLanProperty("Warning"), 2);
		} else if(3 == s) {//设备断线
			MyOptionPane.showMessageDialog(AgentsMgrUIFrame2.mainFrame, "Device offline", languageSet.getLanProperty("Warning"), 2);
		}
	}
}
