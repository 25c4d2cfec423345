/*
 * Builds rows that compare a program's old and new values for the output program table. Each row
 * holds a parameter label, the old value, the new value and a key cell that stays hidden because
 * getColumnCount reports three columns. Each protected add method reads one kind of value from a
 * ProgramListBean and appends zero or more rows straight to dataVector, treating -1 as an absent
 * value. None of these methods fires a table event, so views change only after one is fired.
 */
package cn.com.cysavo.netmgr.app.content.agent4000P.contentui.model;

import cn.com.cysavo.netmgr.app.content.agent.contentui.model.MuxOutProgramTableInfoModel;

import com.obrinia.tsdump.program.ECMPIDMapping;
import com.obrinia.tsdump.program.EMMPIDMapping;
import com.obrinia.tsdump.program.ElementaryPidMapping;
import com.obrinia.tsdump.program.ProgramListBean;

import java.util.Vector;

/**
 * 输出节目表格模型
 * 
 */
public class OutProgramTableModel extends MuxOutProgramTableInfoModel {
	/**
	 * The fourth name in columnNames matches the hidden key cell, which this count of three leaves
	 * out.
	 */
	private int colNum = 3;

	/**
	 * 输出节目表格模型的构造方法
	 */
	public OutProgramTableModel() {
		columnNames = new String[] { "Parameter Type", "Old Value",
				"New Value", "program_key" };
	}

	/**
	 * 获得列数
	 * 
	 * @return 返回列数
	 */
	public int getColumnCount() {
		return colNum;
	}

	/**
	 * 获得某单元格是否可编辑
	 * 
	 * @param row
	 *            行数
	 * @param col
	 *            列数
	 * @return 返回true表示该单元格可编辑 ，false表示不可编辑
	 */
	public boolean isCellEditable(int row, int col) {
		// Only the new-value column, index 2, can be edited.
		if (col < 2) {
			return false;
		}
		return true;
	}

	/**
	 * 往表格中添加program_number的新旧值
	 * 
	 * @param selectedProgramInfo
	 *            当前选中的节目
	 */
	protected void addProgramNumber(ProgramListBean selectedProgramInfo) {
		int inPn = selectedProgramInfo.getOld_programNumber();
		// A row is added only when both old and new numbers differ from -1.
		if (inPn != -1) {
			int outPn = selectedProgramInfo.getNew_programNumber();
			if (outPn != -1) {
				Vector<Object> rowData = new Vector<Object>();
				rowData.addElement("Program Number");
				rowData.addElement(inPn);
				rowData.addElement(outPn);
				// The key cell joins both numbers, for example old 101 and new 205 give
				// "PN:101@205".
				rowData.addElement("PN:" + inPn + "@" + outPn);
				dataVector.addElement(rowData);
			}
		}
	}

	/**
	 * 往表格中添加pmt_pid的新旧值
	 * 
	 * @param selectedProgramInfo
	 *            当前选中的节目
	 */
	protected void addPmtPid(ProgramListBean selectedProgramInfo) {
		int inPmtPid = selectedProgramInfo.getOld_pmt_pid();
		if (inPmtPid != -1) {
			int outPmtPid = selectedProgramInfo.getNew_pmt_pid();
			if (outPmtPid != -1) {
				Vector<Object> rowData = new Vector<Object>();
				rowData.addElement("PMT PID");
				rowData.addElement(inPmtPid);
				rowData.addElement(outPmtPid);
				// Builds the key the same way, for example 32 and 48 give "PMT PID:32@48".
				rowData.addElement("PMT PID:" + inPmtPid + "@" + outPmtPid);
				dataVector.addElement(rowData);
			}
		}
	}

	/**
	 * 往表格中添加pcr_pid的新旧值
	 * 
	 * @param selectedProgramInfo
	 *            当前选中的节目
	 */
	protected void addPcrPid(ProgramListBean selectedProgramInfo) {
		int inPcrPid = selectedProgramInfo.getOld_pcr_pid();
		if (inPcrPid != -1) {
			int outPcrPid = selectedProgramInfo.getNew_pcr_pid();
			if (outPcrPid != -1) {
				Vector<Object> rowData = new Vector<Object>();
				rowData.addElement("PCR PID");
				rowData.addElement(inPcrPid);
				rowData.addElement(outPcrPid);
				// The key follows the same pattern, for example "PCR PID:256@512".
				rowData.addElement("PCR PID:" + inPcrPid + "@" + outPcrPid);
				dataVector.addElement(rowData);
			}
		}
	}

	/**
	 * 往表格中添加elementaryPid的新旧值
	 * 
	 * @param selectedProgramInfo
	 *            当前选中的节目
	 */
	protected void addElementaryPid(ProgramListBean selectedProgramInfo) {
		Vector<ElementaryPidMapping> elementaryPids = selectedProgramInfo
				.getElementaryPids();
		// A null list adds no rows.
		if (elementaryPids == null)
			return;
		for (int i = 0; i < elementaryPids.size(); i++) {
			ElementaryPidMapping elementaryPid = elementaryPids.get(i);
			int streamType = elementaryPid.getStreamType();
			// Entries are filtered only on stream type; their old and new PIDs are copied as they
			// are, even -1.
			if (streamType != -1) {
				int inElementaryPid = elementaryPid.getOldElementaryPid();
				int outElementaryPid = elementaryPid.getNewElementaryPid();
				Vector<Object> rowData = new Vector<Object>();
				rowData.addElement("Stream Type=" + streamType);
				rowData.addElement(inElementaryPid);
				rowData.addElement(outElementaryPid);
				// For elementary streams the hidden cell holds the mapping object rather than a
				// key string.
				rowData.addElement(elementaryPid);
				dataVector.addElement(rowData);
			}
		}
	}

	/**
	 * 往表格中添加ecm_pid的新旧值
	 * 
	 * @param selectedProgramInfo
	 *            当前选中的节目
	 */
	protected void addEcmPid(ProgramListBean selectedProgramInfo) {
		Vector<ECMPIDMapping> ecmPids = selectedProgramInfo.getEcmPIDs();
		if (ecmPids == null)
			return;
		for (int i = 0; i < ecmPids.size(); i++) {
			ECMPIDMapping ecmPid = ecmPids.get(i);
			int inEcmPid = ecmPid.getOld_ecm_pid();
			// Only the old ECM PID is checked, so a new value of -1 is still shown.
			if (inEcmPid != -1) {
				int outEcmPid = ecmPid.getNew_ecm_pid();
				Vector<Object> rowData = new Vector<Object>();
				rowData.addElement("ECM PID");
				rowData.addElement(inEcmPid);
				rowData.addElement(outEcmPid);
				rowData.addElement(ecmPid);
				dataVector.addElement(rowData);
			}
		}
	}

	/**
	 * 往表格中添加emm_pid的新旧值
	 * 
	 * @param selectedProgramInfo
	 *            当前选中的节目
	 */
	protected void addEmmPid(ProgramListBean selectedProgramInfo) {
		Vector<EMMPIDMapping> emmPids = selectedProgramInfo.getEmmPIDs();
		if (emmPids == null)
			return;
		for (int i = 0; i < emmPids.size(); i++) {
			EMMPIDMapping emmPid = emmPids.get(i);
			int inEmmPid = emmPid.getOld_emm_pid();
			// Only the old EMM PID is checked, and the EMMPIDMapping itself fills the hidden
			// fourth cell.
			if (inEmmPid != -1) {
				int outEmmPid = emmPid.getNew_emm_pid();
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
