/*
 * Sends the tuner input settings shown in TM3000PlusTunerInputInfoPane to the device through the
 * mux info bean's producer. applyTunerInfo picks one producer call by the bean's input type,
 * passes only the fields that tuner kind uses, and returns the producer's result code. Unless the
 * caller passes type 1, setResult turns that code into a success message or a localized warning on
 * the main frame.
 */
package cn.com.cysavo.netmgr.app.content.agent3000TMPlus.contentui.listener;

import cn.com.cysavo.netmgr.app.content.agent3000TMPlus.contentModel.TM3000PlusContentBeanProducer;
import cn.com.cysavo.netmgr.app.content.agent3000TMPlus.contentui.TM3000PlusTunerInputInfoPane;
import cn.com.cysavo.netmgr.app.content.tools.MyOptionPane;
import cn.com.cysavo.netmgr.app.content.tools.PropertySet;
import cn.com.cysavo.netmgr.tst.AgentsMgrUIFrame2;

/**
 * 
 * 设置Tuner Input Info事件处理
 *
 */
public class PlusTunerInputInfoHandle {
	private PropertySet languageSet = null;

	private TM3000PlusTunerInputInfoPane plusTunerInputInfoPane = null;
	
	public PlusTunerInputInfoHandle(TM3000PlusTunerInputInfoPane plusTunerInputInfoPane){
		this.plusTunerInputInfoPane = plusTunerInputInfoPane;
		languageSet = PropertySet.getInstance();
	}
	
	
	/**
	 * A type of 1 suppresses the dialog and leaves the returned code for the caller to handle; any
	 * other value shows it. An input type that matches none of the four branches returns -1
	 * without calling the producer.
	 */
	public int applyTunerInfo(int type)
	{
		//获取当前输入源类型
		int inputType = plusTunerInputInfoPane.getMuxInfoBean().getInputType();
		//获取生产者
		TM3000PlusContentBeanProducer producer = plusTunerInputInfoPane.getMuxInfoBean().getProducer();
		int result = -1;

		//如果当前输入源类型是TUNER_S2
		if(inputType==6)
		{
			//发送Tuner_S2 输入源设置信息
			result = producer.sinkTunerS2InputInfo(
					plusTunerInputInfoPane.getS2LnbFrequency(),
					plusTunerInputInfoPane.getS2SatFrequency(),
					plusTunerInputInfoPane.getS2SymbolRate(),
					plusTunerInputInfoPane.getS2LnbVoltage(),
					plusTunerInputInfoPane.getS2Lnb22KHz());
		}
		//如果当前输入源类型是TUNER_S
		else if(inputType==5)
		{
			//发送Tuner_S 输入源设置信息
			result = producer.sinkTunerSInputInfo(
					plusTunerInputInfoPane.getSLnbFrequency(),
					plusTunerInputInfoPane.getSSatFrequency(),
					plusTunerInputInfoPane.getSSymbolRate(),
					plusTunerInputInfoPane.getSLnbVoltage(),
					plusTunerInputInfoPane.getSLnb22KHz());
		}
		//如果当前输入源类型是TUNER_C
		else if(inputType==3)
		{
			//发送Tuner_C 输入源设置信息
			result = producer.sinkTunerCInputInfo(
					plusTunerInputInfoPane.getCConstellation(),
					plusTunerInputInfoPane.getCCableSymbolRate(),
					plusTunerInputInfoPane.getCCableFrequency());
		}
		//如果当前输入源类型是TUNER_T
		else if(inputType==4)
		{
			//发送Tuner_T 输入源设置信息
			result= producer.sinkTunerTInputInfo(
					plusTunerInputInfoPane.getTFrequency(),
					plusTunerInputInfoPane.getTBandWidth());
		}
		
		//提示框类型
		if(type!=1)
			setResult(result);		
		// The code is returned whether or not a dialog was shown.
		return result;
	}
	
	/**
	 * 提示内容
	 * @param result
	 */
	private void setResult(int result) {
		// A result of -1, meaning no tuner branch ran, shows nothing, as does any code not listed
		// here. Code 14 uses fixed English text instead of a language lookup.
		if(result != -1){
			if(result==0){
				MyOptionPane.showMessageDialog(AgentsMgrUIFrame2.mainFrame, languageSet.getLanProperty("Submit Successfully"));
			}else if((1==result)){
				MyOptionPane.showMessageDialog(AgentsMgrUIFrame2.mainFrame, languageSet.getLanProperty("Null Error"), languageSet.getLanProperty("Warning"), 2);
			}else if((2==result)){
				MyOptionPane.showMessageDialog(AgentsMgrUIFrame2.mainFrame, languageSet.getLanProperty("Number Format Error"), languageSet.getLanProperty("Warning"), 2);
			}else if(14==result){
				MyOptionPane.showMessageDialog(AgentsMgrUIFrame2.mainFrame, "Tuner IF Error", "Warning", 2);
			}else if(17==result){
				MyOptionPane.showMessageDialog(AgentsMgrUIFrame2.mainFrame, languageSet.getLanProperty("RF Error"), languageSet.getLanProperty("Warning"), 2);
			}else if(16==result){
				MyOptionPane.showMessageDialog(AgentsMgrUIFrame2.mainFrame, languageSet.getLanProperty("SymbolRate Error 4 4000PM QAM Out") , languageSet.getLanProperty("Warning"), 2);
			}else if(18==result){
				MyOptionPane.showMessageDialog(AgentsMgrUIFrame2.mainFrame, languageSet.getLanProperty("RF Level Error"), languageSet.getLanProperty("Warning"), 2);
			}else if(15==result){
				MyOptionPane.showMessageDialog(AgentsMgrUIFrame2.mainFrame, languageSet.getLanProperty("Tuner_S Symbol Rate Input Range Error"), languageSet.getLanProperty("Warning"), 2);
			}
		}
	}
}
