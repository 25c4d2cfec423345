/*
 * A read-only two-column table model with the headers "syntax" and "value", whose rows are
 * replaced in bulk by refreshData or emptied by clear.
 */
package cn.com.cysavo.netmgr.app.content.agent3000MX.contentui;

import java.util.Vector;

import javax.swing.table.DefaultTableModel;

public class NodeObjectTableModel extends DefaultTableModel {

	private static final long serialVersionUID = -7828602360005248028L;

	protected String[] columnName={"syntax","value"};
	
	public NodeObjectTableModel(){
		
	}
	
	public String getColumnName(int column){
		return columnName[column];
	}
	
	public int getColumnCount(){
		return columnName.length;
	}
	
	public void clear(){
		// This empties the current row vector in place, so a Vector passed earlier to refreshData
		// is emptied as well, because the model holds that same object.
		dataVector.clear();
		fireTableDataChanged();
	}
	
	public void refreshData(Vector data){
		// The caller's Vector becomes the row storage with no copy made, so later changes to it
		// show up in the table; each row is expected to have at least two entries.
		dataVector=data;
		fireTableDataChanged();
	}
	
	
	/*each element can't be editable*/
	public boolean isCellEditable(int row,int column){
		return false;
	}
	
}
