/*
 * Backs a Swing table of mail recipients with its own fixed 100-row array rather than the parent's
 * storage. addMail appends a user's name, mail address and level as one row unless that name is
 * already listed, and deleteRow shifts later rows up to close the gap. Only the first
 * tableRowIndex rows are reported to the table.
 */
package cn.com.cysavo.netmgr.alarm.email.model;

import cn.com.cysavo.netmgr.alarm.tools.PropertySet;
import cn.com.cysavo.netmgr.home.User;

import javax.swing.JOptionPane;
import javax.swing.table.DefaultTableModel;

public class MailTableModel extends DefaultTableModel {
	private String[] columnNames = { PropertySet.getInstance().getLanProperty("Mail Receptor"),
			PropertySet.getInstance().getLanProperty("Mail Addr"),
			PropertySet.getInstance().getLanProperty("Condition") };
	private Object[][] data = null;
	private final int MaxTableRow = 100;
	private final int ColNum = 3;
	private int tableRowIndex = 0;

	public MailTableModel() {
		// Rows carry one slot beyond the three shown columns, which resortTable copies along when
		// rows shift.
		data = new Object[MaxTableRow][ColNum + 1];
	}

	@Override
	public String getColumnName(int col) {
		return columnNames[col].toString();
	}

	@Override
	public int getRowCount() {
		return tableRowIndex;
	}

	@Override
	public int getColumnCount() {
		return ColNum;
	}

	@Override
	public Object getValueAt(int row, int col) {
		return data[row][col];
	}

	@Override
	public boolean isCellEditable(int row, int col) {
		// Only the third column, the level, is editable.
		if (col < 2)
			return false;
		else
			return true;
	}

	@Override
	public void setValueAt(Object value, int row, int col) {
		data[row][col] = value;
		fireTableCellUpdated(row, col);
	}

	public boolean notAdd(User user) {
		for (int i = 0; i < tableRowIndex; i++) {
			if (data[i][0].equals(user.getRealName())) {
				return false;
			}
		}
		return true;
	}

	public void addMail(User user) {
		if (notAdd(user)) {
			data[tableRowIndex][0] = user.getRealName();
			data[tableRowIndex][1] = user.getMailAdd();
			data[tableRowIndex][2] = user.getLevel();
			tableRowIndex++;
			fireTableDataChanged();
		} else {
			JOptionPane.showMessageDialog(null, PropertySet.getInstance().getLanProperty("Has the same record"),
					PropertySet.getInstance().getLanProperty("Warning Dialog"), JOptionPane.WARNING_MESSAGE);
		}
	}

	public void cleanRow(int row) {
		for (int i = 0; i < getColumnCount(); i++) {
			data[row][i] = null;
		}
		if (tableRowIndex >= 1) {
			tableRowIndex--;
		} else {
			tableRowIndex = 0;
		}
	}

	/**
	 * With three rows, deleting row 0 copies rows 1 and 2 into 0 and 1, then cleanRow empties row
	 * 2 and drops the count to 2.
	 */
	public void resortTable(int row) {
		for (int i = row; i < tableRowIndex - 1; i++) {
			for (int j = 0; j < getColumnCount() + 1; j++) {
				data[i][j] = data[i + 1][j];
			}
		}
		cleanRow(tableRowIndex - 1);
		fireTableDataChanged();
	}

	public void deleteRow(int row) {
		resortTable(row);
	}

	public Object[][] getData() {
		return data;
	}

	/**
	 * Swaps the array without changing the row count or firing an event.
	 */
	public void setData(Object[][] data) {
		this.data = data;
	}
}
