/*
 * Opens an add-PID dialog when the Add button of a PID filter table pane is pressed. Before
 * showing it, the listener hands the dialog that pane's table, its current PID filter list and its
 * source number, and clears the dialog's text fields. The dialog is created once, in the
 * constructor, and reused on every click, so each click refreshes its inputs rather than building
 * a new one.
 */
package cn.com.cysavo.netmgr.app.content.agentUDI4000MX.contentui.listener;

import cn.com.cysavo.netmgr.app.content.agentUDI4000MX.contentui.AddPidInfoPane;
import cn.com.cysavo.netmgr.app.content.agentUDI4000MX.contentui.PIDFilterTablePane;
import cn.com.cysavo.netmgr.tst.AgentsMgrUIFrame2;

import com.obrinia.tsdump.program.AgentPIDInfoMapping;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.util.Vector;

import javax.swing.JButton;
import javax.swing.JTable;

import org.apache.log4j.Logger;

public class AddPidFilterListener implements ActionListener {
	private Logger logger = Logger.getLogger(getClass());
	private JTable table;
	private PIDFilterTablePane pane = null;
	private AddPidInfoPane addPidInfoPane = null;
	
	private Vector<AgentPIDInfoMapping> pidInfos = null;
	
	public AddPidFilterListener(PIDFilterTablePane pane) {
		this.pane = pane;
		addPidInfoPane = new AddPidInfoPane(AgentsMgrUIFrame2.mainFrame);
	}

	@Override
	public void actionPerformed(ActionEvent arg0) {
		Object o = arg0.getSource();
		// Only button events with the "Add" command are handled; anything else is ignored.
		if(o instanceof JButton) {
			if("Add".equals(arg0.getActionCommand())) {
				logger.info("Add Pid Pane");
				
				table = pane.getPidTable();
				pidInfos = pane.getFilterPidInfos();
				addPidInfoPane.setTable(table);
				addPidInfoPane.setPidInfos(pidInfos);
				
				int source = pane.getSource();
				addPidInfoPane.setSource(source);
				
				addPidInfoPane.clearText();
				addPidInfoPane.setVisible();
			}
		}
	}
}
