/*
 * Table model for program filter rows built from ProgramFilterInfo objects. Each row holds seven
 * cells: the in SID as text, the service name, a Selected flag, the out SID as text, ECM start and
 * ECM stop text, and the source object as a key. The column count is 6, so the key stays hidden.
 * The three add methods fill rows the same way except for the ECM cells, which
 * addProgramFilterInfo always leaves empty. The getters read cells back as trimmed strings, or as
 * the stored Boolean and object.
 */
package cn.com.cysavo.netmgr.app.content.agentUDI4000MX.contentui.model;

import cn.com.cysavo.netmgr.app.content.agentUDI4000MX.content.ProgramFilterInfo;

import java.util.Vector;

import javax.swing.table.DefaultTableModel;

import org.apache.log4j.Logger;

public class ProgramFilterTableModel extends DefaultTableModel {

	private Logger logger = Logger.getLogger(getClass());

	private String[] columnNames = null;

	/**
	 * Six visible columns. Index 6, the key, lies beyond this count, but getValueAt still reaches
	 * it.
	 */
	private int colNum = 6;

	private ProgramFilterInfo programFilterInfo = null;

	public ProgramFilterTableModel() {
		super();
		this.columnNames = new String[] { "SID IN", "Service Name", "Selected",
				"SID OUT", "ECM Start", "ECM Stop", "key" };
	}

	/*
	 * 获取列的标题
	 */
	@Override
	public String getColumnName(int col) {
		return columnNames[col];
	}

	/*
	 * 获取列的数量
	 */
	@Override
	public int getColumnCount() {
		return colNum;
	}

	/*
	 * 设定各单元格是否可编辑
	 * 
	 * @param row 第row行
	 * 
	 * @param col 第col列 前两列不可编辑，其余列可编辑。
	 */
	@Override
	public boolean isCellEditable(int row, int col) {
		if (col < 2) {
			return false;
		} else {
			return true;
		}
	}

	public void clear() {
		logger.info("programFilterTable's rowCount = " + this.getRowCount());
		dataVector.removeAllElements();
		fireTableDataChanged();
		logger.info("programFilterTable's rowCount = " + this.getRowCount());
	}

	/**
	 * Fills rows from a list whose ECM values are ignored: ECM start and stop are left blank, and
	 * no change event is fired.
	 */
	public void addProgramFilterInfo(
			Vector<ProgramFilterInfo> programFilterInfos) {
		logger.info("programFilterInfos's size = "
				+ programFilterInfos.size());
		for (int i = 0; i < programFilterInfos.size(); i++) {
			this.programFilterInfo = programFilterInfos.get(i);
			String serviceName = programFilterInfo.getServiceName();
			int in_serviceId = programFilterInfo.getIn_serviceId();
			Integer out_serviceId = programFilterInfo.getOut_serviceId();
			Vector<Object> rowData = new Vector<Object>();
			// The in SID is stored as a string, so getInSid returns text rather than a number.
			rowData.addElement(new Integer(in_serviceId).toString());
			// A null service name becomes an empty cell, so rows built here hold no null in this
			// column.
			if (serviceName == null) {
				rowData.addElement("");
			} else {
				rowData.addElement(serviceName);
			}
			// An out SID of -1 means the service is not selected: the row gets false and an empty
			// SID OUT. Any other value marks the row selected.
			if (out_serviceId == -1) {
				rowData.addElement(new Boolean(false));
				rowData.addElement("");
			} else {
				rowData.addElement(new Boolean(true));
				rowData.addElement(out_serviceId.toString());
			}
			rowData.addElement("");
			rowData.addElement("");
			rowData.addElement(this.programFilterInfo);
			dataVector.addElement(rowData);
		}
		dataVector.trimToSize();
	}

