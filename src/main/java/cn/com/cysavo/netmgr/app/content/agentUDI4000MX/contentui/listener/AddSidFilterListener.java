/*
 * Opens the add-SID dialog for a ProgramFilterTablePane when its Add button fires. It copies the
 * pane's table, program filter list and source number into the dialog, then clears the dialog's
 * fields and shows it. One dialog is built per listener in the constructor, with the main frame as
 * owner, and is reused afterwards.
 */
package cn.com.cysavo.netmgr.app.content.agentUDI4000MX.contentui.listener;

import cn.com.cysavo.netmgr.app.content.agentUDI4000MX.content.ProgramFilterInfo;
import cn.com.cysavo.netmgr.app.content.agentUDI4000MX.contentui.AddSidInfoPane;
import cn.com.cysavo.netmgr.app.content.agentUDI4000MX.contentui.ProgramFilterTablePane;
import cn.com.cysavo.netmgr.tst.AgentsMgrUIFrame2;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.util.Vector;

import javax.swing.JButton;
import javax.swing.JTable;

import org.apache.log4j.Logger;

public class AddSidFilterListener implements ActionListener {

	private Logger logger = Logger.getLogger(getClass());
	private JTable table = null;
	private ProgramFilterTablePane pane = null;
	private AddSidInfoPane addSidInfoPane = null;
	
	private Vector<ProgramFilterInfo> programFilterInfos = null;
	
	public AddSidFilterListener(ProgramFilterTablePane pane) {
		this.pane = pane;
		addSidInfoPane = new AddSidInfoPane(AgentsMgrUIFrame2.mainFrame);
	}

	@Override
	public void actionPerformed(ActionEvent arg0) {
		Object o = arg0.getSource();
		if(o instanceof JButton) {
			if("Add".equals(arg0.getActionCommand())) {
				logger.info("Add Sid Pane");
				
				// These values are read on each click, because the pane's setters can replace the
				// list and the source between clicks.
				table = pane.getTable();
				programFilterInfos = pane.getProgramFilterInfos();
				addSidInfoPane.setTable(table);
				addSidInfoPane.setProgramFilterInfos(programFilterInfos);
				
				int source = pane.getSource();
				addSidInfoPane.setSource(source);
				
				addSidInfoPane.clearText();
				addSidInfoPane.setVisible();
			}
		}
	}

}
