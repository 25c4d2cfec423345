/*
 * Handles the Edit button of the mux pane: on an action from a JButton whose command is exactly
 * "Edit", it takes the pane's mux info bean and asks that bean's producer to show the output
 * programs. Any other source or command is ignored.
 */
package cn.com.cysavo.netmgr.app.content.agent4000P.contentui.listener;

import cn.com.cysavo.netmgr.app.content.agent4000P.contentModel.AgentPContentBeanProducer;
import cn.com.cysavo.netmgr.app.content.agent4000P.contentModel.P4000MuxInfoBean;
import cn.com.cysavo.netmgr.app.content.agent4000P.contentui.P4000MuxInfoPane;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.JButton;

import org.apache.log4j.Logger;

public class Agent4000PEditMuxListener implements ActionListener {
	private Logger logger = Logger.getLogger(getClass());
	private P4000MuxInfoPane pane = null;

	public Agent4000PEditMuxListener(P4000MuxInfoPane pane) {
		this.pane = pane;
	}

	public void actionPerformed(ActionEvent e) {
		Object sender = e.getSource();
		if (sender instanceof JButton) {		
			if ("Edit".equals(e.getActionCommand())) {
				logger.info("Edit Button has touched");
				P4000MuxInfoBean mbean = pane.getAgent4000PMuxInfoBean();
				AgentPContentBeanProducer ppIF = mbean.getProducer();
				ppIF.showOutProgramInfos();
			}
		}
	}

}
