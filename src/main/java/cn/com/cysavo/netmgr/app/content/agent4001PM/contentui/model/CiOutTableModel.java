/*
 * Builds the CI output program table, turning each ProgramListBean into a row of index, program
 * label, slot assignment and the bean itself. The slot cell reads Slot1 or Slot2 when the
 * program's old number is in the matching slot list, and otherwise Free for tag 0 and Bypass for
 * any other tag. For that reason setSlot1Pns and setSlot2Pns must be called before
 * setCiProgramInfos. Only three columns are reported, so the bean sits in a hidden fourth cell
 * that getSelectedInfo reads back, and only the slot cell is editable.
 */
package cn.com.cysavo.netmgr.app.content.agent4001PM.contentui.model;

import com.obrinia.tsdump.program.AgentPNInfoMapping;
import com.obrinia.tsdump.program.ProgramListBean;

import java.util.Vector;

import javax.swing.table.DefaultTableModel;

public class CiOutTableModel extends DefaultTableModel
{
	private String[] columnNames = null;
	private int colNum = 3;

	private Vector<AgentPNInfoMapping> slot1Pns;

	private Vector<AgentPNInfoMapping> slot2Pns;

	public CiOutTableModel()
	{
		this.columnNames = new String[] { "Index", "Program", "Select", "Key" };
	}

	public int getColumnCount()
	{
		return this.colNum;
	}

	public String getColumnName(int column)
	{
		return this.columnNames[column].toString();
	}

	public boolean isCellEditable(int row, int column)
	{
		if (column < 2) {
			return false;
		}

		if (column == 2) {
			return true;
		}
		return false;
	}

	public void clear()
	{
		this.dataVector.removeAllElements();
		fireTableDataChanged();
	}

	public void setCiProgramInfos(Vector<ProgramListBean> ciProgramInfos)
	{
		// Rows are appended to any already present and numbering restarts at 1 on each call, so
		// call clear first when rebuilding.
		int index = 0;
		int size = ciProgramInfos.size();
		for (int i = 0; i < size; i++) {
			// PM4001 and P4001 program beans both come here.
			ProgramListBean ciProgramInfo = ciProgramInfos.get(i);

			int pn = ciProgramInfo.getOld_programNumber();
			String serviceName = ciProgramInfo.getService_name();
			int tag = ciProgramInfo.getTag();
			index++;

			Vector rowData = new Vector(4);
			rowData.addElement(Integer.valueOf(index));
			// A program with no service name shows its old program number instead.
			if (serviceName == null)
				rowData.addElement(Integer.valueOf(pn));
			else {
				rowData.addElement(serviceName);
			}
			if (tag == 0) {
				// Slot1 is checked first, so a number in both lists shows as Slot1; for example pn
				// 5 with slot1 {3} and slot2 {5} gives Slot2.
				boolean hasSlot = isExistPns(pn, this.slot1Pns);
				if (hasSlot)
					rowData.addElement("Slot1");
				else {
					hasSlot = isExistPns(pn, this.slot2Pns);
					if (hasSlot)
						rowData.addElement("Slot2");
					else
						rowData.addElement("Free");
				}
			}
			else
			{
				boolean hasSlot = isExistPns(pn, this.slot1Pns);
				if (hasSlot)
					rowData.addElement("Slot1");
				else {
					hasSlot = isExistPns(pn, this.slot2Pns);
					if (hasSlot)
						rowData.addElement("Slot2");
					else {
						rowData.addElement("Bypass");
					}
				}
			}
			rowData.addElement(ciProgramInfo);

			this.dataVector.addElement(rowData);
		}

		this.dataVector.trimToSize();
		this.fireTableDataChanged();
	}

	/**
	 * Linear scan against each mapping's old program number; an empty list yields false.
	 */
	private boolean isExistPns(int pn, Vector<AgentPNInfoMapping> slotPns) {
		int pid;
		for (int i = 0; i < slotPns.size(); i++) {
			AgentPNInfoMapping pnInfo = slotPns.get(i);
			pid = pnInfo.getOld_pn();

			if (pn == pid) {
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
		return (ProgramListBean)getValueAt(row, 3);
	}

	/**
	 * Returns the slot label text, Slot1, Slot2, Free or Bypass, unless the cell was edited.
	 */
	public String getSlotOut(int row) {
		return (String)getValueAt(row, 2);
	}
}
