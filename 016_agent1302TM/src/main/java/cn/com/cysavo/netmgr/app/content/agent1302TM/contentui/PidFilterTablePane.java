/*
 * A modal dialog that shows PID filter mappings in a single-selection JTable backed by a
 * PidFilterTableModel. The Add, Delete, Edit and Cancel buttons are forwarded to a
 * PidFilterTableHandle built with this pane. That handle works through the pane's public methods
 * to read the selection and change rows. The pane keeps the filterPids vector alongside the model
 * rows. setFilterPids refills both, while deleteFilterPid removes a row from both.
 */
package cn.com.cysavo.netmgr.app.content.agent1302TM.contentui;

import cn.com.cysavo.netmgr.app.content.agent1302TM.contentui.listener.PidFilterTableHandle;
import cn.com.cysavo.netmgr.app.content.agent1302TM.contentui.model.PidFilterTableModel;
import cn.com.cysavo.netmgr.app.content.agent1302TM.interfaces.PidFilterTableHandleIF;
import cn.com.cysavo.netmgr.app.ui.PropertySet;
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

/**
 * 
 * @description
 * 	This class constructs the dialog of the PID filter table.
 * 
 * @file				PidFilterTablePane.java
 * @pachage_name		cn.com.cysavo.netmgr.app.content.agent1302TM.contentui			
 */

public class PidFilterTablePane extends JDialog implements ActionListener {
	
	private JButton jbAdd;
	private JButton jbDelete;
	private JButton jbEdit;
	private JButton jbCancel;
	
	private JTable pidTable;
	private TableColumn tcChannel;
	private TableColumn tcPidIn;
	private TableColumn tcPidOut;
	
	private JFrame frame;
	private PropertySet languageSet								= null;
	private PidFilterTableModel tableModel 						= null;
	private PidFilterTableHandleIF pidFilterTableHandleIF	 = null;
	private Vector<AgentPIDInfoMapping> filterPids				= null;
	/**
	 * Only stored and returned here; nothing in this class reads it.
	 */
	private String[][] source = null;
	public PidFilterTablePane(JFrame frame) {
		super(frame);
		this.frame = frame;
		// Set before construction finishes, so a later setVisible blocks the caller until the
		// dialog is disposed.
		setModal(true);
		languageSet = PropertySet.getInstance();
		// The model must exist before buildUI, because setTableProperty installs it on the table.
		// The buttons must exist before initListener registers on them.
		initModel();
		buildUI();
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
	
	private void initModel() {
		tableModel = new PidFilterTableModel();
	}
	
	private void setTableProperty() {
		pidTable.setModel(tableModel);
		
		// Each of columns 0 to 2 is looked up by index on the installed model and given a
		// preferred and minimum width of 50. This assumes the model exposes at least three
		// columns.
		initColumnSize(tcChannel, 0, 50, 50);
		initColumnSize(tcPidIn, 1, 50, 50);
		initColumnSize(tcPidOut, 2, 50, 50);
		
		// With single selection, getSelectedRow gives the one selected row, or -1 when nothing is
		// selected.
		pidTable.setSelectionMode(ListSelectionModel.SINGLE_SELECTION);
	}
	
	private void initListener() {
		pidFilterTableHandleIF = new PidFilterTableHandle(this);
		jbAdd.addActionListener(this);
		jbDelete.addActionListener(this);
		jbEdit.addActionListener(this);
		jbCancel.addActionListener(this);
	}
	
	private void initColumnSize(TableColumn col, int colIndex, int firstSize, int minSize) {
		TableColumnModel columnModel = pidTable.getColumnModel();
		// Only the column fetched from the table's column model is sized; the passed-in reference
		// is replaced.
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
	
	/**
	 * Set this UI visible.
	 */
	public void setVisible() {
		Point p = ViewOfFinal.getCenterOf(frame);
		setLocation((int) p.getX() - 300, (int) p.getY() - 200);
		setDefaultCloseOperation(DISPOSE_ON_CLOSE);
		setSize(400, 300);
		setVisible(true);		
	}
	
	/**
	 * Release the UI and the objects it used.
	 */
	public void dispose() {
		destroy();
		super.dispose();
	}
	
	/**
	 * Release the objects it created.
	 */
	private void destroy() {		
		// After dispose, the model and handle references are null, so the table-editing methods
		// are not usable on a disposed pane.
		tableModel = null;
		pidFilterTableHandleIF = null;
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
		// A null vector is ignored and the previous list and rows stay. Otherwise the vector
		// becomes the backing list and the table is rebuilt from it.
		if(null!=filterPids) {
			this.filterPids = filterPids;
			tableModel.clear();
			tableModel.addFilterPidInfos(filterPids);
		}
	}
	
	/**
	 * Adds a row to the table model only; filterPids is not changed here.
	 */
	public void addFilterPid(AgentPIDInfoMapping pidInfo) {
		tableModel.addPidInfo(pidInfo);
	}
	
	public int getSelectedRow() {
		return pidTable.getSelectedRow();
	}
	
	public void deleteFilterPid(int row) {
		// Order matters: the mapping is read from the model row before deletePid4UI removes that
		// row. Reversing the calls would remove the wrong element from filterPids, or none.
		deletePid4FilterPids(row);
		deletePid4UI(row);
	}
	
	public void updateFilterPid(int row, AgentPIDInfoMapping pidInfo) {
		// A -1 from getSelectedRow (no selection) makes this a no-op.
		if(row<0) return;
		tableModel.updateRow(row, pidInfo);
	}	
	
	private void deletePid4FilterPids(int row) {
		if(row<0) return;
		AgentPIDInfoMapping pidInfo = getSelectedFilterPidInfo(row);
		if(null != pidInfo) {
			// removeElement drops the first element equal to the row's mapping; when no element is
			// equal, the vector stays as it is.
			filterPids.removeElement(pidInfo);
		}
	}
	
	public AgentPIDInfoMapping getSelectedFilterPidInfo(int row) {
		return tableModel.getPidInfo(row);
	}
	
	private void deletePid4UI(int row) {
		if(row<0) return;
		tableModel.removeRow(row);
		// After removal the same index is reselected if a row still exists there; otherwise the
		// row above is selected. For example, deleting row 2 of 3 leaves 2 rows and selects row 1.
		// Deleting row 0 of 1 leaves nothing selected.
		if(row<=(tableModel.getRowCount()-1)) 
			setTableRowSelection(row);
		else if(0!=row)
			setTableRowSelection(row-1);
	}
	
	private void setTableRowSelection(int row) {
		pidTable.setRowSelectionInterval(row, row);
	}

	public void actionPerformed(ActionEvent e) {
		// Only these four buttons are registered, so any other source falls through without an
		// action.
		Object o = e.getSource();
		if(o==jbAdd) {
			pidFilterTableHandleIF.addAction();
		} else if (o==jbDelete) {
			pidFilterTableHandleIF.deleteAction();
		} else if (o==jbEdit) {
			pidFilterTableHandleIF.editAction();
		} else if (o==jbCancel) {
			pidFilterTableHandleIF.cancelAction();
		}
	}
}
