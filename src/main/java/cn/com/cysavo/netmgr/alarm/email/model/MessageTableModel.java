/*
 * Holds the phone-message recipients shown in a Swing table in a fixed 100-row array of its own.
 * addPhone appends a user's name, telephone and level unless that real name is already present,
 * and deleteRow closes the gap by shifting later rows up. getRowCount reports only the
 * tableRowIndex rows filled so far.
 */
package cn.com.cysavo.netmgr.alarm.email.model;

import cn.com.cysavo.netmgr.alarm.tools.PropertySet;
import cn.com.cysavo.netmgr.home.User;

import javax.swing.JOptionPane;
import javax.swing.JTable;
import javax.swing.table.DefaultTableModel;

public class MessageTableModel extends DefaultTableModel {
	private String[] columnNames = { PropertySet.getInstance().getLanProperty("Message Receptor"),
			PropertySet.getInstance().getLanProperty("Telephone1"),
			PropertySet.getInstance().getLanProperty("Condition") };
	private Object[][] data = null;
	private final int MaxTableRow = 100;
	private final int ColNum = 3;
	private int tableRowIndex = 0;
	private JTable table;

	public MessageTableModel() {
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

	/**
	 * Duplicates are detected by real name only, so two users sharing a name cannot both be added.
	 */
	public boolean notAdd(User user) {
		for (int i = 0; i < tableRowIndex; i++) {
			if (data[i][0].equals(user.getRealName())) {
				return false;
			}
		}
		return true;
	}

	public void addPhone(User user) {
		if (notAdd(user)) {
			data[tableRowIndex][0] = user.getRealName();
			data[tableRowIndex][1] = user.getTelephone();
			data[tableRowIndex][2] = user.getLevel();
			tableRowIndex++;
			fireTableDataChanged();
		} else {
			JOptionPane.showMessageDialog(null, PropertySet.getInstance().getLanProperty("Has the same record"),
					PropertySet.getInstance().getLanProperty("Warning Dialog"), JOptionPane.WARNING_MESSAGE);
		}
	}

	/**
	 * Clears the three visible cells of a row and lowers the count, never below zero; the fourth
	 * slot is left as is.
	 */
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

	public void resortTable(int row) {
		// Copies every row after the removed one up a place, all four slots included, before the
		// old last row is cleared.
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

	public void setTable(JTable table) {
		this.table = table;
	}

	public Object[][] getData() {
		return data;
	}

	/**
	 * Replaces the backing array only; tableRowIndex and listeners are untouched.
	 */
	public void setData(Object[][] data) {
		this.data = data;
	}
}
