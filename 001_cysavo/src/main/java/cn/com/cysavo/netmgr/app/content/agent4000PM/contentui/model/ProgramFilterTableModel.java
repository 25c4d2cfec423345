/*
 * Table model for the program filter view. Each row shows an index, a program label and a Boolean
 * Select flag, with the program bean kept in a fourth column the view does not show. setFilterPns
 * supplies the mapping list that addProgramInfo checks each program's old PN against to decide
 * Select. getColumnClass reports Boolean for that column, so the table renders it as a checkbox.
 */
package cn.com.cysavo.netmgr.app.content.agent4000PM.contentui.model;

import cn.com.cysavo.netmgr.app.content.agent4000PM.content.PM4000ProgramListBean;

import com.obrinia.tsdump.program.AgentPNInfoMapping;
import com.obrinia.tsdump.program.ProgramListBean;

import java.util.Vector;

import javax.swing.table.DefaultTableModel;

/**
 * @desc 表格模型
 * 
 */
public class ProgramFilterTableModel extends DefaultTableModel {

	private String[] colNames = null;

	public ProgramFilterTableModel() {
		colNames = new String[] { "Index", "Program", "Select", "Program Key" };
	}

	public int getColumnCount() {
		return 3;
	}

	public String getColumnName(int column) {
		return colNames[column].toString();
	}

	public boolean isCellEditable(int row, int column) {
		// Index and Program are read-only; every later column, Select included, is editable.
		if (column < 2) {
			return false;
		} else {
			return true;
		}
	}

	public void clear() {
		dataVector.removeAllElements();
		fireTableDataChanged();
	}

	/**
	 * Appends rows to those already present, with the index restarting at 1 on each call. The
	 * index is stored as a String, and so is the PN used in place of a missing service name.
	 */
	public void addProgramInfo(Vector<ProgramListBean> filterProgramInfos) {
		String serviceName = null;
		int oldPn = 0;
		int size = filterProgramInfos.size();
		int index = 0;
		for (int i = 0; i < size; i++) {
			PM4000ProgramListBean pmProgramListBean = (PM4000ProgramListBean) filterProgramInfos
					.get(i);
			serviceName = pmProgramListBean.getService_name();
			oldPn = pmProgramListBean.getOld_programNumber();
			index++;
			Vector<Object> rowData = new Vector<Object>();
			rowData.addElement(String.valueOf(index));
			if (serviceName != null) {
				rowData.addElement(serviceName);
			} else {
				rowData.addElement(String.valueOf(oldPn));
			}
			// 如果这个program是IPTV相关program，则Select打钩
			boolean pnExist = isExistPn(oldPn);
			// Select is true when some filterPns mapping has an old PN equal to this program's old
			// PN. For example, PN 7 with a mapping whose old_pn is 7 is ticked.
			if (pnExist) {
				rowData.addElement(new Boolean(true));
			} else {
				rowData.addElement(new Boolean(false));
			}

			// 将selectedProgramInfo作为整个Object放置在最后一个元素里面
			rowData.addElement(pmProgramListBean);
			dataVector.addElement(rowData);
		}
		dataVector.trimToSize();
	}

	public ProgramListBean getProgramInfo(int row) {
		return (ProgramListBean) getValueAt(row, 3);
	}

	/**
	 * 使表格可以正常显示数据的关键，某一列有boolean值，则会使这一列显示一个checkbox
	 */
	public Class<?> getColumnClass(int col) {
		// The class is taken from row 0, so column types follow the first row: String, String,
		// Boolean.
		return getValueAt(0, col).getClass();
	}

	private boolean isExistPn(int pn) {
		for (int i = 0; i < filterPns.size(); i++) {
			AgentPNInfoMapping pnInfo = (AgentPNInfoMapping) filterPns.get(i);
			int existPn = pnInfo.getOld_pn();
			if (pn == existPn) {
				return true;
			}
		}
		return false;
	}

	private Vector<AgentPNInfoMapping> filterPns;

	public void setFilterPns(Vector<AgentPNInfoMapping> filterPns) {
		this.filterPns = filterPns;
	}

}
