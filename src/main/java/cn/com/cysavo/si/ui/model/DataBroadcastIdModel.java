/*
 * Table model that keeps each DataBroadcastId object as a whole row in dataVector and reads the id
 * selector column from it. Rows are added, replaced, removed and read back as DataBroadcastId
 * objects. insertRow, updateRow, clear and a non-null fillTableModel each fire a full data-changed
 * event, and getAll copies the rows into an array in row order.
 */
package cn.com.cysavo.si.ui.model;

import com.obrinia.tsdump.tables.descriptors.DataBroadcastId;

import javax.swing.table.DefaultTableModel;

/**
 * DataBroadcastIdModel defined for broadcastID List in Data Broadcast ID
 * Descriptor
 */
public class DataBroadcastIdModel extends DefaultTableModel {

	private static final long serialVersionUID = 1L;
	// broadcast id items
	private String[] columnNames = null;

	/**
	 * construct method
	 */
	public DataBroadcastIdModel() {
	}

	/**
	 * DefaultTableModel stores any rows passed in data as Vectors, so getValueAt's cast to
	 * DataBroadcastId holds only for rows added through insertRow or fillTableModel.
	 */
	public DataBroadcastIdModel(final Object[][] data,
			final String[] columnNames) {
		super(data, columnNames);
		this.columnNames = columnNames;
	}

	/**
	 * Override
	 */
	public int getColumnCount() {
		// Uses DefaultTableModel's count only when columnNames is null, as after the no-argument
		// constructor.
		int size = 0;
		size = this.columnNames != null ? this.columnNames.length
				: super.getColumnCount();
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
		// The column is chosen by its name, not its index. Only a column named Id_selector_byte
		// reads a field; any other column returns the whole object.
		DataBroadcastId dataBroadcastId = (DataBroadcastId) this.dataVector
				.elementAt(row);
		String columnName = this.columnNames[column];
		if (columnName.equals("Id_selector_byte")) {
			return dataBroadcastId.getId_selector_byte();
		}
		return dataBroadcastId;
	}

	/**
	 * get data by index
	 * 
	 * @param index row index
	 * @return struct
	 */
	public DataBroadcastId getRowData(final int index) {
		return (DataBroadcastId) this.dataVector.elementAt(index);
	}

	public void insertRow(final DataBroadcastId struct) {
		this.dataVector.add(struct);
		this.dataVector.trimToSize();
		this.fireTableDataChanged();
	}

	/**
	 * The new object goes back at the same index, so row order is kept. row must be an existing
	 * index, or removeRow throws.
	 */
	public void updateRow(final int row, final DataBroadcastId struct) {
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

	public void fillTableModel(final DataBroadcastId[] descriptors) {
		// A null array is ignored with no event; otherwise the entries are appended after the
		// existing rows.
		if (descriptors != null) {
			for (DataBroadcastId struct : descriptors) {
				this.dataVector.add(struct);
			}
			this.dataVector.trimToSize();
			this.fireTableDataChanged();
		}
	}

	public DataBroadcastId[] getAll() {
		this.dataVector.trimToSize();
		// Sizing the array to the row count lets toArray fill and return this same array.
		DataBroadcastId[] struct = new DataBroadcastId[this.dataVector.size()];
		this.dataVector.toArray(struct);
		return struct;
	}
}
