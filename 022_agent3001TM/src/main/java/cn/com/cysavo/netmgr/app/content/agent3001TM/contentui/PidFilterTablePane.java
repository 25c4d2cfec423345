package cn.com.cysavo.netmgr.app.content.agent3001TM.contentui;

import cn.com.cysavo.netmgr.app.content.agent3001TM.contentui.listener.PidFilterTableHandle;
import cn.com.cysavo.netmgr.app.content.agent3001TM.contentui.model.PidFilterTableModel;
import cn.com.cysavo.netmgr.app.content.agent3001TM.interfaces.PidFilterTableHandleIF;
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
 * Modal dialog listing PID filter entries; the buttons only forward to a PidFilterTableHandle,
 * which holds the add, edit and delete logic.
 */
public class PidFilterTablePane extends JDialog implements ActionListener{
	
	// the button for the funciton of PID filter
	private JButton jbAdd,jbDelete,jbEdit,jbCancel;
	// the table for display the filtered pid infos.
	private JTable pidTable;
	private TableColumn tcChannel,tcPidIn, tcPidOut;
	
	private JFrame frame;
	private PropertySet languageSet = null;
	
	private PidFilterTableModel tableModel = null;
	private PidFilterTableHandleIF pidFilterTableHandleIF = null;
	
	// the filtered pids passed in by setFilterPids
	private Vector<AgentPIDInfoMapping> filterPids = null;
	
	// save the pass-in rawData
	private String[][] source = null;
	
	/**
	 * Constructor
	 */
	public PidFilterTablePane(JFrame frame) {
		super(frame);
		this.frame = frame;
		this.setModal(true);
		
		languageSet = PropertySet.getInstance();
		
		// The model must exist before buildUI, because setTableProperty installs it on the table
		// and reads its columns.
		initModel();
		buildUI();
		// initListener must run after buildUI, since it registers on buttons that buildButtonPane
		// creates.
		initListener();

	}

	private void buildUI(){
		this.setTitle(languageSet.getLanProperty("Pid Filter"));
		this.setLayout(new BorderLayout());
		
		pidTable = new JTable();
		setTableProperty();
		
		JScrollPane jsp = new JScrollPane(pidTable);
		JPanel buttonPane = buildButtonPane();
		
		this.add(jsp, BorderLayout.CENTER);
		this.add(buttonPane, BorderLayout.SOUTH);
	}
	
	private void initModel(){
		tableModel = new PidFilterTableModel();
	}
	
	/*
	 * Sets the table properties.
	 */
	private void setTableProperty(){
		pidTable.setModel(tableModel);

		// set the column size and selection mode
		initColumnSize(tcChannel, 0, 50, 50);
		// The column index must exist in the model; getColumn throws if the model has fewer
		// columns.
		initColumnSize(tcPidIn, 1, 50, 50);
		initColumnSize(tcPidOut, 2, 50, 50);
		pidTable.setSelectionMode(ListSelectionModel.SINGLE_SELECTION);
	}
	
	private void initListener(){
		pidFilterTableHandleIF = new PidFilterTableHandle(this);
		
		jbAdd.addActionListener(this);
		jbDelete.addActionListener(this);
		jbEdit.addActionListener(this);
		jbCancel.addActionListener(this);
	}
	
	/*
	 * A helper method for setting column size
	 */
	private void initColumnSize(TableColumn col, int colIndex, int firstSize, int minSize){
		final TableColumnModel columnModel = pidTable.getColumnModel();

		// Assigning to the parameter does not set the field, so tcChannel, tcPidIn and tcPidOut
		// stay null after this call.
		col = columnModel.getColumn(colIndex);
		col.setPreferredWidth(firstSize);
		col.setMinWidth(minSize);
	}
	
