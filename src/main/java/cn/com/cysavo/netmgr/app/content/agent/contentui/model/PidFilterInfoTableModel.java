/*
 * Holds the rows of a PID filter table. Each row holds the input source name, the old PID, the new
 * PID and, in column 3, the AgentPIDInfoMapping itself, which getPidInfo and getPidInfos read
 * back. Source names come from the channel table passed to setSource, so that table must be set
 * before any row is built. Rows are appended in bulk or one at a time, replaced in place by
 * updateRow, and emptied by clear. No cell can be edited.
 */
package cn.com.cysavo.netmgr.app.content.agent.contentui.model;

import cn.com.cysavo.netmgr.app.ui.PropertySet;

import com.obrinia.tsdump.program.AgentPIDInfoMapping;

import java.util.Iterator;
import java.util.Vector;

import javax.swing.table.DefaultTableModel;

import org.apache.log4j.Logger;

/**
 * Pid Filter的表格数据模型
 */
public class PidFilterInfoTableModel extends DefaultTableModel {
	
	protected Logger logger = Logger.getLogger(this.getClass());
	
	/**
	 * 列的名称
	 */
	protected String[] columnNames = null;
	
	/**
	 * 属性集
	 */
	protected PropertySet languageSet = PropertySet.getInstance();
	
	/**
	 * PID信息
	 */
	protected AgentPIDInfoMapping pidInfo = null;
	
	
	/**
	 * 通道号与通道名称的对应表
	 */
	protected String[][] source = null;

	public PidFilterInfoTableModel() {	
	}	
	/**
	 * 获取该表格实例拥有的列数。
	 */
	public int getColumnCount() {
		// Delegates to DefaultTableModel, whose count comes from its column identifiers rather
		// than from columnNames.
		return super.getColumnCount();
	}

	/**
	 * 获取 columnIndex 列的名称。
	 */
	public String getColumnName(int column) {
		return columnNames[column].toString();
	}

	/**
	 * 返回 false，无论 rowIndex 值是什么都不可修改该 columnIndex 列
	 */
	public boolean isCellEditable(int row, int column) {
		return false;
	}

	/**
	 * 清空表格的model
	 */
	public void clear() {
		// The row count is logged before and after so the log shows that the table really became
		// empty.
		logger.info("Pid Filter Table's Row Count = " + this.getRowCount());
		dataVector.removeAllElements();
		this.fireTableDataChanged();
		logger.info("Pid Filter Table's Row Count = " + this.getRowCount());
	}

	/**
	 * Rows are appended after any existing rows, in the order the vector iterates. A null vector
	 * adds nothing.
	 */
	public void addFilterPidInfos(Vector<AgentPIDInfoMapping> pidInfos) {
		if (pidInfos == null)
			return;
		
		int size = pidInfos.size();
		logger.info("pidInfos's size = " + size);

		String source = null;
		String pidIn = null;
		String pidOut = null;
		int channel;
		Vector<Object> rowData = null;
		Iterator<AgentPIDInfoMapping> it = pidInfos.iterator();
		while (it.hasNext()) {
			AgentPIDInfoMapping pidInfo = it.next();
			channel = pidInfo.getChannel();
			source = this.getChannelString(channel);
			pidIn = String.valueOf(pidInfo.getOld_pid());
			pidOut = String.valueOf(pidInfo.getNew_pid());
			
			// 表格内容
			rowData = new Vector<Object>();
			rowData.addElement(source);
			rowData.addElement(pidIn);
			rowData.addElement(pidOut);
			rowData.addElement(pidInfo);
			
			this.dataVector.addElement(rowData);
		}

		dataVector.trimToSize();

	}
	
	public void addPidInfo(AgentPIDInfoMapping  pidInfo){
		if ( pidInfo == null)
			return;
		String source = null;
		String pidIn = null;
		String pidOut = null;
		int channel = pidInfo.getChannel();
		source = this.getChannelString(channel);
		pidIn = String.valueOf(pidInfo.getOld_pid());
		pidOut = String.valueOf(pidInfo.getNew_pid());
		
		// 表格内容
		Vector<Object> rowData = new Vector<Object>();
		rowData.addElement(source);
		rowData.addElement(pidIn);
		rowData.addElement(pidOut);
		rowData.addElement(pidInfo);
		
		this.dataVector.addElement(rowData);
		this.fireTableDataChanged();
		rowData = null;
		pidOut = null;
		pidIn = null;
		source = null;
	}

	/**
	 * 用新的PID信息替换表格中指定行的内容
	 * 
	 * @param row
	 *            行数
	 * @param pidInfo
	 *            pidInfo
	 */
	public void updateRow(int row, AgentPIDInfoMapping pidInfo) {
		if (pidInfo == null || row < 0)
			return;

		// row must be below the row count, or removeRow throws. The new row is then inserted at
		// the same index, so for row 2 of 5 the table keeps 5 rows and the replacement stays
		// third.
		this.removeRow(row);
		String source = null;
		String pidIn = null;
		String pidOut = null;
		int channel = pidInfo.getChannel();
		source = this.getChannelString(channel);
		pidIn = String.valueOf(pidInfo.getOld_pid());
		pidOut = String.valueOf(pidInfo.getNew_pid());
		
		// 表格内容
		Vector<Object> rowData = new Vector<Object>();
		rowData.addElement(source);
		rowData.addElement(pidIn);
		rowData.addElement(pidOut);
		rowData.addElement(pidInfo);

		this.dataVector.insertElementAt(rowData, row);
		this.fireTableRowsInserted(row, row);
	}

    protected String getChannelString(int channel)
    {
        String str = "UnKnown";
        // Scans the table linearly: column 0 is parsed as an integer channel number, and the first
        // match returns its name in column 1. For example, with {{"3","CH3"}}, channel 3 gives
        // "CH3" and channel 4 gives "UnKnown". Text in column 0 that is not a number throws
        // NumberFormatException.
        for(int i=0;i<source.length;i++)
            if(new Integer(source[i][0]).intValue() == channel)
                return source[i][1];

        return str;
    }
    public String[][] getSource()
    {
        return source;
    }

    public void setSource(String source[][])
    {
        this.source = source;
    }

	/**
	 * 根据行号返回Pid对象
	 * 
	 * @param i
	 *            Pid对象在表格中的 Row
	 * @return AgentPIDInfoMapping
	 */
	public AgentPIDInfoMapping getPidInfo(int i) {
		return (AgentPIDInfoMapping) getValueAt(i, 3);
	}
	
	/**
	 * 根据行号数组返回Pid对象
	 * 
	 * @param rows
	 *            Pid对象在表格中的 Row
	 * @return AgentPIDInfoMapping 的集合
	 */
	public Vector<AgentPIDInfoMapping> getPidInfos(int[] rows) {
		Vector<AgentPIDInfoMapping> selectedPids = new Vector<AgentPIDInfoMapping>();
		// Results follow the order of rows, and a repeated row index gives a repeated entry.
		for(int i=0;i<rows.length;i++)
			selectedPids.add((AgentPIDInfoMapping) getValueAt(rows[i], 3));
		return selectedPids;
	}
}
