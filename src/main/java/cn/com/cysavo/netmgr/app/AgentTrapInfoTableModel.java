package cn.com.cysavo.netmgr.app;

import javax.swing.table.AbstractTableModel;

/**
 * Table model of the trap window of the first start path (ApplicationView / AgentTrapInfoUI): one
 * "Trap" column; the traps themselves are kept by the trap receiver, nothing adds rows here.
 */
public class AgentTrapInfoTableModel extends AbstractTableModel {
	private static final long serialVersionUID = 1L;

	private AgentTrapInfoUI ui;

	public void setUI(AgentTrapInfoUI ui) {
		this.ui = ui;
	}

	public String getColumnName(int col) {
		return "Trap";
	}

	/**
	 * Always zero rows, so any table on this model shows only the header.
	 */
	public int getRowCount() {
		return 0;
	}

	public int getColumnCount() {
		return 1;
	}

	public Object getValueAt(int row, int col) {
		return null;
	}
}
