/*
 * Table model for the old-to-new parameter mappings of one output program, built on
 * MuxOutProgramTableInfoModel. Each add method appends rows for one kind of value: the program
 * number, PMT PID and PCR PID, then one row per elementary stream, ECM and EMM mapping. Every row
 * holds a label, the old value, the new value and a key in a fourth column that the view does not
 * display.
 */
package cn.com.cysavo.netmgr.app.content.agent4000PM.contentui.model;

import cn.com.cysavo.netmgr.app.content.agent.contentui.model.MuxOutProgramTableInfoModel;

import com.obrinia.tsdump.program.ECMPIDMapping;
import com.obrinia.tsdump.program.EMMPIDMapping;
import com.obrinia.tsdump.program.ElementaryPidMapping;
import com.obrinia.tsdump.program.ProgramListBean;

import java.util.Vector;

public class OutProgramTableModel extends MuxOutProgramTableInfoModel {

	public OutProgramTableModel() {
		// columnNames is the inherited field; only the first three names are shown, because
		// getColumnCount returns 3.
		columnNames = new String[] {"Parameter Type", "Old Value", "New Value", "Key"};
	}

	public int getColumnCount() {
		return 3;
	}

	/**
	 * Only the New Value column can be edited; labels and old values stay fixed.
	 */
	public boolean isCellEditable(int row, int column) {
		if (column == 2) {// new值可能需要编辑，而旧值不能编辑
			return true;
		}
		return false;
	}

	protected void addProgramNumber(ProgramListBean selectedProgramInfo) {
		// 输入的PN是旧PN
		int inPn = selectedProgramInfo.getOld_programNumber();
		// -1 marks an absent value, and a row is added only when both the old and new numbers are
		// set. Example: old 5 and new 12 give the row Program Number | 5 | 12 with key "PN:5@12".
		if (inPn != -1) {
			int outPn = selectedProgramInfo.getNew_programNumber();
			if (outPn != -1) {
				Vector<Object> rowData = new Vector<Object>();
				rowData.addElement("Program Number");
				rowData.addElement(inPn);
				rowData.addElement(outPn);
				rowData.addElement("PN:" + inPn + "@" + outPn);
				dataVector.addElement(rowData);
			}
		}
	}
	
	protected void addPmtPid(ProgramListBean selectedProgramInfo) {
		// 输入的PID是旧PID
		int inPmtPid = selectedProgramInfo.getOld_pmt_pid();
		// Same rule for the PMT PID: the row is skipped if either side is -1. Old 256 and new 300
		// give the key "PMT PID:256@300".
		if (inPmtPid != -1) {
			int outPmtPid = selectedProgramInfo.getNew_pmt_pid();
			if (outPmtPid != -1) {
				Vector<Object> rowData = new Vector<Object>();
				rowData.addElement("PMT PID");
				rowData.addElement(inPmtPid);
				rowData.addElement(outPmtPid);
				rowData.addElement("PMT PID:" + inPmtPid + "@" + outPmtPid);
				dataVector.addElement(rowData);
			}
		}
	}
	
	protected void addPcrPid(ProgramListBean selectedProgramInfo) {
		// 输入的PID是旧PID
		int inPcrPid = selectedProgramInfo.getOld_pcr_pid();
		// The PCR PID follows the same pattern, with a "PCR PID:old@new" string key.
		if (inPcrPid != -1) {
			int outPcrPid = selectedProgramInfo.getNew_pcr_pid();
			if (outPcrPid != -1) {
				Vector<Object> rowData = new Vector<Object>();
				rowData.addElement("PCR PID");
				rowData.addElement(inPcrPid);
				rowData.addElement(outPcrPid);
				rowData.addElement("PCR PID:" + inPcrPid + "@" + outPcrPid);
				dataVector.addElement(rowData);
			}
		}
	}
	
	protected void addElementaryPid(ProgramListBean selectedProgramInfo) {
		Vector<ElementaryPidMapping> elementaryPids = selectedProgramInfo.getElementaryPids();
		// A null list adds no rows. Only the stream type is checked against -1; the old and new
		// PIDs are shown as they are, and the label embeds the type, e.g. "Stream Type=2".
		if (elementaryPids != null) {
			for (int i = 0; i < elementaryPids.size(); i++) {
				ElementaryPidMapping elementaryPid = elementaryPids.get(i);
				int streamType = elementaryPid.getStreamType();
				if (streamType != -1) {
					// 输入的PID都是旧PID
					int inElementaryPid = elementaryPid.getOldElementaryPid();
					int outElementaryPid = elementaryPid.getNewElementaryPid();
					Vector<Object> rowData = new Vector<Object>();
					rowData.addElement("Stream Type=" + streamType);
					rowData.addElement(inElementaryPid);
					rowData.addElement(outElementaryPid);
					// For list entries the key is the mapping object itself rather than a composed
					// string.
					rowData.addElement(elementaryPid);
					dataVector.addElement(rowData);
				}
			}
		}
	}
	
	protected void addEcmPid(ProgramListBean selectedProgramInfo) {
		Vector<ECMPIDMapping> ecmPids = selectedProgramInfo.getEcmPIDs();
		if (ecmPids != null) {
			for (int i = 0; i < ecmPids.size(); i++) {
				ECMPIDMapping ecmPid = ecmPids.get(i);
				int inEcmPid = ecmPid.getOld_ecm_pid();
				// ECM rows are skipped only when the old PID is -1; the new PID is shown as it is,
				// and the mapping object serves as the key.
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
	}
	
	protected void addEmmPid(ProgramListBean selectedProgramInfo) {
		Vector<EMMPIDMapping> emmPids = selectedProgramInfo.getEmmPIDs();
		if (emmPids != null) {
			for (int i = 0; i < emmPids.size(); i++) {
				EMMPIDMapping emmPid = emmPids.get(i);
				int inEmmPid = emmPid.getOld_emm_pid();
				// EMM rows follow the same rule as ECM rows: they are skipped on an old PID of -1
				// and keyed by the mapping.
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
	
}
