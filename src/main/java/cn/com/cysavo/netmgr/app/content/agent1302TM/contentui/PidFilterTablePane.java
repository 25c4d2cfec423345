/*
 * Modal dialog showing a table of PID filter mappings with Add, Delete, Edit and Cancel buttons,
 * each forwarded to a PidFilterTableHandle that works back through the public methods here. The
 * caller's filterPids vector and a PidFilterTableModel are kept side by side. setFilterPids loads
 * the model from the vector and deleteFilterPid removes from both, while addFilterPid and
 * updateFilterPid change only the model. The constructor builds the model before the UI because
 * setTableProperty installs it, and wires the listeners last because the buttons are created in
 * buildUI.
 */
package cn.com.cysavo.netmgr.app.content.agent1302TM.contentui;

import cn.com.cysavo.netmgr.app.content.agent1302TM.contentui.listener.PidFilterTableHandle;
import cn.com.cysavo.netmgr.app.content.agent1302TM.contentui.model.PidFilterTableModel;
import cn.com.cysavo.netmgr.app.content.tools.PropertySet;
import cn.com.cysavo.netmgr.app.ui.ViewOfFinal;

import com.obrinia.tsdump.program.AgentPIDInfoMapping;

import java.awt.BorderLayout;
import java.awt.Point;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.util.Vector;

import javax.swing.JButton;
import javax.swing.JDialog;
import javax.swing.JFrame;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTable;
import javax.swing.ListSelectionModel;
import javax.swing.table.TableColumn;
import javax.swing.table.TableColumnModel;

public class PidFilterTablePane extends JDialog implements ActionListener {

	private JButton jbAdd;
	private JButton jbDelete;
	private JButton jbEdit;
	private JButton jbCancel;

	private JTable pidTable;

	private JFrame frame;

	private PropertySet languageSet = null;

	private PidFilterTableModel tableModel = null;

	private PidFilterTableHandle pidFilterTableHandle = null;

	private Vector<AgentPIDInfoMapping> filterPids = null;

	private String[][] source = null;

	public PidFilterTablePane(JFrame frame) {
		super(frame);
		this.frame = frame;

		// Modal, so setVisible() blocks the caller until the dialog is disposed.
		this.setModal(true);

		languageSet = PropertySet.getInstance();
		initModel();
		buildUI();
		initListener();
	}

	private void buildUI() {
		this.setTitle(languageSet.getLanProperty("Pid Filter"));
		this.setLayout(new BorderLayout());

		pidTable = new JTable();
		setTableProperty();

		JScrollPane jsp = new JScrollPane(pidTable);

		JPanel buttonPane = buildButtonPane();

		this.add(jsp, BorderLayout.CENTER);
		this.add(buttonPane, BorderLayout.SOUTH);
	}

	private void initModel() {
		tableModel = new PidFilterTableModel();
	}

	private void setTableProperty() {
		TableColumn tcChannel = null;
		TableColumn tcPidIn = null;
		TableColumn tcPidOut = null;

		pidTable.setModel(tableModel);

		// Columns 0, 1 and 2 each get a preferred and minimum width of 50.
		initColumnSize(tcChannel, 0, 50, 50);
		initColumnSize(tcPidIn, 1, 50, 50);
		initColumnSize(tcPidOut, 2, 50, 50);

		// Single selection keeps getSelectedRow a single index for the delete and edit actions.
		pidTable.setSelectionMode(ListSelectionModel.SINGLE_SELECTION);
	}

	private void initListener() {
		pidFilterTableHandle = new PidFilterTableHandle(this);

		jbAdd.addActionListener(this);
		jbDelete.addActionListener(this);
		jbEdit.addActionListener(this);
		jbCancel.addActionListener(this);
	}

	private void initColumnSize(TableColumn col, int colIndex, int firstSize,
			int minSize) {
		TableColumnModel columnModel = pidTable.getColumnModel();
		// The col argument is replaced by the column at colIndex, so only colIndex matters and the
		// caller's variable stays null.
		col = columnModel.getColumn(colIndex);

		col.setPreferredWidth(firstSize);
		col.setMinWidth(minSize);
	}

