/*
 * Button handler that refreshes output info: it takes the output-info bean currently held by the
 * pane and asks that bean's producer to refresh. When the pane has no bean yet, a click does
 * nothing.
 */
package cn.com.cysavo.netmgr.app.content.agent4000PM.contentui.listener;

import cn.com.cysavo.netmgr.app.content.agent4000PM.contentModel.Agent4000PMContentBeanProducer;
import cn.com.cysavo.netmgr.app.content.agent4000PM.contentModel.PM4000OutputInfoBean;
import cn.com.cysavo.netmgr.app.content.agent4000PM.contentui.PM4000OutputInfoPane;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

public class RefreshOutputInfoListener implements ActionListener {

	private PM4000OutputInfoPane pane = null;

	public RefreshOutputInfoListener(PM4000OutputInfoPane pane) {
		this.pane = pane;
	}

	public void actionPerformed(ActionEvent e) {
		PM4000OutputInfoBean bean = pane.getOutputInfoBean();
		if (bean != null) {
			// The producer is cast to the 4000PM producer type, so the bean must have been built
			// by such a producer.
			Agent4000PMContentBeanProducer producerIF = (Agent4000PMContentBeanProducer) bean
					.getProducer();
			producerIF.refreshOutputInfo();
		}
	}

}
