package cn.com.cysavo.si.ui.model;

import javax.swing.table.DefaultTableModel;

/**
 * Table of the cells of a T2 delivery system descriptor: the cell ID and its centre frequency.
 */
public class T2DeliverySystemCellTableModel extends DefaultTableModel {

	private static final long serialVersionUID = 1L;

	public T2DeliverySystemCellTableModel() {
		super(new Object[] { "Cell ID", "Centre Frequency" }, 0);
	}

	public boolean isCellEditable(int row, int column) {
		return false;
	}
}
