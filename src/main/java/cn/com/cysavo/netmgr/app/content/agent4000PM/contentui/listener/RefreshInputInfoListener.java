/*
 * Button handler that has the input pane's bean producer refresh input information. It does
 * nothing beyond logging when the pane holds no bean.
 */
package cn.com.cysavo.netmgr.app.content.agent4000PM.contentui.listener;

import cn.com.cysavo.netmgr.app.content.agent4000PM.contentModel.PM4000InputInfoBean;
import cn.com.cysavo.netmgr.app.content.agent4000PM.contentui.PM4000InputInfoPane;
import cn.com.cysavo.netmgr.app.content.agent4000PM.interfaces.PM4000ContentBeanProducerIF;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import org.apache.log4j.Logger;

public class RefreshInputInfoListener implements ActionListener {

	private Logger logger = Logger.getLogger(getClass());
	
	private PM4000InputInfoPane pane = null;
	public RefreshInputInfoListener(PM4000InputInfoPane pane) {
		this.pane = pane;
	}
	@Override
	public void actionPerformed(ActionEvent e) {
		logger.info("Refresh 4000PM Input Info");
		// Looked up per click, so the producer used belongs to whichever bean the pane holds at
		// that moment.
		PM4000InputInfoBean bean = pane.getInputInfoBean();
		if (bean != null) {
			PM4000ContentBeanProducerIF producerIF = bean.getProducerIF();
			producerIF.refreshInputInfo();
		}
	}

}
