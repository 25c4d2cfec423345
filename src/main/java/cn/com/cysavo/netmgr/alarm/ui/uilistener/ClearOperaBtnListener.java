/*
 * Clears all operation records through the operation manager, asking for confirmation first.
 */
package cn.com.cysavo.netmgr.alarm.ui.uilistener;

import cn.com.cysavo.netmgr.alarm.OperaManager;
import cn.com.cysavo.netmgr.app.content.tools.PropertySet;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.JOptionPane;
import javax.swing.JTable;

/**
 * 清除操作信息监听类
 * 
 */
public class ClearOperaBtnListener implements ActionListener {
	public void actionPerformed(ActionEvent event) {
		OperaManager operaMgr = OperaManager.getInstance();
		JTable table = operaMgr.getOperaUI().getTable();
		// With an empty operation table, no dialog is shown and nothing is cleared.
		if (table.getRowCount() > 0) {
			int n = JOptionPane.showConfirmDialog(null, PropertySet.getInstance().
					getLanProperty("Do you want to clear all the operation?"), "Message",
					JOptionPane.YES_NO_OPTION, JOptionPane.QUESTION_MESSAGE);
			if (n == JOptionPane.YES_OPTION) {
				operaMgr.ClearOperate();
			}
		}
	}
}
