/*
 * Deletes a row from the service mapping table of an LCDViewPane after the user confirms the
 * deletion.
 */
package cn.com.cysavo.netmgr.app.content.mux802.contentui.listener;

import cn.com.cysavo.netmgr.app.content.agent3000MX.contentui.LCDViewPane;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.JOptionPane;

public class DeleteServiceMappingListener  implements ActionListener {
	private LCDViewPane pane;
	
	public  DeleteServiceMappingListener(LCDViewPane pane) {
		this.pane = pane;
	}

	public void actionPerformed(ActionEvent e) {
		int n;
		int rows;
		
		if(e.getActionCommand().equals("Delete")){
			// Returns at once when no row is selected. With several rows selected, getSelectedRow
			// gives the lowest index and only that row is removed.
			if(pane.getServicesTable().getSelectedRowCount() ==0)
				return;
			n = JOptionPane.showConfirmDialog(
					pane,
					"Would you really like to delete this item?",
					"Question",
					JOptionPane.YES_NO_OPTION,
					JOptionPane.QUESTION_MESSAGE);

			if(n == JOptionPane.YES_OPTION){
				rows = pane.getServicesTable().getSelectedRow();
				pane.getModel().removeRow(rows);
			}
		}		
	}
}
