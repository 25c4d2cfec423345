/*
 * Triggers a refresh of filter information through the producer held by the filter pane's bean. A
 * missing bean makes the click do nothing. No exception is caught here, so producer failures
 * propagate to the Swing event thread.
 */
package cn.com.cysavo.netmgr.app.content.agent4000PM.contentui.listener;

import cn.com.cysavo.netmgr.app.content.agent4000PM.contentModel.Agent4000PMContentBeanProducer;
import cn.com.cysavo.netmgr.app.content.agent4000PM.contentModel.PM4000FilterInfoBean;
import cn.com.cysavo.netmgr.app.content.agent4000PM.contentui.PM4000FilterInfoPane;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

public class RefreshFilterInfoListener implements ActionListener {
	private PM4000FilterInfoPane pane = null;
	
	public RefreshFilterInfoListener(PM4000FilterInfoPane pane) {
		this.pane = pane;
	}

	@Override
	public void actionPerformed(ActionEvent event) {
		PM4000FilterInfoBean bean = pane.getFilterInfoBean();
		if(bean != null) {
			Agent4000PMContentBeanProducer producerIF = bean.getProducer();
			producerIF.refreshFilterInfo();
		}
	}

}
