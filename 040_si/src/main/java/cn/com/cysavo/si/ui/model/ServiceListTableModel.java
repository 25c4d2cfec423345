/*
 * Keeps ServiceList objects themselves as rows in the inherited dataVector and shows them as two
 * read-only columns. getValueAt picks the column by its header name in the private columnNames
 * array rather than by the model's own column identifiers. Every mutator changes dataVector
 * directly and then fires a full data-changed event so attached views redraw.
 */
package cn.com.cysavo.si.ui.model;

import com.obrinia.tsdump.tables.descriptors.ServiceList;

import javax.swing.table.DefaultTableModel;

public class ServiceListTableModel extends DefaultTableModel{
	
	private static final long serialVersionUID = 1L;
	private static String ID = "Service ID";
	private static String TYPE = "Service Type";
	private String[] columnNames = {ID, TYPE};
	
	public ServiceListTableModel() {
		super();
	}

	public ServiceListTableModel(Object[][] data, Object[] columnNames) {
		super(data, columnNames);
	}

	@Override
	public boolean isCellEditable(int row, int column) {
		return false;
	}

	@Override
	public Object getValueAt(int row, int column) {
		ServiceList s = (ServiceList) this.dataVector.elementAt(row);
		String columnName = columnNames[column];
		if(columnName.equals(ID)) {
			// The ID is shown in decimal with its hex form in brackets, so 255 becomes
			// "255(0xff)".
			String str = "0x" + Integer.toHexString(s.getServiceId());
			return new Integer(s.getServiceId()).toString() + "(" + str + ")";
		}
		if(columnName.equals(TYPE)) {
			return s.getServiceType();
		}
      
		return s;
	}
	
	/**
	 * Appends to existing rows instead of replacing them; a null array adds nothing but still
	 * notifies listeners.
	 */
	public void fillTableModel(ServiceList[] servicesList) {
		if(servicesList != null) {
			for(int i = 0; i < servicesList.length; i ++) {
				this.dataVector.add(servicesList[i]);
			}
		}
		this.fireTableDataChanged();
	}
	
	public void clear() {
		this.dataVector.clear();
		this.fireTableDataChanged();
	}
	
	public void insertRow(ServiceList servicesList) {
		this.dataVector.add(servicesList);
		this.fireTableDataChanged();
	}
	
	/**
	 * Replaces in place: the old row is removed, then the new object is inserted at the same
	 * index, so row must be an existing index.
	 */
	public void upDataRow(ServiceList servicesMapping, int row) {
		this.removeRow(row);
		this.dataVector.add(row, servicesMapping);
		this.fireTableDataChanged();
	}
	
	public void removeRow(int row) {
		super.removeRow(row);
	}
	
	public ServiceList getRowData(int row) {
		return (ServiceList) this.dataVector.get(row);
	}
	
	/**
	 * Returns a new array of the current rows in display order.
	 */
	public ServiceList[] getAllService() {
		ServiceList[] services = new ServiceList[dataVector.size()];
		dataVector.toArray(services);
		return services;
	}
}
