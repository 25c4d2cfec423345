/*
 * Shows a modal dialog that lists PID filter entries in a single-selection table and hands each
 * button press to a PidFilterTableHandle. A caller passes the current entries in through
 * setFilterPids, which keeps that Vector and refills the table model from it. The handle then
 * calls back into the public add, update, delete and selection methods. Deleting keeps the Vector
 * and the table in step, and the table model is the only place the methods look up a row's entry.
 */
package cn.com.cysavo.netmgr.app.content.agent3001TM.contentui;

import cn.com.cysavo.netmgr.app.content.agent3001TM.contentui.listener.PidFilterTableHandle;
import cn.com.cysavo.netmgr.app.content.agent3001TM.contentui.model.PidFilterTableModel;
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

	private PidFilterTableHandle pidFilterTableHandle = null;

	/**
	 * Same Vector the caller passed in, not a copy, so deleteFilterPid removes entries from the
	 * caller's list as well.
	 */
	private Vector<AgentPIDInfoMapping> filterPids = null;

	/**
	 * Only stored and returned here; no method of this class reads it.
	 */
	private String[][] source = null;

	public PidFilterTablePane(JFrame frame) {
		super(frame);
		this.frame = frame;
		// Because the dialog is modal, setVisible() below blocks its caller until the dialog is
		// closed.
		setModal(true);
		languageSet = PropertySet.getInstance();
		buildUI();
		// Must follow buildUI, since the buttons are only created in buildButtonPane; before that
		// the fields are null and addActionListener would throw NullPointerException.
		initListener();
	}

	private void buildUI() {
		setTitle(languageSet.getLanProperty("Pid Filter"));
		setLayout(new BorderLayout());

		pidTable = new JTable();
		setTableProperty();

		JScrollPane jsp = new JScrollPane(pidTable);

		JPanel buttonPane = buildButtonPane();

		add(jsp, BorderLayout.CENTER);
		add(buttonPane, BorderLayout.SOUTH);

	}

	private void setTableProperty() {

		TableColumn tcChannel = null;
		TableColumn tcPidIn = null;
		TableColumn tcPidOut = null;
		PidFilterTableModel tableModel = new PidFilterTableModel();
		// The model has to be installed before the column sizing below, because columns 0 to 2 are
		// fetched from the column model that this model produces.
		pidTable.setModel(tableModel);


		this.initColumnSize(tcChannel, 0, 50, 50);
		this.initColumnSize(tcPidIn, 1, 50, 50);
		this.initColumnSize(tcPidOut, 2, 50, 50);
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
		// Whatever column is passed in is replaced by the one at colIndex, so only the index
		// decides which column gets the widths.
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
		// Puts the top-left corner 300 pixels left of and 200 above the frame's centre, then sizes
		// the dialog to 400 by 300.
		this.setLocation((int) p.getX() - 300, (int) p.getY() - 200);
		this.setDefaultCloseOperation(JDialog.DISPOSE_ON_CLOSE);
		this.setSize(400, 300);
		this.setVisible(true);
	}

	public void dispose() {
		// Clears the handle before the window's resources are released.
		destroy();
		super.dispose();
	}

	private void destroy() {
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

		// A null list is ignored, so the previous list and its rows stay as they were.
		if (filterPids == null)
			return;

		this.filterPids = filterPids;

		PidFilterTableModel tableModel = (PidFilterTableModel) pidTable
				.getModel();
		// The model is cleared first so that rows from an earlier list do not remain beside the
		// new ones.
		tableModel.clear();
		tableModel.addFilterPidInfos(filterPids);

	}

	public void addFilterPid(AgentPIDInfoMapping pidInfo) {
		PidFilterTableModel tableModel = (PidFilterTableModel) pidTable
				.getModel();
		tableModel.addPidInfo(pidInfo);
	}

	public int getSelectedRow() {
		return pidTable.getSelectedRow();
	}

	public void deleteFilterPid(int row) {
		// Order matters: the entry is looked up in the model by row before that row is removed,
		// and removing the row first would find the next row's entry instead.
		this.deletePid4FilterPids(row);
		this.deletePid4UI(row);
	}

	public void updateFilterPid(int row, AgentPIDInfoMapping pidInfo) {
		// Negative rows, such as -1 from getSelectedRow when nothing is selected, are ignored.
		if (row < 0)
			return;
		PidFilterTableModel tableModel = (PidFilterTableModel) pidTable
				.getModel();
		tableModel.updateRow(row, pidInfo);
	}

	private void deletePid4FilterPids(int row) {
		if (row < 0)
			return;
		AgentPIDInfoMapping pidInfo = this.getSelectedFilterPidInfo(row);
		// Vector.removeElement drops only the first element equal to this entry; if the row has no
		// entry, the list is left unchanged.
		if (pidInfo != null)
			filterPids.removeElement(pidInfo);
	}

	public AgentPIDInfoMapping getSelectedFilterPidInfo(int row) {
		PidFilterTableModel tableModel = (PidFilterTableModel) pidTable
				.getModel();
		return tableModel.getPidInfo(row);
	}

	private void deletePid4UI(int row) {
		if (row < 0)
			return;
		PidFilterTableModel tableModel = (PidFilterTableModel) pidTable
				.getModel();
		tableModel.removeRow(row);
		// Keeps a row selected after a delete. With 3 rows, deleting row 1 leaves 2 and selects
		// the new row 1; deleting row 2 leaves 2 and selects row 1; deleting the only row 0 leaves
		// none selected.
		if (row <= tableModel.getRowCount() - 1) {
			this.setTableRowSelection(row);
		} else {
			if (row != 0)
				this.setTableRowSelection(row - 1);
		}

	}

	private void setTableRowSelection(int row) {
		pidTable.setRowSelectionInterval(row, row);
	}

	@Override
	public void actionPerformed(ActionEvent e) {
		// Buttons are told apart by object identity, not by their action commands.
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
