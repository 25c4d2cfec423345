/*
 * Table model for trap entities in seven columns, where each row holds one TrapEntityIF and every
 * cell is taken from it by matching the column's localized header. addTrapEntity replaces the rows
 * in bulk and keeps at most 50 entries. Outside search mode it keeps only traps whose OID is in
 * AlarmManager.trapFilterOids. The resolve column is editable only for unresolved ERROR or FATAL
 * traps. setResolveTimeOfErrorTrap lets a later non-error trap from the same IP and channel fill
 * in an error trap's resolution time.
 */
package cn.com.cysavo.netmgr.alarm.model;

import cn.com.cysavo.netmgr.alarm.AlarmManager;
import cn.com.cysavo.netmgr.app.content.tools.PropertySet;

import java.util.LinkedList;

import javax.swing.table.DefaultTableModel;

public class DynamicDataModel extends DefaultTableModel implements DataModelIF{
	private static final long serialVersionUID = 1L;

    /**
     * getValueAt compares against these names to pick each cell, so there must be exactly 7 of
     * them to match the constructor's column count. Index 0 is the "-" column, which returns the
     * whole entity.
     */
    private String[] columnNames = {"-", PropertySet.getInstance().getLanProperty("Trap Resolve")
    		, PropertySet.getInstance().getLanProperty("Trap Time"), PropertySet.getInstance().getLanProperty("Resolution Time")
    		, PropertySet.getInstance().getLanProperty("IP"), PropertySet.getInstance().getLanProperty("Device"), PropertySet.getInstance().getLanProperty("Description")};
    
    public DynamicDataModel(){
        super(0, 7);	// 7 - column count
    }
    
    public boolean isCellEditable(int row, int column) {
		// 1 - resolve column
		if (1 == column) {
			TrapEntityIF trap = (TrapEntityIF)getValueAt(row, 0);
			// The cell is editable only when the level is ERROR or FATAL, in any letter case, and
			// the resolution time is null or empty.
			if (null != trap	//[Fatal,Error] && resolution time = null
				&& (0 == trap.getSecurityLevel().compareToIgnoreCase("ERROR")
				|| 0 == trap.getSecurityLevel().compareToIgnoreCase("FATAL"))
				&& (null == trap.getResolutionTime() || trap.getResolutionTime().equals(""))) {
				return true;
			}
		}
		return false;
	}

    public String getColumnName(int column) {
    	// return row count for the first column
    	if (0==column) {
    		// The first header shows the current row count, for example "(12)" for twelve rows.
    		return "("+getRowCount()+")";
    	}
    	// return normal column name
        return columnNames[column];
    }

    public Object getValueAt(int row, int column) {
        TrapEntityIF trapEntity = (TrapEntityIF) dataVector.elementAt(row);
        String columnName = columnNames[column];

        // The header string, not the column index, selects the field. A name that matches none of
        // the checks falls through and returns the whole entity.
        if (columnName.equals("-")) {
        	return trapEntity;
        }
        
		if (columnName.equals(PropertySet.getInstance().getLanProperty("Trap Resolve"))) {
			return trapEntity.isResolve();
		}

        if (columnName.equals(PropertySet.getInstance().getLanProperty("Trap Time"))) {
            return trapEntity.getTimeStampString();
        } 
        
        if (columnName.equals(PropertySet.getInstance().getLanProperty("IP"))) {
            return trapEntity.getIp();
        } 

		if (columnName.equals(PropertySet.getInstance().getLanProperty("Device"))) {
			return trapEntity.getDeviceName();
		}
        if(columnName.equals(PropertySet.getInstance().getLanProperty("Resolution Time"))){
        	String resolutionTime;
        	resolutionTime = trapEntity.getResolutionTime();
        	// Only null gets the placeholder text; an empty string is returned unchanged.
        	if(resolutionTime == null)
        		resolutionTime = "         ( - )";
        	return resolutionTime;
        }
		if (columnName.equals(PropertySet.getInstance().getLanProperty("Description"))) {
			return trapEntity.getTrapDescription();
		}
        return trapEntity;
    }

