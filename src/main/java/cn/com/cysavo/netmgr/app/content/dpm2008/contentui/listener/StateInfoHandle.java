package cn.com.cysavo.netmgr.app.content.dpm2008.contentui.listener;

import cn.com.cysavo.netmgr.app.content.dpm2008.contentModel.DPM2008ContentBeanProducer;
import cn.com.cysavo.netmgr.app.content.dpm2008.contentModel.DPM2008StateInfoBean;
import cn.com.cysavo.netmgr.app.content.dpm2008.contentui.DPM2008StateInfoPane;

/**
 * DPM2008设备模块的动态显示面板事件处理类
 */
public class StateInfoHandle {
	private DPM2008StateInfoPane pane = null;
	public StateInfoHandle(DPM2008StateInfoPane pane) {
		this.pane = pane;
	}

	/**
	 * 动态信息查询项发生变化的处理方法
	 * Dynamic handling method for changes in the query item information
	 * 
	 */
	public void changeQuerySpace() {
		// Nothing happens until the pane holds a bean, so changing the period before any bean
		// exists is not remembered.
		DPM2008StateInfoBean bean = pane.getStateInfoBean();
		if(bean != null) {
			long queryTime = pane.getTime();
			boolean flag = pane.isAutoEnable();
			// The new period reaches the producer only while auto query is on, otherwise the poll
			// is stopped; the label is updated in either case.
			if(flag) {
				DPM2008ContentBeanProducer producer = bean.getProducer();
				producer.setAutoQueryPeriod(queryTime);
			} else {
				bean.getProducer().stopAutoQuery();
			}
			pane.setLabelTextBy(flag);
		}
	}
		
	/***
	 * 动态信息查询按钮事件处理方法
	 */
	public void queryStateInfo(){
		DPM2008StateInfoBean bean = pane.getStateInfoBean();
		if(bean != null) {
			DPM2008ContentBeanProducer producer = bean.getProducer();
			// A failed query is only printed to the console, so the pane shows no error and keeps
			// its previous values.
			try {
				producer.getInputStates();
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
	}
}
