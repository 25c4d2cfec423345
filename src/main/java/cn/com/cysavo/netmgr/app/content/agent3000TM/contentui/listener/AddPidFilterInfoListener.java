/*
 * Opens the PID filter dialog for adding an entry when the Add button fires. The dialog is built
 * once in the constructor and reused. Each click gives it the pane's current filter list and
 * table, resets it and shows it.
 */
package cn.com.cysavo.netmgr.app.content.agent3000TM.contentui.listener;

import cn.com.cysavo.netmgr.app.content.agent3000TM.contentui.PidFilterInfoPane;
import cn.com.cysavo.netmgr.app.content.agent3000TM.contentui.PidFilterTablePane;
import cn.com.cysavo.netmgr.app.content.tools.PropertySet;

import com.obrinia.tsdump.program.AgentPIDInfoMapping;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.util.Vector;

import javax.swing.JButton;
import javax.swing.JTable;

public class AddPidFilterInfoListener implements ActionListener{
	private PidFilterTablePane pane = null;
	private PropertySet languageSet = null;
	private PidFilterInfoPane pidInfoPane = null;
	private Vector<AgentPIDInfoMapping> filterPids = null;
	public AddPidFilterInfoListener(PidFilterTablePane pane){
		this.pane = pane;
		this.languageSet = PropertySet.getInstance();
		pidInfoPane = new PidFilterInfoPane(pane,languageSet.getLanProperty("Add Pid Info"));
	}
	
	public void actionPerformed(ActionEvent e) {
		Object source = e.getSource();
		// Only a JButton whose action command is exactly Add opens the dialog; other sources and
		// commands are ignored.
		if(source instanceof JButton && "Add".equals(e.getActionCommand())){
			filterPids = pane.getFilterPids();
			pidInfoPane.setFilterPids(filterPids);
			
			JTable table = pane.getPidTable();
			pidInfoPane.setTable(table);
			//刷新
			pidInfoPane.clear();
			//显示
			pidInfoPane.setVisible();
		}
	}
}
