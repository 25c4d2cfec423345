/*
 * Connects the TM3000Plus state pane to its bean's producer for four actions. These are setting
 * automatic status polling, requesting status on demand, and submitting or refreshing the input
 * bit-rate alarm thresholds. Each action first checks that the pane has a state bean and does
 * nothing without one. The two submit actions take a result code from the producer and pass it to
 * setResult, which shows a success message or a localized warning. The query and refresh calls
 * only trigger the request and show nothing here.
 */
package cn.com.cysavo.netmgr.app.content.agent3000TMPlus.contentui.listener;

import cn.com.cysavo.netmgr.app.content.agent3000TMPlus.contentModel.TM3000PlusContentBeanProducer;
import cn.com.cysavo.netmgr.app.content.agent3000TMPlus.contentModel.TM3000PlusStateInfoBean;
import cn.com.cysavo.netmgr.app.content.agent3000TMPlus.contentui.TM3000PlusStateInfoPane;
import cn.com.cysavo.netmgr.app.content.tools.MyOptionPane;
import cn.com.cysavo.netmgr.app.content.tools.PropertySet;
import cn.com.cysavo.netmgr.tst.AgentsMgrUIFrame2;

public class StateInfoHandle {
	
	private TM3000PlusStateInfoPane pane = null;

	private PropertySet languageSet = null;
	

	public StateInfoHandle(TM3000PlusStateInfoPane pane) {
		this.pane = pane;
		languageSet = PropertySet.getInstance();
	}
	
	/**
	 * 改变查询间隔
	 */
	public void changeQuerySpace(){
		//获取信息Bean
		TM3000PlusStateInfoBean bean = pane.getStateInfoBean();
		
		// Without a bean nothing is sent and no message appears.
		if(bean != null){
			
			//是否自动轮询
			boolean pollingEnable = pane.isAutoEnable();
			//间隔时间
			String pollingPeriod = pane.getQueryTime();
			//获取生产者
			TM3000PlusContentBeanProducer producer = bean.getProducer();
			//发送请求
			int result =
				producer.sendStatusSettingInfo(
					pollingEnable,
					pollingPeriod);
			//更新ui
			setResult(1,result,pollingEnable);
		}
	}
	
	/**
	 * 手动获取告警状态信息
	 */
	public void queryStateInfo(){
		//获取信息Bean
		TM3000PlusStateInfoBean bean = pane.getStateInfoBean();
		
		if(bean != null){
			//获取生产者
			TM3000PlusContentBeanProducer producer = bean.getProducer();
			//请求
			producer.getStatusInfoManually();
		}
	}
	
