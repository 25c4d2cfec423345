/*
 * Triggers a refresh of CI output information through the producer held by the CI pane's bean. A
 * missing bean makes the click do nothing. No exception is caught here, so producer failures
 * propagate to the Swing event thread.
 */
package cn.com.cysavo.netmgr.app.content.agent4000PM.contentui.listener;

import cn.com.cysavo.netmgr.app.content.agent4000PM.contentModel.Agent4000PMContentBeanProducer;
import cn.com.cysavo.netmgr.app.content.agent4000PM.contentModel.PM4000CiOutInfoBean;
import cn.com.cysavo.netmgr.app.content.agent4000PM.contentui.PM4000CiOutInfoPane;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

public class RefreshCiInfoListener implements ActionListener {
	private PM4000CiOutInfoPane pane = null;

	public RefreshCiInfoListener(PM4000CiOutInfoPane pane) {
		this.pane = pane;
	}

	@Override
	public void actionPerformed(ActionEvent event) {
		PM4000CiOutInfoBean bean = pane.getCiInfoBean();
		if(bean != null) {
			Agent4000PMContentBeanProducer producerIF = bean.getProducer();
			producerIF.refreshCiInfo();
		}
	}

}