	/**
	 * Same row layout as addProgramFilterInfo, but ECM start and stop are copied from each object,
	 * with null turned into an empty string.
	 */
	public void addFileProgramFilterInfo(Vector<ProgramFilterInfo> fileProgramFilterInfos) {
		logger.info("programFilterInfos's size = "
				+ fileProgramFilterInfos.size());
		for (int i = 0; i < fileProgramFilterInfos.size(); i++) {
			this.programFilterInfo = fileProgramFilterInfos.get(i);
			String serviceName = programFilterInfo.getServiceName();
			int in_serviceId = programFilterInfo.getIn_serviceId();
			Integer out_serviceId = programFilterInfo.getOut_serviceId();
			String startEcmPid = programFilterInfo.getEcmStart();
			String stopEcmPid = programFilterInfo.getEcmStop();
			Vector<Object> rowData = new Vector<Object>();
			rowData.addElement(new Integer(in_serviceId).toString());
			if (serviceName == null) {
				rowData.addElement("");
			} else {
				rowData.addElement(serviceName);
			}
			// Comparing the Integer with -1 unboxes it, so a null out SID throws
			// NullPointerException.
			if (out_serviceId == -1) {
				rowData.addElement(new Boolean(false));
				rowData.addElement("");
			} else {
				rowData.addElement(new Boolean(true));
				rowData.addElement(out_serviceId.toString());
			}
			if (startEcmPid == null) {
				rowData.addElement("");
			} else {
				rowData.addElement(startEcmPid);
			}
			if (stopEcmPid == null){
				rowData.addElement("");
			}else {
				rowData.addElement(stopEcmPid);
			}
			rowData.addElement(this.programFilterInfo);
			dataVector.addElement(rowData);
		}
		dataVector.trimToSize();
	}

	/**
	 * Adds a single row laid out like the rows of addFileProgramFilterInfo, then fires a data
	 * change so listeners are told at once.
	 */
	public void addSid(ProgramFilterInfo programFilterInfo) {
		int sidIn = programFilterInfo.getIn_serviceId();
		String serviceName = programFilterInfo.getServiceName();
		Integer sidOut = programFilterInfo.getOut_serviceId();
		String ecmStart = programFilterInfo.getEcmStart();
		String ecmStop = programFilterInfo.getEcmStop();
		Vector<Object> rowData = new Vector<Object>();
		rowData.addElement(new Integer(sidIn).toString());
		if (serviceName == null) {
			rowData.addElement("");
		} else {
			rowData.addElement(serviceName);
		}
		if (sidOut == -1) {
			rowData.addElement(new Boolean(false));
			rowData.addElement("");
		} else {
			rowData.addElement(new Boolean(true));
			rowData.addElement(sidOut.toString());
		}
		if (ecmStart == null){
			rowData.addElement("");
		}else{
			rowData.addElement(ecmStart);
		}
		if (ecmStop == null){
			rowData.addElement("");
		}else{
			rowData.addElement(ecmStop);
		}
		rowData.addElement(programFilterInfo);
		dataVector.addElement(rowData);
		fireTableDataChanged();
	}

	@Override
	public Class getColumnClass(int col) {
		// The class is taken from row 0, so the Selected column renders as a Boolean checkbox. An
		// empty table has no row 0 and falls back to the default class.
		if (getRowCount() == 0)
			return super.getColumnClass(col);
		return getValueAt(0, col).getClass();
	}

	/**
	 * Column 6 is outside getColumnCount, yet getValueAt reads the row vector directly, so the
	 * stored ProgramFilterInfo comes back.
	 */
	public ProgramFilterInfo getProgramFilterInfo(int row) {
		return (ProgramFilterInfo) this.getValueAt(row, 6);
	}

	/**
	 * The cast holds for rows built by the add methods, each of which puts a Boolean in column 2.
	 */
	public Boolean getSelected(int row) {
		return (Boolean) this.getValueAt(row, 2);
	}
	
	/**
	 * Trimmed text of the out SID. An unselected row gives an empty string, since that cell was
	 * set to "".
	 */
	public String getOutSid(int row){
		return this.getValueAt(row, 3).toString().trim();
	}
	
	public String getInSid(int row){
		return this.getValueAt(row, 0).toString().trim();
	}
	
	/**
	 * The add methods put "" rather than null in the ECM cells, so an unset value trims to an
	 * empty string.
	 */
	public String getEcmStart(int row){
		return this.getValueAt(row, 4).toString().trim();
	}
	
	public String getEcmStop(int row){
		return this.getValueAt(row, 5).toString().trim();
	}
}
