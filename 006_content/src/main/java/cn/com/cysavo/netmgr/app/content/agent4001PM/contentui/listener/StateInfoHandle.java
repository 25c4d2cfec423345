/*
 * Handles two actions from a state-info pane: turning periodic querying of the pane's bean
 * producer on or off, and requesting a one-off state query for the bean's board and input types.
 * Both do nothing when the pane has no bean.
 */
package cn.com.cysavo.netmgr.app.content.agent4001PM.contentui.listener;

import cn.com.cysavo.netmgr.app.content.agent4001PM.contentModel.PM4001ContentBeanProducer;
import cn.com.cysavo.netmgr.app.content.agent4001PM.contentModel.PM4001StateInfoBean;
import cn.com.cysavo.netmgr.app.content.agent4001PM.contentui.PM4001StateInfoPane;
import cn.com.cysavo.netmgr.app.content.tools.MyOptionPane;
import cn.com.cysavo.netmgr.tst.AgentsMgrUIFrame2;

/**
 * 状态查询事件处理 
 */
public class StateInfoHandle {
	private PM4001StateInfoPane pane = null;
	
	public StateInfoHandle(PM4001StateInfoPane pane) {
		this.pane = pane;
	}
	
	public void changeQuerySpace(){
		PM4001StateInfoBean bean = pane.getStateInfoBean();
		if (bean != null) {
			boolean autoEnable = pane.isAutoEnable();
			if (autoEnable) {
				long queryTime = pane.getQueryTime();
				// A period of -1 is treated as non-numeric input, so a warning is shown and
				// neither the producer nor the label changes.
				if (queryTime == -1L){
					MyOptionPane.showMessageDialog(AgentsMgrUIFrame2.mainFrame, "Please input a digital",
							"Warning", 2);
					return;
				}
				PM4001ContentBeanProducer producer = bean.getProducer();
				producer.setAutoQueryPeriod(queryTime);
			} else {
				PM4001ContentBeanProducer producer = bean.getProducer();
				producer.stopAutoQuery();
			}
			
			// This line is reached only after the producer was updated, so the label follows the
			// checkbox state.
			pane.setLabelTextBy(autoEnable);
		}
	}
	
	public void queryStateInfo(){
		PM4001StateInfoBean bean = pane.getStateInfoBean();
		if (bean != null) {
			int externalBoardType = bean.getExternalBoardType();
			int inputType = bean.getInputType();
			PM4001ContentBeanProducer producer = bean.getProducer();
			try {
				// A failed query is only printed to the error stream, and the user gets no dialog.
				producer.getStateBy(externalBoardType, inputType);
			} catch (Exception e) {
				e.printStackTrace();
				return ;
			}
		}
	}
}
