/*
 * A read-only table model that adds one row per PMT component, holding the stream type and
 * elementary PID as text plus the Pmt object itself, then tells listeners the data changed.
 */
package cn.com.cysavo.netmgr.app.content.agent.contentui.model;

import com.obrinia.tsdump.tables.Pmt;

import java.util.Vector;

/**
 * 合并表
 *
 */
public class CombineProgramTableModel extends MuxOutProgramTableInfoModel {

	private static final long serialVersionUID = 146548768678L;

	/**
	 * 构造函数
	 */
	public CombineProgramTableModel() {
		// 初始化信息
		columnNames = new String[] { "Stream Type", "PID", "program_key" };
	}

	@Override
	public int getColumnCount() {
		// Only stream type and PID show, so the stored Pmt stays hidden even though columnNames
		// lists three.
		return 2;
	}

	@Override
	public boolean isCellEditable(int row, int col) {
		return false;
	}

	/**
	 * 增加ecm、emm数据库中自动生成PMT中PID和数据流类型信息
	 * @param pmt PMT PID和数据流类型信息
	 */
	public void addComponentInfo(Pmt pmt) {
		// A null Pmt adds no row and fires no event.
		if (pmt == null) {
			return;
		}
		// 数据流类型
		int streamType = pmt.getStream_type();
		// 输入PID
		int elementaryPid = pmt.getElementary_PID();

		Vector<Object> rowData = new Vector<Object>();
		// 类型
		rowData.addElement(String.valueOf(streamType));
		// PID
		rowData.addElement(String.valueOf(elementaryPid));
		// 添加PMT组件中elementaryPid信息
		rowData.addElement(pmt);
		// 把数据插入表格里面
		dataVector.addElement(rowData);

		fireTableDataChanged();

		rowData = null;
	}

}
