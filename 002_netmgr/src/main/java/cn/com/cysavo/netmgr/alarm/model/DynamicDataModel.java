/*
 * Swing table model for trap rows: addTrapEntity appends one six-column row per entity, keeping
 * the entity object itself in column 0 and its time, IP, device, channel and description as
 * display text in columns 1 to 5. Reading back through getTrapEntity and getTrapEntities casts
 * column 0, so every row must hold an entity there.
 */
package cn.com.cysavo.netmgr.alarm.model;

import cn.com.cysavo.netmgr.alarm.tools.PropertySet;

import java.util.LinkedList;
import java.util.Vector;

import javax.swing.table.DefaultTableModel;

public class DynamicDataModel extends DefaultTableModel implements
		DataModelIF {
	
	private static final long serialVersionUID = 1L;
	
	/**
	 * Headers for columns 1 to 5 come from PropertySet's language lookup once, at construction;
	 * entry 0 is never shown because getColumnName replaces it.
	 */
	private String columnNames[] = { "-",
			PropertySet.getInstance().getLanProperty("Trap Time"),
			PropertySet.getInstance().getLanProperty("IP"),
			PropertySet.getInstance().getLanProperty("Device"),
			PropertySet.getInstance().getLanProperty("Channel"),
			PropertySet.getInstance().getLanProperty("Description") };
	
	
	@Override
	public boolean isCellEditable(int row, int column) {
		return false;
	}

	public DynamicDataModel() {
		// Starts with zero rows and six columns, matching columnNames.
		super(0, 6);
	}

	@Override
	public String getColumnName(int column) {
		// Column 0's header shows the live row count, e.g. 3 rows gives "(3)".
		if (column == 0)
			return "(" + getRowCount() + ")";
		return columnNames[column];
	}

	public void addTrapEntity(TrapEntityIF[] trapEntity) {
		Vector rowData = null;
		for (int i = 0; i < trapEntity.length; i++) {
			rowData = new Vector();
			
			rowData.add(trapEntity[i]);
			rowData.add(trapEntity[i].getTimeStampString());
			rowData.add(trapEntity[i].getIp());
			rowData.add(trapEntity[i].getDeviceName());
			rowData.add(trapEntity[i].getChannel());
			rowData.add(trapEntity[i].getTrapDescription());
			addRow(rowData);
		}
		dataVector.trimToSize();

		fireTableDataChanged();
	}

	public void clear() {
		dataVector.clear();
		fireTableDataChanged();
	}

	@Override
	public TrapEntityIF getTrapEntity(int index) {
		return (TrapEntityIF)getValueAt(index,0);
	}

	@Override
	public int getSize() {
		return getRowCount();
	}

	@Override
	public void removeTrapEntity(int index) {
		removeRow(index);
	}
	
	@Override
	public TrapEntityIF[] getTrapEntities() {
		LinkedList<TrapEntityIF> list=new LinkedList<TrapEntityIF>();
		for(int i=0;i<getSize();i++)
			list.add(getTrapEntity(i));
		return list.toArray(new TrapEntityIF[0]);
	}
}
