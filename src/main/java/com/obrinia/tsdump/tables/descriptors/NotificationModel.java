package com.obrinia.tsdump.tables.descriptors;

import java.util.Arrays;
import java.util.Vector;

import javax.swing.table.DefaultTableModel;

/**
 * Table of the platform_id data loops of the IP/MAC notification pane: the platform ID and a summary of its name loop.
 * Rows are only changed through the pane's dialogs, so cells are not editable in place.
 */
public class NotificationModel extends DefaultTableModel {
	private static final long serialVersionUID = 1L;

	public NotificationModel(int capacity) {
		// The row vector starts empty, and capacity only presizes it. The two column names give
		// two columns, so every row holds two cells.
		super(new Vector(capacity), new Vector(Arrays.asList(new String[] { "Platform ID", "Platform Name Loop" })));
	}

	public boolean isCellEditable(int row, int column) {
		return false;
	}

	public void addRow(Object platformId, Object nameLoop) {
		addRow(new Object[] { platformId, nameLoop });
	}

	/**
	 * Removes count rows starting at row.
	 */
	public void removeRows(int row, int count) {
		for (int i = 0; i < count; i++) {
			// Always removes at the same index because each removal shifts later rows up. If row +
			// count runs past the end, the call throws ArrayIndexOutOfBoundsException.
			removeRow(row);
		}
	}
}
