/*
 * Table model that keeps user rows in its own growable array instead of DefaultTableModel's
 * storage. Each row has nine displayed columns plus a tenth slot at index ColNum holding the User
 * itself, which getUser and deleteUser read back. appendUser adds rows at tableRowIndex,
 * modifyUser overwrites the row selected in the UserManagementUI, and deleteUser compacts the rows
 * that follow. Adds, changes and deletes are passed to the UserModel first; setUI and setModel
 * must be called before those paths run.
 */
package cn.com.cysavo.netmgr.home;

import cn.com.cysavo.netmgr.app.ui.PropertySet;

import java.util.LinkedList;
import java.util.StringTokenizer;

import javax.swing.table.DefaultTableModel;

public class UserTableModel extends DefaultTableModel{
	static final long serialVersionUID = 37892746745623829L;

	PropertySet property = PropertySet.getInstance();
	
	private String[] columnNames = { 
			property.getLanProperty("Nr."),				//0
			property.getLanProperty("UID"),				//1
			property.getLanProperty("Password"),		//2
			property.getLanProperty("Roles"),			//3
			property.getLanProperty("Tel.1"),			//4
			property.getLanProperty("Tel.2"),			//5
			property.getLanProperty("Email.1"),			//6
			property.getLanProperty("Email.2"),			//7
			property.getLanProperty("Full Name"),		//8
			""};										//9
	
	private Object[][] data = null;
	
	/**
	 * Initial capacity and growth step of data, in rows.
	 */
	private final int MaxTableRow = 50;
	/**
	 * Number of displayed columns; getColumnCount returns it, which hides the User slot at index
	 * 9.
	 */
	private final int ColNum = 9;
	private int tableColumnIndex=0;
	/**
	 * Count of filled rows, reported as the row count and used as the next append position.
	 */
	private int tableRowIndex=0;
	/**
	 * Next value for the "Nr." column; resortTable resets it when rows shift.
	 */
	private int rowNum=1;
	
	private UserManagementUI ui;
	private UserModel model = null;

	public UserTableModel(){
		
		data = new Object[MaxTableRow][10];

	}
	
	public void setColumnNames(int col, String s){
		columnNames[col] = s;
	}
	
	public String getColumnName(int col){
		return columnNames[col];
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
	
	public boolean isCellEditable(int row, int col) {
		return false;
	}
	
	public void setValueAt(Object value, int row, int col) {
        data[row][col] = value;              
        fireTableCellUpdated(row,col);	
	}
	
	public void appendUser(User user){

		// When full, the array grows by MaxTableRow, e.g. 50 rows to 100; existing row arrays are
		// reused, not copied.
		if(tableRowIndex==data.length){
			
			Object[][] grown = new Object[data.length+MaxTableRow][ColNum+1];
			for(int i=0;i<data.length;i++)
				grown[i]=data[i];
			data=grown;
			
		}
		
		// No table event is fired here; callers refresh the table themselves.
		data[tableRowIndex][tableColumnIndex] = rowNum++;
		data[tableRowIndex][tableColumnIndex+1] = user.getUID();
		data[tableRowIndex][tableColumnIndex+2] = user.getPWD();
		data[tableRowIndex][tableColumnIndex+3] = user.getRoles();
		data[tableRowIndex][tableColumnIndex+4] = user.getTelephone();
		data[tableRowIndex][tableColumnIndex+5] = user.getTelephone2();
		data[tableRowIndex][tableColumnIndex+6] = user.getMailAdd();
		data[tableRowIndex][tableColumnIndex+7] = user.getMailAdd2();
		data[tableRowIndex][tableColumnIndex+8] = user.getRealName();
		data[tableRowIndex][tableColumnIndex+9] = user;
		tableRowIndex++;
	}
	
	public void modifyUser(User user){
		int rowNum = ui.getSelectedRow();
		data[rowNum][tableColumnIndex] = ui.getSelectedRow()+1;
		data[rowNum][tableColumnIndex+1] = user.getUID();
		data[rowNum][tableColumnIndex+2] = user.getPWD();
		data[rowNum][tableColumnIndex+3] = user.getRoles();
		data[rowNum][tableColumnIndex+4] = user.getTelephone();
		data[rowNum][tableColumnIndex+5] = user.getTelephone2();
		data[rowNum][tableColumnIndex+6] = user.getMailAdd();
		data[rowNum][tableColumnIndex+7] = user.getMailAdd2();
		data[rowNum][tableColumnIndex+8] = user.getRealName();
		data[rowNum][tableColumnIndex+9] = user;
		ui.getTable().updateUI();
	}
	
	public void addUINewUser(User u){
		model.addUINewUser(u);
		appendUser(u);
	}
	
	public void addUiChangedUser(User u){
		// The old user must be read before modifyUser overwrites that row.
		User currentUser = getUser(ui.getSelectedRow());
		model.addUIChangedUser(u,currentUser);
		modifyUser(u);
	}
	
	public void setUI(UserManagementUI ui){
		this.ui=ui;
	}
	
	public User getUser(int row){
		return (User)data[row][ColNum];
	}
	
	
	public void setModel(UserModel model){
		this.model=model;
	}
	
	public void cleanRow(int row){
		for(int i=0; i<ColNum+1; i++){
			data[row][i]=null;
		}
	}
	
	public int deleteUser(int row){
		// The row is cleared only if it is occupied and the UserModel reports success with 1.
		if(data[row][0]!=null && model.deleteUser(((User)data[row][ColNum]).toString(),0)==1){
			cleanRow(row);
			resortTable(row);
			return 1;
		}		
		return 0;
	}
	
	/**
	 * Resets the counters to the deleted row and appends each later row again, shifting it up one.
	 * E.g. five rows, delete row 1: rows 2 to 4 move to rows 1 to 3, numbered 2 to 4, row 4 is
	 * cleared and tableRowIndex ends at 4.
	 */
	public void resortTable(int row){
		
		int rowEnd=tableRowIndex;
		rowNum=row+1;
		tableRowIndex=row;
		for(int i=row+1; i<rowEnd; i++){
			appendUser((User)data[i][ColNum]);
		}
		cleanRow(rowEnd-1);

	}
	
	public UserModel getModel(){
		return model;
	}
	
	private LinkedList splitRoles(String roles){
		LinkedList l=new LinkedList();
		if(roles==null){
			return l;
		}
		StringTokenizer st=new StringTokenizer(roles,",");
		while( st.hasMoreTokens() )
			l.add(st.nextElement());
		
		return l;
	}
}
