/*
 * Table model for ISO 639 language entries. Each ISO639LanguageInfo object is kept as a whole row
 * in dataVector, and its cells are read by column name. Rows are added, replaced, removed and read
 * back as objects. insertRow, updateRow, clear and a non-null fillTableModel each fire a full
 * data-changed event, and getAll copies the rows into an array.
 */
package cn.com.cysavo.si.ui.model;

import com.obrinia.tsdump.tables.descriptors.ISO639LanguageInfo;

import javax.swing.table.DefaultTableModel;

/**
 * IS0639iversialTableModel defined for LanguageList in
 * "ISO639LanguageDescriptor"
 */
public class IS0639iversialTableModel extends DefaultTableModel {

	private static final long serialVersionUID = 1L;
	// ISO639 items
	private String[] columnNames = null;

	/**
	 * construct method.
	 */
	public IS0639iversialTableModel() {
	}
	/**
	 * Any rows in data are stored by DefaultTableModel as Vectors, so getValueAt's cast to
	 * ISO639LanguageInfo holds only for rows added through insertRow or fillTableModel.
	 */
	public IS0639iversialTableModel(final Object[][] data,
			final String[] columnNames) {
		super(data, columnNames);
		this.columnNames = columnNames;
	}

	/**
	 * Override
	 */
	public int getColumnCount() {
		// Falls back to DefaultTableModel's count only when columnNames is null.
		int size = 0;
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
		// The column name picks the field: Code gives the language code and Audio_type the audio
		// type. With columns {"Code","Audio_type"}, column 1 returns getAudio_type; any other name
		// returns the whole object.
		ISO639LanguageInfo info = (ISO639LanguageInfo) this.dataVector
				.elementAt(row);
		String columnName = this.columnNames[column];
		if (columnName.equals("Code")) {
			return info.getIso_639_language_code();
		}

		if (columnName.equals("Audio_type")) {
			return info.getAudio_type();
		}

		return info;
	}

	/**
	 * get data by index.
	 * @param index row index
	 * @return struct
	 */
	public ISO639LanguageInfo getRowData(final int index) {
		return (ISO639LanguageInfo) this.dataVector.elementAt(index);
	}

	public void insertRow(final ISO639LanguageInfo struct) {
		this.dataVector.add(struct);
		this.dataVector.trimToSize();
		this.fireTableDataChanged();
	}

	/**
	 * Removing, then inserting at the same index keeps row order. row must already exist, or
	 * removeRow throws.
	 */
	public void updateRow(final int row, final ISO639LanguageInfo struct) {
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

	public void fillTableModel(final ISO639LanguageInfo[] descriptors) {
		// A null array is ignored and fires nothing; otherwise the entries are appended after the
		// current rows.
		if (descriptors != null) {
			for (ISO639LanguageInfo struct : descriptors) {
				this.dataVector.add(struct);
			}
			this.dataVector.trimToSize();
			this.fireTableDataChanged();
		}
	}

	public ISO639LanguageInfo[] getAll() {
		this.dataVector.trimToSize();
		// The array is sized to the row count, so toArray fills it in place and returns it in row
		// order.
		ISO639LanguageInfo[] struct =
		                              new ISO639LanguageInfo[this.dataVector
				                              .size()];
		this.dataVector.toArray(struct);
		return struct;
	}
}
