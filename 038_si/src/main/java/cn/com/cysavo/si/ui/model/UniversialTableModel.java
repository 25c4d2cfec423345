package cn.com.cysavo.si.ui.model;

import com.obrinia.tsdump.tables.descriptors.MultilingualLoopStruct;

import javax.swing.table.DefaultTableModel;

/**
 * Read-only table of MultilingualLoopStruct rows, stored directly as elements of dataVector.
 */
public class UniversialTableModel extends DefaultTableModel {
	
	private static final long serialVersionUID = 1L;
	private String[] columnNames=null;
	
	/**
	 * This constructor leaves columnNames null, so getColumnName throws until
	 * the names are set some other way.
	 */
	public UniversialTableModel()
	{
		
	}
	
	public UniversialTableModel(Object[][] data,String[] columnNames)
	{
		super(data, columnNames);
		this.columnNames=columnNames;
	}
	public int getColumnCount()
	{
		if(columnNames==null)
			return super.getColumnCount();
		return columnNames.length;
	}
	@Override
	public String getColumnName(int col)
	{
		return columnNames[col];
	}

	public boolean isCellEditable(int row,int col)
	{
		return false;
	}
	public Object getValueAt(int row,int column)
	{
		MultilingualLoopStruct loopStruct=(MultilingualLoopStruct) dataVector.elementAt(row);
	
	    String columnName=this.columnNames[column];
	    // Columns are matched on these exact header strings, so they must equal the names passed
	    // to the constructor.
	    if(columnName.equals("Code"))
	    {
	    	return loopStruct.getISO_639_language_code();
	    }
	    else if(columnName.equals("Service Provider Name"))
	    {
	    	return  loopStruct.getService_provider_name();
	    	
	    }
	    else if(columnName.equals("Service Name"))
	    {
	    	return loopStruct.getService_name();
	    }
	    else  
	    	return loopStruct;
	    
	}
	/**
	 * get the data of the special row
	 * @param index
	 * @return
	 */
	public MultilingualLoopStruct getRowData(int index)
	{
		return (MultilingualLoopStruct) dataVector.elementAt(index);
	}
    /**
     * insert a row to the table
     * @param struct
     */
	public void insertRow(MultilingualLoopStruct struct)
	{
	    this.dataVector.add(struct);
		this.dataVector.trimToSize();
		this.fireTableDataChanged();
	}
	/**
	 * update a special row. The row is replaced at the same position
	 * @param row
	 * @param struct
	 */
	public void updateRow(int row,MultilingualLoopStruct struct)
	{
	     // Removes the row and adds the new one at the same index, so the row order is kept.
	     this.removeRow(row);
	     this.dataVector.add(row,struct);
	     this.dataVector.trimToSize();
    	this.fireTableDataChanged();

	}
    /**
     * remove a specified row
     */
	@Override
	public void removeRow(int row) 
	{
		super.removeRow(row);
	}
	/**
	 * clear all the data of the table
	 */
	public void clear()
	{
		this.dataVector.clear();
		this.fireTableDataChanged();
	}
	/**
	 * fill the table with the special data
	 * @param descriptors
	 */
	public void fillTableModel(MultilingualLoopStruct[] descriptors)
	{
         // A null array leaves the table unchanged and fires no event.
         if(descriptors!=null)
         {
			for (MultilingualLoopStruct struct : descriptors)
			{
				dataVector.add(struct);
			}
        this.dataVector.trimToSize();
    	this.fireTableDataChanged();
         }
	}
    /**
     * get all the data from the table
     * @return
     */
	public MultilingualLoopStruct[] getAll()
	{
		this.dataVector.trimToSize();
		// The array is sized to match the list, so toArray fills it in place and returns it.
		MultilingualLoopStruct[] struct=new MultilingualLoopStruct[this.dataVector.size()];
		this.dataVector.toArray(struct);
		return struct;
		
	}
}
