/*
 * Read-only table model with two fixed columns, "syntax" and "value". clear empties the rows in
 * place, refreshData swaps in a new row vector, and both notify the table.
 */
package cn.com.cysavo.netmgr.app.content.agent.contentui;

import java.util.Vector;

import javax.swing.table.DefaultTableModel;

class NodeObjectTableModel extends DefaultTableModel
{

	private static final long serialVersionUID = -7828602360005248028L;

	protected String[] columnName = { "syntax", "value" };

	public NodeObjectTableModel()
	{
	}

	/**
	 * 返回列名
	 * 
	 * @param column
	 * @return String
	 */
	@Override
	public String getColumnName(int column)
	{
		return columnName[column];
	}

	/**
	 * 返回列数
	 * 
	 * @return int
	 */
	@Override
	public int getColumnCount()
	{
		return columnName.length;
	}

	/** 清空表格中的全部数据 */
	public void clear()
	{
		dataVector.clear();
		fireTableDataChanged();
	}

	/**
	 * 更新表格数据
	 * 
	 * @param v
	 */
	public void refreshData(Vector v)
	{
		// v becomes the model's row storage itself, and no copy is made.
		dataVector = v;
		fireTableDataChanged();
	}

	/** 设置所有列的cell为永远不可以编辑状态 */
	@Override
	public boolean isCellEditable(int row, int column)
	{
		return false;
	}
}
