package cn.com.cysavo.netmgr.app.contentui;

import java.util.Vector;

import javax.swing.table.AbstractTableModel;

/**
 * NIT entries of a device, one row each: No., net type, TS ID, ON ID, network ID, frequency,
 * symbol rate, modulation, FEC inner, FEC outer. Setting a cell of a row past the end adds rows;
 * the data row count says how many rows hold entries.
 */
public class AgentNITSetTableModel extends AbstractTableModel {
	private static final long serialVersionUID = 1L;

	private static final String[] COLUMNS = { "No.", "Net Type", "TS ID", "ON ID", "Network ID",
			"Frequency", "Symbol Rate", "Modulation", "FEC Inner", "FEC Outer" };

	private Vector<Object[]> rows = new Vector<Object[]>();
	/**
	 * Kept apart from the row count: setValueAt never changes it, only clear and setDataRowCount
	 * do.
	 */
	private int dataRowCount = 0;

	public void clear() {
		rows.clear();
		dataRowCount = 0;
		fireTableDataChanged();
	}

	public int getDataRowCount() {
		return dataRowCount;
	}

	public void setDataRowCount(int dataRowCount) {
		this.dataRowCount = dataRowCount;
	}

	public String getColumnName(int col) {
		// Valid columns are 0 to 9.
		return COLUMNS[col];
	}

	public int getRowCount() {
		return rows.size();
	}

	public int getColumnCount() {
		return COLUMNS.length;
	}

	public Object getValueAt(int row, int col) {
		return rows.get(row)[col];
	}

	public void setValueAt(Object value, int row, int col) {
		// On an empty model, setValueAt(v, 2, 0) adds rows 0, 1 and 2, each fired as its own
		// insert, with every other cell null.
		while (rows.size() <= row) {
			rows.add(new Object[COLUMNS.length]);
			fireTableRowsInserted(rows.size() - 1, rows.size() - 1);
		}
		rows.get(row)[col] = value;
		fireTableCellUpdated(row, col);
	}
}
