/*
 * Reloads the device's input information when the input-info pane's Refresh button is pressed. It
 * goes from the pane's input-info bean to the producer that owns it and calls its update.
 */
package cn.com.cysavo.netmgr.app.content.agentUDI4000MX.contentui.listener;

import cn.com.cysavo.netmgr.app.content.agentUDI4000MX.contentModel.AgentUDI4000MXContentBeanProducer;
import cn.com.cysavo.netmgr.app.content.agentUDI4000MX.contentModel.AgentUDI4000MXInputInfoBean;
import cn.com.cysavo.netmgr.app.content.agentUDI4000MX.contentui.AgentUDI4000MXInputInfoPane;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.JButton;

import org.apache.log4j.Logger;

public class RefreshInputInfoListener implements ActionListener{
	private Logger logger = Logger.getLogger(getClass());
	private AgentUDI4000MXInputInfoPane pane = null;
	public RefreshInputInfoListener(AgentUDI4000MXInputInfoPane pane){
		this.pane = pane;
	}
	public void actionPerformed(ActionEvent e) {
		Object s = e.getSource();
		if(s instanceof JButton){
			String actionCmd = e.getActionCommand();
			// Only a JButton with the Refresh command is acted on; other sources and commands fall
			// through.
			if("Refresh".equals(actionCmd)){
				logger.info("update UDI4000MX InputInfo");
				AgentUDI4000MXInputInfoBean inputInfoBeanTemp = pane.getAgentUDI4000MXInputInfoBean();
				// With no input-info bean there is no producer to ask, so nothing is refreshed.
				if(inputInfoBeanTemp != null){
					AgentUDI4000MXContentBeanProducer mxProducer = (AgentUDI4000MXContentBeanProducer)inputInfoBeanTemp.getProducer();
					mxProducer.updateUDI4000MXInputInfoData();
				}
			}
		}

	}

}
