/*
 * Opens a reusable dialog for adding a PID filter entry to the filter table pane. The dialog is
 * built once in the constructor. Each "Add" click gives it the pane's current filter PID vector
 * and table, clears it, and shows it.
 */
package cn.com.cysavo.netmgr.app.content.agent3000MX.contentui.listener;

import cn.com.cysavo.netmgr.app.content.agent3000MX.contentui.PidFilterInfoTablePane;
import cn.com.cysavo.netmgr.app.content.agent3000MX.contentui.PidInfoPane;
import cn.com.cysavo.netmgr.app.ui.PropertySet;
import cn.com.cysavo.netmgr.tst.AgentsMgrUIFrame2;

import com.obrinia.tsdump.program.AgentPIDInfoMapping;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.util.Vector;

import javax.swing.JButton;
import javax.swing.JTable;

import org.apache.log4j.Logger;

public class AddPidFilterInfoListener implements ActionListener {

	public AddPidFilterInfoListener(PidFilterInfoTablePane pane) {
		this.pane=pane;
		languageSet=PropertySet.getInstance();
		
		// Built once with a localized title and the main frame as parent; every click reuses this
		// instance instead of creating a new dialog.
		pidInfoPane=new PidInfoPane(AgentsMgrUIFrame2.mainFrame,languageSet.getLanProperty("Add Pid Info"));		
	}
	
	public void actionPerformed(ActionEvent event) {
		Object object = event.getSource();
		// Only JButton sources with the "Add" command act; other sources or commands do nothing.
		if(object instanceof JButton){
			if("Add".equals(event.getActionCommand())) {
				logger.info("Add Pid Filter Info");
				pidInfos=pane.getFilterPids();
				pidInfoPane.setFilterPids(pidInfos);
				JTable pidTable = pane.getPidTable();		
				pidInfoPane.setTable(pidTable);
				// clear() runs after the PID list and table are handed over and before the dialog
				// is shown, so the same dialog starts empty on each click.
				pidInfoPane.clear();
				pidInfoPane.setVisible();
			}
		}
	}

	private Logger 	logger = Logger.getLogger(getClass());
	private PidFilterInfoTablePane pane = null;
	private PidInfoPane pidInfoPane = null;
	private PropertySet languageSet = null;
	private Vector<AgentPIDInfoMapping> pidInfos = null;
}
