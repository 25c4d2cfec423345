/*
 * Drives the state pane of a TM1300 device. changeQuerySpace turns periodic polling on or off from
 * the pane's checkbox and interval text, and queryStateInfo triggers a single status read chosen
 * by device type. Both go through the producer held by the pane's state bean and do nothing when
 * the pane has no bean.
 */
package cn.com.cysavo.netmgr.app.content.agent1300TM.contentui.listener;

import cn.com.cysavo.netmgr.app.content.agent1300TM.contentModel.TM1300ContentBeanProducer;
import cn.com.cysavo.netmgr.app.content.agent1300TM.contentModel.TM1300StateInfoBean;
import cn.com.cysavo.netmgr.app.content.agent1300TM.contentui.TM1300StateInfoPane;
import cn.com.cysavo.netmgr.app.content.tools.MyOptionPane;
import cn.com.cysavo.netmgr.app.ui.PropertySet;
import cn.com.cysavo.netmgr.tst.AgentsMgrUIFrame2;

import javax.swing.JOptionPane;

public class StateInfoHandle {
    private TM1300StateInfoPane pane = null;	
    private PropertySet languageSet = null;	
    public StateInfoHandle(TM1300StateInfoPane pane){
        this.pane = pane;
        languageSet = PropertySet.getInstance();
    }
    public void changeQuerySpace(){
	TM1300StateInfoBean bean = pane.getStateInfoBean();
	if(bean != null){
	    TM1300ContentBeanProducer producer = bean.getProducerIF();
	    boolean autoEnable = pane.isAutoEnable();
            if(autoEnable){
		String queryTime = pane.getQueryTime();
		// The producer checks the interval text first; Long.parseLong is reached only when it
		// returns 0.
		int result = validateTime(producer, queryTime);
		if(result == 0 )
		    producer.setAutoQueryPeriod( Long.parseLong(queryTime) );
		// Code 0 has no branch in setResult, so a valid interval is applied without any dialog.
		setResult(result);
            }else{
		producer.stopAutoQuery();
	    }
	    // The label follows the checkbox in both branches, even when the interval was rejected.
	    pane.setLabelTextBy(autoEnable);
	}
    }

    public void queryStateInfo(){
	TM1300StateInfoBean bean = pane.getStateInfoBean();
	if(bean != null){
	    TM1300ContentBeanProducer producer = bean.getProducerIF();
	    // Device type 1801 uses its own status call; every other type reads the input state.
	    switch(bean.getDeviceType()){
		case 1801:{
		    producer.getTM1300_1801Status();
		    break;
		}
		default:{
		    producer.getInputState();
		    break;
		}
	    }
	}
    }

  private int validateTime(TM1300ContentBeanProducer producer, String queryTime) {
    return producer.validateQueryTime(queryTime);
  }

 /**
  * Only codes 1, 2 and 20 produce a warning; all others are silent.
  */
 private void setResult(int result){
    if(result == 1)
	MyOptionPane.showMessageDialog(AgentsMgrUIFrame2.mainFrame, 
	    languageSet.getLanProperty("Null Error"), 
	    languageSet.getLanProperty("Warning"), JOptionPane.WARNING_MESSAGE);
    else if( result == 2)
	MyOptionPane.showMessageDialog(AgentsMgrUIFrame2.mainFrame, 
	    languageSet.getLanProperty("Number Format Error"), 
	    languageSet.getLanProperty("Warning"), JOptionPane.WARNING_MESSAGE);
    else if( result == 20)
	MyOptionPane.showMessageDialog(AgentsMgrUIFrame2.mainFrame, 
	    languageSet.getLanProperty("Query Time Range Error"), 
	    languageSet.getLanProperty("Warning"), JOptionPane.WARNING_MESSAGE);
 }
}
