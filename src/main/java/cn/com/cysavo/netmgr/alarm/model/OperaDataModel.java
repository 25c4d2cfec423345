/*
 * Read-only table model for operation records, with each row one OperaMsgIF shown in six columns
 * chosen by localized header name. addOperaMsgs replaces all rows with at most the first 50
 * records. getOperaMsgs reads them back through column 0, which returns the record itself.
 */
package cn.com.cysavo.netmgr.alarm.model;

import cn.com.cysavo.netmgr.app.content.tools.PropertySet;

import java.util.LinkedList;

import javax.swing.table.DefaultTableModel;

public class OperaDataModel extends DefaultTableModel implements
		OperaDataModelIF {
	private static final long serialVersionUID = 1L;

	private String[] columnNames = { "-",
			PropertySet.getInstance().getLanProperty("Opera Time"),
			PropertySet.getInstance().getLanProperty("User"),
			PropertySet.getInstance().getLanProperty("IP"),
			PropertySet.getInstance().getLanProperty("Device"),
			PropertySet.getInstance().getLanProperty("Description")
	};

	public OperaDataModel() {
		// Six columns, matching the six entries of columnNames.
		super(0, 6);
	}

	public boolean isCellEditable(int row, int column) {
		return false;
	}

	public String getColumnName(int column) {
		// return row count for the first column
		if (0 == column) {
			// The first header shows the row count. After 120 records are loaded it reads "(50)",
			// because only 50 rows are kept.
			return "(" + getRowCount() + ")";
		}
		// return normal column name
		return columnNames[column];
	}

	public Object getValueAt(int row, int column) {
		OperaMsgIF operMsg = (OperaMsgIF) dataVector.elementAt(row);
		String columnName = columnNames[column];

		if (columnName.equals("-")) {
			return operMsg;
		}

		if (columnName.equals(PropertySet.getInstance().getLanProperty(
				"Opera Time"))) {
			return operMsg.getOperaTime();
		}

		if (columnName.equals(PropertySet.getInstance().getLanProperty("User"))) {
			return operMsg.getUser();
		}
		if (columnName.equals(PropertySet.getInstance().getLanProperty("IP"))) {
			return operMsg.getIp();
		}
		if (columnName.equals(PropertySet.getInstance().getLanProperty(
				"Device"))) {
			return operMsg.getDeviceName();
		}
		if (columnName.equals(PropertySet.getInstance().getLanProperty(
				"Description"))) {
			return operMsg.getOperaDescription();
		}

		return operMsg;
	}

	public void clear() {
		dataVector.clear();
		fireTableDataChanged();
	}

	@Override
	public int getSize() {
		return getRowCount();
	}

	@Override
	public void addOperaMsgs(OperaMsgIF[] operaMsgIFs) {
		dataVector.clear();
		// Caps the table at 50 rows. With 120 records, indexes 0 to 49 are added and the rest are
		// not shown by this model.
		if (operaMsgIFs.length >= 50) {
			for (int i = 0; i < 50; ++i) {
				dataVector.add(operaMsgIFs[i]);
			}
		} else {
			for (int i = 0; i < operaMsgIFs.length; ++i) {
				dataVector.add(operaMsgIFs[i]);
			}
		}
		
		dataVector.trimToSize();
		fireTableDataChanged();

	}

	@Override
	public OperaMsgIF getOperaMsg(int i) {
		// Column 0 is the "-" column, which returns the row's record unchanged.
		return (OperaMsgIF) getValueAt(i, 0);
	}

	@Override
	public OperaMsgIF[] getOperaMsgs() {
		LinkedList<OperaMsgIF> list = new LinkedList<OperaMsgIF>();
		for(int i =0; i< getSize();++i){
			list.add(getOperaMsg(i));
		}
		return list.toArray(new OperaMsgIF[list.size()]);
	}

	@Override
	public void removeOperaMsg(int i) {
		removeRow(i);
	}

}
