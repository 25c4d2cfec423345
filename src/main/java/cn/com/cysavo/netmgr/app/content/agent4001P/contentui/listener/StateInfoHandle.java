/*
 * Handles actions from the state-info pane. It starts or stops periodic queries on the bean's
 * producer and runs a one-off state query keyed by external board type and input type. Both
 * methods do nothing when the pane has no bean.
 */
package cn.com.cysavo.netmgr.app.content.agent4001P.contentui.listener;

import cn.com.cysavo.netmgr.app.content.agent4001P.contentModel.P4001ContentBeanProducer;
import cn.com.cysavo.netmgr.app.content.agent4001P.contentModel.P4001StateInfoBean;
import cn.com.cysavo.netmgr.app.content.agent4001P.contentui.P4001StateInfoPane;
import cn.com.cysavo.netmgr.app.content.agent4001P.interfaces.StateInfoHandleIF;
import cn.com.cysavo.netmgr.app.content.tools.MyOptionPane;
import cn.com.cysavo.netmgr.tst.AgentsMgrUIFrame2;

public class StateInfoHandle implements StateInfoHandleIF {
	
	private P4001StateInfoPane pane = null; 
	
	public StateInfoHandle(P4001StateInfoPane pane){
		this.pane = pane;
	}
	
	public void changeQuerySpace(){
		P4001StateInfoBean bean = pane.getStateInfoBean();
		if(bean != null){
			boolean autoEnable = pane.isAutoEnable();
			P4001ContentBeanProducer producer = bean.getProducer();
			if(autoEnable){
				long queryTime = pane.getQueryTime();
				// A query time of -1 from the pane is treated as invalid input. A warning is shown
				// and the method returns, so neither the period nor the label is changed.
				if(queryTime == -1){
					MyOptionPane.showMessageDialog(
							AgentsMgrUIFrame2.mainFrame,
							"Please input a digital",
							"Warning",
							2);
					return;
				}
				producer.setAutoQueryPeriod(queryTime);
			}else{
				// Disabling auto query calls both stop methods on the producer.
				producer.stopAutoQuery();
				producer.stopAutoQuery1();
			}
			pane.setLabelTextBy(autoEnable);
		}
	}
	
	public void queryStateInfo(){
		P4001StateInfoBean bean = pane.getStateInfoBean();
		if(bean != null){
			int externalBoardType = bean.getExternalBoardType();
			int inputType = bean.getInputType();
			P4001ContentBeanProducer producer = bean.getProducer();
			// Any exception from the query is printed and swallowed, so callers never see the
			// failure.
			try {
				producer.getStateBy(externalBoardType,inputType);
			} catch (Exception e) {
				e.printStackTrace();
				return;
			}
		}
	}
}
