/*
 * Passes the state-info pane's actions to the producer of the pane's state info bean; both actions
 * do nothing when the pane has no bean. One sets the automatic query period from the pane's query
 * time, and the other requests state for the bean's external board type and input type.
 */
package cn.com.cysavo.netmgr.app.content.agent4001PM.contentui.listener;

import cn.com.cysavo.netmgr.app.content.agent4001PM.contentModel.PM4001StateInfoBean;
import cn.com.cysavo.netmgr.app.content.agent4001PM.contentui.PM4001StateInfoPane;
import cn.com.cysavo.netmgr.app.content.agent4001PM.interfaces.PM4001ContentBeanProducerIF;
import cn.com.cysavo.netmgr.app.content.agent4001PM.interfaces.StateInfoHandleIF;

public class StateInfoHandle implements StateInfoHandleIF {
	private PM4001StateInfoPane pane = null;

	public StateInfoHandle(PM4001StateInfoPane pane) {
		this.pane = pane;
	}

	public void changeQuerySpace() {
		PM4001StateInfoBean bean = pane.getStateInfoBean();
		if (bean != null) {
			long time = pane.getQueryTime();
			PM4001ContentBeanProducerIF producerIF = bean.getProducerIF();
			producerIF.setAutoQueryPeriod(time);
		}
	}

	public void queryStateInfo() {
		PM4001StateInfoBean bean = pane.getStateInfoBean();
		if (bean != null) {
			int externalBoardType = bean.getExternalBoardType();
			int inputType = bean.getInputType();
			PM4001ContentBeanProducerIF producerIF = bean.getProducerIF();
			// A failure is printed and ends the call, and nothing is shown to the user.
			try {
				producerIF.getStateBy(externalBoardType, inputType);
			} catch (Exception e) {
				e.printStackTrace();
				return;
			}
		}
	}
}
