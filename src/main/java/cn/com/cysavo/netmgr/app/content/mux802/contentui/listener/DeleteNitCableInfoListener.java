/*
 * Deletes the selected NIT cable entry after a yes or no confirmation. The entry is found in the
 * table model by row, removed from the pane's cable list, and its row is removed. The model is
 * then rebuilt from the list and a row near the deleted one is reselected. The table is captured
 * once in the constructor, while the list and model are fetched on each delete.
 */
package cn.com.cysavo.netmgr.app.content.mux802.contentui.listener;

import cn.com.cysavo.netmgr.app.content.agent3000MX.content.NitCableInfo;
import cn.com.cysavo.netmgr.app.content.mux802.contentui.NitInfoTablePane;
import cn.com.cysavo.netmgr.app.content.mux802.contentui.model.NitInfoTableModel;
import cn.com.cysavo.netmgr.app.content.tools.MyOptionPane;
import cn.com.cysavo.netmgr.app.content.tools.PropertySet;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.util.Vector;

import javax.swing.JButton;
import javax.swing.JOptionPane;
import javax.swing.JTable;

import org.apache.log4j.Logger;

public class DeleteNitCableInfoListener implements ActionListener {
	private Logger logger = Logger.getLogger(getClass());
	private NitInfoTablePane pane = null;
	private PropertySet languageSet = null;
	private NitInfoTableModel tableModel = null;
	private NitCableInfo nitCableInfo = null;
	private JTable table = null;
	private Vector<NitCableInfo> nitCableInfos = null;
	/**
	 * Row chosen at click time; the helpers read it, so they must run after actionPerformed sets
	 * it.
	 */
	private int selectedRow = -1;
	/**
	 * Index to reselect after the delete, adjusted in setRowRender.
	 */
	private int removeRow = -1;

	public DeleteNitCableInfoListener(NitInfoTablePane pane) {
		this.pane = pane;
		languageSet = PropertySet.getInstance();
		table = pane.getNitTable();
	}

	public void actionPerformed(ActionEvent arg0) {
		Object o = arg0.getSource();
		// Only a JButton with action command "Delete" triggers deletion.
		if ((o instanceof JButton) && "Delete".equals(arg0.getActionCommand())) {
			logger.info("delete Cable Info");
			selectedRow = table.getSelectedRow();
			// With no selected row, nothing is asked or removed.
			if (selectedRow < 0)
				return;
			int n = MyOptionPane.showConfirmDialog(pane, languageSet
					.getLanProperty("Would you really like to delete this item?"),
					languageSet.getLanProperty("Question"), JOptionPane.YES_NO_OPTION,
					JOptionPane.QUESTION_MESSAGE);

			if (n == JOptionPane.YES_OPTION) {
				nitCableInfos = pane.getNitCableInfos();
				tableModel = (NitInfoTableModel) table.getModel();
				// Order matters: the entry must be read from the model by selectedRow before
				// deleteRow removes that row.
				deleteCableInfo();
				deleteRow();
				updateTableModel();
				setRowRender();
			}
		}

	}

	private void deleteCableInfo() {
		logger.info("nitCableInfos's size = " + nitCableInfos.size());
		nitCableInfo = tableModel.getNitCableInfo(selectedRow);
		// Vector.remove(Object) drops the first equal element, and leaves the list unchanged if
		// none matches.
		nitCableInfos.remove(nitCableInfo);
		logger.info("nitCableInfos's size = " + nitCableInfos.size());
	}

	private void deleteRow() {
		tableModel.removeRow(selectedRow);
		removeRow = selectedRow;
	}

	private void updateTableModel() {
		// Rebuilding from the list keeps the table in step with the pane's cable list.
		tableModel.clear();
		tableModel.addNitCableInfos(nitCableInfos);
	}

	private void setRowRender() {
		// Example: with 5 rows, deleting index 4 leaves size 4, so removeRow becomes 3 and the
		// last row is selected; deleting index 2 keeps 2, which now holds the next entry; an empty
		// table gives -1.
		int size = tableModel.getDataVector().size();
		if (size == 0) {
			removeRow = -1;
		} else {
			if (removeRow == size) {
				removeRow = size - 1;
			} else if (removeRow == 0 && size > 0) {
				removeRow = 0;
			}
		}

		table.getSelectionModel().setSelectionInterval(removeRow, removeRow);
	}
}
