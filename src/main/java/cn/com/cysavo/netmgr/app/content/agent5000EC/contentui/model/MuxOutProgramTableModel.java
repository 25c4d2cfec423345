/*
 * Table model listing one program's PCR, elementary, ECM and EMM parameters for editing. Columns
 * are Parameter Type, Old Value, New Value and Pass. An edit to New Value or Pass is copied to
 * every row with the same old value.
 */
package cn.com.cysavo.netmgr.app.content.agent5000EC.contentui.model;

import cn.com.cysavo.netmgr.app.content.agent.contentui.model.MuxOutProgramTableInfoModel;

import com.obrinia.tsdump.program.ProgramListBean;

import java.util.Vector;

public class MuxOutProgramTableModel extends MuxOutProgramTableInfoModel {

	/**
	 * Only four columns are reported, so the fifth name, program_key, never shows in the table.
	 */
	private int colNum = 4;

	public MuxOutProgramTableModel() {

		columnNames = new String[] { "Parameter Type", "Old Value", "New Value",
				"Pass", "program_key" };
	}

	@Override
	public int getColumnCount() {

		return colNum;
	}

	@Override
	public boolean isCellEditable(int row, int col) {

		if (col == 2) { // New Value
			Vector selRowData = (Vector) dataVector.elementAt(row);
			// New Value can be edited only while the same row's Pass cell holds true; the literal
			// is autoboxed to Boolean for equals.
			if (selRowData.elementAt(3).equals(true)) {
				return true;
			}
		} else if (col == 3) { // Pass
			return true;
		}
		return false;
	}

	@Override
	public Class<?> getColumnClass(int columnIndex) {
		if (columnIndex == 2) {
			return Integer.class;
		}
		// Columns other than New Value take their class from the value in row 0.
		return getValueAt(0, columnIndex).getClass();
	}

	@Override
	public void setValueAt(Object aValue, int row, int column) {
		if (column == 2 || column == 3) {
			Vector selRowData = (Vector) dataVector.elementAt(row);
			int selOldValue = (Integer) selRowData.elementAt(1);
			// Rows match on the old value in column 1, so editing a cell in either of two rows
			// whose old value is 256 sets that cell in both rows.
			for (int i = 0; i < dataVector.size(); i++) {
				Vector rowData = (Vector) dataVector.elementAt(i);
				int oldPid = (Integer) rowData.elementAt(1);
				if (selOldValue == oldPid) {
					rowData.setElementAt(aValue, column);
				}
			}
		}
		// The change event fires for every call, including calls for columns that are not stored.
		fireTableDataChanged();
	}

	public void addProgramInfo(ProgramListBean selectedProgramInfo) {
		logger.info("selectedProgramInfo = " + selectedProgramInfo);
		addPcrPid(selectedProgramInfo);
		addElementaryPid(selectedProgramInfo);
		addEcmPid(selectedProgramInfo);
		addEmmPid(selectedProgramInfo);
		// The four add calls append rows, and the vector is trimmed to their count afterwards.
		dataVector.trimToSize();
	}

	@Override
	public boolean isPass(int row) {
		// Unboxes the Pass cell, so that cell must hold a Boolean.
		return (Boolean) getValueAt(row, 3);
	}
}
