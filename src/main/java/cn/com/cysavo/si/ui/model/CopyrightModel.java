package cn.com.cysavo.si.ui.model;

import com.obrinia.tsdump.tables.descriptors.Copyright;

import javax.swing.table.DefaultTableModel;

/**
 * CopyrightModel defined for copyright List in Copyright Descriptor
 */
public class CopyrightModel extends DefaultTableModel {

	private static final long serialVersionUID = 1L;
	// copyright info items
	private String[] columnNames = null;

	/**
	 * construct method
	 */
	public CopyrightModel() {
	}
	public CopyrightModel(Object[][] data, String[] columnNames) {
		super(data, columnNames);
		this.columnNames = columnNames;
	}

	/**
	 * Override
	 */
	public int getColumnCount() {
		int size = 0;
		// Falls back to DefaultTableModel's own count only when columnNames is null, as after the
		// no-argument constructor.
		size = this.columnNames != null ? this.columnNames.length : super.getColumnCount();
		return size;
	}

	@Override
	public String getColumnName(final int col) {
		return this.columnNames[col];
	}

	@Override
	public boolean isCellEditable(final int row, final int col) {
		return false;
	}

	/**
	 * Override
	 */
	public Object getValueAt(final int row, final int column) {
		Copyright copy =
		                      (Copyright) this.dataVector.elementAt(row);
		Object temp = "";
		String columnName = this.columnNames[column];
		if (columnName.equals("Additional_copyright_info")) {
			temp = copy.getAdditional_copyright_info();
			return temp;
		}

		return copy;
	}

	/**
	 * get data by index
	 * @param index row index
	 * @return copyright struct
	 */
	public Copyright getRowData(final int index) {
		return (Copyright) this.dataVector.elementAt(index);
	}

	public void insertRow(final Copyright struct) {
		this.dataVector.add(struct);
		this.dataVector.trimToSize();
		this.fireTableDataChanged();
	}

	public void updateRow(final int row, final Copyright struct) {
		// Replacement removes the row, then inserts the new object at the same index, so row order
		// is kept. row must lie in 0..size-1, or removeRow throws.
		this.removeRow(row);
		this.dataVector.add(row, struct);
		this.dataVector.trimToSize();
		this.fireTableDataChanged();
	}

	@Override
	public void removeRow(final int row) {
		super.removeRow(row);
	}

	public void clear() {
		this.dataVector.clear();
		this.fireTableDataChanged();
	}

	public void fillTableModel(final Copyright[] descriptors) {
		// A null array changes nothing and fires no event. Otherwise the rows are appended after
		// the existing ones rather than replacing them.
		if (descriptors != null) {
			for (Copyright struct : descriptors) {
				this.dataVector.add(struct);
			}
			this.dataVector.trimToSize();
			this.fireTableDataChanged();
		}
	}

	public Copyright[] getAll() {
		this.dataVector.trimToSize();
		// The array is sized to the row count, so toArray fills it in place and returns it in row
		// order.
		Copyright[] struct = new Copyright[this.dataVector.size()];
		this.dataVector.toArray(struct);
		return struct;
	}
}
