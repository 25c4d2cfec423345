/*
 * Triggers a refresh of input information through the producer held by the input pane's bean. A
 * missing bean makes the click do nothing. No exception is caught here, so producer failures
 * propagate to the Swing event thread.
 */
package cn.com.cysavo.netmgr.app.content.agent4000PM.contentui.listener;

import cn.com.cysavo.netmgr.app.content.agent4000PM.contentModel.Agent4000PMContentBeanProducer;
import cn.com.cysavo.netmgr.app.content.agent4000PM.contentModel.PM4000InputInfoBean;
import cn.com.cysavo.netmgr.app.content.agent4000PM.contentui.PM4000InputInfoPane;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

public class RefreshInputInfoListener implements ActionListener {
	private PM4000InputInfoPane pane = null;
	
	public RefreshInputInfoListener(PM4000InputInfoPane pane) {
		this.pane = pane;
	}

	@Override
	public void actionPerformed(ActionEvent event) {
		PM4000InputInfoBean bean = pane.getInputInfoBean();
		if(bean != null) {
			Agent4000PMContentBeanProducer producerIF = bean.getProducer();
			producerIF.refreshInputInfo();
		}
	}

}
