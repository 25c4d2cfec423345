/*
 * Clears all traps after a yes/no confirmation and does nothing when the main alarm table is
 * empty. The table is taken from the AlarmManager singleton's UI when the listener is constructed,
 * so that UI must already exist at that point.
 */
package cn.com.cysavo.netmgr.alarm.ui.uilistener;

import cn.com.cysavo.netmgr.alarm.AlarmManager;
import cn.com.cysavo.netmgr.alarm.AlarmManagerIF;
import cn.com.cysavo.netmgr.app.ui.PropertySet;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.JOptionPane;
import javax.swing.JTable;

public class ClearButtonListener implements ActionListener{
	private AlarmManagerIF alarmManager = AlarmManager.getInstance();
	private JTable table = alarmManager.getUI().getTable();
	@Override
	public void actionPerformed(ActionEvent e) {
		if(table.getRowCount() > 0 ){
			int n = JOptionPane.showConfirmDialog(
					null, PropertySet.getInstance().getLanProperty("Do you want to clear all the trap?"),
					"Message",
					JOptionPane.YES_NO_OPTION,
					JOptionPane.QUESTION_MESSAGE
			);
			if(n == JOptionPane.YES_OPTION){
				// Clearing is delegated to AlarmManager; the listener never touches the table
				// itself.
				alarmManager.clearSysBuffer();			
			}
		}
	}
	
}
