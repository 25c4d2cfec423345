/*
 * Table model listing PID remaps, one row per AgentPIDInfoMapping: the in PID, the out PID and the
 * mapping object itself. The column count is held at 2, so the third "key" cell stays hidden from
 * the table view but is still read back by getPidInfo. No cell can be edited; rows change only
 * through the add, remove and clear methods.
 */
package cn.com.cysavo.netmgr.app.content.agentUDI4000MX.contentui.model;

import com.obrinia.tsdump.program.AgentPIDInfoMapping;

import java.util.Vector;

import javax.swing.table.DefaultTableModel;

import org.apache.log4j.Logger;

public class PIDFilterTableModel extends DefaultTableModel {

	private Logger logger = Logger.getLogger(getClass());

	private String[] columnNames = null;

	private int colNum = 2;

	private AgentPIDInfoMapping pidInfo = null;

	public PIDFilterTableModel() {
		super();
		this.columnNames = new String[] { "PID IN", "PID OUT", "key" };
	}

	@Override
	public String getColumnName(int col) {
		return columnNames[col].toString();
	}

	@Override
	public int getColumnCount() {
		return colNum;
	}

	@Override
	public boolean isCellEditable(int row, int col) {
		return false;
	}

	public void clear() {
		logger.info("PIDTable's rowCount = " + this.getRowCount());
		dataVector.removeAllElements();
		fireTableDataChanged();
		logger.info("PIDTable's rowCount = " + this.getRowCount());
	}
	
	/**
	 * Appends one row per mapping in list order, without firing a change event, unlike addPid. An
	 * empty vector adds nothing.
	 */
	public void addPidFilter(Vector<AgentPIDInfoMapping> pidFilterInfos){
		logger.info("pidFilterInfos's size = " + pidFilterInfos.size());
		for (int i = 0 ; i < pidFilterInfos.size() ; i++){
			this.pidInfo = pidFilterInfos.get(i);
			
			int in_pid = pidInfo.getOld_pid();	    	
	    	int out_pid = pidInfo.getNew_pid();
	    	Vector<Object> rowData = new Vector<Object>();
			rowData.addElement(in_pid);
			rowData.addElement(out_pid);
			rowData.addElement(this.pidInfo);
			dataVector.addElement(rowData);
		}
		dataVector.trimToSize();
	}

	public void addPid(AgentPIDInfoMapping pidInfo) {
		Vector<Object> rowData = new Vector<Object>();
		int inPid = pidInfo.getOld_pid();
		int outPid = pidInfo.getNew_pid();
		rowData.addElement(inPid);
		rowData.addElement(outPid);
		rowData.addElement(pidInfo);
		dataVector.addElement(rowData);
		fireTableDataChanged();
	}

	/**
	 * Removes straight from dataVector and fires a full data change rather than a row-deleted
	 * event. A row index out of range throws.
	 */
	@Override
	public void removeRow(int row) {
		dataVector.remove(row);
		fireTableDataChanged();
	}

	public AgentPIDInfoMapping getPidInfo(int row) {
		return (AgentPIDInfoMapping) this.getValueAt(row, 2);
	}

	/**
	 * Cells hold the Integer values stored by the add methods, so the toString and parseInt round
	 * trip returns the same number.
	 */
	public Integer getInPid(int row) {
		return Integer.parseInt(this.getValueAt(row, 0).toString());
	}

	public Integer getOutPid(int row) {
		return Integer.parseInt(this.getValueAt(row, 1).toString());
	}
}
