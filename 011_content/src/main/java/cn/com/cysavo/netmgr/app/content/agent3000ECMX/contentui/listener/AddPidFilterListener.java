/*
 * Handles the "add" button of the PID filter table pane by reusing one add dialog that is built
 * once, in the constructor. On each press it hands the dialog the pane's current filter list and
 * table, clears the dialog and shows it. Only JButton sources whose action command is exactly
 * "add" are handled.
 */
package cn.com.cysavo.netmgr.app.content.agent3000ECMX.contentui.listener;

import cn.com.cysavo.netmgr.app.content.agent3000ECMX.contentui.PidFilterInfoPane;
import cn.com.cysavo.netmgr.app.content.agent3000ECMX.contentui.PidFilterTablePane;
import cn.com.cysavo.netmgr.app.ui.PropertySet;
import cn.com.cysavo.netmgr.tst.AgentsMgrUIFrame2;

import com.obrinia.tsdump.program.AgentPIDInfoMapping;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.util.Vector;

import javax.swing.JButton;
import javax.swing.JTable;

public class AddPidFilterListener implements ActionListener {
	private PidFilterTablePane pane = null;
	private PidFilterInfoPane pidInfoPane = null;
	private PropertySet languageSet = null;

	/**
	 * The dialog is created here, once, and kept for every later press. Its title is looked up
	 * through the language set, so that set must be fetched first.
	 */
	public AddPidFilterListener(PidFilterTablePane pane) {
		this.pane = pane;
		languageSet = PropertySet.getInstance();
		// 新建add page
		pidInfoPane = new PidFilterInfoPane(AgentsMgrUIFrame2.mainFrame, languageSet.getLanProperty("Add Pid Info"), pane
				.getSource());
	}

	public void actionPerformed(ActionEvent e) {
		Object o = e.getSource();
		if (o instanceof JButton) {
			if ("add".equals(e.getActionCommand())) {
				// The list and table are read from the pane on every press rather than cached, so
				// the dialog always works on what the pane holds now.
				Vector<AgentPIDInfoMapping> filterPids = pane.getFilterPids();
				JTable table = pane.getPidTable();
				pidInfoPane.setFilterPids(filterPids);
				pidInfoPane.setPidTable(table);
				// Clearing before showing hides any input left over from an earlier add.
				pidInfoPane.clear();
				pidInfoPane.setVisible();
			}
		}
	}
}
