/*
 * Backs a read-only Swing table of Subtitles entries whose headers are given to the two-argument
 * constructor. getValueAt casts the row's element in dataVector to Subtitles and picks a getter by
 * matching the header text exactly. A header that matches none of the tested names shows the
 * Subtitles object itself. The typed insert, update, fill and clear methods keep every element of
 * dataVector a Subtitles object.
 */
package cn.com.cysavo.si.ui.model;

import com.obrinia.tsdump.tables.descriptors.Subtitles;

import javax.swing.table.DefaultTableModel;

public class SubtitlingTableModel extends DefaultTableModel {
	private static final long serialVersionUID = 1L;
	private String[] columnNames = null;

	public SubtitlingTableModel() {
		super();
	}
	
	public SubtitlingTableModel(Object[][] data, String[] columnNames) {
		super(data, columnNames);
		this.columnNames = columnNames;
	}

	@Override
	public int getColumnCount() {
		// With the no-argument constructor, columnNames stays null, so the count comes from the
		// superclass instead.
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
		Subtitles s = (Subtitles) dataVector.elementAt(row);
		String columnName = columnNames[column];
		if (columnName.equals("Code")) {
			return s.getIso_639_language_code();
		} else if (columnName.equals("Subtitling_type")) {
			return s.getSubtitling_type();
		} else if (columnName.equals("Composition_page_id")) {
			return s.getComposition_page_id();
		} else if (columnName.equals("Ancillary_page_id")) {
			return s.getAncillary_page_id();
		}
		return s;
	}

	public Subtitles getRowData(int index) {
		return (Subtitles) dataVector.elementAt(index);
	}

	public void insertRow(Subtitles struct) {
		dataVector.add(struct);
		dataVector.trimToSize();
		fireTableDataChanged();
	}
	
	/**
	 * Removing shifts later rows up, and adding at the same index puts them back. The row must be
	 * an existing index.
	 */
	public void updateRow(int row, Subtitles struct) {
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
	
	public void fillTableModel(Subtitles[] descriptors) {
		if (descriptors == null) {
			return;
		}

		for (Subtitles struct : descriptors) {
			dataVector.add(struct);
		}

		dataVector.trimToSize();
		fireTableDataChanged();
	}
	
	public Subtitles[] getAll() {
		dataVector.trimToSize();
		Subtitles[] struct = new Subtitles[dataVector.size()];
		dataVector.toArray(struct);
		return struct;
	}

}
