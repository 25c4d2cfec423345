/*
 * Table model for the alarm dialog whose rows are rebuilt all at once from an array of trap
 * entities, one row per entity in the fixed column order IP, Event, Level, Channel, Time.
 */
package cn.com.cysavo.netmgr.alarm.sound;

import cn.com.cysavo.netmgr.alarm.model.TrapEntityIF;

import java.util.Vector;

import javax.swing.table.DefaultTableModel;

public class StackViewModel extends DefaultTableModel {
	protected static String[] cNames = new String[]{"IP","Event","Level","Channel","Time"};
	public int getColumnCount() {
		return cNames.length;
	}
	public String getColumnName(int column) {
		return cNames[column];
	}
	@Override
	public boolean isCellEditable(int row, int column) {
		// Cells are never editable, so rows change only through refreshModelData.
		return false;
	}
	public void refreshModelData(TrapEntityIF[] trapEntity) {
		// Empties and refills the inherited row storage directly, then one data-changed event
		// makes the table redraw every row.
		dataVector.clear();
		for(int i=0;i<trapEntity.length;i++) {
			Vector inV = new Vector();
			TrapEntityIF entity = trapEntity[i];
			inV.add(entity.getIp());
			// The Event column shows the entity's advice text.
			inV.add(entity.getAdvice());
			inV.add(entity.getSecurityLevel());
			inV.add(entity.getChannel());
			inV.add(entity.getTimeStampString());
			dataVector.add(inV);
		}
		super.fireTableDataChanged();
	}
	
}
