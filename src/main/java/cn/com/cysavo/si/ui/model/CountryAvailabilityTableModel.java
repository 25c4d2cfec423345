/*
 * Single-column table model that holds country codes as plain String rows in dataVector. Every
 * column index reports the header Country Code.
 */
package cn.com.cysavo.si.ui.model;

import java.util.Vector;

import javax.swing.table.DefaultTableModel;

public class CountryAvailabilityTableModel extends DefaultTableModel {
	
	private static final long serialVersionUID = 1L;
	private String code = "Country Code";
	
	public CountryAvailabilityTableModel(){
		
	}
	/**
	 * Only the first element of each data row is kept, cast to String; a non-String throws
	 * ClassCastException. columnNames is ignored because the model always has one column, so
	 * {{"abc", x}} stores just "abc".
	 */
	public CountryAvailabilityTableModel(Object[][] data, Object[] columnNames) {
		super();
		if(data!=null){
			for(Object[] row: data){
				dataVector.add((String)row[0]);
			}
		}
	}
	
	@Override
	public int getColumnCount() {
		return 1;
	}
	
	@Override
	public String getColumnName(int col) {
		return code;
	}
	
	@Override
	public boolean isCellEditable(int row, int col) {
		return false;
	}
	@Override
	public Object getValueAt(int row, int col) {
		return (String)dataVector.elementAt(row);
	}
	
	public String getRowData(int index){
		return (String)dataVector.get(index);
	}
	
	public void insertRow(String code){
		dataVector.add(code);
		fireTableDataChanged();
	}
	
	public void updateRow(int row, String code){
		this.removeRow(row);
		dataVector.add(row, code);
		fireTableDataChanged();
	}
	
	/**
	 * Delegates to DefaultTableModel, which fires a rows-deleted event rather than a full data
	 * change.
	 */
	public void removeRow(int row){
		super.removeRow(row);
	}
	
	public void clear(){
		dataVector.clear();
		fireTableDataChanged();
	}
	
	/**
	 * A null vector is ignored; otherwise the strings are appended after the existing rows.
	 */
	public void fillTableModel(Vector<String> descriptors){
		if(descriptors!=null){
			for(String str: descriptors){
				dataVector.add(str);
			}
			fireTableDataChanged();
		}
	}
	
	/**
	 * Copies each row through toString into a new Vector, so changes to the result do not touch
	 * the model.
	 */
	public Vector<String> getAllCode(){
		Vector<String> temp = new Vector<String>();
		for(Object str: dataVector){
			temp.add(str.toString());
		}
		return temp;
	}
}
