/*
 * Button handler that has the system pane's bean producer refresh system information. It skips the
 * request when the pane has no bean.
 */
package cn.com.cysavo.netmgr.app.content.agent4000PM.contentui.listener;

import cn.com.cysavo.netmgr.app.content.agent4000PM.contentModel.PM4000SystemInfoBean;
import cn.com.cysavo.netmgr.app.content.agent4000PM.contentui.PM4000SystemInfoPane;
import cn.com.cysavo.netmgr.app.content.agent4000PM.interfaces.PM4000ContentBeanProducerIF;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import org.apache.log4j.Logger;

public class RefreshSystemInfoListener implements ActionListener {

	private Logger logger = Logger.getLogger(getClass());
	
	private PM4000SystemInfoPane pane = null;
	
	public RefreshSystemInfoListener(PM4000SystemInfoPane pane) {
		this.pane = pane;
	}
	@Override
	public void actionPerformed(ActionEvent e) {
		logger.info("refresh 4000PM System Info");
		// Same steps as SystemInfoHandle.refreshSystemInfo. The bean is read per click, so a bean
		// assigned later is picked up.
		PM4000SystemInfoBean bean = pane.getSystemInfoBean();
		if (bean != null) {
			PM4000ContentBeanProducerIF producerIF = bean.getProducerIF();
			producerIF.refreshSystemInfo();
		}
	}

}
