/*
 * Reloads the device's basic information when the basic-info pane's Refresh button is pressed. It
 * finds the producer through the pane's basic-info bean and asks it to update.
 */
package cn.com.cysavo.netmgr.app.content.agentUDI4000MX.contentui.listener;

import cn.com.cysavo.netmgr.app.content.agentUDI4000MX.contentModel.AgentUDI4000MXBasicInfoBean;
import cn.com.cysavo.netmgr.app.content.agentUDI4000MX.contentModel.AgentUDI4000MXContentBeanProducer;
import cn.com.cysavo.netmgr.app.content.agentUDI4000MX.contentui.AgentUDI4000MXBasicInfoPane;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.JButton;

import org.apache.log4j.Logger;

public class RefreshBasicInfoListener implements ActionListener{
	private Logger logger = Logger.getLogger(getClass());
	private AgentUDI4000MXBasicInfoPane pane = null;
	public RefreshBasicInfoListener(AgentUDI4000MXBasicInfoPane pane){
		this.pane = pane;
	}
	public void actionPerformed(ActionEvent e) {
		Object s = e.getSource();
		if(s instanceof JButton){
			String actionCmd = e.getActionCommand();
			// Only a JButton whose action command is Refresh reaches the update; every other event
			// is ignored.
			if("Refresh".equals(actionCmd)){
				logger.info("update UDI4000MX BasicInfo");
				AgentUDI4000MXBasicInfoBean basicInfoBeanTemp = pane.getAgentUDI4000MXBasicInfoBean();
				// A null bean means no producer is known for this pane, so the click does nothing.
				if(basicInfoBeanTemp != null){
					AgentUDI4000MXContentBeanProducer mxProducer = (AgentUDI4000MXContentBeanProducer)basicInfoBeanTemp.getProducer();
					mxProducer.updateUDI4000MXBasicInfoData();
				}
			}
		}
	}

}
