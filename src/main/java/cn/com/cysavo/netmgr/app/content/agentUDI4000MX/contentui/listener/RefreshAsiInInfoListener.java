/*
 * Asks the device producer to reload ASI input data when the ASI input pane's Refresh button is
 * pressed. It reaches the producer through the pane's current bean.
 */
package cn.com.cysavo.netmgr.app.content.agentUDI4000MX.contentui.listener;

import cn.com.cysavo.netmgr.app.content.agentUDI4000MX.contentModel.AgentUDI4000MXAsiInInfoBean;
import cn.com.cysavo.netmgr.app.content.agentUDI4000MX.contentModel.AgentUDI4000MXContentBeanProducer;
import cn.com.cysavo.netmgr.app.content.agentUDI4000MX.contentui.AgentUDI4000MXASIInPane;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.JButton;

import org.apache.log4j.Logger;

public class RefreshAsiInInfoListener implements ActionListener{
	private Logger logger = Logger.getLogger(getClass());
	private AgentUDI4000MXASIInPane pane = null;
	public RefreshAsiInInfoListener(AgentUDI4000MXASIInPane pane){
		this.pane = pane;
	}
	public void actionPerformed(ActionEvent e) {
		Object s = e.getSource();
		if(s instanceof JButton){
			String actionCmd = e.getActionCommand();
			// Events from anything other than a JButton, or with a different action command, are
			// ignored.
			if("Refresh".equals(actionCmd)){
				logger.info("refresh AsiIn Info");
				AgentUDI4000MXAsiInInfoBean asiInInfoBeanTemp = pane.getAsiInInfoBean();
				// If the pane has no bean yet, nothing is requested, since the producer can only
				// be reached through the bean.
				if(asiInInfoBeanTemp != null){
					AgentUDI4000MXContentBeanProducer mxProducer = (AgentUDI4000MXContentBeanProducer)asiInInfoBeanTemp.getProducer();
					mxProducer.updateAsiInInfo();
				}
			}
		}
	}

}
