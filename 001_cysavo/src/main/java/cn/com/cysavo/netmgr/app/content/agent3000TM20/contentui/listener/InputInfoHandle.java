/*
 * Turns user actions on the input info pane into calls on the producer held by the pane's current
 * input info bean. Each public method reads that bean first and does nothing when it is null, so
 * no producer call happens before the pane holds a bean. The polling-time and tuner setting
 * actions pass the producer's integer result to setResult. setResult maps that result to a
 * localized success or warning dialog, using the shared PropertySet instance for the text.
 */
package cn.com.cysavo.netmgr.app.content.agent3000TM20.contentui.listener;

import cn.com.cysavo.netmgr.app.content.agent3000TM20.contentModel.TM300020ContentBeanProducer;
import cn.com.cysavo.netmgr.app.content.agent3000TM20.contentModel.TM300020InputInfoBean;
import cn.com.cysavo.netmgr.app.content.agent3000TM20.contentui.TM300020InputInfoPane;
import cn.com.cysavo.netmgr.app.content.tools.MyOptionPane;
import cn.com.cysavo.netmgr.app.ui.PropertySet;
import cn.com.cysavo.netmgr.tst.AgentsMgrUIFrame2;

/**
 * tm300020 input setting handler class
 */
public class InputInfoHandle {

	/**
	 * Source of both the bean and the form values; every action reads it again, so the values sent
	 * are the ones on screen at call time.
	 */
	private TM300020InputInfoPane pane = null;
	
	private PropertySet languageSet  = null;
	
	public InputInfoHandle(TM300020InputInfoPane pane) {
		this.pane = pane;
		// Shared language table; every dialog text is looked up in it by its English key.
		this.languageSet  = PropertySet.getInstance(); 
	}
	
	/**
	 * refresh input information
	 */
	public void refreshAction(){
		TM300020InputInfoBean bean = (TM300020InputInfoBean)pane.getInputInfoBean();
		if(bean != null){		
			TM300020ContentBeanProducer producer = (TM300020ContentBeanProducer)bean.getProducer();
			// The input type stored in the bean tells the producer which input info to refresh.
			int type = bean.getInputType();
			producer.refreshInputInfo(type);
		}
	}
	
	
	/**
	 * get manual query status info
	 */
	public void manualQueryAction(){
		TM300020InputInfoBean bean = (TM300020InputInfoBean)pane.getInputInfoBean();
		if(bean != null){
			TM300020ContentBeanProducer producer =(TM300020ContentBeanProducer) bean.getProducer();
			producer.getStatusInfoManually();
		}
	}
	
	/**
	 * reset status info query and time period
	 */
	public void timeChangeAction(){
		TM300020InputInfoBean bean = (TM300020InputInfoBean)pane.getInputInfoBean();
		if(bean != null){
			// The polling switch and the period string come straight from the pane, and the period
			// is passed unparsed, so the producer checks it and its result code picks the dialog.
			boolean isPolling = pane.isAutoEnable();
			String period = pane.getPollingPeriod();
			TM300020ContentBeanProducer producer = (TM300020ContentBeanProducer)bean.getProducer();
			int result = producer.sendStatusSettingInfo(isPolling, period);
			// Kind 1 on success also updates the pane label from isPolling and shows the
			// confirmation on the main frame instead of the pane.
			setResult(1,result,isPolling);
		}
	}
	
