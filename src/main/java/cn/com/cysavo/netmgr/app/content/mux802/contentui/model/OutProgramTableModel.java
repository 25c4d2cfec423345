/*
 * Lists the remappable parameters of one selected program as rows of type, old value and new
 * value, where only the new value can be edited, plus a hidden fourth key cell per row.
 * addProgramInfo appends rows in a fixed order: program number, PMT PID, PCR PID, each elementary
 * stream, each ECM PID and each EMM PID. In all of these, -1 marks an absent value, and such
 * entries are skipped. Edited rows are read back through getRowType, getOldValue, getNewValue and
 * getRowkey, and clear empties the table.
 */
package cn.com.cysavo.netmgr.app.content.mux802.contentui.model;

import com.obrinia.tsdump.program.ECMPIDMapping;
import com.obrinia.tsdump.program.EMMPIDMapping;
import com.obrinia.tsdump.program.ElementaryPidMapping;
import com.obrinia.tsdump.program.ProgramListBean;

import java.util.Vector;

import javax.swing.table.DefaultTableModel;

import org.apache.log4j.Logger;

/**
 * 节目编辑表格
 * */
public class OutProgramTableModel extends DefaultTableModel {
	private Logger logger = Logger.getLogger(this.getClass());
	private String[] columnNames = null;
	/**
	 * Three columns are reported against four names, so the key in column 3 is stored per row but
	 * not displayed.
	 */
	private int colNum = 3;
	
	public OutProgramTableModel() {
		columnNames = new String[]{"Parameter Type", "Old Value", "New Value", "program_key"};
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
		// Columns 0 and 1 are fixed, and column 3 is hidden by getColumnCount, so the only visible
		// editable column is New Value.
		if(col < 2)
		{
			return false;
		}
		return true;
	}

	public void clear() {
		logger.info("OutProgramTable's rowCount = " + this.getRowCount());
		dataVector.removeAllElements();
		fireTableDataChanged();
		logger.info("OutProgramTable's rowCount = " + this.getRowCount());
	}
	
	/**
	 * Appends to whatever rows already exist and fires no change event itself.
	 */
	public void addProgramInfo(ProgramListBean selectedProgramInfo) {
		logger.info("selectedProgramInfo = " + selectedProgramInfo);
		/**
		 * 添加节目编号
		 */
		addProgramNumber(selectedProgramInfo);
		/**
		 * 添加PMT_PID
		 */
		addPMT_PID(selectedProgramInfo);
		/**
		 * 添加PCR_PID
		 */
		addPCR_PID(selectedProgramInfo);
		/**
		 * 添加Elementary_PID
		 */
		addElementaryPid(selectedProgramInfo);
		//添加ECM_PID
		addECM_PID(selectedProgramInfo);
		
		//添加EMM_PID
		addEMM_PID(selectedProgramInfo);
		dataVector.trimToSize();
	}


	private void addProgramNumber(ProgramListBean selectedProgramInfo) {
		int old_pn = -1, new_pn = -1;
		
		// The row is added whenever the new number is not -1, even if the old number is -1. Its
		// key is a string: old 5 and new 7 give PN:5@7.
		new_pn = selectedProgramInfo.getNew_programNumber();
		if(new_pn != -1){
			old_pn = selectedProgramInfo.getOld_programNumber();
			Vector<Object> rowData = new Vector<Object>();
			rowData.addElement("Program Number");
			rowData.addElement(old_pn);
			rowData.addElement(new_pn);
			rowData.addElement("PN:" + old_pn + "@" + new_pn);
			dataVector.addElement(rowData);		
		}
	}


	private void addPMT_PID(ProgramListBean selectedProgramInfo) {
		int inPmtPid = -1, outPmtPid = -1;
		inPmtPid = selectedProgramInfo.getOld_pmt_pid();
		// Both the old and the new PMT PID must differ from -1, or no row is added. The key reads,
		// for example, PMT_PID:256@512.
		if(inPmtPid != -1) {
			outPmtPid = selectedProgramInfo.getNew_pmt_pid();
			if(outPmtPid != -1) {
				Vector<Object> rowData = new Vector<Object>();
				rowData.addElement("PMT PID");
				rowData.addElement(inPmtPid);
				rowData.addElement(outPmtPid);
				rowData.addElement("PMT_PID:" + inPmtPid + "@" + outPmtPid);
				dataVector.addElement(rowData);		
			}
		}
	}


