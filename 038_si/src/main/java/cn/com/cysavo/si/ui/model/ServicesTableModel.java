/*
 * Table model listing service mappings in four read-only columns: a 1-based row number, visible
 * flag, service ID and logical channel number. Each row is a ServiceMapping object stored directly
 * in DefaultTableModel's dataVector, so getValueAt reads cells from it and getRowData and
 * getAllService cast it back. Fill, insert, update and clear fire a full data-changed event.
 */
package cn.com.cysavo.si.ui.model;

import com.obrinia.tsdump.tables.descriptors.ServiceMapping;

import javax.swing.table.DefaultTableModel;

public class ServicesTableModel extends DefaultTableModel
{

	private static final long serialVersionUID = 1L;
    private static String INDEX="Index";
	private static String SERVICE_ID="S-ID";
	private static String VISIBLE_FLAG="VisibleFlag";
	private static String LOGIC_CHANNEL_NUMBER="LCN";
	/**
	 * This order sets the headers and the column index seen by getValueAt; cells are matched by
	 * name, so reordering here moves columns without touching getValueAt.
	 */
	String[] columnNames= new String[]{
	                                    INDEX,
			                            VISIBLE_FLAG,
			                            SERVICE_ID,
			                            LOGIC_CHANNEL_NUMBER
	                                   };
	
	@Override
	public String getColumnName(int column)
	{
		return  this.columnNames[column];
			
		
	}
	@Override
	public int getColumnCount()
	{
		return columnNames.length;
	}
	@Override
	public Object getValueAt(int row, int column)
	{   ServiceMapping servicesMapping=(ServiceMapping) this.dataVector.get(row);
	    String columnName=this.columnNames[column];
	    if(columnName.equals(INDEX))
	    {
	    	// Computed from the position, so numbers shift after any remove or insert.
	    	return row+1;
	    }
	    else if(columnName.equals(SERVICE_ID))
	    {
	    	return servicesMapping.getServiceId();
	    }
	    else if(columnName.equals(VISIBLE_FLAG))
        {
	    	return servicesMapping.getVisibleServideFlag();
        }
	    else if(columnName.equals(LOGIC_CHANNEL_NUMBER))
        {
	    	return servicesMapping.getLogicalChannelNumber();
        }
	    else 
	    	return servicesMapping;    		
	}
	@Override
	public boolean isCellEditable(int row,int column)
	{
		return false;
	}
	public void fillTableModel(ServiceMapping[] servicesMapping)
	{
       // A null array adds nothing and fires no event.
       if(servicesMapping==null)
		   return;
       for (ServiceMapping serviceMapping : servicesMapping)
	   {
		  this.dataVector.add(serviceMapping);
	   }
     this.fireTableDataChanged();
	}
	/**
	 * clear all services
	 */
	public void clear()
	{
		 
		 this.dataVector.clear();
		 this.fireTableDataChanged();
	}
	/**insert a new service
	 * 
	 * @param servicesMapping
	 */
 public void insertRow(ServiceMapping servicesMapping)
  {
	    
		 this.dataVector.add(servicesMapping);
		 this.fireTableDataChanged();
   }
 /**update the service
  * 
  * @param servicesMapping
  * @param row
  */
 public void upDataRow(ServiceMapping servicesMapping,int row)
 {
	  // Removing and then inserting at the same index replaces the row while keeping the rows
	  // below in order; row must be below the row count.
	  this.removeRow(row);
	  this.dataVector.add(row,servicesMapping);
	  this.fireTableDataChanged();
 }
 @Override
public void removeRow(int row)
  {
	 super.removeRow(row);
	}
 /**get a service with a special row
  * 
  * @param row
  * @return
  */
 public ServiceMapping getRowData(int row)
 {
	return (ServiceMapping) this.dataVector.get(row);
 }
 /**get all services data
  * 
  * @return
  */
 public ServiceMapping[] getAllService()
 {
	 // The array is sized exactly to the row count before toArray fills it.
	 ServiceMapping[] services=new ServiceMapping[this.dataVector.size()];
	 this.dataVector.toArray(services);
	 return services;
	
 }
}
