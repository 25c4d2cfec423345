/*
 * Lists the PIDs of one selected program for editing: parameter type, old value, new value, a pass
 * flag and a hidden fifth cell. Rows come from the base class helpers for PCR, elementary, ECM and
 * EMM PIDs. An edit to the new value or pass flag is copied to every row sharing the same old
 * value.
 */
package cn.com.cysavo.netmgr.app.content.agent3000TM.contentui.model;

import cn.com.cysavo.netmgr.app.content.agent.contentui.model.MuxOutProgramTableInfoModel;

import com.obrinia.tsdump.program.ProgramListBean;

import java.util.Vector;

public class MuxOutProgramTableModel extends MuxOutProgramTableInfoModel {
	private int colNum = 4;
	public MuxOutProgramTableModel() {
		columnNames = new String [] {
				"Parameter Type", "Old Value", "New Value", "Pass", "program_key"
		};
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
		//仅New Value和Pass可编辑
		if(col == 2){
			//仅在该行Pass项被选中才可编辑
			Vector selRowData = (Vector)dataVector.elementAt(row);
			// New Value is editable only when this row's Pass cell holds Boolean true; Pass itself
			// is always editable.
			if(selRowData.elementAt(3).equals(true))
				return true;
		}
		else if(col == 3)
			return true;
		return false;
	}

	@Override
	public Class<?> getColumnClass(int columnIndex) {
		//New Value 为整数
		if (columnIndex == 2)
			return Integer.class;
		// Other columns take the class of row 0's value, so this needs at least one row.
		return getValueAt(0, columnIndex).getClass();
	}

	@Override
	public void setValueAt(Object aValue, int row, int column) {
		//设置Pass和New PID时，影响同表到中Old PID相同到Row
		if(column == 3 || column == 2){
			Vector selRowData = (Vector)dataVector.elementAt(row);
			//获取所选择Row到Old Value
			int selOldValue = (Integer)selRowData.elementAt(1);
			//在Table中寻找所有Old Value为selOldValue的Row并设为相同值
			for(int i = 0; i < dataVector.size(); i++){
				Vector rowData = (Vector)dataVector.elementAt(i);
				int oldPid = (Integer)rowData.elementAt(1);
				// Example: editing Pass on a row whose old value is 256 sets Pass on every row
				// with old value 256; edits to other columns are not stored.
				if(selOldValue == oldPid)
					rowData.setElementAt(aValue, column);
			}
		}
		fireTableDataChanged();
	}
	public void addProgramInfo(ProgramListBean selectedProgramInfo) {
			logger.info("selectedProgramInfo = " + selectedProgramInfo);
			addPcrPid(selectedProgramInfo);
			addElementaryPid(selectedProgramInfo);
			addEcmPid(selectedProgramInfo);
			addEmmPid(selectedProgramInfo);
			dataVector.trimToSize();
	}
	@Override
	public boolean isPass(int row){
		return (Boolean)getValueAt(row, 3);
	}
}