	private void addPCR_PID(ProgramListBean selectedProgramInfo) {
		int inPcrPid = -1, outPcrPid = -1;
		inPcrPid = selectedProgramInfo.getOld_pcr_pid();
		// Follows the same rule and key form as the PMT row, with the prefix PCR_PID.
		if(inPcrPid != -1) {
			outPcrPid = selectedProgramInfo.getNew_pcr_pid();
			if(outPcrPid != -1) {
				Vector<Object> rowData = new Vector<Object>();
				rowData.addElement("PCR PID");
				rowData.addElement(inPcrPid);
				rowData.addElement(outPcrPid);
				rowData.addElement("PCR_PID:" + inPcrPid + "@" + outPcrPid);
				dataVector.addElement(rowData);		
			}
		}
	}


	private void addElementaryPid(ProgramListBean selectedProgramInfo) {
		ElementaryPidMapping elementaryPid = null;
		Vector<ElementaryPidMapping> elementaryPids = selectedProgramInfo.getElementaryPids();
		int streamType = -1, oldElementaryPid = -1, newElementaryPid = -1;
		if(elementaryPids != null) {
			for(int i=0; i<elementaryPids.size(); i++) {
				elementaryPid = elementaryPids.get(i);
				streamType = elementaryPid.getStreamType();
				// Entries with stream type -1 are skipped. The row type embeds the type, as in
				// Stream Type=2, and the key is the ElementaryPidMapping itself.
				if(streamType != -1) {
					oldElementaryPid = elementaryPid.getOldElementaryPid();
					newElementaryPid = elementaryPid.getNewElementaryPid();
					Vector<Object> rowData = new Vector<Object>();
					rowData.addElement("Stream Type=" + streamType);
					rowData.addElement(oldElementaryPid);
					rowData.addElement(newElementaryPid);
					rowData.addElement(elementaryPid);
					dataVector.addElement(rowData);		
				}
			}
		}
	}
	
	
	private void addECM_PID(ProgramListBean selectedProgramInfo) {
		ECMPIDMapping ecmPid = null;
		Vector<ECMPIDMapping> ecmPids = selectedProgramInfo.getEcmPIDs();
		int inEcmPid = -1, outEcmPid = -1;
		if(ecmPids != null) {
			for(int i=0; i<ecmPids.size(); i++) {
				ecmPid = ecmPids.get(i);
				inEcmPid = ecmPid.getOld_ecm_pid();
				// Only the old ECM PID is checked against -1, so a new value of -1 still appears.
				// The mapping object itself serves as the key.
				if(inEcmPid != -1) {
					outEcmPid = ecmPid.getNew_ecm_pid();
					Vector<Object> rowData = new Vector<Object>();
					rowData.addElement("ECM PID");
					rowData.addElement(inEcmPid);
					rowData.addElement(outEcmPid);
					rowData.addElement(ecmPid);
					dataVector.addElement(rowData);		
				}
			}
		}
	}

	private void addEMM_PID(ProgramListBean selectedProgramInfo) {
		EMMPIDMapping emmPid = null;
		Vector<EMMPIDMapping> emmPids = selectedProgramInfo.getEmmPIDs();
		int inEmmPid = -1, outEmmPid = -1;
		if(emmPids != null) {
			for(int i=0; i<emmPids.size(); i++) {
				emmPid = emmPids.get(i);
				inEmmPid = emmPid.getOld_emm_pid();
				// Filters the same way as the ECM rows: only the old EMM PID decides whether a row
				// is added.
				if(inEmmPid != -1) {
					outEmmPid = emmPid.getNew_emm_pid();
					Vector<Object> rowData = new Vector<Object>();
					rowData.addElement("EMM PID");
					rowData.addElement(inEmmPid);
					rowData.addElement(outEmmPid);
					rowData.addElement(emmPid);
					dataVector.addElement(rowData);		
				}
			}
		}
	}


	public String getRowType(int row) {
		return (String)getValueAt(row, 0);
	}
	
	public Integer getOldValue(int row){
		// Parses the cell's text without trimming and throws NumberFormatException if it is not an
		// integer.
		return Integer.parseInt(getValueAt(row, 1).toString());
	}
	
	public Integer getNewValue(int row){
		// The cell may hold an Integer or text typed into the editor, so it is converted through
		// toString and trimmed. Text such as abc prints a stack trace and returns -2.
		try{
			return Integer.parseInt(getValueAt(row, 2).toString().trim());
		}
		catch (NumberFormatException nfe) {
			nfe.printStackTrace();
		} 
		return -2;
	}
	
	public Object getRowkey(int row){
		return getValueAt(row, 3);
	}
	
	public void setNewValue(int row, Object o){
		// In DefaultTableModel, setValueAt also fires a cell-update event for the row.
		setValueAt(o, row, 2);
	}
	
}
