package cn.com.cysavo.netmgr.home;

import javax.swing.table.DefaultTableCellRenderer;

/**
 * Shows the password column of the user table masked.
 */
public class PasswordCellRenderer extends DefaultTableCellRenderer {
	private static final long serialVersionUID = 1L;

	protected void setValue(Object value) {
		// Six fixed asterisks hide the length; a null value shows an empty cell.
		setText(value == null ? "" : "******");
	}
}
