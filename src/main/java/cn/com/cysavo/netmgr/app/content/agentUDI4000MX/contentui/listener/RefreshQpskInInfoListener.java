/*
 * Handles the Refresh button of the QPSK input pane by asking the producer behind the pane's QPSK
 * input bean to update that information. Other sources or commands are ignored, and so is a pane
 * with no bean yet.
 */
package cn.com.cysavo.netmgr.app.content.agentUDI4000MX.contentui.listener;

import cn.com.cysavo.netmgr.app.content.agentUDI4000MX.contentModel.AgentUDI4000MXContentBeanProducer;
import cn.com.cysavo.netmgr.app.content.agentUDI4000MX.contentModel.AgentUDI4000MXQPSKInInfoBean;
import cn.com.cysavo.netmgr.app.content.agentUDI4000MX.contentui.AgentUDI4000MXQPSKInPane;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.JButton;

import org.apache.log4j.Logger;

public class RefreshQpskInInfoListener implements ActionListener {

	private Logger logger = Logger.getLogger(getClass());

	private AgentUDI4000MXQPSKInPane pane = null;

	public RefreshQpskInInfoListener(AgentUDI4000MXQPSKInPane pane) {
		this.pane = pane;
	}

	@Override
	public void actionPerformed(ActionEvent e) {
		Object source = e.getSource();
		if ((source instanceof JButton) && "Refresh".equals(e.getActionCommand())) {
			logger.info("refresh Qpsk In Info");
			AgentUDI4000MXQPSKInInfoBean bean = pane.getQpskInInfoBean();
			if (bean != null) {
				// The producer is reached through the bean and cast to the UDI4000MX producer
				// type, so a producer of any other type throws ClassCastException here.
				AgentUDI4000MXContentBeanProducer producer = (AgentUDI4000MXContentBeanProducer) bean.getProducer();
				producer.updateQpskInInfo();
			}
		}
	}
}
