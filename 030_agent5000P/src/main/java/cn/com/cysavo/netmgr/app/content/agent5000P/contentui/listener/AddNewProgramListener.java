/*
 * Opens a program-combination dialog when the add-program button fires. The dialog is built from
 * the owning mux pane's input tree model and its bean's producer. The dialog's button status is
 * read as soon as setVisible returns, and only a status of 1 hands the dialog's program to the
 * pane's addProgramInfo.
 */
package cn.com.cysavo.netmgr.app.content.agent5000P.contentui.listener;

import cn.com.cysavo.netmgr.app.content.agent.contentui.CompoundProgramPane;
import cn.com.cysavo.netmgr.app.content.agent5000P.contentui.P5000MuxInfoPane;
import cn.com.cysavo.netmgr.tst.AgentsMgrUIFrame2;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.JButton;

import org.apache.log4j.Logger;

public class AddNewProgramListener implements ActionListener {

	private Logger logger = Logger.getLogger(getClass());
	private P5000MuxInfoPane owner = null;
	private CompoundProgramPane combineProgramPane = null;
	
	public AddNewProgramListener(P5000MuxInfoPane owner){
		this.owner = owner;
	}
	
	@Override
	public void actionPerformed(ActionEvent e) {
		Object source = e.getSource();
		// Both the JButton source and the "addProgram" command must match; any other event does
		// nothing.
		if(source instanceof JButton &&
				"addProgram".equals(e.getActionCommand())){
			logger.info("open program combination");
			combineProgramPane = new CompoundProgramPane(AgentsMgrUIFrame2.mainFrame,owner.getTsInTreeModel(),owner.getMuxInfoBean().getProducer());
			combineProgramPane.pack();
			combineProgramPane.setVisible(true);
			if(combineProgramPane.getButtonStatus() == 1){
				owner.addProgramInfo(combineProgramPane.getProgram());
			}
		}
	}
}
