/*
 * Relays state-info pane actions to its bean's producer: one method sets or stops periodic
 * querying from the pane's settings, the other requests input status once; both do nothing while
 * the pane has no bean.
 */
package cn.com.cysavo.netmgr.app.content.dtm2008.contentui.listener;

import cn.com.cysavo.netmgr.app.content.dtm2008.contentModel.DTM2008ContentBeanProducer;
import cn.com.cysavo.netmgr.app.content.dtm2008.contentModel.DTM2008StateInfoBean;
import cn.com.cysavo.netmgr.app.content.dtm2008.contentui.DTM2008StateInfoPane;

public class StateInfoHandle{

	private DTM2008StateInfoPane pane = null;

	public StateInfoHandle(DTM2008StateInfoPane pane){
		this.pane = pane;
	}

	public void changeQuerySpace(){
		DTM2008StateInfoBean siBean = pane.getStateInfoBean();
		if(siBean != null){
			long queryTime = pane.getTime();
			DTM2008ContentBeanProducer producer = siBean.getProducer();
			// Enabled auto mode uses the pane's time as the period; otherwise both stop calls run
			// and the time goes unused.
			if(pane.isAutoEnable()){
				producer.setAutoQueryPeriod(queryTime);
			}
			else{
				producer.stopAutoQuery();
				producer.stopAutoQuery1();
			}
		}
	}

	public void queryStateInfo(){
		DTM2008StateInfoBean siBean = pane.getStateInfoBean();
		if(siBean != null){
			DTM2008ContentBeanProducer producer = siBean.getProducer();
			try {
				producer.getInputStatus();
			} catch (Exception e){
				e.printStackTrace();
			}
		}
	}
}
