/*
 * Lets the state-info pane trigger a status query by hand: queryStateInfo takes the pane's state
 * bean and asks that bean's producer to fetch status information now.
 */
package cn.com.cysavo.netmgr.app.content.agent3000TMPlus.contentui.listener;

import cn.com.cysavo.netmgr.app.content.agent3000TMPlus.contentModel.TM3000PlusContentBeanProducer;
import cn.com.cysavo.netmgr.app.content.agent3000TMPlus.contentModel.TM3000PlusStateInfoBean;
import cn.com.cysavo.netmgr.app.content.agent3000TMPlus.contentui.TM3000PlusStateInfoPane;

public class StateInfoHandle{
	private TM3000PlusStateInfoPane pane = null;
	
	//构造函数
	public StateInfoHandle(TM3000PlusStateInfoPane pane){
		this.pane = pane;
	}
	
	public void queryStateInfo() {
		TM3000PlusStateInfoBean bean = this.pane.getStateInfoBean();
		// With no bean there is no producer, so the query is skipped without any message.
		if(bean != null){
			TM3000PlusContentBeanProducer producer = (TM3000PlusContentBeanProducer)bean.getProducer(); 
			producer.getStatusInfoManually();
		}
	}
}
