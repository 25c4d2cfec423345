/*
 * Asks for confirmation, then sends a reboot command to the device through the producer of the
 * basic-info pane's bean.
 */
package cn.com.cysavo.netmgr.app.content.agentUDI4000MX.contentui.listener;

import cn.com.cysavo.netmgr.app.content.agentUDI4000MX.contentModel.AgentUDI4000MXBasicInfoBean;
import cn.com.cysavo.netmgr.app.content.agentUDI4000MX.contentModel.AgentUDI4000MXContentBeanProducer;
import cn.com.cysavo.netmgr.app.content.agentUDI4000MX.contentui.AgentUDI4000MXBasicInfoPane;
import cn.com.cysavo.netmgr.tst.AgentsMgrUIFrame2;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.JButton;
import javax.swing.JOptionPane;

import org.apache.log4j.Logger;

public class RebootUnitListener implements ActionListener{
	private Logger logger = Logger.getLogger(getClass());
	private AgentUDI4000MXBasicInfoPane pane = null;
	public RebootUnitListener(AgentUDI4000MXBasicInfoPane pane){
		this.pane = pane;
	}
	public void actionPerformed(ActionEvent e) {
		Object s = e.getSource();
		// Only a JButton with the Reboot command triggers anything; other sources are ignored.
		if(s instanceof JButton){
			String actionCmd = e.getActionCommand();
			if("Reboot".equals(actionCmd)){
				logger.info("Reboot Unit");
				// The confirm dialog is modal over the main frame. Any answer but Yes, including
				// closing the dialog, sends nothing.
				int result = JOptionPane.showConfirmDialog(AgentsMgrUIFrame2.mainFrame,
						"Are you sure to restart the unit", "Message",
						JOptionPane.YES_NO_OPTION,JOptionPane.QUESTION_MESSAGE);
				if (result == JOptionPane.YES_OPTION) {
					AgentUDI4000MXBasicInfoBean basicInfoBeanTemp = pane.getAgentUDI4000MXBasicInfoBean();
					// With no basic-info bean there is no producer to reach, so the reboot is
					// skipped even after the user confirmed.
					if(basicInfoBeanTemp != null){
						AgentUDI4000MXContentBeanProducer mxProducer = (AgentUDI4000MXContentBeanProducer)basicInfoBeanTemp.getProducer();
						mxProducer.sinkRebootUnitCommand();
					}
				}
			}
		}
	}

}
