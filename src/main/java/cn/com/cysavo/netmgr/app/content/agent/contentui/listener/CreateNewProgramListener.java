/*
 * Opens the program-combination dialog when a button with action command "add" fires. The dialog
 * is owned by the main frame and given this compound program pane.
 */
package cn.com.cysavo.netmgr.app.content.agent.contentui.listener;

import cn.com.cysavo.netmgr.app.content.agent.contentui.CompoundProgramPane;
import cn.com.cysavo.netmgr.app.content.agent.contentui.ProgramAssemblerPane;
import cn.com.cysavo.netmgr.tst.AgentsMgrUIFrame2;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.JButton;

import org.apache.log4j.Logger;

public class CreateNewProgramListener implements ActionListener {

	private Logger logger = Logger.getLogger(getClass());
	
	private CompoundProgramPane pane = null;
	
	// 节目合并窗体
	private ProgramAssemblerPane programAssemblerPane = null;
	
	public CreateNewProgramListener(CompoundProgramPane pane){
		this.pane = pane;
	}
	
	@Override
	public void actionPerformed(ActionEvent arg0) {
		Object o = arg0.getSource();
		
		// Events from non-button sources, or with any other command, are ignored.
		if(o instanceof JButton
		&& "add".equals(arg0.getActionCommand())){
			logger.info("open program combination");
			// Each click builds a new dialog and overwrites the stored reference.
			programAssemblerPane = new ProgramAssemblerPane(AgentsMgrUIFrame2.mainFrame,this.pane);
			programAssemblerPane.pack();
			programAssemblerPane.setVisible(true);
		}
	}

}
