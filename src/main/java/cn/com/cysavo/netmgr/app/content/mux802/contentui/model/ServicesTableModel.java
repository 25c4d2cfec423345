/*
 * Presents ServiceMapping objects as rows of a read-only Swing table. Each entry in the inherited
 * dataVector is the ServiceMapping itself rather than a Vector of cells, so getValueAt derives
 * every cell from that object by column name, and getRowData and getAllService hand the stored
 * objects back. Each mutator edits dataVector directly and then fires a full data-changed event so
 * attached tables redraw.
 */
package cn.com.cysavo.netmgr.app.content.mux802.contentui.model;

import com.obrinia.tsdump.tables.descriptors.ServiceMapping;

import javax.swing.table.DefaultTableModel;

public class ServicesTableModel extends DefaultTableModel {
	/**
	 * Each name is both the header text and the key getValueAt matches against, so the two uses
	 * change together.
	 */
	private static String INDEX = "Index";//$NON-NLS-1$
	private static String SERVICE_NAME = "ServiceName";	
	private static String SERVICE_ID = "ServiceId";
	private static String VISIBLE_FLAG = "VisibleFlag";
	private static String LOGIC_CHANNEL_NUMBER = "LogicChannelNumber";

	String[] columnNames = { 
			INDEX,
			VISIBLE_FLAG,
			SERVICE_NAME,
			SERVICE_ID,
			LOGIC_CHANNEL_NUMBER
			};

	public String getColumnName(int col) {
		return columnNames[col];
	}

	@Override
	public int getColumnCount() {
		return columnNames.length;
	}

	public Object getValueAt(int row, int column) {
		ServiceMapping services = (ServiceMapping) dataVector.get(row);
		String column_name = columnNames[column];

		// Row numbers are shown one-based: row 0 displays 1.
		if (column_name.equals(INDEX))
			return row+1;
		else if (column_name.equals(SERVICE_NAME))
			return "";
		else if (column_name.equals(SERVICE_ID))
			return services.getServiceId();
		else if (column_name.equals(VISIBLE_FLAG))
			return services.getVisibleServideFlag();
		else if (column_name.equals(LOGIC_CHANNEL_NUMBER))
			return services.getLogicalChannelNumber();
		else
			return services;
	}
	
	public boolean isCellEditable(int row, int column) {
		return false;
	}
	
	public void fillTableModel(ServiceMapping[] services_mapping) {
		// Appends after any existing rows, so call clear first to replace the table; a null array
		// throws here before anything is added.
		int size = services_mapping.length;

		for (int i = 0; i < size; i++) {
			dataVector.add(services_mapping[i]);
		}
		fireTableDataChanged();
	}
	
	public void clear() {
		dataVector.clear();
		fireTableDataChanged();
	}
	
	
	public void insertRow(ServiceMapping services_mapping) {
		dataVector.add(services_mapping);
		fireTableDataChanged();
	}
	
	/**
	 * Replaces the mapping shown in the given row.
	 */
	public void upDataRow(ServiceMapping services_mapping, int row) {
		// row must be an existing index or the removal throws. Example: with three rows,
		// upDataRow(m, 1) removes row 1 and inserts m at index 1, keeping the other rows' order;
		// listeners get a rows-deleted event from removeRow and then a full change.
		removeRow(row);
		dataVector.add(row, services_mapping);
		fireTableDataChanged();
	}

	/* (non-Javadoc)
	 * @see javax.swing.table.DefaultTableModel#removeRow(int)
	 */
	@Override
	public void removeRow(int row) {
		super.removeRow(row);
	}
	
	public ServiceMapping getRowData(int row) {
		return (ServiceMapping)dataVector.get(row);
	}
	
	public ServiceMapping[] getAllService(){
		ServiceMapping[] services = new ServiceMapping[dataVector.size()];
		
		dataVector.toArray(services);
		
		return services;
	}
	
	
}