	/**
	 * set tuner input info
	 * @param typeId tuner input type
	 */
	public void applyTunerSetting(int typeId){
		TM300020InputInfoBean bean = (TM300020InputInfoBean)pane.getInputInfoBean();
		// Stays -1 for any typeId other than 0, 65541, 1 or 3; setResult has no branch for -1, so
		// such a call shows no dialog.
		int result = -1;
		if(bean != null){
			TM300020ContentBeanProducer producer =(TM300020ContentBeanProducer) bean.getProducer();
			switch(typeId){
			case 0:
				// Each case reads only the input-pane fields its producer method takes:
				// frequencies and symbol rates go as strings, while voltage, 22KHz, constellation
				// and bandwidth go as ints.
				String tunerIF = ((TM300020InputInfoPane)pane).getInputPane().getSLnbFrequency();
				String tunerSR = ((TM300020InputInfoPane)pane).getInputPane().getSSymbolRate();
				int tunerPower = ((TM300020InputInfoPane)pane).getInputPane().getSLnbVoltage();
				int tuner22KHz = ((TM300020InputInfoPane)pane).getInputPane().getSLnb22KHz();
				result = producer.sinkTuner_SInputInfo(tunerIF, tunerSR, tunerPower, tuner22KHz);
				break;
			case 65541:
				String tunerLnbIF = ((TM300020InputInfoPane)pane).getInputPane().getS2LnbFrequency();
				String tunerS2IF = ((TM300020InputInfoPane)pane).getInputPane().getS2SatFrequency();
				String tunerS2SR = ((TM300020InputInfoPane)pane).getInputPane().getS2SymbolRate();
				int tunerS2Power = ((TM300020InputInfoPane)pane).getInputPane().getS2LnbVoltage();
				int tuner_S2_22KHz = ((TM300020InputInfoPane)pane).getInputPane().getS2Lnb22KHz();
				result = producer.sinkTuner_S2InputInfo(tunerLnbIF,tunerS2IF, tunerS2SR, tunerS2Power, tuner_S2_22KHz);
				break;
			case 1:
				int cQamNumber = ((TM300020InputInfoPane)pane).getInputPane().getCConstellation();
				String cQamRF = ((TM300020InputInfoPane)pane).getInputPane().getCCableFrequency();
				String cQamSR = ((TM300020InputInfoPane)pane).getInputPane().getCCableSymbolRate();
				result = producer.sinkTuner_CInputInfo(cQamNumber, cQamRF, cQamSR);
				break;
			case 3:
				String tFrequency = ((TM300020InputInfoPane)pane).getInputPane().getTFrequency();
				int tBandWidth = ((TM300020InputInfoPane)pane).getInputPane().getTBandWidth();
				result = producer.sinkTuner_TInputInfo(tFrequency, tBandWidth);
				break;
			}
			// Kind 2 shows its success dialog on the pane rather than on the main frame.
			setResult(2, result, false);
		}
	}
	
	/**
	 * refresh tuner setting info
	 */
	public void refreshTunerInfo(){
		TM300020InputInfoBean bean = (TM300020InputInfoBean)pane.getInputInfoBean();
		if(bean != null){
			TM300020ContentBeanProducer producer = (TM300020ContentBeanProducer)bean.getProducer();
			producer.refreshTunerInfo();
		}
	}
	
	/**
	 * show result string on pane or dialog
	 * 
	 * */
	private void setResult(int type, int result, boolean isPolling){
		// Result 0 means success; codes 1, 2, 3 and 11 to 14 each show one warning, and any other
		// code shows nothing.
		if(result == 0){
			switch(type){
			case 1:
				pane.setLabelTextBy(isPolling);
				MyOptionPane.showMessageDialog(AgentsMgrUIFrame2.mainFrame, languageSet.getLanProperty("Config Successfully"));
				break;
			case 2:
				MyOptionPane.showMessageDialog(pane, languageSet.getLanProperty("Submit Successfully"));
				break;
			}
		}else{
			if(3 == result){
				MyOptionPane.showMessageDialog(pane,languageSet.getLanProperty("Device Dead"),languageSet.getLanProperty("Warning"),2);
			}else if(1 == result){
				MyOptionPane.showMessageDialog(pane, languageSet.getLanProperty("Null Error"),languageSet.getLanProperty("Warning"),2);
			}else if(2 == result){
				MyOptionPane.showMessageDialog(pane, languageSet.getLanProperty("Number Format Error"),languageSet.getLanProperty("Warning"),2);
			}else if(11 == result){
				// Example: a tuner apply returning 12 skips the success branch and reaches the
				// branch below, showing the localized Tuner SR Error text titled Warning on the
				// pane.
				MyOptionPane.showMessageDialog(pane, languageSet.getLanProperty("Tuner IF Error"),languageSet.getLanProperty("Warning"),2);
			}else if(12 == result){
				MyOptionPane.showMessageDialog(pane, languageSet.getLanProperty("Tuner SR Error"),languageSet.getLanProperty("Warning"),2);
			}else if(13 == result){
				MyOptionPane.showMessageDialog(pane, languageSet.getLanProperty("Tuner_C QAM SR Error"),languageSet.getLanProperty("Warning"),2);
			}else if(14 == result){
				MyOptionPane.showMessageDialog(pane, languageSet.getLanProperty("Tuner_C QAM RF Error"),languageSet.getLanProperty("Warning"),2);
			}
		}
	}
}
