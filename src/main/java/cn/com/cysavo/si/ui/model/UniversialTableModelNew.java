/*
 * Displays NameLoopEntry objects in a read-only Swing table. getValueAt maps the Code and Network
 * Name headers to getters and returns the entry itself for any other header. Rows are held as
 * NameLoopEntry elements of dataVector and are added, replaced, cleared and read back only through
 * the typed methods.
 */
package cn.com.cysavo.si.ui.model;

import com.obrinia.tsdump.tables.descriptors.NameLoopEntry;

import javax.swing.table.DefaultTableModel;

public class UniversialTableModelNew extends DefaultTableModel {
	private static final long serialVersionUID = 1L;
	/**
	 * This starts empty rather than null, so a model built with the no-argument constructor
	 * reports zero columns.
	 */
	private String[] columnNames = new String[0];

	public UniversialTableModelNew() {
		super();
	}
	
	public UniversialTableModelNew(Object[][] data, String[] columnNames) {
		super(data, columnNames);
		this.columnNames = columnNames;
	}

	@Override
	public int getColumnCount() {
		return columnNames.length;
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
		NameLoopEntry s = (NameLoopEntry) dataVector.elementAt(row);
		String columnName = columnNames[column];
		if (columnName.equals("Code")) {
			return s.getIso_639_language_code();
		} else if (columnName.equals("Network Name")) {
			return s.getNetwork_name();
		}
		return s;
	}

	public NameLoopEntry getRowData(int index) {
		return (NameLoopEntry) dataVector.elementAt(index);
	}

	public void insertRow(NameLoopEntry struct) {
		dataVector.add(struct);
		dataVector.trimToSize();
		fireTableDataChanged();
	}
	
	public void updateRow(int row, NameLoopEntry struct) {
		// Removing and then adding at the same index replaces the entry without reordering the
		// other rows.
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
	
	public void fillTableModel(NameLoopEntry[] descriptors) {
		if (descriptors == null) {
			return;
		}

		for (NameLoopEntry struct : descriptors) {
			dataVector.add(struct);
		}

		dataVector.trimToSize();
		// A single data-changed event is fired after all entries have been appended, rather than
		// one event per entry.
		fireTableDataChanged();
	}
	
	public NameLoopEntry[] getAll() {
		dataVector.trimToSize();
		NameLoopEntry[] struct = new NameLoopEntry[dataVector.size()];
		dataVector.toArray(struct);
		return struct;
	}

}
