/*
 * Non-editable table model with five fixed columns whose rows are rebuilt wholesale from an array
 * of trap entities.
 */
package cn.com.cysavo.netmgr.alarm.sound;

import cn.com.cysavo.netmgr.alarm.model.TrapEntityIF;

import java.util.Vector;

import javax.swing.table.DefaultTableModel;

public class StackViewModel extends DefaultTableModel {
	
	
	private static final long serialVersionUID = 1L;
	private String[] cNames;
	
	
	
	public StackViewModel() {
		cNames = new String[]{"IP", "Event", "Level", "Channel", "Time"};
	}
	
	@Override
	public int getColumnCount() {
		// The column count comes from cNames rather than from DefaultTableModel's own column
		// identifiers.
		return cNames.length;
	}

	@Override
	public String getColumnName(int column) {
		return cNames[column];
	}

	@Override
	public boolean isCellEditable(int row, int column) {
		return false;
	}
	
	/**
	 * Rows are cleared, then one is added per entity in array order, with cells in cNames order;
	 * the Event column holds getAdvice. Firing data-changed makes the table redraw every row.
	 */
	public void refreshModelData(TrapEntityIF[] trapEntity){
		dataVector.clear();
		
		for(int i = 0; i < trapEntity.length; i++){
			@SuppressWarnings("rawtypes")
			Vector inV = new Vector();
			
			TrapEntityIF entity = trapEntity[i];
			inV.add(entity.getIp());
			inV.add(entity.getAdvice());
			inV.add(entity.getSecurityLevel());
			inV.add(entity.getChannel());
			inV.add(entity.getTimeStampString());
			
			dataVector.add(inV);
		}
		
		super.fireTableDataChanged();
	}
	
	
}
