/*
 * Backs a Swing table of mail receivers. Each row holds a user's real name, mail address and an
 * editable condition cell in a fixed 100-row array. addMail appends a row only when notAdd finds
 * the name is not yet listed. deleteRow shifts the later rows up and clears the last one.
 * tableRowIndex is the visible row count.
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
		// Each row gets ColNum + 1 slots, one more than getColumnCount reports, so the last slot
		// is never shown.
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

}
