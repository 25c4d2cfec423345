/*
 * Asks the device producer to reload IP input data when the IP input pane's Refresh button is
 * pressed. It reaches the producer through the pane's IP input bean.
 */
package cn.com.cysavo.netmgr.app.content.agentUDI4000MX.contentui.listener;

import cn.com.cysavo.netmgr.app.content.agentUDI4000MX.contentModel.AgentUDI4000MXContentBeanProducer;
import cn.com.cysavo.netmgr.app.content.agentUDI4000MX.contentModel.AgentUDI4000MXIpInInfoBean;
import cn.com.cysavo.netmgr.app.content.agentUDI4000MX.contentui.AgentUDI4000MXIPInPane;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.JButton;

import org.apache.log4j.Logger;

public class RefreshIpInInfoListener implements ActionListener{
	private Logger logger = Logger.getLogger(getClass());
	private AgentUDI4000MXIPInPane pane = null;
	public RefreshIpInInfoListener(AgentUDI4000MXIPInPane pane){
		this.pane = pane;
	}
	public void actionPerformed(ActionEvent e) {
		Object s = e.getSource();
		if(s instanceof JButton){
			String actionCmd = e.getActionCommand();
			// Only a JButton with the Refresh command triggers the update; other events are
			// ignored.
			if("Refresh".equals(actionCmd)){
				logger.info("refresh IpIn Info");
				AgentUDI4000MXIpInInfoBean ipInInfoBeanTemp = pane.getIpInInfoBean();
				// When the pane holds no IP input bean, no producer is reachable and the click has
				// no effect.
				if(ipInInfoBeanTemp != null){
					AgentUDI4000MXContentBeanProducer mxProducer = (AgentUDI4000MXContentBeanProducer)ipInInfoBeanTemp.getProducer();
					mxProducer.updateIpInInfo();
				}
			}
		}
	}
}
