/*
 * Button handler that asks the CI output pane's bean producer to refresh CI information. When the
 * pane holds no bean, the click only writes the log line.
 */
package cn.com.cysavo.netmgr.app.content.agent4000PM.contentui.listener;

import cn.com.cysavo.netmgr.app.content.agent4000PM.contentModel.PM4000CiOutInfoBean;
import cn.com.cysavo.netmgr.app.content.agent4000PM.contentui.PM4000CiOutInfoPane;
import cn.com.cysavo.netmgr.app.content.agent4000PM.interfaces.PM4000ContentBeanProducerIF;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import org.apache.log4j.Logger;

public class RefreshCiInfoListener implements ActionListener {

	private Logger logger = Logger.getLogger(getClass());
	
	private PM4000CiOutInfoPane pane = null;
	public RefreshCiInfoListener(PM4000CiOutInfoPane pane) {
		this.pane = pane;
	}
	@Override
	public void actionPerformed(ActionEvent e) {
		logger.info("refresh 4000PM ci Info");
		// The bean is fetched on every click, not at construction, so a bean set on the pane later
		// is still used.
		PM4000CiOutInfoBean bean = pane.getCiInfoBean();
		if (bean != null) {
			PM4000ContentBeanProducerIF producerIF = bean.getProducerIF();
			producerIF.refreshCiInfo();
		}
	}

}
