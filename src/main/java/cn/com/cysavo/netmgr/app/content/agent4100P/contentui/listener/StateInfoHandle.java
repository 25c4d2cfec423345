/*
 * Passes state-pane actions to the producer of the pane's bean. One sets the auto-query period
 * from the pane, and the other queries state for the bean's input type. Both do nothing when the
 * pane has no bean.
 */
package cn.com.cysavo.netmgr.app.content.agent4100P.contentui.listener;

import cn.com.cysavo.netmgr.app.content.agent4100P.contentModel.P4100StateInfoBean;
import cn.com.cysavo.netmgr.app.content.agent4100P.contentui.P4100InputStatusInfoPane;
import cn.com.cysavo.netmgr.app.content.agent4100P.interfaces.P4100ContentBeanProducerIF;
import cn.com.cysavo.netmgr.app.content.agent4100P.interfaces.StateInfoHandleIF;

public class StateInfoHandle implements StateInfoHandleIF{
	private P4100InputStatusInfoPane pane = null;

	public StateInfoHandle(P4100InputStatusInfoPane pane) {
		this.pane = pane;
	}

	public void changeQuerySpace() {
		P4100StateInfoBean bean = pane.getStateInfoBean();
		if(bean != null){
			// The period goes to the producer as the long the pane returns, without any check on
			// its range here.
			long queryTime = pane.getQueryTime();
			P4100ContentBeanProducerIF producerIF = bean.getProducerIF();
			producerIF.setAutoQueryPeriod(queryTime);
		}
	}

	public void queryStateInfo() {
		P4100StateInfoBean bean = pane.getStateInfoBean();
		if(bean != null){
			// The input type comes from the bean rather than the pane, so the query follows the
			// type that was last loaded.
			int inputType = bean.getInputType();
			P4100ContentBeanProducerIF producerIF = bean.getProducerIF();
			producerIF.getStateBy(inputType);
		}
	}

}
