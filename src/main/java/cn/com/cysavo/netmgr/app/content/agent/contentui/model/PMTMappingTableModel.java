package cn.com.cysavo.netmgr.app.content.agent.contentui.model;

import cn.com.cysavo.netmgr.app.ui.PropertySet;

import com.obrinia.tsdump.program.PatDesInfo;
import com.obrinia.tsdump.program.ProgramListBean;

import java.util.Vector;

/**
 * This model shows read-only PMT mapping rows, and each row keeps its source object in hidden
 * column 3.
 */
public class PMTMappingTableModel extends MuxOutProgramTableInfoModel {

	/**
	 * 列数
	 */
	private int colNum = 3;
	/**
	 * 属性集
	 */
	protected PropertySet languageSet = null;

	public PMTMappingTableModel() {
		super();
		languageSet = PropertySet.getInstance();
		columnNames = new String[] { languageSet.getLanProperty("Service ID"),
				"PMT_PID",
				languageSet.getLanProperty("Service Name"), "Key" };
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
	public String getColumnName(int col) {
		return columnNames[col].toString();
	}

	/**
	 * 返回 false，无论 rowIndex 值是什么都不可修改该 columnIndex 列
	 */
	public boolean isCellEditable(int row, int col) {
		return false;
	}

	/**
	 * 根据下标在表格列表里返回PMT Mapping表中的PMT Mapping 信息对象
	 * 
	 * @param i
	 *            表格的下标
	 * @return PMT Mapping 信息对象
	 */
	public ProgramListBean getProgramInfo(int i) {
		return (ProgramListBean) getValueAt(i, 3);
	}

	/**
	 * 增加出口的PMT的Mapping信息
	 * 
	 * @param pmtMappingInfo
	 *            PMT的Mapping信息
	 */
	public void addProgramInfo(ProgramListBean pmtMappingInfo) {
		// The values are swapped relative to the variable names: inPmtPid holds the new program
		// number and pn holds the new PMT PID, which matches the "Service ID" and "PMT_PID" column
		// order.
		int inPmtPid = pmtMappingInfo.getNew_programNumber();
		int pn = pmtMappingInfo.getNew_pmt_pid();
		String service_name = pmtMappingInfo.getService_name();

		Vector<Object> rowData = new Vector<Object>();
		rowData.addElement(String.valueOf(inPmtPid));
		rowData.addElement(String.valueOf(pn));
		rowData.addElement(service_name);

		rowData.addElement(pmtMappingInfo);
		this.dataVector.addElement(rowData);

		this.fireTableDataChanged();
	}

	/**
	 * 用新的信息替换出口表格中指定行的内容
	 * 
	 * @param patDesInfo
	 *            PatDesInfo
	 * @param row
	 *            行数
	 */
	public void updatePatDesInfo(PatDesInfo patDesInfo, int row) {
		// The row's bean is copied, so the output programs it came from keep their values until OK.
		ProgramListBean pmtMappingInfo = (ProgramListBean) getProgramInfo(row).clone();
		this.removeRow(row);
		int inPmtPid = patDesInfo.getProgramNumber();
		int pn = patDesInfo.getPmtPid();
		pmtMappingInfo.setNew_programNumber(inPmtPid);
		pmtMappingInfo.setNew_pmt_pid(pn);

		// 表格内容
		Vector<Object> rowData = new Vector<Object>();
		rowData.addElement(String.valueOf(inPmtPid));
		rowData.addElement(String.valueOf(pn));
		rowData.addElement(pmtMappingInfo.getService_name());
		rowData.addElement(pmtMappingInfo);

		this.dataVector.add(row, rowData);
		this.fireTableDataChanged();
	}
}