    public void setValueAt(Object value, int row, int column) {
        TrapEntityIF trapEntity = (TrapEntityIF)dataVector.elementAt(row);
        // Only Boolean values from the resolve checkbox are applied. Any other value is ignored
        // and no event fires.
        if (value instanceof Boolean && null != trapEntity) {
        	trapEntity.setResolve((Boolean)value);
        	fireTableCellUpdated(row, column);
		}
    }

    public Class getColumnClass(int column) {
        try {
	        // The class is taken from row 0, so on an empty table, or when that cell is null, the
	        // exception path makes the column report String.
	        return getValueAt(0, column).getClass();
        }
        catch (Exception e) {
	        return String.class;
        }
    }

    @Override
    public void addTrapEntity(TrapEntityIF[] trapEntity, boolean isSearch) {
		// Existing rows are dropped first, so each call replaces the whole table contents.
		dataVector.clear();
		
		// Only the first 50 input entries are examined. When not searching, entries whose OID is
		// not in the filter set are skipped, so fewer than 50 rows may remain.
		if(trapEntity.length >= 50){
			for(int i = 0; i < 50; i++) {
				if (!isSearch && !AlarmManager.trapFilterOids.contains(trapEntity[i].getOid())) {
		        	continue;
		        }
				dataVector.add(trapEntity[i]);
			}
		} else{
			for(int i = 0; i < trapEntity.length; i++) {
				if (!isSearch) {
					trapEntity[i].getOid();
					if (!AlarmManager.trapFilterOids.contains(trapEntity[i].getOid())) {
			        	continue;
			        }
				}
				dataVector.add(trapEntity[i]);
			}
		}

        dataVector.trimToSize();
        fireTableDataChanged();
	}

	@Override
	public void clear() {
	    dataVector.clear();
	    fireTableDataChanged();
	}

	@Override
	public TrapEntityIF getTrapEntity(int i) {
		return (TrapEntityIF)getValueAt(i, 0);
	}

	@Override
	public int getSize() {
		return getRowCount();
	}

	@Override
	public void removeTrapEntity(int i) {
		removeRow(i);
	}

	@Override
	public TrapEntityIF[] getTrapEntities() {
		LinkedList<TrapEntityIF> list = new LinkedList<TrapEntityIF>();
		for (int i = 0; i < getSize(); i++) {
			list.add(getTrapEntity(i));
		}
		return list.toArray(new TrapEntityIF[list.size()]);
	}

	public boolean setResolveTimeOfErrorTrap(TrapEntityIF trapEntity) {
		// Only a non-error trap resolves a pending error trap
    	if((trapEntity.getSecurityLevel().compareToIgnoreCase("ERROR")== 0)
    		||(trapEntity.getSecurityLevel().compareToIgnoreCase("FATAL")== 0)) {
    		return false;
    	}
    	
    	for(int i = 0; i < getRowCount(); ++i) {
    		TrapEntityIF tempTrapEntity = getTrapEntity(i);
    		if(((tempTrapEntity.getSecurityLevel().compareToIgnoreCase("ERROR")== 0)
    				||(tempTrapEntity.getSecurityLevel().compareToIgnoreCase("FATAL")== 0))
    			&&	(tempTrapEntity.getResolutionTime() == null || tempTrapEntity.getResolutionTime().equals(""))
    	    	&&	(tempTrapEntity.getIp().equals(trapEntity.getIp()))
    	    		&&  (tempTrapEntity.getChannel().equals(trapEntity.getChannel()))){
    			// Only the first unresolved error row with the same IP and channel is updated,
    			// taking the new trap's time string and description. No table event is fired here.
    			tempTrapEntity.setResolutionTime(trapEntity.getTimeStampString());
    			tempTrapEntity.setTrapDescription(trapEntity.getTrapDescription());
    			return true;
    		}
    	}
    	return false;
	}


}