	private JPanel buildButtonPane() {
		JPanel buttonPane = new JPanel();

		jbAdd = new JButton(languageSet.getLanProperty("Add"));
		jbAdd.setActionCommand("Add");
		buttonPane.add(jbAdd);

		jbDelete = new JButton(languageSet.getLanProperty("Delete"));
		jbDelete.setActionCommand("Delete");
		buttonPane.add(jbDelete);

		jbEdit = new JButton(languageSet.getLanProperty("Edit"));
		jbEdit.setActionCommand("Edit");
		buttonPane.add(jbEdit);

		jbCancel = new JButton(languageSet.getLanProperty("Cancel"));
		jbCancel.setActionCommand("Cancel");
		buttonPane.add(jbCancel);

		return buttonPane;
	}

	public void setVisible() {
		Point p = ViewOfFinal.getCenterOf(frame);
		// With the 400x300 size, the dialog spans from 300 left to 100 right of the centre point,
		// and from 200 above to 100 below it.
		this.setLocation((int) p.getX() - 300, (int) p.getY() - 200);
		this.setDefaultCloseOperation(DISPOSE_ON_CLOSE);
		this.setSize(400, 300);
		this.setVisible(true);
	}

	public void dispose() {
		destroy();
		super.dispose();
	}

	private void destroy() {
		// After dispose the model and handler references are null, so the pane must not be used
		// again.
		tableModel = null;
		pidFilterTableHandle = null;
	}

	public String[][] getSource() {
		return source;
	}

	public void setSource(String[][] source) {
		this.source = source;
	}

	public JTable getPidTable() {
		return pidTable;
	}

	public Vector<AgentPIDInfoMapping> getFilterPids() {
		return filterPids;
	}

	public void setFilterPids(Vector<AgentPIDInfoMapping> filterPids) {
		// A null vector is ignored and the table keeps its rows. Otherwise the vector is kept by
		// reference, and the model is cleared and refilled from it.
		if (filterPids == null)
			return;
		this.filterPids = filterPids;
		tableModel.clear();
		tableModel.addFilterPidInfos(filterPids);
	}

	public void addFilterPid(AgentPIDInfoMapping pidInfo) {
		// Only the table model grows here; filterPids is not touched.
		tableModel.addPidInfo(pidInfo);
	}

	public int getSelectedRow() {
		return pidTable.getSelectedRow();
	}

	public void deleteFilterPid(int row) {
		// The vector must be updated first, because it finds its entry through the model row that
		// deletePid4UI then removes.
		deletePid4FilterPids(row);
		deletePid4UI(row);
	}

	public void updateFilterPid(int row, AgentPIDInfoMapping pidInfo) {
		// A negative row, meaning no selection, is ignored; filterPids is not changed.
		if (row < 0)
			return;

		tableModel.updateRow(row, pidInfo);
	}

	private void deletePid4FilterPids(int row) {
		if (row < 0)
			return;
		AgentPIDInfoMapping pidInfo = this.getSelectedFilterPidInfo(row);
		// removeElement drops the first element equal to the row's mapping and leaves any later
		// duplicates.
		if (pidInfo != null)
			this.filterPids.removeElement(pidInfo);
	}

	public AgentPIDInfoMapping getSelectedFilterPidInfo(int row) {
		return tableModel.getPidInfo(row);
	}

	private void deletePid4UI(int row) {
		if (row < 0)
			return;

		tableModel.removeRow(row);

		// Keep a row selected: the same index if still present, else the previous one
		if (row <= (tableModel.getRowCount() - 1)) {
			setTableRowSelection(row);
		} else if (row == 0) {
			return;
		} else {
			setTableRowSelection(row - 1);
		}
	}

	private void setTableRowSelection(int row) {
		pidTable.setRowSelectionInterval(row, row);
	}

	public void actionPerformed(ActionEvent e) {
		Object o = e.getSource();
		if (o == jbAdd) {
			pidFilterTableHandle.addAction();
		} else if (o == jbDelete) {
			pidFilterTableHandle.deleteAction();
		} else if (o == jbEdit) {
			pidFilterTableHandle.editAction();
		} else if (o == jbCancel) {
			pidFilterTableHandle.cancelAction();
		}
	}

}
