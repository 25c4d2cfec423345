/*
 * Table model that keeps each MosaicChildren object as a whole row in dataVector and reads the
 * elementary cell id column from it. Rows are added, replaced, removed and read back as objects.
 * insertRow, updateRow, clear and a non-null fillTableModel each fire a full data-changed event,
 * and getAll copies the rows into an array.
 */
package cn.com.cysavo.si.ui.model;

import com.obrinia.tsdump.tables.descriptors.MosaicChildren;

import javax.swing.table.DefaultTableModel;

/**
 * MosaicModel defined for MosaicChildrens
 */
public class MosaicModel extends DefaultTableModel {

	private static final long serialVersionUID = 1L;
	// MosaicChildren items
	private String[] columnNames = null;
	
	public MosaicModel(){
		
	}
	
	/**
	 * DefaultTableModel stores any rows in data as Vectors, so getValueAt's cast to MosaicChildren
	 * holds only for rows added through insertRow or fillTableModel.
	 */
	public MosaicModel(final Object[][] data, final String[] columns) {
		super(data, columns);
		this.columnNames = columns;
	}

	/**
	 * Override
	 */
	public int getColumnCount() {
		int size = 0;
		// Uses DefaultTableModel's own count only when columnNames is null, as after the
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
		// Only a column named Elementary_cell_id reads a field; any other column returns the whole
		// MosaicChildren object.
		MosaicChildren mosaicChildren = (MosaicChildren) this.dataVector
				.elementAt(row);
		String columnName = this.columnNames[column];
		if (columnName.equals("Elementary_cell_id")) {
			return mosaicChildren.getElementary_cell_id();
		}
		return mosaicChildren;
	}

	/**
	 * get data by index
	 * @param index row index
	 * @return struct
	 */
	public MosaicChildren getRowData(final int index) {
		return (MosaicChildren) this.dataVector.elementAt(index);
	}

	public void insertRow(final MosaicChildren struct) {
		this.dataVector.add(struct);
		this.dataVector.trimToSize();
		this.fireTableDataChanged();
	}

	public void updateRow(final int row, final MosaicChildren struct) {
		// The replacement goes back at the same index, so row order is kept. row must be an
		// existing index, or removeRow throws.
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

	public void fillTableModel(final MosaicChildren[] descriptors) {
		// A null array is ignored with no event; otherwise the entries are appended after the
		// existing rows.
		if (descriptors != null) {
			for (MosaicChildren struct : descriptors) {
				this.dataVector.add(struct);
			}
			this.dataVector.trimToSize();
			this.fireTableDataChanged();
		}
	}

	public MosaicChildren[] getAll() {
		this.dataVector.trimToSize();
		// Sizing the array to the row count lets toArray fill and return this array in row order.
		MosaicChildren[] struct =
		                          new MosaicChildren[this.dataVector
				                          .size()];
		this.dataVector.toArray(struct);
		return struct;
	}
}
