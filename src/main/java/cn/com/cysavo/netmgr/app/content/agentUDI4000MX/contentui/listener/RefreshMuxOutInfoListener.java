/*
 * Reloads the multiplexed output information when the mux output pane's Refresh button is pressed.
 * It reaches the producer through the pane's output mux bean and asks it to update.
 */
package cn.com.cysavo.netmgr.app.content.agentUDI4000MX.contentui.listener;

import cn.com.cysavo.netmgr.app.content.agentUDI4000MX.contentModel.AgentUDI4000MXContentBeanProducer;
import cn.com.cysavo.netmgr.app.content.agentUDI4000MX.contentModel.AgentUDI4000MXOutputMuxInfoBean;
import cn.com.cysavo.netmgr.app.content.agentUDI4000MX.contentui.AgentUDI4000MXOutputMuxInfoPane;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.JButton;

import org.apache.log4j.Logger;

public class RefreshMuxOutInfoListener implements ActionListener{
	private Logger logger = Logger.getLogger(getClass());
	private AgentUDI4000MXOutputMuxInfoPane pane = null;
	public RefreshMuxOutInfoListener(AgentUDI4000MXOutputMuxInfoPane pane){
		this.pane = pane;
	}
	public void actionPerformed(ActionEvent e) {
		Object s = e.getSource();
		if(s instanceof JButton){
			String actionCmd = e.getActionCommand();
			// Only a JButton with the Refresh command leads to the update; every other event
			// passes without effect.
			if("Refresh".equals(actionCmd)){
				logger.info("update MuxOut Info");
				AgentUDI4000MXOutputMuxInfoBean outMuxInfoBeanTemp = pane.getOutMuxInfoBean();
				// A missing output mux bean means there is no producer to call, so nothing is
				// requested.
				if(outMuxInfoBeanTemp != null){
					AgentUDI4000MXContentBeanProducer mxProducer = (AgentUDI4000MXContentBeanProducer)outMuxInfoBeanTemp.getProducer();
					mxProducer.updateMuxOutInfo();
				}
			}
		}
	}

}
