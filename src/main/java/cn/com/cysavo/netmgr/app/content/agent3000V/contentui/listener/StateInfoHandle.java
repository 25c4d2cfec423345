/*
 * Lets the status pane trigger a manual status query through the producer of the pane's state
 * bean.
 */
package cn.com.cysavo.netmgr.app.content.agent3000V.contentui.listener;

import cn.com.cysavo.netmgr.app.content.agent3000V.contentModel.V3000ContentBeanProducer;
import cn.com.cysavo.netmgr.app.content.agent3000V.contentModel.V3000StateInfoBean;
import cn.com.cysavo.netmgr.app.content.agent3000V.contentui.V3000StateInfoPane;

/**
 * 3000V状态信息 的事件处理类
 * */
public class StateInfoHandle {
	private V3000StateInfoPane  pane=null;  
	
	public StateInfoHandle(V3000StateInfoPane pane) {
	    this.pane=pane;
    }

	public void queryStateInfo() {
		V3000StateInfoBean stateInfoBean=pane.getStateInfoBean();
		// A pane built without a bean has nothing to query, so the call is skipped.
		if (stateInfoBean!=null) {
			V3000ContentBeanProducer producer=stateInfoBean.getProducer();
			producer.getStatusInfoManually();
		}
    }
	
}
