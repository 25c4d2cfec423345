/*
 * Lists MultilingualLoopStruct entries in a read-only Swing table with caller-supplied headers.
 * getValueAt casts the row to MultilingualLoopStruct and maps the headers Code, Service Provider
 * Name and Service Name to their getters. Any other header returns the struct itself. Mutating
 * methods edit the inherited dataVector directly and then fire a full data-changed event, so every
 * change causes the whole table to be redrawn.
 */
package cn.com.cysavo.si.ui.model;

import com.obrinia.tsdump.tables.descriptors.MultilingualLoopStruct;

import javax.swing.table.DefaultTableModel;

public class UniversialTableModel extends DefaultTableModel {
	private static final long serialVersionUID = 1L;
	private String[] columnNames = null;

	public UniversialTableModel() {
		super();
	}
	
	public UniversialTableModel(Object[][] data, String[] columnNames) {
		super(data, columnNames);
		this.columnNames = columnNames;
	}

	@Override
	public int getColumnCount() {
		// The count uses the headers given to the constructor, or the superclass count when none
		// were given.
		return columnNames != null ? columnNames.length : super.getColumnCount();
	}

	@Override
	public String getColumnName(int col) {
		return columnNames[col];
	}

	@Override
	public boolean isCellEditable(int row, int col) {
		return false;
	}

	@Override
	public Object getValueAt(int row, int column) {
		MultilingualLoopStruct s = (MultilingualLoopStruct) dataVector.elementAt(row);
		String columnName = columnNames[column];
		if (columnName.equals("Code")) {
			return s.getIso_639_language_code();
		} else if (columnName.equals("Service Provider Name")) {
			return s.getService_provider_name();
		} else if (columnName.equals("Service Name")) {
			return s.getService_name();
		}
		return s;
	}

	public MultilingualLoopStruct getRowData(int index) {
		return (MultilingualLoopStruct) dataVector.elementAt(index);
	}

	public void insertRow(MultilingualLoopStruct struct) {
		dataVector.add(struct);
		dataVector.trimToSize();
		fireTableDataChanged();
	}
	
	/**
	 * The entry is replaced at the same index because removing first shifts later rows up and
	 * adding at that index restores them.
	 */
	public void updateRow(int row, MultilingualLoopStruct struct) {
		removeRow(row);
		dataVector.add(row, struct);
		dataVector.trimToSize();
		fireTableDataChanged();
	}

	public void removeRow(int row) {
		super.removeRow(row);
	}

	public void clear() {
		dataVector.clear();
		fireTableDataChanged();
	}
	
	public void fillTableModel(MultilingualLoopStruct[] descriptors) {
		if (descriptors == null) {
			return;
		}

		for (MultilingualLoopStruct struct : descriptors) {
			dataVector.add(struct);
		}

		dataVector.trimToSize();
		fireTableDataChanged();
	}
	
	public MultilingualLoopStruct[] getAll() {
		// Capacity is shrunk to the size before copying, and toArray fills the exactly sized array
		// in row order.
		dataVector.trimToSize();
		MultilingualLoopStruct[] struct = new MultilingualLoopStruct[dataVector.size()];
		dataVector.toArray(struct);
		return struct;
	}

}
