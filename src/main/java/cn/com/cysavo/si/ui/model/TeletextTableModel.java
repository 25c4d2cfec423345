/*
 * Shows Teletexts entries in a read-only Swing table whose headers come from the two-argument
 * constructor. Each element of dataVector is a Teletexts object. getValueAt selects a getter by
 * comparing the header at that column with fixed names such as Code or Teletext_page_number, and
 * any other header shows the object itself. Rows enter through insertRow, updateRow and
 * fillTableModel, and getRowData or getAll read them back in table order.
 */
package cn.com.cysavo.si.ui.model;

import com.obrinia.tsdump.tables.descriptors.Teletexts;

import javax.swing.table.DefaultTableModel;

public class TeletextTableModel extends DefaultTableModel {
	private static final long serialVersionUID = 1L;
	private String[] columnNames = null;

	public TeletextTableModel() {
		super();
	}
	
	public TeletextTableModel(Object[][] data, String[] columnNames) {
		super(data, columnNames);
		this.columnNames = columnNames;
	}

	@Override
	public int getColumnCount() {
		// This falls back to the superclass count only when the no-argument constructor left
		// columnNames null.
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
		Teletexts s = (Teletexts) dataVector.elementAt(row);
		String columnName = columnNames[column];
		if (columnName.equals("Code")) {
			return s.getIso_639_language_code();
		} else if (columnName.equals("Teletext_type")) {
			return s.getTeletext_type();
		} else if (columnName.equals("Teletext_magazine_number")) {
			return s.getTeletext_magazine_number();
		} else if (columnName.equals("Teletext_page_number")) {
			return s.getTeletext_page_number();
		}
		return s;
	}

	public Teletexts getRowData(int index) {
		return (Teletexts) dataVector.elementAt(index);
	}

	public void insertRow(Teletexts struct) {
		dataVector.add(struct);
		dataVector.trimToSize();
		fireTableDataChanged();
	}
	
	public void updateRow(int row, Teletexts struct) {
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
	
	public void fillTableModel(Teletexts[] descriptors) {
		if (descriptors == null) {
			return;
		}

		// The array is appended to the current rows and nothing is cleared first. A null array is
		// ignored.
		for (Teletexts struct : descriptors) {
			dataVector.add(struct);
		}

		dataVector.trimToSize();
		fireTableDataChanged();
	}
	
	public Teletexts[] getAll() {
		dataVector.trimToSize();
		Teletexts[] struct = new Teletexts[dataVector.size()];
		dataVector.toArray(struct);
		return struct;
	}

}
