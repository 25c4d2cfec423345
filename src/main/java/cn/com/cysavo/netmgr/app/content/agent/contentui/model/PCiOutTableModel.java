package cn.com.cysavo.netmgr.app.content.agent.contentui.model;

import cn.com.cysavo.netmgr.app.ui.PropertySet;

import com.obrinia.tsdump.program.AgentPNInfoMapping;
import com.obrinia.tsdump.program.ProgramListBean;

import java.util.Iterator;
import java.util.Vector;

import javax.swing.table.DefaultTableModel;

import org.apache.log4j.Logger;

/**
 * <p>
 * Title: PCiOutTableModel
 * </p>
 * <p>
 * Description: 用于显示解码出来的业务
 * </p>
 * 
 */
public class PCiOutTableModel extends DefaultTableModel {
	/**
	 * 日志对象
	 */
	protected Logger logger = Logger.getLogger(this.getClass());
	/**
	 * 列的名称
	 */
	protected String[] columnNames = null;
	/**
	 * 列数
	 */
	protected int colNum = 3;

	/**
	 * 属性集
	 */
	protected PropertySet languageSet = PropertySet.getInstance();

	/**
	 * 第一槽中的PN信息
	 */
	protected Vector<AgentPNInfoMapping> slot1Pns;
	/**
	 * 第二槽中的PN信息
	 */
	protected Vector<AgentPNInfoMapping> slot2Pns;

	/**
	 * Four column names are built but getColumnCount reports three, so the fourth column holds the
	 * ProgramListBean key without being displayed.
	 */
	public PCiOutTableModel() {
		columnNames = new String[] {
				languageSet.getLanProperty("Index"),
				languageSet.getLanProperty("Program"),
				languageSet.getLanProperty("Select"),
				languageSet.getLanProperty("Key") };
	}

	/**
	 * 获取该表格实例拥有的列数。
	 */
	public int getColumnCount() {
		return colNum;
	}

	/**
	 * 获取 columnIndex 列的名称。
	 */
	public String getColumnName(int column) {
		return columnNames[column].toString();
	}

	/**
	 * 只有第 2 列可修改，其余列不可修改
	 */
	public boolean isCellEditable(int row, int column) {
		if (column < 2)
			return false;
		if (column == 2)
			return true;
		return false;
	}

	public void clear() {
		dataVector.removeAllElements();
		fireTableDataChanged();
	}

	/**
	 * Rows are appended to the existing data without clearing it first; callers call clear()
	 * before this.
	 */
	public void setCiProgramInfos(Vector<ProgramListBean> ciProgramInfos) {
		if (ciProgramInfos == null)
			return;

		int size = ciProgramInfos.size();
		logger.info("ciProgramInfos's size = " + size);
		int i = 0;
		for (; i < size; i++) {
			ProgramListBean ciProgramInfo = ciProgramInfos.get(i);
			// Slot membership is matched on the old program number, the same field that isExistPns
			// compares.
			int pn = ciProgramInfo.getOld_programNumber();
			String service_name = ciProgramInfo.getService_name();
			int tag = ciProgramInfo.getTag();
			String tagStr = "";
			// A tag of 1 marks the program name with a leading "$"; every other tag leaves the
			// name unprefixed.
			if (tag == 1)
				tagStr = "$";

			int index = i + 1;
			Vector<Object> rowData = new Vector<Object>(4);
			rowData.addElement(index);
			// When the service name is null the program number is shown instead, for example
			// "$101" for tag 1 and program number 101.
			if (service_name == null)
				rowData.addElement(tagStr + pn);
			else
				rowData.addElement(tagStr + service_name);

			// Slot1 is checked before Slot2, so a program listed in both slots shows as Slot1. A
			// program found in neither slot shows as "Bypass".
			boolean isSlot = false;
			isSlot = this.isExistPns(pn, slot1Pns);
			if (isSlot) {
				rowData.addElement("Slot1");
			} else {
				isSlot = this.isExistPns(pn, slot2Pns);
				if (isSlot) {
					rowData.addElement("Slot2");
				} else {
					rowData.addElement("Bypass");
				}
			}

			rowData.addElement(ciProgramInfo);

			dataVector.addElement(rowData);
		}

		dataVector.trimToSize();
		fireTableDataChanged();
	}

	/**
	 * 判断业务是否在指定的槽
	 * 
	 * @param pn
	 *            原节目号
	 * @param slotPns
	 *            槽中的PN信息
	 * @return 该节目号在槽中时返回 true
	 */
	protected boolean isExistPns(int pn, Vector<AgentPNInfoMapping> slotPns) {
		// Both slot vectors must be set before setCiProgramInfos runs, because a null vector fails
		// at this point.
		Iterator<AgentPNInfoMapping> it = slotPns.iterator();
		while (it.hasNext()) {
			AgentPNInfoMapping pnInfo = it.next();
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

	/**
	 * 根据下标在表格列表里返回选择的CI出口节目的信息
	 * 
	 * @param row
	 * @return
	 */
	public ProgramListBean getSelectedInfo(int row) {
		return (ProgramListBean) getValueAt(row, 3);
	}

	/**
	 * 获取表格中出口在哪个槽
	 * 
	 * @param row
	 * @return
	 */
	public String getSlotOut(int row) {
		Object obj = getValueAt(row, 2);
		if (obj == null)
			return null;
		else
			return (String) obj;
	}

	/**
	 * Column 2 holds the String "Slot1", "Slot2" or "Bypass" for rows built by setCiProgramInfos;
	 * such a row is in a slot when the value is "Slot1" or "Slot2".
	 */
	public boolean isInSlot(int row) {
		Object obj = getValueAt(row, 2);
		if (obj instanceof Boolean)
			return ((Boolean) obj).booleanValue();
		return "Slot1".equals(obj) || "Slot2".equals(obj);
	}
}
