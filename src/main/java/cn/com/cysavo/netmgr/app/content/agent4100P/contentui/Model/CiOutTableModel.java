/*
 * Backs the table that lists CI programs and the output each one goes to. setSlot1Pns and
 * setSlot2Pns must be called before setCiProgramInfos, which looks up every program number in both
 * slot lists. Each row holds four values: a 1-based index, the service name or program number, the
 * slot text, and the program bean. Only the first three are shown. getSlotOut and getSelectedInfo
 * read the slot text and the bean back by row.
 */
package cn.com.cysavo.netmgr.app.content.agent4100P.contentui.Model;

import cn.com.cysavo.netmgr.app.content.agent4100P.content.P4100ProgramListBean;
import cn.com.cysavo.netmgr.app.ui.PropertySet;

import com.obrinia.tsdump.program.AgentPNInfoMapping;
import com.obrinia.tsdump.program.ProgramListBean;

import java.util.Vector;

import javax.swing.table.DefaultTableModel;

import org.apache.log4j.Logger;

public class CiOutTableModel extends DefaultTableModel {
	private Logger logger = Logger.getLogger(getClass());
	private String[] columnNames = null;
	/**
	 * Only three columns are reported, so column 3 (the bean) is never shown, although columnNames
	 * has four entries.
	 */
	private int colNum = 3;
	private PropertySet languageSet = PropertySet.getInstance();
	private Vector<AgentPNInfoMapping> slot1Pns;
	private Vector<AgentPNInfoMapping> slot2Pns;
	
	public CiOutTableModel() {
		columnNames = new String[] { languageSet.getLanProperty("Index"),
				languageSet.getLanProperty("Program"),
				languageSet.getLanProperty("Select"),
				languageSet.getLanProperty("Key")};
		
	}

	@Override
	public int getColumnCount() {
		return colNum;
	}

	@Override
	public String getColumnName(int column) {
		return columnNames[column].toString();
	}

	@Override
	public boolean isCellEditable(int row, int column) {
		// Only the slot column (2) is editable, so the user can change a program's output but not
		// its index or name.
		if (column < 2)
			return false;
		else if (column == 2)
			return true;
		else
			return false;
	}

	public void clear() {
		dataVector.removeAllElements();
		fireTableDataChanged();
	}

	/**
	 * Rows are appended to any already present, so call clear() first to replace the list. Every
	 * element must be a P4100ProgramListBean, or the cast throws. Slot 1 is checked before slot 2,
	 * so a number in both lists shows "Slot1". A number in neither shows "Free" when tag is 0 and
	 * "Bypass" otherwise. For example, the third bean with tag 1, no service name, program number
	 * 101, and 101 in neither list gives the row [3, 101, "Bypass", bean].
	 */
	public void setCiProgramInfos(Vector<ProgramListBean> ciProgramInfos) {
		int index = 0;
		int size = ciProgramInfos.size();
		logger.info("ciProgramInfos's size = " + size);
		for (int i = 0; i < size; i++) {
			P4100ProgramListBean ciProgramInfo = (P4100ProgramListBean)ciProgramInfos.get(i);
			
			int pn = ciProgramInfo.getOld_programNumber();
			String serviceName = ciProgramInfo.getService_name();
			int tag = ciProgramInfo.getTag();
			index++;
			Vector<Object> rowData = new Vector<Object>(4);
			rowData.addElement(index);
			if (serviceName == null)
				rowData.addElement(pn);
			else
				rowData.addElement(serviceName);
			if (tag == 0) {
				boolean hasSlot = isExistPns(pn, slot1Pns);
				if (hasSlot)
					rowData.addElement("Slot1");
				else {
					hasSlot = isExistPns(pn, slot2Pns);
					if (hasSlot)
						rowData.addElement("Slot2");
					else
						rowData.addElement("Free");
				}
			} else {
				boolean hasSlot = isExistPns(pn, slot1Pns);
				if (hasSlot)
					rowData.addElement("Slot1");
				else {
					hasSlot = isExistPns(pn, slot2Pns);
					if (hasSlot)
						rowData.addElement("Slot2");
					else
						rowData.addElement("Bypass");
				}
			}
			rowData.addElement(ciProgramInfo);
			dataVector.addElement(rowData);
		}
		// Trimming drops spare capacity, and the event makes attached tables repaint all rows at
		// once.
		dataVector.trimToSize();
		fireTableDataChanged();
	}

	/**
	 * This is a linear scan matching the program number against each mapping's old number. A null
	 * list throws, so the setter must run first.
	 */
	private boolean isExistPns(int pn, Vector<AgentPNInfoMapping> slotPns) {
		for (int i = 0; i < slotPns.size(); i++) {
			AgentPNInfoMapping pnInfo = slotPns.get(i);
			int slotPn = pnInfo.getOld_pn();
			if (pn == slotPn)
				return true;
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
		return (ProgramListBean) getValueAt(row, 3);
	}
	
	public String getSlotOut(int row) {
		return (String) getValueAt(row, 2);
	}
}
