/*
 * Bridges the status pane and the content producer: each method reads the pane's state bean,
 * returns early when it is null, and otherwise drives the bean's producer, either setting or
 * stopping periodic queries or requesting state for one input type.
 */
package cn.com.cysavo.netmgr.app.content.agent4100P.contentui.listener;

import cn.com.cysavo.netmgr.app.content.agent4100P.contentModel.P4100ContentBeanProducer;
import cn.com.cysavo.netmgr.app.content.agent4100P.contentModel.P4100StateInfoBean;
import cn.com.cysavo.netmgr.app.content.agent4100P.contentui.P4100InputStatusInfoPane;

/**
 * 
 *	status 页面的Command类，
 * */


public class StateInfoHandle{

	private P4100InputStatusInfoPane pane=null;
	
	public StateInfoHandle(P4100InputStatusInfoPane pane){
		this.pane=pane;
	}
	
	public void changeQuerySpace(){
		P4100StateInfoBean bean=pane.getStateInfoBean();
		if(bean==null){
			return;
		}
		long queryTime=pane.getQueryTime();
		// The pane's query time is applied only while auto querying is enabled; otherwise periodic
		// queries are stopped.
		if(pane.isAutoEnable()){
			P4100ContentBeanProducer producerIF=bean.getProducerIF();
			producerIF.setAutoQueryPeriod(queryTime);
		}else{
			P4100ContentBeanProducer producerIF=bean.getProducerIF();
			producerIF.stopAutoQuery();
		}
	}
	
	public void queryStateInfo(){
		P4100StateInfoBean bean=pane.getStateInfoBean();
		if(bean==null){
			return;
		}
		int inputType=bean.getInputType();
		P4100ContentBeanProducer producerIF=bean.getProducerIF();
		producerIF.getStateBy(inputType);
	}
}
