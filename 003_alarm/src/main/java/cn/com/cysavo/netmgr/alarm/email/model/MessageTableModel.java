/*
 * Keeps the SMS recipients of an alarm table (real name, telephone, level) in a fixed 100-row
 * array behind a Swing table. Only the first tableRowIndex rows are visible. addPhone appends a
 * row unless the real name is already present. deleteRow closes the gap by shifting the later rows
 * up and clearing the last one.
 */
package cn.com.cysavo.netmgr.alarm.email.model;

import cn.com.cysavo.netmgr.app.content.tools.PropertySet;
import cn.com.cysavo.netmgr.home.User;

import javax.swing.JOptionPane;
import javax.swing.table.DefaultTableModel;

public class MessageTableModel  extends DefaultTableModel {
	private static final long serialVersionUID = 1L;
	private String [] columnNames={
									 (PropertySet.getInstance()).getLanProperty("Message Receptor"),
			                         (PropertySet.getInstance()).getLanProperty("Telephone1"),
				                     (PropertySet.getInstance()).getLanProperty("Condition")
				};
	/**
	 * Each row holds one slot more than the three shown columns, and resortTable copies that slot
	 * too.
	 */
	private Object [][]data=null;
	private final int MaxTableRow=100;
	private final int ColNum=3;
	/**
	 * Number of filled rows; it is also the index where addPhone writes next.
	 */
	private int tableRowIndex=0;
	
    public MessageTableModel()
    {
    	data=new Object[MaxTableRow][ColNum+1];
    }	

	public String getColumnName(int col) {
		return columnNames[col].toString();
	}

	public int getRowCount() {
		return tableRowIndex;
	}

	public int getColumnCount() {
			return ColNum;
	}

	public Object getValueAt(int row, int col) {
		return data[row][col];
	}
	
	/**
	 * Columns 0 and 1 are read-only and only column 2 (Condition) is editable, since the test is
	 * col < ColNum-1.
	 */
	public boolean isCellEditable(int row, int col)
	{
		if(col<ColNum-1)
			return false;
		else
			return true;
	}
		
	public void setValueAt(Object value, int row, int col) 
	{
		data[row][col]=value;
        fireTableCellUpdated(row, col);
	}
	
	/**
	 * A row counts as a duplicate when column 0 equals the user's real name; telephone and level
	 * are not compared.
	 */
	public boolean notAdd(User user)
	{
		for(int i=0;i<tableRowIndex;i++)
			if(data[i][0].equals(user.getRealName()))
				return false;
		return true;
	}
	 
	/**
	 * On a duplicate nothing is stored and a localized warning dialog is shown instead.
	 */
	public void addPhone(User user)
	{
		if(notAdd(user))
		{	
			data[tableRowIndex][0]=user.getRealName();
			data[tableRowIndex][1]=user.getTelephone();
			data[tableRowIndex][2]=user.getLevel();
			tableRowIndex++;
			fireTableDataChanged();
		}
		else
			JOptionPane.showMessageDialog(null,(PropertySet.getInstance()).getLanProperty("Has the same record"),
					(PropertySet.getInstance()).getLanProperty("Warning Dialog"),JOptionPane.WARNING_MESSAGE);
	}

	/**
	 * Clears the three visible cells of the given row and decrements the count with a floor of
	 * zero, without firing an event.
	 */
	public void cleanRow(int row)
	{
		for(int i=0;i< getColumnCount(); i++)
			data[row][i]=null;
		if(tableRowIndex>=1)
			tableRowIndex--;
		else
			tableRowIndex=0;
	}
	
	/**
	 * Deleting row 0 of 3 copies rows 1 and 2 up to 0 and 1, then clears row 2, leaving 2 rows,
	 * and refreshes the table.
	 */
	public void resortTable(int row)
	{
		for(int i=row;i< tableRowIndex-1;i++)
			for(int j=0;j< getColumnCount()+1;j++)
				data[i][j]=data[i+1][j];
		cleanRow(tableRowIndex-1);
		fireTableDataChanged();
	}
   
	public void deleteRow(int row)
	{
		this.resortTable(row);
	}
	
	/**
	 * Hands out the live array, not a snapshot.
	 */
	public Object [][] getData(){
		return data;
	}

}
