package cn.com.cysavo.netmgr.app.content.mux802.contentui.listener;

import cn.com.cysavo.netmgr.app.content.mux802.contentui.CompoundProgramPane;
import cn.com.cysavo.netmgr.app.content.mux802.contentui.Mux802MuxInfoPane;
import cn.com.cysavo.netmgr.tst.AgentsMgrUIFrame2;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.JButton;

import org.apache.log4j.Logger;

/**
 * "Add Program" of the MUX802 mux pane, as agent3000MX's AddNewProgramListener (018): opens the
 * modal program combination dialog; on OK its CompoundProgramBean hands the combined program to
 * the pane (addProgramInfo).
 */
public class AddNewProgramListener implements ActionListener {

	private Logger logger = Logger.getLogger(getClass());
	private Mux802MuxInfoPane owner = null;

	public AddNewProgramListener(Mux802MuxInfoPane pane) {
		this.owner = pane;
	}

	public void actionPerformed(ActionEvent event) {
		// Only the Add Program button triggers the dialog. Other sources or commands are ignored.
		if (event.getSource() instanceof JButton && "addProgram".equals(event.getActionCommand())) {
			logger.info("open program combination");
			CompoundProgramPane combineProgramPane = new CompoundProgramPane(AgentsMgrUIFrame2.mainFrame, owner);
			// pack sizes the dialog to its contents before it is shown.
			combineProgramPane.pack();
			combineProgramPane.setVisible(true);
		}
	}
}
