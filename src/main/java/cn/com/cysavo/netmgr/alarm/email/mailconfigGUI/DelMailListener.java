/*
 * Deletes the selected row of the mail table through its MailTableModel and then moves the
 * selection one row up.
 */
package cn.com.cysavo.netmgr.alarm.email.mailconfigGUI;

import cn.com.cysavo.netmgr.alarm.email.model.MailTableModel;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.JTable;

public class DelMailListener implements ActionListener {
	private JTable table;
	public DelMailListener(JTable table){
		this.table=table;
	}
	
	@Override
	public void actionPerformed(ActionEvent e) {
		MailTableModel mailTableModel=(MailTableModel)table.getModel();
		int sr=table.getSelectedRow();
		int rowCount = table.getRowCount();
		
		if(rowCount>=0){
			try {
				// Example: with rows 0 to 4 and row 3 selected, row 3 is removed and row 2 becomes
				// selected; when row 0 is deleted nothing is reselected.
				if (sr >= 1) {
					mailTableModel.deleteRow(sr);
					table.setRowSelectionInterval(sr-1, sr-1);
					table.revalidate();
				}else{
					mailTableModel.deleteRow(sr);
					table.revalidate();
				}
			} catch (Exception ex) {
				System.out.println(this.getClass().toString() + ":: "+ "you didnt selected a row to delete");	
			}
		}
	}
}
