/*
 * Table model for editing a mux-out program's parameters. Each row holds a parameter type, its old
 * value, its new value and a pass flag. A fifth column name, program_key, exists, but
 * getColumnCount reports 4, so that column is never shown. An edit to the new-value or pass column
 * is copied to every row that shares the edited row's old value. Rows are added through the
 * inherited add helpers.
 */
package cn.com.cysavo.netmgr.app.content.agent1300TM.contentui.model;

import cn.com.cysavo.netmgr.app.content.agent.contentui.model.MuxOutProgramTableInfoModel;

import com.obrinia.tsdump.program.ProgramListBean;

import java.util.Vector;

public class MuxOutProgramTableModel extends MuxOutProgramTableInfoModel {

	private static final long serialVersionUID = 1L;

	private int colNum = 4;
	
	public MuxOutProgramTableModel() {
		super();
		columnNames = new String[] {"Parameter Type", "Old Value",
				"New Value", "Pass", "program_key" };
	}

	@Override
	public String getColumnName(int col) {
		return columnNames[col].toString();
	}

	@Override
	public int getColumnCount() {
		return colNum;
	}

	// 新值列仅在通过时可编辑，通过列始终可编辑
	@Override
	public boolean isCellEditable(int row, int col) {
		if (col == 2) {
			Vector selRowData = (Vector) dataVector.elementAt(row);
			// Compares against an autoboxed Boolean true, so a pass cell holding null throws
			// instead of returning false.
			if (selRowData.elementAt(3).equals(true)) {
				return true;
			}
		}
		else if(col==3){
			return true;
		}
		return false;
	}
	@Override
	public Class<?> getColumnClass(int columnIndex) {
		if (columnIndex == 2) {
			return Integer.class;
		}
		// Needs at least one row, because other columns take their class from row 0.
		return getValueAt(0, columnIndex).getClass();
	}

	@Override
	public void setValueAt(Object aValue, int row, int column) {
		if (column == 3 || column == 2 ) {
			Vector selRowData = (Vector) dataVector.elementAt(row);
			int selOldValue = (Integer) selRowData.elementAt(1);
			// Example: if two rows both have old value 0x100, changing the pass flag on one sets
			// it on both, so shared PIDs stay consistent.
			for (int i = 0; i < dataVector.size(); i++) {
				Vector rowData = (Vector) dataVector.elementAt(i);
				int oldPid = (Integer) rowData.elementAt(1);
				if (selOldValue == oldPid) {
					rowData.setElementAt(aValue, column);
				}
			}
		}
		fireTableDataChanged();
	}

	/*
	 * 向列表中添加节目信息
	 */
	public void addProgramInfo(ProgramListBean selectedProgramInfo) {
		addPcrPid(selectedProgramInfo);
		addElementaryPid(selectedProgramInfo);
		addEcmPid(selectedProgramInfo);
		addEmmPid(selectedProgramInfo);
		dataVector.trimToSize();
	}
	
	/*
	 * 判断是否能通过  
	 */
	@Override
	public boolean isPass(int row) {
		return (Boolean) getValueAt(row, 3);
	}
}
