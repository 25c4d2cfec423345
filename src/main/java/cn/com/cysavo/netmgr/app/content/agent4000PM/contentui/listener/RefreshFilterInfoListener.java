/*
 * Button handler that asks the filter pane's bean producer to refresh filter information. A click
 * while the pane has no bean only writes the log line.
 */
package cn.com.cysavo.netmgr.app.content.agent4000PM.contentui.listener;

import cn.com.cysavo.netmgr.app.content.agent4000PM.contentModel.PM4000FilterInfoBean;
import cn.com.cysavo.netmgr.app.content.agent4000PM.contentui.PM4000FilterInfoPane;
import cn.com.cysavo.netmgr.app.content.agent4000PM.interfaces.PM4000ContentBeanProducerIF;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import org.apache.log4j.Logger;

public class RefreshFilterInfoListener implements ActionListener {

	private Logger logger = Logger.getLogger(getClass());
	
	private PM4000FilterInfoPane pane = null;
	public RefreshFilterInfoListener(PM4000FilterInfoPane pane) {
		this.pane = pane;
	}
	@Override
	public void actionPerformed(ActionEvent e) {
		logger.info("refresh 4000PM Filter Info");
		// Read at click time, not in the constructor, so the listener can be built before the pane
		// has its bean.
		PM4000FilterInfoBean bean = pane.getFilterInfoBean();
		if (bean != null) {
			PM4000ContentBeanProducerIF producerIF = bean.getProducerIF();
			producerIF.refreshFilterInfo();
		}
	}

}
