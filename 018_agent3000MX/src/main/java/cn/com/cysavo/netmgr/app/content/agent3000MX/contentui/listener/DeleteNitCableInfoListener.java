/*
 * Deletes the selected NIT cable entry after a yes/no confirmation. The entry is read from the
 * table model at the selected row and removed from the pane's NitCableInfo vector. Its row is then
 * removed from the model, the model is rebuilt from that vector, and a row next to the deleted one
 * is selected. The table is fetched once in the constructor, so the pane's table must exist before
 * this listener is built.
 */
package cn.com.cysavo.netmgr.app.content.agent3000MX.contentui.listener;

import cn.com.cysavo.netmgr.app.content.agent3000MX.content.NitCableInfo;
import cn.com.cysavo.netmgr.app.content.agent3000MX.contentui.NitInfoTablePane;
import cn.com.cysavo.netmgr.app.content.agent3000MX.contentui.model.NitInfoTableModel;
import cn.com.cysavo.netmgr.app.ui.PropertySet;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.util.Vector;

import javax.swing.JButton;
import javax.swing.JOptionPane;
import javax.swing.JTable;

import org.apache.log4j.Logger;

public class DeleteNitCableInfoListener implements ActionListener {
	private Logger logger = Logger.getLogger(this.getClass());
	private NitInfoTablePane pane = null;
	private PropertySet languageSet = null;
	private NitInfoTableModel tableModel = null;
	private NitCableInfo nitCableInfo = null;
	private JTable table = null;
	private Vector<NitCableInfo> nitCableInfos = null;
	private int selectedRow = -1;
	private int removeRow = -1;

	public DeleteNitCableInfoListener(NitInfoTablePane pane) {
		this.pane = pane;
		languageSet = PropertySet.getInstance();
		table = pane.getNitTable();
	}

	public void actionPerformed(ActionEvent event) {
		Object obj = event.getSource();
		if (obj instanceof JButton) {
			if ("Delete".equals(event.getActionCommand())) {
				logger.info("delete Cable Info");
				selectedRow = table.getSelectedRow();

				// With no selection (-1), nothing is asked or changed.
				if (selectedRow < 0) {
					return;
				}
				int n = JOptionPane.showConfirmDialog(pane, languageSet
						.getLanProperty("Would you really like to delete this item?"), languageSet
						.getLanProperty("Question"), JOptionPane.YES_NO_OPTION,
						JOptionPane.QUESTION_MESSAGE);
				if (n == JOptionPane.YES_OPTION) {
					nitCableInfos = pane.getNitCableInfos();
					tableModel = (NitInfoTableModel) table.getModel();
					// The order matters: the entry must be read from the model before its row is
					// removed, and the rebuild leaves the table matching the vector.
					deleteCableInfo();
					deleteRow();
					updateTableModel();
					setRowRender();
				}
			}
		}
	}

	private void deleteCableInfo() {
		logger.info("nitCableInfos's size = " + nitCableInfos.size());
		nitCableInfo = tableModel.getNitCableInfo(selectedRow);
		// Vector.remove(Object) drops the first element equal to the entry; an entry not in the
		// vector leaves it unchanged.
		nitCableInfos.remove(nitCableInfo);
		logger.info("nitCableInfos's size = " + nitCableInfos.size());
	}
	
	private void deleteRow() {
		tableModel.removeRow(selectedRow);
		removeRow = selectedRow;
	}

	private void updateTableModel() {
		tableModel.clear();
		tableModel.addNitCableInfos(nitCableInfos);
	}

	// Selects the row that now sits where the deleted one was
	private void setRowRender() {
		// Example: with 3 rows, deleting row 2 leaves size 2, and since removeRow equals size, row
		// 1 is selected. Deleting row 0 keeps row 0 selected, and an empty table gives -1.
		int size = tableModel.getDataVector().size();
		if (size == 0) {
			removeRow = -1;
		} else if (removeRow == size) {
			removeRow = size - 1;
		} else if ((removeRow == 0 && size > 0)) {
			removeRow = 0;
		}
		table.getSelectionModel().setSelectionInterval(removeRow, removeRow);
	}
}
