package com.obrinia.tsdump.tables.descriptors;

import java.util.Arrays;
import java.util.Vector;

import javax.swing.table.DefaultTableModel;

/**
 * Table of the OUI loops of the system software update pane: the OUI and a summary of its selector bytes.
 * Rows are only changed through the pane's dialogs, so cells are not editable in place.
 */
public class OuiLoopModel extends DefaultTableModel {
	private static final long serialVersionUID = 1L;

	public OuiLoopModel(int capacity) {
		// capacity presizes the empty row vector. The two names fix the column count at two.
		super(new Vector(capacity), new Vector(Arrays.asList(new String[] { "OUI", "Selector Bytes" })));
	}

	public boolean isCellEditable(int row, int column) {
		return false;
	}

	public void addRow(Object oui, Object selector) {
		addRow(new Object[] { oui, selector });
	}

	/**
	 * Removes count rows starting at row.
	 */
	public void removeRows(int row, int count) {
		for (int i = 0; i < count; i++) {
			// Each removal moves the next row into the same index. A range past the last row
			// throws ArrayIndexOutOfBoundsException.
			removeRow(row);
		}
	}
}
