/*
 * Table model listing CI output programs, with an index, a program label and a slot choice, plus
 * the program bean in a fourth column the view does not show. Callers set the slot1 and slot2 PN
 * lists and then call setCiProgramInfos. That method derives each row's Select value from the
 * bean's tag and from which slot list holds its old program number.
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
public class CiOutTableModel extends DefaultTableModel {

	private String[] colNames = null;

	private Vector<AgentPNInfoMapping> slot1Pns;
	private Vector<AgentPNInfoMapping> slot2Pns;

	public CiOutTableModel() {
		colNames = new String[] { "Index", "Program", "Select", "Key" };
	}

	/**
	 * Reporting three columns hides the Key column from the view, while getValueAt(row, 3) still
	 * reaches the bean.
	 */
	public int getColumnCount() {
		return 3;
	}

	public String getColumnName(int column) {
		return colNames[column].toString();
	}

	/**
	 * Index and Program are read-only; Select can be edited unless it reads "Free", which happens
	 * when the program's tag was 0.
	 */
	public boolean isCellEditable(int row, int column) {
		if (column < 2) {
			return false;
		} else if (column == 2) {
			String value = (String) getValueAt(row, 2);
			if ("Free".equals(value)) {
				return false;
			} else {
				return true;
			}
		}
		return false;
	}

	public void clear() {
		dataVector.removeAllElements();
		fireTableDataChanged();
	}

	/**
	 * Rows are appended to those already present, so call clear first to avoid duplicates. The
	 * index restarts at 1 on each call.
	 */
	public void setCiProgramInfos(Vector<ProgramListBean> ciProgramInfos) {
		int index = 0;
		int size = ciProgramInfos.size();
		for (int i = 0; i < size; i++) {
			PM4000ProgramListBean ciProgramInfo = (PM4000ProgramListBean) ciProgramInfos.get(i);
			int pn = ciProgramInfo.getOld_programNumber();
			String serviceName = ciProgramInfo.getService_name();
			int tag = ciProgramInfo.getTag();
			index++;
			Vector<Object> rowData = new Vector<Object>();
			rowData.addElement(index);

			// 增加program名称,如果没有则以PN代替
			if (serviceName == null) {
				// Without a service name, the Program column shows the old program number as an
				// Integer.
				rowData.addElement(pn);
			} else {
				rowData.addElement(serviceName);
			}

			// 根据Tag增加Select
			if (tag == 0) {
				rowData.addElement("Free");
			} else {
				// 先在Slot1中找PN
				boolean hasSlot = isExistPns(pn, slot1Pns);
				// Slot1 is checked first, so a PN listed in both slots shows Slot1, and a PN in
				// neither shows Bypass. Example: a non-zero tag with PN 101 present only in
				// slot2Pns gives Slot2.
				if (hasSlot) {// 在Slot1中找到
					rowData.addElement("Slot1");
				} else {// 在Slot2中找PN
					hasSlot = isExistPns(pn, slot2Pns);
					if (hasSlot) {
						rowData.addElement("Slot2");
					} else {
						rowData.addElement("Bypass");
					}
				}
			}

			// 增加key
			rowData.addElement(ciProgramInfo);
			dataVector.addElement(rowData);
		}
		dataVector.trimToSize();
		fireTableDataChanged();
	}

	/**
	 * Linear scan comparing the given PN with each mapping's old PN.
	 */
	private boolean isExistPns(int pn, Vector<AgentPNInfoMapping> slotPns) {
		for (int i = 0; i < slotPns.size(); i++) {
			AgentPNInfoMapping pnInfo = (AgentPNInfoMapping) slotPns.get(i);
			int slotPn = pnInfo.getOld_pn();
			if (pn == slotPn) {
				return true;
			}
		}
		return false;
	}

	public void setSlot1Pns(Vector<AgentPNInfoMapping> slot1Pns) {
		this.slot1Pns = slot1Pns;
	}

	public void setSlot2Pns(Vector<AgentPNInfoMapping> slot2Pns) {
		this.slot2Pns = slot2Pns;
	}


	public ProgramListBean getSelectedInfo(int row) {
		// Column 3 holds the bean added last in each row by setCiProgramInfos.
		return (ProgramListBean) getValueAt(row, 3);
	}

	public String getSlotOut(int row) {
		return (String) getValueAt(row, 2);
	}

}
