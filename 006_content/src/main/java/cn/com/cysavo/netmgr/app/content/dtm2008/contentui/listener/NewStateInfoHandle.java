/*
 * Handles user actions from the state-info pane: switching automatic state querying on or off with
 * a period, and requesting the input status once. Both methods fetch the pane's current bean first
 * and do nothing when it is null.
 */
package cn.com.cysavo.netmgr.app.content.dtm2008.contentui.listener;

import cn.com.cysavo.netmgr.app.content.dtm2008.contentModel.DTM2008ContentBeanProducer;
import cn.com.cysavo.netmgr.app.content.dtm2008.contentModel.DTM2008StateInfoBean;
import cn.com.cysavo.netmgr.app.content.dtm2008.contentui.DTM2008NewStateInfoPane;
import cn.com.cysavo.si.tools.Validate;

public class NewStateInfoHandle {

	private DTM2008NewStateInfoPane pane = null;
	
	public NewStateInfoHandle(DTM2008NewStateInfoPane pane) {
		this.pane = pane;
	}

	/**
	 * When auto querying is enabled, the pane's period text is checked and, if accepted, becomes
	 * the producer's auto query period; when disabled, both auto queries are stopped. The label is
	 * updated either way, even after a rejected period.
	 */
	public void changeQuerySpace() {
		DTM2008StateInfoBean bean = pane.getStateInfoBean();
		if (bean != null) {
			boolean autoEnable = pane.isAutoEnable();
			if(autoEnable) {
				String queryTime1 = pane.getQueryTime();
				if(pane.isAutoEnable()) {
					// An empty or non-numeric period is rejected with the range warning. The
					// period is only applied when it is within 0 to 65535.
					boolean b;
					try {
						b = Validate.validate(pane, Long.parseLong(queryTime1), 
								0.0, 65535.0, "0~65535");
					} catch (NumberFormatException e) {
						b = Validate.validate(pane, -1L, 0.0, 65535.0, "0~65535");
					}
					if(b) {
						DTM2008ContentBeanProducer producer = bean.getProducer();
						producer.setAutoQueryPeriod(Long.parseLong(queryTime1));
					}
				}
			} else {
				DTM2008ContentBeanProducer producer = bean.getProducer();
				producer.stopAutoQuery();
				producer.stopAutoQuery1();
			}
			pane.setLabelTextBy(autoEnable);
		}
	}
	
	/**
	 * Requests the input status from the producer once, whatever the auto query setting.
	 */
	public void queryStateInfo() {
		DTM2008StateInfoBean bean = pane.getStateInfoBean();
		if (bean != null) {
			DTM2008ContentBeanProducer producer = bean.getProducer();
			
			producer.getInputStatus();
		} 
	}
}
