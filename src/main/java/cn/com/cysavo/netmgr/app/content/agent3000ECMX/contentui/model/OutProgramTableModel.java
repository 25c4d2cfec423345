/*
 * Builds a Swing table of old-to-new value mappings for one selected program, one row per mapped
 * parameter. addProgramInfo appends rows in a fixed order: program number, PMT PID, PCR PID, each
 * elementary stream, each ECM PID, then each EMM PID. Each row holds four cells: type label, old
 * value, new value and a key. Only the first three are reported as columns, so the key stays in
 * the row data and is read back through getRowKey. Only the new-value cell can be edited, and the
 * getters read a row's cells back as typed values.
 */
package cn.com.cysavo.netmgr.app.content.agent3000ECMX.contentui.model;

import com.obrinia.tsdump.program.ECMPIDMapping;
import com.obrinia.tsdump.program.EMMPIDMapping;
import com.obrinia.tsdump.program.ElementaryPidMapping;
import com.obrinia.tsdump.program.ProgramListBean;

import java.util.Vector;

import javax.swing.table.DefaultTableModel;

import org.apache.log4j.Logger;

/**
 * 输出复用设置程序表表格模型
 * 
 *
 */
public class OutProgramTableModel extends DefaultTableModel {
	private Logger logger = Logger.getLogger(this.getClass());
	
	/**
	 * Holds four names while colNum is 3, so the "Key" entry is never shown as a header.
	 */
	private String[] columnNames = null; 
	/**
	 * JTable asks getColumnCount for how many columns to show, so the fourth cell of each row
	 * stays out of view.
	 */
	private int colNum = 3;

	public OutProgramTableModel() {
		super();
		
		this.columnNames = new String[] { "Parameter Type",
				"Old Value",
				"New Value",
				"Key" };
	}
	
	//返回多少列数据
	public int getColumnCount() {
		return this.colNum;
	}
	
	//返回指定列的列名
	public String getColumnName(int col) {
		return this.columnNames[col].toString();
	}

	//设置该列是否可以编辑
	public boolean isCellEditable(int row, int col) {
		// Only column 2, "New Value", can be edited; type, old value and key are read-only.
		if(col == 2)
			return true;
		else
			return false;
	}

	/**
	 * 清空表格
	 */
	public void clear() {
		logger.info("outProgramTable's rowCount = " + this.getRowCount());
		// Empties the shared row vector directly, then fires a data-changed event so attached
		// tables repaint with zero rows.
		this.dataVector.removeAllElements();
		this.fireTableDataChanged();
		logger.info("outProgramTable's rowCount = " + this.getRowCount());
	}
	
	/*--------------------下面是和ProgramListBean关联的代码：操作Program-------------START-------------*/
	
	public void addProgramInfo(ProgramListBean selectedProgramInfo) {
		logger.info("selectedProgramInfo = " + selectedProgramInfo);
		// The call order fixes the row order in the table, with scalar mappings before the
		// per-stream and CA lists.
		addProgramNumber(selectedProgramInfo);
		addPmtPid(selectedProgramInfo);
		addPcrPid(selectedProgramInfo);
		addElementaryPid(selectedProgramInfo);
		addEcmPid(selectedProgramInfo);
		addEmmPid(selectedProgramInfo);
		// Shrinks the row vector's capacity to its current size after all rows are appended.
		this.dataVector.trimToSize();
	}

	/**
	 * 添加节目号的映射行
	 * @param selectedProgramInfo
	 */
	private void addProgramNumber(ProgramListBean selectedProgramInfo) {
		int inPn = selectedProgramInfo.getOld_programNumber();
		// -1 on either side marks an absent value, and then no row is added.
		if (inPn == -1)
			return;
		int outPn = selectedProgramInfo.getNew_programNumber();
		if (outPn == -1)
			return;
		
		//将Program Number的信息添加到表格中
		Vector<Object> rowData = new Vector<Object>();
		rowData.addElement("Program Number");
		rowData.addElement(inPn);
		rowData.addElement(outPn);
		// Scalar rows use a string key, e.g. old 5 and new 7 give "PN:5@7"; list rows further down
		// use the mapping object itself as the key.
		rowData.addElement("PN:" + inPn + "@" + outPn );
		dataVector.addElement(rowData);
	}
	
	/**
	 * 添加PMT PID的映射行
	 * @param selectedProgramInfo
	 */
	private void addPmtPid(ProgramListBean selectedProgramInfo) {
		int inPmtPid = selectedProgramInfo.getOld_pmt_pid();
		if (inPmtPid == -1)
			return;
		int outPmtPid = selectedProgramInfo.getNew_pmt_pid();
		if (outPmtPid == -1)
			return;
		
		//将PMT PID的信息添加到表格中
		Vector<Object> rowData = new Vector<Object>();
		rowData.addElement("PMT PID");
		rowData.addElement(inPmtPid);
		rowData.addElement(outPmtPid);
		rowData.addElement("PMT PID:" + inPmtPid + "@" + outPmtPid);
		dataVector.addElement(rowData);
	}
	
	/**
	 * 添加PCR PID的映射行
	 * @param selectedProgramInfo
	 */
	private void addPcrPid(ProgramListBean selectedProgramInfo) {
		int inPcrPid = selectedProgramInfo.getOld_pcr_pid();
		if (inPcrPid == -1)
			return;
		int outPcrPid = selectedProgramInfo.getNew_pcr_pid();
		if (outPcrPid == -1)
			return;
		
		//将PCR PID的信息添加到表格中
		Vector<Object> rowData = new Vector<Object>();
		rowData.addElement("PCR PID");
		rowData.addElement(inPcrPid);
		rowData.addElement(outPcrPid);
		rowData.addElement("PCR PID:" + inPcrPid + "@" + outPcrPid);
		dataVector.addElement(rowData);
	}
	
