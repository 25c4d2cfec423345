/*
 * Presents an array of ServiceMapping objects as a read-only four-column Swing table. Each element
 * of the inherited dataVector is a ServiceMapping rather than a row Vector, so getValueAt casts
 * the row and chooses a getter by the column's name. The typed methods change the rows and notify
 * listeners, and getRowData and getAllService read the rows back.
 */
package cn.com.cysavo.si.ui.model;

import com.obrinia.tsdump.tables.descriptors.ServiceMapping;

import javax.swing.table.DefaultTableModel;

public class ServicesTableModel extends DefaultTableModel {
	private static final long serialVersionUID = 1L;
	private static String INDEX = "Index";
	private static String SERVICE_ID = "S-ID";
	private static String VISIBLE_FLAG = "VisibleFlag";
	private static String LOGIC_CHANNEL_NUMBER = "LCN";
	/**
	 * This array sets the display order. getValueAt matches columns by name, so reordering the
	 * array moves a column without any other change.
	 */
	String[] columnNames = new String[] { INDEX, VISIBLE_FLAG, SERVICE_ID, LOGIC_CHANNEL_NUMBER };
	
	@Override
	public String getColumnName(int column) {
		return columnNames[column];
	}
	
	@Override
	public int getColumnCount() {
		return columnNames.length;
	}
	
	@Override
	public Object getValueAt(int row, int column) {
		ServiceMapping mapping = (ServiceMapping) dataVector.get(row);
		String columnName = columnNames[column];
		if(columnName.equals(INDEX)) {
			// The index is derived from the row's position, not stored in the mapping, so row 0
			// shows 1.
			return row + 1;
		} else if(columnName.equals(SERVICE_ID)) {
			return mapping.getServiceId();
		} else if(columnName.equals(VISIBLE_FLAG)) {
			return mapping.getVisibleServideFlag();
		} else if(columnName.equals(LOGIC_CHANNEL_NUMBER)) {
			return mapping.getLogicalChannelNumber();
		} 
		return mapping;
	}
	
	@Override
	public boolean isCellEditable(int row, int column) {
		return false;			
	}
	
	public void fillTableModel(ServiceMapping[] servicesMapping) {
		if (servicesMapping == null) {
			return;
		}
		// Entries are appended after any existing rows, so call clear first to replace the
		// contents.
		for (ServiceMapping serviceMapping : servicesMapping) {
			dataVector.add(serviceMapping);
		}
		fireTableDataChanged();
	}

	public void clear() {
		dataVector.clear();
		fireTableDataChanged();
	}

	public void insertRow(ServiceMapping servicesMapping) {
		dataVector.add(servicesMapping);
		fireTableDataChanged();
	}
	public void upDataRow(ServiceMapping servicesMapping, int row){
		// The row is replaced in place because removing and then adding at the same index keeps
		// later rows in order. The row must already exist, or removeRow throws.
		removeRow(row);
		dataVector.add(row, servicesMapping);
		fireTableDataChanged();
	}
	public void removeRow(int row) {
		super.removeRow(row);
	}

	public ServiceMapping getRowData(int row) {
		return (ServiceMapping) dataVector.get(row);
	}

	public ServiceMapping[] getAllService() {
		ServiceMapping[] services = new ServiceMapping[dataVector.size()];
		dataVector.toArray(services);
		return services;		
	}
	
}
