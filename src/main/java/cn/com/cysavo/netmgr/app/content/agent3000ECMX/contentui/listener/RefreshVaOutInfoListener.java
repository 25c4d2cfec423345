/*
 * Asks the producer of the pane's VA output bean to reload VA output data when the Refresh button
 * fires, and does nothing if the pane has no bean.
 */
package cn.com.cysavo.netmgr.app.content.agent3000ECMX.contentui.listener;

import cn.com.cysavo.netmgr.app.content.agent3000ECMX.contentModel.ECMX3000VAOutInfoBean;
import cn.com.cysavo.netmgr.app.content.agent3000ECMX.contentui.ECMX3000VAOutInfoPane;
import cn.com.cysavo.netmgr.app.content.agent3000ECMX.interfaces.ECMX3000ContentBeanProducerIF;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.JButton;

import org.apache.log4j.Logger;

public class RefreshVaOutInfoListener implements ActionListener {
	private Logger logger = Logger.getLogger(getClass());
	private ECMX3000VAOutInfoPane pane = null;

	public RefreshVaOutInfoListener(ECMX3000VAOutInfoPane pane) {
		this.pane = pane;
	}

	public void actionPerformed(ActionEvent event) {
		Object source = event.getSource();
		// Only a JButton with the action command "Refresh" triggers the reload, and the bean is
		// read from the pane on each click rather than cached.
		if (source instanceof JButton
				&& "Refresh".equals(event.getActionCommand())) {
			logger.info("Refresh 3000ECMX VAOutInfo");
			ECMX3000VAOutInfoBean bean = pane.getVaOutInfoBean();
			if (bean != null) {
				ECMX3000ContentBeanProducerIF producerIF = bean.getProducerIF();
				producerIF.refreshVaOutInfo();
			}
		}
	}

}
