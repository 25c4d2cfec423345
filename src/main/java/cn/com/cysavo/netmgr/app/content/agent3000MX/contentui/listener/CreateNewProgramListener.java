/*
 * Opens a program assembler dialog when a JButton fires with the action command "add". Each click
 * builds a new ProgramAssemblerPane, owned by the application's static main frame and given the
 * compound program pane.
 */
package cn.com.cysavo.netmgr.app.content.agent3000MX.contentui.listener;

import cn.com.cysavo.netmgr.app.content.mux802.contentui.CompoundProgramPane;
import cn.com.cysavo.netmgr.app.content.mux802.contentui.ProgramAssemblerPane;
import cn.com.cysavo.netmgr.tst.AgentsMgrUIFrame2;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.JButton;

import org.apache.log4j.Logger;

public class CreateNewProgramListener  implements ActionListener{
	private Logger logger = Logger.getLogger(this.getClass());
	CompoundProgramPane pane = null;
	ProgramAssemblerPane programAssemblerPane = null;
	public CreateNewProgramListener(CompoundProgramPane pane) {
		this.pane = pane;
	}

	public void actionPerformed(ActionEvent e) {
		Object obj = e.getSource();
		if (obj instanceof JButton) {
			if ("add".equals(e.getActionCommand())) {
				logger.info("open program combination");
				programAssemblerPane = new ProgramAssemblerPane(
						AgentsMgrUIFrame2.mainFrame, pane);
				// Packed before positioning so the centring uses the final size; a null reference
				// component centres the dialog on the screen.
				programAssemblerPane.pack();
				programAssemblerPane.setLocationRelativeTo(null);
				programAssemblerPane.setVisible(true);
			}
		}
	}
	
}
