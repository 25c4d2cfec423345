/*
 * Opens an add-mode PidInfoPane when the PID filter table pane's Add button is pressed. One dialog
 * is built in the constructor and reused for every click; each click hands it the pane's current
 * filter list and table, clears its fields and shows it.
 */
package cn.com.cysavo.netmgr.app.content.agent3000ECMX.contentui.listener;

import cn.com.cysavo.netmgr.app.content.agent3000ECMX.contentui.PidFilterTablePane;
import cn.com.cysavo.netmgr.app.content.agent3000ECMX.contentui.PidInfoPane;
import cn.com.cysavo.netmgr.app.ui.PropertySet;
import cn.com.cysavo.netmgr.tst.AgentsMgrUIFrame2;

import com.obrinia.tsdump.program.AgentPIDInfoMapping;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.util.Vector;

import javax.swing.JButton;
import javax.swing.JTable;

import org.apache.log4j.Logger;

public class AddPidFilterListener implements ActionListener {

	private Logger logger = Logger.getLogger(this.getClass());

	private PidFilterTablePane pane = null;
	private PidInfoPane pidInfoPane = null;

	private PropertySet languageSet = null;

	/**
	 * @param pane
	 */
	public AddPidFilterListener(PidFilterTablePane pane) {
		this.pane = pane;
		languageSet = PropertySet.getInstance();
		// The localized "Add Pid Info" title is what puts the dialog into NEW_PIDFILTER mode.
		pidInfoPane = new PidInfoPane(AgentsMgrUIFrame2.mainFrame, languageSet
				.getLanProperty("Add Pid Info"));
	}

	/**
	 * (non-Javadoc)
	 * 
	 * @see java.awt.event.ActionListener#actionPerformed(java.awt.event.ActionEvent)
	 */
	public void actionPerformed(ActionEvent event) {
		Object o = event.getSource();
		// Only button events with the "Add" command open the dialog; any other event is ignored.
		if (o instanceof JButton)
			if ("Add".equals(event.getActionCommand())) {
				logger.info("Add Pid Filter Info");
				Vector<AgentPIDInfoMapping> filterPids = pane.getFilterPids();
				JTable table = pane.getPidTable();
				// Passed again on every click so the dialog works with whatever list and table the
				// pane holds at that moment.
				pidInfoPane.setFilterPids(filterPids);
				pidInfoPane.setPidTable(table);

				// The dialog is reused, so without clearing it would still show the values of the
				// previous entry.
				pidInfoPane.clear();
				pidInfoPane.setVisible();
			}
	}

}
