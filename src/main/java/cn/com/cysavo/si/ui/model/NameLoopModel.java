package cn.com.cysavo.si.ui.model;

import java.util.Arrays;
import java.util.Vector;

import javax.swing.table.DefaultTableModel;

/**
 * Table of the platform name loops of NameLoopPane: language code and name.
 * Rows are only changed through the pane's dialogs, so cells are not editable in place.
 */
public class NameLoopModel extends DefaultTableModel {
	private static final long serialVersionUID = 1L;

	public NameLoopModel(int capacity) {
		// capacity only presizes the row vector; it adds no rows.
		super(new Vector(capacity), new Vector(Arrays.asList(new String[] { "ISO_639_language_code", "Name" })));
	}

	public boolean isCellEditable(int row, int column) {
		return false;
	}

	public void addRow(Object languageCode, Object name) {
		addRow(new Object[] { languageCode, name });
	}

	/**
	 * Removes count rows starting at row.
	 */
	public void removeRows(int row, int count) {
		for (int i = 0; i < count; i++) {
			// Later rows shift up after each removal, so the same index is removed count times.
			removeRow(row);
		}
	}
}
