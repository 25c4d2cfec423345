/*
 * Table model that shows ServiceList objects as rows with a service id and a service type column.
 * getValueAt reads the fixed two-name columnNames array by index, not the names given to the
 * constructor.
 */
package cn.com.cysavo.si.ui.model;

import com.obrinia.tsdump.tables.descriptors.ServiceList;

import javax.swing.table.DefaultTableModel;

public class ServiceListTableModel extends DefaultTableModel {
	
	private static final long serialVersionUID = 1L;
	private static String ID = "Service ID";
	private static String TYPE = "Service Type";
	String[] columnNames ={ID, TYPE};
	
	/**
	 * The names passed here reach DefaultTableModel only and set the column count and headers.
	 * getValueAt still maps index 0 to the service ID and index 1 to the service type.
	 */
	public ServiceListTableModel(Object[][] data, Object[] columnNames) {
		super(data, columnNames);
	}
	
	public ServiceListTableModel(){
		
	}
	
	@Override
	public boolean isCellEditable(int row, int column) {
		return false;
	}
	
	 public Object getValueAt(int row, int column) {
        ServiceList serviceIdLis = (ServiceList)dataVector.elementAt(row);
        // Index 0 gives ID and index 1 gives TYPE; an index above 1 throws
        // ArrayIndexOutOfBoundsException on this two-element array.
        String column_name = columnNames[column];
        if(column_name.equals(ID)){
        	return serviceIdLis.getServiceId();
        }
        else if(column_name.equals(TYPE)){
        	return serviceIdLis.getServiceType();
        }
        return serviceIdLis;
	 }
	 
	 public void fillTableModel(ServiceList[] servicesList) {
		if (servicesList != null) {
			for (int i = 0; i < servicesList.length; i++) {
				dataVector.add(servicesList[i]);			
			}
		}
		// This event fires even when servicesList is null.
		fireTableDataChanged();
	 }
	 
	 public void clear() {
		dataVector.clear();
		fireTableDataChanged();
	 }
	 
	 public void insertRow(ServiceList servicesList){
		dataVector.add(servicesList);
		fireTableDataChanged();
	}
	
	/**
	 * The replacement is inserted at the same index it was removed from, so row order is kept. row
	 * must already exist.
	 */
	public void upDataRow(ServiceList servicesMapping, int row){
		removeRow(row);
		dataVector.add(row, servicesMapping);
		fireTableDataChanged();
	}
	
	public void removeRow(int row){
		super.removeRow(row);
	}
	
	public ServiceList getRowData(int row){
		return (ServiceList)dataVector.get(row);
	}
	
	public ServiceList[] getAllService(){
		// The array is sized to the row count, so toArray fills it in place in row order.
		ServiceList[] services = new ServiceList[dataVector.size()];
		dataVector.toArray(services);
		return services;
	}
}
