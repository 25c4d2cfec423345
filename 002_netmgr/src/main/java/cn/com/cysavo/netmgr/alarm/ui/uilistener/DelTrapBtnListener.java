/*
 * Deletes the traps selected in the main alarm table after a single confirmation. The trap
 * entities are collected from the model before the dialog opens. Each is then removed through
 * AlarmManager by its id, so the removals do not depend on row indices that shift as rows
 * disappear.
 */
package cn.com.cysavo.netmgr.alarm.ui.uilistener;

import cn.com.cysavo.netmgr.alarm.AlarmManager;
import cn.com.cysavo.netmgr.alarm.AlarmManagerIF;
import cn.com.cysavo.netmgr.alarm.model.DataModelIF;
import cn.com.cysavo.netmgr.alarm.model.DynamicDataModel;
import cn.com.cysavo.netmgr.alarm.model.TrapEntityIF;
import cn.com.cysavo.netmgr.app.ui.PropertySet;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.JOptionPane;
import javax.swing.JTable;

public class DelTrapBtnListener implements ActionListener{
	AlarmManagerIF alarmMgr  = null;
	public DelTrapBtnListener() {
		super();
		this.alarmMgr = AlarmManager.getInstance();
	}

	@Override
	public void actionPerformed(ActionEvent e) {
		JTable table = this.alarmMgr.getUI().getTable();
		// The cast requires the table's model to be a DynamicDataModel; any other model type
		// throws ClassCastException.
		DataModelIF ttm = (DynamicDataModel)table.getModel();
		int[] srs = table.getSelectedRows();
		// With no rows selected the array is empty, the dialog still appears, and nothing is
		// removed.
		TrapEntityIF[] nodes = new TrapEntityIF[srs.length];
		for(int i = 0; i < srs.length;i++){
			nodes[i] = ttm.getTrapEntity(srs[i]); 
		}
		int n = JOptionPane.showConfirmDialog(
				null, PropertySet.getInstance().getLanProperty("Do you want to delete the trap?"),
				"Message",
				JOptionPane.YES_NO_OPTION,
				JOptionPane.QUESTION_MESSAGE
		);
		for(TrapEntityIF node : nodes){
			if(n == JOptionPane.YES_OPTION){
				long id = node.getId();
				AlarmManager.getInstance().removeTrapItem(id);
			}	
		}
	}
}