	/**
	 * 添加各个Elementary PID的映射行
	 * @param selectedProgramInfo
	 */
	private void addElementaryPid(ProgramListBean selectedProgramInfo) {
		// A null list adds no rows, while an empty list simply runs no iterations.
		Vector<ElementaryPidMapping> elementaryPids = selectedProgramInfo.getElementaryPids();
		if(elementaryPids == null)
			return;
		for(int i=0; i<elementaryPids.size(); i++) {
			ElementaryPidMapping elementaryPid = elementaryPids.get(i);
			int streamType = elementaryPid.getStreamType();
			// Only the stream type is checked for -1; the old and new PIDs are copied even if they
			// are -1.
			if (streamType == -1)
				continue;
			int inElementaryPid = elementaryPid.getOldElementaryPid();
			int outElementaryPid = elementaryPid.getNewElementaryPid();
			
			//将ElementaryPid的信息添加到表格中
			Vector<Object> rowData = new Vector<Object>();
			// The label embeds the stream type, e.g. type 27 gives "Stream Type=27", so getRowType
			// returns this composite string.
			rowData.addElement("Stream Type=" + streamType);
			rowData.addElement(inElementaryPid);
			rowData.addElement(outElementaryPid);
			// Stores the mapping object as the key so callers can reach the original entry from
			// the row.
			rowData.addElement(elementaryPid);
			dataVector.addElement(rowData);
		}
	}
	
	/**
	 * 添加各个ECM PID的映射行
	 * @param selectedProgramInfo
	 */
	private void addEcmPid(ProgramListBean selectedProgramInfo) {
		Vector<ECMPIDMapping> ecmPids = selectedProgramInfo.getEcmPIDs();
		if(ecmPids == null)
			return;
		for(int i=0; i<ecmPids.size(); i++) {
			ECMPIDMapping ecmPid = ecmPids.get(i);
			int inEcmPid = ecmPid.getOld_ecm_pid();
			// An ECM entry is skipped only when its old PID is -1; the new PID is not checked.
			if (inEcmPid == -1)
				continue;
			int outEcmPid = ecmPid.getNew_ecm_pid();
			
			//将ECM PID的信息添加到表格中
			Vector<Object> rowData = new Vector<Object>();
			rowData.addElement("ECM PID");
			rowData.addElement(inEcmPid);
			rowData.addElement(outEcmPid);
			rowData.addElement(ecmPid);
			dataVector.addElement(rowData);
		}
	}
	
	/**
	 * 添加各个EMM PID的映射行
	 * @param selectedProgramInfo
	 */
	private void addEmmPid(ProgramListBean selectedProgramInfo) {
		Vector<EMMPIDMapping> emmPids = selectedProgramInfo.getEmmPIDs();
		if(emmPids == null)
			return;
		for(int i=0; i<emmPids.size(); i++) {
			EMMPIDMapping emmPid = emmPids.get(i);
			int inEmmPid = emmPid.getOld_emm_pid();
			// As with ECM, an EMM entry is skipped only when its old PID is -1.
			if (inEmmPid == -1)
				continue;
			int outEmmPid = emmPid.getNew_emm_pid();
			
			//将EMM PID的信息添加到表格中
			Vector<Object> rowData = new Vector<Object>();
			rowData.addElement("EMM PID");
			rowData.addElement(inEmmPid);
			rowData.addElement(outEmmPid);
			rowData.addElement(emmPid);
			dataVector.addElement(rowData);
		}
	}
	/*--------------------上面是和ProgramListBean关联的代码：操作Program--------------END----------------*/
	
	/**
	 * 
	 * @param row
	 * @return row row的参数Type：Program Number/PMT PID/PCR PID/Stream Type=.../ECM PID/EMM PID
	 */
	public String getRowType(int row) {
		// Column 0 always holds a String here, so the cast succeeds for rows added by this model.
		return (String) this.getValueAt(row, 0);
	}
	
	/**
	 * 
	 * @param row
	 * @return row row的Old Value
	 */
	public int getOldValue(int row) {
		// Cells hold boxed Integers, so toString and parseInt round-trip them; a non-numeric cell
		// throws NumberFormatException, which is not caught here.
		return Integer.parseInt(this.getValueAt(row, 1).toString());
	}
	
	/**
	 * 
	 * @param row
	 * @return row row的New Value，无法解析时返回-2
	 */
	public int getNewValue(int row) {
		try {
			// Trims the cell first because the edited cell may hold typed text, e.g. " 256 " gives
			// 256.
			return Integer.parseInt(this.getValueAt(row, 2).toString().trim());
		} catch(NumberFormatException nfe) {
			nfe.printStackTrace();
			// Returns -2 for unparsable input, e.g. "abc", keeping it apart from the -1 used above
			// for absent values.
			return -2;
		}
	}
	
	/**
	 * 
	 * @param row
	 * @return row row的key
	 */
	public Object getRowKey(int row) {
		// Reads the hidden fourth cell: a String for program number, PMT and PCR rows, and the
		// mapping object for stream, ECM and EMM rows.
		return this.getValueAt(row, 3);
	}
	
	/**
	 * 设置row行的New Value
	 * @param row
	 * @param newValue
	 */
	public void setNewValue(int row, Object newValue) {
		// DefaultTableModel.setValueAt also fires a cell-updated event for this cell.
		this.setValueAt(newValue, row, 2);
	}

}
