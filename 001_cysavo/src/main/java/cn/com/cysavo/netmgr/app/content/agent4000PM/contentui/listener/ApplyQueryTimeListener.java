/*
 * Passes the query period entered on the state pane to the producer's automatic query setting when
 * the action fires. It skips this when the pane has no bean and shows no result or dialog.
 */
package cn.com.cysavo.netmgr.app.content.agent4000PM.contentui.listener;

import cn.com.cysavo.netmgr.app.content.agent4000PM.contentModel.Agent4000PMContentBeanProducer;
import cn.com.cysavo.netmgr.app.content.agent4000PM.contentModel.PM4000StateInfoBean;
import cn.com.cysavo.netmgr.app.content.agent4000PM.contentui.PM4000StateInfoPane;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

public class ApplyQueryTimeListener implements ActionListener {
	private PM4000StateInfoPane pane = null;
	
	public ApplyQueryTimeListener(PM4000StateInfoPane pane) {
		this.pane = pane;
	}

	public void actionPerformed(ActionEvent event) {
		PM4000StateInfoBean bean = pane.getStateInfoBean();
		if(bean != null) {
			long queryPeriod = pane.getQueryTime();
			Agent4000PMContentBeanProducer producerIF = bean.getProducer();
			producerIF.setAutoQueryPeriod(queryPeriod);
		}
	}
}