	private JPanel buildButtonPane(){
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
	
	public void setVisible(){
		Point center = ViewOfFinal.getCenterOf(this.frame);
		// Offsets the dialog from the frame centre; with the 400x300 size set below, its centre
		// sits 100 px left and 50 px above the frame centre.
		this.setLocation((int)center.getX() - 300, (int)center.getY() - 200);
		
		this.setDefaultCloseOperation(JDialog.DISPOSE_ON_CLOSE);
		this.setSize(400, 300);
		this.setVisible(true);
	}
	
	/**
	 * Clears the model and handler references before the window is released; any later call that
	 * uses tableModel throws NullPointerException.
	 */
	public void dispose(){
		this.destroy();
		
		super.dispose();
	}
	
	private void destroy(){
		tableModel = null;
		pidFilterTableHandleIF = null;
	}
	
	/*
	 * Gets the rawData of the table.
	 */
	public String[][] getSource(){
		return source;
	}

	/*
	 * Sets the rawData of the table.
	 */
	public void setSource(String[][] source) {
		this.source = source;
	}

	/*
	 * Returns the GUI table component.
	 */
	public JTable getPidTable(){
		return pidTable;
	}
	
	/*
	 * Gets the filtered pid informations
	 */
	public Vector<AgentPIDInfoMapping> getFilterPids(){
		return filterPids;
	}
	
	/*
	 * Sets the filtered pid infos.
	 */
	public void setFilterPids(Vector<AgentPIDInfoMapping> filterPids){
		// A null vector is ignored and keeps the previous rows and filterPids, rather than
		// clearing the table.
		if(filterPids != null){
			this.filterPids = filterPids;
			tableModel.clear();
			tableModel.addFilterPidInfos(filterPids);
		}
	}
	
	/*
	 * Adds one pid filter info.
	 */
	public void addFilterPid(AgentPIDInfoMapping pidInfo){
		// Adds only to the table model; filterPids is not updated here.
		tableModel.addPidInfo(pidInfo);
	}
	
	/*
	 * Returns the selected row of the GUI table.
	 */
	public int getSelectedRow(){
		return pidTable.getSelectedRow();
	}
	
	/*
	 * Deletes the pid filter info.
	 * NOTE:
	 * 	 * Deletes on UI
	 *   * Deletes on filterPids models
	 */
	public void deleteFilterPid(int row){
		// delete the data from model
		deletePid4FilterPids(row);
		
		// delete the data from UI
		deletePid4UI(row);
	}
	
	/*
	 * Updates the pid filter info at the given row of the table.
	 */
	public void updateFilterPid(int row, AgentPIDInfoMapping pidInfo){
		// A negative row (for example -1 from getSelectedRow with no selection) is ignored.
		if(row < 0)
			return;
		
		tableModel.updateRow(row, pidInfo);
	}
	
	/*
	 * Deletes the pid filter info by master data in filterPids.
	 */
	private void deletePid4FilterPids(int row){
		if(row < 0)
			return;
		
		// The entry is read from the table model, so this must run before deletePid4UI removes the
		// row; the order in deleteFilterPid matters.
		AgentPIDInfoMapping pidInfo = getSelectedFilterPidInfo(row);
		if(pidInfo != null)
			filterPids.removeElement(pidInfo);
	}
	
	public AgentPIDInfoMapping getSelectedFilterPidInfo(int row){
		return tableModel.getPidInfo(row);
	}
	
	/*
	 * Deletes the pid filter by data in UI of GUI table.
	 */
	private void deletePid4UI(int row){
		if(row < 0)
			return;
		
		// After removal, selection moves to the row that took this index; if the last row was
		// removed, it moves to the new last row. When row 0 was the only row, nothing is selected.
		tableModel.removeRow(row);
		
		// set the selected row of the table for the UI
		if(row <= tableModel.getRowCount() - 1){
			// for the later of the index row data
			setTableRowSelection(row);
		}else if(row != 0){
			// for the last row data
			setTableRowSelection(row - 1);
		}
	}
	
	private void setTableRowSelection(int row){
		pidTable.setRowSelectionInterval(row, row);
	}

	/*
	 * For all of the listener in this class
	 */
	public void actionPerformed(ActionEvent e){
		Object source = e.getSource();
		
		if(source == jbAdd)
			pidFilterTableHandleIF.addAction();
		else if(source == jbDelete)
			pidFilterTableHandleIF.deleteAction();
		else if(source == jbEdit)
			pidFilterTableHandleIF.editAction();
		else if(source == jbCancel)
			pidFilterTableHandleIF.cancelAction();
	}
	
}