	/**
	 * 设置输入源总速率告警门限
	 * @param type  0 表示单独提交，其他值不显示提示框
	 * @return int 0 表示提交成功 
	 */
	public int applySetTotoleBitRateBound(int type){
		
		//获取信息Bean
		TM3000PlusStateInfoBean bean = pane.getStateInfoBean();
		// The tuner type chooses which second pair of thresholds is sent with the ASI pair; using
		// -1 when there is no bean keeps every branch below from matching.
		int inputType = (bean != null) ? bean.getTunerType() : -1;
		int result = -1;
		
		if(bean != null){
			//获取生产者
			TM3000PlusContentBeanProducer producer = bean.getProducer();
			// The ASI pair is read for every input type and is always passed first.
			String totaleBitRateBound_ASI = pane.getTotaleBitRateBound_ASI();
			String errorBitRateBound_ASI = pane.getErrorBitRateBound_ASI();

			//如果当前输入类型为双输入源
			if(inputType==1){	
				String totaleBitRateBound_ASI2 = pane.getTotaleBitRateBound_ASI2();
				String errorBitRateBound_ASI2 = pane.getErrorBitRateBound_ASI2();
				
				//ASI 速率告警门限
				result = 
					producer.sinkInputStateBitRateReFerence(totaleBitRateBound_ASI, errorBitRateBound_ASI, 
																totaleBitRateBound_ASI2, errorBitRateBound_ASI2);
			}
			//如果当前输入类型为Tuner输入
			else if(inputType==5  || inputType==6
					|| inputType == 3
					|| inputType == 4){
				
				// All four tuner input kinds share this one pair of tuner thresholds.
				String totaleBitRateBound_Tuner = pane.getTotaleBitRateBound_Tuner();
				String errorBitRateBound_Tuner = pane.getErrorBitRateBound_Tuner();
				
				//ASI 速率告警门限
				result = 
					producer.sinkInputStateBitRateReFerence(totaleBitRateBound_ASI , errorBitRateBound_ASI, 
																				totaleBitRateBound_Tuner, errorBitRateBound_Tuner);
			}
			//如果为ASI_DS3双输入源
			else if(inputType==2){
				
				String totaleBitRateBound_DS3 = pane.getTotaleBitRateBound_DS3();
				String errorBitRateBound_DS3= pane.getErrorBitRateBound_DS3();
				
				//ASI 速率告警门限
				result = 
					producer.sinkInputStateBitRateReFerence(totaleBitRateBound_ASI, errorBitRateBound_ASI, 
																		totaleBitRateBound_DS3, errorBitRateBound_DS3);
			}
			
			//提示框类型
			if(type==0)
				setResult(2,result,false);			
				
		}
		
		// A result of -1 means nothing was sent, because there was no bean or the tuner type
		// matched no branch. With type 0 setResult ignores -1, so the call still shows no dialog.
		return result;
	}
	
	/**
	 * 刷新输入源总速率告警门限
	 */
	public void refreshTotoleBitRateBound(){
		//获取信息Bean
		TM3000PlusStateInfoBean bean = pane.getStateInfoBean();
		
		if(bean != null){
			//获取生产者
			TM3000PlusContentBeanProducer producer = bean.getProducer();
			//刷新输入源总速率告警门限
			producer.getBitRateReference();
		}
	}
	
	/**
	 * 设置操作状态内容
	 * @param type 1 表示请求状态信息设置   2  表示提交总速率设置
	 * @param result 结果
	 * @param pollingEnable 使能
	 */
	private void setResult(int type , int result , boolean pollingEnable) {
		//成功
		if(result == 0){
			
			// Only the success message depends on type; the warning branches below are the same
			// for both actions, and codes not listed there, including -1, show no dialog.
			switch(type){
			case 1:
				pane.setLabelTextBy(pollingEnable);
				
				MyOptionPane.showMessageDialog(AgentsMgrUIFrame2.mainFrame, languageSet.getLanProperty("Config Successfully"));	
				
				
				break;
			case 2:
				
				MyOptionPane.showMessageDialog(AgentsMgrUIFrame2.mainFrame,	languageSet.getLanProperty("Submit Successfully") , languageSet.getLanProperty("Message"), 1);
				
				
				break;
				default:
				break;
			}
		}
		//设备down（网络原因）
		else if(3 == result){
			MyOptionPane.showMessageDialog(AgentsMgrUIFrame2.mainFrame,	languageSet.getLanProperty("Device Dead") , languageSet.getLanProperty("Warning"), 2);
		}
		//空指针
		else if(1 == result){
			MyOptionPane.showMessageDialog(AgentsMgrUIFrame2.mainFrame, languageSet.getLanProperty("Null Error"), languageSet.getLanProperty("Warning"), 2);
		}
		//格式错误
		else if(2 == result){
			MyOptionPane.showMessageDialog(AgentsMgrUIFrame2.mainFrame, languageSet.getLanProperty("Number Format Error"), languageSet.getLanProperty("Warning"), 2);
		}
		//轮询周期范围错误
		else if(4 == result){
			MyOptionPane.showMessageDialog(AgentsMgrUIFrame2.mainFrame, languageSet.getLanProperty("Status Polling Period Range Error"), languageSet.getLanProperty("Warning"), 2);
		}
		
	}
}
