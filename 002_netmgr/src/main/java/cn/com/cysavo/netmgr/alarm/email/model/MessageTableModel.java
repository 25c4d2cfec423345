/*
 * Backs a Swing table of message receivers. Each row holds a user's real name, first telephone and
 * an editable condition cell in a fixed 100-row array. addPhone appends a row only when notAdd
 * finds the name is not yet listed. deleteRow shifts the later rows up and clears the last one.
 * tableRowIndex is the visible row count.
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
		// Only the condition column, index 2, is editable.
		if (col < 2) {
			return false;
		} else {
			return true;
		}
	}

	@Override
	public void setValueAt(Object value, int row, int col) {
		data[row][col] = value;
		this.fireTableCellUpdated(row, col);
	}

	public boolean notAdd(User user) {
		for (int i = 0; i < tableRowIndex; i++) {
			// Duplicates are judged by real name alone, so two users with the same name cannot
			// both be added, even with different telephone numbers.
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
			tableRowIndex++;
			fireTableDataChanged();
		} else {
			JOptionPane.showMessageDialog(null, PropertySet.getInstance().getLanProperty("Has the same record"),
			PropertySet.getInstance().getLanProperty("Warning Dialog"), JOptionPane.WARNING_MESSAGE);
		}
	}

	public void cleanRow(int row) {
		for (int i = 0; i < this.getColumnCount(); i++) {
			data[row][i] = null;
		}
		if (tableRowIndex >= 1)
			tableRowIndex--;
		else
			tableRowIndex = 0;
	}

	public void resortTable(int row) {
		// Shifts the later rows up by one. With 3 rows and row 0 removed, rows 1 and 2 move to 0
		// and 1, then cleanRow empties row 2 and sets the count to 2.
		for (int i = row; i < tableRowIndex - 1; i++) {
			for (int j = 0; j < this.getColumnCount() + 1; j++) {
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

}
